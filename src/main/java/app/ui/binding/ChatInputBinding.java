/*
 * Binds the views of one layout resource to typed, final fields so callers reach each child
 * without repeated lookups. Both inflate methods create the view hierarchy and hand its root to
 * bind, which can also be called on a root inflated elsewhere. bind finds all nine required
 * children once and passes them to the private constructor. An instance therefore exists only when
 * every child was found; otherwise bind throws.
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

import app.duoyo.bolo.R;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnEmoji;

  @NonNull
  public final AppCompatImageView btnGift;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final AppCompatImageView btnMessage;

  @NonNull
  public final AppCompatImageView btnMic;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ConstraintLayout rightView;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMessageNum;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check there.
   */
  private ChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnEmoji, @NonNull AppCompatImageView btnGift,
      @NonNull AppCompatImageView btnMenu, @NonNull AppCompatImageView btnMessage,
      @NonNull AppCompatImageView btnMic, @NonNull TextView btnSend,
      @NonNull ConstraintLayout rightView, @NonNull TextView tvMessageCount,
      @NonNull TextView tvMessageNum) {
    this.rootView = rootView;
    this.btnEmoji = btnEmoji;
    this.btnGift = btnGift;
    this.btnMenu = btnMenu;
    this.btnMessage = btnMessage;
    this.btnMic = btnMic;
    this.btnSend = btnSend;
    this.rightView = rightView;
    this.tvMessageCount = tvMessageCount;
    this.tvMessageNum = tvMessageNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view stays detached and its layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that parent supplies LayoutParams for the root without
    // adding it; the adding is done below instead. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.o2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out of this block with id still set to the id being sought, so the
    // throw below names it. The return at the end of the block is the only normal exit. With
    // btnEmoji and btnGift found but btnMenu absent, id is R.id.f0 at the throw.
    missingId: {
      id = R.id.ec;
      AppCompatImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.ej;
      AppCompatImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.f0;
      AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.f1;
      AppCompatImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.f4;
      AppCompatImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.fr;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.a4q;
      ConstraintLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.afi;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.afj;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNum == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ChatInputBinding((ConstraintLayout) rootView, btnEmoji, btnGift, btnMenu,
          btnMessage, btnMic, btnSend, rightView, tvMessageCount, tvMessageNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
