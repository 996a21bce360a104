/*
 * Backs a three-column picture grid with a list of image URLs, where an empty string marks the add
 * cell, which is kept last while there is room. The activity feeds it initial URLs, newly uploaded
 * ones and removals. refreshImages and removeImage keep the list at no more than three cells.
 * convert draws a placeholder or the loaded picture for each cell, and getImagesString and
 * getNonEmptyItems read the URLs back without the add cell.
 */
package com.selrivel.mwbox.ui.community.edit;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ImageLoader;

public class EditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EditAdapter() {
        super(R.layout.Y2);
    }

    public void setImages(List<String> list) {
        refreshImages("", list);
    }

    public void addImage(String imageUrl) {
        refreshImages(imageUrl, null);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshImages(String imageUrl, List<String> images) {
        if (images != null && images.size() > 0) {
            if (images.size() < 3) images.add("");
            notifyDataChanged(true, images);
        } else if (TextUtils.isEmpty(imageUrl) || getDataSize() == 0) {
            List<String> list = new ArrayList<>();
            list.add("");
            notifyDataChanged(true, list);
        } else {
            getData().add(getDataSize() - 1, imageUrl);
            // Past three cells the last one is dropped, so the grid never grows past three, e.g.
            // ["a", "b", ""] becomes ["a", "b", url].
            if (getDataSize() > 3) {
                getData().remove(getDataSize() - 1);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String imageUrl) {
        ImageView imageView = baseViewHolder.getView(R.id.Q8);
        // The add cell hides its delete view with INVISIBLE rather than GONE, so the view keeps
        // its space in the layout.
        if (TextUtils.isEmpty(imageUrl)) {
            baseViewHolder.getView(R.id.z8).setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(imageView, R.drawable.h2);
        } else {
            baseViewHolder.getView(R.id.z8).setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(imageView, imageUrl, R.drawable.J5, R.drawable.J5);
        }
        // Registers the delete view so that taps on it reach the item-child click listener.
        baseViewHolder.addOnClickListener(R.id.z8);
    }

    // 提取所有不为空的数据项
    public List<String> getNonEmptyItems() {
        List<String> nonEmptyItems = new ArrayList<>();
        for (String item : getData()) {
            if (!TextUtils.isEmpty(item)) {
                nonEmptyItems.add(item);
            }
        }
        return nonEmptyItems;
    }

    public String getImagesString() {
        // Joins the non-empty URLs with commas and no trailing separator, e.g. ["a", "b", ""]
        // gives "a,b"; with no data the result is "".
        if (getDataSize() > 0) {
            StringBuilder imagesUrl = new StringBuilder();
            for (String url : getData()) {
                if (!TextUtils.isEmpty(url)) {
                    if (imagesUrl.length() > 0) imagesUrl.append(",");
                    imagesUrl.append(url);
                }
            }
            return imagesUrl.toString();
        }
        return "";
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeImage(String imageUrl) {
        // When the last cell is a URL the grid is full, so an add cell is appended first; e.g.
        // removing "b" from ["a", "b", "c"] leaves ["a", "c", ""]. This needs at least one cell to
        // be present.
        if (!TextUtils.isEmpty(getData().get(getDataSize() - 1))) {
            getData().add("");
        }

        Iterator<String> iterator = getData().iterator();
        while (iterator.hasNext()) {
            // Only the first matching cell is removed, so duplicate URLs are removed one at a
            // time.
            if (TextUtils.equals(iterator.next(), imageUrl)) {
                iterator.remove();
                break;
            }
        }

        notifyDataSetChanged();
    }
}
