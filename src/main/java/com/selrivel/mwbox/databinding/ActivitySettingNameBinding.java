/*
 * Binds the views of a name-entry screen to typed final fields: an icon, a text input, two
 * RefreshView instances and the root LinearLayout. inflate creates the layout with attaching
 * deferred and passes the root to bind. bind finds each child by id and throws with the resource
 * name of the first one it cannot find. contentLayout is the root itself, not a separate child.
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
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

public final class ActivitySettingNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RefreshView refresh1;

  @NonNull
  public final MyEditText nameInput;

  @NonNull
  public final RefreshView refresh2;

  public ActivitySettingNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout contentLayout,
      @NonNull RefreshView refresh1, @NonNull MyEditText nameInput,
      @NonNull RefreshView refresh2) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.refresh1 = refresh1;
    this.nameInput = nameInput;
    this.refresh2 = refresh2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation and is applied below, so bind receives the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.o8;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other class throws
      // ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.Wj;
      RefreshView refresh1 = ViewBindings.findChildViewById(rootView, id);
      if (refresh1 == null) {
        break missingId;
      }

      id = R.id.Cl;
      // The lookup result is cast to MyEditText, so a view with this id but another class fails
      // before the null check.
      MyEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.vn;
      RefreshView refresh2 = ViewBindings.findChildViewById(rootView, id);
      if (refresh2 == null) {
        break missingId;
      }

      // rootView and contentLayout both receive the same root object.
      return new ActivitySettingNameBinding((LinearLayout) rootView, icon, contentLayout,
          refresh1, nameInput, refresh2);
    }
    // Reached only through a break, when id still holds the failed lookup. The message contains
    // its resource name, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
