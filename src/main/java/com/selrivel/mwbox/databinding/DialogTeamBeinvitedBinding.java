/*
 * Collects eight child views of a ConstraintLayout-rooted layout into final fields: a
 * CircleImageView, two AppCompatImageView icons and five RefreshView views. inflate inflates the
 * layout, optionally attaches it to a parent, and passes the root to bind. bind looks up the
 * children in a set order and builds the binding only if all eight are found. Otherwise it throws
 * a NullPointerException naming the first absent id. getRoot returns the root typed as
 * ConstraintLayout.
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

public final class DialogTeamBeinvitedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final RefreshView firstRefresh;

  @NonNull
  public final RefreshView fifthRefresh;

  @NonNull
  public final RefreshView fourthRefresh;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final RefreshView secondRefresh;

  @NonNull
  public final RefreshView thirdRefresh;

  /**
   * Parameter order is the avatar, both icons, then the five RefreshView views in lookup order.
   * This is not the order the fields are declared in, so positional callers must follow this
   * signature.
   */
  public DialogTeamBeinvitedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull RefreshView firstRefresh,
      @NonNull RefreshView secondRefresh, @NonNull RefreshView thirdRefresh,
      @NonNull RefreshView fourthRefresh, @NonNull RefreshView fifthRefresh) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
    this.thirdRefresh = thirdRefresh;
    this.fourthRefresh = fourthRefresh;
    this.fifthRefresh = fifthRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamBeinvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamBeinvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater only derives layout params from parent. The manual
    // addView when attachToParent is true needs parent to be non-null.
    View root = inflater.inflate(R.layout.F1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamBeinvitedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The avatar is checked first and the fifth RefreshView last. When several children are
      // missing, the message names the earliest one in this sequence.
      id = R.id.V1;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.p8;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.q9;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.Qi;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.cm;
      RefreshView thirdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefresh == null) {
        break missingId;
      }

      id = R.id.km;
      RefreshView fourthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fourthRefresh == null) {
        break missingId;
      }

      id = R.id.Sm;
      RefreshView fifthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fifthRefresh == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type throws ClassCastException, even
      // after every child lookup has succeeded.
      return new DialogTeamBeinvitedBinding((ConstraintLayout) rootView, avatar, firstIcon,
          secondIcon, firstRefresh, secondRefresh, thirdRefresh, fourthRefresh, fifthRefresh);
    }
    // id still holds the lookup that failed. For example, if only fourthRefresh is missing, seven
    // lookups run and the message names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
