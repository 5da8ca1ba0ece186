/*
 * Decides which recharge, VIP or wallet screen to show, based on the user configuration cached
 * under "user_config" in LiveDataBus. Each entry point reads that configuration again and branches
 * on vipVersion, vipType, level1, activityPopUpType and rechargeCouponsCount, plus the caller's
 * currentLevel. When the configuration data is absent, each entry point falls back to an
 * ActivityRouteUtils route. Each dialog is built, given its trace and description, given a dismiss
 * callback, and then shown. The callback chooses the follow-up: an SVipDialog, a recharge route
 * that receives the recharge outcome, or a RechargeDialogResultEntity(false) posted on
 * "recharge_dialog_result".
 */
package app.cylatix.syveza.util

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.duoyo.bolo.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.BuyCoin1Dialog
import app.cylatix.syveza.dialog.BuyCoinDialog
import app.cylatix.syveza.dialog.BuyCoupon1Dialog
import app.cylatix.syveza.dialog.BuyCouponDialog
import app.cylatix.syveza.dialog.BuySvip1Dialog
import app.cylatix.syveza.dialog.BuySvipDialog
import app.cylatix.syveza.dialog.BuyVip1Dialog
import app.cylatix.syveza.dialog.BuyVipDialog
import app.cylatix.syveza.dialog.SVipDialog
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import com.syveza.app.mvp.bean.UserConfigBean

/**
 * 充值对话框工具类
 * 封装充值相关的复杂逻辑
 */
object RechargeDialogUtils {

    /**
     * 检查并显示充值对话框（使用新充值对话框）
     */
    fun checkAndShowRechargeDialog(
        context: Context,
        fragmentManager: FragmentManager,
        type: Int = 0,
        trace: String? = null,
        currentLevel: Int = 1,
        avatarUrl: String? = null,
        description: String? = null
    ) {
        // The bus value and its data are both nullable. If either is missing, the check at 42
        // sends the user to the plain recharge route with isRecharges false.
        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        val userConfigData = userConfig?.data
        
        if (userConfigData == null) {
            // 数据为空，直接走充值流程
            ActivityRouteUtils.showRechargeDialog(context, type, false, trace)
            return
        }

        // 1. 检查是否开启新充值弹出开关
        // vipVersion=2 表示使用新充值弹窗
        if (userConfigData.vipVersion == 2) {
            // 2. vipType 为 1 时走旧版逻辑
            if (userConfigData.vipType == 1) {
                // vipType 1 under vipVersion 2 ends in the same call as any vipVersion other than
                // 2. In both cases showActiveDialog reads the configuration again and picks an
                // activity pop-up.
                showActiveDialog(context, fragmentManager, type, trace, currentLevel, avatarUrl, description)
            } else {
                // 3. 否则弹出新充值弹窗界面
                // currentLevel: 0=使用版本1, 其他=使用版本2
                if (currentLevel == 0) {
                    // 使用版本1
                    val dialog = BuySvipDialog()
                        .setAvatar(avatarUrl)
                        .setRechargeTrace(trace)
                        .setDesc(description)
                    
                    // The callback is registered before show so it is in place when the dialog
                    // closes. If the user did not recharge, an SVipDialog follows, with an empty
                    // trace when trace is null. If the user did recharge, listeners on
                    // "recharge_dialog_result" are notified, and the posted entity is constructed
                    // with false on this path as well.
                    dialog.setOnDismissCallback { isRecharges ->
                        if (!isRecharges) {
                            // 未充值，显示SVIP弹窗
                            SVipDialog(trace ?: "").show(fragmentManager)
                        } else {
                            // 通知上层页面
                            LiveDataBus.with<RechargeDialogResultEntity>("recharge_dialog_result")
                                .postValue(RechargeDialogResultEntity(false))
                        }
                    }
                    dialog.show(fragmentManager)
                } else {
                    // 使用版本2
                    val dialog = BuySvip1Dialog().apply {
                        // This variant is never given avatarUrl, so the avatar only reaches the
                        // dialog when currentLevel is 0.
                        withRechargeTrace(trace)
                        withDesc(description)
                    }
                    // Same follow-up as the currentLevel 0 branch: SVipDialog when nothing was
                    // bought, otherwise a result posted on the bus.
                    dialog.setOnDismissCallback { isRecharges ->
                        if (!isRecharges) {
                            SVipDialog(trace ?: "").show(fragmentManager)
                        } else {
                            // 通知上层页面
                            LiveDataBus.with<RechargeDialogResultEntity>("recharge_dialog_result")
                                .postValue(RechargeDialogResultEntity(false))
                        }
                    }
                    dialog.show(fragmentManager)
                }
            }
        } else {
            // 关闭了新充值弹出开关，直接走旧版逻辑
            showActiveDialog(context, fragmentManager, type, trace, currentLevel, avatarUrl, description)
        }
    }

    /**
     * 检查并显示VIP弹窗（新版）
     */
    fun checkAndShowVip(
        context: Context,
        fragmentManager: FragmentManager?,
        trace: String? = null
    ) {
        // fragmentManager may be null here. It only matters for level1 users, because every other
        // path opens the VIP route, which needs only the context.
        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        val userConfigData = userConfig?.data
        
        if (userConfigData == null) {
            ActivityRouteUtils.openVip(context, trace ?: "")
            return
        }
        
        // For a user without level1, vipVersion is ignored and the VIP route opens directly.
        if (userConfigData.level1) {
            // 1. 检查是否开启新充值弹出开关
            if (userConfigData.vipVersion == 2 && fragmentManager != null) {
                // 2. 弹出新充值弹窗界面
                val dialog = BuySvip1Dialog().apply {
                    // The description is always the string resource R.string.cb, not a value
                    // passed in by the caller.
                    withRechargeTrace(trace)
                    withDesc(context.getString(R.string.cb))
                }
                // Unlike checkAndShowRechargeDialog, a recharged dismissal posts nothing to
                // "recharge_dialog_result". Only a non-recharged dismissal leads to SVipDialog.
                dialog.setOnDismissCallback { isRecharges ->
                    if (!isRecharges) {
                        SVipDialog(trace ?: "").show(fragmentManager)
                    }
                }
                dialog.show(fragmentManager)
            } else {
                // 3. 关闭了新充值弹出开关，直接走旧版逻辑
                if (fragmentManager != null) {
                    // If fragmentManager is null, this branch shows no dialog and opens no route.
                    VipDialog(trace ?: "").show(fragmentManager)
                }
            }
        } else {
            ActivityRouteUtils.openVip(context, trace ?: "")
        }
    }

    /**
     * 显示活跃对话框（封装旧版逻辑）
     */
    fun showActiveDialog(
        context: Context,
        fragmentManager: FragmentManager,
        type: Int,
        trace: String?,
        currentLevel: Int,
        avatarUrl: String?,
        description: String?
    ) {
        // The configuration is read again here because this function is public and can be called
        // without going through checkAndShowRechargeDialog first.
        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        val userConfigData = userConfig?.data
        
        if (userConfigData == null) {
            ActivityRouteUtils.showRechargeDialog(context, type, false, trace)
            return
        }

        // Example mapping: 1 offers bonus coins, 2 offers a discount coupon, 3 offers VIP, and any
        // other value goes to the plain recharge route.
        val activeType = userConfigData.activityPopUpType

        when (activeType) {
            1 -> { // 赠送金币
                // currentLevel 0 uses the first-style dialog, which also takes the avatar. Any
                // other level uses the "1" variant without an avatar. The same split applies in
                // every activity branch below.
                if (currentLevel == 0) {
                    val dialog = BuyCoinDialog()
                    dialog.withAvatarUrl(avatarUrl)
                    dialog.withDescription(description)
                    dialog.withRechargeTrace(trace)
                    // After dismissal the recharge route always opens. It receives isRecharges so
                    // it can tell whether the user already bought something.
                    dialog.setOnDismissCallback { isRecharges ->
                        ActivityRouteUtils.showRechargeDialog(context, type, isRecharges, trace)
                    }
                    dialog.show(fragmentManager)
                } else {
                    val dialog = BuyCoin1Dialog()
                    dialog.withDescription(description)
                    dialog.withRechargeTrace(trace)
                    dialog.setOnDismissCallback { isRecharges ->
                        ActivityRouteUtils.showRechargeDialog(context, type, isRecharges, trace)
                    }
                    dialog.show(fragmentManager)
                }
            }
            2 -> { // 充值打折券
                // The coupon offer appears only when the user holds no coupons. For example,
                // rechargeCouponsCount 3 skips the dialog and opens the plain route with
                // isRecharges false.
                if (userConfigData.rechargeCouponsCount <= 0) {
                    if (currentLevel == 0) {
                        val couponDialog = BuyCouponDialog()
                        couponDialog.withAvatarUrl(avatarUrl)
                        couponDialog.withDesc(description)
                        couponDialog.withRechargeTrace(trace)
                        // The coupon dialogs report two flags. isPriceMenu is passed as the extra
                        // fifth argument to showRechargeDialog.
                        couponDialog.setDismissListener { isRecharges, isPriceMenu ->
                            ActivityRouteUtils.showRechargeDialog(context, type, isRecharges, trace, isPriceMenu)
                        }
                        couponDialog.show(fragmentManager)
                    } else {
                        val couponDialog = BuyCoupon1Dialog()
                        couponDialog.withDescription(description)
                        couponDialog.withRechargeTrace(trace)
                        couponDialog.setDismissCallback { isRecharges, isPriceMenu ->
                            ActivityRouteUtils.showRechargeDialog(context, type, isRecharges, trace, isPriceMenu)
                        }
                        couponDialog.show(fragmentManager)
                    }
                } else {
                    ActivityRouteUtils.showRechargeDialog(context, type, false, trace)
                }
            }
            3 -> { // 赠送VIP
                // vipVersion 2 selects the SVIP purchase dialogs. Any other version uses the older
                // VIP purchase dialogs with the same currentLevel split.
                if (userConfigData.vipVersion == 2) {
                    if (currentLevel == 0) {
                        val dialog = BuySvipDialog()
                            .setAvatar(avatarUrl)
                            .setRechargeTrace(trace)
                            .setDesc(description)
                        
                        // In this activity flow, dismissal leads to the recharge route instead of
                        // the SVipDialog follow-up used by checkAndShowRechargeDialog.
                        dialog.setOnDismissCallback { isRecharges ->
                            ActivityRouteUtils.showRechargeDialog(context, type, isRecharges, trace)
                        }
                        dialog.show(fragmentManager)
                    } else {
                        val dialog = BuySvip1Dialog().apply {
                            withRechargeTrace(trace)
                            withDesc(description)
                        }
                        dialog.setOnDismissCallback { isRecharges ->
                            ActivityRouteUtils.showRechargeDialog(context, type, isRecharges, trace)
                        }
                        dialog.show(fragmentManager)
                    }
                } else {
                    if (currentLevel == 0) {
                        val dialog = BuyVipDialog()
                        dialog.setAvatarUrl(avatarUrl)
                        dialog.setRechargeTrace(trace)
                        dialog.setDescription(description)
                        // BuyVipDialog is configured with setters and setDismissCallback. The "1"
                        // variant uses with-style builders and setOnDismissCallback.
                        dialog.setDismissCallback { isRecharges ->
                            ActivityRouteUtils.showRechargeDialog(context, type, isRecharges, trace)
                        }
                        dialog.show(fragmentManager)
                    } else {
                        val dialog = BuyVip1Dialog().apply {
                            withRechargeTrace(trace)
                            withDesc(description)
                        }
                        dialog.setOnDismissCallback { isRecharges ->
                            ActivityRouteUtils.showRechargeDialog(context, type, isRecharges, trace)
                        }
                        dialog.show(fragmentManager)
                    }
                }
            }
            else -> { // 不参加活动 走普通流程
                // This covers 0, negative values and any unknown type. No activity dialog is shown
                // and the route gets isRecharges false.
                ActivityRouteUtils.showRechargeDialog(context, type, false, trace)
            }
        }
    }

    /**
     * 检查并启动钱包
     */
    fun checkAndStartWallet(
        context: Context,
        fragmentManager: FragmentManager?,
        trace: String
    ) {
        // trace is non-null here, so it is passed to SVipDialog and openWallet without a fallback.
        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        val userConfigData = userConfig?.data
        
        // Missing configuration data or a missing fragmentManager both open the wallet directly,
        // because a dialog cannot be shown without a FragmentManager.
        if (userConfigData != null && fragmentManager != null) {
            // 1. 检查是否开启新充值弹出开关
            if (userConfigData.vipVersion == 2) {
                // 2. vipType 为 2 时弹出新充值弹窗
                if (userConfigData.vipType == 2) {
                    // 新充值弹窗
                    val dialog = BuySvip1Dialog().apply {
                        // The wallet flow shows the new dialog only for vipType 2.
                        // checkAndShowRechargeDialog instead treats vipType 1 as the legacy case
                        // and sends every other vipType to the new dialog.
                        withRechargeTrace(trace)
                        withDesc(context.getString(R.string.cb))
                    }
                    // Same follow-up rule as checkAndShowRechargeDialog: SVipDialog when nothing
                    // was bought, otherwise RechargeDialogResultEntity(false) is posted to the
                    // page.
                    dialog.setOnDismissCallback { isRecharges ->
                        if (!isRecharges) {

                            SVipDialog(trace).show(fragmentManager)

                        } else {
                            // 通知上层页面
                            LiveDataBus.with<RechargeDialogResultEntity>("recharge_dialog_result")
                                .postValue(RechargeDialogResultEntity(false))
                        }
                    }
                    dialog.show(fragmentManager)
                } else {
                    // With vipVersion 2 and any vipType other than 2, no dialog is shown and the
                    // wallet opens.
                    ActivityRouteUtils.openWallet(context, trace)
                }
            } else {
                // 3. 如果关闭了新充值弹出开关，直接表示走旧版逻辑
                ActivityRouteUtils.openWallet(context, trace)
            }
        } else {
            // Reached when configuration data or fragmentManager is null. The result matches the
            // other non-dialog branches.
            ActivityRouteUtils.openWallet(context, trace)
        }
    }
}
