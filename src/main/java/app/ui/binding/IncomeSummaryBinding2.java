/*
 * Gives typed access to three views, two TextViews and a nested ConstraintLayout, inside a
 * ConstraintLayout-rooted layout. Both inflate overloads end in bind. bind finds the children by
 * id in field order and either returns a fully populated binding or throws naming the first id it
 * could not find.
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

public final class IncomeSummaryBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final ConstraintLayout view2;

  private IncomeSummaryBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView title4,
      @NonNull TextView tvTotalIncome, @NonNull ConstraintLayout view2) {
    this.rootView = rootView;
    this.title4 = title4;
    this.tvTotalIncome = tvTotalIncome;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeSummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; whether the root joins the parent
    // depends on attachToParent alone.
    View root = inflater.inflate(R.layout.au, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeSummaryBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.aal;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.aip;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.azy;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when title4, tvTotalIncome and view2 are all non-null, which the NonNull
      // field annotations rely on.
      return new IncomeSummaryBinding2((ConstraintLayout) rootView, title4, tvTotalIncome, view2);
    }
    // For example, a layout lacking R.id.aip breaks out after title4 is found, and the message
    // carries the resource name for R.id.aip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
