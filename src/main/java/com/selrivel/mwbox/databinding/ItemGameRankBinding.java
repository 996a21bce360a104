/*
 * Gives typed access to a layout with a ConstraintLayout root holding two CircleImageView avatars,
 * two image views, five RefreshView children and a LinearLayout. Both inflate overloads end in
 * bind, which resolves the children one id at a time and stops at the first one missing, so the
 * exception names one id even when several are absent. contentLayout is not looked up by id: bind
 * fills it from the root, so it and rootView are the same object.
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
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemGameRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarFirst;

  /**
   * Always the same object as rootView, since bind assigns it from the cast root rather than from
   * a child lookup; changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final CircleImageView avatarSecond;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final RefreshView refreshFirst;

  @NonNull
  public final RefreshView refreshSecond;

  @NonNull
  public final RefreshView refreshThird;

  @NonNull
  public final RefreshView refreshFourth;

  @NonNull
  public final RefreshView refreshFifth;

  @NonNull
  public final LinearLayout listLayout;

  public ItemGameRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarFirst, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView imageFirst, @NonNull CircleImageView avatarSecond,
      @NonNull AppCompatImageView imageSecond, @NonNull RefreshView refreshFirst,
      @NonNull RefreshView refreshSecond, @NonNull RefreshView refreshThird,
      @NonNull RefreshView refreshFourth, @NonNull RefreshView refreshFifth,
      @NonNull LinearLayout listLayout) {
    this.rootView = rootView;
    this.avatarFirst = avatarFirst;
    this.contentLayout = contentLayout;
    this.imageFirst = imageFirst;
    this.avatarSecond = avatarSecond;
    this.imageSecond = imageSecond;
    this.refreshFirst = refreshFirst;
    this.refreshSecond = refreshSecond;
    this.refreshThird = refreshThird;
    this.refreshFourth = refreshFourth;
    this.refreshFifth = refreshFifth;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; parent only lends layout params, and addView attaches
    // it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.A3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a break leaves id holding the id that failed.
      // Example: if V1, p9 and F9 resolve but L9 does not, id equals R.id.L9 when the block is
      // left and the message carries that id's resource name.
      id = R.id.V1;
      CircleImageView avatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      // Cast without a lookup and without a null check; if the root is not a ConstraintLayout it
      // throws ClassCastException here, after avatarFirst was already found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.p9;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.F9;
      CircleImageView avatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.L9;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.pj;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      // fl and ul are also bound by ItemGameBtnVBinding; findChildViewById searches only below
      // this root, so views with these ids in other layouts are not matched.
      id = R.id.fl;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      id = R.id.ul;
      RefreshView refreshThird = ViewBindings.findChildViewById(rootView, id);
      if (refreshThird == null) {
        break missingId;
      }

      id = R.id.Zl;
      RefreshView refreshFourth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFourth == null) {
        break missingId;
      }

      id = R.id.hn;
      RefreshView refreshFifth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFifth == null) {
        break missingId;
      }

      id = R.id.vo;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      return new ItemGameRankBinding((ConstraintLayout) rootView, avatarFirst, contentLayout,
          imageFirst, avatarSecond, imageSecond, refreshFirst, refreshSecond, refreshThird,
          refreshFourth, refreshFifth, listLayout);
    }
    // getResourceName converts the numeric id into its full package:type/entry form so the message
    // names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
