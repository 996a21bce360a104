/*
 * Holds the context and url list for a NineGridView and leaves the tap action to subclasses.
 */
package com.selrivel.mwbox.widget.ninegrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Image urls of a {@link NineGridView} and what a tap on one does. */
public abstract class NineGridViewAdapter {

    protected final Context context;
    protected final List<String> imageUrls;

    protected NineGridViewAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        // Null becomes an empty list; a given list is kept rather than copied, so the grid sees
        // later edits to it.
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    protected abstract void onImageItemClick(Context context, NineGridView view, int index, List<String> urls);
}
