/*
 * Binds layout R.layout.jq, a ConstraintLayout root with one AppCompatImageView and one TextView.
 * inflate passes the root to bind, which must find both IDs before the private constructor builds
 * the instance.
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

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final TextView tvTitle;

  private TitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flTitleBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitleBack = flTitleBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. addView attaches the root when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.jq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id holds the ID being searched. If R.id.of is found but R.id.aih is not, the break leaves id
    // at R.id.aih and the message names it.
    missingId: {
      id = R.id.of;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout.
      return new TitleBarBinding((ConstraintLayout) rootView, flTitleBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
