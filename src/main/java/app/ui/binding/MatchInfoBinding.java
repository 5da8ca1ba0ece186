/*
 * Binds a ConstraintLayout-rooted layout with image views, text views, a TextureView, a
 * LinearLayout and two constraint Group helpers, exposing each as a final field. inflate builds
 * the views and hands the root to bind, which resolves the twelve children in declaration order.
 * The first absent id stops the search and is reported by resource name in a NullPointerException.
 * The constructor is private and only bind calls it, so every field of a returned binding refers
 * to a found view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper, not a drawn view; it lists other views by id so that
   * their visibility can be set together.
   */
  @NonNull
  public final Group couponGroup;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatImageView ivPermission;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final Group permissionGroup;

  /**
   * Despite its name, this is a LinearLayout container, not a Group helper, so it holds its
   * children directly.
   */
  @NonNull
  public final LinearLayout priceGroup;

  @NonNull
  public final TextView text1;

  /**
   * A TextureView displays content drawn into a SurfaceTexture and renders only in a
   * hardware-accelerated window.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvMatchPrice;

  private MatchInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Group couponGroup,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivCoupon, @NonNull AppCompatImageView ivPermission,
      @NonNull AppCompatImageView ivTitle, @NonNull Group permissionGroup,
      @NonNull LinearLayout priceGroup, @NonNull TextView text1, @NonNull TextureView textureView,
      @NonNull TextView tvCouponNum, @NonNull TextView tvMatchPrice) {
    this.rootView = rootView;
    this.couponGroup = couponGroup;
    this.image1 = image1;
    this.ivAvatar = ivAvatar;
    this.ivCoupon = ivCoupon;
    this.ivPermission = ivPermission;
    this.ivTitle = ivTitle;
    this.permissionGroup = permissionGroup;
    this.priceGroup = priceGroup;
    this.text1 = text1;
    this.textureView = textureView;
    this.tvCouponNum = tvCouponNum;
    this.tvMatchPrice = tvMatchPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens through addView only when requested; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.k3;
      Group couponGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      AppCompatImageView ivCoupon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.ivPermission;
      AppCompatImageView ivPermission = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.vj;
      AppCompatImageView ivTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.a2r;
      Group permissionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (permissionGroup == null) {
        break missingId;
      }

      id = R.id.a33;
      LinearLayout priceGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.a_r;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast fixes the type, so a plain View or SurfaceView at this id would throw
      // ClassCastException instead of reporting a missing view.
      id = R.id.aac;
      TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.afd;
      TextView tvMatchPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPrice == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as ivCoupon and ivPermission, would compile but bind the wrong widgets.
      return new MatchInfoBinding((ConstraintLayout) rootView, couponGroup, image1, ivAvatar,
          ivCoupon, ivPermission, ivTitle, permissionGroup, priceGroup, text1, textureView,
          tvCouponNum, tvMatchPrice);
    }
    // Example: with tvCouponNum absent, the ten earlier lookups succeed, id is R.id.tvCouponNum on
    // leaving the block, and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
