/*
 * Gives typed access to the ConstraintLayout root and eight children of one layout: seven text
 * views and a RecyclerView. Both inflate overloads end in bind. bind checks each id in field order
 * and either returns a binding with every field set or throws naming the first missing id. The
 * RecyclerView is only referenced here; no adapter or layout manager is set on it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class VoiceRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllMic;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private VoiceRoomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAllMic,
      @NonNull TextView btnStart, @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc,
      @NonNull TextView tvDescTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnAllMic = btnAllMic;
    this.btnStart = btnStart;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. Attaching happens below so the inflater
    // returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup exits the block with id naming that view. For example, with btnAllMic
    // and btnStart found but no RecyclerView, id is R.id.a4f.
    missingId: {
      id = R.id.e0;
      TextView btnAllMic = ViewBindings.findChildViewById(rootView, id);
      if (btnAllMic == null) {
        break missingId;
      }

      id = R.id.fv;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.acq;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.acw;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.aic;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Uses the same id constant as tvTitle in ConfirmDialogBinding5. Each bind searches only
      // under the view it is given, so the two layouts can share the id.
      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aiu;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new VoiceRoomBinding((ConstraintLayout) rootView, btnAllMic, btnStart, recyclerView,
          tvDesc, tvDescTitle, tvTime, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
