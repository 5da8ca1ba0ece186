/*
 * Shows a user's gift wall as a three-column grid, fetched page by page through the view model.
 * initView reads the user container from the intent, closing the screen if it is missing, then
 * fills the header and title bar and wires pull-to-refresh and load-more to loadGifts. initData
 * requests the first page, and onReady observes the results. listSize is shared state: loadGifts
 * sets it before each request, and the observer reads it to tell a first page from a later one.
 * loadGifts relies on initView having set userContainer and mAdapter.
 */
package app.cylatix.syveza.chatroom

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.GiftWallAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomUserVM
import app.duoyo.bolo.R
import app.ui.binding.UserListBinding
import app.media.setOnSingleClickListener
import com.blankj.utilcode.util.BarUtils
import app.imageload.ImageLoader2
import util.DrawableUtil

class ChatRoomGiftWallUI : TransparentStatusBar2UI<UserListBinding>() {

    private lateinit var mAdapter: GiftWallAdapter

    private val viewModel by viewModels<ChatRoomUserVM>()

    private var userContainer: ChatRoomUserContainerEntity? = null

    private var listSize: Int = 0

    // 首页从 0 开始，否则以已加载条数作为偏移
    private fun loadGifts(getFirstPage: Boolean = true) {
        // With 20 items already shown, load-more sends offset 20; if the adapter has no items, the
        // offset is 0.
        listSize = if (getFirstPage) 0 else mAdapter.getItems()?.size ?: 0
        // Throws if userContainer or its user is null, so it must not run before initView
        // succeeds.
        viewModel.getGiftWll(listSize, userContainer!!.user!!.id.toString())
    }

    override fun initData() {
        super.initData()
        loadGifts()
    }

    override fun initView() {
        super.initView()

        // API 33+ uses the typed lookup; older versions use a safe cast, so an extra of the wrong
        // type becomes null.
        userContainer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getParcelableExtra("key_data", ChatRoomUserContainerEntity::class.java)
        } else {
            intent.getParcelableExtra("key_data") as? ChatRoomUserContainerEntity
        }

        if (null == userContainer) {
            finish()
            return
        }

        ImageLoader2.loadImage(this, userContainer?.user?.icon, viewBinding.ivAvatar)
        viewBinding.tvNickName.text = userContainer?.user?.nickname

        // 动态设置状态栏高度margin
        BarUtils.setStatusBarLightMode(this, false)
        val marginLayoutParams = viewBinding.viewTitleBar.root.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = BarUtils.getStatusBarHeight()

        viewBinding.viewTitleBar.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtil.getDrawable(this, R.mipmap.mf), null, null, null)
        viewBinding.viewTitleBar.tvTitle.text = getString(R.string.yr)
        viewBinding.viewTitleBar.tvTitle.setTextColor(Color.WHITE)
        viewBinding.viewTitleBar.tvTitle.visibility = View.VISIBLE
        viewBinding.viewTitleBar.btnTitleBack.setOnSingleClickListener({
            finish()
        })

        mAdapter = GiftWallAdapter()
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        viewBinding.recyclerView.adapter = mAdapter

        // The spinner is stopped at once, before any response arrives.
        viewBinding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
            loadGifts()
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore()
            loadGifts(false)
        }
    }

    override fun onReady() {
        super.onReady()
        observeViewModels(viewModel)
        viewModel.giftWallList.observe(this) { dataResponse ->
            if (dataResponse.isSuccess) {
                val total = dataResponse.data?.total ?: 0
                viewBinding.tvNum.text = getString(R.string.ys, total.toString())
                val list = dataResponse.data?.list?.toMutableList()
                // A listSize of 0 marks the response as a first page.
                mAdapter.updateItems(list, listSize == 0)
            }
        }
    }
}
