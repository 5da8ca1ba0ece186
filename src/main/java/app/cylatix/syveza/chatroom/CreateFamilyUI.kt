/*
 * Collects a family's avatar, name, type and intro, then submits them through FamilyVM to create
 * the family. The avatar path, chosen type index and intro live in fields that the click handlers
 * fill in and the create flow reads. A local avatar is uploaded first, and its resulting path
 * comes back through the imagePath observer, which then calls createFamily. A URL avatar skips
 * that step. When the create or not-enough-money result arrives, the create button is enabled
 * again and the screen either closes to the family list or shows a recharge dialog.
 */
package app.cylatix.syveza.chatroom

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.viewModels
import androidx.core.view.isVisible

import app.duoyo.bolo.R

import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.chatroom.dialog.EditTextDialog
import app.cylatix.syveza.chatroom.vm.FamilyVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.NewlineInputFilter
import app.cylatix.syveza.util.RechargeDialogUtils

import app.media.PictureEngines as MediaPicker
import app.media.setOnSingleClickListener

import app.imageload.ImageLoader2

import app.ui.binding.CreateFamilyBinding

import com.blankj.utilcode.util.ActivityUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import com.bigkoo.pickerview.builder.OptionsPickerBuilder

import com.bigkoo.pickerview.view.OptionsPickerView

import utils.DebugLog
import utils.StringUtils
import util.ToastUtils2

class CreateFamilyUI : BaseTitle2UI<CreateFamilyBinding>() {

    /**
     * Set only for a cropped pick.
     */
    private var  selectedMedia:LocalMedia? = null
    /**
     * Local path from the picker, or the uploaded path the imagePath observer receives; null until
     * an avatar is chosen.
     */
    private  var avatarPath:String?= null
    /**
     * 0 means no type chosen yet; a picked type is stored as 1 to 5.
     */
    private var familyTypeIndex=0
    /**
     * Built on first use and then reused, so the option list is created only once.
     */
    private var typePicker:OptionsPickerView<String>? = null
    /**
     * Starts empty, so createFamily can receive an empty intro.
     */
    private  var intro:String = ""

    private val viewModel by viewModels<FamilyVM>()

    /**
     * 设置视图
     */
    override fun initView() {
        super.initView()
        setTitleText(getString(R.string.a1n))

        viewBinding.tvCreateFamily.setOnSingleClickListener({onCreateClick(it)})
        viewBinding.clAvatar.setOnClickListener {
            onAvatarClick(it)
        }
        viewBinding.tvType.setOnClickListener {
            onTypeClick(it)
        }
        // Assigning the array replaces any filters already set on the name field with just this
        // one.
        viewBinding.etName.filters= arrayOf(NewlineInputFilter())
        viewBinding.clIntro.setOnClickListener {
            onIntroClick(it)
        }
    }

    override fun initObservers() {
        super.initObservers()
        registerViewModel(viewModel)
        observeViewModel(viewModel)
        // 头像上传完成后再创建家族
        viewModel.imagePath.observe(this){
            avatarPath = it
            // The name and avatar are checked again because the upload finishes after the click,
            // so the field may have changed.
            if (TextUtils.isEmpty(avatarPath)){
                ToastUtils2.showToast(this,R.string.a49)
                return@observe
            }
            val name =  viewBinding.etName.text.toString()
            if(name.isEmpty()){
                ToastUtils2.showToast(this,R.string.a4d)
                return@observe
            }
            // By now avatarPath holds the uploaded path instead of the local file.
            viewModel.createFamily(name,familyTypeIndex,avatarPath!!,intro)
        }

        viewModel.createResult.observe(this){
            // The button was disabled in onCreateClick, and each result observer turns it back on.
            viewBinding.tvCreateFamily.isEnabled = true
            // Finishes each running instance of this screen before the family list opens.
            ActivityUtils.finishActivity(CreateFamilyUI::class.java)
            ActivityRouteUtils.openFamilyList(this)
        }

        viewModel.familyConfig.observe(this){
            // Fills the creation fee from the config requested in initData.
            viewBinding.tvPrice.setText(getString(R.string.a1l,it?.createGoldFee.toString()))
        }

        viewModel.notEnoughMoney.observe(this){
            viewBinding.tvCreateFamily.isEnabled = true
            // The button is re-enabled first so the user can retry after recharging.
            RechargeDialogUtils.showActiveDialog(this,supportFragmentManager,1,this::class.java.simpleName,1,null,getString(R.string.cb))
        }
    }



    // 隐藏软键盘
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val decorView = window.peekDecorView()
        // peekDecorView gives null before the window's decor exists, and then nothing is hidden.
        decorView?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /**
     * 拦截触摸事件分发并隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN hides the keyboard, and it still goes through normal dispatch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideKeyboard()
            return super.dispatchTouchEvent(ev)
        }
        // For other actions the window's views see the event first, and onTouchEvent runs only
        // when none of them consumed it.
        if (window?.superDispatchTouchEvent(ev) == true) return true
        return onTouchEvent(ev)
    }

    override fun initData() {
        super.initData()
        // The reply arrives through the familyConfig observer.
        viewModel.getFamilyConfig()
    }

    private fun onCreateClick(view: View){
        if (TextUtils.isEmpty(avatarPath)){
            ToastUtils2.showToast(this,R.string.a49)
            return
        }
        val name =  viewBinding.etName.text.toString()
        if(name.isEmpty()){
            ToastUtils2.showToast(this,R.string.a4d)
            return
        }
        // If no type was chosen, the picker opens instead of submitting, and the user must click
        // create again.
        if (familyTypeIndex == 0){
            showTypePicker()
            return
        }
        // Disabling the button blocks duplicate submissions while the upload or creation is in
        // progress.
        viewBinding.tvCreateFamily.isEnabled = false
        // A URL needs no upload; any other path goes through getImageToken, and creation then
        // continues in the imagePath observer.
        if (StringUtils.isUrl(avatarPath)){
            viewModel.createFamily(name,familyTypeIndex,avatarPath!!,intro)
        }else{
            viewModel.getImageToken(avatarPath!!)
        }
    }

    private fun onAvatarClick(v:View) {
        openMediaPicker()
    }

    private fun onTypeClick(v:View) {
        showTypePicker()
    }

    private fun onIntroClick(v:View){
        val dialog = EditTextDialog()
        // Prefills the dialog with the current intro, and confirming replaces the field and the
        // label together.
        dialog.withContent(intro)
        dialog.onConfirmListener = { text->
            intro = text
            viewBinding.tvContent.setText(text)
        }
        dialog.show(supportFragmentManager)
    }

    private fun openMediaPicker() {
        MediaPicker.createSingleImagePicker(this)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                }

                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.size > 0){
                        // Only a cropped result with a non-empty cutPath is accepted, so cancelled
                        // or uncropped picks leave the old avatar in place.
                        if (result[0].isCut && StringUtils.isNotEmpty(result[0].cutPath)) {
                            // The upload uses availablePath, while the preview loads cutPath.
                            avatarPath = result[0].availablePath
                            selectedMedia = result[0]
                            ImageLoader2.load(this@CreateFamilyUI, result[0].cutPath, viewBinding.ivAvatar,
                                R.mipmap.h3,13)
                        }
                    }

                }

            })
    }

    private fun showTypePicker() {
        if (typePicker == null) {
            val familyType = arrayListOf(getString(R.string.a21), getString(R.string.a2e), getString(R.string.a26), getString(R.string.a2c),getString(R.string.a29))
            typePicker = OptionsPickerBuilder(this) { i, i2, i3, v ->
                // 家族类型从 1 开始编号
                familyTypeIndex = i + 1
                DebugLog.log("onPickerSelect",familyType[i])
                viewBinding.tvTypeSelected.setText(familyType[i])
                viewBinding.tvTypeSelected.isVisible = true
            }.setSubmitText("confirm")
                .setCancelText("cancel")
                .build()
            // Picking the second option gives i = 1, which stores familyTypeIndex = 2 and shows
            // that option's label.
            typePicker?.setPicker(familyType)
        }
        typePicker?.show()
    }
}
