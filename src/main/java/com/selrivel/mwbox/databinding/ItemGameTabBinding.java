/*
 * Wraps the layout R.layout.L3, whose root is a LinearLayout, so callers get typed references to
 * three rows: top, middle and bottom, each made of an image, a LinearLayout and a RefreshView.
 * Callers either inflate, which builds the view tree and hands it to bind, or call bind directly
 * on a tree inflated elsewhere. bind looks up each child by id and throws if any is absent, so a
 * binding returned by bind holds non-null references to all nine children. The fields are final
 * and set only in the constructor.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemGameTabBinding implements ViewBinding {
  /**
   * This is the root the layout inflates to; bind casts it to LinearLayout, so a root of another
   * type throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RefreshView topRefresh;

  @NonNull
  public final AppCompatImageView middleImage;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final RefreshView middleRefresh;

  @NonNull
  public final AppCompatImageView bottomImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RefreshView bottomRefresh;

  /**
   * Stores the views as given without checking them; only the path through bind guarantees that
   * none is null.
   */
  public ItemGameTabBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView topImage,
      @NonNull LinearLayout topLayout, @NonNull RefreshView topRefresh,
      @NonNull AppCompatImageView middleImage, @NonNull LinearLayout middleLayout,
      @NonNull RefreshView middleRefresh, @NonNull AppCompatImageView bottomImage,
      @NonNull LinearLayout bottomLayout, @NonNull RefreshView bottomRefresh) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.topLayout = topLayout;
    this.topRefresh = topRefresh;
    this.middleImage = middleImage;
    this.middleLayout = middleLayout;
    this.middleRefresh = middleRefresh;
    this.bottomImage = bottomImage;
    this.bottomLayout = bottomLayout;
    this.bottomRefresh = bottomRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ItemGameTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here; the add happens below, and the same root is then bound. A true attachToParent
    // requires a non-null parent, since it is dereferenced.
    View root = inflater.inflate(R.layout.L3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTabBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and breaks out of the
    // block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.xe;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ye;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ze;
      RefreshView topRefresh = ViewBindings.findChildViewById(rootView, id);
      if (topRefresh == null) {
        break missingId;
      }

      id = R.id.qi;
      AppCompatImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.ri;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.si;
      RefreshView middleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (middleRefresh == null) {
        break missingId;
      }

      id = R.id.Sn;
      AppCompatImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.Tn;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.Un;
      RefreshView bottomRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bottomRefresh == null) {
        break missingId;
      }

      return new ItemGameTabBinding((LinearLayout) rootView, topImage, topLayout, topRefresh,
          middleImage, middleLayout, middleRefresh, bottomImage, bottomLayout, bottomRefresh);
    }
    // Reached only by a break. For example, if the top row is found but middleImage is not, id
    // holds R.id.qi and getResourceName turns it into that view's resource name for the message.
    // Lookups run in field order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
