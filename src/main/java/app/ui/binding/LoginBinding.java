/*
 * Binds the layout R.layout.ng and exposes six of its children: two FrameLayout login buttons, a
 * more button, two images and an agreement text. A screen inflates the layout or binds an existing
 * tree, then reads the public final fields to wire listeners and content. bind checks the children
 * in a fixed order and throws as soon as one is absent, so a constructed instance never holds a
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot typed as ConstraintLayout, matching the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnDeviceLogin;

  @NonNull
  public final FrameLayout btnGoogleLogin;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvAgreement;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnDeviceLogin,
      @NonNull FrameLayout btnGoogleLogin, @NonNull TextView btnMore, @NonNull ImageView ivCover,
      @NonNull ImageView ivPhone, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnDeviceLogin = btnDeviceLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnMore = btnMore;
    this.ivCover = ivCover;
    this.ivPhone = ivPhone;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent fixed to false, the parent supplies layout params without the view being
    // added. The explicit addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.ng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.g8;
      FrameLayout btnDeviceLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceLogin == null) {
        break missingId;
      }

      id = R.id.g_;
      FrameLayout btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      // The result is assigned to a TextView variable, so a view of an unrelated class under
      // R.id.f8 causes a ClassCastException at this assignment instead of the missing-view error.
      id = R.id.f8;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.wb;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.wl;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.aju;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new LoginBinding((ConstraintLayout) rootView, btnDeviceLogin, btnGoogleLogin, btnMore,
          ivCover, ivPhone, tvAgreement);
    }
    // Example: with g8, g_ and f8 found but wb absent, the break leaves id equal to R.id.wb, so
    // the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
