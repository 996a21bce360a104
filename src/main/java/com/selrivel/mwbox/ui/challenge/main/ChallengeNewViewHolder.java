/*
 * Holds one challenge card: it wires three option cells and a tap target, and it rotates a ticker
 * of success entries. Option taps call setType, which writes mType into the bean at the holder's
 * position and asks the adapter to rebind only when the value changes. onItemClick sends the
 * position, view and adapter to the listener captured at construction. showAutoBean fills the
 * ViewSwitcher's hidden child from the entry at slideIndex, flips to it and moves slideIndex
 * forward, wrapping back to 0.
 */
package com.selrivel.mwbox.ui.challenge.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.AutoBean;
import com.selrivel.mwbox.bean.game.ChallengeBean;
import com.selrivel.mwbox.databinding.ItemChallengeMainBinding;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 挑战 viewholder*/
public final class ChallengeNewViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public ChallengeNewAdapter adapter;
    @NotNull
    public ItemChallengeMainBinding binding;

    @Nullable
    public ChallengeNewAdapter.OnGameClickListener listener;
    /**
     * The ticker index belongs to the holder, not to the bean, so it stays the same when the
     * holder is rebound to another item.
     */
    public int slideIndex;

    public ChallengeNewViewHolder(@NotNull ChallengeNewAdapter adapter, @Nullable ChallengeNewAdapter.OnGameClickListener listener, @NotNull ItemChallengeMainBinding mBind) {
        super(mBind.getRoot());
        this.adapter = adapter;
        this.listener = listener;
        this.binding = mBind;

        // Each handler passes this holder explicitly to a static helper; the three option cells
        // map to types 0, 1 and 2.
        mBind.layout3.setOnClickListener((view) -> ChallengeNewViewHolder.onFirstTypeClick(this, view));
        // 第四
        binding.layout4.setOnClickListener((view) -> ChallengeNewViewHolder.onSecondTypeClick(this, view));
        // 第五
        binding.layout5.setOnClickListener((view) -> ChallengeNewViewHolder.onThirdTypeClick(this, view));
        // 整个item
        binding.refreshView6.setOnClickListener((view) -> ChallengeNewViewHolder.onItemClick(this, view));
    }

    // 整个item
    public static final void onItemClick(ChallengeNewViewHolder holder, View view) {
        // NO_POSITION means the holder is not bound to a current item, for example during removal,
        // so the tap is dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            ChallengeNewAdapter.OnGameClickListener listener = holder.listener;
            if (listener != null) {
                listener.onGameClick(position, view, holder.adapter);
            }
        }
    }

    // 第三种
    public static final void onFirstTypeClick(ChallengeNewViewHolder holder, View view) {
        holder.setType(0);
    }

    // 第四种
    public static final void onSecondTypeClick(ChallengeNewViewHolder holder, View view) {
        holder.setType(1);
    }

    // 第五种
    public static final void onThirdTypeClick(ChallengeNewViewHolder holder, View view) {
        holder.setType(2);
    }

    // 设置类型
    public final void setType(int mType) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
            return;
        ChallengeBean challengeBean = this.adapter.getItem(position);
        // Rebinds only on a real change; for example, tapping layout4 when mType is already 1
        // leaves the card as it is.
        if (challengeBean != null && challengeBean.mType != mType) {
            challengeBean.mType = mType;
            this.adapter.notifyItemChanged(position);
        }
    }

    @NotNull
    public final ChallengeNewAdapter getAdapter() {
        return adapter;
    }

    @NotNull
    public final ItemChallengeMainBinding getBinding() {
        return binding;
    }

    @Nullable
    public final ChallengeNewAdapter.OnGameClickListener getMOnGameClickListener() {
        return listener;
    }

    public final void setAdapter(@NotNull ChallengeNewAdapter adapter) {
        this.adapter = adapter;
    }

    public final void showAutoBean(@NotNull ChallengeBean challengeBean) {
        try {
            // With no entries the index is reset, so a later bean with entries starts from its
            // first one.
            if (challengeBean.mSuccessList == null || challengeBean.mSuccessList.isEmpty()) {
                slideIndex = 0;
                return;
            }
            // Wraps when the holder is rebound to a bean with fewer entries than its current
            // index.
            if (slideIndex >= challengeBean.mSuccessList.size()) {
                slideIndex = 0;
            }
            AutoBean autoBean = challengeBean.getAutoBean(slideIndex);
            // A null entry leaves both the ticker and the index unchanged.
            if(autoBean != null) {
                // getNextView returns the child that is not on screen, so filling it before
                // showNext keeps the visible text from changing mid-display.
                View prepareView = binding.viewSwitcher.getNextView();
                RefreshView nickName = prepareView.findViewById(R.id.asw_nickName);
                RefreshView time = prepareView.findViewById(R.id.asw_time);
                CircleImageView head = prepareView.findViewById(R.id.aws_head);
                RefreshView coin = prepareView.findViewById(R.id.asw_coin);
                // 更新用户名
                nickName.setSpannableText(autoBean.nickName);
                // 更新成绩
                time.setSpannableText(autoBean.score);
                // 更新奖励
                coin.setSpannableText(autoBean.rewardCoin);
                // 更新头像
                ImageLoader.loadImage(head, autoBean.userPic, R.drawable.hg, R.drawable.hg);
                binding.viewSwitcher.showNext();
                // Wraps after the last entry counted by getAutoSize; with 3 entries the shown
                // order is 0, 1, 2, 0.
                if (slideIndex >= challengeBean.getAutoSize() - 1) {
                    slideIndex = 0;
                } else {
                    slideIndex++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setBinding(@NotNull ItemChallengeMainBinding binding) {
        // Only replaces the reference; the click listeners set in the constructor stay on the old
        // binding's views.
        this.binding = binding;
    }

    public final void setMOnGameClickListener(@Nullable ChallengeNewAdapter.OnGameClickListener listener) {
        this.listener = listener;
    }
}
