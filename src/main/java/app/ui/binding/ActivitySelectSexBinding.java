/*
 * inflate builds the layout and hands its root to bind. bind looks up each id beneath that root
 * and passes the found views to the private constructor. The binding only keeps references and
 * never changes the views itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;

/**
 * Holds the eleven views of layout R.layout.ap. If any one is absent, bind fails as a whole rather
 * than leaving a field null.
 */
public final class ActivitySelectSexBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is the exact view bind found for one id, and it stays the same for the binding's
   * life.
   */
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView etBirth;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvBirthTitle;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so only bind creates instances, and bind passes only views it has already checked for
   * null.
   */
  private ActivitySelectSexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDone,
      @NonNull TextView etBirth, @NonNull EditText etNickname,
      @NonNull AppCompatImageView flTitleBack, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCamera, @NonNull StatusBarView statusView,
      @NonNull TextView tvBirthTitle, @NonNull TextView tvNicknameTitle, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etBirth = etBirth;
    this.etNickname = etNickname;
    this.flTitleBack = flTitleBack;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.statusView = statusView;
    this.tvBirthTitle = tvBirthTitle;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams. A caller
    // adding the root elsewhere must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ap, parent, false);
    // The inflater was given false, so it returned the layout's own root rather than the parent;
    // addView then attaches it before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Every failed lookup breaks out of this block to the throw below; the only normal way out is
    // the return at its end.
    missingId: {
      // Lookups search beneath rootView. Their order only decides which missing id is reported
      // first.
      id = R.id.g9;
      // findChildViewById is generic, so a view found under this id but of another class throws
      // ClassCastException at this assignment instead of reading as missing.
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ly;
      TextView etBirth = ViewBindings.findChildViewById(rootView, id);
      if (etBirth == null) {
        break missingId;
      }

      id = R.id.m0;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.of;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.w8;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.a8u;
      // StatusBarView is the app's own view class, so the layout must declare that class under
      // this id.
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ak7;
      TextView tvBirthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTitle == null) {
        break missingId;
      }

      id = R.id.akw;
      TextView tvNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      // R.id.aih also appears in other layouts. That is harmless because each lookup is limited to
      // this rootView.
      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Here R.id.b0i is taken as a plain ConstraintLayout. ResetPasswordBinding wraps the same id
      // in TitleBarBinding.
      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivitySelectSexBinding((ConstraintLayout) rootView, btnDone, etBirth, etNickname,
          flTitleBack, ivAvatar, ivCamera, statusView, tvBirthTitle, tvNicknameTitle, tvTitle,
          viewTitleBar);
    }
    // getResourceName returns the full package:type/entry form. It throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; the message ends with the missing view's resource name, so the
    // failure says which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
