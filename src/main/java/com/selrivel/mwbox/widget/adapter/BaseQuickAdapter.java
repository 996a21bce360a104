/*
 * Maps RecyclerView positions onto three bands: one header row holding all header views, then
 * either the data rows or a single empty row, then one footer row holding all footer views. The
 * header, footer and empty rows each reuse one long-lived container view, while data rows are
 * inflated from mLayoutResId into holders built by reflection from the subclass's VH type argument
 * and filled by convert. Row and child click listeners turn the holder's adapter position back
 * into a data index at click time. mContext comes from the RecyclerView or the parent view and
 * must be set before the resource helpers are used.
 */
package com.selrivel.mwbox.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, one layout per row. Subclasses fill a row in
 * {@link #convert(BaseViewHolder, Object)}. Optional header views sit above the rows, footer views
 * below them, and an empty view shows in place of the rows while the list is empty. Positions
 * handed to the click listeners and to {@link #getItem(int)} are data positions (headers not
 * counted).
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * getDefItemViewType must not return any of these three values, or a data row would be handled
     * as a header, footer or empty row.
     */
    public static final int HEADER_VIEW = 0x10000111;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    protected Context mContext;
    protected List<T> mData;
    protected final int mLayoutResId;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        // A list given here is used directly, not copied, so later appends also change the
        // caller's list.
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData.size();
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the rows with {@code list} when {@code refresh}, else appends it. */
    public void notifyDataChanged(boolean refresh, @Nullable List<T> list) {
        if (refresh) {
            // A refresh takes a copy, so later changes to the caller's list do not reach the
            // adapter; null clears the rows.
            List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
            mData = copy;
            notifyDataSetChanged();
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        int oldSize = mData.size();
        mData.addAll(list);
        // Going from no rows to some may also take away the empty row, which a range insert would
        // not describe, so a full refresh is used.
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            // Shifted past the header row: with headers present and 4 rows, appending 3 inserts at
            // adapter positions 5 to 7.
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, list.size());
        }
    }

    /** Removes the row at the data position. */
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        // Losing the last row may bring the empty row in, which a single removal notice would not
        // describe.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        // Rebinds the rows that moved up. Example: a header row and five data rows, remove data 2:
        // adapter position 3 is removed and the 2 rows now at 3 and 4 are rebound.
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    // ---- header, footer, empty view ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            // All header views share one vertical LinearLayout, made with the first header's
            // context and taking one adapter position.
            mHeaderLayout = newStripe(header);
        }
        // A view can have only one parent, so it leaves any previous one first.
        detach(header);
        mHeaderLayout.addView(header);
        // Only the first header adds a row; later headers grow the existing stripe without any
        // notice.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newStripe(footer);
        }
        detach(footer);
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            // Counted after the footer was added, so getItemCount() - 1 is the new last position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is kept; a new one replaces the previous.
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        // With data present the empty row is not shown, so RecyclerView has nothing to update.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        // 0 or 1: the stripe is one row however many views it holds, and an emptied stripe counts
        // as none.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private static LinearLayout newStripe(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Example: 2 header views, 3 items and a footer give 1 + 3 + 1 = 5; no items with an empty
        // view set give 1 + 1 + 1.
        int rows = showsEmptyView() ? 1 : mData.size();
        return getHeaderLayoutCount() + rows + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (showsEmptyView()) {
            // Only the footer can follow the empty row.
            return index == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return FOOTER_VIEW;
    }

    /** View type of a data row; subclasses with several row kinds override it. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        // Header, footer and empty types always get the same single container, so every holder of
        // such a type shares that view.
        switch (viewType) {
            case HEADER_VIEW:
                view = mHeaderLayout;
                break;
            case FOOTER_VIEW:
                view = mFooterLayout;
                break;
            case EMPTY_VIEW:
                view = mEmptyLayout;
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                break;
        }
        // The container may still sit in the RecyclerView under an older holder of the same type;
        // detaching it lets the new holder take it.
        detach(view);
        VH holder = createBaseViewHolder(view);
        holder.adapter = this;
        // Only data rows get the row click and long-click listeners.
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW) {
            bindItemClicks(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        // Adapter position minus the header row gives the data index.
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        // as the library does: in a grid, the header, footer and empty rows take the full width
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            // Only the default lookup is replaced, so a lookup set earlier is kept; a
            // GridLayoutManager set after the adapter attaches gets no full-width rows from here.
            if (grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Makes the row's holder: an instance of the holder class named as VH (an inner class gets
     * this adapter as its outer instance), or a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // Example: for class A extends BaseQuickAdapter<Item, A.Holder> the search finds A.Holder.
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                // A non-static inner holder's constructor takes the enclosing instance first,
                // passed here as this adapter.
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> c = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    c.setAccessible(true);
                    return (VH) c.newInstance(this, view);
                }
                Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (VH) c.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // A holder class without a (View) constructor, or an inner one without (outer,
                // View), ends up here.
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> type) {
        // Walks from the runtime class up toward BaseQuickAdapter, taking the first BaseViewHolder
        // subtype among the generic superclass's type arguments; a type variable is neither a
        // Class nor a ParameterizedType, so it is skipped and the search moves to the next
        // superclass.
        while (type != null && type != BaseQuickAdapter.class) {
            Type sup = type.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) sup).getActualTypeArguments()) {
                    Class<?> raw = arg instanceof Class ? (Class<?>) arg
                            : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    // ---- clicks ----

    private void bindItemClicks(VH holder) {
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so the index follows rows moved since binding; a holder no
            // longer in the adapter gives a negative value and is ignored.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            // Returns false when no listener is set, so the long press is not consumed.
            return mOnItemLongClickListener != null && position >= 0 && position < mData.size()
                    && mOnItemLongClickListener.onItemLongClick(this, v, position);
        });
    }

    /**
     * Called from BaseViewHolder's child click listeners.
     */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (mOnItemChildClickListener != null && position >= 0 && position < mData.size()) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- resource helpers for subclasses ----

    protected int getMrColor(@ColorRes int colorRes) {
        // mContext is set only once the adapter attaches or creates a holder, so these helpers
        // need that first.
        return ContextCompat.getColor(mContext, colorRes);
    }

    protected String getMrString(@StringRes int stringRes) {
        return mContext.getString(stringRes);
    }

    protected int getMrDPS(@DimenRes int dimenRes) {
        return mContext.getResources().getDimensionPixelSize(dimenRes);
    }
}
