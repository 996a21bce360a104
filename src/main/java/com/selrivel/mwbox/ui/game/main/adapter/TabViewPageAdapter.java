/*
 * Binds the pages of a BannerViewPager, one BannerBean per page, using a single layout for every
 * page. selectedType marks which bean type is selected. A matching page shows the second image
 * with a fixed drawable and hides the first, while any other page clears the second image and
 * loads the first from the bean. The third image is always loaded from the bean's showType.
 * updateSelectedType changes the selection and rebinds only the pages near the pager's current
 * position.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemHomeGameTabBinding;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.util.ImageLoader;

public final class TabViewPageAdapter extends BaseBannerAdapter<BannerBean> {

    @NotNull
    public final BannerViewPager<BannerBean> viewPage;

    /**
     * Starts at 0, so until updateSelectedType runs, only beans whose type is 0 appear selected.
     */
    public int selectedType;

    public TabViewPageAdapter(@NotNull BannerViewPager<BannerBean> bannerViewPagerAdapter) {
        super();
        Intrinsics.checkNotNullParameter(bannerViewPagerAdapter, "viewPage");
        this.viewPage = bannerViewPagerAdapter;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.c4;
    }

    @Override
    @NotNull
    public BaseViewHolder<BannerBean> createBannerViewHolder(@NotNull ViewGroup viewGroup, @NotNull View view, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(view, "itemView");
        return new TabViewPageViewHolder(ItemHomeGameTabBinding.bind(view));
    }

    @Override
    public void bindBannerData(@NotNull BaseViewHolder<BannerBean> baseViewHolder, @NotNull BannerBean bannerBeanV2, int position, int pageSize) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bannerBeanV2, "data");
        if (baseViewHolder instanceof TabViewPageViewHolder) {
            // The selection is matched on the bean's type field, so every page that shares the
            // selected type is drawn as selected.
            if (this.selectedType == bannerBeanV2.type) {
                ((TabViewPageViewHolder) baseViewHolder).getBinding().secondImage.setVisibility(View.VISIBLE);
                ((TabViewPageViewHolder) baseViewHolder).getBinding().firstImage.setVisibility(View.INVISIBLE);
                // The selected state uses a fixed drawable, not data from the bean.
                ImageLoader.loadResourceImage(((TabViewPageViewHolder) baseViewHolder).getBinding().secondImage, R.drawable.O5);
            } else {
                ((TabViewPageViewHolder) baseViewHolder).getBinding().secondImage.setVisibility(View.INVISIBLE);
                ((TabViewPageViewHolder) baseViewHolder).getBinding().firstImage.setVisibility(View.VISIBLE);
                ((TabViewPageViewHolder) baseViewHolder).getBinding().secondImage.setImageResource(0);
                // The second image's resource was cleared just above so that a recycled page does
                // not keep the selected artwork; the first image is loaded from the bean's isLogin
                // field.
                ImageLoader.loadImage(((TabViewPageViewHolder) baseViewHolder).getBinding().firstImage, bannerBeanV2.isLogin);
            }
            // Loaded in both branches, so the third image does not depend on the selection.
            ImageLoader.loadImage(((TabViewPageViewHolder) baseViewHolder).getBinding().thirdImage, bannerBeanV2.showType);
        }
    }

    @NotNull
    public final BannerViewPager<BannerBean> getViewPage() {
        return this.viewPage;
    }

    public final void updateSelectedType(boolean skipRefresh, int selectType) {
        // An unchanged type returns at once and triggers no rebind.
        if (this.selectedType != selectType) {
            this.selectedType = selectType;
            // When skipRefresh is true only the field is updated; the pages take the new selection at their
            // next bind.
            if (!skipRefresh) {
                int currentPosition = this.viewPage.getVirtualCurrentPosition();
                // Rebinds a window of three items around the current position; for example,
                // position 5 refreshes 4 to 6, while position 0 or 1 refreshes 0 to 2, so the
                // window never starts below zero.
                if (currentPosition > 1) {
                    notifyItemRangeChanged(currentPosition - 1, 3);
                } else {
                    notifyItemRangeChanged(0, 3);
                }
            }
        }
    }
}
