/*
 * Gives typed access to three RefreshView children of a LinearLayout-rooted layout. inflate
 * inflates the layout, optionally attaches it, and passes the root to bind. bind checks the
 * children in order and either returns a complete binding or throws a NullPointerException naming
 * the first absent id.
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

public final class DialogTeamKickOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshView firstRefresh;

  @NonNull
  public final RefreshView secondRefresh;

  @NonNull
  public final RefreshView thirdRefresh;

  /**
   * Constructor order matches the lookup order in bind, first to third.
   */
  public DialogTeamKickOutBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshView firstRefresh, @NonNull RefreshView secondRefresh,
      @NonNull RefreshView thirdRefresh) {
    this.rootView = rootView;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
    this.thirdRefresh = thirdRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamKickOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamKickOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false, so parent only shapes the root's layout params. The explicit addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.H1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamKickOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.Vi;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.Dj;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.Vm;
      RefreshView thirdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefresh == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogTeamKickOutBinding((LinearLayout) rootView, firstRefresh, secondRefresh,
          thirdRefresh);
    }
    // For example, if secondRefresh is absent, thirdRefresh is never looked up and the message
    // carries secondRefresh's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
