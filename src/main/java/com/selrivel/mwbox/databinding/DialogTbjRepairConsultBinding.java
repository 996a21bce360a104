/*
 * Wraps a LinearLayout-rooted layout that holds a MyEditText and three RefreshView children,
 * exposing each one as a final field. inflate produces the root and passes it to bind. bind checks
 * the children in order and throws on the first missing one, so a returned binding is always
 * complete.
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
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogTbjRepairConsultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyEditText editText;

  @NonNull
  public final RefreshView firstRefresh;

  @NonNull
  public final RefreshView secondRefresh;

  @NonNull
  public final RefreshView thirdRefresh;

  /**
   * Order follows bind: the edit text first, then the three RefreshView views.
   */
  public DialogTbjRepairConsultBinding(@NonNull LinearLayout rootView,
      @NonNull MyEditText editText, @NonNull RefreshView firstRefresh,
      @NonNull RefreshView secondRefresh, @NonNull RefreshView thirdRefresh) {
    this.rootView = rootView;
    this.editText = editText;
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
  public static DialogTbjRepairConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTbjRepairConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is done by hand afterwards. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.E1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTbjRepairConsultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups search beneath rootView. A view with this id but another class fails with
      // ClassCastException at the assignment instead of breaking out of the block.
      id = R.id.p5;
      MyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ej;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.Mk;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.wm;
      RefreshView thirdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefresh == null) {
        break missingId;
      }

      return new DialogTbjRepairConsultBinding((LinearLayout) rootView, editText, firstRefresh,
          secondRefresh, thirdRefresh);
    }
    // For example, if editText is present but secondRefresh is missing, the message names
    // secondRefresh's id, and thirdRefresh is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
