/*
 * Binds the panel layout R.layout.cw, whose FrameLayout root holds two ConstraintLayouts (locked
 * and unlocked) and two image views. inflate creates the tree and defers to bind. bind looks up
 * the four children in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class LockedPanelBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as FrameLayout, matching the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLocked;

  @NonNull
  public final ConstraintLayout clUnlocked;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivLock;

  private LockedPanelBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clLocked,
      @NonNull ConstraintLayout clUnlocked, @NonNull ImageView imageView,
      @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.clLocked = clLocked;
    this.clUnlocked = clUnlocked;
    this.imageView = imageView;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the panel's own root. When attaching is requested it
    // happens after inflation, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so at the throw id is exactly the one that failed. If
    // clLocked and clUnlocked are found but imageView is not, id is R.id.q9.
    missingId: {
      id = 2131362134;
      ConstraintLayout clLocked = ViewBindings.findChildViewById(rootView, id);
      if (clLocked == null) {
        break missingId;
      }

      id = R.id.iw;
      ConstraintLayout clUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (clUnlocked == null) {
        break missingId;
      }

      id = R.id.q9;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.u2;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The cast to FrameLayout throws a ClassCastException if bind is given a root of another
      // type.
      return new LockedPanelBinding((FrameLayout) rootView, clLocked, clUnlocked, imageView,
          ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
