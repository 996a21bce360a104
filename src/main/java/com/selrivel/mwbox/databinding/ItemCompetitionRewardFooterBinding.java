/*
 * Binds the R.layout.G2 layout to three RefreshView children under a ConstraintLayout root. The
 * inflate methods create the tree, optionally add it to a parent, and pass the root to bind. bind
 * looks up ids l7, m7 and n7 in that order. It builds the binding only if all three are present.
 * Otherwise it throws a NullPointerException carrying the name of the first missing id.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemCompetitionRewardFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RefreshView refreshView1;

  @NonNull
  public final RefreshView refreshView2;

  @NonNull
  public final RefreshView refreshView3;

  public ItemCompetitionRewardFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
      @NonNull RefreshView refreshView3) {
    this.rootView = rootView;
    this.refreshView1 = refreshView1;
    this.refreshView2 = refreshView2;
    this.refreshView3 = refreshView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetitionRewardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionRewardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because it is passed false, so addView below is the only place
    // the root joins parent, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.G2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionRewardFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookup order sets the error message. If m7 and n7 are both missing, l7 passes, the search
      // breaks at m7, and only m7 is reported.
      id = R.id.l7;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.m7;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.n7;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires rootView to be a
      // ConstraintLayout.
      return new ItemCompetitionRewardFooterBinding((ConstraintLayout) rootView, refreshView1,
          refreshView2, refreshView3);
    }
    // The id still holds the value of the lookup that failed, and getResourceName turns it into a
    // readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
