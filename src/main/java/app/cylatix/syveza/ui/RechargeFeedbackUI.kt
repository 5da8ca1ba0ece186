/*
 * Runs a feedback screen where the user writes up to 200 characters and picks up to three media
 * files, then submits them. The picks show in a three-column grid whose last cell is always an
 * empty LocalMedia "add" slot. Submitting sends metadata for each picked file to the view model,
 * which returns upload tokens. The uploadImageData observer then uploads the files one at a time:
 * it compresses and uploads each entry that has a token and skips each entry that does not. It
 * moves on only after a successful uploadResult. After the last entry it submits the comma-joined
 * ids with the text, and submitResult swaps in the success view.
 */
package app.cylatix.syveza.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.RechargeFeedbackVM
import app.duoyo.bolo.R
import app.ui.binding.FeedbackBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import util.FileUtils as FileUtil
import app.syveza.core.MediaInfo
import app.syveza.core.Md5Util
import app.syveza.core.UrlEncodeUtil
import engine.ImageEngineProvider
import app.media.PictureEngines as MediaHelper
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener
import utils.StringUtils

/**
 * 充值反馈页面
 */
class RechargeFeedbackUI : TransparentStatusBar2UI<FeedbackBinding>() {

    private val viewModel by viewModels<RechargeFeedbackVM>()
    /**
     * The adapter's data always ends with an empty LocalMedia placeholder; its empty path is what
     * makes a click open the gallery instead of a preview.
     */
    private val mediaAdapter = RelDynAlbumAdapter()
    private val maxSelectNum = 3
    /**
     * Token entries from the view model, walked in order by currentIndex; entry i is paired with
     * selectedMedia[i], so both lists must share order and length.
     */
    private val uploadImages = ArrayList<UploadImageBean.DataBean.ListBean>()
    /**
     * Index into uploadImages of the upload in progress; the token observer resets it to 0 and
     * uploadNextImage advances it.
     */
    private var currentIndex = 0
    /**
     * The last gallery result without the placeholder; its items are the same objects the adapter
     * shows.
     */
    private val selectedMedia = ArrayList<LocalMedia>()

    override fun initViews() {
        super.initViews()
        binding.titleBar.tvTitle.setText(R.string.a3p)
        binding.titleBar.tvTitle.visibility = View.VISIBLE
        binding.titleBar.btnTitleBack.setOnSingleClickListener(View.OnClickListener { finish() })
        val lp = binding.titleBar.root.layoutParams as ViewGroup.MarginLayoutParams
        // Moves the title bar down by the status bar height so it is not drawn under the status
        // bar.
        lp.topMargin = BarUtils.getStatusBarHeight()

        // 图片选择列表
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mediaAdapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration().build(0f, 10f))

        // 处理点击Item事件
        mediaAdapter.setOnItemClickListener { _, _, position ->
            if (StringUtils.isEmpty(mediaAdapter.data[position].path)) {
                // Only the placeholder has an empty path, so it opens the picker and every real
                // item opens the preview.
                openGallery3()
            } else {
                previewMedia(position)
            }
        }

        // 处理点击Item删除子控件事件
        mediaAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.a5i -> {
                    // Removes the same object from selectedMedia so it keeps matching the
                    // adapter's real items and the later token order.
                    selectedMedia.remove(mediaAdapter.data[position])
                    mediaAdapter.remove(position) // 移除选择的媒体
                }
            }
        }
        // Seeds the grid with only the add slot.
        mediaAdapter.setNewData(mutableListOf(LocalMedia()))

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter can briefly show, say, 205/200 after a paste; setText below then
                // fires this callback again with 200 characters, which resets it to 200/200.
                binding.tvNum.text = "${s.length}/200"
                if (s.length > 200) {
                    binding.etContent.setText(
                        s.subSequence(
                            0,
                            200
                        ).toString()
                    ) // 只保留前200个字符
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSubmit.setOnSingleClickListener(View.OnClickListener {
            val content = binding.etContent.text.toString().trim()
            // Whitespace-only text counts as empty and blocks submission.
            if (content.isEmpty()) {
                ToastUtils.showShort(R.string.a3s)
                return@OnClickListener
            }
            submitFeedback()
        })
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        // One metadata entry is built per item with a non-empty path, so the placeholder is
        // skipped.
        val qnas: MutableList<QiNiuTokenPushBean> = ArrayList()
        val data = mediaAdapter.data
        for (mediaData in data) {
            if (StringUtils.isNotEmpty(mediaData.path)) {
                val qiNiuTokenPushBean = QiNiuTokenPushBean()
                qiNiuTokenPushBean.md5 = Md5Util.md5OfPathOrUri(
                    mediaData.path
                )
                qiNiuTokenPushBean.name = mediaData.fileName
                // Falls back to reading the file size when the picker reports zero or less.
                if (mediaData.size <= 0) {
                    qiNiuTokenPushBean.size = FileUtil.getSize(mediaData.path, 1)
                } else {
                    qiNiuTokenPushBean.size = mediaData.size
                }
                if (PictureMimeType.isHasVideo(mediaData.mimeType)) {
                    //视频文件
                    val strings: Array<String> = MediaInfo.getVideoSize(mediaData.path)
                    // getVideoSize gives width then height as strings, which are parsed to ints
                    // here.
                    qiNiuTokenPushBean.width = StringUtils.toInt(
                        strings[0]
                    )
                    qiNiuTokenPushBean.height = StringUtils.toInt(
                        strings[1]
                    )
                } else {
                    val rotation: Int = MediaInfo.getImageRotation(
                        mediaData.path
                    )
                    // A photo stored as 4000x3000 with rotation 90 is reported as width 3000 and
                    // height 4000, which matches how it is displayed.
                    if (rotation == 90 || rotation == 270) {
                        //被旋转了
                        qiNiuTokenPushBean.width = mediaData.height
                        qiNiuTokenPushBean.height = mediaData.width
                    } else {
                        qiNiuTokenPushBean.width = mediaData.width
                        qiNiuTokenPushBean.height = mediaData.height
                    }
                }
                if (PictureMimeType.isHasVideo(mediaData.mimeType)) {
                    qiNiuTokenPushBean.duration = mediaData.getDuration()
                }
                qnas.add(qiNiuTokenPushBean)
            }
        }
        // The request is sent only when at least one file is picked, so text-only feedback goes no
        // further than the toast.
        if (qnas.size > 0) {
            // Builds a query-style body with the metadata list encoded as a URL-encoded JSON
            // array.
            val pushBean = "scene=feedback&files=" + UrlEncodeUtil.encode(
                Gson().toJson(qnas)
            )
            viewModel.getFileToken(pushBean)
        } else {
            ToastUtils.showShort(R.string.a3r)
        }
    }

    /**
     * 打开相册
     */
    private fun openGallery3() {
        val selectedData: MutableList<LocalMedia> = ArrayList<LocalMedia>()
        val mediaData = mediaAdapter.data
        selectedData.addAll(mediaData)
        // Drops the placeholder so the picker opens with only the current real picks preselected.
        selectedData.removeAll { StringUtils.isEmpty(it.path) }
        PictureSelector.create(this@RechargeFeedbackUI)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(2)
            .setSelectedData(selectedData)
            .isWithSelectVideoImage(false)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(1)
            .setImageEngine(ImageEngineProvider.engine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    //保存已经选择好的文件，压缩之后用于上传
                    selectedMedia.clear()
                    selectedMedia.addAll(result)

                    //添加freeItem
                    result.add(LocalMedia())
                    // The result list itself, now with the placeholder, becomes the adapter data.
                    mediaAdapter.setNewData(result)
                }

                override fun onCancel() {
                }
            })
    }

    override fun initObservers() {
        super.initObservers()
        bindViewModel(viewModel)

        // Starts the upload chain. The first entry is handled here because uploadNextImage
        // increments the index before using it.
        viewModel.uploadImageData.observe(this@RechargeFeedbackUI) { data: UploadImageBean.DataBean ->
            if (!data.list.isNullOrEmpty()
            ) {
                // 开始上传图片
                uploadImages.clear()
                uploadImages.addAll(data.list!!)
                currentIndex = 0

                //取第一个开始压缩-->上传
                val uploadImage = data.list.first()
                // An entry with no token needs no upload, so the chain goes straight to the next
                // index.
                if (uploadImage.token.isNullOrEmpty()) {
                    //跳过不需要上传的
                    uploadNextImage()
                } else {
                    // Assumes the token list order matches selectedMedia order, with entry 0
                    // paired with pick 0.
                    val finalPath: String = MediaHelper.getFinalPath(
                        selectedMedia[currentIndex]
                    )
                    viewModel.compressAndUpload(uploadImage.token!!, finalPath)
                }
            }
        }

        // Only a successful upload advances the chain; a failed one leaves it stopped with no
        // submit.
        viewModel.uploadResult.observe(this) { response ->
            if (response.isSuccess) {
                uploadNextImage() // 上传下一张图片
            }
        }

        viewModel.submitResult.observe(this) { response ->
            if (response.isSuccess) {
                // On success the form is hidden and the success view with its own finish button is
                // shown.
                binding.tvTitle.text = getString(R.string.a3t)
                binding.nestedScrollView.visibility = View.GONE
                binding.successView.visibility = View.VISIBLE
                binding.btnOk.setOnSingleClickListener(View.OnClickListener {
                    finish()
                })
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    /**
     * 上传下一张图片
     */
    private fun uploadNextImage() {
        // With three entries where only the second has no token, the chain runs: 0 is uploaded,
        // its result calls this with index 1, which is skipped by recursion, then 2 is uploaded,
        // and its result moves the index to 3. Index 3 is not less than 3, so the feedback is
        // submitted once.
        currentIndex++
        if (currentIndex < uploadImages.size) {
            val uploadImage = uploadImages[currentIndex]
            if (uploadImage.token.isNullOrEmpty()) {
                //跳过不需要上传的
                uploadNextImage()
            } else {
                val finalPath: String = MediaHelper.getFinalPath(
                    selectedMedia[currentIndex]
                )
                viewModel.compressAndUpload(uploadImage.token!!, finalPath)
            }
        } else {
            submitUploadedImages() //所有图片上传完成，提交反馈
            viewModel.dismissDialog()
        }
    }

    /**
     * 提交上传的图片
     */
    private fun submitUploadedImages() {
        var ids = ""
        // Joins the ids of all entries, including skipped ones; ids 11, 12 and 13 become
        // "11,12,13".
        for (i in uploadImages.indices) {
            val uploadImage = uploadImages[i]
            ids = if (i == 0) {
                uploadImage.id.toString()
            } else {
                ids + "," + uploadImage.id
            }
        }
        // Sends the untrimmed text even though the empty check above trims it.
        viewModel.submit(ids, binding.etContent.text.toString())
    }

    /**
     * 预览媒体文件
     */
    private fun previewMedia(position: Int) {
        val clicktems: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
        clicktems.addAll(mediaAdapter.data)
        // Removes only the first item with an empty realPath, normally the trailing placeholder.
        // Because that item is last, the clicked position still points at the same item in the
        // copy.
        for (localMedia in mediaAdapter.data) {
            if (StringUtils.isEmpty(localMedia.realPath)) {
                clicktems.remove(localMedia)
                break
            }
        }
        MediaHelper.openPreview2(this, clicktems, 2, position)
    }
}
