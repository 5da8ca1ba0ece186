/*
 * Binds one inflated layout whose ConstraintLayout root holds a FlexboxLayout and a TextView,
 * exposing both as final fields. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up the two children in order and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout fbl;

  @NonNull
  public final TextView tvLabel;

  private FlexLabelBinding(@NonNull ConstraintLayout rootView, @NonNull FlexboxLayout fbl,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.fbl = fbl;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since addView is called on it. The view is
   * added by hand after inflation so that bind gets the inflated root rather than the parent.
   */
  @NonNull
  public static FlexLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexLabelBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // If fbl is found but tvLabel is not, id ends as R.id.aew and the thrown message names that
    // resource.
    missingId: {
      id = R.id.nl;
      FlexboxLayout fbl = ViewBindings.findChildViewById(rootView, id);
      if (fbl == null) {
        break missingId;
      }

      id = R.id.aew;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and runs only once both lookups
      // have succeeded.
      return new FlexLabelBinding((ConstraintLayout) rootView, fbl, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
