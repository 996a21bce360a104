/*
 * Shows one row per GiftSignBean in a RecyclerView, with a day number, a coin amount and three
 * visual slots whose look follows the item's receiveFlag and the adapter's mode. replaceItems
 * swaps in a whole new list, and markReceived updates a single row after a claim. A click on a
 * row's root reaches the OnItemClickListener through GiftAllSignViewHolder, which is built with
 * whatever listener is set when the holder is created.
 */
package com.selrivel.mwbox.dialog.gift.all;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.GiftSignBean;
import com.selrivel.mwbox.databinding.ItemGiftAllSignBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftAllSignAdapter extends RecyclerView.Adapter<GiftAllSignViewHolder> {

    /**
     * Owned by the adapter: replaceItems copies entries in, so later structural changes to the
     * caller's list are not seen here.
     */
    @NotNull
    public final ArrayList<GiftSignBean> items;
    @Nullable
    public OnItemClickListener listener;

    /**
     * Clears first, so a null or empty list leaves no rows, then redraws everything with
     * notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void replaceItems(@Nullable List<? extends GiftSignBean> list) {
        items.clear();
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The value 1 selects the first set of drawables in onBindViewHolder, which also has its own
     * case for receiveFlag 3; any other value uses the second set.
     */
    public int mode;

    public GiftAllSignAdapter(int mode) {
        this.mode = mode;
        this.items = new ArrayList<GiftSignBean>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns null for positions at or beyond the end instead of throwing.
     */
    @Nullable
    public final GiftSignBean getItem(int position) {
        return items.size() > position ? items.get(position) : null;
    }

    /**
     * Sets receiveFlag to 2 and rebinds only that row, which then shows the J2 icon and the ia
     * string in either mode; a position past the end is ignored.
     */
    public final void markReceived(int position) {
        GiftSignBean item = items.size() > position ? items.get(position) : null;
        if (item != null) {
            item.receiveFlag = 2;
            this.notifyItemChanged(position);
        }
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Must be set before the RecyclerView creates its holders: onCreateViewHolder gives each
     * holder the listener current at that moment, so holders built earlier keep the old or null
     * listener.
     */
    public final void setOnItemClickListener(@NotNull OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NotNull GiftAllSignViewHolder holder, int position) {
        GiftSignBean repeat = items.get(position);
        GiftSignBean item = repeat;
        // Labels the row as day key in the 第…天 pattern; for example, key 3 gives 第3天.
        holder.getBinding().refreshSecond.setText("第" + item.key + "天");
        holder.getBinding().refreshFirst.setText(item.coin);
        ImageLoader.loadResource(holder.getBinding().iconFirst, R.drawable.z4);
        // Every branch below sets all eight attributes it touches: the second slot's background,
        // icon and text colour, the first icon's alpha and text colour, and the third slot's icon,
        // text and colour. A recycled holder would otherwise keep the previous row's look.
        if (mode == 1) {
            // In mode 1, flags 1 and 2 draw the first slot at full alpha 255, only flag 2 adds the
            // J2 icon and ia text in the third slot, and flag 3 matches the default look except
            // for the ga text.
            switch (item.receiveFlag) {
                case 1:
                    holder.getBinding().refreshSecond.setBackgroundResource(R.drawable.m0);
                    ImageLoader.loadResource(holder.getBinding().iconSecond, R.drawable.Q1);
                    holder.getBinding().refreshSecond.setTextColorRes(R.color.a3);

                    holder.getBinding().iconFirst.setImageAlpha(255);
                    holder.getBinding().refreshFirst.setTextColorRes(R.color.j2);

                    holder.getBinding().iconThird.setImageResource(0);
                    holder.getBinding().refreshThird.setText(R.string.qa);
                    holder.getBinding().refreshThird.setTextColorRes(R.color.b2);
                    break;
                case 2:
                    holder.getBinding().refreshSecond.setBackgroundResource(R.drawable.n0);
                    ImageLoader.loadResource(holder.getBinding().iconSecond, R.drawable.P1);
                    holder.getBinding().refreshSecond.setTextColorRes(R.color.j2);

                    holder.getBinding().iconFirst.setImageAlpha(255);
                    holder.getBinding().refreshFirst.setTextColorRes(R.color.j2);

                    ImageLoader.loadResource(holder.getBinding().iconThird, R.drawable.J2);
                    holder.getBinding().refreshThird.setText(R.string.ia);
                    holder.getBinding().refreshThird.setTextColorRes(R.color.b2);
                    break;
                case 3:
                    holder.getBinding().refreshSecond.setBackgroundResource(R.drawable.j0);
                    ImageLoader.loadResource(holder.getBinding().iconSecond, R.drawable.f0);
                    holder.getBinding().refreshSecond.setTextColorRes(R.color.W0);

                    // An alpha of 128 out of 255 draws the first icon at about half opacity.
                    holder.getBinding().iconFirst.setImageAlpha(128);
                    holder.getBinding().refreshFirst.setTextColorRes(R.color.Y0);

                    holder.getBinding().iconThird.setImageResource(0);
                    holder.getBinding().refreshThird.setText(R.string.ga);
                    holder.getBinding().refreshThird.setTextColorRes(R.color.g1);
                    break;
                default:
                    holder.getBinding().refreshSecond.setBackgroundResource(R.drawable.j0);
                    ImageLoader.loadResource(holder.getBinding().iconSecond, R.drawable.f0);
                    holder.getBinding().refreshSecond.setTextColorRes(R.color.W0);

                    holder.getBinding().iconFirst.setImageAlpha(128);
                    holder.getBinding().refreshFirst.setTextColorRes(R.color.Y0);

                    holder.getBinding().iconThird.setImageResource(0);
                    holder.getBinding().refreshThird.setText(R.string.qa);
                    holder.getBinding().refreshThird.setTextColorRes(R.color.g1);
                    break;
            }
        } else {
            // The other mode has no flag 3 case, so 3 falls to default; flags 1 and 2 differ from
            // mode 1 only in the second slot's background and icon.
            switch (item.receiveFlag) {
                case 1:
                    holder.getBinding().refreshSecond.setBackgroundResource(R.drawable.l0);
                    ImageLoader.loadResource(holder.getBinding().iconSecond, R.drawable.h0);
                    holder.getBinding().refreshSecond.setTextColorRes(R.color.a3);

                    holder.getBinding().iconFirst.setImageAlpha(255);
                    holder.getBinding().refreshFirst.setTextColorRes(R.color.j2);

                    holder.getBinding().iconThird.setImageResource(0);
                    holder.getBinding().refreshThird.setText(R.string.qa);
                    holder.getBinding().refreshThird.setTextColorRes(R.color.b2);
                    break;
                case 2:
                    holder.getBinding().refreshSecond.setBackgroundResource(R.drawable.k0);
                    ImageLoader.loadResource(holder.getBinding().iconSecond, R.drawable.g0);
                    holder.getBinding().refreshSecond.setTextColorRes(R.color.j2);

                    holder.getBinding().iconFirst.setImageAlpha(255);
                    holder.getBinding().refreshFirst.setTextColorRes(R.color.j2);

                    ImageLoader.loadResource(holder.getBinding().iconThird, R.drawable.J2);
                    holder.getBinding().refreshThird.setText(R.string.ia);
                    holder.getBinding().refreshThird.setTextColorRes(R.color.b2);
                    break;
                default:
                    holder.getBinding().refreshSecond.setBackgroundResource(R.drawable.j0);
                    ImageLoader.loadResource(holder.getBinding().iconSecond, R.drawable.f0);
                    holder.getBinding().refreshSecond.setTextColorRes(R.color.W0);

                    holder.getBinding().iconFirst.setImageAlpha(128);
                    holder.getBinding().refreshFirst.setTextColorRes(R.color.Y0);

                    holder.getBinding().iconThird.setImageResource(0);
                    holder.getBinding().refreshThird.setText(R.string.qa);
                    holder.getBinding().refreshThird.setTextColorRes(R.color.g1);
                    break;
            }
        }
    }

    @Override
    @NotNull
    public GiftAllSignViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        GiftAllSignAdapter adapter = this;
        OnItemClickListener listener1 = this.listener;
        // attachToParent is false because RecyclerView adds the item view itself.
        ItemGiftAllSignBinding binding = ItemGiftAllSignBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftAllSignViewHolder(adapter, listener1, binding);
    }

    /**
     * The position comes from getAdapterPosition at click time, so it reflects the row's current
     * place after inserts or removals.
     */
    public interface OnItemClickListener {
        void onItemClick(@NotNull GiftAllSignAdapter adapter, @NotNull View view, int position);
    }

}
