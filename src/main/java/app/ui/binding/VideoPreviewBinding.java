/*
 * Binds a layout whose FrameLayout root holds two required image views. Inflate builds the tree,
 * and bind finds both children before the private constructor stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class VideoPreviewBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the ConstraintLayout roots of the other bindings, so getRoot returns
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView defaultImageView;

  @NonNull
  public final ImageView ivVideoPlay;

  private VideoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView defaultImageView, @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.defaultImageView = defaultImageView;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // If R.id.kh is missing, R.id.vs is never looked up and the message names R.id.kh. The second
    // id is reported only when the first view was found.
    missingId: {
      id = R.id.kh;
      AppCompatImageView defaultImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageView == null) {
        break missingId;
      }

      id = R.id.vs;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new VideoPreviewBinding((FrameLayout) rootView, defaultImageView, ivVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
