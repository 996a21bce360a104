/*
 * Binds a ConstraintLayout-rooted dialog layout, R.layout.R0, to two images, a RecyclerView, a
 * LiveDateView and a RefreshView from the same tree. Callers either use inflate, which creates the
 * tree and then calls bind, or call bind on a tree they already hold. bind checks the five
 * children in the order e8, p8, og, Lj, Sm and throws at the first missing one, so a binding made
 * by bind holds only non-null views.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.LiveDateView;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogLiveDepositBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageA;

  @NonNull
  public final AppCompatImageView imageB;

  /**
   * Only stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LiveDateView dateView;

  @NonNull
  public final RefreshView refreshView;

  public DialogLiveDepositBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imageA, @NonNull AppCompatImageView imageB,
      @NonNull RecyclerView recyclerList, @NonNull LiveDateView dateView,
      @NonNull RefreshView refreshView) {
    this.rootLayout = rootLayout;
    this.imageA = imageA;
    this.imageB = imageB;
    this.recyclerList = recyclerList;
    this.dateView = dateView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLiveDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params, while attachToRoot false keeps the returned
    // view as the layout's root; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.R0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogLiveDepositBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A failed lookup leaves id at the failing ID: with e8 and p8 present but og absent, the break
    // happens with id equal to R.id.og.
    missingId: {
      id = R.id.e8;
      AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.p8;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.og;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.Lj;
      LiveDateView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.Sm;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // rootView is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new DialogLiveDepositBinding((ConstraintLayout) rootView, imageA, imageB, recyclerList,
          dateView, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
