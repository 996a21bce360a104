/*
 * Shows a list of DeviceLitBean rooms in a RecyclerView, one GameNewViewHolder per room. The rooms
 * are held in deviceList, which notifyDataChanged replaces wholesale and clearData empties; both
 * rebind everything. Each created holder receives this adapter, the current click listener and a
 * width of one third of the usable screen. Binding wires the holder's click handling onto each
 * seat layout, the second avatar layout and both cards, and getSeatIndex turns a clicked seat view
 * into a 1-based seat number according to the room size.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.databinding.ItemGameListNewBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.AndroidUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameNewAdapter extends RecyclerView.Adapter<GameNewViewHolder> {

    /**
     * One third of the screen width left after subtracting game_list_horizontal_space, computed
     * once in the constructor; it is not recomputed when setContext swaps the context.
     */
    public int itemWidth;

    @Nullable
    public OnGameClickListener gameClickListener;

    /**
     * selectMode and layoutType are only stored and exposed here; nothing in this adapter reads
     * them while binding.
     */
    public boolean selectMode;

    @Nullable
    public RecyclerView recyclerView;

    @NotNull
    public Context context;

    public int layoutType;

    @NotNull
    public final ArrayList<com.selrivel.mwbox.bean.game.DeviceLitBean> deviceList = new ArrayList();

    public GameNewAdapter(@NotNull Context mContext, int layoutType) {
        this.context = mContext;
        this.layoutType = layoutType;
        // Example: a 1080 px screen with 60 px of spacing gives (1080 - 60) * 0.33333334 = 340 px,
        // and the cast truncates any fraction.
        this.itemWidth = (int) ((AndroidUtils.getScreenWidth(this.context) - this.context.getResources().getDimensionPixelSize(R.dimen.game_list_horizontal_space)) * 0.33333334);
    }

    public final void clearData() {
        this.deviceList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.deviceList.size();
    }

    @Nullable
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final int getLayoutType() {
        return layoutType;
    }

    public final boolean isSelectMode() {
        return selectMode;
    }

    @Nullable
    public final com.selrivel.mwbox.bean.game.DeviceLitBean getItem(int position) {
        // Returns null only for an empty list; otherwise position must lie in 0..size-1, or
        // ArrayList.get throws.
        if (getItemCount() > 0) {
            return this.deviceList.get(position);
        }
        return null;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    /**
     * Maps the clicked seat view to its 1-based seat number, depending on the room size.
     */
    public final int getSeatIndex(@NotNull com.selrivel.mwbox.bean.game.DeviceLitBean item, @NotNull View view) {
        // i stays 1 and is the fallback for any view not listed and for room sizes other than 3, 4
        // and 8.
        int id;
        int i = 1;
        // Eight-seat rooms map Md, Rd, Wd, be, ge, le, qe and ve to seats 1 to 8 in that order; Md
        // itself falls through to the final return of 1.
        if (item.roomUserNum == 8) {
            int viewId = view.getId();
            if (viewId != R.id.Md) {
                if (viewId == R.id.Rd) {
                    return 2;
                }
                if (viewId == R.id.Wd) {
                    return 3;
                }
                if (viewId == R.id.be) {
                    return 4;
                }
                if (viewId == R.id.ge) {
                    return 5;
                }
                if (viewId == R.id.le) {
                    return 6;
                }
                if (viewId == R.id.qe) {
                    return 7;
                }
                if (viewId == R.id.ve) {
                    return 8;
                }
            }
        } else {
            // Four-seat rooms use the first four of those ids, Md through be, as seats 1 to 4.
            if (item.roomUserNum == 4) {
                int viewId = view.getId();
                if (viewId != R.id.Md) {
                    if (viewId == R.id.Rd) {
                        return 2;
                    }
                    if (viewId == R.id.Wd) {
                        return 3;
                    }
                    if (viewId == R.id.be) {
                        return 4;
                    }
                }
                return 1;
            }
            // Three-seat rooms skip Wd: Md is 1, Rd is 2 and be is 3, so the same be view means
            // seat 3 here but seat 4 in a four- or eight-seat room. An unlisted id returns 1.
            if (item.roomUserNum == 3 && (id = view.getId()) != R.id.Md) {
                if (id == R.id.Rd) {
                    return 2;
                }
                if (id == R.id.be) {
                    return 3;
                }
                return i;
            }
        }
        return i;
    }

    @Override
    public void onBindViewHolder(@NotNull GameNewViewHolder holder, int position) {
        com.selrivel.mwbox.bean.game.DeviceLitBean item = getItem(position);
        // A null item only comes from an empty list, and then the holder gets no listeners.
        // Otherwise all eight seat layouts get a listener whatever roomUserNum is.
        if (item != null) {
            holder.bindItem(item);
            ConstraintLayout one1StateRoot = holder.getBinding().game1Layout;
            holder.setClickListener(one1StateRoot);
            ConstraintLayout one2StateRoot = holder.getBinding().game2Layout;
            holder.setClickListener(one2StateRoot);
            ConstraintLayout one3StateRoot = holder.getBinding().game3Layout;
            holder.setClickListener(one3StateRoot);
            ConstraintLayout one4StateRoot = holder.getBinding().game4Layout;
            holder.setClickListener(one4StateRoot);
            ConstraintLayout one5StateRoot = holder.getBinding().game5Layout;
            holder.setClickListener(one5StateRoot);
            ConstraintLayout one6StateRoot = holder.getBinding().game6Layout;
            holder.setClickListener(one6StateRoot);
            ConstraintLayout one7StateRoot = holder.getBinding().game7Layout;
            holder.setClickListener(one7StateRoot);
            ConstraintLayout one8StateRoot = holder.getBinding().game8Layout;
            holder.setClickListener(one8StateRoot);
            ConstraintLayout twoMainRoot = holder.getBinding().secondAvatarLayout;
            holder.setClickListener(twoMainRoot);
            // The cards (Ke, Cn) open the room's level dialog (onGameDeviceClick).
            holder.setClickListener(holder.getBinding().firstLinear1);
            holder.setClickListener(holder.getBinding().secondLinear);
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void notifyDataChanged(boolean refresh, @Nullable List<? extends com.selrivel.mwbox.bean.game.DeviceLitBean> list) {
        // The elements are copied into deviceList, so later changes to the caller's list do not
        // show until the next call. A null or empty list leaves the adapter empty, and every
        // visible row is rebound.
        this.deviceList.clear();
        if (list != null && !list.isEmpty()) {
            this.deviceList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public GameNewViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        OnGameClickListener onGameClickListener = this.gameClickListener;
        int itemWidth = this.itemWidth;
        // The item is inflated with attachToRoot false, since RecyclerView attaches holder views
        // itself.
        ItemGameListNewBinding binding = ItemGameListNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GameNewViewHolder(this, onGameClickListener, itemWidth, binding);
    }

    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Called with the position, the clicked view and this adapter, from which getItem and
     * getSeatIndex can resolve the room and the seat.
     */
    public interface OnGameClickListener {
        void onGameClick(int i, @NotNull View view, @NotNull GameNewAdapter gameNewAdapter);
    }

    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    public final void setOnGameClickListener(@Nullable OnGameClickListener onGameClickListener) {
        this.gameClickListener = onGameClickListener;
    }

    public final void setRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
