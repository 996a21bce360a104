/*
 * Gives typed access to the six children of a LinearLayout-rooted layout: an AppCompatImageView,
 * four RefreshView views and a WheelView. Callers get it from inflate, which inflates the layout,
 * optionally adds it to a parent and passes the root to bind. They can also call bind directly on
 * a view that is already inflated. bind resolves the children one after another and constructs the
 * binding only when all six exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.picker.wheelview.widget.WheelView;

public final class DialogTbjCoinSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final RefreshView firstRefresh;

  @NonNull
  public final RefreshView fourthRefresh;

  @NonNull
  public final RefreshView secondRefresh;

  @NonNull
  public final RefreshView thirdRefresh;

  @NonNull
  public final WheelView wheelView;

  /**
   * Argument order matches bind's lookup order: the icon, then the four RefreshView views, then
   * the wheel.
   */
  public DialogTbjCoinSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstIcon, @NonNull RefreshView firstRefresh,
      @NonNull RefreshView secondRefresh, @NonNull RefreshView thirdRefresh,
      @NonNull RefreshView fourthRefresh, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
    this.thirdRefresh = thirdRefresh;
    this.fourthRefresh = fourthRefresh;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTbjCoinSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTbjCoinSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true and parent is null, the
    // call fails at addView.
    View root = inflater.inflate(R.layout.B1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTbjCoinSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The icon is checked first, so when several children are missing the error names the icon
      // before any of the others.
      id = R.id.w9;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.ej;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.Cj;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.Em;
      RefreshView thirdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefresh == null) {
        break missingId;
      }

      id = R.id.Vm;
      RefreshView fourthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fourthRefresh == null) {
        break missingId;
      }

      id = R.id.Xo;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root has another type fails here with
      // ClassCastException, even though every child was found.
      return new DialogTbjCoinSettingBinding((LinearLayout) rootView, firstIcon, firstRefresh,
          secondRefresh, thirdRefresh, fourthRefresh, wheelView);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
