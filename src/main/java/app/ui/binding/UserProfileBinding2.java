/*
 * Holds typed references to the ConstraintLayout root and nine child views of one layout. The
 * children are five image views, a CircularProgressBar from an external library, and three text
 * views. Construction always goes through bind, either directly or after inflate. bind resolves
 * the children in field order and builds the binding only when all nine are present; otherwise it
 * throws with the first missing id's name.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class UserProfileBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * The field type is CircularProgressBar, so the view with this id in the layout must be that
   * class, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final CircularProgressBar ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivAvatarNormal;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final TextView tvAge;

  /**
   * An AppCompatImageView, not a text view, so callers set an image on it rather than text.
   */
  @NonNull
  public final AppCompatImageView tvGender;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNickName;

  private UserProfileBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull CircularProgressBar ivAvatarFrame,
      @NonNull AppCompatImageView ivAvatarNormal, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivRegion, @NonNull TextView tvAge,
      @NonNull AppCompatImageView tvGender, @NonNull TextView tvIntro,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivAvatarNormal = ivAvatarNormal;
    this.ivBack = ivBack;
    this.ivRegion = ivRegion;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvIntro = tvIntro;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root. The manual addView below
    // gives the same attachment while bind still gets that root.
    View root = inflater.inflate(R.layout.nl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ivAvatar is checked first, so when it is missing the error names it and no other view is
      // looked up.
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.s5;
      CircularProgressBar ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.s6;
      AppCompatImageView ivAvatarNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNormal == null) {
        break missingId;
      }

      id = R.id.s9;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.uy;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.abi;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.adn;
      AppCompatImageView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.aep;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // All nine children are non-null here. The root is cast to ConstraintLayout, so a layout
      // with a different root type fails at this point.
      return new UserProfileBinding2((ConstraintLayout) rootView, ivAvatar, ivAvatarFrame,
          ivAvatarNormal, ivBack, ivRegion, tvAge, tvGender, tvIntro, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
