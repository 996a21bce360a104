/*
 * Binds the five RefreshView children of a LinearLayout-rooted layout to final fields, so callers
 * can reach them without doing their own lookups. The one-argument inflate calls the
 * three-argument one. That method inflates the layout, attaches it if asked, and passes the root
 * to bind. bind finds each child in a fixed order and builds the instance only when all five are
 * present. If a child is missing, bind throws a NullPointerException that names the first absent
 * id.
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

public final class DialogShareLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshView firstRefresh;

  @NonNull
  public final RefreshView fifthRefresh;

  @NonNull
  public final RefreshView fourthRefresh;

  @NonNull
  public final RefreshView secondRefresh;

  @NonNull
  public final RefreshView thirdRefresh;

  /**
   * Parameters follow bind's lookup order, first to fifth, which is not the order the fields are
   * declared in, so positional callers must follow this signature.
   */
  public DialogShareLiveBinding(@NonNull LinearLayout rootView, @NonNull RefreshView firstRefresh,
      @NonNull RefreshView secondRefresh, @NonNull RefreshView thirdRefresh,
      @NonNull RefreshView fourthRefresh, @NonNull RefreshView fifthRefresh) {
    this.rootView = rootView;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
    this.thirdRefresh = thirdRefresh;
    this.fourthRefresh = fourthRefresh;
    this.fifthRefresh = fifthRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent without adding the root to it. attachToParent then adds it explicitly, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ej;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.Gj;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.Ck;
      RefreshView thirdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefresh == null) {
        break missingId;
      }

      id = R.id.dl;
      RefreshView fourthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fourthRefresh == null) {
        break missingId;
      }

      id = R.id.Vm;
      RefreshView fifthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fifthRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogShareLiveBinding((LinearLayout) rootView, firstRefresh, secondRefresh,
          thirdRefresh, fourthRefresh, fifthRefresh);
    }
    // id still holds the lookup that failed. For example, if firstRefresh is absent, no later
    // lookup runs and the message names that first id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
