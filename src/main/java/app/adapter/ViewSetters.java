/*
 * Groups two fluent setter contracts that declare the same methods, one bound to EasyRVHolder
 * subtypes and one to ItemViewHolder subtypes. Nearly every setter addresses a child view by its
 * id resource and returns the holder type VH, so several calls can be chained on one holder. Only
 * setTypefaceStyle takes no view id. The interfaces hold no state, and an implementing class must
 * supply every method, since none has a default body.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.selrivel.mwbox.widget.img.easyadapter.recyclerview.EasyRVHolder;

import app.holder.ItemViewHolder;

public interface ViewSetters {

    /**
     * Setter contract whose return type is bounded to EasyRVHolder, so chained calls keep the
     * caller's concrete holder subtype instead of widening it.
     */
    interface HolderSetter<VH extends EasyRVHolder> {

        VH setText(@IdRes int viewId, String value);

        VH setTextResource(@IdRes int viewId, @StringRes int stringId);

        VH setMaxLines(@IdRes int viewId, int maxLines);

        VH setHint(@IdRes int viewId, String value);

        VH setTextSize(@IdRes int viewId, float size);

        VH setTypeface(@IdRes int viewId, Typeface tf);

        VH setTextColor(@IdRes int viewId, @ColorInt int color);

        VH setTextColorResource(@IdRes int viewId, @ColorRes int colorResourceId);

        /**
         * Unlike its siblings this takes no view id, and styles is a varargs array that callers
         * may leave empty.
         */
        VH setTypefaceStyle(Typeface typeface, int... styles);

        VH setImageResource(@IdRes int viewId, @DrawableRes int imageResource);

        VH setImageDrawable(@IdRes int viewId, Drawable drawable);

        VH setImageBitmap(@IdRes int viewId, Bitmap bitmap);

        VH setBackgroundResource(@IdRes int viewId, @DrawableRes int backgroundRes);

        VH setOnClickListener(@IdRes int viewId, View.OnClickListener listener);

        VH setTag(@IdRes int viewId, Object tag);

        /**
         * The key is marked as an id resource, matching View.setTag(int, Object), which only
         * accepts an application resource id as its key.
         */
        VH setTagForKey(@IdRes int viewId, @IdRes int key, Object tag);

        /**
         * Visibility is a plain int here, so nothing in the contract restricts it to View.VISIBLE,
         * View.INVISIBLE or View.GONE.
         */
        VH setVisibility(@IdRes int viewId, int visibility);

        VH setChecked(@IdRes int viewId, boolean value);

        VH setEnabled(@IdRes int viewId, boolean value);
    }

    /**
     * Declares the same methods as HolderSetter, but VH is bounded to ItemViewHolder, so both
     * holder families share one setter vocabulary.
     */
    interface ViewHolderSetter<VH extends ItemViewHolder> {

        VH setText(@IdRes int viewId, String value);

        VH setTextResource(@IdRes int viewId, @StringRes int stringId);

        VH setMaxLines(@IdRes int viewId, int maxLines);

        VH setHint(@IdRes int viewId, String value);

        VH setTextSize(@IdRes int viewId, float size);

        VH setTypeface(@IdRes int viewId, Typeface tf);

        VH setTextColor(@IdRes int viewId, @ColorInt int color);

        VH setTextColorResource(@IdRes int viewId, @ColorRes int colorResourceId);

        VH setTypefaceStyle(Typeface typeface, int... styles);

        VH setImageResource(@IdRes int viewId, @DrawableRes int imageResource);

        VH setImageDrawable(@IdRes int viewId, Drawable drawable);

        VH setImageBitmap(@IdRes int viewId, Bitmap bitmap);

        VH setBackgroundResource(@IdRes int viewId, @DrawableRes int backgroundRes);

        VH setOnClickListener(@IdRes int viewId, View.OnClickListener listener);

        VH setTag(@IdRes int viewId, Object tag);

        VH setTagForKey(@IdRes int viewId, @IdRes int key, Object tag);

        VH setVisibility(@IdRes int viewId, int visibility);

        VH setChecked(@IdRes int viewId, boolean value);

        VH setEnabled(@IdRes int viewId, boolean value);
    }
}
