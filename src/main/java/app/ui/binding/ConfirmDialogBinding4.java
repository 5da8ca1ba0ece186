/*
 * Wraps layout fn, a root holding two text views exposed as btnOk and tvContent. Both inflate
 * overloads inflate detached, optionally attach, and delegate to bind. bind looks the two views up
 * once and either returns a complete binding or throws, naming the missing id.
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

/**
 * Binding for a dialog with a single confirm button and a content text.
 */
public final class ConfirmDialogBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvContent;

  private ConfirmDialogBinding4(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the root passed to bind, the view a caller adds to a window or container.
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so the caller sets
    // the size when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the optional attach happens afterwards.
    View root = inflater.inflate(R.layout.fn, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fd;
      // Assigning to TextView casts the result, so a different view type under R.id.fd throws
      // ClassCastException rather than being reported as missing.
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ach;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached after both views are found, so neither field is ever null.
      return new ConfirmDialogBinding4((ConstraintLayout) rootView, btnOk, tvContent);
    }
    // Reports only the first missing view; a layout lacking both would name the button's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The cast to ConstraintLayout happens only on the success path, so a missing child is
    // reported before a wrong root type would be noticed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
