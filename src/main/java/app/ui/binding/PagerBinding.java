/*
 * Binds layout R.layout.nw, a ConstraintLayout root holding one ViewPager2 exposed as vp. Callers
 * either use inflate, which creates the tree and delegates to bind, or call bind on a root they
 * already have. bind throws if the child with id R.id.b0w is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp;

  private PagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull androidx.viewpager2.widget.ViewPager2 vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout params only. Attachment happens below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.nw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The id is written out twice, here and in the failure branch, so both places must change
      // together if the id changes.
      androidx.viewpager2.widget.ViewPager2 vp = (androidx.viewpager2.widget.ViewPager2) ViewBindings.findChildViewById(rootView, R.id.b0w);
      if (vp == null) {
        // Resolved only on the failure path, so a successful bind never calls getResourceName.
        missingId = rootView.getResources().getResourceName(R.id.b0w);
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PagerBinding((ConstraintLayout) rootView, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
