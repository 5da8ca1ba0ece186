/*
 * Shows a feed of posts in a RecyclerView with pull-to-refresh and load-more, lets the user like,
 * translate, report, call or chat with each post's author, and opens a post editor with media
 * picked from the camera, album or video gallery. Requests go through the presenter, which reports
 * back through callbacks such as onDynamicListResult, onLikeResult, onUnlikeResult and
 * onTranslateResult. Those callbacks change the matching bean in the adapter's items by position,
 * then redraw the row only if its view holder is on screen. The page field is set before each list
 * request and read again when the response arrives. inflateLayout must run before any method that
 * touches mViewBinding.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.DynamicAdapter
import app.api.ApiPaths
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.image.BaseFragment
import app.config.ApiConfig
import app.media.PictureEngines as MediaSelector
import app.ui.binding.MediaPickerMenuBinding
import app.ui.binding.MomentItemBinding
import app.ui.binding.ReleaseListBinding

import baserecycler.BaseRecyclerAdapter

import com.base.common.util.event.Event
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.DynamicBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.MyDynamicBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.presenter.CommRecommendPresenter
import com.syveza.app.mvp.ui.activity.RelDynActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.MoreDialog
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import chat.view.FragmentEventListener

import java.util.ArrayList

import engine.ImageEngineProvider

import androidx.core.widget.PopupWindowCompat

import util.ToastUtils2

class HomeDynamicFragment : BaseFragment<CommRecommendPresenter>(), View.OnClickListener,
    FragmentEventListener {
    /**
     * Assigned in inflateLayout; every view access in the fragment goes through it.
     */
    private lateinit var mViewBinding: ReleaseListBinding
    lateinit var mHomeDynamicAdapter: DynamicAdapter
    /**
     * Offset sent with the latest list request; handleDynamicList treats 0 as a first-page
     * response and anything else as a load-more response.
     */
    private var page = 0
    /**
     * Recreated on each showMenuPopup call and kept so onClick can tell whether it is showing.
     */
    private var menuPopup: PopupWindow? = null

    /**
     * Created on the first tap of a row's more button and reused for later taps.
     */
    private var moreDialog: MoreDialog? = null
    override fun initData() {

    }

    /**
     * Clears the pending flag first, so a later tap can ask again even on failure. On success the
     * parsed text is stored in post.postTranslate and the translated label is set, but only when
     * the row's holder is visible. If the row has scrolled away, the result is dropped and only
     * the flag is cleared. Expects position to still index the translated item.
     */
    override fun onTranslateResult(b: Boolean, userStrInfo: String?, position: Int) {
        if (!mHomeDynamicAdapter.items.isNullOrEmpty()) {
            var viewHolder =
                mViewBinding.recyclerView.findViewHolderForLayoutPosition(position) as RecyclerView.ViewHolder?
            val bbean = mHomeDynamicAdapter.items!![position]
            bbean.translateStatus = false
            if (viewHolder != null && viewHolder is BaseRecyclerAdapter.BindingViewHolder) {
                val bm1 = viewHolder.binding
                if (bm1 is MomentItemBinding) {
                    val bm = bm1 as MomentItemBinding
                    val drawable1 = requireContext().getDrawable(R.mipmap.iz)
                    bm.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawable1,
                        null,
                        null,
                        null
                    )
                    bm.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                    if (b) {
                        // Gson returns null for a null string, and the safe calls below then store
                        // null as the translation.
                        val translateBean = Gson().fromJson(
                            userStrInfo,
                            TranslateBean::class.java
                        )
                        if (bbean.post != null) {
                            bbean.post!!.postTranslate = translateBean?.data?.text
                        }
                        bbean.isShowTranslate = true
                        bm.tvTranslate.setText(getString(R.string.hj))
                        bm.tvContent.setText(bbean.post?.postTranslate)
                    } else {
                        bm.tvTranslate.setText(getString(R.string.hi))
                    }
                }
            }
        }

    }

    /**
     * Each time the fragment is marked resumed, the list reloads from offset 0.
     */
    override fun markResumed() {
        super.markResumed()
        requestDynamics()
    }

    override fun onDynamicListResult(b: Boolean, infos: String?) {
        handleDynamicList(b, infos)

    }

    override fun initViews(view: View) {
        mHomeDynamicAdapter = DynamicAdapter()
        // Picks an action by comparing the clicked view with the row binding's child views by
        // identity.
        mHomeDynamicAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<MomentItemBinding, DynamicBean>{
            override fun onClick(v: View, data: DynamicBean, position: Int, binding: MomentItemBinding) {
                if (v === binding.ivAvatar) {
                    ActivityRouteUtils.openPersonalInfo(requireContext(), data.user?.id.toString())
                } else if (v === binding.ivMore) {
                    // The items are set only once. The click listener below is replaced on every
                    // tap so it reports the post that was tapped last.
                    if (moreDialog == null) {
                        moreDialog = MoreDialog(context as FragmentActivity)
                        moreDialog?.setItems(listOf(getString(R.string.rw)))
                    }
                    // The only menu entry opens the report screen for the post's author
                    moreDialog?.setItemClickListener { _, _, _ ->
                        val user = data.user
                        val bundle = Bundle()
                        // Passes 0 when the post has no user.
                        bundle.putLong("userId", if (user != null) user.id else 0)
                        navigateTo(
                            com.syveza.app.mvp.ui.activity.AnonReportActivity::class.java,
                            bundle
                        )
                    }
                    moreDialog?.show()
                } else if (v === binding.btnCall) {
                    if (data.user != null) {

                        // Reads the latest value posted under "user_config". A missing config or
                        // any version other than 2 uses VideoCallActivity with the full user
                        // object.
                        val userConfig = app.cylatix.syveza.bus.LiveDataBus.with("user_config", com.syveza.app.mvp.bean.UserConfigBean::class.java).value
                        val callApiVersion = userConfig?.data?.callApiVersion
                        if (callApiVersion == 2) {
                            ActivityRouteUtils.startVideoCall(requireActivity(), id = data.user!!.id.toString(), trace = "HomeDynamic")
                        } else {
                            VideoCallActivity.startWithUser(
                                requireActivity(),
                                data.user!!.id, data.user!!,
                                1, "HomeDynamic"
                            )
                        }
                    }
                } else if (v === binding.btnChat) {
                    ActivityRouteUtils.startChat(requireContext(), data.user?.imUsername)

                } else if (v === binding.btnLike) {
                    // Any value other than 1, including 0, counts as not liked, so the tap sends a
                    // like. A missing post id is sent as 0.
                    if (data.liked != 1) {
                        presenter.likePost(position, data.post?.id ?: 0L)
                    } else {
                        presenter.unlikePost(position, data.post?.id ?: 0L)
                    }

                } else if (v === binding.ivVideoPlay || v === binding.ivVideoCover) {
                    // Needs images to be non-empty with a resourcePath; the first entry is played.
                    val url:ImagesBean = data.images!![0]

                    ActivityRouteUtils.openVideoPreview(requireContext(), url.resourcePath!!)
                } else if (v === binding.tvTranslate) {
                    // Three cases. If the translation is showing, the original content comes back.
                    // If a translation is cached, it is shown without a request. Otherwise a
                    // request is sent, unless one is already pending, in which case the tap is
                    // ignored.
                    if (!data.isShowTranslate) {
                        if (data.post?.postTranslate.isNullOrEmpty()) {
                            // translateStatus marks a request in flight, and onTranslateResult
                            // clears it.
                            if (!data.translateStatus) {
                                val drawable = requireContext().getDrawable(R.mipmap.j0)
                                binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    drawable,
                                    null,
                                    null,
                                    null
                                )
                                binding.tvTranslate.setText(getString(R.string.hk))
                                binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
                                data.translateStatus = true
                                presenter.translate(data.post?.content, position)
                            }
                        } else {
                            // Same icon, color and label as after a successful translation in
                            // onTranslateResult.
                            val drawable1 = requireContext().getDrawable(R.mipmap.iz)
                            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                drawable1,
                                null,
                                null,
                                null
                            )
                            binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                            binding.tvTranslate.setText(getString(R.string.hj))
                            data.isShowTranslate = true
                            binding.tvContent.setText(data.post?.postTranslate)
                        }
                    } else {
                        // Restores the original text and the label used when the original is
                        // shown.
                        val drawable2 = requireContext().getDrawable(R.mipmap.iz)
                        binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawable2,
                            null,
                            null,
                            null
                        )
                        binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                        binding.tvTranslate.setText(getString(R.string.hi))
                        data.isShowTranslate = false
                        binding.tvContent.setText(data.post?.content)
                    }
                }
            }

        })

        mViewBinding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        mViewBinding.recyclerView.setAdapter(mHomeDynamicAdapter)
        // Pull-to-refresh reloads from offset 0, and load-more continues from the current item
        // count.
        mViewBinding.smartRefreshLayout.setOnRefreshListener {
            requestDynamics()
        }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener{
            requestDynamics(false)
        }
    }

    override fun setListeners(view: View) {


        mViewBinding.ivRelease.setOnClickListener(this)
    }

    override fun createPresenter(): CommRecommendPresenter {
        return CommRecommendPresenter(this)
    }

    override fun inflateLayout(): View {

        mViewBinding = ReleaseListBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Example: with 20 items loaded, load-more sends page 20. With null or empty items it sends 0,
     * so the response is handled as a first page.
     */
    fun requestDynamics(refresh: Boolean = true) {
        // The offset is the number of items already loaded; a refresh starts again at 0
        page = if (refresh) 0 else (mHomeDynamicAdapter.items?.size ?: 0)
        val url = ApiConfig.apiBaseUrl + ApiPaths.postRecommendList
        presenter.loadPostList(url, page)
    }

    /**
     * Ends the refresh or load-more indicator that matches page, then passes the parsed list to
     * the adapter. A first page with hasMore only finishes the refresh. Any page with no more
     * data, or with no data object, marks load-more finished with nothing left.
     */
    fun handleDynamicList(b: Boolean, json: String?) {
        if (b) {
            val bean = Gson().fromJson(json, MyDynamicBean::class.java)
            val data = bean.data
            if (page == 0) {
                if (data != null) {
                    if (data.hasMore) {
                        mViewBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                if (data != null) {
                    if (data.hasMore) {
                        mViewBinding.smartRefreshLayout.finishLoadMore()
                    } else {
                        mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // A null list is passed through as is. The second argument is the same first-page test
            // used above.
            mHomeDynamicAdapter.updateItems(data?.list, page == 0)
        } else {
            // On failure json holds the presenter's message, which is shown as a toast after the
            // indicator stops.
            if (page == 0) {
                mViewBinding.smartRefreshLayout.finishRefresh()
            } else {
                mViewBinding.smartRefreshLayout.finishLoadMore()
            }
            ToastUtils2.show(json)
        }
    }

    /**
     * Does nothing for a null or empty selection. Otherwise it hands the list to RelDynActivity
     * under "LocalMediaList".
     */
    fun openReleaseEditor(localMedia: ArrayList<LocalMedia>?) {
        localMedia?.let {
            if (it.size > 0) {
                val bundle = Bundle()
                bundle.putParcelableArrayList("LocalMediaList", it)
                navigateTo(RelDynActivity::class.java, bundle)
            }
        }
    }

    /**
     * Opens the camera for a still image; the captured media goes to the editor, and cancelling
     * does nothing.
     */
    public fun openCamera2() {
        PictureSelector.create(requireContext())
            .openCamera(SelectMimeType.ofImage())
            .setLanguage(2)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    openReleaseEditor(result)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Opens the shared multi-select picker; whatever is chosen goes to the editor.
     */
    public fun openAlbum() {
        MediaSelector.createMultiSelectPicker(requireContext(), 9, false, 2)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    openReleaseEditor(result)
                }

                override fun onCancel() {
                }
            })
    }


    /**
     * Builds a new popup on every call, anchored to ivRelease, shifted 8dp along and 340dp up.
     * Being focusable and outside-touchable lets a tap outside dismiss it.
     */
    fun showMenuPopup() {
        val menuBinding = MediaPickerMenuBinding.inflate(layoutInflater)
        menuBinding.menuAlbum.setOnClickListener(menuClickListener)
        menuBinding.menuCamera.setOnClickListener(menuClickListener)
        menuBinding.menuVideo.setOnClickListener(menuClickListener)
        menuPopup = PopupWindow(
            menuBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        ).apply {
            isOutsideTouchable = true
            isFocusable = true
        }
        PopupWindowCompat.showAsDropDown(menuPopup!!, mViewBinding.ivRelease, SizeUtils.dp2px(8f), -SizeUtils.dp2px(340f), Gravity.START)
    }

    /**
     * Only the view with id wt reacts. setListeners registers this listener only on ivRelease. A
     * tap closes the popup if it is showing and opens it otherwise.
     */
    override fun onClick(v: View) {
        if (v.getId() == R.id.wt) {
            if (menuPopup != null && menuPopup!!.isShowing) {
                menuPopup!!.dismiss()
            } else {
                showMenuPopup()
            }


        }
    }

    /**
     * Opens the gallery limited to videos, using the shared image engine for thumbnails, and sends
     * the picks to the editor.
     */
    fun openVideoGallery(){
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(ImageEngineProvider.engine())

            .setLanguage(2)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    openReleaseEditor(result)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Each entry starts its picker and then closes the popup; the picker result arrives later
     * through its callback.
     */
    private fun onMenuItemClick(view: View) {
        when (view.id) {
            R.id.zx -> {
                openCamera2()
                menuPopup?.dismiss()
            }
            R.id.zw -> {
                openAlbum()
                menuPopup?.dismiss()
            }
            R.id.a00 -> {
                openVideoGallery()
                menuPopup?.dismiss()
            }
        }
    }
    /**
     * A property initialised when the fragment is built, so it exists before showMenuPopup first
     * reads it.
     */
    private val menuClickListener = View.OnClickListener { view -> onMenuItemClick(view) }
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }



    /**
     * On success marks the item liked, raises the count, for example from 4 to 5, and redraws the
     * row's icon and count if the row is visible. On failure it shows the error and changes
     * nothing.
     */
    override fun onLikeResult(b: Boolean, position: Int, error: String?) {
        if (b) {
            if (!mHomeDynamicAdapter.items.isNullOrEmpty()) {
                val bbean = mHomeDynamicAdapter.items!![position]
                bbean.liked = 1
                if (bbean.post != null) {
                    bbean.post!!.likeCount = bbean.post!!.likeCount + 1
                }

                var viewHolder =
                    mViewBinding.recyclerView.findViewHolderForLayoutPosition(position) as RecyclerView.ViewHolder?
                if (viewHolder != null && viewHolder is BaseRecyclerAdapter.BindingViewHolder) {
                    val bm1 = viewHolder.binding
                    if (bm1 is MomentItemBinding) {
                        val bm = bm1 as MomentItemBinding
                        bm.ivLike.setImageResource(R.mipmap.ix)
                        bm.tvLike.setText(bbean.post?.likeCount.toString())
                    }
                }
            }
        } else {
            ToastUtils2.show(error)
        }
    }

    /**
     * Mirrors onLikeResult. The count drops, for example from 1 to 0, and a count of 0 or a
     * missing post shows the a7 string instead of a number.
     */
    override fun onUnlikeResult(b: Boolean, position: Int, error: String?) {

        if (b) {
            if (!mHomeDynamicAdapter.items.isNullOrEmpty()) {
                val bbean = mHomeDynamicAdapter.items!![position]
                bbean.liked = 0
                if (bbean.post != null) {
                    bbean.post!!.likeCount = bbean.post!!.likeCount - 1
                }
                var viewHolder =
                    mViewBinding.recyclerView.findViewHolderForLayoutPosition(position) as RecyclerView.ViewHolder?
                if (viewHolder != null && viewHolder is BaseRecyclerAdapter.BindingViewHolder) {
                    val bm1 = viewHolder.binding
                    if (bm1 is MomentItemBinding) {
                        val bm = bm1 as MomentItemBinding
                        bm.ivLike.setImageResource(R.mipmap.iw)
                        val likeStr = if (bbean.post != null) bbean.post!!
                            .likeCount else 0
                        if (likeStr > 0) {
                            bm.tvLike.setText(likeStr.toString())
                        } else bm.tvLike.setText(getString(R.string.a7))
                    }
                }
            }
        } else {
            ToastUtils2.show(error)
        }
    }

    override fun handleEvent(event: Event<*>?) {
        super.handleEvent(event)
    }
}
