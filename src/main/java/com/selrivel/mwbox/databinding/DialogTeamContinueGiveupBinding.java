/*
 * Binds a LinearLayout-rooted layout with one TimeRefreshView and two RefreshView children to
 * final fields. inflate creates the view tree and passes the root to bind. bind finds the three
 * children in order and throws a NullPointerException naming the first missing id, so a returned
 * binding has all of its fields set.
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
import com.selrivel.mwbox.widget.TimeRefreshView;

public final class DialogTeamContinueGiveupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TimeRefreshView timeRefresh;

  @NonNull
  public final RefreshView firstRefresh;

  @NonNull
  public final RefreshView secondRefresh;

  /**
   * Arguments follow bind's order: the TimeRefreshView first, then the two RefreshView views.
   */
  public DialogTeamContinueGiveupBinding(@NonNull LinearLayout rootView,
      @NonNull TimeRefreshView timeRefresh, @NonNull RefreshView firstRefresh,
      @NonNull RefreshView secondRefresh) {
    this.rootView = rootView;
    this.timeRefresh = timeRefresh;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamContinueGiveupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamContinueGiveupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it. When attachToParent is true
    // the root is then added, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.G1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamContinueGiveupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The TimeRefreshView is resolved first. If its id holds a view of another class, the
      // assignment throws ClassCastException instead of reaching the break.
      id = R.id.Ej;
      TimeRefreshView timeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (timeRefresh == null) {
        break missingId;
      }

      id = R.id.Il;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.Vm;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      return new DialogTeamContinueGiveupBinding((LinearLayout) rootView, timeRefresh, firstRefresh,
          secondRefresh);
    }
    // For example, if only secondRefresh is missing, both earlier lookups run and the message
    // names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
