/*
 * Binds one inflated layout to an object exposing its ten required children, TextViews,
 * ImageViews, a LinearLayout and a ConstraintLayout, as final fields. Both inflate overloads
 * create the view tree and send its root to bind, which can also wrap an already inflated root.
 * bind resolves the children in a fixed order. It stops at the first missing one and throws with
 * its resource name; otherwise it builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

/**
 * Each instance refers to one set of views for its whole life, since every field is final and set
 * only in the constructor.
 */
public final class UserCardBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, which lets callers use it as that type without
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final LinearLayout viewCallCoupon;

  @NonNull
  public final ConstraintLayout vipView;

  /**
   * The ten parameters arrive already validated by bind and are stored unchanged.
   */
  private UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnFollow, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover,
      @NonNull TextView tvDuration, @NonNull TextView tvNickname, @NonNull TextView tvReport,
      @NonNull TextView tvVipContent, @NonNull LinearLayout viewCallCoupon,
      @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.tvDuration = tvDuration;
    this.tvNickname = tvNickname;
    this.tvReport = tvReport;
    this.tvVipContent = tvVipContent;
    this.viewCallCoupon = viewCallCoupon;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView runs without a check.
   */
  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params and attaching by hand afterwards means bind always
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.hm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing child. A non-ConstraintLayout root causes
   * ClassCastException at the final cast, after every lookup succeeds.
   */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block with id still holding the failed value, skipping
    // the return entirely.
    missingId: {
      // btnConfirm is resolved before btnFollow, so if both are absent the message names R.id.g7,
      // not R.id.ef.
      id = R.id.g7;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Each lookup's result must be an instance of its declared field type, or the assignment
      // throws ClassCastException instead of reporting the id.
      id = R.id.ef;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.wb;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.aki;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.akv;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ah_;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.aj5;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.b0a;
      LinearLayout viewCallCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCallCoupon == null) {
        break missingId;
      }

      id = R.id.b0r;
      ConstraintLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Several neighbouring arguments share the TextView or ImageView type, so their order must
      // follow the constructor's parameter list exactly.
      return new UserCardBinding((ConstraintLayout) rootView, btnConfirm, btnFollow, ivAvatar,
          ivCover, tvDuration, tvNickname, tvReport, tvVipContent, viewCallCoupon, vipView);
    }
    // Reached only via a break, so id identifies the earliest missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
