/*
 * Binds the R.layout.d3 layout to an AppCompatImageView, a RefreshView and an OvalTextView under a
 * ConstraintLayout root. inflate creates the tree and passes the root to bind. bind finds the
 * three children by ids Q8, fl and ul, in that order. It returns a binding holding all three, or
 * throws a NullPointerException naming the first id not found, so a returned binding has no null
 * view fields.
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
import com.selrivel.mwbox.widget.OvalTextView;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemGameBtnHBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final OvalTextView ovalTextView;

  public ItemGameBtnHBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull RefreshView refreshView, @NonNull OvalTextView ovalTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.refreshView = refreshView;
    this.ovalTextView = ovalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBtnHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBtnHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and is told not to attach. The root is
    // added below only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.d3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBtnHBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so if Q8 and ul are both missing, the break happens with id set
      // to R.id.Q8, and only that id appears in the message.
      id = R.id.Q8;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The same fl id is used by another binding, and it is resolved here only beneath this root.
      id = R.id.fl;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.ul;
      OvalTextView ovalTextView = ViewBindings.findChildViewById(rootView, id);
      if (ovalTextView == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null values. The cast requires the root to
      // be a ConstraintLayout.
      return new ItemGameBtnHBinding((ConstraintLayout) rootView, imageView, refreshView, ovalTextView);
    }
    // Turns the id of the failed lookup into its resource name, so the exception text identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
