/*
 * Binds the item_game_team_view layout, whose root is itself a GameTeamView, into an object with
 * typed fields. inflate creates the tree and hands the root to bind. bind resolves four numbered
 * groups of root, score and state views, plus an award icon, a bottom layout, two score texts and
 * a time text, and fails on the first missing id. teamView is not looked up: it is the root cast
 * to GameTeamView, so teamView and getRoot() return the same object.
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
import com.selrivel.mwbox.widget.GameTeamView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.TimeTextView;

/**
 * Built only through bind, since the constructor is private, so every field is non-null once the
 * object exists.
 */
public final class ItemGameTeamViewBinding implements ViewBinding {
  @NonNull
  private final GameTeamView rootView;

  /**
   * Each teamN group of root, score and state comes from teamNp_root, teamNp_score and
   * teamNp_state, for N from 1 to 4.
   */
  @NonNull
  public final LinearLayout team1Root;

  @NonNull
  public final RefreshView team1Score;

  @NonNull
  public final RefreshView team1State;

  @NonNull
  public final LinearLayout team2Root;

  @NonNull
  public final RefreshView team2Score;

  @NonNull
  public final RefreshView team2State;

  @NonNull
  public final LinearLayout team3Root;

  @NonNull
  public final RefreshView team3Score;

  @NonNull
  public final RefreshView team3State;

  @NonNull
  public final LinearLayout team4Root;

  @NonNull
  public final RefreshView team4Score;

  @NonNull
  public final RefreshView team4State;

  /**
   * Found by team_aw.
   */
  @NonNull
  public final AppCompatImageView awardIcon;

  /**
   * Found by team_bottom and must be a LinearLayout in the layout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Holds the same object as rootView, so any change made through either reference affects the
   * single root view.
   */
  @NonNull
  public final GameTeamView teamView;

  /**
   * scoreAvg and scoreTotal are found by team_score_avg and team_score_total.
   */
  @NonNull
  public final RefreshView scoreAvg;

  @NonNull
  public final RefreshView scoreTotal;

  /**
   * Found by team_time and must be a TimeTextView, or bind fails with ClassCastException.
   */
  @NonNull
  public final TimeTextView timeText;

  /**
   * Receives the root twice, as rootView and as teamView, and stores both without checks.
   */
  private ItemGameTeamViewBinding(@NonNull GameTeamView rootView,
      @NonNull LinearLayout team1Root, @NonNull RefreshView team1Score,
      @NonNull RefreshView team1State, @NonNull LinearLayout team2Root,
      @NonNull RefreshView team2Score, @NonNull RefreshView team2State,
      @NonNull LinearLayout team3Root, @NonNull RefreshView team3Score,
      @NonNull RefreshView team3State, @NonNull LinearLayout team4Root,
      @NonNull RefreshView team4Score, @NonNull RefreshView team4State,
      @NonNull AppCompatImageView awardIcon, @NonNull LinearLayout bottomLayout,
      @NonNull GameTeamView teamView, @NonNull RefreshView scoreAvg,
      @NonNull RefreshView scoreTotal, @NonNull TimeTextView timeText) {
    this.rootView = rootView;
    this.team1Root = team1Root;
    this.team1Score = team1Score;
    this.team1State = team1State;
    this.team2Root = team2Root;
    this.team2Score = team2Score;
    this.team2State = team2State;
    this.team3Root = team3Root;
    this.team3Score = team3Score;
    this.team3State = team3State;
    this.team4Root = team4Root;
    this.team4Score = team4Score;
    this.team4State = team4State;
    this.awardIcon = awardIcon;
    this.bottomLayout = bottomLayout;
    this.teamView = teamView;
    this.scoreAvg = scoreAvg;
    this.scoreTotal = scoreTotal;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public GameTeamView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTeamViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTeamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params, and attaching happens
    // through addView; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_game_team_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTeamViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // The labelled block routes any failed lookup to the error path below with id set to the id
    // that failed.
    missingId: {
      id = R.id.team1p_root;
      LinearLayout team1Root = ViewBindings.findChildViewById(rootView, id);
      if (team1Root == null) {
        break missingId;
      }

      id = R.id.team1p_score;
      RefreshView team1Score = ViewBindings.findChildViewById(rootView, id);
      if (team1Score == null) {
        break missingId;
      }

      id = R.id.team1p_state;
      RefreshView team1State = ViewBindings.findChildViewById(rootView, id);
      if (team1State == null) {
        break missingId;
      }

      id = R.id.team2p_root;
      LinearLayout team2Root = ViewBindings.findChildViewById(rootView, id);
      if (team2Root == null) {
        break missingId;
      }

      id = R.id.team2p_score;
      RefreshView team2Score = ViewBindings.findChildViewById(rootView, id);
      if (team2Score == null) {
        break missingId;
      }

      id = R.id.team2p_state;
      RefreshView team2State = ViewBindings.findChildViewById(rootView, id);
      if (team2State == null) {
        break missingId;
      }

      id = R.id.team3p_root;
      LinearLayout team3Root = ViewBindings.findChildViewById(rootView, id);
      if (team3Root == null) {
        break missingId;
      }

      id = R.id.team3p_score;
      RefreshView team3Score = ViewBindings.findChildViewById(rootView, id);
      if (team3Score == null) {
        break missingId;
      }

      id = R.id.team3p_state;
      RefreshView team3State = ViewBindings.findChildViewById(rootView, id);
      if (team3State == null) {
        break missingId;
      }

      id = R.id.team4p_root;
      LinearLayout team4Root = ViewBindings.findChildViewById(rootView, id);
      if (team4Root == null) {
        break missingId;
      }

      id = R.id.team4p_score;
      RefreshView team4Score = ViewBindings.findChildViewById(rootView, id);
      if (team4Score == null) {
        break missingId;
      }

      id = R.id.team4p_state;
      RefreshView team4State = ViewBindings.findChildViewById(rootView, id);
      if (team4State == null) {
        break missingId;
      }

      id = R.id.team_aw;
      AppCompatImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.team_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a GameTeamView throws
      // ClassCastException here, even if team_score_avg or a later id is also missing.
      GameTeamView teamView = (GameTeamView) rootView;

      id = R.id.team_score_avg;
      RefreshView scoreAvg = ViewBindings.findChildViewById(rootView, id);
      if (scoreAvg == null) {
        break missingId;
      }

      id = R.id.team_score_total;
      RefreshView scoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (scoreTotal == null) {
        break missingId;
      }

      id = R.id.team_time;
      TimeTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Repeats the cast from the teamView step on the same object, so it cannot fail once that
      // step has passed.
      return new ItemGameTeamViewBinding((GameTeamView) rootView, team1Root, team1Score, team1State,
          team2Root, team2Score, team2State, team3Root, team3Score, team3State, team4Root,
          team4Score, team4State, awardIcon, bottomLayout, teamView, scoreAvg, scoreTotal,
          timeText);
    }
    // Builds the message from the resource name of the failing id; for example, a missing
    // team_time gives a name ending in id/team_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
