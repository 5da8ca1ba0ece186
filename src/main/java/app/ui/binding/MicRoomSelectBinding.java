/*
 * Binds layout R.layout.l_, which has a LinearLayout root, to two LinearLayout children and two
 * AppCompatImageView children, all required. inflate builds the tree and delegates to bind. bind
 * looks up the four children in the order c7, c8, a04, a58 and builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException that names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MicRoomSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields, it is not public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allMic;

  @NonNull
  public final LinearLayout allRoom;

  @NonNull
  public final AppCompatImageView micCheckbox;

  @NonNull
  public final AppCompatImageView roomCheckbox;

  private MicRoomSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allMic,
      @NonNull LinearLayout allRoom, @NonNull AppCompatImageView micCheckbox,
      @NonNull AppCompatImageView roomCheckbox) {
    this.rootView = rootView;
    this.allMic = allMic;
    this.allRoom = allRoom;
    this.micCheckbox = micCheckbox;
    this.roomCheckbox = roomCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicRoomSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so an
      // ID placed on the root view would count as missing.
      id = R.id.c7;
      LinearLayout allMic = ViewBindings.findChildViewById(rootView, id);
      if (allMic == null) {
        break missingId;
      }

      id = R.id.c8;
      LinearLayout allRoom = ViewBindings.findChildViewById(rootView, id);
      if (allRoom == null) {
        break missingId;
      }

      id = R.id.a04;
      AppCompatImageView micCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (micCheckbox == null) {
        break missingId;
      }

      id = R.id.a58;
      AppCompatImageView roomCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (roomCheckbox == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout. A root of another type fails here with a
      // ClassCastException, even after all four children were found.
      return new MicRoomSelectBinding((LinearLayout) rootView, allMic, allRoom, micCheckbox,
          roomCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
