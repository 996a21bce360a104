/*
 * Binds a ConstraintLayout-rooted dialog layout, R.layout.U0, to seven descendant views: three
 * images, a LinearLayout and three RefreshViews. inflate creates the tree and delegates to bind,
 * which resolves the IDs T2, W2, f3, g3, p8, qf and rf in that order. The first missing ID stops
 * binding with a NullPointerException that names it. Otherwise the views are passed to the
 * constructor in a fixed positional order.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogLiveNwUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageA;

  /**
   * Found by ID like the other children, so it may sit anywhere under the root, not only as a
   * direct child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RefreshView refreshA;

  @NonNull
  public final RefreshView refreshB;

  @NonNull
  public final AppCompatImageView imageB;

  @NonNull
  public final AppCompatImageView imageC;

  @NonNull
  public final RefreshView refreshC;

  /**
   * Parameter order must match the call in bind, because the three images share a type, as do the
   * three RefreshViews, and a swap would still compile.
   */
  public DialogLiveNwUserBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imageA, @NonNull LinearLayout contentLayout,
      @NonNull RefreshView refreshA, @NonNull RefreshView refreshB,
      @NonNull AppCompatImageView imageB, @NonNull AppCompatImageView imageC,
      @NonNull RefreshView refreshC) {
    this.rootLayout = rootLayout;
    this.imageA = imageA;
    this.contentLayout = contentLayout;
    this.refreshA = refreshA;
    this.refreshB = refreshB;
    this.imageB = imageB;
    this.imageC = imageC;
    this.refreshC = refreshC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLiveNwUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveNwUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root itself; parent must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.U0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveNwUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Each break leaves id holding the ID just tried: if T2, W2 and f3 resolve but g3 does not,
    // the message names the resource for R.id.g3.
    missingId: {
      id = R.id.T2;
      AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.W2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.f3;
      RefreshView refreshA = ViewBindings.findChildViewById(rootView, id);
      if (refreshA == null) {
        break missingId;
      }

      id = R.id.g3;
      RefreshView refreshB = ViewBindings.findChildViewById(rootView, id);
      if (refreshB == null) {
        break missingId;
      }

      id = R.id.p8;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.qf;
      AppCompatImageView imageC = ViewBindings.findChildViewById(rootView, id);
      if (imageC == null) {
        break missingId;
      }

      id = R.id.rf;
      RefreshView refreshC = ViewBindings.findChildViewById(rootView, id);
      if (refreshC == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast, so it must be a
      // ConstraintLayout.
      return new DialogLiveNwUserBinding((ConstraintLayout) rootView, imageA, contentLayout,
          refreshA, refreshB, imageB, imageC, refreshC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
