/*
 * Wraps one inflated layout in typed references to its ConstraintLayout root and three required
 * children. Both inflate overloads end in bind, which looks up each child by id and either returns
 * a binding with every field set or throws, so a caller never gets one with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class CharmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgCharm;

  @NonNull
  public final AppCompatImageView ivCharm;

  @NonNull
  public final TextView tvCharm;

  /**
   * Private, so instances come only from bind, after every child lookup has returned a view.
   */
  private CharmBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCharm,
      @NonNull AppCompatImageView ivCharm, @NonNull TextView tvCharm) {
    this.rootView = rootView;
    this.bgCharm = bgCharm;
    this.ivCharm = ivCharm;
    this.tvCharm = tvCharm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.o3, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.d8;
      View bgCharm = ViewBindings.findChildViewById(rootView, id);
      if (bgCharm == null) {
        break missingId;
      }

      id = R.id.si;
      AppCompatImageView ivCharm = ViewBindings.findChildViewById(rootView, id);
      if (ivCharm == null) {
        break missingId;
      }

      id = R.id.ac7;
      TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout or
      // this throws ClassCastException.
      return new CharmBinding((ConstraintLayout) rootView, bgCharm, ivCharm, tvCharm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
