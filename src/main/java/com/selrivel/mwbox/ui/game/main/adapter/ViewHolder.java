/*
 * Banner pager holder for GiftNewUserBean pages that keeps the row's root view and its gift banner
 * image. The view is resolved once in the constructor and exposed through getters and setters.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewHolder extends BaseViewHolder<GiftNewUserBean> {
    @NotNull
    public View rootView;
    @NotNull
    public AppCompatImageView bannerImage;

    public ViewHolder(@NotNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view;
        // The lookup result is null-checked and then cast. A layout without iv_gift_banner, or
        // with a different view type under that id, fails here at construction instead of at bind
        // time.
        View bannerView = view.findViewById(R.id.iv_gift_banner);
        Intrinsics.checkNotNullExpressionValue(bannerView, "view.findViewById(R.id.iv_gift_banner)");
        this.bannerImage = (AppCompatImageView) bannerView;
    }

    @NotNull
    public final AppCompatImageView getBannerImage() {
        return this.bannerImage;
    }


    @NotNull
    public final View getRootView() {
        return this.rootView;
    }

    public final void setBannerImage(@NotNull AppCompatImageView bannerImage) {
        Intrinsics.checkNotNullParameter(bannerImage, "<set-?>");
        this.bannerImage = bannerImage;
    }

    public final void setRootView(@NotNull View rootView) {
        Intrinsics.checkNotNullParameter(rootView, "<set-?>");
        this.rootView = rootView;
    }
}
