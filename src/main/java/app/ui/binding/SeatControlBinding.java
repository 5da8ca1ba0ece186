/*
 * Binds R.layout.ew, whose five TextView children serve as seat control buttons named for moving
 * down, inviting, locking, locking all and moving up. inflate builds the tree and passes it to
 * bind. bind finds each button by id in that order and returns a binding only if all five are
 * present. Callers then attach behavior through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeatControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDown;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final TextView btnLock;

  @NonNull
  public final TextView btnLockAll;

  @NonNull
  public final TextView btnUp;

  private SeatControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDown,
      @NonNull TextView btnInvite, @NonNull TextView btnLock, @NonNull TextView btnLockAll,
      @NonNull TextView btnUp) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.btnInvite = btnInvite;
    this.btnLock = btnLock;
    this.btnLockAll = btnLockAll;
    this.btnUp = btnUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must add getRoot to a parent itself to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.ew is a layout resource and R.id.ew in bind is a view id. They are separate
    // constants despite the shared name.
    View root = inflater.inflate(R.layout.ew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.eb;
      TextView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.en;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.ev;
      TextView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.ew;
      TextView btnLockAll = ViewBindings.findChildViewById(rootView, id);
      if (btnLockAll == null) {
        break missingId;
      }

      id = R.id.fy;
      TextView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      return new SeatControlBinding((ConstraintLayout) rootView, btnDown, btnInvite, btnLock,
          btnLockAll, btnUp);
    }
    // Example: if eb and en resolve but ev is missing, id holds R.id.ev, the lookups for ew and fy
    // are skipped, and the message names ev.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
