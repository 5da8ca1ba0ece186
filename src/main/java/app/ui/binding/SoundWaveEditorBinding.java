/*
 * Gives typed access to the children of one inflated layout, among them a ViewPager2, a status bar
 * view and several text views. The inflate overloads end in bind, which finds the nine children in
 * a fixed order and only then calls the private constructor. A missing child stops it with an
 * exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;

public final class SoundWaveEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvSoundWave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Uses the same id, R.id.b0i, that ChatDetailsBinding wraps in a TitleBarBinding. Here it is
   * kept as a plain ConstraintLayout and no nested binding is built for it.
   */
  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Only located here; its adapter is not set anywhere in this class.
   */
  @NonNull
  public final ViewPager2 vp;

  private SoundWaveEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSave, @NonNull LinearLayout llTitle,
      @NonNull StatusBarView statusView, @NonNull TextView tvBack, @NonNull TextView tvFlow,
      @NonNull TextView tvSoundWave, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.flSave = flSave;
    this.llTitle = llTitle;
    this.statusView = statusView;
    this.tvBack = tvBack;
    this.tvFlow = tvFlow;
    this.tvSoundWave = tvSoundWave;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundWaveEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundWaveEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static SoundWaveEditorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Example: if R.id.oe, R.id.yg and R.id.a8u are found but R.id.abt is not, id stays R.id.abt.
    // The remaining five lookups are skipped, and the message names R.id.abt.
    missingId: {
      id = R.id.oe;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.yg;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.abt;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.ade;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.ahz;
      TextView tvSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundWave == null) {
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

      id = R.id.b0w;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SoundWaveEditorBinding((ConstraintLayout) rootView, flSave, llTitle, statusView,
          tvBack, tvFlow, tvSoundWave, tvTitle, viewTitleBar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
