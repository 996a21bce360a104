/*
 * Both inflate overloads end in bind, and bind also accepts a view inflated elsewhere; bind looks
 * up the two children in a fixed order and returns a binding only when both are found, otherwise
 * it throws naming the first missing id.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binds layout R.layout.item_lottery_receive_v (c4 is the home tab item's, ItemHomeGameTabBinding, with a FrameLayout root). The root is a LinearLayout with RefreshView children ul and tm, the
 * same ids used by R.layout.b4.
 */
public final class ItemLotteryReceiveVBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshView refreshFirst;

  @NonNull
  public final RefreshView refreshSecond;

  public ItemLotteryReceiveVBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshView refreshFirst, @NonNull RefreshView refreshSecond) {
    this.rootView = rootView;
    this.refreshFirst = refreshFirst;
    this.refreshSecond = refreshSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryReceiveVBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryReceiveVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params; the
    // root is added by addView afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lottery_receive_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryReceiveVBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ul;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      // tm is checked only after ul was found, so if both are missing the exception names ul.
      id = R.id.tm;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after both lookups
      // have succeeded.
      return new ItemLotteryReceiveVBinding((LinearLayout) rootView, refreshFirst, refreshSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
