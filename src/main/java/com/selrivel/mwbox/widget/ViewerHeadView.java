/*
 * Shows up to three viewer avatars, plus a header text view, in an inflated layout. setViewerHead
 * takes the first three users of the list. It hides each missing slot with INVISIBLE, so the
 * layout keeps its space, and loads each present user's userImage through ImageLoader. headerView
 * is only looked up here.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

import app.util.ImageLoader;

/**
 * @Description 观众头像
 */
public class ViewerHeadView extends FrameLayout {
    public RefreshView headerView;
    public CircleImageView firstHeadView, secondHeadView, thirdHeadView;

    public ViewerHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewerHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.R4, this);
        headerView = mView.findViewById(R.id.uo);
        firstHeadView = mView.findViewById(R.id.qo);
        secondHeadView = mView.findViewById(R.id.ro);
        thirdHeadView = mView.findViewById(R.id.so);
    }

    /**
     * Returns null for a null list, a position at or past the end, or a null element.
     */
    public final DeviceUserBean getUserAt(List<DeviceUserBean> userList, int position) {
        if (userList != null && userList.size() > position)
            return userList.get(position);
        return null;
    }

    public void setViewerHead(List<DeviceUserBean> viewerHeadList) {
        DeviceUserBean first = getUserAt(viewerHeadList, 0);
        DeviceUserBean second = getUserAt(viewerHeadList, 1);
        DeviceUserBean third = getUserAt(viewerHeadList, 2);
        if (first == null) {
            // INVISIBLE rather than GONE keeps the remaining avatars in their fixed positions.
            firstHeadView.setVisibility(INVISIBLE);
        } else {
            firstHeadView.setVisibility(VISIBLE);
            ImageLoader.load(firstHeadView, first.userImage, R.drawable.hg, R.drawable.hg);
        }

        if (second == null) {
            secondHeadView.setVisibility(INVISIBLE);
        } else {
            secondHeadView.setVisibility(VISIBLE);
            ImageLoader.load(secondHeadView, second.userImage, R.drawable.hg, R.drawable.hg);
        }

        if (third == null) {
            thirdHeadView.setVisibility(INVISIBLE);
        } else {
            thirdHeadView.setVisibility(VISIBLE);
            ImageLoader.load(thirdHeadView, third.userImage, R.drawable.hg, R.drawable.hg);
        }
    }
}
