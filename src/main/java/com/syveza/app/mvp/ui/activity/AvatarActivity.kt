/*
 * The picked file path is kept in avatarPath: the picker callback sets it and shows a preview, and
 * confirm either reopens the picker while the path is empty or hands the path to AvatarUploader
 * and closes. The activity finishes right after pushLocalFile returns, so RESULT_OK means that a
 * path was handed over, not that an upload has finished. There is no presenter work, so
 * EmptyPresenter is used.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.api2.AvatarUploader
import app.imageload.ImageLoader2
import app.media.PictureEngines
import app.media.setOnSingleClickListener
import app.ui.binding.AvatarSelectBinding
import com.base.common.base.BaseActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.syveza.app.mvp.presenter.EmptyPresenter

/**
 * 选择头像: the user picks a picture beside the example avatars and confirms; the upload runs through
 * AvatarUploader and the caller gets RESULT_OK.
 */
class AvatarActivity : BaseActivity<EmptyPresenter>() {
    private lateinit var mViewBinding: AvatarSelectBinding

    // The picked picture; empty until one is picked.
    private var avatarPath: String = ""

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun createContentView(): View {
        mViewBinding = AvatarSelectBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initListener() {
        mViewBinding.btnTitleBack.setOnSingleClickListener { finish() }
        mViewBinding.rrlSelectAvatar.setOnSingleClickListener { pickAvatar() }
        // Confirm with no picture reopens the picker instead of closing, so RESULT_OK is set only
        // once a path exists.
        mViewBinding.btnConfirm.setOnSingleClickListener {
            if (TextUtils.isEmpty(avatarPath)) {
                pickAvatar()
            } else {
                AvatarUploader.getInstance().pushLocalFile(avatarPath)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }


    private fun pickAvatar() {
        PictureEngines.createSingleImagePicker(this)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // When the picker returns an empty list, firstOrNull gives null and
                    // getFinalPath receives that null; the preview then loads whatever path
                    // results.
                    avatarPath = PictureEngines.getFinalPath(result.firstOrNull())
                    ImageLoader2.load(this@AvatarActivity, avatarPath, mViewBinding.ivSelectAvatar)
                }

                // Cancelling keeps any earlier pick, so avatarPath and the preview stay as they
                // were.
                override fun onCancel() {}
            })
    }
}
