/*
 * Header strip that shows a title and up to four user avatars, and trades places with a separate
 * card view depending on cardId. showUsers() records whether any users exist through the selected
 * state. updateVisibility() then combines that flag with cardId: a nonzero cardId shows the card
 * and hides this view, and otherwise this view is shown only when users exist. The card view is
 * supplied through setCardView() and must be set before showUsers() or setCardId() runs.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

import app.util.ImageLoader;

public class GameHeadView extends LinearLayout {


    public CircleImageView avatar1;
    public CircleImageView avatar2;
    public CircleImageView avatar3;
    public CircleImageView avatar4;
    public RefreshView titleView;
    public View cardView;

    public GameHeadView(Context context) {
        this(context, null);
    }

    public GameHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.c2, this);
        titleView = v.findViewById(R.id.tl);
        avatar1 = v.findViewById(R.id.W1);
        avatar2 = v.findViewById(R.id.X1);
        avatar3 = v.findViewById(R.id.Y1);
        avatar4 = v.findViewById(R.id.Z1);
        // The view starts hidden with no users, which is what updateVisibility() would choose for
        // an empty list.
        setSelected(false);
        setVisibility(INVISIBLE);
    }

    public void showUsers(List<DeviceUserBean> users, String name) {
        // A null or empty list hides the header but leaves the previous avatars and title
        // unchanged.
        if (users == null || users.size() == 0) {
            setSelected(false);
            updateVisibility();
            return;
        }
        setSelected(true);
        updateVisibility();
        // name is inserted into the title format exactly as given.
        titleView.setSpannableText(String.format("%s人围观", name));
        DeviceUserBean user1 = users.get(0);
        // Users beyond the fourth are ignored. A null entry in the list hides its slot instead of
        // failing.
        DeviceUserBean user2 = users.size() >= 2 ? users.get(1) : null;
        DeviceUserBean user3 = users.size() >= 3 ? users.get(2) : null;
        DeviceUserBean user4 = users.size() >= 4 ? users.get(3) : null;
        if (user1 == null) {
            avatar1.setVisibility(INVISIBLE);
        } else {
            avatar1.setVisibility(VISIBLE);
            ImageLoader.loadImage(avatar1, user1.userImage, R.drawable.hg, R.drawable.hg);
        }

        if (user2 == null) {
            avatar2.setVisibility(INVISIBLE);
        } else {
            avatar2.setVisibility(VISIBLE);
            ImageLoader.loadImage(avatar2, user2.userImage, R.drawable.hg, R.drawable.hg);
        }

        if (user3 == null) {
            avatar3.setVisibility(INVISIBLE);
        } else {
            avatar3.setVisibility(VISIBLE);
            ImageLoader.loadImage(avatar3, user3.userImage, R.drawable.hg, R.drawable.hg);
        }

        if (user4 == null) {
            avatar4.setVisibility(INVISIBLE);
        } else {
            avatar4.setVisibility(VISIBLE);
            ImageLoader.loadImage(avatar4, user4.userImage, R.drawable.hg, R.drawable.hg);
        }

    }

    public final void updateVisibility() {
        // Example: with cardId 0 and users present, this view is shown and the card is hidden.
        // With cardId 7, the card is shown and this view is hidden, whatever the users are.
        if (cardId == 0) {
            cardView.setVisibility(INVISIBLE);
            setVisibility(isSelected() ? VISIBLE : INVISIBLE);
        } else {
            cardView.setVisibility(VISIBLE);
            setVisibility(INVISIBLE);
        }
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
        updateVisibility();
    }

    public void setCardView(View cardView) {
        this.cardView = cardView;
    }

    /**
     * 0 means no card. Any other value gives the card view priority over this header.
     */
    public int cardId = 0;

    // Names the screens call these members by.

    public void setRoomInfo(List<DeviceUserBean> users, String name) {
        showUsers(users, name);
    }
}
