/*
 * Adapter over the list of uploaded image paths. Each row loads its path into an image view and
 * registers a child click that the activity handles by removing that row. joinPaths and removePath
 * read and edit the same data list that the rows display.
 */
package com.selrivel.mwbox.ui.user.feedback;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

import app.util.ImageLoader;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.a3);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = (ImageView) helper.getView(R.id.Q8);
        ImageLoader.loadUrl(imageView, item, R.drawable.J5, R.drawable.J5);
        helper.addOnClickListener(R.id.z8);
    }

    /**
     * Commas are placed only between entries. For example, ["a","b"] gives "a,b", and an empty
     * list gives "".
     */
    public String joinPaths() {
        if (getDataSize() > 0) {
            final StringBuilder builder = new StringBuilder();
            List<String> datas = getData();
            for (String data : datas) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(data);
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Removes only the first entry equal to path, compared with the null-safe TextUtils.equals.
     * Later duplicates stay in the list.
     */
    public void removePath(String path) {
        List<String> datas = getData();
        Iterator<String> iterator = datas.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.equals(next, path)) {
                iterator.remove();
                break;
            }
        }
    }
}
