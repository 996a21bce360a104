/*
 * Binds a list of plain strings to a BaseQuickAdapter list, writing each string into a single text
 * view of the row layout given to the superclass constructor.
 */
package com.selrivel.mwbox.dialog.community;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class CommunityVerifyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommunityVerifyAdapter() {
        super(R.layout.z2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String s) {
        holder.addTextNull(R.id.Dj, s);
    }
}
