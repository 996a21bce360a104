/*
 * Keeps an inflated banner page for RecyclerView reuse; it adds no state, and T only ties it to
 * the adapter's item type.
 */
package com.selrivel.mwbox.widget.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Holder of one banner page showing an item of type T. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
