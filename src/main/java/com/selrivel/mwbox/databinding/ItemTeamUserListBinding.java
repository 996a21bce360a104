/*
 * Gives typed access to the views of the R.layout.F4 item: a LinearLayout root with a
 * CircleImageView, an AppCompatImageView and five RefreshView children. Both inflate overloads
 * lead to bind, which resolves every child by id. bind returns a binding with all fields non-null
 * or throws with the first missing id's resource name. The avatar and image ids match those of the
 * join bindings, while the RefreshView ids partly differ.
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
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemTeamUserListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RefreshView refreshViewFive;

  @NonNull
  public final RefreshView refreshViewFour;

  @NonNull
  public final RefreshView refreshViewOne;

  @NonNull
  public final RefreshView refreshViewThree;

  @NonNull
  public final RefreshView refreshViewTwo;

  public ItemTeamUserListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull AppCompatImageView imageView,
      @NonNull RefreshView refreshViewFive, @NonNull RefreshView refreshViewFour,
      @NonNull RefreshView refreshViewOne, @NonNull RefreshView refreshViewThree,
      @NonNull RefreshView refreshViewTwo) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.refreshViewFive = refreshViewFive;
    this.refreshViewFour = refreshViewFour;
    this.refreshViewOne = refreshViewOne;
    this.refreshViewThree = refreshViewThree;
    this.refreshViewTwo = refreshViewTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamUserListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id of the view
      // that came back null.
      id = R.id.V1;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.q9;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Bk;
      // The word numbers in the field names do not track the ids. Here refreshViewFive takes
      // R.id.Bk, refreshViewOne takes R.id.fl and refreshViewTwo takes R.id.Am, so edit by id, not
      // by name.
      RefreshView refreshViewFive = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFive == null) {
        break missingId;
      }

      id = R.id.Dk;
      RefreshView refreshViewFour = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFour == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView refreshViewOne = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewOne == null) {
        break missingId;
      }

      id = R.id.cm;
      RefreshView refreshViewThree = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewThree == null) {
        break missingId;
      }

      id = R.id.Am;
      RefreshView refreshViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new ItemTeamUserListBinding((LinearLayout) rootView, avatarView, imageView,
          refreshViewFive, refreshViewFour, refreshViewOne, refreshViewThree, refreshViewTwo);
    }
    // Only a break gets here. The id is turned into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTeamUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false here. The root is added
    // afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.F4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
