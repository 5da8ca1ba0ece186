/*
 * Edits an existing family's portrait, name, type and intro, and lets a member whose role is 100
 * disband it. The family comes in through a serializable intent extra and pre-fills the fields.
 * Saving has two steps when a new cropped portrait has not been uploaded yet: onSaveClick asks the
 * view model for an image token, and the imagePath observer then stores the returned path and
 * calls saveFamily. Otherwise saveFamily runs at once. The save button stays disabled from the
 * click until settingResult arrives.
 */
package app.cylatix.syveza.chatroom

import android.os.Build
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.dialog.EditTextDialog
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.chatroom.vm.FamilyVM
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.NewlineInputFilter
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.PictureEngines as MediaPicker
import app.media.setOnSingleClickListener
import app.ui.binding.FamilyEditBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import utils.DebugLog
import utils.StringUtils

/**
 * 家族设置界面
 */
class FamilySettingUI : TransparentStatusBar2UI<FamilyEditBinding>() {

    /**
     * One view model carries the image upload, the settings change and the disband request, and
     * each result comes back through an observer set up in onReady.
     */
    private val viewModel: FamilyVM by viewModels()

    private var familyEntity: FamilyListEntity? = null

    // 图片裁剪后的路径
    private var portraitPath: String? = null
    /**
     * This is false after a new crop is picked and true once imagePath delivers a path.
     * onSaveClick uses it to decide whether to upload first.
     */
    private var portraitUploaded = false
    /**
     * This is only set when the intro dialog is confirmed, so saveFamily sends null if the user
     * never confirms it.
     */
    private var intro: String? = null
    /**
     * This holds the picker index plus one and stays null until a type is picked.
     */
    private var typeValue: Int? = null
    /**
     * The picker is built on first use and then reused.
     */
    private var typePicker: OptionsPickerView<String>? = null
    private var selectedMedia : LocalMedia? = null

    override fun onReady() {
        super.onReady()
        observeViewModels(viewModel)
        registerViewModel(viewModel)
        viewModel.disbandResult.observe(this) {
            ToastUtils.showShort(R.string.os)
            ActivityRouteUtils.openFamilyList(this)
            finish()
        }
        // This observer finishes a save that needed an upload. It replaces the local path with the
        // one the view model returns, so a later save skips the upload.
        viewModel.imagePath.observe(this) {
            portraitPath = it
            portraitUploaded = true
            saveFamily()
        }
        // This re-enables the button that onSaveClick disabled.
        viewModel.settingResult.observe(this) {
            viewBinding.flSave.isEnabled = true
            ToastUtils.showShort(R.string.os)
        }
    }

    override fun initView() {
        super.initView()

        // API 33 and above use the typed overload. Older versions cast with as?, which gives null
        // when the extra is absent or of another type.
        familyEntity = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent.getSerializableExtra("familyListEntity", FamilyListEntity::class.java)
            }
            else -> {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("familyListEntity") as? FamilyListEntity
            }
        }

        // If no entity was passed, the fields are left unfilled.
        familyEntity?.run {
            ImageLoader2.loadImage(this@FamilySettingUI, icon, viewBinding.ivPortrait, R.mipmap.ic, 10)
            viewBinding.etName.setText(name)
            viewBinding.etType.setText(FamilyListEntity.getTypeStr(type))
            viewBinding.etIntro.setText(intro)
        }

        // The disband button is only made visible and wired when the role is exactly 100.
        if(familyEntity?.role == 100){
            viewBinding.tvDisbandFamily.visibility = View.VISIBLE
            viewBinding.tvDisbandFamily.setOnClickListener {
                this@FamilySettingUI.onDisbandClick(it)
            }
        }

        viewBinding.flSave.setOnSingleClickListener {
            this@FamilySettingUI.onSaveClick(it)
        }
        viewBinding.tvBack.setOnClickListener {
            this@FamilySettingUI.onBackClick(it)
        }
        viewBinding.clPortrait.setOnClickListener {
            this@FamilySettingUI.onPortraitClick(it)
        }
        viewBinding.etType.setOnClickListener {
            this@FamilySettingUI.onTypeClick(it)
        }
        // Assigning a new array replaces any filters the layout set on the name field.
        viewBinding.etName.filters = arrayOf(NewlineInputFilter())
        viewBinding.etIntro.setOnClickListener {
            this@FamilySettingUI.onIntroClick(it)
        }
    }

    private fun onDisbandClick(view: View) {
        val dialog = TwoButtonDialog.Builder()
            .setContent(getString(R.string.a2f))
            .setLeft(getString(R.string.qe)) {
                it.dismissAllowingStateLoss()
            }
            .setRight(getString(R.string.qq)) {
                // This sends the current user's id. Navigation happens later, in the disbandResult
                // observer.
                viewModel.disbandFamily(MyApplication.getCurrentUser().id)
                it.dismissAllowingStateLoss()
            }
            .build()
        dialog.show(supportFragmentManager)
    }

    private fun onTypeClick(view: View) {
        showTypePicker()
    }

    private fun onSaveClick(view: View) {
        // Disabling the button here blocks repeated saves while a request is in flight.
        viewBinding.flSave.isEnabled = false
        // The upload is skipped when no portrait was picked (the path is null) or when the current
        // one is already uploaded.
        if (!TextUtils.isEmpty(portraitPath) && !portraitUploaded) {
            // 先上传图片再修改
            viewModel.getImageToken(portraitPath!!)
        } else {
            saveFamily()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }
    private fun onPortraitClick(view: View) {
        choosePortrait()
    }

    private fun onIntroClick(view: View) {
        val dialog = EditTextDialog()
        // The dialog opens with the intro as currently shown.
        dialog.withContent(viewBinding.etIntro.text.toString())
        dialog.onConfirmListener = {
            intro = it
            viewBinding.etIntro.setText(it)
        }
        dialog.show(supportFragmentManager)
    }
    private fun showTypePicker(){
        if(null == typePicker) {
            val optionItem = arrayListOf(
                this.getString(R.string.a21),
                this.getString(R.string.a2e),
                this.getString(R.string.a26),
                this.getString(R.string.a2c),
                this.getString(R.string.a29)
            )
            typePicker = OptionsPickerBuilder(this, { s1, s2, s3, s4 ->
                onTypeSelected(optionItem, s1, s2, s3, s4)
            })
                .setSubmitText("confirm")
                .setCancelText("cancel")
                .build<String>()
            // Only the first column is populated, so the selection listener reads only the first
            // index.
            typePicker?.setPicker(optionItem) // 添加数据
        }
        typePicker?.show()
    }

    private fun onTypeSelected(optionItem: ArrayList<String>, s1: Int, s2: Int, s3: Int, s4: View?) {
        // The first option (index 0) maps to 1, so the five options give 1 to 5.
        typeValue = s1 + 1
        DebugLog.log("onPickerSelect", optionItem[s1])
        viewBinding.etType.setText(optionItem[s1])
    }

    private fun saveFamily(){
        val name = viewBinding.etName.text.toString()
        // The name is read at call time. Type, icon and intro are passed as null when they were
        // never changed.
        viewModel.modifyFamilySetting(name, type = typeValue, icon = portraitPath, intro = intro)
    }
    private fun choosePortrait() {
            MediaPicker.createSingleImagePicker(this)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        // Only a cropped result with a non-empty cutPath is accepted; anything
                        // else leaves the current state unchanged. The upload uses availablePath,
                        // while the preview shows cutPath.
                        if (result.size > 0 && result[0]!!.isCut && StringUtils.isNotEmpty(result[0]!!.cutPath)) {
                            portraitPath = result[0]!!.availablePath
                            // Clearing the flag makes the next save upload this new image.
                            portraitUploaded = false
                            selectedMedia = result[0]!!
                            ImageLoader2.loadImage(this@FamilySettingUI, result[0]!!.cutPath, viewBinding.ivPortrait, R.mipmap.h3, 13)
                        }
                    }

                    // Cancelling keeps any earlier selection.
                    override fun onCancel() {
                    }
                })
    }
}
