/*
 * Holds the four views of one visitor row, looked up once in the constructor so onBindViewHolder
 * can set them without searching again.
 */
package com.selrivel.mwbox.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;

public class VisitorHolder extends RecyclerView.ViewHolder {
    public CircleImageView avatarView;
    public RefreshView nameView;
    public AppCompatImageView rankIconView;
    public RefreshView rankView;

    public VisitorHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.V1);
        nameView = itemView.findViewById(R.id.fl);
        rankIconView = itemView.findViewById(R.id.c9);
        rankView = itemView.findViewById(R.id.Ok);
    }
}
