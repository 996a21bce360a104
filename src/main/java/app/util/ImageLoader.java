/*
 * Every public method funnels into loadResource, loadBackground, loadGif, loadUrl or loadBitmap.
 * Java picks the int or the String overload of shared names such as load or loadImage by the
 * argument's type. Glide requests go through the private with, which unwraps the view's context to
 * its activity and returns null for a destroyed one; in that case the request is silently dropped.
 * Null views and views that can't show the image are ignored, except that a drawable id given to a
 * non-ImageView becomes its background.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Static Glide facade. The screens call the same few operations under many names:
 * a drawable/mipmap id into a view (loadResource, loadRes, load, setResource, ...), a URL with
 * placeholder and error ids (loadImage, loadUrl, load, loadAvatar, loadWithPlaceholder, ...), or
 * a URL alone. A view that is not an ImageView gets a drawable id as its background.
 */
public class ImageLoader {

    // ---- drawable / mipmap ids

    public static void loadResource(View view, @DrawableRes int resId) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            // Glide requests are tied to the view's lifecycle through with; a null manager means
            // the activity is gone and nothing is loaded.
            RequestManager manager = with(view);
            if (manager == null) {
                return;
            }
            manager.load(resId).into((ImageView) view);
        } else {
            // A view that can't hold an image gets the drawable as its background instead, which
            // works for any View.
            view.setBackgroundResource(resId);
        }
    }

    /**
     * The methods from here to loadResourceImage are plain aliases, so changing loadResource
     * changes them all.
     */
    public static void loadRes(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void load(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void loadImage(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void setResource(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void loadDrawable(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void setImage(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void setImageResource(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void loadImageRes(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void loadIcon(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void loadHeadWear(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void loadDrawableImage(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    public static void loadResourceImage(View view, @DrawableRes int resId) {
        loadResource(view, resId);
    }

    /**
     * The drawable as the view's background (also for image views).
     */
    public static void loadBackground(View view, @DrawableRes int resId) {
        // Unlike loadResource, this bypasses Glide and sets the background even on an ImageView,
        // leaving its image as it is.
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setViewBackground(View view, @DrawableRes int resId) {
        loadBackground(view, resId);
    }

    /**
     * An animated GIF drawable, played in the image view.
     */
    public static void loadGif(View view, @DrawableRes int resId) {
        if (!(view instanceof ImageView)) {
            // A non-image view gets the resource through loadResource, which sets it as its
            // background as a still drawable.
            loadResource(view, resId);
            return;
        }
        RequestManager manager = with(view);
        if (manager != null) {
            // asGif asks Glide for an animated GIF drawable rather than a static one.
            manager.asGif().load(resId).into((ImageView) view);
        }
    }

    // ---- URLs (the 2-argument names also take a URL)

    /**
     * The picture at the URL, showing placeholderId while it loads and errorId when it fails or
     * there is no URL (0 for none).
     */
    public static void loadUrl(View view, String url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        if (!(view instanceof ImageView)) {
            // Only ImageViews take URLs; any other view is left untouched, and so is an ImageView
            // whose activity is destroyed.
            return;
        }
        RequestManager manager = with(view);
        if (manager == null) {
            return;
        }
        // An empty URL is turned into a null model, so Glide shows the fallback drawable instead
        // of trying to load "".
        RequestBuilder<android.graphics.drawable.Drawable> request = manager.load(TextUtils.isEmpty(url) ? null : url);
        if (placeholderId != 0) {
            request = request.placeholder(placeholderId);
        }
        if (errorId != 0) {
            // The error id also serves as the fallback that Glide uses for a null model, so a
            // failed load and a missing URL show the same drawable.
            request = request.error(errorId).fallback(errorId);
        }
        request.into((ImageView) view);
    }

    public static void loadUrl(View view, String url) {
        // Zero for both ids means no placeholder, error or fallback drawable is set.
        loadUrl(view, url, 0, 0);
    }

    /**
     * From here down to loadSvga these are aliases of the 4-argument or 2-argument loadUrl.
     */
    public static void load(View view, String url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        loadUrl(view, url, placeholderId, errorId);
    }

    public static void loadImage(View view, String url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        loadUrl(view, url, placeholderId, errorId);
    }

    public static void loadAvatar(View view, String url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        loadUrl(view, url, placeholderId, errorId);
    }

    public static void loadWithPlaceholder(View view, String url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        loadUrl(view, url, placeholderId, errorId);
    }

    public static void loadUrlWithPlaceholder(View view, String url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        loadUrl(view, url, placeholderId, errorId);
    }

    public static void loadImageWithPlaceholder(View view, String url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        loadUrl(view, url, placeholderId, errorId);
    }

    public static void loadImageWithDefault(View view, String url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        loadUrl(view, url, placeholderId, errorId);
    }

    public static void loadAvatar(View view, String url) {
        loadUrl(view, url);
    }

    public static void displayImage(View view, String url) {
        loadUrl(view, url);
    }

    public static void display(View view, String url) {
        loadUrl(view, url);
    }

    public static void loadImage(View view, String url) {
        loadUrl(view, url);
    }

    public static void loadRes(View view, String url) {
        loadUrl(view, url);
    }

    public static void load(View view, String url) {
        loadUrl(view, url);
    }

    public static void loadResource(View view, String url) {
        loadUrl(view, url);
    }

    public static void setResource(View view, String url) {
        loadUrl(view, url);
    }

    public static void setImageResource(View view, String url) {
        loadUrl(view, url);
    }

    public static void loadIcon(View view, String url) {
        loadUrl(view, url);
    }

    public static void loadHeadWear(View view, String url) {
        loadUrl(view, url);
    }

    /**
     * The SVGA animation file at the URL, handed to the view's image loading.
     */
    public static void loadSvga(View view, String url) {
        loadUrl(view, url);
    }

    public static void loadBitmap(View view, Bitmap bitmap) {
        // A null bitmap clears the ImageView's image; other views are ignored.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    /**
     * Glide for the view, or null when its activity is already destroyed (Glide refuses those).
     */
    private static RequestManager with(View view) {
        Context context = view.getContext();
        // Walks the ContextWrapper chain down to an Activity, stopping at a null or
        // self-referencing base; a chain that ends in an application context leaves a
        // non-Activity, which skips the destroyed check.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        // Only an activity context can be destroyed; any other context goes straight to
        // Glide.with(view).
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        return Glide.with(view);
    }
}
