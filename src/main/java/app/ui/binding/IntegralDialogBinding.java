/*
 * Gives typed access to the views of layout R.layout.ey under a ConstraintLayout root. It has
 * eight required descendants: two nested ConstraintLayouts, a LinearLayout, a RecyclerView, three
 * AppCompatImageViews and a TextView. inflate loads the layout and hands the root to bind. bind
 * resolves every ID in a fixed order and calls the private constructor only when all eight are
 * found, so the public final fields are never null on a returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class IntegralDialogBinding implements ViewBinding {
  /**
   * The root view handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout integralContainer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvIntegral;

  private IntegralDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayout integralContainer,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout topView, @NonNull TextView tvIntegral) {
    this.rootView = rootView;
    this.content = content;
    this.integralContainer = integralContainer;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.tvIntegral = tvIntegral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegralDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is created detached and without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout parameters. addView
    // attaches the root afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Lookups run in field order, content first and tvIntegral last. id keeps the ID being tried,
    // so the message after a break names the first one that failed.
    missingId: {
      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.qu;
      LinearLayout integralContainer = ViewBindings.findChildViewById(rootView, id);
      if (integralContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The view type comes from the variable, so a view with this ID that is not an
      // AppCompatImageView raises ClassCastException here instead of reaching the error below.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.s5;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.sm;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ab2;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.aen;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException when bind is given a root of
      // another type.
      return new IntegralDialogBinding((ConstraintLayout) rootView, content, integralContainer,
          ivAvatar, ivAvatarFrame, ivClose, recyclerView, topView, tvIntegral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
