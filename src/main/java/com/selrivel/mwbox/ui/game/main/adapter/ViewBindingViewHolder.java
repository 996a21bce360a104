/*
 * Holds one ItemBannerViewPageBinding page for the banner pager and fills it from a BannerBean.
 * bindItem shows a day/hour/minute/second countdown when the bean carries a day value, and
 * otherwise hides it. It loads the full banner image only when isSmall is false.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemBannerViewPageBinding;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewBindingViewHolder extends  BaseViewHolder<BannerBean> {
    @NotNull
    public ItemBannerViewPageBinding binding;

    public ViewBindingViewHolder(@NotNull ItemBannerViewPageBinding viewBinding) {
        super(viewBinding.getRoot());
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        this.binding = viewBinding;
    }

    @NotNull
    public final ItemBannerViewPageBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NotNull ItemBannerViewPageBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * Writes into the viewHolder argument's binding rather than this holder's, so callers must
     * pass the holder they want filled.
     */
    public final void bindItem(@NotNull ViewBindingViewHolder viewHolder, @NotNull BannerBean bean, boolean isSmall) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Only mDay is checked. When it is non-empty, mHH, mMM and mSS are passed to their views
        // as they are, even if null.
        if (bean.mDay != null && bean.mDay.length() != 0) {
            viewHolder.binding.linearLayout.setVisibility(View.VISIBLE);
            viewHolder.binding.refreshView1.setSpannableText(bean.mDay);
            viewHolder.binding.refreshView2.setSpannableText(bean.mHH);
            viewHolder.binding.refreshView3.setSpannableText(bean.mMM);
            viewHolder.binding.refreshView4.setSpannableText(bean.mSS);
        } else {
            // INVISIBLE keeps the countdown's space so the banner layout does not shift between
            // items with and without a day value.
            viewHolder.binding.linearLayout.setVisibility(View.INVISIBLE);
        }

        // In small mode the image view is left untouched, so a recycled page keeps whatever
        // drawable it already showed.
        if (!isSmall) {
            ImageLoader.loadImage(viewHolder.binding.imageView, bean.imageUrl, R.drawable.ic_banner_default, R.drawable.ic_banner_default);
        }
    }}
