/*
 * Binds the R.layout.ct layout, a FrameLayout root with three required AppCompatImageViews. It
 * shares R.id.q9 and R.id.vs with VideoThumbBinding and looks up ivFrame from R.id.t1 between
 * them. inflate creates the views and passes the root to bind. bind stops and throws at the first
 * missing ID; otherwise it returns a binding with all three fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class VideoFrameBinding implements ViewBinding {
  /**
   * The argument of bind after the FrameLayout cast; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivFrame;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  private VideoFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView ivFrame, @NonNull AppCompatImageView ivVideoPlay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivFrame = ivFrame;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run q9, t1, vs. A tree that has R.id.q9 and R.id.vs but no R.id.t1 fails at the
    // second lookup, and the message names R.id.t1.
    missingId: {
      id = R.id.q9;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.t1;
      AppCompatImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.vs;
      AppCompatImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new VideoFrameBinding((FrameLayout) rootView, imageView, ivFrame, ivVideoPlay);
    }
    // Converts the ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
