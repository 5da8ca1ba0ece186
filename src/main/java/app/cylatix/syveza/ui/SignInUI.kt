/*
 * Runs a daily sign-in screen with two grids: daily rewards five across and cumulative milestone
 * rewards four across. loadData asks the view model for the config. The config observer then sets
 * which daily cells are marked as signed, the day counter, the date range and the sign-in button
 * state. A sign-in result updates that same adapter state and counter in place, without reloading,
 * and shows the award dialogs.
 */
package app.cylatix.syveza.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.SignInAdapter
import app.adapter.SignInDayAdapter2
import app.duoyo.bolo.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.SignInVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.view.dialog.AwardDialog
import app.ui.binding.SignInBinding

class SignInUI : TransparentStatusBar2UI<SignInBinding>() {

    val viewModel: SignInVM by viewModels()
    /**
     * Its selectedStates list holds one entry per signed daily cell, in order. Both observers
     * append to this list, so its size marks the next cell to be signed.
     */
    lateinit var mSignInListAdapter: SignInAdapter
    lateinit var mCumulativeSignInAdapter: SignInDayAdapter2

    override fun initViews() {
        super.initViews()
        BarUtils.setStatusBarLightMode(this, false)
        binding.btnTitleBack.setOnSingleClickListener { this.finish() }
        (binding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            BarUtils.getStatusBarHeight()

        mSignInListAdapter = SignInAdapter()
        binding.signRecyclerView.layoutManager = GridLayoutManager(this, 5)
        binding.signRecyclerView.adapter = mSignInListAdapter
        binding.signRecyclerView.addItemDecoration(SpaceItemDecoration().setSpacing(10f, 8f))


        mCumulativeSignInAdapter = SignInDayAdapter2()
        binding.awardRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.awardRecyclerView.adapter = mCumulativeSignInAdapter
        binding.awardRecyclerView.addItemDecoration(SpaceItemDecoration().setSpacing(23f, 23f))

        binding.btnSignIn.setOnSingleClickListener {
            viewModel.signIn()
        }

        binding.btnRenew.setOnSingleClickListener {
            RechargeDialogUtils.checkAndShowVip(this, supportFragmentManager, "SignInUI")
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.getConfig()
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.configLiveData.observe(this) {
            it!!.apply {
                var index = todayIndex
                // Clamps todayIndex to the list size so that subList cannot go out of range. For
                // example, todayIndex 9 with 7 entries gives subList(0, 7), while todayIndex 2
                // keeps the first two entries.
                if (todayIndex >= checkInList!!.size) {
                    index = checkInList!!.size
                }
                mSignInListAdapter.selectedStates = checkInList!!.subList(0, index).toMutableList()
                // today's entry is appended as signed when it can no longer be claimed
                if (!it.canCheckIn) {
                    if (mSignInListAdapter.selectedStates.isNullOrEmpty()) {
                        mSignInListAdapter.selectedStates = mutableListOf(1)
                    } else {
                        mSignInListAdapter.selectedStates!!.add(1)
                    }
                }
                mSignInListAdapter.setItems(awardList)

                // The milestone grid decides which milestones are reached from signedDays.
                mCumulativeSignInAdapter.signedDays = checkInDayCount
                mCumulativeSignInAdapter.setItems(it.milestoneAwardList)

                // Only startDate is checked, so a missing endDate still shows the range with a
                // null end.
                if (it.startDate.isNullOrEmpty()) {
                    binding.tvTime.visibility = View.GONE
                } else {
                    binding.tvTime.text = "(${it.startDate} ~ ${it.endDate})"
                }

                binding.tvDayCount.text = checkInDayCount.toString()

                // Greying the button and turning off clicks keeps signIn from being called again
                // once today is claimed.
                if (canCheckIn) {
                    binding.btnSignIn.text = getString(R.string.a3y)
                    binding.btnSignIn.setBackgroundResource(R.drawable.uo)
                    binding.btnSignIn.isClickable = true
                } else {
                    binding.btnSignIn.text = getString(R.string.a3z)
                    binding.btnSignIn.setBackgroundResource(R.drawable.ua)
                    binding.btnSignIn.isClickable = false
                }

            }
        }
        // Fires after a sign-in succeeds. It marks today as signed locally instead of fetching the
        // config again.
        viewModel.awardLiveData.observe(this) {
            binding.btnSignIn.text = getString(R.string.a3z)
            binding.btnSignIn.setBackgroundResource(R.drawable.ua)
            binding.btnSignIn.isClickable = false
            if (mSignInListAdapter.selectedStates.isNullOrEmpty()) {
                mSignInListAdapter.selectedStates = mutableListOf(1)
            } else {
                mSignInListAdapter.selectedStates!!.add(1)
            }
            // Redraws only the newly appended cell. For example, a list of 3 states grows to 4, so
            // position 3 is refreshed.
            mSignInListAdapter.notifyItemRangeChanged(mSignInListAdapter.selectedStates!!.size - 1, 1)

            var count = binding.tvDayCount.text
            // An empty counter counts as 0, so the first sign-in shows 1. Text "5" becomes 6.
            if (count == null || count.isEmpty()) {
                count = "0"
            }
            binding.tvDayCount.text = ((count.toString().toInt() + 1).toString())
            val dataBean = it?.award
            var info = ""
            if (dataBean != null) {
                // Type 1 uses the a43 wording and any other type uses a44. The amount is filled
                // into the format.
                if (dataBean.type == 1) {
                    info = String.format(getString(R.string.a43), dataBean.amount.toString())
                } else {
                    info = String.format(getString(R.string.a44), dataBean.amount.toString())
                }
                AwardDialog().setTitle(getString(R.string.a45)).setAwardType(dataBean.type)
                    .setAwardText(info).show(supportFragmentManager)

            }

            val milestoneAwardDataBean = it?.milestoneAward
            info = ""
            if (milestoneAwardDataBean != null) {
                if (milestoneAwardDataBean.type == 1) {
                    info =
                        String.format(
                            getString(R.string.a43),
                            milestoneAwardDataBean.amount.toString()
                        )
                } else {
                    info =
                        String.format(
                            getString(R.string.a44),
                            milestoneAwardDataBean.amount.toString()
                        )
                }
                AwardDialog().setTitle(getString(R.string.a46))
                    .setAwardType(milestoneAwardDataBean.type).setAwardText(info)
                    .show(supportFragmentManager)
                // A milestone award carries the day count it was earned at. That count replaces
                // signedDays, and the whole milestone grid is redrawn because several cells may
                // change.
                mCumulativeSignInAdapter.signedDays = milestoneAwardDataBean.day
                mCumulativeSignInAdapter.notifyDataSetChanged()
            }


        }
    }

}
