/*
 * Binds the invite list item layout R.layout.c3. The inflate overloads create the view tree, and
 * bind resolves its six children into final fields: a text button, two image views, a nickname
 * text, and the CharmTagView and WealthTagView tags. bind checks the children one at a time and
 * stops at the first absent one, throwing a NullPointerException that names its resource. A
 * binding is therefore either complete or not created at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.duoyo.bolo.R;

public final class InviteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivIdentity;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final WealthTagView wealthTagView;

  /**
   * Private; only bind calls it, after every child lookup has returned non-null.
   */
  private InviteItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnInvite,
      @NonNull CharmTagView charmTagView, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivIdentity, @NonNull TextView tvNickName,
      @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.charmTagView = charmTagView;
    this.ivAvatar = ivAvatar;
    this.ivIdentity = ivIdentity;
    this.tvNickName = tvNickName;
    this.wealthTagView = wealthTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item's own root; a non-null
    // parent still provides its layout params.
    View root = inflater.inflate(R.layout.c3, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup overwrites id before searching, so a break always leaves id at the lookup that
    // failed.
    missingId: {
      id = R.id.en;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.h5;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ts;
      AppCompatImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.b12;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new InviteItemBinding((ConstraintLayout) rootView, btnInvite, charmTagView, ivAvatar,
          ivIdentity, tvNickName, wealthTagView);
    }
    // Reached only through a break. For example, if btnInvite is found but charmTagView is
    // missing, id is still R.id.h5 here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
