/*
 * Binds the layout R.layout.g5, whose ConstraintLayout root contains a LinearLayout and an
 * AppCompatTextView. inflate creates the tree, and bind looks up the two children by id, failing
 * with a NullPointerException that names the first absent one. The root is stored twice: once
 * privately for getRoot and once in the public root field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class PlusContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clPlusContent;

  /**
   * Refers to the same object as rootView; it is not found by id, so it cannot be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvConfig;

  private PlusContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clPlusContent, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvConfig) {
    this.rootView = rootView;
    this.clPlusContent = clPlusContent;
    this.root = root;
    this.tvConfig = tvConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's own root; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.g5, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ij;
      LinearLayout clPlusContent = ViewBindings.findChildViewById(rootView, id);
      if (clPlusContent == null) {
        break missingId;
      }

      // The cast happens before the tvConfig lookup, so a root of the wrong type fails with a
      // ClassCastException even when tvConfig is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.acg;
      AppCompatTextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      return new PlusContentBinding((ConstraintLayout) rootView, clPlusContent, root, tvConfig);
    }
    // id holds the failing lookup: R.id.ij if the LinearLayout is absent, or R.id.acg if only the
    // text view is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
