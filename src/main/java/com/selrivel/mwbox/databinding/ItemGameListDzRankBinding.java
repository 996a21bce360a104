/*
 * Binds the item_game_list_dz_rank layout, a LinearLayout root holding one CircleImageView and two
 * RefreshViews, into an object with typed fields. inflate builds the tree and passes it to bind,
 * which looks up rank_head, rank_name and rank_num and stops at the first one that is absent.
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
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemGameListDzRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final RefreshView name;

  @NonNull
  public final RefreshView num;

  /**
   * Only stores the references; bind has already checked that they are non-null.
   */
  private ItemGameListDzRankBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView head,
      @NonNull RefreshView name, @NonNull RefreshView num) {
    this.rootView = rootView;
    this.head = head;
    this.name = name;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListDzRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListDzRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_game_list_dz_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListDzRankBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Lookups run head, name, num in that order, so if several are missing only the earliest one's
    // id is named.
    missingId: {
      id = R.id.rank_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.rank_name;
      RefreshView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank_num;
      RefreshView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // The root cast comes after the three lookups and throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemGameListDzRankBinding((LinearLayout) rootView, head, name, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
