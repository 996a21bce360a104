/*
 * Builds a horizontal row of three or four seat cells from one item layout and fills them from a
 * list of users matched by seat number. The constructor reads the seat count and gap from XML
 * attributes before it calls addSeatViews, so both fields are set before the cells are built.
 * setAvatar looks up seats 1 to 4 in the list and passes each cell's views to updateSeat.
 * updateSeat shows either an empty-seat placeholder or the user's name, picture and optional
 * headwear. The seat view fields are shared by the build and bind steps, and the fourth set is
 * left unassigned when only three cells are built.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

import app.util.AndroidUtils;
import app.util.ImageLoader;

/**
 * 游戏中座位上的头像列表封装
 */
public class GamePlayerAvatarView extends LinearLayout {
    /**
     * seatCount defaults to 3, and only a value above 3 adds the fourth cell. seatMargin is the
     * left gap in pixels placed before every cell except the first.
     */
    public int seatCount, seatMargin;
    // 几个座位的头像
    public CircleImageView seat1Avatar, seat2Avatar, seat3Avatar, seat4Avatar;
    // 头像大头帽
    public CircleImageView seat1Headwear, seat2Headwear, seat3Headwear, seat4Headwear;
    // 几个座位的名字
    public RefreshView seat1Name, seat2Name, seat3Name, seat4Name;

    /* --------------------------------------------------- 构造方法 --------------------------------------------------- */

    public GamePlayerAvatarView(Context context) {
        this(context, null);
    }

    public GamePlayerAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePlayerAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.GamePlayerAvatarView, 0, 0);
        // When the attribute is absent the default is 3. Any value of 4 or more gives exactly four
        // cells, because nothing past the fourth is ever built.
        seatCount = arr.getInt(R.styleable.GamePlayerAvatarView_seatCount, 3);
        // The default gap is 3dp converted to pixels for the current display density.
        seatMargin = arr.getDimensionPixelSize(R.styleable.GamePlayerAvatarView_seatMargin, (int) AndroidUtils.dpToPxFloat(getContext(), 3.0f));
        // The typed array must be recycled once its values are read, and it must not be used after
        // this call.
        arr.recycle();
        addSeatViews();
    }

    public final void addSeatViews() {
        // 强制移除所有View,然后重新加入
        removeAllViews();
        // 1号座位
        View v1 = View.inflate(getContext(), R.layout.item_game_player_avatar, null);
        seat1Avatar = v1.findViewById(R.id.twAvatar);
        seat1Name = v1.findViewById(R.id.twName);
        seat1Headwear = v1.findViewById(R.id.item_gp_headwear);
        // The explicit index keeps the cells in seat order from left to right.
        addView(v1, 0, createSeatParams(0));

        // 2号座位
        View v2 = View.inflate(getContext(), R.layout.item_game_player_avatar, null);
        seat2Avatar = v2.findViewById(R.id.twAvatar);
        seat2Name = v2.findViewById(R.id.twName);
        seat2Headwear = v2.findViewById(R.id.item_gp_headwear);
        addView(v2, 1, createSeatParams(1));

        // 3号座位
        View v3 = View.inflate(getContext(), R.layout.item_game_player_avatar, null);
        seat3Avatar = v3.findViewById(R.id.twAvatar);
        seat3Name = v3.findViewById(R.id.twName);
        seat3Headwear = v3.findViewById(R.id.item_gp_headwear);
        addView(v3, 2, createSeatParams(2));

        // With a seatCount of 3 or less the method stops here. The seat 4 fields then keep their
        // earlier values, which are null on a fresh view, and updateSeat's null guard skips seat
        // 4.
        if (seatCount <= 3)
            return;

        // 4号座位
        View v4 = View.inflate(getContext(), R.layout.item_game_player_avatar, null);
        seat4Avatar = v4.findViewById(R.id.twAvatar);
        seat4Name = v4.findViewById(R.id.twName);
        seat4Headwear = v4.findViewById(R.id.item_gp_headwear);
        addView(v4, 3, createSeatParams(3));
    }

    public final LinearLayout.LayoutParams createSeatParams(int count) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 gets no margin, so with a seatMargin of 6px and four cells the left margins are
        // 0, 6, 6 and 6, which puts the gap only between cells.
        if (seatMargin > 0 && count > 0)
            params.leftMargin = seatMargin;
        return params;
    }

    /* --------------------------------------------------- 头像数据 --------------------------------------------------- */

    /**
     * @param userList 用户信息列表数据对象
     */
    public void setAvatar(List<DeviceUserBean> userList) {
        // Binding data makes the row visible again if it was hidden or gone.
        if (getVisibility() != View.VISIBLE)
            setVisibility(View.VISIBLE);
        // Seats are numbered from 1. A seat with no matching user yields null, and that seat then
        // renders as empty.
        DeviceUserBean user1Bean = findUserBySeat(userList, 1);
        DeviceUserBean user2Bean = findUserBySeat(userList, 2);
        DeviceUserBean user3Bean = findUserBySeat(userList, 3);
        DeviceUserBean user4Bean = findUserBySeat(userList, 4);

        updateSeat(user1Bean, seat1Avatar, seat1Headwear, seat1Name);
        updateSeat(user2Bean, seat2Avatar, seat2Headwear, seat2Name);
        updateSeat(user3Bean, seat3Avatar, seat3Headwear, seat3Name);
        updateSeat(user4Bean, seat4Avatar, seat4Headwear, seat4Name);
    }

    /**
     * The cell is skipped when its avatar or name view is null, as happens with the fourth cell on
     * a three-seat row.
     */
    public final void updateSeat(DeviceUserBean userBean, CircleImageView userImage, CircleImageView userHeadwear, RefreshView userName) {
        if (userImage != null && userName != null) {
            // 座位上没有用户
            if (userBean == null) {
                userName.setTextColor(getColor(R.color.seat_empty_name));
                userName.setSpannableText(getString4(R.string.seat_empty));
                userImage.setImageResource(R.drawable.ic_seat_empty);
                userHeadwear.setVisibility(View.INVISIBLE);
            } else {
                userName.setTextColor(getColor(R.color.seat_user_name));
                // The nickname is shown only when the app config reports a whitelisted package;
                // otherwise the name shows a fixed three-asterisk mask.
                userName.setSpannableText(App.getAppConfig().isWhitelistedPackage() ? userBean.userNick : "***");
                ImageLoader.loadImage(userImage, userBean.userImage, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
                // 显示用户大头帽
                if (userBean.mHeadWear == 0) {
                    userHeadwear.setVisibility(View.INVISIBLE);
                } else {
                    userHeadwear.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(userHeadwear, userBean.mHeadWear);
                }
            }
        }
    }

    public int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public String getString4(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * A linear scan returns the first user whose userSeat equals seat, so later duplicates are
     * ignored. A null or empty list returns null.
     */
    public DeviceUserBean findUserBySeat(List<DeviceUserBean> userList, int seat) {
        DeviceUserBean result = null;
        if (userList != null && userList.size() > 0) {
            for (DeviceUserBean user : userList) {
                if (user.userSeat == seat) {
                    result = user;
                    break;
                }
            }
        }
        return result;
    }
}
