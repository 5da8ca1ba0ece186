/*
 * Holds typed references to the views of the chat room layout n1: the message list, input, mic,
 * rank and gift-effect views, the PK countdown, and the room header icons and texts. Creation
 * always runs inflate, then bind, then the private constructor. inflate builds the view tree, bind
 * looks up twenty-four children by id in a fixed order and casts each to its declared type, and
 * the constructor only stores the results. An instance exists only after every lookup has
 * succeeded, so each public field is non-null and points into the single tree that getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.chatroom.animPlayer.AnimPlayerView;
import app.cylatix.syveza.chatroom.view.ChatRoomBottomView;
import app.cylatix.syveza.chatroom.view.ChatRoomGiftEffectsView;
import app.cylatix.syveza.chatroom.view.ChatRoomInputView;
import app.cylatix.syveza.chatroom.view.ChatRoomMicView;
import app.cylatix.syveza.chatroom.view.ChatRoomRankView;
import app.cylatix.syveza.view.TopFadingRecyclerView;
import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Final, and built only through bind, so every instance comes from a complete lookup. Adding a
 * view to this binding needs a field, a constructor parameter and a bind step, all in matching
 * order.
 */
public final class ChatRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnimPlayerView animPlayerView;

    @NonNull
    public final ChatRoomBottomView bottomView;

    @NonNull
    public final TextView btnNewMessageTip;

    @NonNull
    public final TopFadingRecyclerView chatMsgRecyclerView;

    @NonNull
    public final ChatRoomGiftEffectsView chatRoomGiftEffects;

    @NonNull
    public final ChatRoomRankView chatRoomRankView;

    @NonNull
    public final ChatRoomInputView inputView;

    @NonNull
    public final ConstraintLayout itemRoomInfo;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivExit;

    @NonNull
    public final AppCompatImageView ivFollow;

    @NonNull
    public final AppCompatImageView ivGame;

    @NonNull
    public final AppCompatImageView ivIntroduce;

    @NonNull
    public final AppCompatImageView ivOnlineUserList;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final FrameLayout messageListContainer;

    @NonNull
    public final ChatRoomMicView micView;

    @NonNull
    public final LinearLayout pkCountDownTimerContainer;

    @NonNull
    public final SVGAImageView pkSvga;

    @NonNull
    public final TextView tvPkCountDownTimer;

    @NonNull
    public final TextView tvRoomId;

    @NonNull
    public final TextView tvRoomName;

    /**
     * Looked up under id azx, the same id VipRechargeBinding uses for its own view1. Each binding
     * searches only its own tree, so the two lookups never see each other's views.
     */
    @NonNull
    public final LinearLayout view1;

    private ChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull AnimPlayerView animPlayerView,
            @NonNull ChatRoomBottomView bottomView, @NonNull TextView btnNewMessageTip,
            @NonNull TopFadingRecyclerView chatMsgRecyclerView,
            @NonNull ChatRoomGiftEffectsView chatRoomGiftEffects, @NonNull ChatRoomRankView chatRoomRankView,
            @NonNull ChatRoomInputView inputView, @NonNull ConstraintLayout itemRoomInfo,
            @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivCover,
            @NonNull AppCompatImageView ivExit, @NonNull AppCompatImageView ivFollow,
            @NonNull AppCompatImageView ivGame, @NonNull AppCompatImageView ivIntroduce,
            @NonNull AppCompatImageView ivOnlineUserList, @NonNull AppCompatImageView ivSetting,
            @NonNull FrameLayout messageListContainer, @NonNull ChatRoomMicView micView,
            @NonNull LinearLayout pkCountDownTimerContainer, @NonNull SVGAImageView pkSvga,
            @NonNull TextView tvPkCountDownTimer, @NonNull TextView tvRoomId, @NonNull TextView tvRoomName, @NonNull LinearLayout view1) {
        this.rootView = rootView;
        this.animPlayerView = animPlayerView;
        this.bottomView = bottomView;
        this.btnNewMessageTip = btnNewMessageTip;
        this.chatMsgRecyclerView = chatMsgRecyclerView;
        this.chatRoomGiftEffects = chatRoomGiftEffects;
        this.chatRoomRankView = chatRoomRankView;
        this.inputView = inputView;
        this.itemRoomInfo = itemRoomInfo;
        this.ivBg = ivBg;
        this.ivCover = ivCover;
        this.ivExit = ivExit;
        this.ivFollow = ivFollow;
        this.ivGame = ivGame;
        this.ivIntroduce = ivIntroduce;
        this.ivOnlineUserList = ivOnlineUserList;
        this.ivSetting = ivSetting;
        this.messageListContainer = messageListContainer;
        this.micView = micView;
        this.pkCountDownTimerContainer = pkCountDownTimerContainer;
        this.pkSvga = pkSvga;
        this.tvPkCountDownTimer = tvPkCountDownTimer;
        this.tvRoomId = tvRoomId;
        this.tvRoomName = tvRoomName;
        this.view1 = view1;
    }

    /**
     * Returns the inflated layout root itself. When it came from inflate(inflater) it has no
     * parent yet, and the caller must add it or set it as content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attach. The root's own layout params
     * are then not resolved against any container.
     */
    @NonNull
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets LayoutInflater build layout params suited to the
        // parent's type, while still returning the inflated root rather than the parent, which is
        // the view bind needs.
        View root = inflater.inflate(R.layout.n1, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly; with a null parent and true this line throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Each step writes its id into id before the lookup, so after a break id still holds the
        // id that failed. Only the first missing view in this order is reported: if both dg and h6
        // are absent, the message names dg.
        missingId: {
            id = R.id.cb;
            // findChildViewById searches the root's descendants. If the id belongs to a view of
            // another class, the cast throws ClassCastException instead of taking the break path.
            AnimPlayerView animPlayerView = (AnimPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (animPlayerView == null) {
                break missingId;
            }

            id = R.id.dg;
            ChatRoomBottomView bottomView = (ChatRoomBottomView) ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.f_;
            TextView btnNewMessageTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNewMessageTip == null) {
                break missingId;
            }

            id = R.id.h6;
            TopFadingRecyclerView chatMsgRecyclerView = (TopFadingRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (chatMsgRecyclerView == null) {
                break missingId;
            }

            id = R.id.h7;
            ChatRoomGiftEffectsView chatRoomGiftEffects = (ChatRoomGiftEffectsView) ViewBindings.findChildViewById(rootView, id);
            if (chatRoomGiftEffects == null) {
                break missingId;
            }

            id = R.id.h8;
            ChatRoomRankView chatRoomRankView = (ChatRoomRankView) ViewBindings.findChildViewById(rootView, id);
            if (chatRoomRankView == null) {
                break missingId;
            }

            id = R.id.qt;
            ChatRoomInputView inputView = (ChatRoomInputView) ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.r_;
            ConstraintLayout itemRoomInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemRoomInfo == null) {
                break missingId;
            }

            id = R.id.sd;
            AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.sp;
            AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.sx;
            AppCompatImageView ivExit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.t0;
            AppCompatImageView ivFollow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) {
                break missingId;
            }

            id = R.id.t2;
            AppCompatImageView ivGame = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGame == null) {
                break missingId;
            }

            id = R.id.tx;
            AppCompatImageView ivIntroduce = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIntroduce == null) {
                break missingId;
            }

            id = R.id.uj;
            AppCompatImageView ivOnlineUserList = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineUserList == null) {
                break missingId;
            }

            id = R.id.v7;
            AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            // Typed as FrameLayout; a different container class under a02 in the layout fails at
            // this cast, not later.
            id = R.id.a02;
            FrameLayout messageListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageListContainer == null) {
                break missingId;
            }

            id = R.id.a06;
            ChatRoomMicView micView = (ChatRoomMicView) ViewBindings.findChildViewById(rootView, id);
            if (micView == null) {
                break missingId;
            }

            id = R.id.a2u;
            LinearLayout pkCountDownTimerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pkCountDownTimerContainer == null) {
                break missingId;
            }

            id = R.id.a2v;
            SVGAImageView pkSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (pkSvga == null) {
                break missingId;
            }

            id = R.id.agh;
            TextView tvPkCountDownTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPkCountDownTimer == null) {
                break missingId;
            }

            id = R.id.ahg;
            TextView tvRoomId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }

            id = R.id.ahk;
            TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            // Last lookup. A missing azx still aborts the whole bind after the other twenty-three
            // succeeded, so a partly filled binding is never returned.
            id = R.id.azx;
            LinearLayout view1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only when all lookups found a view. The cast requires the layout root to be
            // a ConstraintLayout and throws ClassCastException otherwise.
            return new ChatRoomBinding((ConstraintLayout) rootView, animPlayerView, bottomView, btnNewMessageTip,
                    chatMsgRecyclerView, chatRoomGiftEffects, chatRoomRankView, inputView, itemRoomInfo, ivBg,
                    ivCover, ivExit, ivFollow, ivGame, ivIntroduce, ivOnlineUserList, ivSetting, messageListContainer,
                    micView, pkCountDownTimerContainer, pkSvga, tvPkCountDownTimer, tvRoomId, tvRoomName, view1);
        }
        // getResourceName turns the int id into its package:type/entry name, giving the message a
        // readable id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required id fails here, at bind time, rather than later when a field
        // is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
