/*
 * Binds the views of layout R.layout.mx to typed fields. inflate creates the layout and passes its
 * root to bind. bind looks up thirteen required child views by id and stores them, with the root,
 * in final fields. Callers use the public fields for the children and getRoot for the whole tree.
 * bind either returns a binding with every field filled or throws, so a live instance never holds
 * a null view; it can also bind a view inflated elsewhere whose root is a ConstraintLayout with
 * every required id.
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

import com.syveza.app.utils.StatusBarView;

public final class AccountSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the passed view to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView itemDeleteAccount;

  @NonNull
  public final TextView itemGoogle;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final TextView itemPwd;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private so that instances come only from bind, which calls this after every lookup has
   * succeeded; this keeps the NonNull annotations true.
   */
  private AccountSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTitleBack,
      @NonNull ConstraintLayout content, @NonNull TextView itemDeleteAccount,
      @NonNull TextView itemGoogle, @NonNull TextView itemPhone, @NonNull TextView itemPwd,
      @NonNull StatusBarView statusView, @NonNull TextView title1, @NonNull TextView tvGoogle,
      @NonNull TextView tvPhone, @NonNull TextView tvPwd, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.content = content;
    this.itemDeleteAccount = itemDeleteAccount;
    this.itemGoogle = itemGoogle;
    this.itemPhone = itemPhone;
    this.itemPwd = itemPwd;
    this.statusView = statusView;
    this.title1 = title1;
    this.tvGoogle = tvGoogle;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because inflate with true returns the parent
    // instead of the new root; parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.mx, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the view that failed; lookups go in
    // field order and stop at the first miss, leaving later views unchecked.
    missingId: {
      id = R.id.gh;
      // findChildViewById searches below rootView and yields null when no view has the id; a null
      // is the only failure checked here.
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ri;
      TextView itemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteAccount == null) {
        break missingId;
      }

      id = R.id.rj;
      TextView itemGoogle = ViewBindings.findChildViewById(rootView, id);
      if (itemGoogle == null) {
        break missingId;
      }

      id = R.id.rm;
      TextView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.rp;
      TextView itemPwd = ViewBindings.findChildViewById(rootView, id);
      if (itemPwd == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.aaj;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.akp;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.aky;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.al2;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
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

      return new AccountSettingsBinding((ConstraintLayout) rootView, btnTitleBack, content,
          itemDeleteAccount, itemGoogle, itemPhone, itemPwd, statusView, title1, tvGoogle, tvPhone,
          tvPwd, tvTitle, viewTitleBar);
    }
    // Example: if only itemGoogle is absent, the first three lookups pass, id is still R.id.rj at
    // the break, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
