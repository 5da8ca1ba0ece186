/*
 * Shows a centered check-in reward dialog. On setup it clears a stored prompt flag, builds a
 * 4-column reward grid and requests the check-in config. When the config arrives, it marks past
 * days as selected, fills the daily and milestone awards, moves the progress bar, and signs in
 * automatically if today allows it. A sign-in result saves the current time, opens a result dialog
 * and closes this one.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AwardAdapter
import app.config.UserConfigName
import app.cylatix.syveza.mvvm.vm.RechargeSignInVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.RechargeRewardDialogBinding
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import fragment.BaseDialogFragment

class SignInDialog : BaseDialogFragment<RechargeRewardDialogBinding>() {

    /**
     * The view model is scoped to this fragment, so the config and sign-in results end when the
     * dialog does.
     */
    private val viewModel: RechargeSignInVM by viewModels()

    // 添加 RecyclerView 适配器
    private lateinit var mAdapter: AwardAdapter

    // 计算进度条位置的常量
    private val progressOffset =
        SizeUtils.dp2px(87f) / 2
    private val stepWidth = SizeUtils.dp2px(85f) // 每个关键节点之间的宽度
    /**
     * Progress values are in pixels. Milestone k sits at progressOffset + k * stepWidth, so
     * milestone 2 is at 43dp + 170dp (in px).
     */
    private val maxProgress = SizeUtils.dp2px(302f)

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return RecyclerView.LayoutParams.WRAP_CONTENT
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onRechargeClick(view: View) {
        RechargeDialogUtils.checkAndShowRechargeDialog(
            requireContext(),
            requireActivity().supportFragmentManager,
            0,
            "from=payCheckIn",
            description = getString(R.string.cb),
        )
        // Closes this dialog after the recharge flow is started, so the two dialogs do not stack.
        dismiss()
    }

    override fun initView() {
        super.initView()
        // Each opening resets this stored flag to false.
        SPUtils.getInstance(UserConfigName.userConfigName())
            .put("recharge_check_in_prompt",false)
        viewBinding.ivClose.setOnSingleClickListener({
            onCloseClick(it)
        })

        mAdapter = AwardAdapter()

        // 创建 4 列的 GridLayoutManager
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.layoutManager = gridLayoutManager
        viewBinding.recyclerView.setAdapter(mAdapter)

        // 设置 SpanSizeLookup 来控制每个项的跨度
        gridLayoutManager.setSpanSizeLookup(SignInSpanSizeLookup())

        // 添加 ItemDecoration 来设置水平和垂直间距
        viewBinding.recyclerView.apply {
            addItemDecoration(SpaceItemDecoration().create(12f, 12f))
        }

        // 打开充值弹窗
        viewBinding.btnRecharge.setOnSingleClickListener({
            onRechargeClick(it)
        })
        viewModel.rechargeConfigLiveData.observe(this) {
            // Takes the first todayIndex entries of checkInList, capped at its size. For example,
            // todayIndex 5 with 3 entries keeps all 3. The !! throws if checkInList is null.
            mAdapter.selectedStates = it.checkInList!!.subList(
                0,if (it.todayIndex >= it.checkInList!!.size) it.checkInList!!.size else it.todayIndex).toMutableList()

            // 可签到但今天不可签到时，追加一个选中状态
            if (it.canCheckIn && !it.todayCanCheckIn) {
                // A null or empty list is replaced with a new one holding only the appended state.
                if (mAdapter.selectedStates.isNullOrEmpty()) {
                    mAdapter.selectedStates = mutableListOf(1)
                } else {
                    mAdapter.selectedStates!!.add(1)
                }
            }

            mAdapter.updateItems(it.dailyAwardList?.toMutableList())

            // Milestone labels and progress are set only when exactly three milestones arrive.
            // Otherwise the bar keeps its initial value.
            if (it.milestoneAwardList.size == 3) {
                val milestoneAward1 = it.milestoneAwardList[0]
                viewBinding.tvAward1.text = milestoneAward1.awardAmount
                val milestoneAward2 = it.milestoneAwardList[1]
                viewBinding.tvAward2.text = milestoneAward2.awardAmount
                val milestoneAward3 = it.milestoneAwardList[2]
                viewBinding.tvAward3.text = milestoneAward3.awardAmount

                // Counts reached milestones, checking the highest first. With milestone days 3, 7
                // and 14 and a check-in count of 8, dayNum is 2.
                val dayNum = when {
                    it.checkInDayCount >= milestoneAward3.day -> 3
                    it.checkInDayCount >= milestoneAward2.day -> 2
                    it.checkInDayCount >= milestoneAward1.day -> 1
                    else -> 0
                }

                if (dayNum == 3) {
                    // The last milestone fills the bar to maxValue instead of using the step
                    // formula.
                    viewBinding.taskProgress.progress = viewBinding.taskProgress.maxValue
                } else {
                    viewBinding.taskProgress.progress = progressOffset + (stepWidth * dayNum)
                }
            }


            // The recharge prompt shows only when check-in is not available.
            viewBinding.rechargeView.isVisible = it.canCheckIn.not()
            if (it.canCheckIn && it.todayCanCheckIn) {
                // The sign-in result is handled by the signInResultLiveData observer below.
                viewModel.signIn()
            }
        }
        // The bar starts at the first offset until a config with three milestones moves it.
        viewBinding.taskProgress.maxValue = maxProgress
        viewBinding.taskProgress.progress = progressOffset // 设置初始进度

        viewModel.signInResultLiveData.observe(this) {
            SPUtils.getInstance(UserConfigName.userConfigName())
                .put("recharge_check_in_time",System.currentTimeMillis())
            RechargeSignInDialog().setSignInEntity(it).show(requireActivity().supportFragmentManager)
            dismiss()
        }
        // Requested after both observers are registered, so the config and sign-in results are not
        // missed.
        viewModel.getRechargeConfig()
    }
}
