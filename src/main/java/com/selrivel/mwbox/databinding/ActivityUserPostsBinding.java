/*
 * Binds the views of a user-posts list screen to typed final fields: an icon, a RecyclerView, a
 * FixRefreshLayout, a RefreshView and the root LinearLayout. inflate creates the layout and passes
 * its root to bind. bind checks each id in order and constructs the instance only when all of them
 * are present. contentLayout is the root cast again, so it and rootView are the same object.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;

public final class ActivityUserPostsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView postsList;

  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final LinearLayout contentLayout;

  public ActivityUserPostsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView postsList, @NonNull FixRefreshLayout refreshLayout,
      @NonNull RefreshView refreshView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.postsList = postsList;
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind gets the layout root rather than parent. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPostsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. The first null breaks out with that id intact,
    // to be named in the exception below.
    missingId: {
      id = R.id.o8;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.jg;
      // The result is cast to RecyclerView. A view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      RecyclerView postsList = ViewBindings.findChildViewById(rootView, id);
      if (postsList == null) {
        break missingId;
      }

      id = R.id.fh;
      FixRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vn;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // No lookup is done here. A root that is not a LinearLayout throws ClassCastException at
      // this cast.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ActivityUserPostsBinding((LinearLayout) rootView, icon, postsList, refreshLayout,
          refreshView, contentLayout);
    }
    // getResourceName converts the failed id into its package:type/name string. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
