/*
 * Shows one user's profile page. It reads the target id from the launching intent and asks the
 * profile view model for data on every resume. The LiveData observers registered in onReady then
 * fill the header, media banner, album, private pictures, gifts, status and price views. A second
 * view model loads private pictures whenever a profile with a user arrives and reports unlocks,
 * which are rebroadcast on the event bus. Taps on the wired views all funnel into one onClick that
 * branches on the view, while an optional muted ExoPlayer previews an anchor stream and two
 * delayed slide animations point at VIP pricing; onDestroy releases the player, timer, adapters
 * and pending callbacks.
 */
package app.cylatix.syveza.ui

import adapter.BannerIndicatorAdapter
import app.adapter.ImageItemAdapter
import adapter.PersonalGiftAdapter
import adapter.PrivatePictureAdapter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.UserApi
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.NewUserInfoEntity
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.mvvm.vm.PersonalInfoVM
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.MoreDialog
import com.luck.picture.lib.entity.LocalMedia
import com.opensource.svgaplayer.SVGAParser
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import app.ui.binding.LockedPanelBinding
import app.ui.binding.UserProfileBinding3
import app.ui.binding.VideoFrameBinding
import app.ui.binding.VideoThumbBinding
import app.media.SpaceItemDecoration as GridSpaceItemDecoration
import app.media.PictureEngines as MediaPickerHelper
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener
import app.imageload.ImageLoader2
import org.greenrobot.eventbus.EventBus
import java.util.WeakHashMap

/**
 * Activity bound to UserProfileBinding3 through its base class; it implements View.OnClickListener
 * so that the single onClick below serves every view registered with setOnSingleClickListener in
 * initView.
 */
class PersonalInfoUI :
    TransparentStatusBar2UI<UserProfileBinding3>(), View.OnClickListener {

    /**
     * Both view models come from the activity viewModels delegate, so they are created lazily on
     * first access and are scoped to this screen.
     */
    private val personalInfoVM by viewModels<PersonalInfoVM>()
    private val privatePictureVM by viewModels<PrivatePictureVM>()

    /**
     * These adapters are assigned only in initView. The album, private picture and gift observers
     * dereference them, so initView must have run before those LiveData values are delivered, or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var bannerIndicatorAdapter: BannerIndicatorAdapter
    private lateinit var albumAdapter: ImageItemAdapter
    private lateinit var privatePictureAdapter: PrivatePictureAdapter
    private lateinit var giftAdapter: PersonalGiftAdapter
    /**
     * Rebuilt each time a profile with a non-empty stream URL arrives, after the previous instance
     * is released; onDestroy releases the last one and sets the field back to null.
     */
    private var player: ExoPlayer? = null //视频播放器

    /**
     * Target user id taken from the intent extra key_id, falling back to "0". isSelf compares it
     * with the signed-in user's id, and the report and moments routes call toLong on it, so it
     * must be numeric there.
     */
    private lateinit var userId: String

    //倒计时
    var countDownTimer: CountDownTimer? = null

    /**
     * Built by animateVipGuide and animateVipGuideVip. The runnables read these fields only when
     * they run, so setting a field to null before a posted runnable fires makes that runnable
     * start nothing.
     */
    private var vipGuideAnimation: Animation? = null
    private var vipCallAnimation: Animation? = null

    /**
     * Posted on vipGuide with a 3000 ms delay by animateVipGuide; when it runs it starts the
     * stored guide animation on ivVipAnim, if one is still set.
     */
    private val hideVipAnimRunnable = Runnable {
        vipGuideAnimation?.let {
            viewBinding.ivVipAnim.startAnimation(it)
        }
    }

    /**
     * Counterpart for the call button: posted on ivVipAnimVip with a 3000 ms delay by
     * animateVipGuideVip, and it starts the stored call animation on that view.
     */
    private val hideVipAnimVipRunnable = Runnable {
        vipCallAnimation?.let {
            viewBinding.ivVipAnimVip.startAnimation(it)
        }
    }

    /**
     * Sets the guide animation field to null, clears the running translation and removes the
     * pending start from vipGuide. It is called when a VIP purchase succeeds and again in
     * onDestroy.
     */
    private fun clearVipAnim() {
        vipGuideAnimation = null
        viewBinding.ivVipAnim.clearAnimation()
        viewBinding.vipGuide.removeCallbacks(hideVipAnimRunnable)
    }

    /**
     * Counterpart teardown for the call-button animation: nulls its field, clears the view's
     * animation and removes a posted callback; onDestroy calls it.
     */
    private fun clearVipAnimVip() {
        vipCallAnimation = null
        viewBinding.ivVipAnimVip.clearAnimation()
        viewBinding.ivVipAnimVip.removeCallbacks(hideVipAnimRunnable)
    }

    /**
     * Every observer here uses this activity as its lifecycle owner, so callbacks run on the main
     * thread and only while the screen is at least started.
     */
    override fun onReady() {
        super.onReady()
        observeViewModels(personalInfoVM)
        // A true value on the vip_buy_success channel switches the page to the VIP layout: the
        // guide banner is hidden, its animation is torn down, and the struck-through price is
        // drawn from the last loaded profile if there is one. A false value changes nothing.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this) { isVip ->
            if (isVip) {
                viewBinding.vipGuide.visibility = View.GONE

                val value = personalInfoVM.pageLiveData.value

                clearVipAnim()

                value?.let {
                    showVipCallPrice(value)
                }
            }
        }

        // Main render path, run for every profile emission, including the fresh one that onResume
        // requests each time. An emission without a user is ignored completely, so the previous
        // content stays on screen.
        personalInfoVM.pageLiveData.observe(this) {
            if (it?.user != null) {
                // Requesting private pictures here means every resume, through the reload it
                // triggers, also refreshes that list.
                privatePictureVM.getPrivatePicture(userId = it.user!!.id)

                val user = it.user!!
                viewBinding.tvWealth.text = it.wealthLevel.toString()
                viewBinding.tvCharmLevel.text = it.charmLevel.toString()
                //币商信息
                viewBinding.clCoinSeller.isVisible = it.role?.currencyTraderRole?.status == 1
                if (it.role?.currencyTraderRole?.status == 1) {
                    viewBinding.ivCoinSellerAccessory.isVisible = true
                    viewBinding.btnCall.isInvisible = true
                } else {
                    if(isSelf()){
                        viewBinding.btnCall.isInvisible =true
                    }else{
                        viewBinding.btnCall.isVisible =true
                    }
                    viewBinding.ivCoinSellerAccessory.isVisible = false
                }

                //banner
                val arrayList = arrayListOf<ImagesBean>()
                if (!it.user?.videoIntro.isNullOrEmpty()) {
                    val imagesBean = ImagesBean()
                    imagesBean.video = 1
                    imagesBean.largeImage = ""
                    imagesBean.resourcePath = it.user?.videoIntro
                    arrayList.add(imagesBean)
                }

                if (!it.albums.isNullOrEmpty()) {
                    val mutableList = it.albums!!
                    mutableList.forEach {
                        val imagesBean = ImagesBean()
                        imagesBean.video = 0
                        imagesBean.largeImage = ""
                        imagesBean.resourcePath = it
                        imagesBean.image = it
                        arrayList.add(imagesBean)
                    }
                }
                // With no video and no album, showBanner is skipped, so the banner keeps whatever
                // it showed before.
                if (arrayList.isNotEmpty()) {
                    showBanner(arrayList)
                }

                ImageLoader2.loadImage(
                    this@PersonalInfoUI,
                    user.avatar,
                    viewBinding.ivAvatar,
                    R.mipmap.cr
                )

                // A player is built only for a non-empty anchor stream URL. It is muted, plays
                // once without repeating and shows no controls, and the loading view is made
                // visible before playback starts.
                if (!TextUtils.isEmpty(it.eveAnchorInfo?.anchorVideoStreamUrl)) {
                    player?.release()
                    player = ExoPlayer.Builder(this@PersonalInfoUI).build()
                    player!!.setVolume(0f)
                    player!!.setRepeatMode(Player.REPEAT_MODE_OFF) //不重复播放
                    viewBinding.playerView.setUseController(false)
                    viewBinding.loadview.visibility = View.VISIBLE
                    //当显示svga的时候才去加载svga
                    if (it.eveAnchorInfo?.videoStreamType == 1) {
                        SVGAParser(this).decodeFromAssets(
                            "call.svga",
                            SvgaLoadCallback(this)
                        )
                        if (it.eveAnchorInfo!!.anchorVideoStreamViewed) {
                            viewBinding.videoCover.visibility = View.VISIBLE
                            viewBinding.videoCall.visibility = View.VISIBLE
                        } else {
                            countDownTimer?.cancel()
                            countDownTimer =
                                VideoCountdownTimer(this)
                        }
                    }
                    // The listener is attached before the media item is set and prepared, so it
                    // receives the first state changes; setPlayWhenReady(true) before prepare lets
                    // playback begin as soon as the player is ready.
                    player!!.addListener(PlayerReadyListener(this))
                    //加载视频
                    viewBinding.cardplay.visibility = View.VISIBLE
                    viewBinding.playerView.setPlayer(player)
                    player!!.setMediaItem(MediaItem.fromUri(it.eveAnchorInfo?.anchorVideoStreamUrl!!))
                    player!!.setPlayWhenReady(true)
                    player!!.prepare()
                }

                viewBinding.tvNickName.text = user.nickname
                viewBinding.tvUserId.text = user.cuteId.toString()
                viewBinding.tvFansNum.text = it.fansCount.toString()

                // Gender text and icon start from the non-M pair, and only the exact string M
                // selects the other pair, so a null or lowercase value takes the default.
                var gender = getString(R.string.rf)
                val genderRes: Drawable?
                if (user.gender == "M") {
                    gender = getString(R.string.to)
                    genderRes = getDrawable(R.mipmap.mx)
                } else {
                    genderRes = getDrawable(R.mipmap.mw)
                }
                //mipmap/ml 已关注
                if (it.relationStatus == 1) {
                    viewBinding.ivFollow.setImageResource(R.mipmap.ml)
                } else {
                    viewBinding.ivFollow.setImageResource(R.mipmap.mk)
                }
                viewBinding.tvGender2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    genderRes,
                    null
                )
                viewBinding.tvGender2.text = gender
                viewBinding.tvAge2.text = user.age.toString()
                val rectRegionIv = user.getRectRegionIv(this)
                ImageLoader2.loadResource(
                    this,
                    rectRegionIv,
                    viewBinding.ivCity,
                    0,
                    false
                )
                viewBinding.tvLocation2.text = user.region.toString()
                //当前用户是否在线,1-在线 0-不在线
                if (user.active == 1) {
                    if (user.inCall == 1) {
                        viewBinding.ivOnlineStatus.setImageResource(R.drawable.t8)
                        viewBinding.tvOnlineStatus.text = getString(R.string.h)
                        viewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#fff39741"))
                    } else {
                        viewBinding.ivOnlineStatus.setImageResource(R.drawable.st)
                        viewBinding.tvOnlineStatus.text = getString(R.string.an)
                        viewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#ff25E772"))
                    }
                } else {
                    viewBinding.ivOnlineStatus.setImageResource(R.drawable.sv)
                    viewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#ff898987"))
                    viewBinding.tvOnlineStatus.text = getString(R.string.am)
                }

                if (!user.intro.isNullOrEmpty()) {
                    viewBinding.tvUserDesc.text = user.intro
                    viewBinding.tvUserDesc.visibility = View.VISIBLE
                } else {
                    viewBinding.tvUserDesc.visibility = View.GONE
                }

                // Height and weight are always shown. A positive value is printed with its unit,
                // so 172 gives 172cm, while zero or a negative value falls back to the fixed text
                // 165cm or 60kg.
                if (user.height > 0) {
                    viewBinding.tvHeight.text = "${user.height}cm"
                } else {
                    viewBinding.tvHeight.text = "165cm"
                }
                viewBinding.tvHeight.visibility = View.VISIBLE

                if (user.weight > 0) {
                    viewBinding.tvWeight.text = "${user.weight}kg"
                } else {
                    viewBinding.tvWeight.text = "60kg"
                }
                viewBinding.tvWeight.visibility = View.VISIBLE

                if (user.job.isNullOrEmpty()) {
                    viewBinding.tvOccupation.visibility = View.GONE
                } else {
                    viewBinding.tvOccupation.text = user.job
                    viewBinding.tvOccupation.visibility = View.VISIBLE
                }

                // An empty relationship shows a string resource instead of hiding the view, so
                // this row is always visible, unlike occupation and interests.
                if (user.relationship.isNullOrEmpty()) {
                    viewBinding.tvRelationshipStatus.text = getString(R.string.b4)
                } else {
                    viewBinding.tvRelationshipStatus.text = user.relationship
                }
                viewBinding.tvRelationshipStatus.visibility = View.VISIBLE

                if (user.tags.isNullOrEmpty()) {
                    viewBinding.tvInterest.visibility = View.GONE
                } else {
                    viewBinding.tvInterest.text = user.tags
                    viewBinding.tvInterest.visibility = View.VISIBLE
                }

                // The cached user config is read straight from the bus without observing it. A
                // config that arrives later does not change this section until the next profile
                // emission.
                val value = LiveDataBus.with(
                    "user_config",
                    UserConfigBean::class.java
                ).value

                // VIP pricing applies when the signed-in user is VIP or the config's vipType is 2.
                // With vipType 2 the price view is hidden even though showVipCallPrice still fills
                // it. Otherwise the normal and VIP prices are each shown with the unit string, a
                // missing price shows as 0, and the guide starts its sliding hint.
                if (MyApplication.getCurrentUser().isVip || value?.data?.vipType == 2) {
                    if (value?.data?.vipType == 2) {
                        viewBinding.tvCallPrice.isVisible = false
                    }
                    showVipCallPrice(it)
                } else {
                    viewBinding.tvCallPrice.text = "${it.eveAnchorInfo?.videoCallPrice ?: 0}" +
                            getString(R.string.u3)
                    //显示vip价格
                    viewBinding.tvVipCallPrice.text = "${it.eveAnchorInfo?.videoCallVipPrice ?: 0}" +
                            getString(R.string.u3)
                    viewBinding.vipGuide.isVisible = true

                    // Before the first layout pass a view's width is 0, so each view is measured
                    // with an UNSPECIFIED width spec to get a usable slide distance. The height
                    // argument 0 is itself an UNSPECIFIED spec of size 0.
                    var viewWidth = viewBinding.vipGuide.width

                    var imVipWidth = viewBinding.ivVipAnim.width

                    if (viewWidth <= 0) {
                        viewBinding.vipGuide.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            ), 0
                        );
                        viewWidth = viewBinding.vipGuide.measuredWidth
                    }

                    //vip动画
                    if (imVipWidth <= 0) {
                        viewBinding.ivVipAnim.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            ), 0
                        );
                        imVipWidth = viewBinding.ivVipAnim.measuredWidth
                    }

                    animateVipGuide(imVipWidth,viewWidth)

                    viewBinding.ivVip1.isVisible = false
                    viewBinding.ivVip2.isVisible = false
                    viewBinding.ivVipAnimVip.isVisible = false
                }
                // Your own profile never shows the guide. This runs after the branch above, so it
                // overrides the visibility that branch set.
                if (isSelf()) {
                    viewBinding.vipGuide.isVisible = false
                }
            }
        }

        //相册
        personalInfoVM.postImageListLiveData.observe(this) {
            if (it?.images.isNullOrEmpty()) {
                viewBinding.view2.visibility = View.GONE
            } else {
                albumAdapter.setItems(it!!.images)
                viewBinding.view2.visibility = View.VISIBLE
            }
        }

        //private picture
        privatePictureVM.pictureLiveData.observe(this) {
            if (it?.list.isNullOrEmpty()) {
                viewBinding.clPrivatePicture.visibility = View.GONE
            } else {
                viewBinding.clPrivatePicture.visibility = View.VISIBLE
                privatePictureAdapter.setItems(it!!.list!!.toMutableList())
            }
        }

        // Gifts follow the same rule: no items hides view4, and any items fill the five-column
        // grid and show it.
        personalInfoVM.giftListLiveData.observe(this) {
            if (it?.list.isNullOrEmpty()) {
                viewBinding.view4.visibility = View.GONE
            } else {
                giftAdapter.setItems(it!!.list?.toMutableList())
                viewBinding.view4.visibility = View.VISIBLE
            }
        }

        //关注
        personalInfoVM.followLiveData.observe(this) {
            if (it.isSuccess) {
                val fansCount = personalInfoVM.pageLiveData.value?.fansCount ?: 0
                personalInfoVM.pageLiveData.value?.fansCount = fansCount + 1
                personalInfoVM.pageLiveData.value?.relationStatus = 1
                viewBinding.tvFansNum.text = (fansCount + 1).toString()
                viewBinding.ivFollow.setImageResource(R.mipmap.ml)
            } else {
                // On failure the server message is shown and the counts stay as they were.
                ToastUtils.showShort(it.msg)
            }
        }
        //取消关注
        personalInfoVM.unfollowLiveData.observe(this) {
            if (it.isSuccess) {
                val fansCount = personalInfoVM.pageLiveData.value?.fansCount ?: 0
                personalInfoVM.pageLiveData.value?.fansCount = fansCount - 1
                personalInfoVM.pageLiveData.value?.relationStatus = 0
                viewBinding.tvFansNum.text = (fansCount - 1).toString()
                viewBinding.ivFollow.setImageResource(R.mipmap.mk)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }

        //解锁
        privatePictureVM.unlockLiveData.observe(this) {
            EventBus.getDefault().post(RefreshPrivatePictureEvent())
        }
    }

    /**
     * Compares ids as strings, so the extra must match the current user's id in its toString form
     * exactly.
     */
    private fun isSelf() =
        userId == MyApplication.getCurrentUser().id.toString()

    /**
     * Builds the text "original vip" followed by the unit, then strikes through, greys and shrinks
     * to 85% the original part. Because the original price is the prefix, indexOf returns 0.
     * Example: prices 100 and 80 give "100 80" plus the unit, with spans over 0 to 3. Does nothing
     * on your own profile.
     */
    private fun showVipCallPrice(userInfoEntity: NewUserInfoEntity) {
        if(isSelf()){
            return
        }
        val originPrice = "${userInfoEntity.eveAnchorInfo?.videoCallPrice ?: ""}"
        val vipPrice = "${originPrice} ${userInfoEntity.eveAnchorInfo?.videoCallVipPrice ?: 0}${
            getString(R.string.u3)
        }"

        val span = SpannableStringBuilder(vipPrice)

        val strikethroughSpan = StrikethroughSpan()
        val colorSpan = ForegroundColorSpan(Color.parseColor("#CCCCCC")) // 灰色
        val sizeSpan = RelativeSizeSpan(0.85f)

        val start = vipPrice.indexOf(originPrice)
        val end = start + originPrice.length

        span.setSpan(strikethroughSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding.tvCallPrice.text = span
        // Hides the guide and starts the slide loop over the call button, using the button's width
        // as the travel range and measuring it if it has not been laid out yet.
        viewBinding.vipGuide.isVisible = false

        var btnCallWidth = viewBinding.btnCall.width

        var imVipWidth = viewBinding.ivVipAnimVip.width

        if (btnCallWidth <= 0) {
            viewBinding.btnCall.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), 0
            );
            btnCallWidth = viewBinding.btnCall.measuredWidth
        }

        //vip动画
        if (imVipWidth <= 0) {
            viewBinding.ivVipAnimVip.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), 0
            );
            imVipWidth = viewBinding.ivVipAnimVip.measuredWidth
        }

        animateVipGuideVip(imVipWidth, btnCallWidth)


        // ivVip1 and ivVip2 are shown only on this VIP path; the non-VIP branch of the page
        // observer hides them again.
        viewBinding.ivVip1.isVisible = true
        viewBinding.ivVip2.isVisible = true
    }

    /**
     * Branches on the identity of the tapped view; each branch reads the latest profile from
     * pageLiveData rather than a copy.
     */
    override fun onClick(v: View) {
        if (v == viewBinding.ivBack) {
            finish()
        } else if (v == viewBinding.cardplay) {
            // Packs profile fields into VideoStreamBean, using empty or zero defaults. Type 1
            // streams open VideoCallActivity with the bean. Other types use the route helper when
            // callApiVersion is 2 and otherwise open VideoCallActivity without a bean.
            val bean = VideoStreamBean()
            bean.userId = personalInfoVM.pageLiveData.value?.user?.id ?: 0L
            bean.avatar = personalInfoVM.pageLiveData.value?.user?.avatar ?: ""
            bean.nickname = personalInfoVM.pageLiveData.value?.user?.nickname ?: ""
            bean.age = personalInfoVM.pageLiveData.value?.user?.age ?: 0
            bean.follow = personalInfoVM.pageLiveData.value?.relationStatus ?: 0
            bean.region = personalInfoVM.pageLiveData.value?.user?.region ?: ""
            bean.url = personalInfoVM.pageLiveData.value?.eveAnchorInfo?.anchorVideoStreamUrl ?: ""
            val isSvg =
                personalInfoVM.pageLiveData.value?.eveAnchorInfo?.videoStreamType == 1
            if (isSvg) {
                VideoCallActivity.startWithStream(
                    this,
                    bean.userId,
                    bean,
                    1,
                    "Personal_VideoStream"
                )
            } else {
                if (LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data?.callApiVersion==2){
                    ActivityRouteUtils.startVideoCall(this, id = bean.userId.toString(), trace = "Personal_VideoStream")
                }else{
                    VideoCallActivity.startWithStream(
                        this,
                        bean.userId,
                        null,
                        1,
                        "Personal_VideoStream"
                    )
                }
            }
        } else if (v == viewBinding.vipGuide) {
            // The VIP guide opens the recharge check with the source tag from=myTab and the
            // activity's fragment manager.
            RechargeDialogUtils.checkAndShowVip(
                this@PersonalInfoUI,
                supportFragmentManager,
                "from=myTab"
            )
        } else if (v == viewBinding.ivChat) {
            // The chat route receives a merchant flag that is true only for coin-seller status 1,
            // plus the user's IM name, which may be null.
            val isMerchant =
                personalInfoVM.pageLiveData.value?.role?.currencyTraderRole?.status == 1
            ActivityRouteUtils.startChat(
                this@PersonalInfoUI,
                personalInfoVM.pageLiveData.value?.user?.imUsername,
                isMerchant
            )
        } else if (v == viewBinding.btnCall) {
            // Needs a loaded profile, because user!! throws a NullPointerException otherwise.
            // callApiVersion 2 chooses the route helper; any other value opens VideoCallActivity
            // with the full user object.
            if (LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data?.callApiVersion==2){
                ActivityRouteUtils.startVideoCall(this, id = personalInfoVM.pageLiveData.value?.user!!.id.toString(), trace = "Personal")
            }else{
                VideoCallActivity.startWithUser(
                    this,
                    personalInfoVM.pageLiveData.value?.user!!.id,
                    personalInfoVM.pageLiveData.value?.user!!,
                    1,
                    "Personal"
                )
            }

        } else if (v == viewBinding.ivFollow) {
            // Both branches make the same call with the negated current state, so relationStatus 1
            // gives follow(false, userId) and anything else gives follow(true, userId).
            val isFollow = personalInfoVM.pageLiveData.value?.relationStatus == 1
            if (isFollow) {
                //取消关注
                personalInfoVM.follow(!isFollow, userId)
            } else {
                personalInfoVM.follow(!isFollow, userId)
            }
        } else if (v == viewBinding.ivMore) {
            // On your own profile the dialog gets a one-item list, and position 0 opens the edit
            // screen. For other users, position 0 adds them to the blacklist and position 1 opens
            // the anonymous report.
            val moreDialog = MoreDialog(this)
            if (isSelf()) {
                moreDialog.setItems(listOf(getString(R.string.r4)))
            }
            moreDialog.setItemClickListener { adapter, view, position ->
                if (position == 0) {
                    if (isSelf()) {
                        ActivityRouteUtils.openEditInfo(this)
                    } else {
                        personalInfoVM.addBlacklist(userId)
                    }
                } else if (position == 1) {
                    ActivityRouteUtils.openAnonReport(this, userId.toLong())
                }
            }
            moreDialog.show()
        } else if (v == viewBinding.tvUserId) {
            // Copies the displayed id text under the clip label syveza_id, then shows a
            // confirmation toast.
            ClipboardUtils.copyText("syveza_id", viewBinding.tvUserId.text.toString())
            ToastUtils.showShort(getString(R.string.n))
        } else if (v == viewBinding.tvMomentsMore) {
            ActivityRouteUtils.openMyDynamic(this, userId.toLong())
        } else if (v == viewBinding.clPrivatePicture) {
            //打开照片墙uid=对方用户uid

            openPrivatePictureAt(0)
        }
    }

    /**
     * Adapters are detached first, the countdown is cancelled, and the player view is unhooked
     * before the player is released, so the view no longer holds a released player. The SVGA is
     * stopped and cleared, and both VIP animations are torn down before super.onDestroy.
     */
    override fun onDestroy() {
        viewBinding.rvPrivatePicture.adapter = null
        viewBinding.indicatorRecyclerView.adapter = null
        viewBinding.albumRecyclerView.adapter = null
        viewBinding.giftRecyclerView.adapter = null
        countDownTimer?.cancel()
        viewBinding.playerView.player = null
        player?.release()
        player = null
        viewBinding.videoCallSvga.stopAnimation(true)

        clearVipAnim()
        clearVipAnimVip()
        super.onDestroy()
    }

    /**
     * Reloads on every resume, so returning from the edit, chat or call screens refreshes counts
     * and status; through the page observer this also re-requests private pictures.
     */
    override fun onResume() {
        super.onResume()
        personalInfoVM.getData(userId)
    }

    /**
     * Assigns userId and every lateinit adapter, so it must run before the observers fire. It
     * reports event 0 with the target id, then splits the UI: other users' profiles show the
     * bottom bar, follow button and rocking call icon, while the owner sees an avatar frame only
     * when VIP.
     */
    override fun initView() {
        super.initView()
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false)
        userId = intent.getStringExtra("key_id") ?: "0"
        val map = WeakHashMap<String, Any>()
        map["userId"] = userId
        UserApi.reportEvent(0, map)
        if (!isSelf()) {
            viewBinding.bottomView.isVisible = true
            viewBinding.ivFollow.isVisible = true
            startVideoCallAnim()
        } else {
            viewBinding.bottomView.isVisible = false
            viewBinding.ivFollow.isVisible = false
            //VIP用户显示头像框
            if (MyApplication.getCurrentUser().isVip) {
                ImageLoader2.loadFrame(
                    this,
                    R.mipmap.qy, viewBinding.ivAvatarFrame
                )
                viewBinding.ivAvatarFrame.isVisible = true
            }
        }

        // Tapping a thumbnail restarts autoplay and jumps the banner to position + 1; the offset
        // skips the extra leading page that a looping banner keeps.
        bannerIndicatorAdapter = BannerIndicatorAdapter()
        bannerIndicatorAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<VideoFrameBinding, ImagesBean> {
            override fun onClick(view: View, item: ImagesBean, position: Int, binding: VideoFrameBinding) {
                viewBinding.banner.start()
                viewBinding.banner.currentItem = position + 1
            }
        })
        viewBinding.indicatorRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.indicatorRecyclerView.adapter = bannerIndicatorAdapter
        viewBinding.indicatorRecyclerView.addItemDecoration(SpaceItemDecoration().setSpace(6f))


        privatePictureAdapter = PrivatePictureAdapter()
        privatePictureAdapter.setOnItemClickListener(PrivatePictureItemListener())
        viewBinding.rvPrivatePicture.adapter = privatePictureAdapter
        viewBinding.rvPrivatePicture.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvPrivatePicture.addItemDecoration(SpaceItemDecoration().setSpace(8f))
        // Tapping a private picture opens the picture wall at the tapped index through the same
        // helper that the section click uses.
        privatePictureAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<LockedPanelBinding, PrivatePictureBean.PrivatePicture>{
            override fun onClick(view: View, item: PrivatePictureBean.PrivatePicture, position: Int, binding: LockedPanelBinding) {
                openPrivatePictureAt(position)
            }
        })

        //点击打开解锁view配置
        privatePictureVM.getConfig()


        // Video items open the video preview. An image tap builds a preview list of images only
        // and shifts the index down by one when a video is present. Example: for items video, a,
        // b, tapping b at position 2 opens index 1 of the list a, b.
        albumAdapter = ImageItemAdapter()
        albumAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<VideoThumbBinding, ImagesBean> {
            override fun onClick(view: View, item: ImagesBean, position: Int, binding: VideoThumbBinding) {
                if (item.isVideo) {
                    ActivityRouteUtils.openVideoPreview(
                        this@PersonalInfoUI,
                        item.resourcePath!!
                    )
                } else {
                    var hasVideo = false
                    val localMediaList = arrayListOf<LocalMedia>()
                    albumAdapter.items?.forEach {
                        if (it.isVideo) {
                            hasVideo = true
                        } else {
                            val localMedia = LocalMedia()
                            localMedia.path = it.image
                            localMediaList.add(localMedia)
                        }
                    }
                    MediaPickerHelper.openPreview2(
                        this@PersonalInfoUI,
                        localMediaList,
                        2,
                        if (hasVideo) position - 1 else position
                    )
                }
            }
        })
        viewBinding.albumRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.albumRecyclerView.adapter = albumAdapter
        viewBinding.albumRecyclerView.addItemDecoration(SpaceItemDecoration().setSpace(8f))


        giftAdapter = PersonalGiftAdapter()
        // Five gift columns with 13 spacing on both axes.
        viewBinding.giftRecyclerView.layoutManager = GridLayoutManager(this, 5)
        viewBinding.giftRecyclerView.adapter = giftAdapter
        viewBinding.giftRecyclerView.addItemDecoration(
            GridSpaceItemDecoration().setSpace(13f, 13f)
        )

        // Every wired view sends its taps through the single-click wrapper into onClick.
        viewBinding.ivBack.setOnSingleClickListener(this)
        viewBinding.cardplay.setOnSingleClickListener(this)
        viewBinding.ivMore.setOnSingleClickListener(this)
        viewBinding.tvUserId.setOnSingleClickListener(this)
        viewBinding.tvMomentsMore.setOnSingleClickListener(this)
        viewBinding.ivFollow.setOnSingleClickListener(this)
        viewBinding.ivChat.setOnSingleClickListener(this)
        viewBinding.btnCall.setOnSingleClickListener(this)
        viewBinding.vipGuide.setOnSingleClickListener(this)
        viewBinding.clPrivatePicture.setOnSingleClickListener(this)
        viewBinding.clCoinSeller.setOnSingleClickListener(this)
    }


    /**
     * 显示banner
     */
    private fun showBanner(list: List<ImagesBean>) {
        var hasVideo = false


        val arrayList = arrayListOf<LocalMedia>()
        list.forEach {
            if (it.isVideo) {
                hasVideo = true
            } else {
                val localMedia = LocalMedia()
                localMedia.path = it.image
                arrayList.add(localMedia)
            }
        }
        bannerIndicatorAdapter.setItems(list.toMutableList())
        val bannerAdapter = ImagesBannerAdapter(list, this)
        //条目的点击事件
        bannerAdapter.setOnBannerListener { data, position ->
            //点击预览

            if (data.isVideo) {
                ActivityRouteUtils.openVideoPreview(
                    this@PersonalInfoUI,
                    data.resourcePath!!
                )
            } else {
                MediaPickerHelper.openPreview2(
                    this@PersonalInfoUI,
                    arrayList,
                    2,
                    if (hasVideo) position - 1 else position
                )
            }
        }
        // Auto-loops every 2000 ms, and the banner lifecycle observer ties its playback to this
        // activity.
        viewBinding.banner.isAutoLoop(true)
        viewBinding.banner.setLoopTime(2000)
        viewBinding.banner.setIndicator(CircleIndicator(this), true)
        viewBinding.banner.setIndicatorGravity(1)
        viewBinding.banner.addBannerLifecycleObserver(this)
        viewBinding.banner.setAdapter(bannerAdapter)
        viewBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the thumbnail strip in step with the banner. Only when the selected page
            // differs does it move the highlight, redraw all thumbnails and scroll the strip to
            // that page.
            override fun onPageSelected(position: Int) {
                if (position != bannerIndicatorAdapter.getSelectedPosition()) {
                    bannerIndicatorAdapter.setSelectedPosition(position)
                    bannerIndicatorAdapter.notifyDataSetChanged()
                    viewBinding.indicatorRecyclerView.scrollToPosition(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    //region 开始通话的倾斜动画
    private fun startVideoCallAnim() {
        viewBinding.ivVideoCall.clearAnimation()
        val animation = RotateAnimation(
            -30f,
            30f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.setDuration(500)
        animation.setRepeatCount(Animation.INFINITE)
        animation.setRepeatMode(Animation.REVERSE)
        viewBinding.ivVideoCall.startAnimation(animation)
    }
    //endregion

    private fun openPrivatePictureAt(p: Int) {
        val uid = personalInfoVM.pageLiveData.value?.user?.id
        if (uid != null) {
            ActivityRouteUtils.openPrivatePicture(
                this, privatePictureVM.pictureLiveData.value,
                uid, p
            )
        }
    }

    /**
     * Slides ivVipAnim from its start by viewWidth - imVipWidth - 20 px over 500 ms, so a 300 px
     * guide with a 40 px icon gives 240 px of travel. The animation is only stored here, and the
     * runnable starts it 3000 ms later. onAnimationEnd calls this method again and hides the icon,
     * so one pass repeats roughly every 3.5 s.
     */
    fun animateVipGuide(imVipWidth: Int, viewWidth: Int) {
        // 清除上一次动画，防止叠加
        viewBinding.ivVipAnim.clearAnimation()

        // 创建移动动画：从原始位置开始
        vipGuideAnimation = TranslateAnimation(0F, viewWidth.toFloat() - imVipWidth - 20, 0F, 0F).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    com.blankj.utilcode.util.LogUtils.d("onAnimationEnd")
                    animateVipGuide(imVipWidth, viewWidth)
                    viewBinding.ivVipAnim.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {
                    viewBinding.ivVipAnim.visibility = View.VISIBLE
                }
            })
        }

        // 先移除可能存在的回调
        viewBinding.vipGuide.removeCallbacks(hideVipAnimRunnable)
        // 3秒后开始动画
        viewBinding.vipGuide.postDelayed(hideVipAnimRunnable, 3000)
    }

    /**
     * Same loop for the call button: the icon slides across the button's width minus its own width
     * and 20 px, with the start posted on ivVipAnimVip 3000 ms later and each end scheduling the
     * next pass.
     */
    fun animateVipGuideVip(imVipWidth: Int, viewWidth: Int) {
        // 清除上一次动画，防止叠加
        viewBinding.ivVipAnimVip.clearAnimation()

        // 创建移动动画：从原始位置开始
        vipCallAnimation = TranslateAnimation(0F, viewWidth.toFloat() - imVipWidth - 20, 0F, 0F).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    com.blankj.utilcode.util.LogUtils.d("onAnimationEnd")
                    animateVipGuideVip(imVipWidth, viewWidth)
                    viewBinding.ivVipAnimVip.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {
                    viewBinding.ivVipAnimVip.visibility = View.VISIBLE
                }
            })
        }

        // 先移除可能存在的回调
        viewBinding.ivVipAnimVip.removeCallbacks(hideVipAnimVipRunnable)
        // 3秒后开始动画
        viewBinding.ivVipAnimVip.postDelayed(hideVipAnimVipRunnable, 3000)
    }
}
