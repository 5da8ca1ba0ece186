/*
 * Binds a layout with a ConstraintLayout root and nine child views: three images and six text
 * views. Both inflate overloads inflate the layout and delegate to bind. bind finds every child by
 * id in a fixed sequence and constructs the object only when all are present. If any child is
 * missing it throws, naming the first id not found. Callers reach the views through the final
 * public fields and the root through getRoot.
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

public final class FamilyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFamilyPortrait;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvFamilyMemberCount;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvType;

  /**
   * Private constructor used only by bind. It simply stores views that bind has already verified
   * as non-null.
   */
  private FamilyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFamilyPortrait, @NonNull ImageView ivLevel, @NonNull ImageView ivRegion,
      @NonNull TextView tvFamilyMemberCount, @NonNull TextView tvFamilyName,
      @NonNull TextView tvIntro, @NonNull TextView tvJoin, @NonNull TextView tvLevel,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivFamilyPortrait = ivFamilyPortrait;
    this.ivLevel = ivLevel;
    this.ivRegion = ivRegion;
    this.tvFamilyMemberCount = tvFamilyMemberCount;
    this.tvFamilyName = tvFamilyName;
    this.tvIntro = tvIntro;
    this.tvJoin = tvJoin;
    this.tvLevel = tvLevel;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params for the root
    // from parent. The explicit addView below then attaches it only when asked, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.b8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The nine lookups happen in the order below. The first null ends the block, so later views
    // are not searched for at all.
    missingId: {
      id = R.id.sy;
      ImageView ivFamilyPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyPortrait == null) {
        break missingId;
      }

      id = R.id.u0;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.uy;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.adb;
      TextView tvFamilyMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberCount == null) {
        break missingId;
      }

      id = R.id.adc;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.aep;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.aev;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.af1;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.aiu;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast then requires the bound root
      // to be a ConstraintLayout, or ClassCastException is thrown.
      return new FamilyItemBinding((ConstraintLayout) rootView, ivFamilyPortrait, ivLevel, ivRegion,
          tvFamilyMemberCount, tvFamilyName, tvIntro, tvJoin, tvLevel, tvType);
    }
    // id still holds the failed lookup's value. For example, a missing view in the third lookup
    // leaves id at R.id.uy, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
