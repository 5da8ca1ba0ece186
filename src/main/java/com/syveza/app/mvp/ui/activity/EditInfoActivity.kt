/*
 * Edits the signed-in user's profile: nickname, intro, an entry point to the avatar screen, and a
 * photo album of at most maxImageCount images. On start it shows any user bean passed in the
 * intent. It then asks the presenter for fresh user info, the album and pending review content,
 * and each answer comes back through an EditInfoView callback that rebinds the views. Saving
 * builds a URL-encoded form string of only the changed fields; when avatar tokens are pending, it
 * first passes through the avatar upload-info and upload callbacks before submitProfile sends it.
 * Adding album images runs picker → fetchAlbumUploadInfo → onAlbumUploadInfo → per-image upload or
 * direct add → onAlbumImageSaved, with selectedImages and mAvatarUploadedCount shared across these
 * steps.
 */
package com.syveza.app.mvp.ui.activity

import app.media.PictureEngines as PreviewUtil
import app.media.addNoNewlineFilter
import app.media.setOnSingleClickListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import app.duoyo.bolo.R
import app.http.ApiRequest
import com.base.common.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.InfoReviewStatusBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.presenter.EditInfoPresenter
import com.syveza.app.mvp.ui.adapter.AlbumAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import chat.view.EditInfoView
import decoration.GridSpacingItemDecoration
import org.json.JSONException
import app.syveza.core.Md5Util
import app.syveza.core.MediaInfo
import app.syveza.core.UrlEncodeUtil
import java.io.IOException
import java.util.Locale
import engine.ImageEngineProvider
import utils.DebugLog
import util.JsonUtil
import util.ResourceUtil
import utils.StringUtils
import util.ToastUtils2
import app.ui.binding.ProfileEditBinding
import app.imageload.ImageLoader2
import country.CountryCode

/**
 * Implements View.OnClickListener so that the avatar, the avatar title, the confirm button and the
 * nickname field all route their clicks through onClick.
 */
class EditInfoActivity : BaseActivity<EditInfoPresenter>(), EditInfoView, View.OnClickListener {
    /**
     * 当前用户信息
     */
    var userInfo: MyUserBean? = null

    /**
     * 资料审核状态
     */
    var reviewStatus: InfoReviewStatusBean? = null

    /**
     * Images chosen in the latest picker session, in picker order. onAlbumUploadInfo matches them
     * by index against the server's upload list, and onAlbumImageSaved compares its count with
     * this size to know when the batch is done. It is cleared at the start of each picker result.
     */
    val selectedImages = mutableListOf<ImagesBean>()

    /**
     * 国家信息
     */
    private var mCountryCode: CountryCode? = null

    /**
     * Counts onAlbumImageSaved callbacks for the current batch and is reset to 0 before each
     * fetchAlbumUploadInfo. The album is reloaded only when the count equals selectedImages.size.
     */
    private var mAvatarUploadedCount = 0

    private lateinit var mBinding: ProfileEditBinding

    override fun createPresenter(): EditInfoPresenter {
        return EditInfoPresenter(this)
    }

    private fun addLengthLimit(editText: EditText, maxLength: Int, alertMessage: String) {
        editText.addTextChangedListener(LengthLimitWatcher(editText, maxLength))
    }

    /**
     * Truncates the watched field to maxLength after every edit.
     */
    private class LengthLimitWatcher(private val editText: EditText, private val maxLength: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Checks the field's current text rather than s. The setText below fires
            // afterTextChanged again, but the length then equals maxLength, so this branch is
            // skipped and no loop occurs. Example: pasting 35 characters into the 30-limit
            // nickname keeps the first 30 and puts the cursor after them.
            if (editText.text.length > maxLength) {
                // Limit the length to the maxLength characters
                val truncatedText = editText.text.subSequence(0, maxLength).toString()
                editText.setText(truncatedText)
                editText.setSelection(maxLength)
            }
        }
    }

    /**
     * Inflates the binding. mBinding is lateinit, so this must run before any other method touches
     * the views.
     */
    override fun createContentView(): View {
        mBinding = ProfileEditBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Binds userInfo if it is already set (initView fills it from the intent extra), so the screen
     * shows data before the network answers. The three loads run independently, and their
     * callbacks may arrive in any order.
     */
    override fun initData(bundle: Bundle?) {

        userInfo?.let {
            bindUserInfo(it)
        }
        presenter.loadUserInfo()
        presenter.loadAlbum()
        presenter.loadReviewStatus()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(getHostActivity()).run {
            transparentStatusBar()
            navigationBarColor(R.color.c6)
            statusBarDarkFont(false)
            autoDarkModeEnable(true)
            init()
        }
    }

    /**
     * Presenter callback for saveProfile, forwarded with the same isAlbum flag that was passed to
     * it.
     */
    override fun onProfileSaved(result: Boolean, isAlbum: Boolean) {
        handleSaveResult(result, isAlbum)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Confirm button. It rejects nicknames under 2 characters and a missing userInfo, then
            // builds params from changed fields only.
            R.id.e9 -> {
                //如果输入的名字小于2个字符
                if (mBinding.etNickname.text.toString().length < 2) {
                    ToastUtils2.show(context, R.string.r1)
                    return
                }
                val userRemoteBean = userInfo
                if (userRemoteBean == null) {
                    ToastUtils2.show(context, R.string.r3)
                    return
                }

                var changedFieldsUrlParam = ""
                val nicknameRemote = mBinding.etNickname.text.toString()
                // A field counts as changed only if it differs from both the live value and the
                // value still waiting for review, so re-saving pending text adds nothing. The
                // nickname is normalized before URL encoding; the intro is encoded as typed.
                if (nicknameRemote != userInfo?.data?.user?.nickname && nicknameRemote != reviewStatus?.data?.nickname?.content) {
                    changedFieldsUrlParam =
                        "nickname=${UrlEncodeUtil.encode(StringUtils.normalize(nicknameRemote))}"
                }

                val introRemote = mBinding.etAbout.text.toString()
                // The intro is always appended with a leading "&". When the nickname did not
                // change, this gives "&intro=..." and submitProfile strips the "&". Example:
                // changing only the intro to "hi" gives "&intro=hi", which is sent as "intro=hi".
                if (introRemote != userInfo?.data?.user?.intro && introRemote != reviewStatus?.data?.intro?.content) {
                    changedFieldsUrlParam =
                        "${changedFieldsUrlParam}&intro=${UrlEncodeUtil.encode(introRemote)}"
                }

                //如果头像在编辑的过程中改变过,先提交头像
                if (mUploadedAvatarId == -1 && avatarTokens != null && avatarTokens?.size!! > 0) {
                    // With no avatar id yet and non-empty avatarTokens, the avatar goes first as
                    // scene 1. The field params travel along as raw, and onFileUploaded submits
                    // them once the avatar step completes.
                    presenter.fetchAvatarUploadInfo(
                        "scene=avatar&files=" + UrlEncodeUtil.encode(JsonUtil.toJson(avatarTokens)),
                        mLocationKey, 1, changedFieldsUrlParam)
                } else {
                    // Without pending avatar tokens the text fields are submitted directly. An
                    // empty params string only shows a toast.
                    submitProfile(changedFieldsUrlParam, false)
                }
            }
            // The avatar image or its title opens AvatarActivity; onActivityResult reloads user
            // info when it returns RESULT_OK.
            R.id.w4, R.id.ak2 ->
                startActivityForResult(
                    Intent(context, AvatarActivity::class.java),
                    AVATAR_REQUEST_CODE
                )
        }
    }

    override fun initListener() {
        mBinding.ivAvatar.setOnClickListener(this)
        mBinding.tvAvatarTitle.setOnClickListener(this)
        mBinding.btnConfirm.setOnClickListener(this)
        mBinding.btnTitleBack.setOnSingleClickListener { finish() }
        mBinding.etNickname.setOnClickListener(this)
        // The nickname field rejects newlines and is truncated to 30 characters by
        // LengthLimitWatcher.
        mBinding.etNickname.addNoNewlineFilter()

        var alertMessage = ResourceUtil.getString(context, R.string.r2)
        addLengthLimit(mBinding.etNickname, 30, alertMessage)
    }

    override fun initView(bundle: Bundle?) {
        mBinding.btnConfirm.setText(R.string.vp)
        // Reads the user bean the caller passed under "myUserBean". It is null when absent, and
        // saving is then refused until onUserInfoLoaded fills it.
        userInfo = intent.getSerializableExtra("myUserBean") as MyUserBean?
        mBinding.albumRecyclerView.layoutManager = GridLayoutManager(context, 4)
        // The album grid has 4 columns with 10 dp spacing between cells.
        mBinding.albumRecyclerView.adapter = albumAdapter
        val spacing = ResourceUtil.dpToPx(context, 10f)
        val decoration = GridSpacingItemDecoration(spacing, 4)
        mBinding.albumRecyclerView.addItemDecoration(decoration)

        try {
            // Loads the country data that bindUserInfo later walks to show the region. An
            // IOException or JSONException is only printed.
            CountryCode.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // 点击删除图片
        albumAdapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            if (view.id == R.id.a5i) {
                // Entries with id -1 (the add placeholder, or images not yet saved on the server)
                // cannot be deleted, so a toast is shown instead. A real id is deleted, and
                // onImageDeleted then reloads the album.
                if (albumAdapter.data[position].id != -1L) {
                    presenter.deleteImage(
                        albumAdapter.data[position].id.toInt()
                    )
                } else {
                    ToastUtils2.show(context, R.string.pb)
                }
            }
        }

        // The last position is treated as the add placeholder and opens the picker; any other
        // position opens a preview.
        albumAdapter.setOnItemClickListener { _, _, position ->
            if (position == albumAdapter.data.size - 1) {
                openGalleryPicker()
            } else {
                // 预览
                val list: MutableList<LocalMedia> = ArrayList()
                // The preview list skips entries with no image, which drops the trailing
                // placeholder, so position still points at the tapped image among the earlier
                // entries.
                for (i in albumAdapter.data) {
                    if (!i.image.isNullOrEmpty()) {
                        val localMedia = LocalMedia()
                        localMedia.path = i.image
                        list.add(localMedia)
                    }
                }
                PreviewUtil.openPreview2(this, list as ArrayList<LocalMedia>, 2, position)
            }
        }
        mBinding.ivClearNickname.setOnClickListener {
            mBinding.etNickname.text.clear()
        }
    }

    /**
     * Album entries: the server images plus, when there is room, a trailing placeholder with id -1
     * and no image.
     */
    val albumAdapter = AlbumAdapter()

    /**
     * 本地的地址,服务器Id
     */
    override fun onImageUploaded(imagePath: String, id: Int) {
        // id -1 means the upload produced no server file id. Otherwise the file is attached to the
        // album through addAlbumImage.
        if (id != -1) {
            presenter.addAlbumImage("fileId=${id}")
        } else {
            ToastUtils2.show(context, R.string.pc)
        }
    }

    /**
     * @param uploadStatus 是否上传成功
     * @param id           上传文件id
     * @param scene        上传文件类型
     * @param raw          提交接口参数
     */
    override fun onFileUploaded(
        uploadStatus: Boolean,//上传结果(true,false)
        id: Int,//上传文件id
        scene: Int,//上传文件类型 (1:头像,2:图片)
        raw: String//提交接口参数
    ) {
        if (uploadStatus) {
            when (scene) {
                // Scene 1 (avatar): the tokens are cleared so a later save does not upload again,
                // and the id is kept so onClick skips the avatar branch. raw, holding the field
                // params, is then submitted.
                1 -> {
                    //头像,在上传完头像之后,清空token
                    avatarTokens = null
                    mUploadedAvatarId = id
                    submitProfile(raw, false)
                }
                // Scene 2 (album image): remembers the id and submits with isAlbum true, so
                // handleSaveResult resets mUploadedId instead of closing the screen.
                2 -> {
                    mUploadedId = id
                    submitProfile(raw, true)
                }
                else -> {
                }
            }
        } else {
            // A failed upload in any scene shows a toast and the load error state.
            ToastUtils2.show(context, R.string.pc)
            showLoadError()
        }
    }

    override fun onAlbumImageSaved(response: String?) {
        // Example: with 3 images picked, the third call brings the count to 3, which equals
        // selectedImages.size. The toast then shows, the album reloads, and RESULT_OK is set for
        // the caller.
        mAvatarUploadedCount++

        if (selectedImages.size == mAvatarUploadedCount) {
            ToastUtils2.show(context, R.string.pd)
            presenter.loadAlbum()
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onAlbumUploadInfo(response: String) {
        val uploadImageBean = JsonUtil.fromJson(response, UploadImageBean::class.java)
        // Indexes the server's list by i, so it assumes the list comes back in the same order as
        // selectedImages. Only newly picked images, which have largeImage set, are handled.
        for (i in selectedImages.indices) {
            if (StringUtils.isNotEmpty(selectedImages[i].largeImage)) {
                //代表又新上传的图片
                if (StringUtils.isEmpty(uploadImageBean.data?.list?.get(i)?.token)) {
                    // With no token, the returned id is added to the album at once. With a token,
                    // the local file is first uploaded under the given key.
                    val id = uploadImageBean.data?.list?.get(i)?.id
                    presenter.addAlbumImage("fileId=${id}")
                } else {
                    presenter.uploadAlbumImage(
                        selectedImages[i].image,
                        uploadImageBean.data?.list?.get(i)?.id ?: 0,
                        uploadImageBean.data?.list?.get(i)?.key,
                        uploadImageBean.data?.list?.get(i)?.token
                    )
                }
            }
        }
    }

    override fun onImageDeleted(response: String) {
        presenter.loadAlbum()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from AvatarActivity reloads user info, which rebinds the
        // avatar.
        if (requestCode == AVATAR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.loadUserInfo()
        }
    }

    override fun onAvatarUploadInfo(
        uploadResult: Boolean,
        response: String,
        avatarPath: String,
        scene: Int,
        raw: String
    ) {
        if (uploadResult) {
            val uploadImageBean = JsonUtil.fromJson(response, UploadImageBean::class.java)
            if (uploadImageBean != null) {
                // An empty upload list ends here without any further call, so the save started in
                // onClick goes no further.
                if (uploadImageBean.data?.list?.size == 0) {
                    return
                }
                val remoteKey = uploadImageBean.data?.list?.get(0)?.token
                // With a token, the avatar file is uploaded through presenter.uploadImage. Without
                // one, the returned id is used at once and onFileUploaded is called directly, with
                // scene and raw unchanged.
                if (StringUtils.isNotEmpty(remoteKey)) {
                    val pushId = uploadImageBean.data?.list?.get(0)?.id ?: 0
                    val keyNo = uploadImageBean.data?.list?.get(0)?.key
                    val tokenNo = uploadImageBean.data?.list?.get(0)?.token
                    presenter.uploadImage(avatarPath, pushId, scene, keyNo, tokenNo, raw)
                } else {
                    val pushId = uploadImageBean.data?.list?.get(0)?.id ?: 0
                    onFileUploaded(uploadResult, pushId, scene, raw)
                }
            }
        } else {
            showLoadError()
        }
    }

    override fun onReviewStatusLoaded(success: Boolean, result: String?) {
        if (success) {
            // A pending avatar is shown in place of the current one, and any pending nickname and
            // intro replace the text fields. bindUserInfo also sets these fields, so whichever of
            // onUserInfoLoaded and this callback runs last decides what the user sees.
            reviewStatus = JsonUtil.fromJson(result, InfoReviewStatusBean::class.java)
            if (StringUtils.isNotEmpty(reviewStatus!!.data?.avatar?.content) && StringUtils.hasContent(
                    reviewStatus!!.data?.avatar?.content
                )
            ) {
                // 头像审核中
                ImageLoader2.load(
                    this,
                    reviewStatus!!.data?.avatar?.content,
                    mBinding.ivAvatar,
                    0,
                    20
                )
            }

            // These overwrite the text fields only when review content is pending.
            if (StringUtils.isNotEmpty(reviewStatus!!.data?.nickname?.content)) {
                mBinding.etNickname.setText(reviewStatus!!.data?.nickname?.content)
            }
            if (StringUtils.isNotEmpty(reviewStatus!!.data?.intro?.content)) {
                mBinding.etAbout.setText(reviewStatus!!.data?.intro?.content)
            }
        }
    }

    override fun onResponse(success: Boolean, response: String) {
    }

    override fun onUserInfoLoaded(response: String) {
        // Replaces userInfo with the server copy and rebinds every view from it.
        userInfo = JsonUtil.fromJson(response, MyUserBean::class.java)
        bindUserInfo(userInfo!!)
    }

    override fun onAlbumLoaded(success: Boolean, response: String) {
        if (success) {
            val data = JsonUtil.fromJson(response, AlbumBean::class.java)
            // A missing image list counts as 0.
            val size = data.data?.images?.size ?: 0
            //如果不足最大数量
            if (size.coerceAtMost(maxImageCount) < maxImageCount) {
                // Below maxImageCount, a placeholder with id -1 and no image is appended. Example:
                // 5 images give 6 entries with the placeholder last; 8 images give 8 entries and
                // no placeholder.
                val imagesBean = ImagesBean()
                imagesBean.id = -1
                imagesBean.realPerson = true
                data.data?.images?.add(imagesBean)
            }
            albumAdapter.setNewData(data.data?.images)
        }
    }

    private fun openGalleryPicker() {

        // 已经有占位了不需要-1
        val size =
            if (albumAdapter.data.size > 0) {
                // Computes how many images the picker may return. With a placeholder last, the
                // real count is size - 1, so the room left is maxImageCount + 1 - size; for
                // example, 5 images plus the placeholder give 8 + 1 - 6 = 3. If the last entry has
                // an image the limit is 0, and an empty adapter allows maxImageCount.
                if (StringUtils.isEmpty(albumAdapter.data[albumAdapter.data.size - 1].image)) {
                    maxImageCount + 1 - albumAdapter.data.size
                } else {
                    0
                }
            } else {
                maxImageCount
            }

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(2)
            .setMaxSelectNum(size)
            .setMinSelectNum(1)
            .setImageEngine(ImageEngineProvider.engine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 处理选中的结果
                    selectedImages.clear()
                    var uploadList: MutableList<QiNiuTokenPushBean> = mutableListOf()
                    for (media in result) {
                        // id 为 -1 表示尚未上传到服务器
                        val imagesBean = ImagesBean()
                        imagesBean.id = -1
                        imagesBean.image = media.path
                        imagesBean.largeImage = media.path
                        // Width and height are swapped for images rotated 90 or 270 degrees, so
                        // the sizes stored and sent to the server describe the upright image.
                        val rotation = MediaInfo.getImageRotation(media.path)
                        if (rotation == 90 || rotation == 270) {
                            imagesBean.width = media.height
                            imagesBean.height = media.width
                        } else {
                            imagesBean.width = media.width
                            imagesBean.height = media.height
                        }
                        // Inserted just before the trailing placeholder, so the placeholder stays
                        // last until the check below removes it.
                        albumAdapter.addData(albumAdapter.data.size - 1, imagesBean)
                        selectedImages.add(imagesBean)

                        val item = QiNiuTokenPushBean()
                        // Each picked file is described by md5, file name, size and upright
                        // dimensions. The list is then sent JSON-encoded as the files parameter.
                        item.md5 = Md5Util.md5OfPathOrUri(media.path)
                        item.name = media.fileName
                        item.size = media.size
                        item.width = imagesBean.width
                        item.height = imagesBean.height
                        uploadList.add(item)
                    }

                    // 这里已经添加完了开始请求
                    if (albumAdapter.data.size > maxImageCount) {
                        // Once more than maxImageCount entries exist the last one, the
                        // placeholder, is removed after insertion.
                        albumAdapter.remove(albumAdapter.data.size - 1)
                    }

                    // Resets the counter before this batch's adds start reporting back through
                    // onAlbumImageSaved.
                    mAvatarUploadedCount = 0

                    presenter.fetchAlbumUploadInfo(
                        "scene=album&files=${UrlEncodeUtil.encode(JsonUtil.toJson(uploadList))}"
                    )
                }

                override fun onCancel() {
                }
            })
    }

    private fun submitProfile(params: String, isAlbum: Boolean) {
        var params = params
        // An empty string means no field changed: the R.string.pp toast is shown and no request is
        // sent.
        if (StringUtils.isNotEmpty(params)) {
            // A leading "&" appears when the nickname was unchanged but the intro changed.
            if (params.startsWith("&")) {
                params = params.substring(1)
            }

            // params is sent as a form body whose values were already URL-encoded field by field.
            val request = ApiRequest.builder().setFormBody(params)

            DebugLog.log("更新的url=" + params)
            presenter.saveProfile(request, isAlbum)
        } else {
            ToastUtils2.show(context, R.string.pp)
        }
    }

    /**
     * On success, an album save resets mUploadedId and leaves the screen open, while a profile
     * save shows a toast and closes the activity. A failed save does nothing here.
     */
    private fun handleSaveResult(result: Boolean, isAlbum: Boolean) {
        if (result) {
            if (isAlbum) {
                mUploadedId = -1
            } else {
                ToastUtils2.show(context, R.string.pp)
                finish()
            }
        }
    }

    private fun bindUserInfo(user: MyUserBean) {
        // Checks the application's current user, not the bean being bound. Verification status is
        // loaded only when that gender is "F".
        if (MyApplication.currentUser.gender == "F") {
            presenter.loadVerificationStatus()
        }
        ImageLoader2.load(
            this,
            user.data?.user?.avatar,
            mBinding.ivAvatar,
            R.mipmap.cr,
            20
        )
        mBinding.etNickname.setText(user.data?.user?.nickname)

        StringUtils.replace(user.data?.user?.tags, ",", "/")

        mBinding.etAbout.setText(user.data?.user?.intro)
        if (user.data?.user?.gender == "F") {
            mBinding.tvGender.setText(R.string.rf)
        } else {
            mBinding.tvGender.setText(R.string.to)
        }
        // The user's region is lowercased with Locale.ROOT and compared with each isoCode. Every
        // match calls showRegion, so the last match is the one displayed.
        for (code in CountryCode.all()) {
            if (user.data?.user?.region?.lowercase(Locale.ROOT) == code.isoCode) {
                showRegion(code)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRegion(c: CountryCode) {
        this.mCountryCode = c
        // The flag drawable name is "icon_counties_rectangle_" plus the iso code, looked up by
        // name at run time; for example, code "fr" gives icon_counties_rectangle_fr.
        val resId = resources.getIdentifier(
            "icon_counties_rectangle_" + c.isoCode, "drawable", packageName
        )
        if (resId >= 0) {
            mBinding.ivRegion.setImageResource(resId)
        }
        mBinding.tvRegion.text = c.name
    }

    companion object {
        const val requestCodeBase: Int = 10000
        /**
         * Request code for AvatarActivity, checked in onActivityResult.
         */
        const val AVATAR_REQUEST_CODE: Int = 20001
    }

    /**
     * Server id from the last album-scene upload; reset to -1 after a successful album save.
     */
    private var mUploadedId = -1

    /**
     * Server id of the avatar uploaded on this screen. It stays -1 until a scene 1 upload
     * succeeds, after which onClick skips the avatar step on later saves.
     */
    private var mUploadedAvatarId = -1

    // 提交头像时附带的 key
    private var mLocationKey: String = ""

    /**
     * 头像上传token
     */
    private var avatarTokens: ArrayList<QiNiuTokenPushBean>? = null

    //最大图片数量
    val maxImageCount = 8
}
