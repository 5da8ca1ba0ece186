/*
 * Shows online users in a two-column grid, loaded page by page through LiveStreamVM. Resume and
 * pull-to-refresh request from offset 0, and load-more requests from the current item count.
 * userCount holds the last offset and tells the onlineList observer whether a reload or a later
 * page arrived. A second observer removes the user whose id comes from selectedUserId. Item taps
 * read the "user_config" value on LiveDataBus to choose between two call routes, or between
 * opening stream details and showing the recharge dialog.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener
import app.adapter.LiveUserAdapter
import baserecycler.BaseRecyclerAdapter.OnItemClickListener
import com.blankj.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import app.ui.binding.HomeVideoRecommendBinding
import app.ui.binding.RechargeBinding2

class LiveStreamUI() : TransparentStatusBar2UI<RechargeBinding2>() {
    /**
     * Assigned in initViews; the observers and updateUserCount all read it, so reaching them
     * before initViews throws UninitializedPropertyAccessException.
     */
    lateinit var mLiveStreamAdapter: LiveUserAdapter

    /**
     * Offset of the most recent getOnlineList request: 0 for a reload, otherwise the item count
     * when load-more fired.
     */
    private var userCount = 0
    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads the list from offset 0.
        updateUserCount()
    }


    val viewModel: LiveStreamVM by viewModels()

    override fun initObservers() {
        super.initObservers()

        // The flag is true only when the request that produced this result started at offset 0, so
        // the adapter can tell a reload from a further page.
        viewModel.onlineList.observe(this) { result ->
            mLiveStreamAdapter.updateItems(result?.toList(), userCount == 0)
        }
        viewModel.selectedUserId.observe(this) { userId ->
            if (!mLiveStreamAdapter.items.isNullOrEmpty()) {
                // Stays -1 when no item has a matching id; the loop stops at the first match, so
                // only one item is removed even if ids repeat.
                var position = -1
                for (i in mLiveStreamAdapter.items?.indices!!) {
                    // 判断是否相等
                    if (userId == mLiveStreamAdapter.items!![i].id) {
                        // 找到了相等的元素，记录位置
                        position = i
                        break
                    }
                }

                if (position != -1) {
                    // 找到了相等的元素，删除它
                    mLiveStreamAdapter.removeItemAt(position)
                }
            }
        }

    }

    override fun initViews() {
        super.initViews()
        BarUtils.setStatusBarLightMode(this, false)
        // 标题栏下移状态栏的高度
        val topBarLayoutPatam1 =
            binding.viewTitleBar.root.layoutParams as ViewGroup.MarginLayoutParams
        // Without this margin the title bar sits under the status bar.
        topBarLayoutPatam1.topMargin = BarUtils.getStatusBarHeight()

        val carDrawable2 = resources.getDrawable(R.mipmap.mf, null)
        // 设置到 TextView 上
        binding.viewTitleBar.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
            carDrawable2,
            null,
            null,
            null
        )
        binding.viewTitleBar.btnTitleBack.setOnSingleClickListener { onBackClick(it) }
        binding.viewTitleBar.tvTitle.text = getString(R.string.a34)
        binding.viewTitleBar.tvTitle.setTextColor(Color.parseColor("#EB6300"))
        binding.viewTitleBar.tvTitle.visibility = View.VISIBLE

        mLiveStreamAdapter = LiveUserAdapter()
        mLiveStreamAdapter.setFooterView<LiveUserAdapter>(
            layoutInflater.inflate(
                R.layout.g7,
                null
            )
        )

        mLiveStreamAdapter.setOnItemClickListener(object :
            OnItemClickListener<HomeVideoRecommendBinding, LiveStreamUserEntity> {
            override fun onClick(
                v: View,
                data: LiveStreamUserEntity,
                position: Int,
                binding: HomeVideoRecommendBinding
            ) {
                // Views are compared by identity, so only btnCall starts a call and a tap anywhere
                // else in the item takes the else branch.
                when (v) {
                    binding.btnCall -> {
                        val userConfigbeanEvent =
                            LiveDataBus.with("user_config", UserConfigBean::class.java).value
                        val userConfig = userConfigbeanEvent?.data
                        // False when the bus has no value yet, when it carries no data, or when
                        // callApiVersion is anything but 2; all of those use VideoCallActivity.
                        val isV2 =
                            userConfigbeanEvent != null && userConfig != null && userConfig.callApiVersion == 2
                        if (isV2) {
                            ActivityRouteUtils.startVideoCall(
                                this@LiveStreamUI,
                                type = 0,
                                trace = "Live_List",
                                id = data.id.toString()
                            )
                        } else {

                            VideoCallActivity.startWithUser(
                                this@LiveStreamUI,
                                data.id,
                                data,
                                1,
                                "Live_List"
                            )
                        }
                    }

                    else -> {
                        val userConfigbeanEvent =
                            LiveDataBus.with("user_config", UserConfigBean::class.java).value
                        val userConfig = userConfigbeanEvent?.data
                        val isRecharge =
                            userConfigbeanEvent != null && userConfig != null && userConfig.hasPayment
                        // Without hasPayment the details screen is not opened and the recharge
                        // dialog is offered with the tapped user's portrait.
                        if (isRecharge) {
                            // The whole current list is copied and passed with the tapped
                            // position; the !! throws if the adapter has no item list.
                            val videoStreamList = arrayListOf<LiveStreamUserEntity>()
                            videoStreamList.addAll(mLiveStreamAdapter.items!!)
                            ActivityRouteUtils.openVideoStreamDetails(
                                this@LiveStreamUI,
                                videoStreamList,
                                position
                            )
                        } else {
                            RechargeDialogUtils.checkAndShowRechargeDialog(
                                this@LiveStreamUI,
                                this@LiveStreamUI.supportFragmentManager,
                                1,
                                "LiveStreamUI",
                                0,
                                data.portrait,
                                getString(R.string.cg),
                            )
                        }

                    }

                }
            }

        })


        // Span count 2 gives two users per row.
        val mLayoutManager: GridLayoutManager = GridLayoutManager(this, 2)
        binding.rechargeView.layoutManager = mLayoutManager

        binding.rechargeView.adapter = mLiveStreamAdapter

        binding.rechargeView.addItemDecoration(
            SpaceItemDecoration()
                .withSpacing(8F, 15F)

        )

        // Both handlers stop the refresh indicator at once, before the new request returns.
        binding.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.smartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRefresh(it: RefreshLayout) {
        it.finishRefresh()
        updateUserCount()
    }

    private fun onLoadMore(it: RefreshLayout) {
        it.finishLoadMore()
        updateUserCount(false)
    }

    /**
     * 重新加载列表；[bool] 为 false 时从已加载的条数处继续加载
     */
    fun updateUserCount(bool: Boolean = true) {
        // Example: with 20 items shown, load-more sets userCount to 20 and requests from 20, and
        // the observer then passes false; a refresh sets it to 0 and the observer passes true.
        userCount = if (bool) {
            0
        } else {
            mLiveStreamAdapter.items?.size ?: 0
        }
        viewModel.getOnlineList(userCount)
    }

}
