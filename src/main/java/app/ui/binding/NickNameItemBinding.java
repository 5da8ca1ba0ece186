/*
 * Binds layout R.layout.by, holding two TextViews under a ConstraintLayout root. The inflate
 * overloads create the layout and pass the root to bind, which resolves R.id.q3 and then R.id.ag1.
 * If either is missing, bind throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class NickNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a TextView, while ImageItemBinding and WealthRankItemBinding assign R.id.q3 to
   * an AppCompatImageView; each binding reads its own layout, so the types do not conflict.
   */
  @NonNull
  public final TextView image;

  @NonNull
  public final TextView tvNickName;

  private NickNameItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView image,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.image = image;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NickNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NickNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout root; attaching, if
    // requested, is done just below.
    View root = inflater.inflate(R.layout.by, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NickNameItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first miss: if R.id.q3 is absent, R.id.ag1 is never searched and the
    // message names R.id.q3.
    missingId: {
      id = R.id.q3;
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new NickNameItemBinding((ConstraintLayout) rootView, image, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
