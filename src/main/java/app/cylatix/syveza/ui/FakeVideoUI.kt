/*
 * Hosts a simulated incoming video call whose stage is kept in FakeVideoCallVM: status 0 shows
 * FakeVideoCallFm and status 1 shows FakeVideoCallingFm. initView stores the CallDialBean extra in
 * the view model, and onReady then subscribes to status, accept results, hang-up results and the
 * recharge-dialog bus event. A successful accept moves status to 1, a balance shortfall opens the
 * recharge dialog, and any other failure shows a toast and closes the screen. While the screen is
 * in the foreground, the application's push and default flags stay off.
 */
package app.cylatix.syveza.ui

import android.os.Build
import android.view.WindowManager
import androidx.activity.viewModels
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.fm.FakeVideoCallFm
import app.cylatix.syveza.fm.FakeVideoCallingFm
import app.cylatix.syveza.mvvm.vm.FakeVideoCallVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.ui.activity.IMActivity
import com.example.common.base.ui.TransparentStatusBarUI

/**
 * 假视频通话页
 */
class FakeVideoUI : TransparentStatusBarUI() {

    //假视频通话
    private val viewModel: FakeVideoCallVM by viewModels()

    override fun finish() {
        // Status 1 means the call was accepted, so finishing hands over to a chat with the
        // caller's IM username. If the bean is missing, the username passed on is null.
        if (viewModel.getStatus()==1) {
            val username = viewModel.callDial?.data?.fromUser?.imUsername
            IMActivity.start(this,username)
        }
        super.finish()
    }

    override fun onPause() {
        super.onPause()
        // Turns back on the flags that onResume cleared, once the screen leaves the foreground.
        MyApplication.instance.pushEnabled = true
        MyApplication.instance.defaultEnabled = true
    }

    override fun onResume() {
        super.onResume()
        MyApplication.instance.pushEnabled = false
        MyApplication.instance.defaultEnabled = false
    }

    override fun onReady() {
        super.onReady()
        observeViewModels(viewModel)
        //假视频通话状态
        viewModel.observeStatus(this){
            switchCallFragment(it)
        }
        //接受结果
        viewModel.observeAcceptResult(this){
            onCallResponse(it)
        }
        //充值结果
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) { entity ->
                if (entity.isConsume) return@observe
                // Marking the shared entity as consumed stops a repeated or redelivered bus value
                // from finishing this screen a second time.
                entity.isConsume = true
                finish()
            }
        //退出结果
        viewModel.observeHangUpResult(this){
            onCancelResponse(it)
        }
    }

    /**
     * 退出结果
     */
    private fun onCancelResponse(it: BaseResponse) {
        finish()
    }

    /**
     * 假视频呼叫响应回调
     */
    private fun onCallResponse(it: BaseResponse) {
        if (it.isSuccess){
            viewModel.setStatus(1)
        }else if (it.isRecharge){
            //余额不足
            val logoUrl = viewModel.callDial?.data?.fromUser?.avatar
            // Passes the caller's avatar as the logo and a tag naming this screen and step. The
            // screen stays open until a recharge result arrives on the bus.
            RechargeDialogUtils.checkAndShowRechargeDialog(this,supportFragmentManager,1, "FakeVideoUI-Accept",0,logoUrl,getString(R.string.cd))
        }else{
            ToastUtils.showShort(it.msg)
            finish()
        }
    }

    /**
     * 切换假视频呼叫Fragment
     */
    private fun switchCallFragment(it: Int) {
        // Any status other than 0 or 1 leaves the current fragment in place.
        when(it) {
            0 -> {
                addFragmentToContainer(FakeVideoCallFm())
            }
            1->{
                addFragmentToContainer(FakeVideoCallingFm())
            }
        }
    }

    override fun initView() {
        super.initView()
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        BarUtils.setStatusBarLightMode(this,false)
        viewModel.callDial =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("key_data", CallDialBean::class.java)
        } else {
            // Older platforms use the untyped lookup. Here the cast throws if the extra is absent,
            // whereas the typed lookup above yields null.
            intent.getSerializableExtra("key_data") as CallDialBean
        }
    }

    /**
     * Left empty so that the back button neither closes the screen nor ends the call.
     */
    override fun backPressedDefault() {

    }

}
