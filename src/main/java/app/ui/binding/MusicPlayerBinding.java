/*
 * Holds typed references to the ConstraintLayout root and twelve child views of one layout. These
 * include a nested ConstraintLayout, two media3 DefaultTimeBar widgets, five image views and four
 * text views. inflate produces the view tree and hands its root to bind, and bind can also be
 * called alone on a view inflated elsewhere. Each lookup in bind must succeed before the next
 * runs, and the instance is built only once all twelve are found. Every public field is therefore
 * non-null for the life of the binding.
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
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class MusicPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id like the other children, separate from the root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout clVolume;

  /**
   * exoPlayer and volume share the type DefaultTimeBar and differ only by id. Swapping the ids in
   * the layout would swap which bar each field points to, without any error.
   */
  @NonNull
  public final DefaultTimeBar exoPlayer;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivVolume;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final DefaultTimeBar volume;

  private MusicPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVolume, @NonNull DefaultTimeBar exoPlayer,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlayPause,
      @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivSound,
      @NonNull AppCompatImageView ivVolume, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvSongName, @NonNull TextView tvTotalTime, @NonNull TextView tvVolume,
      @NonNull DefaultTimeBar volume) {
    this.rootView = rootView;
    this.clVolume = clVolume;
    this.exoPlayer = exoPlayer;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivSound = ivSound;
    this.ivVolume = ivVolume;
    this.tvCurrentTime = tvCurrentTime;
    this.tvSongName = tvSongName;
    this.tvTotalTime = tvTotalTime;
    this.tvVolume = tvVolume;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call so the returned view is the layout root.
    // Attaching there would return the parent, and bind would look up ids under the parent and
    // cast it instead.
    View root = inflater.inflate(R.layout.ob, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so that
    // combination is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twelve lookups run in a fixed order, and the first null breaks out of the block. For
    // example, with the first four found and ivPrevious missing, id is R.id.ut and the later
    // lookups never run.
    missingId: {
      id = R.id.j0;
      ConstraintLayout clVolume = ViewBindings.findChildViewById(rootView, id);
      if (clVolume == null) {
        break missingId;
      }

      id = R.id.n0;
      DefaultTimeBar exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      id = R.id.uf;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ur;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ut;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.v8;
      AppCompatImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.vy;
      AppCompatImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.acm;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.ahy;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.air;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.aj9;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.b0v;
      DefaultTimeBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new MusicPlayerBinding((ConstraintLayout) rootView, clVolume, exoPlayer, ivNext,
          ivPlayPause, ivPrevious, ivSound, ivVolume, tvCurrentTime, tvSongName, tvTotalTime,
          tvVolume, volume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
