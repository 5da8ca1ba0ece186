/*
 * Runs a feedback form where the user types a message of up to 200 characters and an email, and
 * picks up to three images or videos shown in a three-column grid. The grid's adapter list always
 * ends with an empty LocalMedia whose blank path makes it the "add" cell. On submit with
 * attachments, uploadFiles sends file metadata to the presenter for upload tokens,
 * onUploadTokenLoaded uploads each file, and onFileUploaded counts completions. When the count
 * reaches the token count, it posts the joined file ids with the text fields. Without attachments
 * the text fields are posted at once, and every failure path hides the loading state and shows a
 * toast.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiPaths
import app.duoyo.bolo.R
import app.ui.binding.FeedbackFormBinding
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.presenter.RelDynPresenter
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import utils.DebugLog
import util.JsonUtil
import util.ResourceUtil
import utils.StringUtils
import util.ToastUtils2
import app.config.ApiConfig
import chat.view.UploadView
import decoration.GridSpacingItemDecoration
import engine.ImageEngineProvider
import app.media.PictureEngines as MediaEngine
import app.media.setOnSingleClickListener
import app.http.ApiRequest
import util.FileUtils
import app.syveza.core.MediaInfo
import app.syveza.core.Md5Util
import app.syveza.core.UrlEncodeUtil as UrlUtils

/**
 * 用户反馈提交界面。
 * 界面职责：负责用户输入、附件选择、UI 状态更新与结果反馈。
 */
class UserFeedbackActivity : BaseActivity<RelDynPresenter>(), UploadView {
    private lateinit var mViewBinding: FeedbackFormBinding

    private val albumAdapter = RelDynAlbumAdapter()
    /**
     * Reset by uploadFiles and raised once per finished or skipped file, so onFileUploaded knows
     * when every token has been accounted for.
     */
    private var uploadedCount: Int = 0
    /**
     * Kept from the token response so onFileUploaded can later read the file ids from the same
     * list that was uploaded.
     */
    private var uploadInfo: UploadImageBean? = null

    private val maxSelectNum = 3

    override fun initParams(bundle: Bundle?) {}

    override fun createContentView(): View {
        mViewBinding = FeedbackFormBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.with(currentActivity()).transparentStatusBar().navigationBarColor(R.color.c6).statusBarDarkFont(false).autoDarkModeEnable(true).init()
    }

    override fun initListener() {
        mViewBinding.btnSubmit.setOnSingleClickListener({ onSubmitClick() })
        mViewBinding.btnTitleBack.setOnClickListener { onBackClick() }
        // Text changes also drive the character counter and whether submit is enabled.
        addLengthLimit(mViewBinding.etContent,200,getString(R.string.vb))
    }

    override fun initView(bundle: Bundle?) {
        albumAdapter.placeholderRes = R.mipmap.ie
        val layoutManager = GridLayoutManager(currentActivity(), 3)
        mViewBinding.recyclerView.layoutManager = layoutManager
        mViewBinding.recyclerView.adapter = albumAdapter
        val space: Int = ResourceUtil.dp2px(context, 9f)
        mViewBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration(space, 3))
        albumAdapter.setOnItemClickListener { adapter, view, position -> onItemClick( adapter, view, position) }
        albumAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick( adapter, view, position) }
        // Starts with only the placeholder item, which renders as the add cell.
        albumAdapter.setNewData(mutableListOf(LocalMedia()))
    }

    private fun onSubmitClick() {
        val email = mViewBinding.etEmail.text.toString().trim()
        if (email.isEmpty()) {
            ToastUtils.showShort(R.string.a4i)
            return
        }
        showLoading()
        // More than one entry means at least one real file sits before the trailing placeholder.
        if (albumAdapter.data.size > 1) {
            uploadFiles()
        } else {
            submitFeedback("")
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the placeholder has an empty path, so tapping it opens the picker and any other
        // cell opens the preview.
        if (StringUtils.isEmpty(albumAdapter.data[position].path)) {
            openGallery2()
        } else {
            previewImage(position)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (view.id == R.id.a5i) {
            albumAdapter.remove(position)
            // When only the placeholder is left there is no attachment, so submit is disabled.
            if (albumAdapter.data.size == 1) {
                mViewBinding.btnSubmit.isEnabled = false
            }
        }
    }

    private fun onFeedbackSent(result: String?) {
        hideLoading()
        ToastUtils2.show(getContext(),R.string.os)
        finish()
    }

    /**
     * Token i is matched to adapter item i. This works because uploadFiles built the request in
     * adapter order and the only skipped item, the placeholder, is last.
     */
    override fun onUploadTokenLoaded(resultData: String?) {
        uploadInfo = JsonUtil.fromJson(resultData, UploadImageBean::class.java)
        val data: UploadImageBean = this.uploadInfo ?: return
        if (data.data?.list.isNullOrEmpty()) {
            return
        }
        val resultItem = data.data?.list!!
        for (i in resultItem.indices) {
            if (StringUtils.isNotEmpty(resultItem[i]?.token)) {
                mPresenter.uploadFile(albumAdapter.data[i].path, resultItem[i]?.key, resultItem[i]?.token)
            } else {
                onFileUploaded()
            }
        }
    }

    /**
     * A non-empty key means the upload succeeded, while an empty key ends the whole submission
     * with an error toast.
     */
    override fun onFileUploadResult(key: String?) {
        if (StringUtils.isNotEmpty(key)) {
            onFileUploaded()
        } else {
            hideLoading()
            ToastUtils2.show(getContext(),R.string.vf)
        }
    }

    /**
     * Loading is hidden and the failure toast shown whatever value the flag carries.
     */
    override fun onTokenStatus(success: Boolean?) {
        hideLoading()
        ToastUtils2.show(getContext(),R.string.vf)
    }

    override fun createPresenter(): RelDynPresenter? {
        return RelDynPresenter(this)
    }

    private fun uploadFiles() {
        uploadedCount = 0
        val pushBeans = ArrayList<QiNiuTokenPushBean?>()
        for (item in albumAdapter.data) {
            DebugLog.log("\u672a\u5904\u7406\u524d\u7684\u6570\u636e=" + JsonUtil.toJson(item))
            if (StringUtils.isNotEmpty(item.path)) {
                val bean = QiNiuTokenPushBean()
                bean.md5 = Md5Util.md5OfPathOrUri(item.path)
                bean.name = item.fileName
                // A size of zero or less falls back to reading the file size from disk.
                if (item.size <= 0) {
                    bean.size = FileUtils.getFileSize(item.path, 1)
                } else {
                    bean.size = item.size
                }
                if (PictureMimeType.isHasVideo(item.mimeType)) {
                    val mediaInfo = MediaInfo.getVideoSize(item.path)
                    // MediaInfo returns width and height as strings, which are parsed here.
                    bean.width = StringUtils.parseInt(mediaInfo[0])
                    bean.height = StringUtils.parseInt(mediaInfo[1])
                } else {
                    val degree = MediaInfo.getImageRotation(item.path)
                    // EXIF rotation of 90 or 270 swaps the stored dimensions, so a 4000x3000 photo
                    // rotated 90 degrees is reported as width 3000 and height 4000.
                    if (degree == 90 || degree == 270) {
                        bean.width = item.height
                        bean.height = item.width
                    } else {
                        bean.width = item.width
                        bean.height = item.height
                    }
                }
                if (PictureMimeType.isHasVideo(item.mimeType)) {
                    bean.duration = item.duration
                }
                pushBeans.add(bean)
            }
        }
        if (pushBeans.size > 0) {
            DebugLog.log("\u89c6\u9891\u6570\u636e=" + JsonUtil.toJson(pushBeans))
            // The metadata list is serialised to JSON and URL-encoded as one form field beside the
            // fixed scene value.
            val param = "scene=feedback&files=" + UrlUtils.encode(JsonUtil.toJson(pushBeans))
            mPresenter.requestUploadToken(param)
        } else {
            // No file had a path, so nothing can be uploaded and loading is hidden before the
            // error toast.
            hideLoading()
            ToastUtils2.show(getContext(),R.string.vc)
        }
    }

    private fun addLengthLimit(editText: EditText, maxLength: Int, hint: String?) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Pasting past the limit cuts the text back to maxLength and puts the cursor at
                // the end. The setText call runs this watcher again, but that second pass is
                // already within the limit.
                if (editText.text.length > maxLength) {
                    editText.setText(editText.text.subSequence(0, maxLength).toString())
                    editText.setSelection(maxLength)
                }
                // The counter suffix is fixed at 200 and does not follow maxLength.
                mViewBinding.tvNum.text = s.length.toString() + "/200"
                // Submit stays enabled while there is either text or at least one attachment.
                mViewBinding.btnSubmit.isEnabled = !(s.length == 0 && albumAdapter.data.size == 1)
            }
        })
    }

    private fun submitFeedback(fileIds: String?) {
        //字段先转urlencoded
        var body = "content=" + UrlUtils.encode(mViewBinding.etContent.text.toString()) + "&email=" + UrlUtils.encode(mViewBinding.etEmail.text.toString())
        if (fileIds != "") {
            body += "&fileIds=$fileIds"
        }
        if (body.startsWith("&")) {
            body = body.substring(1)
        }
        if (StringUtils.isNotEmpty(body)) {
            ApiRequest.builder()
                .url(ApiConfig.apiBaseUrl + ApiPaths.settingFeedback)
                .createBody(body)
                .onSuccess { result -> onFeedbackSent(result) }
                .onError { _, _ ->
                    hideLoading()
                    ToastUtils2.show(getContext(),R.string.vf)
                }
                .build()
                .post()
        }
    }

    private fun openGallery2() {
        // The picker is reopened with the current real selections, placeholder removed, so the
        // user edits the existing set instead of starting over.
        val selectPics: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
        selectPics.addAll(albumAdapter.data)
        selectPics.removeAll { StringUtils.isEmpty(it.path) }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(2)
            .setSelectedData(selectPics)
            .isWithSelectVideoImage(false)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(1)
            .setImageEngine(ImageEngineProvider.engine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The picker's result replaces the whole list, and a new placeholder goes at
                    // the end to restore the add cell.
                    result.add(LocalMedia())
                    albumAdapter.setNewData(result)
                    mViewBinding.btnSubmit.isEnabled = true
                }

                override fun onCancel() {
                }
            })
    }

    private fun onFileUploaded() {
        // The count rises before the checks, so each call records one file even when the list is
        // not yet complete.
        uploadedCount++
        val data = uploadInfo ?: return
        val resultItem = data.data?.list ?: return
        // Only the call that brings the count up to the token count goes on to submit. Earlier
        // calls return here.
        if (uploadedCount != resultItem.size) {
            return
        }
        var fileIds = ""
        // The ids are joined with commas in token order, so ids 11, 12 and 13 become "11,12,13".
        for (i in resultItem.indices) {
            if (i == 0) {
                fileIds = resultItem[i]?.id.toString()
            } else {
                fileIds += "," + resultItem[i]?.id
            }
        }
        submitFeedback(fileIds)
    }

    private fun previewImage(position: Int) {
        val selectPics: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
        selectPics.addAll(albumAdapter.data)
        // The first item with an empty real path, the placeholder, is removed so the preview shows
        // only real media. Because the placeholder is last, the tapped position still points at
        // the same item.
        for (item in albumAdapter.data) {
            if (StringUtils.isEmpty(item.realPath)) {
                selectPics.remove(item)
                break
            }
        }
        MediaEngine.openPreview2(this, selectPics, 2, position)
    }
}
