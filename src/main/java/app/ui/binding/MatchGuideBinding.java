/*
 * Gives typed access to seventeen required views of one ConstraintLayout-rooted layout, among them
 * a media3 PlayerView, a loading indicator, image views, text views and container layouts. The
 * inflate methods produce the tree and hand it to bind, which resolves each child by ID in a fixed
 * sequence. Only a complete set reaches the private constructor, and the object then keeps the
 * same final references for its lifetime. A missing child stops binding at once with a
 * NullPointerException whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.mvp.view.FreeView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot; the seventeen child
 * references are public and final.
 */
public final class MatchGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgCountDownTime;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final FrameLayout btnCamera;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final ConstraintLayout countDownTimeView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final FreeView tvPlayView;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this private constructor, after every argument has been checked for null, so
   * each public field is non-null.
   */
  private MatchGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgCountDownTime, @NonNull LinearLayout btnCall,
      @NonNull FrameLayout btnCamera, @NonNull TextView btnNext, @NonNull TextView btnQuit,
      @NonNull ConstraintLayout countDownTimeView, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivCamera, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivRegion, @NonNull AVLoadingIndicatorView loading,
      @NonNull PlayerView playerView, @NonNull TextView text1, @NonNull TextView tvCountDownTimer,
      @NonNull TextView tvNickName, @NonNull FreeView tvPlayView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bgCountDownTime = bgCountDownTime;
    this.btnCall = btnCall;
    this.btnCamera = btnCamera;
    this.btnNext = btnNext;
    this.btnQuit = btnQuit;
    this.countDownTimeView = countDownTimeView;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivCover = ivCover;
    this.ivRegion = ivRegion;
    this.loading = loading;
    this.playerView = playerView;
    this.text1 = text1;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvNickName = tvNickName;
    this.tvPlayView = tvPlayView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which with the inflate methods is the view just inflated.
    return rootView;
  }

  @NonNull
  public static MatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container, so no layout params from a parent are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root itself. When attachToParent
    // is true the root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.ni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each assigns id before searching. For example, if the
    // ivAvatar view is missing, id equals R.id.ivAvatar when the break occurs. The ten lookups
    // after it and the construction are skipped, and the thrown message names that resource.
    missingId: {
      id = R.id.d_;
      AppCompatImageView bgCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (bgCountDownTime == null) {
        break missingId;
      }

      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.g2;
      FrameLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.fa;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fl;
      TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.k1;
      ConstraintLayout countDownTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.w8;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.sp;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.uy;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.yo;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.a2w;
      // findChildViewById is generic, so the local variable's type fixes the cast. A view of
      // another class under this ID fails with ClassCastException rather than reaching the null
      // check.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a_r;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.acj;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.agi;
      FreeView tvPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayView == null) {
        break missingId;
      }

      id = R.id.aic;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MatchGuideBinding((ConstraintLayout) rootView, bgCountDownTime, btnCall,
          btnCamera, btnNext, btnQuit, countDownTimeView, ivAvatar, ivCamera, ivCover, ivRegion,
          loading, playerView, text1, tvCountDownTimer, tvNickName, tvPlayView, tvTime);
    }
    // Runs only after a break; getResourceName converts the numeric ID into its package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
