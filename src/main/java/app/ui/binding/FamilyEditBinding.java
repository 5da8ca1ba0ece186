/*
 * Holds typed references to fifteen required views of one layout, plus its ConstraintLayout root.
 * Callers use inflate, which builds the tree from R.layout.nc and passes it to bind, or call bind
 * directly on a tree they already have. bind checks the children one by one in a fixed order and
 * stops at the first one it cannot find. It either returns a binding with every field set or
 * throws a NullPointerException naming that id, so the fields never need null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;

public final class FamilyEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPortrait;

  @NonNull
  public final TextView etIntro;

  /**
   * etName is declared as EditText, while etIntro and etType are plain TextView, so only etName
   * offers editing methods through this binding.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView etType;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final AppCompatImageView ivPortrait;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDisbandFamily;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields are
   * declared.
   */
  private FamilyEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPortrait, @NonNull TextView etIntro, @NonNull EditText etName,
      @NonNull TextView etType, @NonNull FrameLayout flSave,
      @NonNull AppCompatImageView ivPortrait, @NonNull StatusBarView statusView,
      @NonNull TextView tvBack, @NonNull TextView tvDisbandFamily, @NonNull TextView tvIntro,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull View viewDivider, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.clPortrait = clPortrait;
    this.etIntro = etIntro;
    this.etName = etName;
    this.etType = etType;
    this.flSave = flSave;
    this.ivPortrait = ivPortrait;
    this.statusView = statusView;
    this.tvBack = tvBack;
    this.tvDisbandFamily = tvDisbandFamily;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewDivider = viewDivider;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML layout attributes and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from that
    // parent, while attaching is left to the lines below.
    View root = inflater.inflate(R.layout.nc, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id still holds the one that
      // failed. For example, if clPortrait is found and etIntro is not, id is R.id.lr when control
      // leaves the block.
      id = R.id.ik;
      ConstraintLayout clPortrait = ViewBindings.findChildViewById(rootView, id);
      if (clPortrait == null) {
        break missingId;
      }

      id = R.id.lr;
      TextView etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.lt;
      // The generic lookup returns the type that the target variable asks for. A view of another
      // class under this id fails here with ClassCastException, not with the missing-view error.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.lw;
      TextView etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.oe;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.us;
      AppCompatImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.abt;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.acx;
      TextView tvDisbandFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvDisbandFamily == null) {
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

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aiu;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.b05;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FamilyEditBinding((ConstraintLayout) rootView, clPortrait, etIntro, etName, etType,
          flSave, ivPortrait, statusView, tvBack, tvDisbandFamily, tvIntro, tvName, tvTitle, tvType,
          viewDivider, viewTitleBar);
    }
    // Resolves the failing id to its full resource name for the message. When several views are
    // absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
