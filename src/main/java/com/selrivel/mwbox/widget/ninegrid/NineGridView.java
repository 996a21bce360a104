/*
 * Lays out picture cells in rows of three across the view's width. setAdapter makes one cell per
 * url, up to MAX_COUNT, and each tap calls the adapter with the cell's index and the url list.
 * loadImages asks the ImageLoader to fill each cell and runs when either the adapter or the loader
 * is set, so the two can be set in any order. onMeasure and onLayout share cellSize, so the
 * measured cells match the placed ones.
 */
package com.selrivel.mwbox.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

/**
 * Up to nine pictures in a grid of three columns (a single picture takes two thirds of the
 * width), square cells with a small gap. Pictures are loaded through the set {@link ImageLoader};
 * a tap goes to the adapter.
 */
public class NineGridView extends ViewGroup {

    public static final int MAX_COUNT = 9;
    public static final int COLUMNS = 3;

    public interface ImageLoader {
        void onDisplayImage(Context context, AppCompatImageView imageView, String url);
    }

    private NineGridViewAdapter adapter;
    private ImageLoader imageLoader;
    private final int gap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        loadImages();
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<String> urls = adapter.getImageUrls();
        // Urls past the ninth get no cell, though the tap handler still receives the full list.
        int count = Math.min(urls.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            AppCompatImageView cell = new AppCompatImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            // index is copied into a final local so each cell reports its own position.
            cell.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, urls));
            addView(cell);
        }
        loadImages();
        requestLayout();
    }

    private void loadImages() {
        if (adapter == null || imageLoader == null) {
            return;
        }
        List<String> urls = adapter.getImageUrls();
        // Loads by child index, which matches the url index because cells were added in list
        // order.
        for (int i = 0; i < getChildCount(); i++) {
            imageLoader.onDisplayImage(getContext(), (AppCompatImageView) getChildAt(i), urls.get(i));
        }
    }

    private int cellSize(int width) {
        int count = getChildCount();
        int inner = width - getPaddingLeft() - getPaddingRight();
        if (count == 1) {
            // A single picture is one cell two thirds of the inner width, for example 200px of
            // 300px.
            return inner * 2 / 3;
        }
        // Three cells share what the two gaps leave: 300px with 8px gaps gives (300 - 16) / 3 =
        // 94px.
        return (inner - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With no cells the grid takes no height.
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rounds up to full rows: 5 pictures give (5 + 2) / 3 = 2 rows, so 2 * 94 + 8 = 196px plus
        // padding.
        int rows = count == 1 ? 1 : (count + COLUMNS - 1) / COLUMNS;
        int height = rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cell = cellSize(r - l);
        for (int i = 0; i < count; i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            View child = getChildAt(i);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
