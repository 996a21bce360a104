/*
 * Binds MeTabBean tabs into item_user_tab rows and later patches the phone and verification tip
 * texts from user info without rebuilding the list. The channel passed in at construction sets a
 * flag that recolors the text. updateTabTips edits the beans in place through findTabByType and
 * refreshes the whole list once, and only if something changed.
 */
package com.selrivel.mwbox.ui.user.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;

public class UserTabAdapter extends BaseQuickAdapter<MeTabBean, BaseViewHolder> {
    /**
     * True for channel "6" or "7", the same channels getTabBadgeCount gives their own drawables;
     * it is set once in the constructor.
     */
    public boolean special=false;
    public UserTabAdapter(String channel) {
        super(R.layout.item_user_tab);
        special= TextUtils.equals("6",channel)||TextUtils.equals("7",channel);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MeTabBean item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_user_tab_ic), item.icon);
        RefreshView tv_name = helper.getView(R.id.tv_user_tab_name);
        tv_name.setSpannableText(item.name);
        RefreshView tv_tip = helper.getView(R.id.tv_user_tab_tip);
        // The special color is applied first, so a visible tip's own color set below overrides it
        // on tv_tip.
        if(special){
            tv_name.setTextColor(ContextCompat.getColor(mContext,R.color.user_tab_text_special));
            tv_tip.setTextColor(ContextCompat.getColor(mContext,R.color.user_tab_text_special));
        }
        // mTip takes precedence over mTipRz; its background is cleared so only the rz branch shows
        // the badge drawable.
        if(!TextUtils.isEmpty(item.mTip)){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setBackgroundResource(0);
            tv_tip.setTextColor(ContextCompat.getColor(mContext,R.color.user_tab_tip_text));
            tv_tip.setSpannableText(item.mTip);
        }else if(!TextUtils.isEmpty(item.mTipRz)){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setBackgroundResource(R.drawable.bg_user_tab_rz_tip);
            tv_tip.setTextColor(ContextCompat.getColor(mContext,R.color.user_tab_rz_tip_text));
            tv_tip.setSpannableText(item.mTipRz);
        }else{
            // INVISIBLE keeps the tip's space in the row, and the text is emptied.
            tv_tip.setVisibility(View.INVISIBLE);
            tv_tip.setSpannableText("");
        }
    }
    /**
     * Returns the first match or null; many tabs share type 0, so only unique types such as 2 and
     * 3 find a specific tab.
     */
    public final MeTabBean findTabByType(int type) {
        if (getDataSize() == 0) {
            return null;
        }
        List<MeTabBean> data = getData();
        for (MeTabBean item : data) {
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateTabTips(UserRzInfoBen infoBen) {
        boolean needRefresh = false;
        MeTabBean phoneTab = findTabByType(2);
        MeTabBean rzTab = findTabByType(3);
        if (TextUtils.isEmpty(infoBen.bindMobile)) {
            if (phoneTab != null && TextUtils.isEmpty(phoneTab.mTip)) {
                phoneTab.mTip = "送100币";
                needRefresh = true;
            }
        } else {
            if (phoneTab != null && !TextUtils.isEmpty(phoneTab.mTip)) {
                phoneTab.mTip = "";
                needRefresh = true;
            }
        }
        if (infoBen.real) {
            if (rzTab != null && !TextUtils.isEmpty(rzTab.mTipRz)) {
                rzTab.mTipRz = "";
                needRefresh = true;
            }
        } else {
            if (rzTab != null && TextUtils.isEmpty(rzTab.mTipRz)) {
                rzTab.mTipRz = "未实名";
                needRefresh = true;
            }
        }
        // One full refresh covers both tips instead of notifying each changed row.
        if (needRefresh) {
            notifyDataSetChanged();
        }
    }
}
