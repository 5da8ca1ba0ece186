/*
 * Wraps a layout whose only bound view is its top-level FrameLayout. bind does no child lookup, so
 * flMatch and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;

public final class MatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMatch;

  private MatchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMatch) {
    this.rootView = rootView;
    this.flMatch = flMatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.am, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts below, because casting null succeeds,
    // and would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top view is not a FrameLayout.
    FrameLayout flMatch = (FrameLayout) rootView;

    return new MatchBinding((FrameLayout) rootView, flMatch);
  }
}
