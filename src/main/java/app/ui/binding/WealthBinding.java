/*
 * Binds layout R.layout.oa, a ConstraintLayout root, to two views typed only as View and one
 * TextView, all required. inflate builds the tree and passes it to bind. bind checks R.id.dc,
 * R.id.li and R.id.ajj in that order and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under R.id.dc, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View bgWealth;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView tvWealth;

  private WealthBinding(@NonNull ConstraintLayout rootView, @NonNull View bgWealth,
      @NonNull View emptyView, @NonNull TextView tvWealth) {
    this.rootView = rootView;
    this.bgWealth = bgWealth;
    this.emptyView = emptyView;
    this.tvWealth = tvWealth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.oa, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WealthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dc;
      View bgWealth = ViewBindings.findChildViewById(rootView, id);
      if (bgWealth == null) {
        break missingId;
      }

      id = R.id.li;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ajj;
      TextView tvWealth = ViewBindings.findChildViewById(rootView, id);
      if (tvWealth == null) {
        break missingId;
      }

      // Constructed only after all three lookups return non-null. The root must be a
      // ConstraintLayout, or the cast throws a ClassCastException.
      return new WealthBinding((ConstraintLayout) rootView, bgWealth, emptyView, tvWealth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
