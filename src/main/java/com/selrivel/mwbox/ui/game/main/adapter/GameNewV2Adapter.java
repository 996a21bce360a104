/*
 * Fills a RecyclerView with game device rows held in one list. notifyDataChanged replaces that
 * list wholesale and clearData empties it, and each is followed by a full refresh.
 * onCreateViewHolder inflates the row binding and hands the holder whatever click listener is
 * current at that moment. onBindViewHolder then styles the row from the app theme mode, writes
 * counts, avatars and the game image, and asks the holder to draw up to four seats. Seat taps
 * travel from the holder back through OnGameClickListener with the row position and seat number 1
 * to 4.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.databinding.ItemGameListNewV2Binding;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ImageLoader;

public class GameNewV2Adapter extends RecyclerView.Adapter<GameNewV2ViewHolder> {
    /**
     * Context supplied at construction, replaceable through setContext and returned by getContext;
     * the binding code here does not read it.
     */
    @NotNull
    public Context context;
    /**
     * Copied into each holder as it is created, so changing it later does not reach holders that
     * already exist; those keep the instance they captured.
     */
    @Nullable
    public OnGameClickListener onGameClickListener;
    /**
     * Held for callers through setRecyclerView and getRecyclerView; nothing in this class reads it
     * while binding.
     */
    @Nullable
    public RecyclerView recyclerView;
    /**
     * Mode value from the constructor or setMode, returned by getMode; binding does not depend on
     * it.
     */
    public int mode;
    /**
     * Flag kept for callers through setSelectable and isSelectable; binding does not consult it.
     */
    public boolean selectable;
    /**
     * Backing list for every row. It is final, so the instance never changes and only its contents
     * do, and getItemCount reads its size directly.
     */
    @NotNull
    public final ArrayList<DeviceLitBean> devices;

    public GameNewV2Adapter(@NotNull Context mContext, int mode) {
        super();
        context = mContext;
        this.mode = mode;
        devices = new ArrayList<>();
    }

    /**
     * Empties the rows and forces a full redraw; without the notify call the RecyclerView would
     * keep showing stale rows and could ask for positions that no longer exist.
     */
    public final void clearData() {
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Nullable
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final int getMode() {
        return this.mode;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }

    /**
     * Returns null only when the list is empty; with items present, a position outside 0 to size-1
     * still reaches ArrayList.get and throws IndexOutOfBoundsException.
     */
    @Nullable
    public final DeviceLitBean getItem(int position) {
        return getItemCount() > 0 ? this.devices.get(position) : null;
    }

    /**
     * Callback for a tap on a seat background, carrying the row position, the tapped view, this
     * adapter and the seat number 1 to 4.
     */
    public interface OnGameClickListener {
        void onSeatClick(int position, @NotNull View view, @NotNull GameNewV2Adapter adapter, int seatNo);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(@NotNull GameNewV2ViewHolder holder, int position) {
        DeviceLitBean entity = getItem(position);
        // Null here means the list is empty, so nothing is bound.
        if (entity == null) {
            return;
        }
        // Theme mode 1 picks one set of backgrounds, icons and colors, and any other value picks
        // the second set. Both branches must touch the same views so that recycled rows never keep
        // styling from the other theme.
        int user = App.getInstance().getThemeMode();
        if (user == 1) {
            ImageLoader.setViewBackground(holder.getBinding().getRoot(), R.drawable.c1);
            ImageLoader.loadResource(holder.getBinding().imageView2, R.drawable.C0);
            holder.getBinding().refreshView11.setTextColorRes(R.color.J3);
            holder.getBinding().refreshView12.setTextColorRes(R.color.J3);
            ImageLoader.loadResource(holder.getBinding().imageView3, R.drawable.zh);
            holder.getBinding().refreshView1.setTextColorRes(R.color.J3);
            // An empty rank name shows a fixed string; otherwise the name is inserted into a
            // format string and drawn with a highlight color.
            if (TextUtils.isEmpty(entity.gameRankName)) {
                holder.getBinding().refreshView1.updateTextRes(R.string.w9);
            } else {
                holder.getBinding().refreshView1.updateHighlightText(R.color.Z2, R.string.v9, entity.gameRankName);
            }
            ImageLoader.loadResource(holder.getBinding().imageView12, R.drawable.xh);
            holder.getBinding().refreshView13.setTextColorRes(R.color.J3);
            // An empty dare count is written as 0 in this text, though the block below hides this
            // view in that case.
            holder.getBinding().refreshView13.updateHighlightText(R.color.Z2, R.string.z9, !TextUtils.isEmpty(entity.dareNum) ? entity.dareNum : "0");
            holder.getBinding().refreshView2.setTextColorRes(R.color.J3);
            holder.getBinding().view1.setBackgroundColor(ContextCompat.getColor(holder.getBinding().view1.getContext(), R.color.O1));
            holder.getBinding().view2.setBackgroundColor(ContextCompat.getColor(holder.getBinding().view2.getContext(), R.color.O1));
        } else {
            ImageLoader.setViewBackground(holder.getBinding().getRoot(), R.drawable.e1);
            ImageLoader.loadResource(holder.getBinding().imageView2, R.drawable.I0);
            holder.getBinding().refreshView11.setTextColorRes(R.color.e);
            holder.getBinding().refreshView12.setTextColorRes(R.color.e);
            ImageLoader.loadResource(holder.getBinding().imageView3, R.drawable.Ah);
            holder.getBinding().refreshView1.setTextColorRes(R.color.e);
            if (TextUtils.isEmpty(entity.gameRankName)) {
                holder.getBinding().refreshView1.updateTextRes(R.string.w9);
            } else {
                holder.getBinding().refreshView1.updateHighlightText(R.color.N2, R.string.v9, entity.gameRankName);
            }
            ImageLoader.loadResource(holder.getBinding().imageView12, R.drawable.yh);
            holder.getBinding().refreshView13.setTextColorRes(R.color.e);
            holder.getBinding().refreshView13.updateHighlightText(R.color.N2, R.string.z9, !TextUtils.isEmpty(entity.dareNum) ? entity.dareNum : "0");
            holder.getBinding().refreshView2.setTextColorRes(R.color.e);
            holder.getBinding().view1.setBackgroundColor(ContextCompat.getColor(holder.getBinding().view1.getContext(), R.color.K1));
            holder.getBinding().view2.setBackgroundColor(ContextCompat.getColor(holder.getBinding().view2.getContext(), R.color.K1));
        }
        // Hides the three dare views when the count is empty or exactly the string 0. For example,
        // dareNum "3" shows them, while null or "0" hides them. Both branches set visibility
        // because recycled rows keep the state of their previous item.
        if (TextUtils.isEmpty(entity.dareNum) || TextUtils.equals("0", entity.dareNum)) {
            holder.getBinding().frameLayout.setVisibility(View.GONE);
            holder.getBinding().imageView12.setVisibility(View.GONE);
            holder.getBinding().refreshView13.setVisibility(View.GONE);
        } else {
            holder.getBinding().frameLayout.setVisibility(View.VISIBLE);
            holder.getBinding().imageView12.setVisibility(View.VISIBLE);
            holder.getBinding().refreshView13.setVisibility(View.VISIBLE);
        }
        // Watcher count text in which an empty inRoom becomes 0, so a null value yields 0人围观中.
        holder.getBinding().refreshView2.updateText((TextUtils.isEmpty(entity.inRoom) ? "0" : entity.inRoom) + "人围观中");
        CircleImageView lookHead0 = holder.getBinding().lookHead0;
        // The three avatar slots read indices 0 to 2 of the entity's user images, and loadHead
        // hides any slot whose URL is empty.
        holder.loadHead(lookHead0, entity.getUserImage(0));
        CircleImageView lookHead1 = holder.getBinding().lookHead1;
        holder.loadHead(lookHead1, entity.getUserImage(1));
        CircleImageView lookHead2 = holder.getBinding().lookHead2;
        holder.loadHead(lookHead2, entity.getUserImage(2));
        // Score gets an x prefix, so a score of 5 reads x5.
        holder.getBinding().refreshView11.updateText("x" + entity.score);
        ImageLoader.loadResource(holder.getBinding().imageView1, R.drawable.j6);
        // The same drawable is passed for both fallback arguments of loadUrl.
        ImageLoader.loadUrl(holder.getBinding().roundedImage, entity.gameImage, R.drawable.o7, R.drawable.o7);
        holder.getBinding().refreshView12.updateText(entity.gameName);
        // roomUserNum decides how many seats show. The second bindSeat argument is 0 to show a
        // seat and 8 to hide it, and bindSeat treats any nonzero value as hidden. Traced through:
        // 1 shows seat 1 only, 2 shows seats 1 and 2, 3 shows seats 1 to 3, and any other value,
        // such as 0 or 5, shows all four.
        int i = entity.roomUserNum;
        if (i == 1) {
            AppCompatImageView seat1Bg = holder.getBinding().seat1Bg;
            RefreshView seat1NumTv = holder.getBinding().seat1NumTv;
            RefreshView seat1StateTv = holder.getBinding().seat1StateTv;
            AppCompatImageView seat1TagIv = holder.getBinding().seat1TagIv;
            // Seat 1 is shown in every branch.
            holder.bindSeat(1, 0, entity, seat1Bg, seat1NumTv, seat1StateTv, seat1TagIv);
            AppCompatImageView seat2Bg = holder.getBinding().seat2Bg;
            RefreshView seat2NumTv = holder.getBinding().seat2NumTv;
            RefreshView seat2StateTv = holder.getBinding().seat2StateTv;
            AppCompatImageView seat2TagIv = holder.getBinding().seat2TagIv;
            // For a one-seat device, seats 2 to 4 are hidden.
            holder.bindSeat(2, 8, entity, seat2Bg, seat2NumTv, seat2StateTv, seat2TagIv);
            AppCompatImageView seat3Bg = holder.getBinding().seat3Bg;
            RefreshView seat3NumTv = holder.getBinding().seat3NumTv;
            RefreshView seat3StateTv = holder.getBinding().seat3StateTv;
            AppCompatImageView seat3TagIv = holder.getBinding().seat3TagIv;
            holder.bindSeat(3, 8, entity, seat3Bg, seat3NumTv, seat3StateTv, seat3TagIv);
            AppCompatImageView seat4Bg = holder.getBinding().seat4Bg;
            RefreshView seat4NumTv = holder.getBinding().seat4NumTv;
            RefreshView seat4StateTv = holder.getBinding().seat4StateTv;
            AppCompatImageView seat4TagIv = holder.getBinding().seat4TagIv;
            holder.bindSeat(4, 8, entity, seat4Bg, seat4NumTv, seat4StateTv, seat4TagIv);
        } else if (i == 2) {
            AppCompatImageView seat1Bg = holder.getBinding().seat1Bg;
            RefreshView seat1NumTv = holder.getBinding().seat1NumTv;
            RefreshView seat1StateTv = holder.getBinding().seat1StateTv;
            AppCompatImageView seat1TagIv = holder.getBinding().seat1TagIv;
            holder.bindSeat(1, 0, entity, seat1Bg, seat1NumTv, seat1StateTv, seat1TagIv);
            AppCompatImageView seat2Bg = holder.getBinding().seat2Bg;
            RefreshView seat2NumTv = holder.getBinding().seat2NumTv;
            RefreshView seat2StateTv = holder.getBinding().seat2StateTv;
            AppCompatImageView seat2TagIv = holder.getBinding().seat2TagIv;
            // For two seats, seat 2 is shown and seats 3 and 4 are hidden.
            holder.bindSeat(2, 0, entity, seat2Bg, seat2NumTv, seat2StateTv, seat2TagIv);
            AppCompatImageView seat3Bg = holder.getBinding().seat3Bg;
            RefreshView seat3NumTv = holder.getBinding().seat3NumTv;
            RefreshView seat3StateTv = holder.getBinding().seat3StateTv;
            AppCompatImageView seat3TagIv = holder.getBinding().seat3TagIv;
            holder.bindSeat(3, 8, entity, seat3Bg, seat3NumTv, seat3StateTv, seat3TagIv);
            AppCompatImageView seat4Bg = holder.getBinding().seat4Bg;
            RefreshView seat4NumTv = holder.getBinding().seat4NumTv;
            RefreshView seat4StateTv = holder.getBinding().seat4StateTv;
            AppCompatImageView seat4TagIv = holder.getBinding().seat4TagIv;
            holder.bindSeat(4, 8, entity, seat4Bg, seat4NumTv, seat4StateTv, seat4TagIv);
        } else if (i == 3) {
            AppCompatImageView seat1Bg = holder.getBinding().seat1Bg;
            RefreshView seat1NumTv = holder.getBinding().seat1NumTv;
            RefreshView seat1StateTv = holder.getBinding().seat1StateTv;
            AppCompatImageView seat1TagIv = holder.getBinding().seat1TagIv;
            holder.bindSeat(1, 0, entity, seat1Bg, seat1NumTv, seat1StateTv, seat1TagIv);
            AppCompatImageView seat2Bg = holder.getBinding().seat2Bg;
            RefreshView seat2NumTv = holder.getBinding().seat2NumTv;
            RefreshView seat2StateTv = holder.getBinding().seat2StateTv;
            AppCompatImageView seat2TagIv = holder.getBinding().seat2TagIv;
            holder.bindSeat(2, 0, entity, seat2Bg, seat2NumTv, seat2StateTv, seat2TagIv);
            AppCompatImageView seat3Bg = holder.getBinding().seat3Bg;
            RefreshView seat3NumTv = holder.getBinding().seat3NumTv;
            RefreshView seat3StateTv = holder.getBinding().seat3StateTv;
            AppCompatImageView seat3TagIv = holder.getBinding().seat3TagIv;
            holder.bindSeat(3, 0, entity, seat3Bg, seat3NumTv, seat3StateTv, seat3TagIv);
            AppCompatImageView seat4Bg = holder.getBinding().seat4Bg;
            RefreshView seat4NumTv = holder.getBinding().seat4NumTv;
            RefreshView seat4StateTv = holder.getBinding().seat4StateTv;
            AppCompatImageView seat4TagIv = holder.getBinding().seat4TagIv;
            // For three seats, only seat 4 is hidden.
            holder.bindSeat(4, 8, entity, seat4Bg, seat4NumTv, seat4StateTv, seat4TagIv);
        } else {
            // The fallback for any other roomUserNum shows all four seats.
            AppCompatImageView seat1Bg = holder.getBinding().seat1Bg;
            RefreshView seat1NumTv = holder.getBinding().seat1NumTv;
            RefreshView seat1StateTv = holder.getBinding().seat1StateTv;
            AppCompatImageView seat1TagIv = holder.getBinding().seat1TagIv;
            holder.bindSeat(1, 0, entity, seat1Bg, seat1NumTv, seat1StateTv, seat1TagIv);
            AppCompatImageView seat2Bg = holder.getBinding().seat2Bg;
            RefreshView seat2NumTv = holder.getBinding().seat2NumTv;
            RefreshView seat2StateTv = holder.getBinding().seat2StateTv;
            AppCompatImageView seat2TagIv = holder.getBinding().seat2TagIv;
            holder.bindSeat(2, 0, entity, seat2Bg, seat2NumTv, seat2StateTv, seat2TagIv);
            AppCompatImageView seat3Bg = holder.getBinding().seat3Bg;
            RefreshView seat3NumTv = holder.getBinding().seat3NumTv;
            RefreshView seat3StateTv = holder.getBinding().seat3StateTv;
            AppCompatImageView seat3TagIv = holder.getBinding().seat3TagIv;
            holder.bindSeat(3, 0, entity, seat3Bg, seat3NumTv, seat3StateTv, seat3TagIv);
            AppCompatImageView seat4Bg = holder.getBinding().seat4Bg;
            RefreshView seat4NumTv = holder.getBinding().seat4NumTv;
            RefreshView seat4StateTv = holder.getBinding().seat4StateTv;
            AppCompatImageView seat4TagIv = holder.getBinding().seat4TagIv;
            holder.bindSeat(4, 0, entity, seat4Bg, seat4NumTv, seat4StateTv, seat4TagIv);
        }
    }

    @Override
    @NotNull
    public GameNewV2ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The listener is read now and stored in the holder, so a later setOnGameClickListener
        // does not update this holder.
        OnGameClickListener listener = this.onGameClickListener;
        // attachToParent is false because RecyclerView adds the row view itself.
        ItemGameListNewV2Binding inflate = ItemGameListNewV2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GameNewV2ViewHolder(this, listener, inflate);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void notifyDataChanged(boolean showLoading, @Nullable List<? extends DeviceLitBean> gameLits) {
        this.devices.clear();
        if (gameLits != null && !gameLits.isEmpty()) {
            devices.addAll(gameLits);
        }
        notifyDataSetChanged();
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    /**
     * Takes effect only for holders created after this call, since onCreateViewHolder copies the
     * listener into each holder.
     */
    public final void setOnGameClickListener(@Nullable OnGameClickListener onGameClickListener) {
        this.onGameClickListener = onGameClickListener;
    }

    public final void setRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
