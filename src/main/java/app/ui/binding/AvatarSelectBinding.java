/*
 * Binds one inflated layout, whose root is a ConstraintLayout, by looking up thirteen child views
 * by id and keeping each one as a public final field. Callers can then use those fields without
 * repeating the lookups. inflate passes the new root to bind, the only code that calls the private
 * constructor. bind throws a NullPointerException naming the id it could not find, so a binding
 * never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.base.common.view.RoundRelativeLayout;
import com.syveza.app.utils.StatusBarView;

public final class AvatarSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ImageButton iBtnAvatarError;

  @NonNull
  public final ImageView ivSelectAvatar;

  @NonNull
  public final LinearLayout llAvatarMan;

  @NonNull
  public final LinearLayout llAvatarWoman;

  @NonNull
  public final RelativeLayout rlAvatarExample;

  @NonNull
  public final RoundRelativeLayout rrlSelectAvatar;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvAvatarContent;

  @NonNull
  public final TextView tvAvatarError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private AvatarSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnTitleBack, @NonNull ImageButton iBtnAvatarError,
      @NonNull ImageView ivSelectAvatar, @NonNull LinearLayout llAvatarMan,
      @NonNull LinearLayout llAvatarWoman, @NonNull RelativeLayout rlAvatarExample,
      @NonNull RoundRelativeLayout rrlSelectAvatar, @NonNull StatusBarView statusView,
      @NonNull TextView tvAvatarContent, @NonNull TextView tvAvatarError, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTitleBack = btnTitleBack;
    this.iBtnAvatarError = iBtnAvatarError;
    this.ivSelectAvatar = ivSelectAvatar;
    this.llAvatarMan = llAvatarMan;
    this.llAvatarWoman = llAvatarWoman;
    this.rlAvatarExample = rlAvatarExample;
    this.rrlSelectAvatar = rrlSelectAvatar;
    this.statusView = statusView;
    this.tvAvatarContent = tvAvatarContent;
    this.tvAvatarError = tvAvatarError;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the layout's root layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still supplies its layout parameters to the root, but attaching is left
    // to the addView call below.
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarSelectBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path below while id still holds the id that failed, so
    // the order of the lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.e9;
      // findChildViewById searches the descendants of rootView; a view of a different class under
      // this id causes a ClassCastException here rather than a break.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.pn;
      ImageButton iBtnAvatarError = ViewBindings.findChildViewById(rootView, id);
      if (iBtnAvatarError == null) {
        break missingId;
      }

      id = R.id.v5;
      ImageView ivSelectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAvatar == null) {
        break missingId;
      }

      id = R.id.xl;
      LinearLayout llAvatarMan = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarMan == null) {
        break missingId;
      }

      id = R.id.xm;
      LinearLayout llAvatarWoman = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarWoman == null) {
        break missingId;
      }

      id = R.id.a4w;
      RelativeLayout rlAvatarExample = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarExample == null) {
        break missingId;
      }

      id = R.id.a5j;
      RoundRelativeLayout rrlSelectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rrlSelectAvatar == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.abo;
      TextView tvAvatarContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarContent == null) {
        break missingId;
      }

      id = R.id.abp;
      TextView tvAvatarError = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarError == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all the lookups have succeeded.
      return new AvatarSelectBinding((ConstraintLayout) rootView, btnConfirm, btnTitleBack,
          iBtnAvatarError, ivSelectAvatar, llAvatarMan, llAvatarWoman, rlAvatarExample,
          rrlSelectAvatar, statusView, tvAvatarContent, tvAvatarError, tvTitle, viewTitleBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
