/*
 * Holds typed references to the image views and the RecyclerView of a dialog layout whose root is
 * a ConstraintLayout. The inflate methods build the view hierarchy from a layout resource and pass
 * it to bind. bind looks up six children by id in a fixed order and builds the binding only if
 * every lookup succeeds. Callers then reach the root through getRoot and the children through the
 * final fields.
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

public final class DialogWelfareGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final AppCompatImageView bannerIcon;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final AppCompatImageView claimIcon;

  @NonNull
  public final AppCompatImageView infoIcon;

  public DialogWelfareGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView topIcon,
      @NonNull AppCompatImageView bannerIcon, @NonNull RecyclerView giftList,
      @NonNull AppCompatImageView claimIcon, @NonNull AppCompatImageView infoIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.topIcon = topIcon;
    this.bannerIcon = bannerIcon;
    this.giftList = giftList;
    this.claimIcon = claimIcon;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelfareGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelfareGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated view itself rather
    // than the parent. Passing the parent still lets its layout params apply to root.
    View root = inflater.inflate(R.layout.c2, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfareGiftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the resource id that was not found. For example, a null result for the banner lookup
    // leaves id at R.id.M4, and the exception message names that resource.
    missingId: {
      id = R.id.J4;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.K4;
      AppCompatImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.M4;
      AppCompatImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.O4;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.B8;
      AppCompatImageView claimIcon = ViewBindings.findChildViewById(rootView, id);
      if (claimIcon == null) {
        break missingId;
      }

      id = R.id.C8;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null. The cast needs the passed root
      // to be a ConstraintLayout; any other type throws ClassCastException.
      return new DialogWelfareGiftBinding((ConstraintLayout) rootView, closeIcon, topIcon,
          bannerIcon, giftList, claimIcon, infoIcon);
    }
    // getResourceName turns the integer id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
