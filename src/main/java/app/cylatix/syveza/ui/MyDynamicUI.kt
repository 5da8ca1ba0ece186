/*
 * Shows a paged list of moments for the user whose id comes in the "key_id" extra, with
 * pull-to-refresh and load-more both going through loadPage, which works out an offset and asks
 * MyDynamicVM for data. Results come back through LiveData observers set up in initObservers. The
 * list observer stops the loading indicator and feeds the adapter. The translate, like, unlike and
 * delete observers change the affected DynamicBean and, when that row is on screen, its
 * MomentItemBinding directly. Item clicks are sorted by which child view was tapped, and isSelf
 * decides call/chat visibility and whether the more dialog offers delete or report.
 */
package app.cylatix.syveza.ui

import app.adapter.DynamicAdapter
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DynamicBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.MoreDialog
import app.ui.binding.MomentItemBinding
import app.ui.binding.RefreshListPageBinding

class MyDynamicUI : BaseTitle2UI<RefreshListPageBinding>() {

    private val viewModel: MyDynamicVM by viewModels()

    /**
     * Stays 0 until initView reads the "key_id" extra, and also stays 0 when that extra is
     * missing.
     */
    private var userId = 0L

    /**
     * Holds an item offset rather than a page index; the list observer compares it with 0 to tell
     * a refresh apart from a load-more.
     */
    private var page = 0

    private lateinit var mHomeDynamicAdapter: DynamicAdapter

    /**
     * Created on the first tap of ivMore and then reused, with its items and listener reset on
     * each open.
     */
    private var moreDialog: MoreDialog? = null

    /**
     * Recomputed on every read from the current user's id, so it follows any change to
     * MyApplication.currentUser.
     */
    private val isSelf: Boolean
        get() = userId == MyApplication.currentUser.id

    override fun initData() {
        super.initData()
        loadPage()
    }

    override fun initObservers() {
        super.initObservers()
        attachViewModel(viewModel)
        observeViewModel(viewModel)

        // On success, a refresh (page 0) with hasMore true only ends the refresh, while a
        // load-more with hasMore true only ends the load. In both cases a false or null hasMore
        // switches the layout to no-more-data.
        viewModel.dynamicList.observe(this) {

            if (it.isSuccess) {

                if (page == 0) {
                    if (it.data?.hasMore == true) {
                        mBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (it.data?.hasMore == true) {
                        mBinding.smartRefreshLayout.finishLoadMore()
                    } else {
                        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // The second argument is true only for a refresh, so the adapter learns whether
                // this batch is the first one or a following one.
                mHomeDynamicAdapter.updateItems(it.data?.list, page == 0)

            } else {

                // On failure only the running indicator is stopped, without the no-more-data flag,
                // so pulling again can retry; the server message is then shown as a toast.
                if (page == 0) {
                    mBinding.smartRefreshLayout.finishRefresh()
                } else {
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(it.msg)
            }
        }

        // The result is a map holding the adapter index under "key_position" and the response
        // under "key_data". translateStatus is cleared even when the row is off screen. The
        // translated text and isShowTranslate are stored only when the row's binding is found.
        viewModel.translateResult.observe(this) {
            val dataList = mHomeDynamicAdapter.items
            if (dataList.isNullOrEmpty()) {
                return@observe
            }

            val position = it!!["key_position"] as Int
            val result = it!!["key_data"] as DataResponse<TranslateBean.DataBean>
            // Returns null when the row is not laid out, in which case the is-checks below skip
            // all view changes.
            val viewHolder = mBinding.recyclerView.findViewHolderForLayoutPosition(position)
            val dataBean = dataList[position] as DynamicBean
            dataBean.translateStatus = false

            if (viewHolder is BaseRecyclerAdapter.BindingViewHolder) {
                val binding = viewHolder.binding
                if (binding is MomentItemBinding) {
                    binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        getDrawable(R.mipmap.iz), null, null, null
                    )
                    binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                    // Caching the text in postTranslate lets the next tap on tvTranslate show it
                    // without another request.
                    if (result.isSuccess) {
                        dataBean.post?.postTranslate = result.data?.text
                        dataBean.isShowTranslate = true
                        binding.tvTranslate.text = getString(R.string.hj)
                        binding.tvContent.text = dataBean.post?.postTranslate
                    } else {
                        binding.tvTranslate.text = getString(R.string.hi)
                    }
                }
            }
        }


        // Marks the bean liked and adds one to likeCount, for example 4 becomes 5. It then redraws
        // the icon and count only if that row currently has a view holder.
        viewModel.likedPosition.observe(this) { position ->
            val dataList = mHomeDynamicAdapter.items
            if (dataList.isNullOrEmpty()) {
                return@observe
            }
            val dataBean = dataList[position!!] as DynamicBean
            dataBean.liked = 1
            dataBean.post?.let {
                it.likeCount += 1
            }

            val viewHolder = mBinding.recyclerView.findViewHolderForLayoutPosition(position)
            if (viewHolder is BaseRecyclerAdapter.BindingViewHolder) {
                val binding = viewHolder.binding
                if (binding is MomentItemBinding) {
                    binding.ivLike.setImageResource(R.mipmap.ix)
                    binding.tvLike.text = dataBean?.post?.likeCount.toString()
                }
            }
        }

        // Clears liked and subtracts one from likeCount. When the count ends at 0 or below, for
        // example 1 becomes 0, the row shows the R.string.a7 text instead of a number.
        viewModel.unlikedPosition.observe(this) { position ->
            val dataList = mHomeDynamicAdapter.items
            if (dataList.isNullOrEmpty()) {
                return@observe
            }

            val dataBean = dataList[position!!] as DynamicBean
            dataBean.liked = 0
            dataBean.post?.let {
                it.likeCount -= 1
            }

            val viewHolder = mBinding.recyclerView.findViewHolderForLayoutPosition(position)
            if (viewHolder is BaseRecyclerAdapter.BindingViewHolder) {
                val binding = viewHolder.binding
                if (binding is MomentItemBinding) {
                    binding.ivLike.setImageResource(R.mipmap.iw)
                    val likeCount = dataBean?.post?.likeCount ?: 0
                    if (likeCount > 0) {
                        binding.tvLike.text = likeCount.toString()
                    } else {
                        binding.tvLike.text = getString(R.string.a7)
                    }
                }
            }
        }

        // The position is the adapter index that deleteDynamic was given from the click handler.
        viewModel.deletedPosition.observe(this) {
            mHomeDynamicAdapter.removeItemAt(it!!)
            ToastUtils.showShort(getString(R.string.qx))
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        setTitle(getString(R.string.u5))
        applyTitleStyle()

        userId = intent.getLongExtra("key_id", 0)

        // Inflated with no parent, so the footer gets its layout params from the adapter's footer
        // handling.
        val footerView = layoutInflater.inflate(R.layout.g7, null)
        mHomeDynamicAdapter = DynamicAdapter()
            .setFooterView(footerView) as DynamicAdapter

        // Call and chat are hidden only when the list belongs to the current user.
        mHomeDynamicAdapter.callAndChatHidden = isSelf

        // The handler compares the tapped view by identity with the row binding's children to
        // choose the action.
        mHomeDynamicAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<MomentItemBinding, DynamicBean> {
            override fun onClick(
                v: View,
                data: DynamicBean,
                position: Int,
                binding: MomentItemBinding,
            ) {
                if (v == binding.ivAvatar) {
                    // 跳转个人信息
                    ActivityRouteUtils.openPersonalInfo(this@MyDynamicUI, data.user?.id.toString())
                } else if (v == binding.ivMore) {
                    // 展示 更多框
                    if (moreDialog == null) {
                        moreDialog = MoreDialog(this@MyDynamicUI)
                    }

                    // Each open shows a single entry: delete when viewing one's own list, report
                    // otherwise.
                    if (isSelf) {
                        moreDialog!!.setItems(listOf(getString(R.string.r)))
                    } else {
                        moreDialog!!.setItems(listOf(getString(R.string.rw)))
                    }

                    // The listener is replaced on every open so it captures this row's data and
                    // position; position_ is ignored because the dialog has only one entry.
                    moreDialog?.setItemClickListener { adapter, view, position_ ->
                        if (isSelf) {
                            viewModel.deleteDynamic(data.post?.id.toString(), position)
                        } else {
                            ActivityRouteUtils.openAnonReport(
                                this@MyDynamicUI, data.user?.id ?: 0
                            )
                        }
                    }
                    moreDialog?.show()
                } else if (v == binding.btnCall) {
                    data.user?.let {
                        // Reads the latest "user_config" value held by LiveDataBus. Only
                        // callApiVersion 2 selects startVideoCall, and a missing config or any
                        // other version falls back to VideoCallActivity.
                        val config = LiveDataBus.with(
                            "user_config", UserConfigBean::class.java
                        ).value
                        val useNewCallApi = config?.data?.callApiVersion == 2
                        if (useNewCallApi) {
                            with(ActivityRouteUtils) {
                                startVideoCall(
                                    this@MyDynamicUI, id = it.id.toString(),
                                    trace = "Dynamic_Detail"
                                )
                            }
                        } else {
                            VideoCallActivity.startWithUser(
                                this@MyDynamicUI, data.user!!.id, data.user!!,
                                1, "Dynamic_Detail"
                            )
                        }
                    }
                } else if (v == binding.btnChat) {
                    // 跳转消息页
                    with(ActivityRouteUtils) {
                        startChat(this@MyDynamicUI, data.user?.imUsername)
                    }
                } else if (v == binding.btnLike) {
                    // 点赞
                    val dynamicBean = data.post
                    // Any liked value other than 1 counts as not liked, so that tap sends a like;
                    // the observers then update the bean and the row.
                    if (data.liked != 1) {
                        viewModel.like(dynamicBean?.id.toString(), position)
                    } else {
                        viewModel.unlike(dynamicBean?.id.toString(), position)
                    }
                } else if (v == binding.ivVideoPlay || v == binding.ivVideoCover) {
                    // 播放视频
                    val dynamicBean = data.images!![0]
                    // Opens the preview for the first entry in images, which is treated as the
                    // video resource.
                    ActivityRouteUtils.openVideoPreview(this@MyDynamicUI, dynamicBean.resourcePath!!)

                } else if (v == binding.tvTranslate) {
                    // 翻译
                    if (!data.isShowTranslate) {
                        // Three cases follow. With no cached translation, a request is sent unless
                        // translateStatus shows one is already pending, and the label switches to
                        // a grey in-progress state until translateResult resets it. With a cached
                        // translation, it is shown at once. While the translation is showing, a
                        // tap goes back to the original content.
                        if (data.post?.postTranslate.isNullOrEmpty()) {
                            // 请求接口
                            if (!data.translateStatus) {
                                binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    getDrawable(R.mipmap.j0), null, null, null
                                )
                                binding.tvTranslate.text = getString(R.string.hk)
                                binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
                                // Set before the request so repeated taps do not send duplicate
                                // translations; the translateResult observer clears it.
                                data.translateStatus = true
                                viewModel.translate(
                                    data.post?.content!!,
                                    position
                                )
                            }
                        } else {
                            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                getDrawable(R.mipmap.iz), null, null, null
                            )
                            binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                            binding.tvTranslate.text = getString(R.string.hj)
                            data.isShowTranslate = true
                            binding.tvContent.text = data.post?.postTranslate
                        }
                    } else {
                        // Goes back to the original post content while keeping postTranslate
                        // cached, so translating again needs no request.
                        binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getDrawable(R.mipmap.iz), null, null, null
                        )
                        binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                        binding.tvTranslate.text = getString(R.string.hi)
                        data.isShowTranslate = false
                        binding.tvContent.text = data.post?.content
                    }
                }
            }
        })

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mHomeDynamicAdapter

        // Pull-to-refresh reloads from the start, and load-more passes false so loadPage continues
        // from the current item count.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            loadPage()
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            loadPage(false)
        }
    }

    // A refresh starts from offset 0; loading more continues after the items already shown.
    private fun loadPage(isRefresh: Boolean = true) {
        // For example, with 20 items already shown, a load-more asks for offset 20. A null item
        // list gives offset 0.
        page = if (isRefresh) {
            0
        } else {
            mHomeDynamicAdapter.items?.size ?: 0
        }

        // The user id is sent as its decimal string, so a missing extra asks for user "0".
        viewModel.getDynamicList(userId.toString(), page)
    }
}
