/*
 * Holds typed references to one layout's RandomWaveView, an ImageView and three TextViews under a
 * ConstraintLayout root. inflate builds the tree from the layout resource and passes its top view
 * to bind. bind looks up the five children in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Its three text ids are the same constants that
 * SongItemBinding uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.view.RandomWaveView;
import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MusicPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RandomWaveView ivPlay;

  @NonNull
  public final ImageView ivPlayFalse;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  /**
   * Private, so instances come only from bind, after all five children have been found.
   */
  private MusicPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RandomWaveView ivPlay, @NonNull ImageView ivPlayFalse, @NonNull TextView tvDuration,
      @NonNull TextView tvSingerName, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPlayFalse = ivPlayFalse;
    this.tvDuration = tvDuration;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps root as the layout's own top view
    // for bind. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Lookup order decides the report: if both the wave view and the image are missing, the
      // message names R.id.up, because the block exits before R.id.uq is tried.
      id = R.id.up;
      RandomWaveView ivPlay = (RandomWaveView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.uq;
      ImageView ivPlayFalse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFalse == null) {
        break missingId;
      }

      // R.id.ad3, R.id.ahx and R.id.ahy are also looked up by SongItemBinding for its duration,
      // singer and song texts, so changing these ids touches both bindings.
      id = R.id.ad3;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.ahx;
      TextView tvSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.ahy;
      TextView tvSongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new MusicPlayerItemBinding((ConstraintLayout) rootView, ivPlay, ivPlayFalse,
          tvDuration, tvSingerName, tvSongName);
    }
    // getResourceName turns the first missing id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
