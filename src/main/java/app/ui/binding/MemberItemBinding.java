/*
 * Binds a layout with a ConstraintLayout root and eight child views. These are two CircleImageView
 * instances, two nested ConstraintLayout groups and four text views. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the ids one after another and either
 * constructs the object or throws for the first id it cannot find. Nothing changes after
 * construction; the public final fields and getRoot only return stored references.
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

import com.base.common.view.CircleImageView;

public final class MemberItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final CircleImageView civMore;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clNonMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRole1;

  @NonNull
  public final TextView tvRole2;

  private MemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull CircleImageView civMore,
      @NonNull ConstraintLayout clMore, @NonNull ConstraintLayout clNonMore,
      @NonNull TextView tvMore, @NonNull TextView tvNickname, @NonNull TextView tvRole1,
      @NonNull TextView tvRole2) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.civMore = civMore;
    this.clMore = clMore;
    this.clNonMore = clNonMore;
    this.tvMore = tvMore;
    this.tvNickname = tvNickname;
    this.tvRole1 = tvRole1;
    this.tvRole2 = tvRole2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned unattached, and its layout params come from
    // wherever it is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params built by parent.
    // attachToParent true then calls addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.b5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup sets id first. A null result therefore leaves id naming the view that was not
    // found, and no further lookups run.
    missingId: {
      id = R.id.hi;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.hr;
      CircleImageView civMore = ViewBindings.findChildViewById(rootView, id);
      if (civMore == null) {
        break missingId;
      }

      id = R.id.ih;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.ii;
      ConstraintLayout clNonMore = ViewBindings.findChildViewById(rootView, id);
      if (clNonMore == null) {
        break missingId;
      }

      id = R.id.afv;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.ag2;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ahe;
      TextView tvRole1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRole1 == null) {
        break missingId;
      }

      id = R.id.ahf;
      TextView tvRole2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRole2 == null) {
        break missingId;
      }

      // Reached only after all eight views were found. The cast requires the root passed to bind
      // to be a ConstraintLayout.
      return new MemberItemBinding((ConstraintLayout) rootView, civAvatar, civMore, clMore,
          clNonMore, tvMore, tvNickname, tvRole1, tvRole2);
    }
    // Resolves id to its resource name. For example, a null from the civMore lookup reports the
    // name for R.id.hr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
