/*
 * Binds a dialog layout, R.layout.X0, whose root is a NestedScrollView, to four RefreshViews and a
 * LinearLayout found by ID. inflate creates the tree and calls bind. bind checks Q4 and R4, takes
 * the root itself as the inner scroll view, then checks X4, Z4 and a5, throwing on the first
 * missing ID. rootScroll and innerScroll end up referring to one and the same view.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogLiveSendDepositItemBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootScroll;

  @NonNull
  public final RefreshView refreshA;

  @NonNull
  public final RefreshView refreshB;

  /**
   * Holds the same object as rootScroll, since bind passes the cast root for both.
   */
  @NonNull
  public final NestedScrollView innerScroll;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RefreshView refreshC;

  @NonNull
  public final RefreshView refreshD;

  public DialogLiveSendDepositItemBinding(@NonNull NestedScrollView rootScroll,
      @NonNull RefreshView refreshA, @NonNull RefreshView refreshB,
      @NonNull NestedScrollView innerScroll, @NonNull LinearLayout contentLayout,
      @NonNull RefreshView refreshC, @NonNull RefreshView refreshD) {
    this.rootScroll = rootScroll;
    this.refreshA = refreshA;
    this.refreshB = refreshB;
    this.innerScroll = innerScroll;
    this.contentLayout = contentLayout;
    this.refreshC = refreshC;
    this.refreshD = refreshD;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static DialogLiveSendDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSendDepositItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root; a non-null parent only
    // supplies its layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSendDepositItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // If Q4 and R4 are found but X4 is not, id is R.id.X4 at the break, and that name appears in
    // the message.
    missingId: {
      id = R.id.Q4;
      RefreshView refreshA = ViewBindings.findChildViewById(rootView, id);
      if (refreshA == null) {
        break missingId;
      }

      id = R.id.R4;
      RefreshView refreshB = ViewBindings.findChildViewById(rootView, id);
      if (refreshB == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot trigger a break. A root of
      // another type throws ClassCastException here, after Q4 and R4 are found and before X4 is
      // checked.
      NestedScrollView innerScroll = (NestedScrollView) rootView;

      id = R.id.X4;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Z4;
      RefreshView refreshC = ViewBindings.findChildViewById(rootView, id);
      if (refreshC == null) {
        break missingId;
      }

      id = R.id.a5;
      RefreshView refreshD = ViewBindings.findChildViewById(rootView, id);
      if (refreshD == null) {
        break missingId;
      }

      // The root, already cast, fills both the rootScroll and the innerScroll parameters.
      return new DialogLiveSendDepositItemBinding((NestedScrollView) rootView, refreshA, refreshB,
          innerScroll, contentLayout, refreshC, refreshD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
