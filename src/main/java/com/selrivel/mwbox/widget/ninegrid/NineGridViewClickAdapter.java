/*
 * Starts PvActivity when a picture is tapped, passing every url and the tapped index.
 */
package com.selrivel.mwbox.widget.ninegrid;

import android.content.Context;
import android.content.Intent;

import com.selrivel.mwbox.widget.pv.PvActivity;

import java.util.ArrayList;
import java.util.List;

/** Opens the tapped picture, with the others to swipe through, in the image viewer. */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<String> imageUrls) {
        super(context, imageUrls);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView view, int index, List<String> urls) {
        Intent intent = new Intent(context, PvActivity.class);
        // Copied into an ArrayList because this extra needs that type; the keys are images and
        // index.
        intent.putStringArrayListExtra("images", new ArrayList<>(urls));
        intent.putExtra("index", index);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
