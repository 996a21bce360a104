/*
 * Shows banner groups in a RecyclerView, where each item holds one group of up to three banners
 * laid out in the top, bottom and middle slots. setGroups replaces the whole list and rebinds
 * every item, and getItemCount reports one item per group. onBindViewHolder fills or hides each
 * slot from the group at that position. Each view holder receives this adapter and the current
 * listener when it is created. On a click, the holder calls getGroup with its current adapter
 * position, so clicks always read the latest data set by setGroups.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemGameTabBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import listener.BannerClickListener;

import app.util.ImageLoader;

public final class GameTabV2Adapter extends RecyclerView.Adapter<GameTabV2VIewHolder> {
    /**
     * Handed to each view holder in onCreateViewHolder, so replacing it later affects only holders
     * created afterwards; existing holders keep their own copy.
     */
    @Nullable
    public BannerClickListener listener;

    /**
     * 子元素是列表 [firstBanner, secondBanner, thirdBanner]
     */
    @Nullable
    public List<? extends List<? extends BannerBean>> groups;

    public GameTabV2Adapter(@Nullable BannerClickListener bannerClickListener) {
        this.listener = bannerClickListener;
    }

    @Nullable
    public final BannerClickListener getListener() {
        return this.listener;
    }

    public final void setMListener(@Nullable BannerClickListener bannerClickListener) {
        this.listener = bannerClickListener;
    }

    /**
     * 设置banner
     */
    public final void setGroups(@Nullable List<? extends List<? extends BannerBean>> list) {
        // Stores the caller's list reference as given, then rebinds every item, because both the
        // group count and each group's contents may differ from before.
        this.groups = list;
        // 刷新banner
        this.notifyDataSetChanged();
    }

    /**
     * 根据index查询banner
     */
    public final BannerBean getBanner(List<? extends BannerBean> list, int i) {
        // Returns null for a null or empty list or an index past the end; for example, a
        // two-banner list with i = 2 gives null, which onBindViewHolder turns into a hidden third
        // slot.
        return list != null && !list.isEmpty() && list.size() > i ? list.get(i) : null;
    }

    /**
     * 根据position查询banner list
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public final List<BannerBean> getGroup(int i) {
        // Applies the same bounds rule to the outer list, so a stale click position past the end
        // yields null rather than an exception; the cast only narrows the wildcard type for
        // callers that read from the group.
        Collection<?> collection = this.groups;
        return collection != null && !collection.isEmpty() && this.groups.size() > i ? (List<BannerBean>) this.groups.get(i) : null;
    }

    @Override
    public int getItemCount() {
        Collection<?> collection = this.groups;
        // A null or empty group list counts as zero items, so nothing is bound until setGroups
        // supplies data.
        return collection != null && !collection.isEmpty() ? this.groups.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull GameTabV2VIewHolder gameTabV2VIewHolder, int i) {
        Intrinsics.checkNotNullParameter(gameTabV2VIewHolder, "holder");
        List<? extends List<? extends BannerBean>> list = this.groups;
        if (list != null) {
            // The position comes from RecyclerView, which binds only positions below getItemCount,
            // so it indexes within the groups list.
            List<? extends BannerBean> bannerBeans = list.get(i);
            if (bannerBeans != null) {
                // Index 0 fills the top slot, index 1 the bottom slot and index 2 the middle slot;
                // a group of two banners shows top and bottom and hides the middle.
                BannerBean banner1 = getBanner(bannerBeans, 0);
                BannerBean banner2 = getBanner(bannerBeans, 1);
                BannerBean banner3 = getBanner(bannerBeans, 2);
                if (banner1 == null) {
                    // Each slot is set in both branches because holders are recycled and would
                    // otherwise keep another group's content; INVISIBLE rather than GONE keeps the
                    // slot's space, so the item's layout does not shift.
                    gameTabV2VIewHolder.getBinding().topLayout.setVisibility(View.INVISIBLE);
                } else {
                    gameTabV2VIewHolder.getBinding().topLayout.setVisibility(View.VISIBLE);
                    // Theme type 1 selects R.color.J3 for the title text, and any other theme
                    // selects R.color.e; the same rule is repeated for each slot.
                    gameTabV2VIewHolder.getBinding().topRefresh.setTextColorRes(App.getInstance().getThemeType() == 1 ? R.color.J3 : R.color.e);
                    gameTabV2VIewHolder.getBinding().topRefresh.showText(banner1.activityName);
                    // The same drawable serves as both placeholder and error image while the
                    // banner URL loads.
                    ImageLoader.loadUrl(gameTabV2VIewHolder.getBinding().topImage, banner1.imageUrl, R.drawable.o7, R.drawable.o7);
                }
                if (banner2 == null) {
                    // Without a second banner, the bottom slot is hidden but still takes up space.
                    gameTabV2VIewHolder.getBinding().bottomLayout.setVisibility(View.INVISIBLE);
                } else {
                    gameTabV2VIewHolder.getBinding().bottomLayout.setVisibility(View.VISIBLE);
                    gameTabV2VIewHolder.getBinding().bottomRefresh.setTextColorRes(App.getInstance().getThemeType() == 1 ? R.color.J3 : R.color.e);
                    gameTabV2VIewHolder.getBinding().bottomRefresh.showText(banner2.activityName);
                    ImageLoader.loadUrl(gameTabV2VIewHolder.getBinding().bottomImage, banner2.imageUrl, R.drawable.o7, R.drawable.o7);
                }
                if (banner3 == null) {
                    // Without a third banner, the middle slot is hidden.
                    gameTabV2VIewHolder.getBinding().middleLayout.setVisibility(View.INVISIBLE);
                } else {
                    gameTabV2VIewHolder.getBinding().middleLayout.setVisibility(View.VISIBLE);
                    gameTabV2VIewHolder.getBinding().middleRefresh.setTextColorRes(App.getInstance().getThemeType() == 1 ? R.color.J3 : R.color.e);
                    gameTabV2VIewHolder.getBinding().middleRefresh.showText(banner3.activityName);
                    ImageLoader.loadUrl(gameTabV2VIewHolder.getBinding().middleImage, banner3.imageUrl, R.drawable.o7, R.drawable.o7);
                }
            }
        }
    }

    @Override
    @NotNull
    public GameTabV2VIewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passes this adapter so the holder can look up the clicked group at click time, and
        // passes the listener as it is now.
        return new GameTabV2VIewHolder(this, this.listener, ItemGameTabBinding.inflateAndAttach(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
