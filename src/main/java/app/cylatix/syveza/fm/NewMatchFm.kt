/*
 * Drives a match start screen: it shows a live camera preview, a coupon or price badge, and starts
 * a match when the user taps anywhere on it. onViewBound subscribes to the host-shared MatchVM's
 * config and match results and to the "user_config" bus. onResume shows the permission prompt or
 * schedules the preview, then either requests config or hides both badges. A tap requests camera
 * permission or calls startMatch, and results route to the matching screen, a recharge dialog or a
 * toast. onPause cancels a pending preview start and stops the engine preview.
 */
package app.cylatix.syveza.fm

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.zego.ZegoEffectsUtils
import com.example.common.base.ui.BaseUI
import androidx.core.content.ContextCompat
import app.ui.binding.MatchInfoBinding
import fragment.BaseViewBindingFragment
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

class NewMatchFm : BaseViewBindingFragment<MatchInfoBinding>(), View.OnTouchListener {

    /**
     * Scoped to the host activity, so the same MatchVM instance is shared with that activity and
     * its other fragments.
     */
    val matchViewModel by activityViewModels<MatchVM>()

    override fun onViewBound(
        view: View
    ) {
        super.onViewBound(view)
        // The ViewModel is registered with whichever base type the host activity has; a host of
        // neither type registers nothing.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModels(matchViewModel)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).registerViewModel(matchViewModel)
        }
        // A positive freeCouponCount shows the coupon badge, so 3 coupons shows "X3". Zero or a
        // negative count shows randomMatchPrice instead.
        matchViewModel.configLiveData.observe(viewLifecycleOwner) {
            val num = it.freeCouponCount
            if (num > 0) {
                binding.tvCouponNum.text = "X$num"
                binding.priceGroup.visibility = View.GONE
                binding.couponGroup.visibility = View.VISIBLE
            } else {
                binding.tvMatchPrice.text = it.randomMatchPrice.toString()
                binding.priceGroup.visibility = View.VISIBLE
                binding.couponGroup.visibility = View.GONE
            }

        }
        // On success the matching screen opens with 2 and waitTimeMs, which is 0 when data is
        // null. A no-gold failure opens the recharge dialog, and any other failure shows its
        // message.
        matchViewModel.matchResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ActivityRouteUtils.openNewMatching(requireActivity(), 2, null, it.data?.waitTimeMs ?: 0L)
            } else {
                if (BaseBean.isNoGold(it.code)) {
                    RechargeDialogUtils.checkAndShowRechargeDialog(requireContext(), childFragmentManager, 1, "from=match&position=start_dialog", 0, null, getString(R.string.cb))
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
        // Success opens the matching screen with 1 and the returned data. Code 4010 gets a
        // two-button dialog, and any other failure shows a toast.
        matchViewModel.randomMatchResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ActivityRouteUtils.openNewMatching(requireActivity(),1, it.data)
            } else {
                if (it.code == 4010) {
                    val dialog = TwoButtonDialog.Builder()
                        .setTitle(getString(R.string.wi))
                        .setContent(it.msg)
                        .setLeft(getString(R.string.qe))
                        .setRight(getString(R.string.aw)) {
                            // The recharge dialog uses the activity's fragment manager, so it
                            // stays independent of the match dialog dismissed right after.
                            RechargeDialogUtils.checkAndShowRechargeDialog(requireContext(), requireActivity().supportFragmentManager, 1, "MatchGuideFm", 0, null, getString(R.string.cb))
                            it.dismiss()
                        }.build()
                    dialog.show(childFragmentManager)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }

        // Each new user config re-runs onResume, which refreshes the permission prompt, the
        // preview and the badge state.
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(viewLifecycleOwner) {
            onResume()
        }
    }

    fun showPermissionGroup() {
        // Shown only while camera permission is missing; onPause clears this background again.
        binding.root.setBackgroundResource(R.mipmap.bq)
        binding.permissionGroup.visibility = View.VISIBLE
    }

    val permissionRequestCode: Int = -0x458

    override fun onPermissionsGranted(requestCode: Int, perms: Array<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // Only the camera request made by this fragment's tap leads to a match start.
        if (requestCode == permissionRequestCode) {
            startMatch()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: Array<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == permissionRequestCode) {
            // The left button only dismisses, while the right one dismisses and then opens the
            // app's system settings page.
            val dialog = TwoButtonDialog.Builder()
                .setTitle(getString(R.string.wi))
                .setContent(getString(R.string.a38))
                .setLeft(getString(R.string.qe)) {
                    it.dismiss()
                }
                .setRight(getString(R.string.d)) {
                    it.dismiss()
                    PermissionUtils.launchAppDetailsSettings()
                }.build()
            dialog.show(requireActivity().supportFragmentManager)
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // The cast needs ivTitle's parent to supply margin layout params; the title then sits
        // below the status bar.
        val layoutParams = binding.ivTitle.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        // The whole root is the tap target, and without camera permission a tap asks for it
        // instead of matching.
        binding.root.setOnSingleClickListener({
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
            requestPermissions(permissionRequestCode, arrayOf(Manifest.permission.CAMERA))
            } else {
                startMatch()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This is the bus's current value, which is null until a config has been posted.
        val config = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showPermissionGroup()
        } else {
            startCameraPreview()
        }
        // A missing user config is treated like match type 2
        if (config == null || config.data?.matchType == 2) {
            matchViewModel.getConfig()
        } else {
            // Any other match type shows neither a price nor a coupon badge.
            binding.couponGroup.visibility = View.GONE
            binding.priceGroup.visibility = View.GONE
        }
    }

    /**
     * Holds the pending preview start so that a later call or onPause can cancel it.
     */
    private var previewStartRunnable: Runnable? = null

    fun startCameraPreview() {
        binding.permissionGroup.visibility = View.GONE
        val canvas = ZegoCanvas(binding.textureView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        canvas.backgroundColor = Color.parseColor("#80FF9BAC")
        // The preview starts one second later on the root view's queue; onPause removes a start
        // that is still pending before stopping the preview.
        previewStartRunnable?.let { binding.root.removeCallbacks(it) }
        val start = Runnable {
            startPreviewWithCanvas(canvas)
        }
        previewStartRunnable = start
        binding.root.postDelayed(start, 1000)
    }

    override fun onPause() {
        super.onPause()
        binding.root.background = null
        previewStartRunnable?.let { binding.root.removeCallbacks(it) }
        previewStartRunnable = null
        // Runs even if no preview was started, such as when permission is missing.
        ZegoEffectsUtils.getEngine().stopPreview()
    }

    fun startMatch() {
        // Uses the same rule as onResume, so the badge shown matches the kind of match that gets
        // started.
        val config = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        if (config == null || config.data?.matchType == 2) {
            // A missing config or match type 2 calls start(1, true), while any other type starts a
            // random match.
            matchViewModel.start(1, true)
        } else {
            matchViewModel.startRandomMatch()
        }
    }

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        // Returning false leaves every touch unconsumed, so it passes on to other handlers.
        return false
    }

    companion object {
        /**
         * The canvas comes from startCameraPreview, and the preview is started before the camera
         * is enabled.
         */
        fun startPreviewWithCanvas(canvas: ZegoCanvas?) {
            // 开启预览
            ZegoEffectsUtils.getEngine().startPreview(canvas)
            // 开启摄像头
            ZegoEffectsUtils.getEngine().enableCamera(true)
        }
    }
}
