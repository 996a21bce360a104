/*
 * Binds the views of one settings screen to typed final fields, so callers read views from those
 * fields instead of calling findViewById. Both inflate overloads create the layout and hand its
 * root to bind. bind looks up each required child by id, in field order, and builds the instance
 * only when every one is found. If a child is missing, bind throws an exception that names the
 * first missing id. The fields never change after construction, and footerLayout is the root view,
 * not a separate child.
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

/**
 * Holds one reference per required view, plus the root. An instance exists only after bind has
 * found all of them.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the tree. getRoot returns it, and bind passes the same cast root into footerLayout as
   * well.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * icon1 to icon9 are each found by a separate id. They are declared in the order bind looks them
   * up.
   */
  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final AppCompatImageView icon6;

  @NonNull
  public final AppCompatImageView icon7;

  @NonNull
  public final AppCompatImageView icon8;

  @NonNull
  public final AppCompatImageView icon9;

  /**
   * row1 to row8 alternate with divider1 to divider8, both here and in bind. Each divider is typed
   * as View, so any view class with that id passes the lookup.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final View divider3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final View divider4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final View divider5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final View divider6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final View divider7;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final View divider8;

  /**
   * This field is not looked up by id. bind fills it with the root view, so it always refers to
   * the same object as rootView.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * refresh1 to refresh14 are looked up after footerLayout is set. A missing one still aborts the
   * whole bind, and no instance is produced.
   */
  @NonNull
  public final RefreshView refresh1;

  @NonNull
  public final RefreshView refresh2;

  @NonNull
  public final RefreshView refresh3;

  @NonNull
  public final RefreshView refresh4;

  @NonNull
  public final RefreshView refresh5;

  @NonNull
  public final RefreshView refresh6;

  @NonNull
  public final RefreshView refresh7;

  @NonNull
  public final RefreshView refresh8;

  @NonNull
  public final RefreshView refresh9;

  @NonNull
  public final RefreshView refresh10;

  @NonNull
  public final RefreshView refresh11;

  @NonNull
  public final RefreshView refresh12;

  @NonNull
  public final RefreshView refresh13;

  @NonNull
  public final RefreshView refresh14;

  /**
   * Stores each argument without checking it. Only bind ensures that none is null, so a caller who
   * uses this constructor directly must pass real views.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4,
      @NonNull AppCompatImageView icon5, @NonNull AppCompatImageView icon6,
      @NonNull AppCompatImageView icon7, @NonNull AppCompatImageView icon8,
      @NonNull AppCompatImageView icon9, @NonNull LinearLayout row1, @NonNull View divider1,
      @NonNull LinearLayout row2, @NonNull View divider2, @NonNull LinearLayout row3,
      @NonNull View divider3, @NonNull LinearLayout row4, @NonNull View divider4,
      @NonNull LinearLayout row5, @NonNull View divider5, @NonNull LinearLayout row6,
      @NonNull View divider6, @NonNull LinearLayout row7, @NonNull View divider7,
      @NonNull LinearLayout row8, @NonNull View divider8, @NonNull LinearLayout footerLayout,
      @NonNull RefreshView refresh1, @NonNull RefreshView refresh2, @NonNull RefreshView refresh3,
      @NonNull RefreshView refresh4, @NonNull RefreshView refresh5, @NonNull RefreshView refresh6,
      @NonNull RefreshView refresh7, @NonNull RefreshView refresh8, @NonNull RefreshView refresh9,
      @NonNull RefreshView refresh10, @NonNull RefreshView refresh11,
      @NonNull RefreshView refresh12, @NonNull RefreshView refresh13,
      @NonNull RefreshView refresh14) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.row1 = row1;
    this.divider1 = divider1;
    this.row2 = row2;
    this.divider2 = divider2;
    this.row3 = row3;
    this.divider3 = divider3;
    this.row4 = row4;
    this.divider4 = divider4;
    this.row5 = row5;
    this.divider5 = divider5;
    this.row6 = row6;
    this.divider6 = divider6;
    this.row7 = row7;
    this.divider7 = divider7;
    this.row8 = row8;
    this.divider8 = divider8;
    this.footerLayout = footerLayout;
    this.refresh1 = refresh1;
    this.refresh2 = refresh2;
    this.refresh3 = refresh3;
    this.refresh4 = refresh4;
    this.refresh5 = refresh5;
    this.refresh6 = refresh6;
    this.refresh7 = refresh7;
    this.refresh8 = refresh8;
    this.refresh9 = refresh9;
    this.refresh10 = refresh10;
    this.refresh11 = refresh11;
    this.refresh12 = refresh12;
    this.refresh13 = refresh13;
    this.refresh14 = refresh14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached. Its XML layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below. This way bind always gets the
    // layout's own root, never the parent. The parent is still passed so that the root gets layout
    // params generated from it.
    View root = inflater.inflate(R.layout.B, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that every required child exists under rootView and wraps them all in one instance. It
   * throws on the first id it cannot find.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id, looks up the view, and breaks out on null. Only the first absent view is
    // reported, even when several are missing.
    missingId: {
      id = R.id.Z1;
      // The generic result is cast to the declared type. A view that has this id but a different
      // class fails with ClassCastException before the null check is reached.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.k8;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.o8;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.H8;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.N8;
      AppCompatImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.a9;
      AppCompatImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.w9;
      AppCompatImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.z9;
      AppCompatImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.A9;
      AppCompatImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.ba;
      AppCompatImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = R.id.Lb;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.Mb;
      // Typed only as View, so this check proves the id exists but not what kind of view it is.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.Ub;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.Vb;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ac;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.bc;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.kc;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.lc;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.pc;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.qc;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.sc;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.tc;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.uc;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.vc;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.Oc;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.Pc;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      // No lookup happens here. The root itself is cast, so a root that is not a LinearLayout
      // throws ClassCastException at this point, even though every view above was found.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = R.id.mj;
      RefreshView refresh1 = ViewBindings.findChildViewById(rootView, id);
      if (refresh1 == null) {
        break missingId;
      }

      id = R.id.Tj;
      RefreshView refresh2 = ViewBindings.findChildViewById(rootView, id);
      if (refresh2 == null) {
        break missingId;
      }

      id = R.id.Uj;
      RefreshView refresh3 = ViewBindings.findChildViewById(rootView, id);
      if (refresh3 == null) {
        break missingId;
      }

      id = R.id.jk;
      RefreshView refresh4 = ViewBindings.findChildViewById(rootView, id);
      if (refresh4 == null) {
        break missingId;
      }

      id = R.id.kk;
      RefreshView refresh5 = ViewBindings.findChildViewById(rootView, id);
      if (refresh5 == null) {
        break missingId;
      }

      id = R.id.Nk;
      RefreshView refresh6 = ViewBindings.findChildViewById(rootView, id);
      if (refresh6 == null) {
        break missingId;
      }

      id = R.id.rl;
      RefreshView refresh7 = ViewBindings.findChildViewById(rootView, id);
      if (refresh7 == null) {
        break missingId;
      }

      id = R.id.sl;
      RefreshView refresh8 = ViewBindings.findChildViewById(rootView, id);
      if (refresh8 == null) {
        break missingId;
      }

      id = R.id.Bl;
      RefreshView refresh9 = ViewBindings.findChildViewById(rootView, id);
      if (refresh9 == null) {
        break missingId;
      }

      id = R.id.Cl;
      RefreshView refresh10 = ViewBindings.findChildViewById(rootView, id);
      if (refresh10 == null) {
        break missingId;
      }

      id = R.id.Jl;
      RefreshView refresh11 = ViewBindings.findChildViewById(rootView, id);
      if (refresh11 == null) {
        break missingId;
      }

      id = R.id.fm;
      RefreshView refresh12 = ViewBindings.findChildViewById(rootView, id);
      if (refresh12 == null) {
        break missingId;
      }

      id = R.id.vn;
      RefreshView refresh13 = ViewBindings.findChildViewById(rootView, id);
      if (refresh13 == null) {
        break missingId;
      }

      id = R.id.Bn;
      RefreshView refresh14 = ViewBindings.findChildViewById(rootView, id);
      if (refresh14 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for rootView, so rootView
      // and footerLayout are the same object.
      return new ActivitySettingBinding((LinearLayout) rootView, avatar, icon1, icon2, icon3, icon4,
          icon5, icon6, icon7, icon8, icon9, row1, divider1, row2, divider2, row3, divider3, row4,
          divider4, row5, divider5, row6, divider6, row7, divider7, row8, divider8, footerLayout,
          refresh1, refresh2, refresh3, refresh4, refresh5, refresh6, refresh7, refresh8, refresh9,
          refresh10, refresh11, refresh12, refresh13, refresh14);
    }
    // Runs only after a break. getResourceName turns the saved id into its package:type/name form,
    // and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so the failure points at the absent view rather
    // than at a later null use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
