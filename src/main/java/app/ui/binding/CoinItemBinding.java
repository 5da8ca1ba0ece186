/*
 * Binds one inflated row layout to typed fields: a ConstraintLayout root, a nested
 * ConstraintLayout, an image view and five text views. Callers either call inflate, which builds
 * the tree and passes it to bind, or pass a tree they already have straight to bind. bind looks up
 * each child by id in field order and throws on the first one it cannot find, so any instance it
 * returns has every field set.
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

public final class CoinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeBaseLine;

  private CoinItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView icon, @NonNull TextView tvCoin, @NonNull TextView tvDesc,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvTimeBaseLine) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTimeBaseLine = tvTimeBaseLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for it
    // without adding the view. Adding happens below only when requested, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.d_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block early skips the constructor; id still holds the id whose lookup
    // returned null.
    missingId: {
      id = R.id.jq;
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself, and returns null when nothing matches.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pw;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.acd;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.acq;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.agk;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.aic;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aid;
      TextView tvTimeBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBaseLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // given view is not a ConstraintLayout.
      return new CoinItemBinding((ConstraintLayout) rootView, content, icon, tvCoin, tvDesc,
          tvPrice, tvTime, tvTimeBaseLine);
    }
    // getResourceName turns the failing int into a readable resource name for the message. For
    // example, if content is found but icon is not, id still holds R.id.pw here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
