/*
 * Inflates the layout R.layout.nm or wraps an already inflated copy of it, then looks up a fixed
 * list of child views by id and hands them out as typed public final fields. Callers go through
 * inflate, which always ends in bind, or call bind directly on a view they built themselves. bind
 * is the only caller of the private constructor. It either returns a fully populated holder or
 * throws NullPointerException naming the first id it could not find. Once built, the object holds
 * no mutable state, so the references stay fixed for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;

/**
 * Typed holder for the views of R.layout.nm. For most fields the field name differs from the id it
 * is bound to, so the id shown on each field (and in bind) is the one to search for when editing
 * the layout. Every field is required: bind throws if any of the looked-up ids has no matching
 * view under the root.
 */
public final class UserProfileBinding3 implements ViewBinding {
    /**
     * The layout root that bind received, cast to ConstraintLayout. getRoot returns it, and it is
     * the view callers attach to a window or parent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to R.id.c3. It is the first id bind looks up, so a root that lacks it is reported
     * before any other missing view.
     */
    @NonNull
    public final RecyclerView albumRecyclerView;

    /**
     * Bound to R.id.cu, typed as the Banner carousel widget from the com.youth.banner library.
     */
    @NonNull
    public final Banner banner;

    /**
     * Bound to R.id.dg. A ConstraintLayout Group draws nothing itself; changing its visibility
     * changes the visibility of the views it references in the layout.
     */
    @NonNull
    public final Group bottomView;

    /**
     * Bound to R.id.btnCall, one of the few ids whose name matches its field name.
     */
    @NonNull
    public final ConstraintLayout btnCall;

    /**
     * Bound to R.id.gs, a CardView.
     */
    @NonNull
    public final CardView cardplay;

    /**
     * Bound to R.id.hw.
     */
    @NonNull
    public final ConstraintLayout clAge;

    /**
     * Bound to R.id.i1.
     */
    @NonNull
    public final ConstraintLayout clCharmMedal;

    /**
     * Bound to R.id.i2.
     */
    @NonNull
    public final ConstraintLayout clCoinSeller;

    /**
     * Bound to R.id.i7.
     */
    @NonNull
    public final ConstraintLayout clFamily;

    /**
     * Bound to R.id.i9.
     */
    @NonNull
    public final ConstraintLayout clFollowers;

    /**
     * Bound to R.id.i_; the trailing underscore is part of the resource name.
     */
    @NonNull
    public final ConstraintLayout clGender;

    /**
     * Bound to R.id.ib.
     */
    @NonNull
    public final ConstraintLayout clHealthMedal;

    /**
     * Bound to R.id.ie.
     */
    @NonNull
    public final ConstraintLayout clLocation;

    /**
     * Bound to R.id.ig.
     */
    @NonNull
    public final ConstraintLayout clMedal;

    /**
     * Bound to R.id.im.
     */
    @NonNull
    public final ConstraintLayout clPrivatePicture;

    /**
     * Bound to R.id.p1. This is a RecyclerView, so it shows nothing until a caller gives it an
     * adapter and a layout manager.
     */
    @NonNull
    public final RecyclerView giftRecyclerView;

    /**
     * Bound to R.id.qp, another RecyclerView that needs an adapter and a layout manager from the
     * caller.
     */
    @NonNull
    public final RecyclerView indicatorRecyclerView;

    /**
     * Bound to R.id.ivAvatar, whose resource name matches the field name.
     */
    @NonNull
    public final ImageView ivAvatar;

    /**
     * Bound to R.id.s5 and typed as AppCompatImageView. That type must match the view declared in
     * the layout, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivAvatarFrame;

    /**
     * Bound to R.id.s9.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * Bound to R.id.ivChat, whose resource name matches the field name.
     */
    @NonNull
    public final ImageView ivChat;

    /**
     * Bound to R.id.sl.
     */
    @NonNull
    public final ImageView ivCity;

    /**
     * Bound to R.id.so.
     */
    @NonNull
    public final ImageView ivCoinSellerAccessory;

    /**
     * Bound to R.id.sy.
     */
    @NonNull
    public final ImageView ivFamilyPortrait;

    /**
     * Bound to R.id.t0.
     */
    @NonNull
    public final ImageView ivFollow;

    /**
     * Bound to R.id.ua.
     */
    @NonNull
    public final ImageView ivMore;

    /**
     * Bound to R.id.ui.
     */
    @NonNull
    public final ImageView ivOnlineStatus;

    /**
     * Bound to R.id.uy.
     */
    @NonNull
    public final ImageView ivRegion;

    /**
     * Bound to R.id.vq.
     */
    @NonNull
    public final ImageView ivVideoCall;

    /**
     * Bound to R.id.vu.
     */
    @NonNull
    public final ImageView ivVip1;

    /**
     * Bound to R.id.vv, looked up right after the id used by ivVip1.
     */
    @NonNull
    public final ImageView ivVip2;

    /**
     * Bound to R.id.vw and typed as AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView ivVipAnim;

    /**
     * Bound to R.id.vx and typed as AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView ivVipAnimVip;

    /**
     * Bound to R.id.ys, typed as AVLoadingIndicatorView from the com.wang.avi library.
     */
    @NonNull
    public final AVLoadingIndicatorView loadview;

    /**
     * Bound to R.id.a24, a LinearLayout.
     */
    @NonNull
    public final LinearLayout onlineView;

    /**
     * Bound to R.id.a2w, a media3 PlayerView. It renders only once a caller attaches a player to
     * it.
     */
    @NonNull
    public final PlayerView playerView;

    /**
     * Bound to R.id.a5z, a RecyclerView that needs an adapter and a layout manager supplied
     * elsewhere.
     */
    @NonNull
    public final RecyclerView rvPrivatePicture;

    /**
     * Bound to R.id.abj.
     */
    @NonNull
    public final TextView tvAge1;

    /**
     * Bound to R.id.abk.
     */
    @NonNull
    public final TextView tvAge2;

    /**
     * Bound to R.id.aby.
     */
    @NonNull
    public final TextView tvCallPrice;

    /**
     * Bound to R.id.ac8.
     */
    @NonNull
    public final TextView tvCharmLevel;

    /**
     * Bound to R.id.ac9.
     */
    @NonNull
    public final TextView tvCharmMedal;

    /**
     * Bound to R.id.ada.
     */
    @NonNull
    public final TextView tvFamily;

    /**
     * Bound to R.id.adb.
     */
    @NonNull
    public final TextView tvFamilyMemberCount;

    /**
     * Bound to R.id.adc.
     */
    @NonNull
    public final TextView tvFamilyName;

    /**
     * Bound to R.id.add.
     */
    @NonNull
    public final TextView tvFansNum;

    /**
     * Bound to R.id.adf.
     */
    @NonNull
    public final TextView tvFollowers1;

    /**
     * Bound to R.id.ado.
     */
    @NonNull
    public final TextView tvGender1;

    /**
     * Bound to R.id.adp.
     */
    @NonNull
    public final TextView tvGender2;

    /**
     * Bound to R.id.ady.
     */
    @NonNull
    public final TextView tvGiftTitle;

    /**
     * Bound to R.id.ae1.
     */
    @NonNull
    public final TextView tvHealthMedal;

    /**
     * Bound to R.id.ae2.
     */
    @NonNull
    public final TextView tvHeight;

    /**
     * Bound to R.id.aeo.
     */
    @NonNull
    public final TextView tvInterest;

    /**
     * Bound to R.id.af1.
     */
    @NonNull
    public final TextView tvLevel;

    /**
     * Bound to R.id.af4.
     */
    @NonNull
    public final TextView tvLocation1;

    /**
     * Bound to R.id.af5.
     */
    @NonNull
    public final TextView tvLocation2;

    /**
     * Bound to R.id.afe.
     */
    @NonNull
    public final TextView tvMedal;

    /**
     * Bound to R.id.afq.
     */
    @NonNull
    public final TextView tvMomentsMore;

    /**
     * Bound to R.id.afr.
     */
    @NonNull
    public final TextView tvMomentsTitle;

    /**
     * Bound to R.id.ag1.
     */
    @NonNull
    public final TextView tvNickName;

    /**
     * Bound to R.id.agd.
     */
    @NonNull
    public final TextView tvOccupation;

    /**
     * Bound to R.id.agf.
     */
    @NonNull
    public final TextView tvOnlineStatus;

    /**
     * Bound to R.id.agm.
     */
    @NonNull
    public final TextView tvPrivatePicture;

    /**
     * Bound to R.id.agn.
     */
    @NonNull
    public final TextView tvPrivatePictureMore;

    /**
     * Bound to R.id.ago.
     */
    @NonNull
    public final TextView tvProfileTitle;

    /**
     * Bound to R.id.ah9.
     */
    @NonNull
    public final TextView tvRelationshipStatus;

    /**
     * Bound to R.id.aiz.
     */
    @NonNull
    public final TextView tvUserDesc;

    /**
     * Bound to R.id.aj0.
     */
    @NonNull
    public final TextView tvUserId;

    /**
     * Bound to R.id.aj2.
     */
    @NonNull
    public final TextView tvVideoCall;

    /**
     * Bound to R.id.aj4.
     */
    @NonNull
    public final TextView tvVipCallPrice;

    /**
     * Bound to R.id.ajj.
     */
    @NonNull
    public final TextView tvWealth;

    /**
     * Bound to R.id.ajl.
     */
    @NonNull
    public final TextView tvWeight;

    /**
     * Bound to R.id.azr, a FrameLayout.
     */
    @NonNull
    public final FrameLayout videoCall;

    /**
     * Bound to R.id.azs, an SVGAImageView from the svgaplayer library, which plays SVGA animation
     * files once one is loaded into it.
     */
    @NonNull
    public final SVGAImageView videoCallSvga;

    /**
     * Bound to R.id.azt.
     */
    @NonNull
    public final ImageView videoCover;

    /**
     * Bound to R.id.azx.
     */
    @NonNull
    public final ConstraintLayout view1;

    /**
     * Bound to R.id.azy.
     */
    @NonNull
    public final ConstraintLayout view2;

    /**
     * Bound to R.id.azz.
     */
    @NonNull
    public final ConstraintLayout view3;

    /**
     * Bound to R.id.b00.
     */
    @NonNull
    public final ConstraintLayout view4;

    /**
     * Bound to R.id.b01. It is declared as a plain View, so any widget class in the layout
     * satisfies it.
     */
    @NonNull
    public final View viewBg;

    /**
     * Bound to R.id.b0s, a FrameLayout. It is the last id bind checks, so it is reported missing
     * only if all earlier lookups succeeded.
     */
    @NonNull
    public final FrameLayout vipGuide;

    /**
     * Takes every view positionally, in the same order as the call in bind. Many neighbouring
     * parameters share a type, such as runs of TextView or ConstraintLayout. Swapping two of them
     * still compiles but silently binds each field to the other's view, so any reordering must
     * change this list, the assignments and the bind call together.
     */
    private UserProfileBinding3(@NonNull ConstraintLayout rootView, @NonNull RecyclerView albumRecyclerView,
            @NonNull Banner banner, @NonNull Group bottomView, @NonNull ConstraintLayout btnCall,
            @NonNull CardView cardplay, @NonNull ConstraintLayout clAge, @NonNull ConstraintLayout clCharmMedal,
            @NonNull ConstraintLayout clCoinSeller, @NonNull ConstraintLayout clFamily,
            @NonNull ConstraintLayout clFollowers, @NonNull ConstraintLayout clGender,
            @NonNull ConstraintLayout clHealthMedal, @NonNull ConstraintLayout clLocation,
            @NonNull ConstraintLayout clMedal, @NonNull ConstraintLayout clPrivatePicture,
            @NonNull RecyclerView giftRecyclerView, @NonNull RecyclerView indicatorRecyclerView,
            @NonNull ImageView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame,
            @NonNull ImageView ivBack, @NonNull ImageView ivChat,
            @NonNull ImageView ivCity, @NonNull ImageView ivCoinSellerAccessory,
            @NonNull ImageView ivFamilyPortrait, @NonNull ImageView ivFollow,
            @NonNull ImageView ivMore, @NonNull ImageView ivOnlineStatus,
            @NonNull ImageView ivRegion, @NonNull ImageView ivVideoCall,
            @NonNull ImageView ivVip1, @NonNull ImageView ivVip2,
            @NonNull AppCompatImageView ivVipAnim, @NonNull AppCompatImageView ivVipAnimVip,
            @NonNull AVLoadingIndicatorView loadview, @NonNull LinearLayout onlineView,
            @NonNull PlayerView playerView, @NonNull RecyclerView rvPrivatePicture,
            @NonNull TextView tvAge1, @NonNull TextView tvAge2,
            @NonNull TextView tvCallPrice, @NonNull TextView tvCharmLevel,
            @NonNull TextView tvCharmMedal, @NonNull TextView tvFamily,
            @NonNull TextView tvFamilyMemberCount, @NonNull TextView tvFamilyName,
            @NonNull TextView tvFansNum, @NonNull TextView tvFollowers1,
            @NonNull TextView tvGender1, @NonNull TextView tvGender2,
            @NonNull TextView tvGiftTitle, @NonNull TextView tvHealthMedal,
            @NonNull TextView tvHeight, @NonNull TextView tvInterest,
            @NonNull TextView tvLevel, @NonNull TextView tvLocation1,
            @NonNull TextView tvLocation2, @NonNull TextView tvMedal,
            @NonNull TextView tvMomentsMore, @NonNull TextView tvMomentsTitle,
            @NonNull TextView tvNickName, @NonNull TextView tvOccupation,
            @NonNull TextView tvOnlineStatus, @NonNull TextView tvPrivatePicture,
            @NonNull TextView tvPrivatePictureMore, @NonNull TextView tvProfileTitle,
            @NonNull TextView tvRelationshipStatus, @NonNull TextView tvUserDesc,
            @NonNull TextView tvUserId, @NonNull TextView tvVideoCall,
            @NonNull TextView tvVipCallPrice, @NonNull TextView tvWealth,
            @NonNull TextView tvWeight, @NonNull FrameLayout videoCall,
            @NonNull SVGAImageView videoCallSvga, @NonNull ImageView videoCover,
            @NonNull ConstraintLayout view1, @NonNull ConstraintLayout view2,
            @NonNull ConstraintLayout view3, @NonNull ConstraintLayout view4,
            @NonNull View viewBg, @NonNull FrameLayout vipGuide) {
        // Stores each reference once; all fields are final, so nothing rebinds them after
        // construction.
        this.rootView = rootView;
        this.albumRecyclerView = albumRecyclerView;
        this.banner = banner;
        this.bottomView = bottomView;
        this.btnCall = btnCall;
        this.cardplay = cardplay;
        this.clAge = clAge;
        this.clCharmMedal = clCharmMedal;
        this.clCoinSeller = clCoinSeller;
        this.clFamily = clFamily;
        this.clFollowers = clFollowers;
        this.clGender = clGender;
        this.clHealthMedal = clHealthMedal;
        this.clLocation = clLocation;
        this.clMedal = clMedal;
        this.clPrivatePicture = clPrivatePicture;
        this.giftRecyclerView = giftRecyclerView;
        this.indicatorRecyclerView = indicatorRecyclerView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivBack = ivBack;
        this.ivChat = ivChat;
        this.ivCity = ivCity;
        this.ivCoinSellerAccessory = ivCoinSellerAccessory;
        this.ivFamilyPortrait = ivFamilyPortrait;
        this.ivFollow = ivFollow;
        this.ivMore = ivMore;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivRegion = ivRegion;
        this.ivVideoCall = ivVideoCall;
        this.ivVip1 = ivVip1;
        this.ivVip2 = ivVip2;
        this.ivVipAnim = ivVipAnim;
        this.ivVipAnimVip = ivVipAnimVip;
        this.loadview = loadview;
        this.onlineView = onlineView;
        this.playerView = playerView;
        this.rvPrivatePicture = rvPrivatePicture;
        this.tvAge1 = tvAge1;
        this.tvAge2 = tvAge2;
        this.tvCallPrice = tvCallPrice;
        this.tvCharmLevel = tvCharmLevel;
        this.tvCharmMedal = tvCharmMedal;
        this.tvFamily = tvFamily;
        this.tvFamilyMemberCount = tvFamilyMemberCount;
        this.tvFamilyName = tvFamilyName;
        this.tvFansNum = tvFansNum;
        this.tvFollowers1 = tvFollowers1;
        this.tvGender1 = tvGender1;
        this.tvGender2 = tvGender2;
        this.tvGiftTitle = tvGiftTitle;
        this.tvHealthMedal = tvHealthMedal;
        this.tvHeight = tvHeight;
        this.tvInterest = tvInterest;
        this.tvLevel = tvLevel;
        this.tvLocation1 = tvLocation1;
        this.tvLocation2 = tvLocation2;
        this.tvMedal = tvMedal;
        this.tvMomentsMore = tvMomentsMore;
        this.tvMomentsTitle = tvMomentsTitle;
        this.tvNickName = tvNickName;
        this.tvOccupation = tvOccupation;
        this.tvOnlineStatus = tvOnlineStatus;
        this.tvPrivatePicture = tvPrivatePicture;
        this.tvPrivatePictureMore = tvPrivatePictureMore;
        this.tvProfileTitle = tvProfileTitle;
        this.tvRelationshipStatus = tvRelationshipStatus;
        this.tvUserDesc = tvUserDesc;
        this.tvUserId = tvUserId;
        this.tvVideoCall = tvVideoCall;
        this.tvVipCallPrice = tvVipCallPrice;
        this.tvWealth = tvWealth;
        this.tvWeight = tvWeight;
        this.videoCall = videoCall;
        this.videoCallSvga = videoCallSvga;
        this.videoCover = videoCover;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.viewBg = viewBg;
        this.vipGuide = vipGuide;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
     * concrete root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The returned root has no parent, and the
     * caller must place it somewhere, for example by passing getRoot to a window or adding it to a
     * container.
     */
    @NonNull
    public static UserProfileBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false, so
        // the addView branch is skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.nm and then binds it. When attachToParent is true, parent must not be
     * null, because addView is called on it directly.
     */
    @NonNull
    public static UserProfileBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, but
        // attachToRoot is always false. With true, inflate would return the parent instead of the
        // layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.nm, parent, false);
        if (attachToParent) {
            // Attachment is done by hand after inflation, so the root is added as the parent's
            // last child. root stays the variable handed to bind in both branches.
            parent.addView(root);
        }
        // bind runs whether or not the root was attached. A layout missing a required id therefore
        // throws after the root is already in the parent, if attachToParent was true.
        return bind(root);
    }

    /**
     * Resolves each required child of rootView by id, in declaration order, and builds the holder.
     * rootView must be the root of R.layout.nm or an equivalent ConstraintLayout. The first id
     * with no match ends the search and produces the exception at the bottom, so at most one
     * missing id is reported per call.
     */
    @NonNull
    public static UserProfileBinding3 bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // failed lookup for the error message.
        int id;
        // A labelled block rather than a loop. Each failed lookup leaves it with break, skipping
        // the return and falling through to the throw. The label and the String declared after the
        // block share a name, but Java keeps labels and variables in separate namespaces.
        missingId: {
            // Every step sets id before the lookup. If the check below it breaks, id names this
            // view. For example, if the view for R.id.c3 is found but R.id.cu is not, the error
            // message names cu.
            id = R.id.c3;
            // The lookup returns null when no view under rootView has the id. The result is
            // assigned straight to the declared type, so a view with the right id but a different
            // class fails with ClassCastException rather than the missing-view message.
            RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (albumRecyclerView == null) {
                break missingId;
            }

            id = R.id.cu;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // A Group is looked up like any other view. If it is absent, the whole bind fails even
            // though it draws nothing on screen.
            id = R.id.dg;
            Group bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            // Ids are resolved through R constants, so renaming an id in the layout without
            // changing it here breaks the build rather than failing at runtime.
            id = R.id.btnCall;
            ConstraintLayout btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.gs;
            CardView cardplay = ViewBindings.findChildViewById(rootView, id);
            if (cardplay == null) {
                break missingId;
            }

            id = R.id.hw;
            ConstraintLayout clAge = ViewBindings.findChildViewById(rootView, id);
            if (clAge == null) {
                break missingId;
            }

            id = R.id.i1;
            ConstraintLayout clCharmMedal = ViewBindings.findChildViewById(rootView, id);
            if (clCharmMedal == null) {
                break missingId;
            }

            id = R.id.i2;
            ConstraintLayout clCoinSeller = ViewBindings.findChildViewById(rootView, id);
            if (clCoinSeller == null) {
                break missingId;
            }

            id = R.id.i7;
            ConstraintLayout clFamily = ViewBindings.findChildViewById(rootView, id);
            if (clFamily == null) {
                break missingId;
            }

            id = R.id.i9;
            ConstraintLayout clFollowers = ViewBindings.findChildViewById(rootView, id);
            if (clFollowers == null) {
                break missingId;
            }

            id = R.id.i_;
            ConstraintLayout clGender = ViewBindings.findChildViewById(rootView, id);
            if (clGender == null) {
                break missingId;
            }

            id = R.id.ib;
            ConstraintLayout clHealthMedal = ViewBindings.findChildViewById(rootView, id);
            if (clHealthMedal == null) {
                break missingId;
            }

            id = R.id.ie;
            ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
            if (clLocation == null) {
                break missingId;
            }

            id = R.id.ig;
            ConstraintLayout clMedal = ViewBindings.findChildViewById(rootView, id);
            if (clMedal == null) {
                break missingId;
            }

            id = R.id.im;
            ConstraintLayout clPrivatePicture = ViewBindings.findChildViewById(rootView, id);
            if (clPrivatePicture == null) {
                break missingId;
            }

            id = R.id.p1;
            RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (giftRecyclerView == null) {
                break missingId;
            }

            id = R.id.qp;
            RecyclerView indicatorRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorRecyclerView == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.s5;
            AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = R.id.s9;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivChat;
            ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
            if (ivChat == null) {
                break missingId;
            }

            id = R.id.sl;
            ImageView ivCity = ViewBindings.findChildViewById(rootView, id);
            if (ivCity == null) {
                break missingId;
            }

            id = R.id.so;
            ImageView ivCoinSellerAccessory = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinSellerAccessory == null) {
                break missingId;
            }

            id = R.id.sy;
            ImageView ivFamilyPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivFamilyPortrait == null) {
                break missingId;
            }

            id = R.id.t0;
            ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) {
                break missingId;
            }

            id = R.id.ua;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ui;
            ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineStatus == null) {
                break missingId;
            }

            id = R.id.uy;
            ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
            if (ivRegion == null) {
                break missingId;
            }

            id = R.id.vq;
            ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCall == null) {
                break missingId;
            }

            id = R.id.vu;
            ImageView ivVip1 = ViewBindings.findChildViewById(rootView, id);
            if (ivVip1 == null) {
                break missingId;
            }

            id = R.id.vv;
            ImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
            if (ivVip2 == null) {
                break missingId;
            }

            id = R.id.vw;
            AppCompatImageView ivVipAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivVipAnim == null) {
                break missingId;
            }

            id = R.id.vx;
            AppCompatImageView ivVipAnimVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVipAnimVip == null) {
                break missingId;
            }

            id = R.id.ys;
            AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
            if (loadview == null) {
                break missingId;
            }

            id = R.id.a24;
            LinearLayout onlineView = ViewBindings.findChildViewById(rootView, id);
            if (onlineView == null) {
                break missingId;
            }

            id = R.id.a2w;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.a5z;
            RecyclerView rvPrivatePicture = ViewBindings.findChildViewById(rootView, id);
            if (rvPrivatePicture == null) {
                break missingId;
            }

            id = R.id.abj;
            TextView tvAge1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAge1 == null) {
                break missingId;
            }

            id = R.id.abk;
            TextView tvAge2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAge2 == null) {
                break missingId;
            }

            id = R.id.aby;
            TextView tvCallPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCallPrice == null) {
                break missingId;
            }

            id = R.id.ac8;
            TextView tvCharmLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvCharmLevel == null) {
                break missingId;
            }

            id = R.id.ac9;
            TextView tvCharmMedal = ViewBindings.findChildViewById(rootView, id);
            if (tvCharmMedal == null) {
                break missingId;
            }

            id = R.id.ada;
            TextView tvFamily = ViewBindings.findChildViewById(rootView, id);
            if (tvFamily == null) {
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

            id = R.id.add;
            TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFansNum == null) {
                break missingId;
            }

            id = R.id.adf;
            TextView tvFollowers1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowers1 == null) {
                break missingId;
            }

            id = R.id.ado;
            TextView tvGender1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGender1 == null) {
                break missingId;
            }

            id = R.id.adp;
            TextView tvGender2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGender2 == null) {
                break missingId;
            }

            id = R.id.ady;
            TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTitle == null) {
                break missingId;
            }

            id = R.id.ae1;
            TextView tvHealthMedal = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthMedal == null) {
                break missingId;
            }

            id = R.id.ae2;
            TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.aeo;
            TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvInterest == null) {
                break missingId;
            }

            id = R.id.af1;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.af4;
            TextView tvLocation1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation1 == null) {
                break missingId;
            }

            id = R.id.af5;
            TextView tvLocation2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation2 == null) {
                break missingId;
            }

            id = R.id.afe;
            TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
            if (tvMedal == null) {
                break missingId;
            }

            id = R.id.afq;
            TextView tvMomentsMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentsMore == null) {
                break missingId;
            }

            id = R.id.afr;
            TextView tvMomentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentsTitle == null) {
                break missingId;
            }

            id = R.id.ag1;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.agd;
            TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
            if (tvOccupation == null) {
                break missingId;
            }

            id = R.id.agf;
            TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineStatus == null) {
                break missingId;
            }

            id = R.id.agm;
            TextView tvPrivatePicture = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivatePicture == null) {
                break missingId;
            }

            id = R.id.agn;
            TextView tvPrivatePictureMore = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivatePictureMore == null) {
                break missingId;
            }

            id = R.id.ago;
            TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileTitle == null) {
                break missingId;
            }

            id = R.id.ah9;
            TextView tvRelationshipStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvRelationshipStatus == null) {
                break missingId;
            }

            id = R.id.aiz;
            TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvUserDesc == null) {
                break missingId;
            }

            id = R.id.aj0;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.aj2;
            TextView tvVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoCall == null) {
                break missingId;
            }

            id = R.id.aj4;
            TextView tvVipCallPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCallPrice == null) {
                break missingId;
            }

            id = R.id.ajj;
            TextView tvWealth = ViewBindings.findChildViewById(rootView, id);
            if (tvWealth == null) {
                break missingId;
            }

            id = R.id.ajl;
            TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.azr;
            FrameLayout videoCall = ViewBindings.findChildViewById(rootView, id);
            if (videoCall == null) {
                break missingId;
            }

            id = R.id.azs;
            SVGAImageView videoCallSvga = ViewBindings.findChildViewById(rootView, id);
            if (videoCallSvga == null) {
                break missingId;
            }

            id = R.id.azt;
            ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.azx;
            ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.azy;
            ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.azz;
            ConstraintLayout view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.b00;
            ConstraintLayout view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // Typed as plain View, so this lookup can fail only by absence, never by class
            // mismatch.
            id = R.id.b01;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Final lookup. Reaching the return below means every id in the list was found.
            id = R.id.b0s;
            FrameLayout vipGuide = ViewBindings.findChildViewById(rootView, id);
            if (vipGuide == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after all children were found. A
            // non-ConstraintLayout root that contains every id still throws ClassCastException
            // here instead of the missing-view error.
            return new UserProfileBinding3((ConstraintLayout) rootView, albumRecyclerView, banner,
                    bottomView, btnCall, cardplay, clAge, clCharmMedal, clCoinSeller, clFamily,
                    clFollowers, clGender, clHealthMedal, clLocation, clMedal, clPrivatePicture,
                    giftRecyclerView, indicatorRecyclerView, ivAvatar, ivAvatarFrame, ivBack,
                    ivChat, ivCity, ivCoinSellerAccessory, ivFamilyPortrait, ivFollow, ivMore,
                    ivOnlineStatus, ivRegion, ivVideoCall, ivVip1, ivVip2, ivVipAnim, ivVipAnimVip,
                    loadview, onlineView, playerView, rvPrivatePicture, tvAge1, tvAge2, tvCallPrice,
                    tvCharmLevel, tvCharmMedal, tvFamily, tvFamilyMemberCount, tvFamilyName,
                    tvFansNum, tvFollowers1, tvGender1, tvGender2, tvGiftTitle, tvHealthMedal,
                    tvHeight, tvInterest, tvLevel, tvLocation1, tvLocation2, tvMedal,
                    tvMomentsMore, tvMomentsTitle, tvNickName, tvOccupation, tvOnlineStatus,
                    tvPrivatePicture, tvPrivatePictureMore, tvProfileTitle, tvRelationshipStatus,
                    tvUserDesc, tvUserId, tvVideoCall, tvVipCallPrice, tvWealth, tvWeight,
                    videoCall, videoCallSvga, videoCover, view1, view2, view3, view4, viewBg,
                    vipGuide);
        }
        // Reached only through a break, so id is always the first unmatched id. getResourceName
        // returns the full name in package:type/entry form, for example ending in id/cu in the
        // case above.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException whose message starts with the fixed
        // prefix and ends with the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
