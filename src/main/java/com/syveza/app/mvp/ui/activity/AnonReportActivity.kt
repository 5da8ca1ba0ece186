/*
 * Lets the user write an anonymous report about the user passed in the intent, attach photos in a
 * three-column grid and send both through AnonReportPresenter. While fewer than three photos are
 * chosen, the adapter list also holds a LocalMedia with an empty path at index 0, which acts as an
 * add slot. Tapping that slot opens the picker, and tapping a photo previews it. With photos,
 * submitting first requests upload tokens, then onUploadToken uploads each photo. onImageUploaded
 * counts the finished uploads until submitReport sends the report with the comma-joined image ids;
 * without photos the report is sent at once with an empty id string.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.duoyo.bolo.R
import app.ui.binding.AnonPostBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.presenter.AnonReportPresenter
import com.syveza.app.mvp.ui.adapter.AnonAlbumAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import chat.view.AnonReportView
import decoration.GridSpacingItemDecoration
import app.media.PictureEngines as MediaEngine
import app.media.setOnSingleClickListener
import app.syveza.core.Md5Util
import app.syveza.core.MediaInfo
import app.syveza.core.UrlEncodeUtil
import util.JsonUtil
import utils.StringUtils
import util.ToastUtils2

class AnonReportActivity : BaseActivity<AnonReportPresenter>(), AnonReportView {
    /**
     * Id of the user being reported, read from the "userId" extra and left at 0 when that extra is
     * absent.
     */
    private var userId: Long = 0
    private lateinit var mViewBinding: AnonPostBinding
    /**
     * Parsed token response, whose list entries are matched by position to the photos in adapter
     * order.
     */
    private var uploadBean: UploadImageBean? = null
    /**
     * Number of token entries that are uploaded or skipped; submitReport sends nothing until it
     * equals the token list size.
     */
    private var uploadedCount = 0
    /**
     * Position in the token list of the next photo handled in onUploadToken; it is reset with
     * uploadedCount on each submit tap.
     */
    private var uploadIndex = 0
    /**
     * Serves as the grid column count, as a picker argument and as the list size at which no
     * placeholder is kept.
     */
    private val spanCount = 3
    private val adapter = AnonAlbumAdapter()

    override fun initBundle(bundle: Bundle?) {
        userId = intent.getLongExtra("userId", 0)
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        mViewBinding.run {
            rvAnonReport.layoutManager = gridLayoutManager
            rvAnonReport.adapter = adapter
            val gridSpacingItemDecoration =
                GridSpacingItemDecoration(24, spanCount)
            rvAnonReport.addItemDecoration(gridSpacingItemDecoration)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivDelete -> {
                    //remove data
                    adapter.remove(position)
                    //restore the empty placeholder when it is missing
                    if (adapter.data.size == spanCount - 1 && StringUtils.isNotEmpty(
                            adapter.data[0].path
                        )
                    ) {
                        adapter.addData(0, LocalMedia())
                    }
                }
                R.id.ivAlbum -> {
                    // An empty path marks the placeholder slot.
                    if (StringUtils.isEmpty(adapter.data[position].path)) {
                        //pick photos
                        pickPhotos()
                    } else {
                        //preview photos
                        previewMedia(position)
                    }
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        //add empty media in album
        val localMedia = LocalMedia()
        // The grid starts as a single placeholder, so the first tap opens the picker.
        adapter.addData(localMedia)
    }

    override fun createPresenter(): AnonReportPresenter {
        return AnonReportPresenter(this)
    }

    override fun initListener() {
        mViewBinding.run {
            btnTitleBack.setOnSingleClickListener({
                finish()
            })
            tvSubmit.setOnClickListener {
                uploadedCount = 0
                uploadIndex = 0
                // More than one item means at least one photo, because with no photos the list
                // holds only the placeholder.
                if (adapter.data.size > 1) {
                    val list = ArrayList<QiNiuTokenPushBean>()
                    for (localMedia in adapter.data) {
                        if (StringUtils.isNotEmpty(localMedia.path)) {
                            val tokenPushBean = QiNiuTokenPushBean()
                            tokenPushBean.md5 = Md5Util.md5OfPathOrUri(localMedia.path)
                            tokenPushBean.name = localMedia.fileName
                            tokenPushBean.size = localMedia.size
                            // For a quarter-turn rotation the width and height are swapped, so a
                            // 4000x3000 image stored with rotation 90 is sent as width 3000 and
                            // height 4000.
                            val rotation = MediaInfo.getImageRotation(localMedia.path)
                            if (rotation == 90 || rotation == 270) {
                                tokenPushBean.width = localMedia.height
                                tokenPushBean.height = localMedia.width
                            } else {
                                tokenPushBean.width = localMedia.width
                                tokenPushBean.height = localMedia.height
                            }
                            list.add(tokenPushBean)
                        }
                    }
                    presenter.loadUploadTokens("scene=complaint&files=" + UrlEncodeUtil.encode(JsonUtil.toJson(list)))
                } else {
                    presenter.sendReport(
                        userId,
                        UrlEncodeUtil.encode(editAnon.text.toString()),
                        ""
                    )
                }
            }
        }
    }

    override fun createContentView(): View {
        // Sets the lateinit binding that initBundle and initListener read; using it before this
        // runs throws UninitializedPropertyAccessException.
        mViewBinding = AnonPostBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.with(getActivity())
            .transparentStatusBar()
            .navigationBarColor(R.color.status_bar_bg)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * Runs after each upload or skipped token and sends the report only once every token entry is
     * counted.
     */
    private fun submitReport() {
        if (null != uploadBean && null != uploadBean!!.data && null != uploadBean!!.data!!.list) {
            if (uploadedCount == uploadBean!!.data!!.list!!.size) {
                //report comment
                var payload = ""
                // Ids are joined in list order, so entries with ids 11 and 12 give "11,12".
                for (index in uploadBean!!.data!!.list!!.indices) {
                    payload = if (index == 0) {
                        uploadBean!!.data!!.list!![index].id.toString()
                    } else {
                        "$payload,${uploadBean!!.data!!.list!![index].id}"
                    }
                }
                presenter.sendReport(
                    userId,
                    UrlEncodeUtil.encode(mViewBinding.editAnon.text.toString()),
                    payload
                )
            }
        }
    }

    private fun pickPhotos() {
        val localArray = ArrayList<com.luck.picture.lib.entity.LocalMedia>()
        localArray.addAll(adapter.data)
        // Only the first placeholder is removed, so the picker receives only real selections; the
        // break exits the for-each loop before a removal during iteration can throw
        // ConcurrentModificationException.
        for (media in localArray) {
            if (StringUtils.isEmpty(media.path)) {
                localArray.remove(media)
                break
            }
        }
        MediaEngine.createMultiSelectPicker(this, spanCount, false, 2)
            .setSelectedData(localArray)
            .forResult(object :
                OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> {
                override fun onResult(result: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
                    // Below three selections the placeholder is put back at index 0. A null result
                    // adds nothing and is passed to setNewData as it is.
                    if (null == result || result.size != spanCount) {
                        result?.add(0, LocalMedia())
                    }
                    adapter.setNewData(result)
                }

                override fun onCancel() {
                }
            })
    }

    override fun onUploadToken(response: String) {
        uploadBean = JsonUtil.fromJson(response, UploadImageBean::class.java)
        for (media in adapter.data) {
            if (StringUtils.isNotEmpty(media.path)) {
                // An entry with an empty token is counted as done without uploading that photo.
                if (StringUtils.isEmpty(uploadBean?.data?.list?.get(uploadIndex)?.token)) {
                    uploadedCount++
                    submitReport()
                } else {
                    presenter.uploadImage(
                        media.path,
                        uploadBean?.data?.list?.get(uploadIndex)?.id ?: 0,
                        uploadBean?.data?.list?.get(uploadIndex)?.key,
                        uploadBean?.data?.list?.get(uploadIndex)?.token
                    )
                }
                // Increments for every photo, skipped or not, so the next photo pairs with the
                // next token entry.
                uploadIndex++
            }
        }
    }

    override fun onImageUploaded(response: String) {
        // An empty response leaves uploadedCount short, so no report is sent until the user taps
        // submit again, which resets both counters and repeats the whole upload.
        if (StringUtils.isNotEmpty(response)) {
            //record uploaded count
            uploadedCount++
            submitReport()
        } else {
            ToastUtils2.showToast(context, R.string.upload_failed)
        }
    }

    /**
     * The report was accepted, so a success toast is shown and the screen closes.
     */
    override fun onReportSuccess(response: String) {
        ToastUtils2.showToast(context, R.string.report_success)
        finish()
    }

    private fun previewMedia(position: Int) {
        val localArray = ArrayList<com.luck.picture.lib.entity.LocalMedia>()
        localArray.addAll(adapter.data)
        var previewPosition = position
        // The preview list excludes the placeholder, so an index after it shifts down by one: in
        // [placeholder, A, B], tapping B at 2 previews index 1.
        for ((index, media) in adapter.data.withIndex()) {
            if (StringUtils.isEmpty(media.path)) {
                localArray.remove(media)
                if (index < position) previewPosition--
                break
            }
        }
        MediaEngine.openPreview2(this, localArray, 2, previewPosition)
    }
}
