/*
 * Builds an explicit Intent for a fixed screen class, adds extras under string keys, and starts it
 * from the given Context. Each target screen has to read those keys back with the same names and
 * types. Most openers are a single step. startVideoCall, openFakeVideo and showRechargeDialog
 * first ask ActivityUtils to finish their target class before starting it again. Chat entry is the
 * one multi-step path: startChat reads the current user's profile extension, and the peer's if
 * needed, then routeChatByRole chooses between the ordinary IM screen and the coin seller chat.
 * startVideoCall opens the call screen only after both the audio and camera permissions are
 * granted.
 */
package app.cylatix.syveza.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.ActivityIncomeExchangeWithdrawal
import app.cylatix.syveza.chatroom.ChatRoomGiftWallUI
import app.cylatix.syveza.chatroom.ChatRoomUI
import app.cylatix.syveza.chatroom.ChatRoomWebUI
import app.cylatix.syveza.chatroom.ChatroomIncomeUI
import app.cylatix.syveza.chatroom.ChatroomInviteCodeUI
import app.cylatix.syveza.chatroom.ChatroomLocalMusicUI
import app.cylatix.syveza.chatroom.ChatroomMusicRequestPermissionUI
import app.cylatix.syveza.chatroom.ChatroomPlayMusicUI
import app.cylatix.syveza.chatroom.ChatroomSearchActivity
import app.cylatix.syveza.chatroom.ChatroomVerifyEditInfoUI
import app.cylatix.syveza.chatroom.ChatroomWaitForReviewUI
import app.cylatix.syveza.chatroom.CoinSellerChatActivity
import app.cylatix.syveza.chatroom.CoinSellerListUI
import app.cylatix.syveza.chatroom.CoinSellerTransferSuccessUI
import app.cylatix.syveza.chatroom.CoinSellerTransferUI
import app.cylatix.syveza.chatroom.CreateChatRoomUI
import app.cylatix.syveza.chatroom.CreateFamilyUI
import app.cylatix.syveza.chatroom.ExchangeHistoryActivity
import app.cylatix.syveza.chatroom.FamilyDetailsUI
import app.cylatix.syveza.chatroom.FamilyListUI
import app.cylatix.syveza.chatroom.FamilyMemberListUI
import app.cylatix.syveza.chatroom.FamilyMemberRequestListUI
import app.cylatix.syveza.chatroom.FamilySettingUI
import app.cylatix.syveza.chatroom.WithdrawalHistoryActivity
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.ui.BalanceUI
import app.cylatix.syveza.ui.BlackListUI
import app.cylatix.syveza.ui.DeleteAccountUI
import app.cylatix.syveza.ui.FakeVideoUI
import app.cylatix.syveza.ui.FollowUI
import app.cylatix.syveza.ui.LiveStreamUI
import app.cylatix.syveza.ui.MatchGuideUI
import app.cylatix.syveza.ui.MessageSettingUI
import app.cylatix.syveza.ui.MyDynamicUI
import app.cylatix.syveza.ui.NewMatchingUI
import app.cylatix.syveza.ui.PersonalInfoUI
import app.cylatix.syveza.ui.PrivacySettingUI
import app.cylatix.syveza.ui.PrivatePictureUI
import app.cylatix.syveza.ui.SettingUI
import app.cylatix.syveza.ui.SignInUI
import app.cylatix.syveza.ui.VideoCallUI
import app.cylatix.syveza.ui.VideoPreviewUI
import app.cylatix.syveza.ui.VideoStreamDetailsUI
import app.cylatix.syveza.ui.VipUI
import app.cylatix.syveza.ui.VisitListUI
import app.cylatix.syveza.ui.WalletRecordUI
import app.cylatix.syveza.ui.WalletUI
import app.duoyo.bolo.R
import com.blankj.utilcode.util.ActivityUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.SelectSexActivity
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import java.util.ArrayList
import util.JsonUtil

/**
 * Activity 路由工具类
 * 提供全局统一的 Activity 跳转方法
 */
object ActivityRouteUtils {

    fun openMain(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // the main screen that runs comes back (those over it close) rather than another stacking on it
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }

    fun openLoginForPhone(context: Context) {
        val intent = Intent(context, LoginForPhoneActivity::class.java)
        context.startActivity(intent)
    }

    fun openSelectSex(context: Context) {
        val intent = Intent(context, SelectSexActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 启动聊天界面
     * @param context 上下文
     * @param targetId 对方用户ID
     * @param isTargetCoinSeller 目标用户是否为币商，如果为null则自动检测
     * @param source 来源标识
     */
    fun startChat(
        context: Context,
        targetId: String?,
        isTargetCoinSeller: Boolean? = null,
        source: String? = null
    ) {
        // 获取当前用户信息
        val currentImId = MyApplication.getCurrentUser().imUsername
        // The role checks need the current user's own profile first. Its extension string is
        // parsed as NimUserInfoExtend. If this lookup reports an error, the error callback falls
        // back to the plain IM screen, so the user still reaches a chat.
        NimUserInfoExtend.getUserInfo(
            currentImId,
            { myInfo ->
                val myJsonUtil = JsonUtil.fromJson(myInfo.extension, NimUserInfoExtend::class.java)
                // A null parse result makes both flags false, so a user without a readable
                // extension is routed as an ordinary, non-guild user.
                val amICoinSeller = myJsonUtil?.currencyTrader() ?: false
                val amIGuild = myJsonUtil?.isGuild ?: false

                // A role passed in by the caller skips the second profile lookup. Both role
                // branches assert targetId with !!, so they need a non-null id. The error
                // fallbacks pass targetId on unchanged, as a nullable value.
                if (isTargetCoinSeller != null) {
                    // 已知目标用户角色，直接路由
                    routeChatByRole(context, targetId!!, amICoinSeller, isTargetCoinSeller, amIGuild, source)
                } else {
                    // 未知目标用户角色，需要查询
                    NimUserInfoExtend.getUserInfo(
                        targetId!!,
                        { targetInfo ->
                            val targetJsonUtil = JsonUtil.fromJson(targetInfo.extension, NimUserInfoExtend::class.java)
                            // Same defaulting as for the current user: if the extension yields no
                            // parsed object, the peer is routed as a non-coin-seller.
                            val targetCoinSeller = targetJsonUtil?.currencyTrader() ?: false
                            routeChatByRole(context, targetId!!, amICoinSeller, targetCoinSeller, amIGuild, source)
                        },
                        { _, _ ->
                            // 获取对方信息失败，直接进入普通聊天
                            IMActivity.start(context, targetId, source)
                        }
                    )
                }
            },
            { _, _ ->
                // 获取自己信息失败，直接进入普通聊天
                IMActivity.start(context, targetId, source)
            }
        )
    }

    /**
     * 根据角色判断路由逻辑（内部方法）
     */
    private fun routeChatByRole(
        context: Context,
        targetId: String,
        amICoinSeller: Boolean,
        targetCoinSeller: Boolean,
        amIGuild: Boolean,
        source: String?
    ) {
        // Worked cases. Me seller, target seller gives IM. Me ordinary, target ordinary gives IM.
        // Me seller, target ordinary gives the coin seller chat whatever amIGuild is. Me ordinary,
        // target seller gives IM when amIGuild is false and the coin seller chat when it is true.
        when {
            // Case 1 & 2: 双方都是币商 或 双方都是普通用户 → 普通聊天
            (amICoinSeller && targetCoinSeller) || (!amICoinSeller && !targetCoinSeller) -> {
                IMActivity.start(context, targetId, source)
            }
            // Case 3: 当前是币商，对方不是 → 进入币商聊天界面
            amICoinSeller -> {
                openCoinSellerChat(context, targetId)
            }
            // Case 4: 当前不是币商，对方是币商 → 需要验证渠道商权限
            else -> {
                // amIGuild is read only in this branch. In every other role combination it has no
                // effect on the route.
                if (amIGuild) {
                    // 渠道商可以进入币商聊天界面
                    openCoinSellerChat(context, targetId)
                } else {
                    // 非渠道商进入普通聊天界面
                    IMActivity.start(context, targetId, source)
                }
            }
        }
    }

    // ==================== 登录/注册相关 ====================

    fun openSignIn(context: Context) {
        val intent = Intent(context, SignInUI::class.java)
        context.startActivity(intent)
    }

    // ==================== 直播/视频通话相关 ====================

    fun openLiveStream(context: Context) {
        val intent = Intent(context, LiveStreamUI::class.java)
        context.startActivity(intent)
    }

    /**
     * The default userId is read from MyApplication.getCurrentUser() on each call, so omitting it
     * opens the current user's own page. The id is sent as a Long under "key_id".
     */
    fun openMyDynamic(context: Context, userId: Long = MyApplication.getCurrentUser().id) {
        val intent = Intent(context, MyDynamicUI::class.java)
        intent.putExtra("key_id", userId)
        context.startActivity(intent)
    }

    fun openNewMatching(
        context: Context,
        type: Int,
        entity: LiveStreamUserEntity? = null,
        param: Long? = null
    ) {
        // type, param and entity go under "key_type", "key_param" and "key_data". Both nullable
        // values are put without a null check, unlike openPrivatePicture, so the receiver gets the
        // keys even when they hold null.
        val intent = Intent(context, NewMatchingUI::class.java)
        intent.putExtra("key_type", type)
        intent.putExtra("key_param", param)
        intent.putExtra("key_data", entity)
        context.startActivity(intent)
    }

    fun openVideoPreview(context: Context, path: String) {
        val intent = Intent(context, VideoPreviewUI::class.java)
        intent.putExtra("key_url", path)
        context.startActivity(intent)
        // overridePendingTransition exists only on Activity, so the custom transition is applied
        // only for an Activity context. Any other Context opens the preview with the default
        // animation. The same animation resource serves as both enter and exit.
        if (context is Activity)
            context.overridePendingTransition(R.anim.`as`, R.anim.`as`)
    }

    fun openMatchGuide(context : Context , data : LiveStreamUserEntity){
        val intent = Intent(context, MatchGuideUI::class.java)
        intent.putExtra("key_data", data) // 事先声明匹配到的用户对象
        context.startActivity(intent)
    }

    fun openVideoStreamDetails(
        context : Context,
        liveStreamEntityList : ArrayList<LiveStreamUserEntity>,
        position : Int
    ){
        val intent = Intent(context, VideoStreamDetailsUI::class.java)
        // The whole list and a starting index travel together, so the details screen works on the
        // same entries the caller showed. position is not checked against the list size here.
        intent.putExtra("key_data", liveStreamEntityList)
        intent.putExtra("key_position", position)
        context.startActivity(intent)
    }

    /**
     * 拨打视频通话
     */
    fun startVideoCall(
        activity: androidx.fragment.app.FragmentActivity,
        type: Int = 1,
        entity: CallEntity? = null,
        id: String? = null,
        trace: String? = null
    ) {
        // Both runtime permissions are requested in one call. The call screen opens only when the
        // callback reports that all of them were granted.
        val requiredPermissions = ArrayList<String>()
        requiredPermissions.add("android.permission.RECORD_AUDIO")
        requiredPermissions.add("android.permission.CAMERA")
        XXPermissions.with(activity)
            .permission(requiredPermissions)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, foreverDenied: Boolean) {
                    // Camera is checked before audio, so when both are denied only the camera
                    // dialog appears. That dialog still passes the full denied list on, so the
                    // user can grant both from the permission page.
                    if (permissions.contains("android.permission.CAMERA")) {
                        TwoButtonDialog
                            .Builder()
                            .setTitle(activity.getString(R.string.t6))
                            .setContent(activity.getString(R.string.wl))
                            .setLeft(activity.getString(R.string.qe))
                            .setRight(activity.getString(R.string.wm)) {
                                // The right button opens the XXPermissions permission page for the
                                // denied permissions and then dismisses the dialog. The left
                                // button only has its label set here.
                                XXPermissions.startPermissionActivity(activity, permissions)
                                it.dismiss()
                            }
                            .build()
                            .show(activity.supportFragmentManager)
                    } else if (permissions.contains("android.permission.RECORD_AUDIO")) {
                        // Reached only when the denied list lacks camera but contains audio. The
                        // dialog has the same shape as the camera one, with a different message
                        // resource.
                        TwoButtonDialog
                            .Builder()
                            .setTitle(activity.getString(R.string.t6))
                            .setContent(activity.getString(R.string.wn))
                            .setLeft(activity.getString(R.string.qe))
                            .setRight(activity.getString(R.string.wm)) {
                                XXPermissions.startPermissionActivity(activity, permissions)
                                it.dismiss()
                            }
                            .build()
                            .show(activity.supportFragmentManager)
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant, where allGranted is false, starts nothing from this
                    // callback.
                    if (allGranted) {
                        // Any running call screen is finished first, so the new call does not
                        // stack on an old one. All four extras are then put as given, including
                        // null id, entity or trace, and type keeps the caller's value, defaulting
                        // to 1.
                        ActivityUtils.finishActivity(VideoCallUI::class.java)
                        val intent = Intent(activity, VideoCallUI::class.java)
                        intent.putExtra("key_type", type)
                        intent.putExtra("key_id", id)
                        intent.putExtra("key_data", entity)
                        intent.putExtra("key_trace", trace)
                        activity.startActivity(intent)
                        // The fade pair replaces the default transition for the call screen. It
                        // has to come right after startActivity to apply to this launch.
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                }
            })
    }

    fun openBalance(context: Context) {
        val intent = Intent(context, BalanceUI::class.java)
        context.startActivity(intent)
    }

    fun openPrivatePicture(
        context: Context,
        bean: PrivatePictureBean?,
        userId: Long,
        currentPosition: Int
    ) {
        val intent = Intent(context, PrivatePictureUI::class.java)
        // privatePictureBean is added only when bean is non-null, so the receiver must cope with
        // that key being absent. userId and currentPosition are always sent.
        bean?.let {
            intent.putExtra("privatePictureBean", it)
        }
        intent.putExtra("userId", userId)
        intent.putExtra("currentPosition", currentPosition)
        context.startActivity(intent)
    }

    fun openBlackList(context: Context) {
        val intent = Intent(context, BlackListUI::class.java)
        context.startActivity(intent)
    }

    fun openCoinSellerChat(context: Context, targetId: String?) {
        // Unlike the other openers, this one hands off to CoinSellerChatActivity.start instead of
        // building an Intent here. routeChatByRole reaches the coin seller chat only through this
        // method.
        CoinSellerChatActivity.start(context, targetId)
    }

    fun openDeleteAccount(context: Context) {
        val intent = Intent(context, DeleteAccountUI::class.java)
        context.startActivity(intent)
    }

    fun openEditInfo(context: Context) {
        val intent = Intent(context, EditInfoActivity::class.java)
        context.startActivity(intent)
    }

    fun openFakeVideo(context: Context, callDialBean : CallDialBean) {
        // Finishing any running FakeVideoUI first keeps a single instance. The new one then
        // receives the given CallDialBean under "key_data".
        ActivityUtils.finishActivity(FakeVideoUI::class.java)
        val intent = Intent(context, FakeVideoUI::class.java)
        intent.putExtra("key_data", callDialBean)
        context.startActivity(intent)
    }

    fun openFollow(context: Context, param: Boolean = true) {
        val intent = Intent(context, FollowUI::class.java)
        // param defaults to true and is sent as a Boolean under "key_param".
        intent.putExtra("key_param", param)
        context.startActivity(intent)
    }

    // ==================== 设置/个人信息相关 ====================

    fun openMessageSetting(context: Context) {
        val intent = Intent(context, MessageSettingUI::class.java)
        context.startActivity(intent)
    }

    fun openPersonalInfo(context: Context, id: String?) {
        val intent = Intent(context, PersonalInfoUI::class.java)
        // Uses the same "key_id" key as openMyDynamic, but as a nullable String instead of a Long.
        // Each screen must read the key with its own matching type.
        intent.putExtra("key_id", id)
        context.startActivity(intent)
    }

    fun openPrivacySetting(context: Context) {
        val intent = Intent(context, PrivacySettingUI::class.java)
        context.startActivity(intent)
    }

    fun openSettings(context: Context) {
        val intent = Intent(context, SettingUI::class.java)
        context.startActivity(intent)
    }

    fun openWalletRecord(context: Context) {
        val intent = Intent(context, WalletRecordUI::class.java)
        context.startActivity(intent)
    }

    // ==================== 钱包/充值相关 ====================

    fun openWallet(context: Context, trace: String) {
        val intent = Intent(context, WalletUI::class.java)
        // The trace goes under "key_param" here, while openVip puts its trace under "key_data".
        // The two screens therefore read similar data from different keys.
        intent.putExtra("key_param", trace)
        context.startActivity(intent)
    }

    fun openVip(context : Context , rechargeTrace: String){
        val intent = Intent(context, VipUI::class.java)
        intent.putExtra("key_data", rechargeTrace)
        context.startActivity(intent)
    }

    fun openAnonReport(context: Context, userId: Long) {
/**
 * 匿名举报页面
 * @param context 上下文
 * @param userId 被举报用户ID
 */
        val intent = android.content.Intent(context, com.syveza.app.mvp.ui.activity.AnonReportActivity::class.java)
        // The id is put as a Long under "userId", not under "key_id" as openMyDynamic does.
        intent.putExtra("userId", userId)
        context.startActivity(intent)
    }

    fun showRechargeDialog(
        context: Context,
        type: Int = 0,
        paySuccess: Boolean = false,
        rechargeTrace: String? = null,
        couponCount : Int = 0
    ) {
        // Any open recharge dialog screen is finished. Then RechargeDialogResultEntity(false,
        // true) is posted on the "recharge_dialog_result" channel before the new one starts. The
        // post happens on every call, whether or not a dialog was open, so observers of that
        // channel see it each time.
        ActivityUtils.finishActivity(RechargeDialogUI::class.java)
        LiveDataBus.with("recharge_dialog_result")
            .postValue(RechargeDialogResultEntity(false, true))
        // All four options are always put. When the caller omits them, the defaults are type 0, a
        // null trace, 0 coupons and paySuccess false.
        val intent = Intent(context, RechargeDialogUI::class.java)
        intent.putExtra("key_type", type)
        intent.putExtra("key_recharge_trace", rechargeTrace)
        intent.putExtra("key_coupon_count", couponCount)
        intent.putExtra("key_pay_success", paySuccess)
        context.startActivity(intent)
    }

    fun openVisitList(context: Context) {
        val intent = Intent(context, VisitListUI::class.java)
        context.startActivity(intent)
    }

    // ==================== 币商相关 ====================

    fun openCoinSellerList(context: Context) {
        val intent = Intent(context, CoinSellerListUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开币商转账界面
     * @param context 上下文
     * @param userBean 目标用户信息
     */
    fun openCoinSellerTransfer(context: Context, userBean: UserBean) {
        val intent = Intent(context, CoinSellerTransferUI::class.java)
        // The whole UserBean is passed under "userBean". openCoinSellerTransferSuccess reuses that
        // key, so both transfer screens read the user the same way.
        intent.putExtra("userBean", userBean)
        context.startActivity(intent)
    }

    /**
     * 打开币商转账成功界面
     * @param context 上下文
     * @param userBean 目标用户信息
     * @param amount 转账金额
     */
    fun openCoinSellerTransferSuccess(context: Context, userBean: UserBean, amount: Long) {
        val intent = Intent(context, CoinSellerTransferSuccessUI::class.java)
        intent.putExtra("userBean", userBean)
        // amount is put as a Long, so the success screen has to read it as a Long to get the value
        // back.
        intent.putExtra("amount", amount)
        context.startActivity(intent)
    }

    // ==================== 聊天室相关 ====================

    /**
     * 打开聊天室界面
     * @param context 上下文
     * @param chatRoomEntity 聊天室实体对象
     */
    fun openChatRoom(context: Context, chatRoomEntity: ChatRoomEntity) {
        val intent = Intent(context, ChatRoomUI::class.java)
        // The room entity travels under "key_data", the same key several other openers here use
        // for their main object.
        intent.putExtra("key_data", chatRoomEntity)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室网页
     * @param context 上下文
     * @param title 网页标题
     * @param url 网页地址
     */
    fun openChatRoomWeb(context: Context, title: String?, url: String) {
        val intent = Intent(context, ChatRoomWebUI::class.java)
        // title may be null and is put as-is. url is non-null by signature, so the web screen
        // always receives an address under "key_url".
        intent.putExtra("key_title", title)
        intent.putExtra("key_url", url)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室礼物墙
     * @param context 上下文
     * @param user 用户容器实体
     */
    fun openChatRoomGiftWall(context: Context, user: ChatRoomUserContainerEntity) {
        val intent = Intent(context, ChatRoomGiftWallUI::class.java)
        // The user container entity is the only extra and goes under "key_data".
        intent.putExtra("key_data", user)
        context.startActivity(intent)
    }

    /**
     * 打开创建聊天室界面
     * @param context 上下文
     */
    fun openCreateChatRoom(context: Context) {
        val intent = Intent(context, CreateChatRoomUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室本地音乐界面
     * @param context 上下文
     */
    fun openChatroomLocalMusic(context: Context) {
        val intent = Intent(context, ChatroomLocalMusicUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室播放音乐界面
     * @param context 上下文
     */
    fun openChatroomPlayMusic(context: Context) {
        val intent = Intent(context, ChatroomPlayMusicUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室搜索界面
     * @param context 上下文
     */
    fun openChatroomSearch(context: Context) {
        val intent = Intent(context, ChatroomSearchActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室邀请码界面
     * @param context 上下文
     */
    fun openChatroomInviteCode(context: Context) {
        val intent = Intent(context, ChatroomInviteCodeUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室等待审核界面
     * @param context 上下文
     */
    fun openChatroomWaitForReview(context: Context) {
        val intent = Intent(context, ChatroomWaitForReviewUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室验证编辑信息界面
     * @param context 上下文
     * @param invitationCode 邀请码
     */
    fun openChatroomVerifyEditInfo(context: Context, invitationCode: String) {
        val intent = Intent(context, ChatroomVerifyEditInfoUI::class.java)
        // Among the openers in this chat room section, only this one passes caller data, an
        // invitation code under "invitationCode".
        intent.putExtra("invitationCode", invitationCode)
        context.startActivity(intent)
    }

    /**
     * 打开聊天室音乐权限请求界面
     * @param context 上下文
     */
    fun openChatroomMusicRequestPermission(context: Context) {
        val intent = Intent(context, ChatroomMusicRequestPermissionUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开主播收益界面
     * @param context 上下文
     */
    fun openChatroomIncome(context: Context) {
        val intent = Intent(context, ChatroomIncomeUI::class.java)
        // No extras are sent. The income screen starts with nothing passed from the caller.
        context.startActivity(intent)
    }

    // ==================== 收益提现相关 ====================

    /**
     * 打开收益兑换提现界面
     */
    fun openIncomeExchangeWithdrawal(context: Context) {
        val intent = Intent(context, ActivityIncomeExchangeWithdrawal::class.java)
        // Starts the exchange and withdrawal screen with no extras. The two history screens below
        // are likewise opened without parameters.
        context.startActivity(intent)
    }

    /**
     * 打开收益兑换记录界面
     * @param context 上下文
     */
    fun openExchangeHistory(context: Context) {
        val intent = Intent(context, ExchangeHistoryActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开提现记录界面
     * @param context 上下文
     */
    fun openWithdrawalHistory(context: Context) {
        val intent = Intent(context, WithdrawalHistoryActivity::class.java)
        context.startActivity(intent)
    }

    // ==================== 家族相关 ====================

    /**
     * 打开家族列表界面
     * @param context 上下文
     */
    fun openFamilyList(context: Context) {
        val intent = Intent(context, FamilyListUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 打开家族详情页
     * @param context 上下文
     * @param familyId 家族ID
     */
    fun openFamilyDetails(context: Context, familyId: Long) {
        val intent = Intent(context, FamilyDetailsUI::class.java)
        // familyId is put as a Long under "familyId". The member list and request list openers use
        // the same key, so family screens read the id the same way.
        intent.putExtra("familyId", familyId)
        context.startActivity(intent)
    }

    /**
     * 打开家族成员列表界面
     * @param context 上下文
     * @param familyId 家族ID
     * @param familyListEntity 家族列表实体对象（可为空）
     */
    fun openFamilyMemberList(
        context: Context,
        familyId: Long,
        familyListEntity: FamilyListEntity?
    ) {
        val intent = Intent(context, FamilyMemberListUI::class.java)
        intent.putExtra("familyId", familyId)
        // familyListEntity is put even when null, while familyId is always a concrete Long. The
        // member list screen receives the id even without an entity.
        intent.putExtra("familyListEntity", familyListEntity)
        context.startActivity(intent)
    }

    /**
     * 打开家族成员请求列表界面
     * @param context 上下文
     * @param familyId 家族ID
     */
    fun openFamilyMemberRequestList(context: Context, familyId: Long) {
        val intent = Intent(context, FamilyMemberRequestListUI::class.java)
        intent.putExtra("familyId", familyId)
        context.startActivity(intent)
    }

    /**
     * 打开家族设置界面
     * @param context 上下文
     * @param familyListEntity 家族列表实体对象
     */
    fun openFamilySetting(context: Context, familyListEntity: FamilyListEntity?) {
        val intent = Intent(context, FamilySettingUI::class.java)
        // Only the entity is sent here, possibly null. Unlike the other family detail openers, no
        // separate "familyId" extra is added.
        intent.putExtra("familyListEntity", familyListEntity)
        context.startActivity(intent)
    }

    /**
     * 打开创建家族界面
     * @param context 上下文
     */
    fun openCreateFamily(context: Context) {
        val intent = Intent(context, CreateFamilyUI::class.java)
        // No extras are sent. Unlike the detail, member and request openers above, creating a
        // family needs no familyId.
        context.startActivity(intent)
    }
}
