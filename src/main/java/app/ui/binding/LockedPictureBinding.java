/*
 * Binds the R.layout.no layout: seven required children under a ConstraintLayout root. These are
 * two ConstraintLayout groups, two ImageViews, a PhotoView and two TextViews. The inflate
 * overloads create the tree and pass it to bind, which looks the children up in a fixed order
 * before calling the private constructor, so a returned binding never holds a null field. If a
 * lookup fails, bind throws a NullPointerException naming the first missing ID instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.luck.picture.lib.photoview.PhotoView;

public final class LockedPictureBinding implements ViewBinding {
  /**
   * The argument given to bind, not a looked-up child; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBeLocked;

  @NonNull
  public final ConstraintLayout clUnlocked;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final PhotoView pvPrivatePicture;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCoin;

  private LockedPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBeLocked, @NonNull ConstraintLayout clUnlocked,
      @NonNull ImageView ivCover, @NonNull ImageView ivLock,
      @NonNull PhotoView pvPrivatePicture, @NonNull TextView tv1, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.clBeLocked = clBeLocked;
    this.clUnlocked = clUnlocked;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.pvPrivatePicture = pvPrivatePicture;
    this.tv1 = tv1;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the next lines add it, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedPictureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The lookups run in field order and stop at the first failure. For example, if both
    // clBeLocked and ivLock are absent, only R.id.i0 is reported, because the break comes before
    // R.id.u2 is ever tried.
    missingId: {
      id = R.id.i0;
      ConstraintLayout clBeLocked = ViewBindings.findChildViewById(rootView, id);
      if (clBeLocked == null) {
        break missingId;
      }

      id = R.id.iw;
      ConstraintLayout clUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (clUnlocked == null) {
        break missingId;
      }

      id = R.id.sp;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.u2;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.a3p;
      PhotoView pvPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (pvPrivatePicture == null) {
        break missingId;
      }

      id = R.id.abf;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // R.id.acd is the same ID that RechargeBinding3 and ReportDialogBinding use for their tvCoin
      // fields.
      id = R.id.acd;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new LockedPictureBinding((ConstraintLayout) rootView, clBeLocked, clUnlocked, ivCover,
          ivLock, pvPrivatePicture, tv1, tvCoin);
    }
    // Converts the int left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
