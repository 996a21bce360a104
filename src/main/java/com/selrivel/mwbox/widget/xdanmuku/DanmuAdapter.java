/*
 * Builds the floating TextView for one LiveChatBean: white 13 sp text on a translucent black
 * background, padded in proportion to the lane height. The view shows the message's prepared text
 * if it has one, and otherwise the nickname and message.
 */
package com.selrivel.mwbox.widget.xdanmuku;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.selrivel.mwbox.bean.game.LiveChatBean;

/** Makes the flying view of one chat message (its prepared text, else "nick: message"). */
public class DanmuAdapter {

    protected final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    /** Height of one danmu lane in pixels. */
    public int getSingleLineHeight() {
        // 30 dp converted to pixels and truncated. DanmuContainerView uses it both as lane spacing
        // and as each danmu's exact height.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
    }

    public View getView(LiveChatBean bean) {
        TextView view = new TextView(context);
        view.setSingleLine();
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // At density 2, a lane is 60 px, so the padding is 10 px top and bottom and 20 px on the
        // sides.
        int pad = getSingleLineHeight() / 6;
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setBackgroundColor(0x66000000);
        if (!TextUtils.isEmpty(bean.mMsg)) {
            view.setText(bean.mMsg);
        } else {
            // With no nickname, only msgInfo is shown, without a colon.
            view.setText(TextUtils.isEmpty(bean.userNick) ? bean.msgInfo : bean.userNick + ": " + bean.msgInfo);
        }
        return view;
    }
}
