/*
 * Gives typed access to the views of the R.layout.E4 item: a ConstraintLayout root with a
 * CircleImageView, an AppCompatImageView and six RefreshView children. bind looks up the same ids,
 * in the same order, into the same fields as ItemTeamUserJoinBinding. The two bindings differ only
 * in the layout that inflate loads. Each inflate path ends in bind, which returns a fully
 * populated binding or throws with the resource name of the first child it could not find.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemTeamUserJoinSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RefreshView refreshViewFive;

  @NonNull
  public final RefreshView refreshViewFour;

  @NonNull
  public final RefreshView refreshViewOne;

  @NonNull
  public final RefreshView refreshViewSix;

  @NonNull
  public final RefreshView refreshViewThree;

  @NonNull
  public final RefreshView refreshViewTwo;

  public ItemTeamUserJoinSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull AppCompatImageView imageView,
      @NonNull RefreshView refreshViewFive, @NonNull RefreshView refreshViewFour,
      @NonNull RefreshView refreshViewOne, @NonNull RefreshView refreshViewSix,
      @NonNull RefreshView refreshViewThree, @NonNull RefreshView refreshViewTwo) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.refreshViewFive = refreshViewFive;
    this.refreshViewFour = refreshViewFour;
    this.refreshViewOne = refreshViewOne;
    this.refreshViewSix = refreshViewSix;
    this.refreshViewThree = refreshViewThree;
    this.refreshViewTwo = refreshViewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamUserJoinSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming exactly the view that
      // returned null. Later lookups are skipped once one fails.
      id = R.id.V1;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.q9;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Qi;
      // The field names do not follow the ids: refreshViewFive takes R.id.Qi, refreshViewFour
      // takes R.id.fl, and refreshViewOne takes R.id.cm. Go by the id when you change which layout
      // view feeds which field.
      RefreshView refreshViewFive = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFive == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView refreshViewFour = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFour == null) {
        break missingId;
      }

      id = R.id.cm;
      RefreshView refreshViewOne = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewOne == null) {
        break missingId;
      }

      id = R.id.km;
      RefreshView refreshViewSix = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSix == null) {
        break missingId;
      }

      id = R.id.Rm;
      RefreshView refreshViewThree = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewThree == null) {
        break missingId;
      }

      id = R.id.Sm;
      RefreshView refreshViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewTwo == null) {
        break missingId;
      }

      // The cast requires the root of R.layout.E4 to be a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than the missing-view exception.
      return new ItemTeamUserJoinSmallBinding((ConstraintLayout) rootView, avatarView, imageView,
          refreshViewFive, refreshViewFour, refreshViewOne, refreshViewSix, refreshViewThree,
          refreshViewTwo);
    }
    // Reached only when a lookup returned null. The thrown NullPointerException carries the
    // resource name, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTeamUserJoinSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamUserJoinSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation so that parent only shapes layout params. A
    // true attachToParent therefore needs a non-null parent, and the root is already attached when
    // bind runs.
    View root = inflater.inflate(R.layout.E4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
