/*
 * Gives typed access to the layout R.layout.b4: a ConstraintLayout root with one required
 * TextView, tvEndpoint. inflate builds the tree and hands it to bind. bind fetches the child and
 * throws a NullPointerException naming its id if the child is absent.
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

public final class EndpointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEndpoint;

  private EndpointItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEndpoint) {
    this.rootView = rootView;
    this.tvEndpoint = tvEndpoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndpointItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndpointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndpointItemBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.ad5;
      TextView tvEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndpoint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new EndpointItemBinding((ConstraintLayout) rootView, tvEndpoint);
    }
    // This is reached only when the single lookup failed, so id here is always R.id.ad5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
