/*
 * Holds typed references to the four children of a LinearLayout-rooted layout: three RefreshView
 * fields and one TimeRefreshView. inflate builds the view tree and passes its root to bind. bind
 * looks up the children in a fixed order and either returns a fully populated binding or throws an
 * exception naming the first missing id. A binding returned by bind always has every field set.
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

public final class DialogStopTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshView initialRefresh;

  @NonNull
  public final RefreshView firstRefresh;

  /**
   * secondRefresh is the only TimeRefreshView here. If the view at its id has another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimeRefreshView secondRefresh;

  @NonNull
  public final RefreshView thirdRefresh;

  public DialogStopTimerBinding(@NonNull LinearLayout rootView, @NonNull RefreshView initialRefresh,
      @NonNull RefreshView firstRefresh, @NonNull TimeRefreshView secondRefresh,
      @NonNull RefreshView thirdRefresh) {
    this.rootView = rootView;
    this.initialRefresh = initialRefresh;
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
  public static DialogStopTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater uses parent only for layout params. When attachToParent
    // is true the root is added by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ej;
      RefreshView initialRefresh = ViewBindings.findChildViewById(rootView, id);
      if (initialRefresh == null) {
        break missingId;
      }

      id = R.id.Dj;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.ik;
      TimeRefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.Vm;
      RefreshView thirdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefresh == null) {
        break missingId;
      }

      return new DialogStopTimerBinding((LinearLayout) rootView, initialRefresh, firstRefresh,
          secondRefresh, thirdRefresh);
    }
    // For example, if the TimeRefreshView lookup fails, id holds that id, the views found earlier
    // are discarded, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
