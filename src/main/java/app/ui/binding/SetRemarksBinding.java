/*
 * Holds the views of a ConstraintLayout-rooted layout: a Button, an EditText, an ImageButton, a
 * TextView and a child view wrapped in TitleBarBinding. inflate builds the tree and calls bind.
 * bind finds the five children by ID in declaration order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class SetRemarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editSetRemarks;

  @NonNull
  public final ImageButton iBtnSetRemarks;

  @NonNull
  public final TextView tvSetRemarksTitle;

  @NonNull
  public final TitleBarBinding viewTitleBar;

  private SetRemarksBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText editSetRemarks, @NonNull ImageButton iBtnSetRemarks,
      @NonNull TextView tvSetRemarksTitle, @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editSetRemarks = editSetRemarks;
    this.iBtnSetRemarks = iBtnSetRemarks;
    this.tvSetRemarksTitle = tvSetRemarksTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. The manual addView attaches it when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.aq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetRemarksBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the first failing lookup in this
    // order.
    missingId: {
      id = R.id.e9;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.le;
      EditText editSetRemarks = ViewBindings.findChildViewById(rootView, id);
      if (editSetRemarks == null) {
        break missingId;
      }

      id = R.id.pr;
      ImageButton iBtnSetRemarks = ViewBindings.findChildViewById(rootView, id);
      if (iBtnSetRemarks == null) {
        break missingId;
      }

      id = R.id.ahw;
      TextView tvSetRemarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetRemarksTitle == null) {
        break missingId;
      }

      id = R.id.b0i;
      // Found as a plain View and converted by TitleBarBinding.bind into a nested binding, which
      // is stored in viewTitleBar.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SetRemarksBinding((ConstraintLayout) rootView, btnConfirm, editSetRemarks,
          iBtnSetRemarks, tvSetRemarksTitle, binding_viewTitleBar);
    }
    // getResourceName gives the package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
