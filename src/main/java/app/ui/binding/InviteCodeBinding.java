/*
 * Gives typed access to the layout R.layout.n3, whose ConstraintLayout root must contain an
 * EditText, a TextView and a divider view. inflate builds the view tree and always ends in bind.
 * bind fetches the three children in order and returns a binding only if all three are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class InviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final TextView tvNext;

  /**
   * This field is typed as a plain View, so any view class found under R.id.b05 satisfies the
   * lookup.
   */
  @NonNull
  public final View viewDivider;

  private InviteCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInviteCode,
      @NonNull TextView tvNext, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etInviteCode = etInviteCode;
    this.tvNext = tvNext;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the root is attached at
    // most once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.n3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is invite code field, next button, divider. A missing EditText is therefore
    // reported before any missing divider.
    missingId: {
      id = R.id.ls;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.ag0;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.b05;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new InviteCodeBinding((ConstraintLayout) rootView, etInviteCode, tvNext, viewDivider);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
