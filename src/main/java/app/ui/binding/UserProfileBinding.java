/*
 * Gives typed access to the layout R.layout.b9, whose ConstraintLayout root holds eight required
 * children: two images, two LinearLayouts and four TextViews. inflate builds the tree and passes
 * it to bind, and a root inflated elsewhere can be given to bind directly. bind fetches each child
 * in order and creates the binding only when all eight exist. If one is missing, it throws a
 * NullPointerException that names the id of the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is found under R.id.ivAvatar, the same id that AvatarIdentityBinding and
   * ChatRoomUserBinding use for their avatar images.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGender;

  /**
   * The gender image and this container are separate required lookups, R.id.t4 and R.id.xq, so
   * both must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvId;

  /**
   * This is looked up under R.id.ag2, the id that ChatRoomUserBinding also uses for its nickname.
   */
  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRole;

  private UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivGender,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llRole, @NonNull TextView tvAge,
      @NonNull TextView tvId, @NonNull TextView tvNickname, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.llGender = llGender;
    this.llRole = llRole;
    this.tvAge = tvAge;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The false flag leaves attaching to the
    // addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.b9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is avatar, gender image, gender container, role container, age, id,
    // nickname, role. The message names only the earliest missing child in this order.
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.t4;
      AppCompatImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.xq;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ye;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.abi;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.aek;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.ag2;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ahd;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after every lookup has succeeded.
      return new UserProfileBinding((ConstraintLayout) rootView, ivAvatar, ivGender, llGender,
          llRole, tvAge, tvId, tvNickname, tvRole);
    }
    // id keeps the value from the failed lookup. For example, if both tvAge and tvRole are absent,
    // this resolves R.id.abi, because age is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
