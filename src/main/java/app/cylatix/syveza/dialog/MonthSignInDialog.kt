/*
 * Shows the monthly sign-in dialog: a four-column grid of days, three milestone rewards and a
 * progress bar marking the highest milestone reached. Data comes from the activity-scoped
 * MonthSignInVM: onResume requests the config, configResult fills the views, and a successful
 * sign-in requests the config again. A failed config shows its message and closes the dialog.
 */
package app.cylatix.syveza.dialog

import app.adapter.SignInDayAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.mvvm.vm.MonthSignInVM
import app.duoyo.bolo.R
import app.ui.binding.TaskRewardBinding
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.example.common.base.ui.BaseUI
import fragment.BaseDialogFragment
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener

/**
 * @Description: 每月签到
 */
class MonthSignInDialog : BaseDialogFragment<TaskRewardBinding>() {

    /**
     * Scoped to the host activity, so the activity, this dialog and its child dialogs all share
     * one instance and its LiveData.
     */
    private val viewModel: MonthSignInVM by activityViewModels()

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.CENTER

    private val screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat())

    /**
     * On a 360dp-wide screen this is dp2px(360 - 100 - 135 - 80) / 2, i.e. half of 45dp in pixels,
     * with integer division applied after conversion.
     */
    private val progressLeftOffset = SizeUtils.dp2px(screenWidth - 100F - 135 - 80) / 2        // 动画圆点左边偏移宽度
    private val stepWidth = SizeUtils.dp2px(85F)         // 每次累计签到需要增加的宽度
    /**
     * With a 360dp width the bar spans dp2px(260); until config arrives, progress sits at the left
     * offset.
     */
    private val progressMax = SizeUtils.dp2px(screenWidth - 100F)   //动画的最大限度宽度

    private lateinit var adapter: SignInDayAdapter

    override fun onViewReady() {
        super.onViewReady()
        binding.ivClose.setOnSingleClickListener(this::onCloseClick)

        /**订阅ViewModel**/
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModels(viewModel)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).bindViewModel(viewModel)
        }


        /**签到列表适配器**/
        adapter = SignInDayAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration().withSpacing(10F, 20F))

        binding.taskProgress.maxValue = progressMax
        binding.taskProgress.progress = progressLeftOffset


        viewModel.configResult.observe(this) { response ->
            if (response.isSuccess) {
                adapter.updateItems(response.data!!.signTaskList?.toMutableList())

                /**累计奖励 */
                val checkItem = response.data!!.milestonesTaskList
                // Milestone texts and progress update only when exactly three milestones are
                // returned; otherwise they keep their earlier values.
                if (checkItem != null && checkItem.size == 3) {

                    val item1 = checkItem[0]
                    binding.tvAward1.text = item1.rewardValue.toString()
                    binding.tvMonth1.text = this.getString(R.string.a3b, item1.signCount.toString())

                    val item2 = checkItem[1]
                    binding.tvAward2.text = item2.rewardValue.toString()
                    binding.tvMonth2.text = this.getString(R.string.a3b, item2.signCount.toString())

                    val item3 = checkItem[2]
                    binding.tvAward3.text = item3.rewardValue.toString()
                    binding.tvMonth3.text = this.getString(R.string.a3b, item3.signCount.toString())

                    // Picks the highest milestone with status 1: if only the first has it, index
                    // is 1; if the third has it, index is 3 whatever the others say.
                    val index = if (item3.status == 1) 3 else if (item2.status == 1) 2 else if (item1.status == 1) 1 else 0
                    if (index == 3) {
                        binding.taskProgress.progress = binding.taskProgress.maxValue
                    } else {
                        // At 360dp width and index 2, progress is the 22.5dp offset plus 2 × 85dp,
                        // about 192.5dp in pixels; index 3 fills to the max instead.
                        binding.taskProgress.progress = progressLeftOffset + stepWidth * index
                    }
                }

                // 今日可签到时弹出签到奖励弹窗
                if (response.data?.canSign == true && response.data?.todayCanSign == true) {
                    MonthSignInRewardDialog().show(this.childFragmentManager)
                }
            } else {
                ToastUtils.showShort(response.msg)
                this.dismiss()
            }
        }

        // 签到结果监听
        viewModel.signInResult.observe(this) { response ->
            if (response.isSuccess) {
                // 签到成功，重新调用月签到配置接口
                viewModel.getConfig()
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * The config is requested on every resume, so each return to the dialog refetches it and runs
     * the configResult observer again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getConfig()
    }
}
