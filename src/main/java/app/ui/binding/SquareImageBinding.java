/*
 * Binds a layout whose root is a SquareRelativeView holding one AppCompatImageView. inflate builds
 * that tree, and bind wraps it or throws with the resource name if the image child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.mvp.view.SquareRelativeView;

public final class SquareImageBinding implements ViewBinding {
  private final SquareRelativeView rootView;

  public final AppCompatImageView image;

  private SquareImageBinding(SquareRelativeView rootView,
      AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  /**
   * Returns the root typed as SquareRelativeView rather than View, which the covariant override
   * permits.
   */
  @Override
  public SquareRelativeView getRoot() {
    return rootView;
  }

  public static SquareImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SquareImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is false, parent may be null, as in the one-argument inflate.
    return bind(root);
  }

  public static SquareImageBinding bind(View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.q3;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Casts the given root to SquareRelativeView; any other root type throws ClassCastException
      // even when the image child was found.
      return new SquareImageBinding((SquareRelativeView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
