/*
 * Holds the four RefreshView children of a LinearLayout-rooted layout as final fields. inflate
 * inflates the layout and passes the root to bind. bind resolves the children in order and
 * constructs the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogTeamOutCloseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshView firstRefresh;

  @NonNull
  public final RefreshView fourthRefresh;

  @NonNull
  public final RefreshView secondRefresh;

  @NonNull
  public final RefreshView thirdRefresh;

  /**
   * Parameters follow bind's lookup order, but the fields are declared with fourthRefresh second,
   * so positional callers must follow this signature.
   */
  public DialogTeamOutCloseBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshView firstRefresh, @NonNull RefreshView secondRefresh,
      @NonNull RefreshView thirdRefresh, @NonNull RefreshView fourthRefresh) {
    this.rootView = rootView;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
    this.thirdRefresh = thirdRefresh;
    this.fourthRefresh = fourthRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamOutCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamOutCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.I1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamOutCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first absent child, so no later id is checked once one fails.
      id = R.id.Nk;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.Jl;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.om;
      RefreshView thirdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefresh == null) {
        break missingId;
      }

      id = R.id.Vm;
      RefreshView fourthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fourthRefresh == null) {
        break missingId;
      }

      return new DialogTeamOutCloseBinding((LinearLayout) rootView, firstRefresh, secondRefresh,
          thirdRefresh, fourthRefresh);
    }
    // getResourceName maps the failed id back to its package:type/name string. For example, if
    // thirdRefresh is missing, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
