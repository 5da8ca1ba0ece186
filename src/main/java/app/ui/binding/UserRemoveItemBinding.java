/*
 * Binds layout R.layout.bs, a ConstraintLayout root holding a TextView with R.id.fo, an avatar
 * image and a nickname TextView. The inflate overloads build the layout and call bind, which looks
 * up those three children in that order and returns them together with the root. bind throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has all three
 * views.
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

public final class UserRemoveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not a Button; any click handling is set by the code that uses this binding.
   */
  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private; bind calls it only after the three lookups succeeded.
   */
  private UserRemoveItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRemove,
      @NonNull AppCompatImageView ivAvatar, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRemoveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRemoveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; the parent, if given, only
    // decides the root's LayoutParams.
    View root = inflater.inflate(R.layout.bs, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRemoveItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order R.id.fo, R.id.ivAvatar, R.id.ag1, and the first one that returns
    // null decides the id named in the exception.
    missingId: {
      id = R.id.fo;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new UserRemoveItemBinding((ConstraintLayout) rootView, btnRemove, ivAvatar,
          tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
