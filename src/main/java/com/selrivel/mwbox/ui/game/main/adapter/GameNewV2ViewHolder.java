/*
 * Holds one game row's binding and turns taps on its four seat backgrounds into
 * OnGameClickListener calls carrying the current row position and seat number. While binding, the
 * adapter calls loadHead for each avatar and bindSeat for each of the four seats. bindSeat picks a
 * seat's background, label, status text and tag icon from the device's per-seat state.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.databinding.ItemGameListNewV2Binding;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ImageLoader;

public final class GameNewV2ViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public GameNewV2Adapter adapter;
    @NotNull
    public ItemGameListNewV2Binding binding;
    @Nullable
    public GameNewV2Adapter.OnGameClickListener clickListener;

    public GameNewV2ViewHolder(@NotNull GameNewV2Adapter adapter, @Nullable GameNewV2Adapter.OnGameClickListener clickListener, @NotNull ItemGameListNewV2Binding bind) {
        super(bind.getRoot());
        this.adapter = adapter;
        this.clickListener = clickListener;
        this.binding = bind;

        // Click handlers are attached once, when the holder is built. They look up the position at
        // click time, so they stay correct after the holder is recycled for another item.
        this.binding.seat1Bg.setOnClickListener(this::onSeat1Click);
        this.binding.seat2Bg.setOnClickListener(this::onSeat2Click);
        this.binding.seat3Bg.setOnClickListener(this::onSeat3Click);
        this.binding.seat4Bg.setOnClickListener(this::onSeat4Click);
    }

    private void onSeat1Click(View v) {
        dispatchSeatClick(v, 1);
    }

    private void onSeat2Click(View v) {
        dispatchSeatClick(v, 2);
    }

    private void onSeat3Click(View v) {
        dispatchSeatClick(v, 3);
    }

    private void onSeat4Click(View v) {
        dispatchSeatClick(v, 4);
    }

    @NotNull
    public final GameNewV2Adapter getAdapter() {
        return this.adapter;
    }

    @NotNull
    public final ItemGameListNewV2Binding getBinding() {
        return this.binding;
    }

    @Nullable
    public final GameNewV2Adapter.OnGameClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setAdapter(@NotNull GameNewV2Adapter gameNewV2Adapter) {
        this.adapter = gameNewV2Adapter;
    }

    public final void setBinding(@NotNull ItemGameListNewV2Binding itemGameListNewV2Binding) {
        this.binding = itemGameListNewV2Binding;
    }

    /**
     * An empty URL makes the avatar INVISIBLE, which keeps its layout space. The literal string
     * empty shows the placeholder drawable without loading, and anything else is loaded as a URL
     * with that same drawable for both fallbacks.
     */
    public final void loadHead(@NotNull CircleImageView civHead, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            civHead.setVisibility(View.INVISIBLE);
        } else {
            civHead.setVisibility(View.VISIBLE);
            if (TextUtils.equals("empty", url)) {
                ImageLoader.loadResource(civHead, R.drawable.Oh);
            } else {
                ImageLoader.loadUrl(civHead, url, R.drawable.Oh, R.drawable.Oh);
            }
        }
    }

    /**
     * Ignores taps when there is no listener or view. It also ignores taps while the holder has no
     * adapter position, such as after its item was removed and before layout catches up.
     */
    public final void dispatchSeatClick(View view, int seatNo) {
        if (this.clickListener == null || view == null) {
            return;
        }
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GameNewV2Adapter.OnGameClickListener onGameClickListener = this.clickListener;
        if (onGameClickListener != null) {
            onGameClickListener.onSeatClick(position, view, this.adapter, seatNo);
        }
    }

    /**
     * A visibility of 0 shows all four views; any other value hides them and returns early. For a
     * shown seat the checks run in order and the first match wins: not usable, then not hot, then
     * dare status, then nonzero team status, else the watch state. So a seat that is both daring
     * and teaming shows 挑战中. The label is P plus the seat number, such as P3.
     */
    public final void bindSeat(int seatNo, int visibility, @NotNull DeviceLitBean item, @NotNull AppCompatImageView ivBg, @NotNull RefreshView pTv, @NotNull RefreshView stateTv, @NotNull AppCompatImageView tagIv) {
        if (visibility != 0) {
            ivBg.setVisibility(View.GONE);
            pTv.setVisibility(View.GONE);
            stateTv.setVisibility(View.GONE);
            tagIv.setVisibility(View.GONE);
            return;
        }
        ivBg.setVisibility(View.VISIBLE);
        pTv.setVisibility(View.VISIBLE);
        stateTv.setVisibility(View.VISIBLE);
        tagIv.setVisibility(View.VISIBLE);
        // For an unusable seat, the status reads 维护中 when isShowStatus is true and 隐藏 otherwise,
        // and the tag is cleared.
        if (!item.isGameUsable(seatNo)) {
            ImageLoader.loadBackground(ivBg, R.drawable.y5);
            pTv.updateText("P" + seatNo);
            stateTv.updateText(item.isShowStatus(seatNo) ? "维护中" : "隐藏");
            tagIv.setImageResource(0);
        } else if (!item.isGameHot(seatNo)) {
            ImageLoader.loadBackground(ivBg, R.drawable.w5);
            pTv.updateText("P" + seatNo);
            stateTv.updateText("空闲机位");
            tagIv.setImageResource(0);
        } else if (item.getDareStatus(seatNo)) {
            ImageLoader.loadBackground(ivBg, R.drawable.z5);
            pTv.updateText("P" + seatNo);
            stateTv.updateText("挑战中");
            if (item.getCardId(seatNo) != 0) {
                ImageLoader.loadResource(tagIv, R.drawable.J1);
            } else {
                tagIv.setImageResource(0);
            }
        } else if (item.getTeamStatus(seatNo) != 0) {
            ImageLoader.loadBackground(ivBg, R.drawable.x5);
            pTv.updateText("P" + seatNo);
            stateTv.updateText("组队中");
            if (item.getCardId(seatNo) != 0) {
                ImageLoader.loadResource(tagIv, R.drawable.J1);
            } else {
                tagIv.setImageResource(0);
            }
        } else {
            ImageLoader.loadBackground(ivBg, R.drawable.x5);
            pTv.updateText("P" + seatNo);
            stateTv.updateText("围观");
            if (item.getCardId(seatNo) != 0) {
                ImageLoader.loadResource(tagIv, R.drawable.J1);
            } else {
                tagIv.setImageResource(0);
            }
        }
    }

    /**
     * Replaces the listener for this holder alone; the adapter's own listener field is unchanged.
     */
    public final void setMOnGameClickListener(@Nullable GameNewV2Adapter.OnGameClickListener onGameClickListener) {
        this.clickListener = onGameClickListener;
    }
}
