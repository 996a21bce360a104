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
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * A view Binding object that is generated based on a layout xml file using ViewBinding.
 */
public final class DialogTeamUserInfoBinding implements ViewBinding {
  /**
   * Root of dialog_team_user_info.xml. Unlike the other views, it has no ID lookup and comes from
   * casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The One view with ID avatar in file: dialog_team_user_info.xml
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * The One view with ID firstImage in file: dialog_team_user_info.xml
   */
  @NonNull
  public final AppCompatImageView firstImage;

  /**
   * The One view with ID secondImage in file: dialog_team_user_info.xml
   */
  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * The One view with ID thirdImage in file: dialog_team_user_info.xml
   */
  @NonNull
  public final AppCompatImageView thirdImage;

  /**
   * The One view with ID firstRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView firstRefresh;

  /**
   * The One view with ID secondRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView secondRefresh;

  /**
   * The One view with ID thirdRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView thirdRefresh;

  /**
   * The One view with ID fourthRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView fourthRefresh;

  /**
   * The One view with ID fifthRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView fifthRefresh;

  /**
   * The One view with ID sixthRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView sixthRefresh;

  /**
   * The One view with ID seventhRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView seventhRefresh;

  /**
   * The One view with ID eighthRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView eighthRefresh;

  /**
   * The One view with ID ninthRefresh in file: dialog_team_user_info.xml
   */
  @NonNull
  public final RefreshView ninthRefresh;

  /**
   * Takes fourteen views in a fixed positional order. Many share a type, so swapped arguments of
   * the same type compile silently and bind the wrong views.
   */
  public DialogTeamUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
      @NonNull RefreshView firstRefresh, @NonNull RefreshView secondRefresh,
      @NonNull RefreshView thirdRefresh, @NonNull RefreshView fourthRefresh,
      @NonNull RefreshView fifthRefresh, @NonNull RefreshView sixthRefresh,
      @NonNull RefreshView seventhRefresh, @NonNull RefreshView eighthRefresh,
      @NonNull RefreshView ninthRefresh) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
    this.thirdRefresh = thirdRefresh;
    this.fourthRefresh = fourthRefresh;
    this.fifthRefresh = fifthRefresh;
    this.sixthRefresh = sixthRefresh;
    this.seventhRefresh = seventhRefresh;
    this.eighthRefresh = eighthRefresh;
    this.ninthRefresh = ninthRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached. Layout params on the root tag are not resolved without a parent.
   */
  @NonNull
  public static DialogTeamUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogTeamUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that root is the layout's own root. Adding it
    // afterwards keeps bind working on that view and not on the parent.
    View root = inflater.inflate(R.layout.dialog_team_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All thirteen IDs must resolve under rootView, and rootView must be a ConstraintLayout. A
   * missing view throws NullPointerException, and a wrong root type throws ClassCastException at
   * the final constructor call.
   */
  @NonNull
  public static DialogTeamUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up. The break jumps out with it still set, which lets
    // the message below name the first view that is absent.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.firstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The nine RefreshView lookups run in order from first to ninth. If several are missing,
      // only the earliest one is reported.
      id = R.id.firstRefresh;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.secondRefresh;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.thirdRefresh;
      RefreshView thirdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefresh == null) {
        break missingId;
      }

      id = R.id.fourthRefresh;
      RefreshView fourthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fourthRefresh == null) {
        break missingId;
      }

      id = R.id.fifthRefresh;
      RefreshView fifthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fifthRefresh == null) {
        break missingId;
      }

      id = R.id.sixthRefresh;
      RefreshView sixthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sixthRefresh == null) {
        break missingId;
      }

      id = R.id.seventhRefresh;
      RefreshView seventhRefresh = ViewBindings.findChildViewById(rootView, id);
      if (seventhRefresh == null) {
        break missingId;
      }

      id = R.id.eighthRefresh;
      RefreshView eighthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (eighthRefresh == null) {
        break missingId;
      }

      id = R.id.ninthRefresh;
      RefreshView ninthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ninthRefresh == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A missing child is therefore
      // reported before a wrong root type would be.
      return new DialogTeamUserInfoBinding((ConstraintLayout) rootView, avatar, firstImage,
          secondImage, thirdImage, firstRefresh, secondRefresh, thirdRefresh, fourthRefresh,
          fifthRefresh, sixthRefresh, seventhRefresh, eighthRefresh, ninthRefresh);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
