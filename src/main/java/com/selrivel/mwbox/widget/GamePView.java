/*
 * Seat panel for four positions that shows who occupies each seat, mirrored in a second row of
 * small avatars and badges. The main avatars, wear frames and nicknames come from the inflated
 * layout. The small avatars and badges come from another view passed to setBottomHead(), which
 * must run before setPHeadView(). setPHeadView() looks up the user for seat numbers 1 to 4 and
 * passes each one, with that seat's six views, to bindSeat(). bindSeat() then draws either an
 * empty seat or the user. Users whose seat is outside 1 to 4 are never shown.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

import app.util.ImageLoader;

public class GamePView extends LinearLayout {

    public CircleImageView seatAvatar1;
    public CircleImageView seatAvatar2;
    public CircleImageView seatAvatar3;
    public CircleImageView seatAvatar4;
    public CircleImageView seatMiniAvatar1;
    public CircleImageView seatMiniAvatar2;
    public CircleImageView seatMiniAvatar3;
    public CircleImageView seatMiniAvatar4;
    public CircleImageView seatWear1;
    public CircleImageView seatWear2;
    public CircleImageView seatWear3;
    public CircleImageView seatWear4;
    public RefreshView seatNick1;
    public RefreshView seatNick2;
    public RefreshView seatNick3;
    public RefreshView seatNick4;

    public GamePView(Context context) {
        this(context, null);
    }

    public GamePView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.d2, this);
        seatAvatar1 = v.findViewById(R.id.af);
        seatAvatar2 = v.findViewById(R.id.cf);
        seatAvatar3 = v.findViewById(R.id.ef);
        seatAvatar4 = v.findViewById(R.id.gf);
        seatWear1 = v.findViewById(R.id.bf);
        seatWear2 = v.findViewById(R.id.df);
        seatWear3 = v.findViewById(R.id.ff);
        seatWear4 = v.findViewById(R.id.hf);
        seatNick1 = v.findViewById(R.id.jf);
        seatNick2 = v.findViewById(R.id.kf);
        seatNick3 = v.findViewById(R.id.lf);
        seatNick4 = v.findViewById(R.id.mf);
        setVisibility(VISIBLE);
    }

    /**
     * Only the bottom row fields are set here. Until this runs they are null, and bindSeat() would
     * fail on them.
     */
    public void setBottomHead(View bottomSit) {
        seatMiniAvatar1 = bottomSit.findViewById(R.id.S);
        seatMiniAvatar2 = bottomSit.findViewById(R.id.U);
        seatMiniAvatar3 = bottomSit.findViewById(R.id.W);
        seatMiniAvatar4 = bottomSit.findViewById(R.id.Y);
        seatBadge1 = bottomSit.findViewById(R.id.T);
        seatBadge2 = bottomSit.findViewById(R.id.V);
        seatBadge3 = bottomSit.findViewById(R.id.X);
        seatBadge4 = bottomSit.findViewById(R.id.Z);
    }


    public CircleImageView seatBadge1;
    public CircleImageView seatBadge2;
    public CircleImageView seatBadge3;
    public CircleImageView seatBadge4;


    /**
     * Every seat is redrawn on each call, so a seat missing from the list returns to its empty
     * look.
     */
    public void setPHeadView(List<DeviceUserBean> list) {
        DeviceUserBean x1 = findSeatUser(list, 1);
        DeviceUserBean x2 = findSeatUser(list, 2);
        DeviceUserBean x3 = findSeatUser(list, 3);
        DeviceUserBean x4 = findSeatUser(list, 4);
        bindSeat(x1, seatAvatar1, seatWear1, seatNick1, seatMiniAvatar1, seatBadge1);
        bindSeat(x2, seatAvatar2, seatWear2, seatNick2, seatMiniAvatar2, seatBadge2);
        bindSeat(x3, seatAvatar3, seatWear3, seatNick3, seatMiniAvatar3, seatBadge3);
        bindSeat(x4, seatAvatar4, seatWear4, seatNick4, seatMiniAvatar4, seatBadge4);
    }

    /**
     * The parameter names reuse seat 1's field names, but they stand for whichever seat's views
     * are passed in.
     */
    public final void bindSeat(DeviceUserBean user,
                          CircleImageView seatAvatar1,
                          CircleImageView seatWear1,
                          RefreshView seatNick1,
                          CircleImageView seatMiniAvatar1,
                          CircleImageView seatBadge) {
        if (user == null) {
            // An empty seat gets the placeholder image, the empty-seat color and string, and
            // hidden wear and badge. This way a previous occupant's wear does not stay on screen.
            seatAvatar1.setImageResource(R.drawable.v2);
            seatNick1.setTextColor(getColor(R.color.i0));
            seatNick1.setSpannableText(getString3(R.string.X4));
            // GONE rather than INVISIBLE, so the bottom row gives up this avatar's space while the
            // seat is empty.
            seatMiniAvatar1.setVisibility(GONE);
            seatWear1.setVisibility(INVISIBLE);
            seatBadge.setVisibility(INVISIBLE);
        } else {
            ImageLoader.loadImage(seatAvatar1, user.userImage, R.drawable.hg, R.drawable.hg);
            seatNick1.setTextColor(getColor(R.color.a3));
            // The nickname is shown only when isWhitelistedPackage() returns true; otherwise three
            // asterisks are shown.
            seatNick1.setSpannableText(App.getAppConfig().isWhitelistedPackage() ? user.userNick : "***");
            seatMiniAvatar1.setVisibility(VISIBLE);
            ImageLoader.loadImage(seatMiniAvatar1, user.userImage, R.drawable.hg, R.drawable.hg);
            //座位标识
            if (user.mHeadWear == 0) {
                // An mHeadWear of 0 means no wear, so both the seat frame and the bottom badge are
                // hidden.
                seatWear1.setVisibility(INVISIBLE);
                seatBadge.setVisibility(INVISIBLE);
            } else {
                // The same mHeadWear value is loaded into two separate views, so both must be made
                // visible together.
                seatWear1.setVisibility(VISIBLE);
                seatBadge.setVisibility(VISIBLE);
                //座位上皮肤
                ImageLoader.loadHeadWear(seatWear1, user.mHeadWear);
                //下面的小标识图片
                ImageLoader.loadHeadWear(seatBadge, user.mHeadWear);
            }
        }
    }

    /**
     * Returns the first user whose userSeat matches, so with duplicate seats the earlier list
     * entry wins. A null or empty list, or no match, gives null.
     */
    public DeviceUserBean findSeatUser(List<DeviceUserBean> list, int userSeat) {
        if (list != null && !list.isEmpty()) {
            for (DeviceUserBean item : list) {
                if (item.userSeat == userSeat) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 快速获取颜色
     */
    public int getColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }


    /**
     * 快速获取字符串
     */
    public String getString3(int id) {
        return getContext().getResources().getString(id);
    }
}
