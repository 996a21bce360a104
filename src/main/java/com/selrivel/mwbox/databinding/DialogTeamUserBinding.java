/*
 * Holds typed references to the views of the dialog_team_user layout, so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from
 * R.layout.dialog_team_user and pass its root to bind. bind looks up each required child by id. It
 * returns a filled binding, or throws with the name of the first missing id. bind can also be
 * called on a tree that is already inflated.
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
import com.selrivel.mwbox.widget.FixRefreshLayout;

/**
 * A view Binding object that is generated based on a layout xml file using ViewBinding.
 */
public final class DialogTeamUserBinding implements ViewBinding {
  /**
   * Same object as container: bind casts the root view and passes it into both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view in file: dialog_team_user.xml
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The One view with ID contentLayout in file: dialog_team_user.xml
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The One view with ID listImage in file: dialog_team_user.xml
   */
  @NonNull
  public final AppCompatImageView listImage;

  /**
   * The One view with ID firstImage in file: dialog_team_user.xml
   */
  @NonNull
  public final AppCompatImageView firstImage;

  /**
   * The One view with ID userRecyclerView in file: dialog_team_user.xml
   */
  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * The One view with ID refreshLayout in file: dialog_team_user.xml
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  public DialogTeamUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView listImage, @NonNull AppCompatImageView firstImage,
      @NonNull RecyclerView userRecyclerView, @NonNull FixRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.listImage = listImage;
    this.firstImage = firstImage;
    this.userRecyclerView = userRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so the inflater returns the
    // layout's own root rather than the parent, which bind needs. addView then does the attaching.
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_team_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first view, in lookup
    // order, that was not found.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.p8;
      AppCompatImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.d7;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.userRecyclerView;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      FixRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new DialogTeamUserBinding((ConstraintLayout) rootView, container, contentLayout,
          listImage, firstImage, userRecyclerView, refreshLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
