/*
 * Gives typed access to an icon and two text views in a layout with a ConstraintLayout root.
 * Callers either inflate a fresh copy or hand an existing tree to bind, and either path returns an
 * instance whose three children were all found, or throws. Fields are final and assigned once in
 * the private constructor, so only bind creates instances.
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

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatroomMusicRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvGetPermission;

  private ChatroomMusicRequestPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tv1, @NonNull TextView tvGetPermission) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tv1 = tv1;
    this.tvGetPermission = tvGetPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomMusicRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and its layout
    // params are not tied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomMusicRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomMusicRequestPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent the error reports the icon
      // first, then tv1, then tvGetPermission.
      id = R.id.tr;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.abf;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvGetPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPermission == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since it is the view the fields hang from; a root
      // that is not a ConstraintLayout fails here.
      return new ChatroomMusicRequestPermissionBinding((ConstraintLayout) rootView, ivIcon, tv1,
          tvGetPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
