/*
 * Binds a layout that holds thirteen views, among them one EditText, two ConstraintLayout groups,
 * a LinearLayout and several text and image views. The bound root must itself be a
 * ConstraintLayout. Both inflate overloads inflate the layout and hand the result to bind. bind
 * resolves each child by id, stopping at the first that is absent, and passes the complete set to
 * the private constructor. After that the object is only read: the public final fields give direct
 * access to the views, and getRoot returns the container to place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class CreateFamilyBinding implements ViewBinding {
  /**
   * Private because callers get the root through getRoot, which is typed as the ViewBinding
   * contract needs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clIntro;

  @NonNull
  public final EditText etName;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateFamily;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeSelected;

  @NonNull
  public final LinearLayout view1;

  /**
   * Only reachable from bind, which calls it only after all thirteen lookups have succeeded. That
   * is why every field can carry NonNull.
   */
  private CreateFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clIntro,
      @NonNull EditText etName, @NonNull AppCompatImageView ivAvatar, @NonNull TextView tvAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvCreateFamily, @NonNull TextView tvIntro,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvType,
      @NonNull TextView tvTypeSelected, @NonNull LinearLayout view1) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clIntro = clIntro;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.tvAvatar = tvAvatar;
    this.tvContent = tvContent;
    this.tvCreateFamily = tvCreateFamily;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
    this.tvTypeSelected = tvTypeSelected;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container here. It takes them from
    // whichever group it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes be resolved
    // into params for that parent type. The manual addView afterwards then reuses those params.
    View root = inflater.inflate(R.layout.ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFamilyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookups run in the order written and stop at the first null. If two views were missing,
    // only the earlier id in this sequence would appear in the error.
    missingId: {
      id = R.id.hy;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.ic;
      ConstraintLayout clIntro = ViewBindings.findChildViewById(rootView, id);
      if (clIntro == null) {
        break missingId;
      }

      // The lookup result is assigned to EditText, so a view with this id of a different class
      // fails with a ClassCastException at this assignment, not with the missing-view error.
      id = R.id.lt;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.abn;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.ach;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.acl;
      TextView tvCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFamily == null) {
        break missingId;
      }

      id = R.id.aep;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.afy;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.agk;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.aiu;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.aiv;
      TextView tvTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSelected == null) {
        break missingId;
      }

      id = R.id.azx;
      LinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast succeeds only when the bound view is a ConstraintLayout. Any other root type
      // throws a ClassCastException here, even though all children were found.
      return new CreateFamilyBinding((ConstraintLayout) rootView, clAvatar, clIntro, etName,
          ivAvatar, tvAvatar, tvContent, tvCreateFamily, tvIntro, tvName, tvPrice, tvType,
          tvTypeSelected, view1);
    }
    // getResourceName turns the numeric id into its package, type and entry name. This makes the
    // exception say which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
