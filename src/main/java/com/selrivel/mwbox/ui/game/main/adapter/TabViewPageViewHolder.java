/*
 * Holds the view binding for one tab page so that TabViewPageAdapter can reach its three images
 * while binding.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemHomeGameTabBinding;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TabViewPageViewHolder extends BaseViewHolder<BannerBean> {

    @NotNull
    public ItemHomeGameTabBinding binding;

    public TabViewPageViewHolder(@NotNull ItemHomeGameTabBinding bind) {
        super(bind.getRoot());
        Intrinsics.checkNotNullParameter(bind, "bind");
        this.binding = bind;
    }

    @NotNull
    public final ItemHomeGameTabBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NotNull ItemHomeGameTabBinding itemHomeGameTabBinding) {
        Intrinsics.checkNotNullParameter(itemHomeGameTabBinding, "<set-?>");
        this.binding = itemHomeGameTabBinding;
    }

    /**
     * Resolves a colour resource through the root view's context using ContextCompat, which
     * applies that context's theme on newer platform versions.
     */
    public final int getColor(int colorRes) {
        return ContextCompat.getColor(binding.getRoot().getContext(), colorRes);
    }
}
