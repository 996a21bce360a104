/*
 * Gives typed access to the views of a layout whose LinearLayout root holds an image view and two
 * RefreshView children. Both inflate overloads end in bind, which can also take a view inflated
 * elsewhere. bind resolves the children by id in a fixed order and returns a binding only when all
 * three are found; otherwise it throws, naming the first missing id.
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

public final class ItemGameBtnVBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RefreshView refreshViewFirst;

  @NonNull
  public final RefreshView refreshViewSecond;

  public ItemGameBtnVBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull RefreshView refreshViewFirst,
      @NonNull RefreshView refreshViewSecond) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.refreshViewFirst = refreshViewFirst;
    this.refreshViewSecond = refreshViewSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBtnVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBtnVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, so parent only supplies layout params;
    // when attachToParent is true the root is added afterwards with addView, and bind runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.e3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBtnVBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.Q8;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView refreshViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFirst == null) {
        break missingId;
      }

      id = R.id.ul;
      RefreshView refreshViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view's root is not a LinearLayout, and
      // it runs only after all three children were found.
      return new ItemGameBtnVBinding((LinearLayout) rootView, iconView, refreshViewFirst,
          refreshViewSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
