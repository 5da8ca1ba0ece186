/*
 * Wraps the layout R.layout.my, exposing its root ConstraintLayout and seven child views, among
 * them an AppCompatTextView and a nested ConstraintLayout, as public final fields. Both inflate
 * overloads build the root view and call bind. bind finds each child by ID in declaration order
 * and either constructs the binding with all seven or throws NullPointerException naming the first
 * ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class WalletTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * Typed as AppCompatTextView, so the element with ID aih in this layout must be one.
   * CouponDialogBinding binds the same ID as a plain TextView, which works because each binding
   * searches only its own root.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvWalletGold;

  @NonNull
  public final TextView tvWalletSoundWave;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so bind is the only caller, and every argument has passed its null check before the
   * fields are set.
   */
  private WalletTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvWalletGold,
      @NonNull TextView tvWalletSoundWave, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvTitle = tvTitle;
    this.tvWalletGold = tvWalletGold;
    this.tvWalletSoundWave = tvWalletSoundWave;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the inflater never attaches the root. With
    // attachToParent true, the root is added by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.s9;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.aex;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.aey;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.aih;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ajf;
      TextView tvWalletGold = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletGold == null) {
        break missingId;
      }

      id = R.id.ajg;
      TextView tvWalletSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletSoundWave == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new WalletTitleBarBinding((ConstraintLayout) rootView, ivBack, tvLabel1, tvLabel2,
          tvTitle, tvWalletGold, tvWalletSoundWave, viewTitleBar);
    }
    // Every break leaves id at the ID just searched, so if ajf and ajg are both missing, the
    // message names ajf, the earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
