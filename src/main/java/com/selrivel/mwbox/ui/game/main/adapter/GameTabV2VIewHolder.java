/*
 * Holds one banner-group item and turns taps on its three slots into banner callbacks. The
 * constructor wires the top, bottom and middle layouts once. Each tap is handled the same way:
 * drop it when AndroidUtils.isFastClick reports a fast repeat, read the holder's current adapter
 * position, and ask the adapter for that group with getGroup. The banner at index 0, 1 or 2 is
 * then passed to the listener, provided the group has that many entries. Because the lookup
 * happens at click time, a recycled holder always reports the banner it currently shows.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemGameTabBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import listener.BannerClickListener;

import app.util.AndroidUtils;

public final class GameTabV2VIewHolder extends RecyclerView.ViewHolder {
    /**
     * Copied from the adapter at construction; setMListener replaces only this holder's copy.
     */
    @Nullable
    public BannerClickListener listener;

    /**
     * Used at click time to fetch the group for the holder's current position.
     */
    public GameTabV2Adapter adapter;

    public ItemGameTabBinding binding;

    public GameTabV2VIewHolder(@NotNull GameTabV2Adapter gameTabAdapter, @Nullable BannerClickListener bannerClickListener, @NotNull ItemGameTabBinding bind) {
        super(bind.getRoot());
        Intrinsics.checkNotNullParameter(gameTabAdapter, "adapter");
        Intrinsics.checkNotNullParameter(bind, "bind");
        this.adapter = gameTabAdapter;
        this.listener = bannerClickListener;
        binding = bind;
        // Listeners are set once per holder, so each handler reads the position on every click
        // instead of capturing it; the top slot maps to index 0, the bottom to 1 and the middle to
        // 2, matching onBindViewHolder.
        bind.topLayout.setOnClickListener(v -> onClickFirst(this, v));
        bind.bottomLayout.setOnClickListener(v -> onClickSecond(this, v));
        bind.middleLayout.setOnClickListener(v -> onClickThird(this, v));
    }

    public final void setMListener(@Nullable BannerClickListener bannerClickListener) {
        this.listener = bannerClickListener;
    }

    @Nullable
    public final BannerClickListener getMListener() {
        return this.listener;
    }

    @NotNull
    public final GameTabV2Adapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(@NotNull GameTabV2Adapter gameTabAdapter) {
        Intrinsics.checkNotNullParameter(gameTabAdapter, "<set-?>");
        adapter = gameTabAdapter;
    }

    @NotNull
    public final ItemGameTabBinding getBinding() {
        return binding;
    }

    public final void setBinding(@NotNull ItemGameTabBinding itemGameTabBinding) {
        Intrinsics.checkNotNullParameter(itemGameTabBinding, "<set-?>");
        binding = itemGameTabBinding;
    }

    /**
     * Static with the holder passed in explicitly, so the constructor's lambda supplies this as
     * the first argument.
     */
    public static final void onClickFirst(GameTabV2VIewHolder gameTabV2VIewHolder, View view) {
        Intrinsics.checkNotNullParameter(gameTabV2VIewHolder, "this$0");
        // When the fast-click check reports a repeat tap, the whole click is ignored.
        if (!AndroidUtils.isFastClick()) {
            // RecyclerView returns NO_POSITION while the holder is detached or adapter changes are
            // still pending layout, so such clicks are dropped.
            int adapterPosition = gameTabV2VIewHolder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && view != null) {
                List<BannerBean> group = gameTabV2VIewHolder.adapter.getGroup(adapterPosition);
                // At least one banner is needed for index 0; a null or empty group ends the click
                // silently.
                if (group == null || group.size() < 1) {
                    return;
                }
                // A null listener also drops the click, after the group has been fetched.
                BannerClickListener viewClickListener = gameTabV2VIewHolder.listener;
                if (viewClickListener != null) {
                    if (viewClickListener != null) {
                        viewClickListener.onBannerClick(group.get(0));
                    }
                }
            }
        }
    }

    /**
     * Same flow as onClickFirst, but for the bottom slot, which shows the banner at index 1.
     */
    public static final void onClickSecond(GameTabV2VIewHolder gameTabV2VIewHolder, View view) {
        Intrinsics.checkNotNullParameter(gameTabV2VIewHolder, "this$0");
        if (!AndroidUtils.isFastClick()) {
            int adapterPosition = gameTabV2VIewHolder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && view != null) {
                List<BannerBean> group = gameTabV2VIewHolder.adapter.getGroup(adapterPosition);
                // Requires at least two banners, so a one-banner group ignores taps on the hidden
                // bottom slot.
                if (group == null || group.size() < 2) {
                    return;
                }
                BannerClickListener viewClickListener = gameTabV2VIewHolder.listener;
                if (viewClickListener != null) {
                    if (viewClickListener != null) {
                        viewClickListener.onBannerClick(group.get(1));
                    }
                }
            }
        }
    }

    /**
     * Same flow again for the middle slot, which shows the banner at index 2.
     */
    public static final void onClickThird(GameTabV2VIewHolder gameTabV2VIewHolder, View view) {
        Intrinsics.checkNotNullParameter(gameTabV2VIewHolder, "this$0");
        if (!AndroidUtils.isFastClick()) {
            int adapterPosition = gameTabV2VIewHolder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && view != null) {
                List<BannerBean> group = gameTabV2VIewHolder.adapter.getGroup(adapterPosition);
                // Requires all three banners; for example, a group of size 2 returns here.
                if (group == null || group.size() < 3) {
                    return;
                }
                BannerClickListener viewClickListener = gameTabV2VIewHolder.listener;
                if (viewClickListener != null) {
                    if (viewClickListener != null) {
                        viewClickListener.onBannerClick(group.get(2));
                    }
                }
            }
        }
    }
}
