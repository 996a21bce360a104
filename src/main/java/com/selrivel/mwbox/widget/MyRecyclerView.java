/*
 * Recycler view that keeps a running sum of horizontal scroll deltas once trackHorizontalOffset
 * adds its listener; the sum starts at 0 and is read back with getHorizontalOffset.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    private int horizontalOffset;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the given horizontal scroll offset.
     */
    public static void setHorizontalOffset(MyRecyclerView recyclerView, int offset) {
        // Overwrites the stored offset; the scroll listener builds on whatever value is set here.
        recyclerView.horizontalOffset = offset;
    }

    /**
     * Each call adds another listener, so calling it twice adds every dx twice. Example: scrolls
     * of 30 then -10 leave the offset at 20 after one call, and at 40 after two.
     */
    public void trackHorizontalOffset() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is the change in this scroll step, so it is added to the stored position.
                setHorizontalOffset(MyRecyclerView.this, horizontalOffset + dx);
            }
        });
    }

    public int getHorizontalOffset() {
        return horizontalOffset;
    }
}
