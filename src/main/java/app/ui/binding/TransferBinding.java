/*
 * Provides typed references into R.layout.n8: a ConstraintLayout root with a CircleImageView, an
 * EditText, four TextViews and a plain divider View. Both inflate overloads feed bind. bind
 * resolves the seven children in declaration order and throws a NullPointerException carrying the
 * resource name of the first missing one. Only view references are held; the text entered into
 * etAmount is neither read nor checked here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.base.common.view.CircleImageView;

/**
 * 转账
 */
public final class TransferBinding implements ViewBinding {
 @NonNull
    private final ConstraintLayout rootView;

  /**
   * bind assigns the view under R.id.hi to this CircleImageView type, so a different view class
   * under that id throws ClassCastException.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTransferTo;

  /**
   * Typed as View, so any view class under R.id.b05 satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Called only from bind. Four parameters share the TextView type, so their order must follow the
   * field list, or the views would be silently swapped.
   */
  private TransferBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civAvatar,
      @NonNull EditText etAmount, @NonNull TextView tvAmountLabel, @NonNull TextView tvId,
      @NonNull TextView tvNext, @NonNull TextView tvTransferTo, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.etAmount = etAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvId = tvId;
    this.tvNext = tvNext;
    this.tvTransferTo = tvTransferTo;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the ConstraintLayout root is returned; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.n8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup. For example, if the views for R.id.hi and R.id.lo
    // exist but R.id.abl does not, the exception names R.id.abl, and the last four ids are never
    // looked up.
    missingId: {
      id = R.id.hi;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.lo;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.abl;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.aek;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.ag0;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.ais;
      TextView tvTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTo == null) {
        break missingId;
      }

      id = R.id.b05;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned non-null views; the root cast requires
      // a ConstraintLayout.
      return new TransferBinding((ConstraintLayout) rootView, civAvatar, etAmount, tvAmountLabel,
          tvId, tvNext, tvTransferTo, viewDivider);
    }
    // Converts the failed id to its resource name for the message, so the thrown
    // NullPointerException identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
