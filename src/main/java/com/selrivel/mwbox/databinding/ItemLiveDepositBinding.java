/*
 * Gives typed access to a layout with a ConstraintLayout root holding three image views, a
 * LinearLayout and three RefreshView children. Both inflate overloads end in bind, which resolves
 * the seven children in field order and builds the binding only when all are present. On the first
 * missing child bind stops, so the exception names that one id and later ids are not checked.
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

public final class ItemLiveDepositBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  /**
   * listLayout is found by id Rb below the root, unlike ItemGameRankBinding's contentLayout, which
   * is the root itself.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RefreshView refreshFirst;

  @NonNull
  public final RefreshView refreshSecond;

  @NonNull
  public final RefreshView refreshThird;

  public ItemLiveDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond,
      @NonNull AppCompatImageView iconThird, @NonNull LinearLayout listLayout,
      @NonNull RefreshView refreshFirst, @NonNull RefreshView refreshSecond,
      @NonNull RefreshView refreshThird) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.listLayout = listLayout;
    this.refreshFirst = refreshFirst;
    this.refreshSecond = refreshSecond;
    this.refreshThird = refreshThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater, so parent alone
    // just supplies layout params.
    View root = inflater.inflate(R.layout.T3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDepositBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Example: with e8, i8 and B8 found but Rb absent, the check after Rb breaks with id equal
      // to R.id.Rb, and pj, Vj and Ql are never looked up.
      id = R.id.e8;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.i8;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.B8;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.Rb;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // pj is shared with ItemGameRankBinding and ItemGiftAllSignBinding; the search is confined
      // to this root, so each binding gets the view from its own layout.
      id = R.id.pj;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      id = R.id.Vj;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      id = R.id.Ql;
      RefreshView refreshThird = ViewBindings.findChildViewById(rootView, id);
      if (refreshThird == null) {
        break missingId;
      }

      // The cast runs last and throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLiveDepositBinding((ConstraintLayout) rootView, iconFirst, iconSecond,
          iconThird, listLayout, refreshFirst, refreshSecond, refreshThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
