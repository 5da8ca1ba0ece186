/*
 * Binds R.layout.gu to twenty-one typed child views under a ConstraintLayout root. These are four
 * ConstraintLayout groups, a RecyclerView, a SmartRefreshLayout, and matched First, Second and
 * Third sets of avatar, placeholder, nickname, score and waiting views. Both inflate overloads go
 * through bind, which checks each id in turn. It yields either a binding whose fields are all
 * non-null or a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RankListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final ConstraintLayout clThird;

  /**
   * The binding gives no indexed access to the First, Second and Third sets; a caller that loops
   * over them has to gather the three fields itself.
   */
  @NonNull
  public final ConstraintLayout clTopThree;

  @NonNull
  public final AppCompatImageView ivAvatarFirst;

  @NonNull
  public final AppCompatImageView ivAvatarSecond;

  @NonNull
  public final AppCompatImageView ivAvatarThird;

  @NonNull
  public final AppCompatImageView ivPlaceholderFirst;

  @NonNull
  public final AppCompatImageView ivPlaceholderSecond;

  @NonNull
  public final AppCompatImageView ivPlaceholderThird;

  @NonNull
  public final RecyclerView rvRankList;

  /**
   * Typed as the library's SmartRefreshLayout, so the view under its id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvNicknameFirst;

  @NonNull
  public final TextView tvNicknameSecond;

  @NonNull
  public final TextView tvNicknameThird;

  @NonNull
  public final TextView tvScoreFirst;

  @NonNull
  public final TextView tvScoreSecond;

  @NonNull
  public final TextView tvScoreThird;

  @NonNull
  public final TextView tvWaitingFirst;

  @NonNull
  public final TextView tvWaitingSecond;

  @NonNull
  public final TextView tvWaitingThird;

  /**
   * Private, with twenty-two parameters, many of one type. The AppCompatImageView and TextView
   * sets must stay in the order bind passes them, since a swap compiles and would put, say, the
   * second avatar in the first field.
   */
  private RankListBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFirst,
      @NonNull ConstraintLayout clSecond, @NonNull ConstraintLayout clThird,
      @NonNull ConstraintLayout clTopThree, @NonNull AppCompatImageView ivAvatarFirst,
      @NonNull AppCompatImageView ivAvatarSecond, @NonNull AppCompatImageView ivAvatarThird,
      @NonNull AppCompatImageView ivPlaceholderFirst,
      @NonNull AppCompatImageView ivPlaceholderSecond,
      @NonNull AppCompatImageView ivPlaceholderThird, @NonNull RecyclerView rvRankList,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvNicknameFirst,
      @NonNull TextView tvNicknameSecond, @NonNull TextView tvNicknameThird,
      @NonNull TextView tvScoreFirst, @NonNull TextView tvScoreSecond, @NonNull TextView tvScoreThird,
      @NonNull TextView tvWaitingFirst, @NonNull TextView tvWaitingSecond,
      @NonNull TextView tvWaitingThird) {
    this.rootView = rootView;
    this.clFirst = clFirst;
    this.clSecond = clSecond;
    this.clThird = clThird;
    this.clTopThree = clTopThree;
    this.ivAvatarFirst = ivAvatarFirst;
    this.ivAvatarSecond = ivAvatarSecond;
    this.ivAvatarThird = ivAvatarThird;
    this.ivPlaceholderFirst = ivPlaceholderFirst;
    this.ivPlaceholderSecond = ivPlaceholderSecond;
    this.ivPlaceholderThird = ivPlaceholderThird;
    this.rvRankList = rvRankList;
    this.srl = srl;
    this.tvNicknameFirst = tvNicknameFirst;
    this.tvNicknameSecond = tvNicknameSecond;
    this.tvNicknameThird = tvNicknameThird;
    this.tvScoreFirst = tvScoreFirst;
    this.tvScoreSecond = tvScoreSecond;
    this.tvScoreThird = tvScoreThird;
    this.tvWaitingFirst = tvWaitingFirst;
    this.tvWaitingSecond = tvWaitingSecond;
    this.tvWaitingThird = tvWaitingThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received; adding it to a container is the caller's job
    // unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static RankListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; the parent only supplies layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.gu, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // id is written before each lookup so that it names the failed view when control breaks out.
      // For example, with clFirst and clSecond present but clThird absent, id is R.id.is after the
      // break.
      id = R.id.i8;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.ip;
      ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.is;
      ConstraintLayout clThird = ViewBindings.findChildViewById(rootView, id);
      if (clThird == null) {
        break missingId;
      }

      id = R.id.iu;
      ConstraintLayout clTopThree = ViewBindings.findChildViewById(rootView, id);
      if (clTopThree == null) {
        break missingId;
      }

      id = R.id.s4;
      AppCompatImageView ivAvatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFirst == null) {
        break missingId;
      }

      id = R.id.s7;
      AppCompatImageView ivAvatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSecond == null) {
        break missingId;
      }

      id = R.id.s8;
      AppCompatImageView ivAvatarThird = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarThird == null) {
        break missingId;
      }

      id = R.id.um;
      AppCompatImageView ivPlaceholderFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderFirst == null) {
        break missingId;
      }

      id = R.id.un;
      AppCompatImageView ivPlaceholderSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderSecond == null) {
        break missingId;
      }

      id = R.id.uo;
      AppCompatImageView ivPlaceholderThird = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderThird == null) {
        break missingId;
      }

      id = R.id.a60;
      // Like each lookup, this variable's type fixes the generic result, so a view of another
      // class under this id throws ClassCastException rather than taking the missing-view path.
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.a8b;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.ag3;
      TextView tvNicknameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameFirst == null) {
        break missingId;
      }

      id = R.id.ag4;
      TextView tvNicknameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameSecond == null) {
        break missingId;
      }

      id = R.id.ag5;
      TextView tvNicknameThird = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameThird == null) {
        break missingId;
      }

      id = R.id.ahr;
      TextView tvScoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreFirst == null) {
        break missingId;
      }

      id = R.id.ahs;
      TextView tvScoreSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreSecond == null) {
        break missingId;
      }

      id = R.id.aht;
      TextView tvScoreThird = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreThird == null) {
        break missingId;
      }

      id = R.id.aj_;
      TextView tvWaitingFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingFirst == null) {
        break missingId;
      }

      id = R.id.aja;
      TextView tvWaitingSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingSecond == null) {
        break missingId;
      }

      id = R.id.ajb;
      TextView tvWaitingThird = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingThird == null) {
        break missingId;
      }

      // Runs only when all twenty-one lookups returned a view. The root is cast, not looked up, so
      // the layout's top element must be a ConstraintLayout.
      return new RankListBinding2((ConstraintLayout) rootView, clFirst, clSecond, clThird,
          clTopThree, ivAvatarFirst, ivAvatarSecond, ivAvatarThird, ivPlaceholderFirst,
          ivPlaceholderSecond, ivPlaceholderThird, rvRankList, srl, tvNicknameFirst, tvNicknameSecond,
          tvNicknameThird, tvScoreFirst, tvScoreSecond, tvScoreThird, tvWaitingFirst,
          tvWaitingSecond, tvWaitingThird);
    }
    // Only the first absent id in lookup order is named. For example, with tvScoreSecond and
    // tvWaitingThird both missing, the break at tvScoreSecond ends the search and its name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, which is why every public field can carry
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
