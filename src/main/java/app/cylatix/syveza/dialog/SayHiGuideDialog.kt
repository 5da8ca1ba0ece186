/*
 * Bottom-aligned guide dialog that prompts the user to say hi, with a bouncing finger image and a
 * count passed in through setSayHiCount. That count must be set before the view is ready, or the
 * text shows 0. Every dismissal selects position 1 in the activity-scoped HomeVM, marks the guide
 * shown and stores a say_hi_guide flag in preferences.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import com.blankj.utilcode.util.SPUtils
import fragment.BaseDialogFragment
import app.ui.binding.DialogSayHiGuideBinding

/**
 * 打招呼引导弹窗
 */
class SayHiGuideDialog : BaseDialogFragment<DialogSayHiGuideBinding>() {
    private val viewModelDelegate: Lazy<HomeVM> = activityViewModels()

    /**
     * 引导文案中显示的数量
     */
    private var sayHiCount:Int = 0

    private fun getHomeVM(): HomeVM {
        return viewModelDelegate.value
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setSayHiCount(sayHiCount: Int) {
        this.sayHiCount = sayHiCount
    }

    override fun onViewReady() {
        super.onViewReady()
        // The finger moves from 10 px below its resting place up to it, then restarts, on each 500
        // ms cycle without end.
        val animation = TranslateAnimation(0f, 0f, 10f, 0f)
        animation.duration = 500 // 动画持续时间，单位为毫秒
        animation.repeatCount = Animation.INFINITE
        binding.ivFinger.startAnimation(animation)
        binding.tvContent.text = getString(R.string.say_hi_guide_content, sayHiCount.toString())
        binding.btnConfirm.setOnSingleClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endless animation started in onViewReady.
        binding.ivFinger.clearAnimation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on any dismissal, not only the confirm tap, so the position change and the
        // stored flag happen either way.
        getHomeVM().setSelectedPosition(1)
        getHomeVM().markGuideShown()
        SPUtils.getInstance().put("say_hi_guide", true)
    }
}
