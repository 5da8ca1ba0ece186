/*
 * Binds the views of one layout resource, a LinearLayout root holding eight required TextViews, to
 * final fields. Both inflate methods build the hierarchy and pass its root to bind, which callers
 * may also use on a root they inflated themselves. bind checks every child before the private
 * constructor runs, so a built instance never holds a null field. A layout missing any child
 * throws instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class MemberMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddBlackList;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnableChat;

  @NonNull
  public final TextView btnInviteMember;

  @NonNull
  public final TextView btnInviteMic;

  @NonNull
  public final TextView btnKickOut;

  @NonNull
  public final TextView btnMute;

  @NonNull
  public final TextView btnSetManager;

  /**
   * Takes views that bind has already found and null-checked, and only stores them.
   */
  private MemberMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddBlackList,
      @NonNull TextView btnCancel, @NonNull TextView btnEnableChat,
      @NonNull TextView btnInviteMember, @NonNull TextView btnInviteMic,
      @NonNull TextView btnKickOut, @NonNull TextView btnMute, @NonNull TextView btnSetManager) {
    this.rootView = rootView;
    this.btnAddBlackList = btnAddBlackList;
    this.btnCancel = btnCancel;
    this.btnEnableChat = btnEnableChat;
    this.btnInviteMember = btnInviteMember;
    this.btnInviteMic = btnInviteMic;
    this.btnKickOut = btnKickOut;
    this.btnMute = btnMute;
    this.btnSetManager = btnSetManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.er and the R.id.er looked up in bind are separate resources, since layout and id
    // entries live in distinct R classes. When parent is given, it only supplies LayoutParams
    // here; attachToParent true needs parent to be non-null for the addView below.
    View root = inflater.inflate(R.layout.er, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberMenuBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // id keeps its last assigned value when a break occurs, so the throw reports the first absent
    // child in this order. A layout lacking both btnMute and btnSetManager reports R.id.f9.
    missingId: {
      id = R.id.dy;
      TextView btnAddBlackList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBlackList == null) {
        break missingId;
      }

      id = R.id.e5;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ed;
      TextView btnEnableChat = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableChat == null) {
        break missingId;
      }

      id = R.id.ep;
      TextView btnInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteMember == null) {
        break missingId;
      }

      id = R.id.eq;
      TextView btnInviteMic = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteMic == null) {
        break missingId;
      }

      id = R.id.er;
      TextView btnKickOut = ViewBindings.findChildViewById(rootView, id);
      if (btnKickOut == null) {
        break missingId;
      }

      id = R.id.f9;
      TextView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.ft;
      TextView btnSetManager = ViewBindings.findChildViewById(rootView, id);
      if (btnSetManager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new MemberMenuBinding((LinearLayout) rootView, btnAddBlackList, btnCancel,
          btnEnableChat, btnInviteMember, btnInviteMic, btnKickOut, btnMute, btnSetManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
