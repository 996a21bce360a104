/*
 * Wraps a view tree whose root is a ConstraintLayout and keeps direct references to two
 * RefreshView children found under it. Both inflate overloads end in bind, which looks the
 * children up by id and then calls the constructor, which only stores them.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemLotteryTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RefreshView refreshFirst;

  @NonNull
  public final RefreshView refreshSecond;

  public ItemLotteryTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshView refreshFirst, @NonNull RefreshView refreshSecond) {
    this.rootView = rootView;
    this.refreshFirst = refreshFirst;
    this.refreshSecond = refreshSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a non-null parent only supplies layout params. The
    // addView below does the attaching, so passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.am;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      id = R.id.sm;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemLotteryTipBinding((ConstraintLayout) rootView, refreshFirst, refreshSecond);
    }
    // This is reached only through a break, so id holds the lookup that returned null. If both
    // views are missing, only R.id.am is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
