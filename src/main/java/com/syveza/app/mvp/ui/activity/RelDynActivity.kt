/*
 * Shows the media passed in the bundle in a three-column grid and, on confirm, publishes the typed
 * text either alone or with that media. With media, uploadFiles sends one metadata entry per item
 * to the presenter to request upload tokens. onUploadTokenLoaded stores the reply in uploadInfo
 * and uploads each file whose entry has a token, matched to mediaList by index. Each finished or
 * token-less entry bumps uploadedCount through onFileUploaded, and once the count equals the token
 * list size, submitPost sends the text with the joined file ids. A failed token request or upload
 * hides the loading state and shows the same error toast that a failed post shows.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiPaths
import app.config.ApiConfig
import app.duoyo.bolo.R
import app.http.ApiRequest
import app.media.setOnSingleClickListener
import app.syveza.core.MediaInfo
import app.syveza.core.Md5Util
import app.syveza.core.UrlEncodeUtil as UrlUtils
import app.ui.binding.ReleaseDynamicBinding
import chat.view.UploadView
import com.base.common.base.BaseActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.presenter.RelDynPresenter
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import util.FileUtils
import util.JsonUtil
import util.ToastUtils2
import utils.StringUtils

/**
 * 发布动态: the text and the media picked before ("LocalMediaList"), uploaded to Qiniu, then posted.
 */
class RelDynActivity : BaseActivity<RelDynPresenter>(), UploadView {
    /**
     * Set by createContentView, which must run before initView and initListener read its views.
     */
    private lateinit var mViewBinding: ReleaseDynamicBinding

    private val albumAdapter = RelDynAlbumAdapter()
    /**
     * Files finished so far, counting both uploaded files and entries skipped for having no token;
     * compared with the token list size.
     */
    private var uploadedCount: Int = 0
    /**
     * The token reply; onFileUploaded reads its list both for the expected count and for the ids
     * that are posted.
     */
    private var uploadInfo: UploadImageBean? = null
    private var mediaList: ArrayList<LocalMedia> = ArrayList()

    override fun initParams(bundle: Bundle?) {
        // Without a "LocalMediaList" entry the list stays empty, and confirm then posts the text
        // alone.
        bundle?.getParcelableArrayList<LocalMedia>("LocalMediaList")?.let { mediaList = it }
    }

    override fun createContentView(): View {
        mViewBinding = ReleaseDynamicBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): RelDynPresenter {
        return RelDynPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.rvReleDyn.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.rvReleDyn.adapter = albumAdapter
        albumAdapter.setNewData(mediaList)
    }

    override fun initListener() {
        mViewBinding.flTitleBack.setOnClickListener { finish() }
        mViewBinding.btnConfirm.setOnSingleClickListener { onConfirmClick() }
    }

    private fun onConfirmClick() {
        showLoading()
        // An empty list skips the upload and passes "", which submitPost treats as no fileIds.
        if (mediaList.isNotEmpty()) {
            uploadFiles()
        } else {
            submitPost("")
        }
    }

    private fun uploadFiles() {
        // Reset on each confirm, so a retry after a failed upload counts from zero again.
        uploadedCount = 0
        val pushBeans = ArrayList<QiNiuTokenPushBean?>()
        for (item in mediaList) {
            val bean = QiNiuTokenPushBean()
            bean.md5 = Md5Util.md5OfPathOrUri(item.path)
            bean.name = item.fileName
            // A size of zero or less from the picker is replaced by measuring the file at its
            // path.
            bean.size = if (item.size <= 0) FileUtils.getFileSize(item.path, 1) else item.size
            if (PictureMimeType.isHasVideo(item.mimeType)) {
                val mediaInfo = MediaInfo.getVideoSize(item.path)
                bean.width = StringUtils.parseInt(mediaInfo[0])
                bean.height = StringUtils.parseInt(mediaInfo[1])
                bean.duration = item.duration
            } else {
                // Images rotated 90 or 270 degrees swap width and height.
                val degree = MediaInfo.getImageRotation(item.path)
                // Example: a 4000x3000 photo stored with rotation 90 is sent as width 3000, height
                // 4000.
                if (degree == 90 || degree == 270) {
                    bean.width = item.height
                    bean.height = item.width
                } else {
                    bean.width = item.width
                    bean.height = item.height
                }
            }
            pushBeans.add(bean)
        }
        // The beans keep mediaList's order, and onUploadTokenLoaded relies on that order to pair
        // each token with its file.
        mPresenter.requestUploadToken("scene=post&files=" + UrlUtils.encode(JsonUtil.toJson(pushBeans)))
    }

    override fun onUploadTokenLoaded(resultData: String?) {
        uploadInfo = JsonUtil.fromJson(resultData, UploadImageBean::class.java)
        // A reply without a list stops here, and no upload or post follows.
        val resultItem = uploadInfo?.data?.list ?: return
        // Token entries match the media by index.
        for (i in resultItem.indices) {
            // An entry without a token is counted as done without uploading; its id still goes
            // into the joined ids.
            if (StringUtils.isNotEmpty(resultItem[i]?.token)) {
                // Index i must exist in mediaList, so the token list may not be longer than the
                // media list.
                mPresenter.uploadFile(mediaList[i].path, resultItem[i]?.key, resultItem[i]?.token)
            } else {
                onFileUploaded()
            }
        }
    }

    override fun onFileUploadResult(key: String?) {
        // A non-empty key means the storage accepted the file.
        if (StringUtils.isNotEmpty(key)) {
            onFileUploaded()
        } else {
            hideLoading()
            ToastUtils2.show(getContext(), R.string.vf)
        }
    }

    /**
     * Every status report ends the flow with the error toast, whatever the value of success.
     */
    override fun onTokenStatus(success: Boolean?) {
        hideLoading()
        ToastUtils2.show(getContext(), R.string.vf)
    }

    // When every file is up, the post goes out with their ids joined by commas.
    private fun onFileUploaded() {
        // Counted before the reply is read, so every call advances the count.
        uploadedCount++
        val resultItem = uploadInfo?.data?.list ?: return
        // Example: with three token entries, the first two calls return here and the third posts;
        // the order in which uploads finish does not matter.
        if (uploadedCount != resultItem.size) {
            return
        }
        // Ids follow the token list's order; ids 11 and 12 give "11,12".
        submitPost(resultItem.joinToString(",") { it?.id.toString() })
    }

    private fun submitPost(fileIds: String) {
        // The content is URL-encoded, while the fileIds value is appended as it is.
        var body = "content=" + UrlUtils.encode(mViewBinding.editRelDyn.text.toString())
        if (fileIds != "") {
            body += "&fileIds=$fileIds"
        }
        // On error the screen stays open with the text kept, so confirm can be tapped again.
        ApiRequest.builder()
            .url(ApiConfig.apiBaseUrl + ApiPaths.post)
            .createBody(body)
            .onSuccess { onPostSent() }
            .onError { _, _ ->
                hideLoading()
                ToastUtils2.show(getContext(), R.string.vf)
            }
            .build()
            .post()
    }

    /**
     * The screen closes only after the server has accepted the post.
     */
    private fun onPostSent() {
        hideLoading()
        ToastUtils2.show(getContext(), R.string.os)
        finish()
    }
}
