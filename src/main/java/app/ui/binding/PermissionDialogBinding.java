/*
 * Binds a dialog layout with a ConstraintLayout root holding three text views, an image view and
 * three LinearLayouts. inflate builds the tree from R.layout.fs and calls bind. bind also accepts
 * a tree inflated elsewhere. Each id is required, and the first missing one stops binding with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Declared as a LinearLayout, as are tvMic and tvNotice, so each of these ids must belong to a
   * LinearLayout or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvCamera;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LinearLayout tvMic;

  @NonNull
  public final LinearLayout tvNotice;

  @NonNull
  public final TextView tvTitle;

  private PermissionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAllow,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout tvCamera, @NonNull TextView tvDesc,
      @NonNull LinearLayout tvMic, @NonNull LinearLayout tvNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivClose = ivClose;
    this.tvCamera = tvCamera;
    this.tvDesc = tvDesc;
    this.tvMic = tvMic;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.fs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the failure path can report exactly which view was
      // absent.
      id = R.id.e1;
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.sm;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ac4;
      LinearLayout tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      // R.id.acq is also tvDesc in CoinItemBinding. The lookups are independent because each
      // searches only the root passed in.
      id = R.id.acq;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.afl;
      LinearLayout tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.ag8;
      LinearLayout tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the root itself must be a ConstraintLayout.
      return new PermissionDialogBinding((ConstraintLayout) rootView, btnAllow, ivClose, tvCamera,
          tvDesc, tvMic, tvNotice, tvTitle);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
