/*
 * Runs the video call screen: it loads the call's target and record from the launching intent into
 * VideoCallVM, then drives a call stage held in viewModel.callCount. Stage 0 shows VideoCallFm, 1
 * shows VideoCallingFm and 2 shows VideoCallEndFm, all through showCallFragment. Request results
 * from the view model and JSON call events from LiveDataBus both move the stage forward or close
 * the screen. Events that carry a different record id are ignored. Push is turned off while the
 * screen is resumed and turned back on when it finishes.
 */
package app.cylatix.syveza.ui

import android.os.Build
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.duoyo.bolo.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.OneButtonDialog
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.fm.VideoCallEndFm
import app.cylatix.syveza.fm.VideoCallFm
import app.cylatix.syveza.fm.VideoCallingFm
import app.cylatix.syveza.mvvm.vm.VideoCallVM
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.ui.TransparentStatusBarUI
import com.google.gson.Gson

class VideoCallUI: TransparentStatusBarUI() {

    companion object {
    }

    private val viewModel: VideoCallVM by viewModels()

    override fun initView() {
        super.initView()
        // FLAG_SECURE stops screenshots and screen recording of this window's content.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        BarUtils.setStatusBarLightMode(this, false)
        val targetId = intent.getStringExtra("key_id")
        viewModel.extraInfo = intent.getStringExtra("key_trace")
        // If the extra is missing, retryCount defaults to 1.
        viewModel.retryCount = intent.getIntExtra("key_type", 1)
        // The typed getSerializableExtra overload only exists from API 33. On older versions the
        // untyped result is type-checked instead, and anything that is not a CallEntity becomes
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callEntity =
                intent.getSerializableExtra("key_data", CallEntity::class.java)
            viewModel.callEntity = callEntity
        } else {
            val callEntity = intent.getSerializableExtra("key_data")
            viewModel.callEntity = if(callEntity is CallEntity) callEntity else null
        }
        viewModel.setTargetId(targetId)
    }

    override fun onReady() {
        super.onReady()

        observeViewModels(viewModel)

        // showCallFragment receives each value published by observeCallCount and adds the fragment
        // for that stage to the container.
        viewModel.observeCallCount(this, Observer(::showCallFragment))
        viewModel.observeCancelResult(this, Observer(::onCancelResult))
        viewModel.observeRejectResult(this, Observer(::onCancelResponse))
        // Null results are dropped here, so onCallStarted and onCallJoined only ever see a
        // response.
        viewModel.observeAcceptResult(this, Observer { it?.let(::onCallStarted) })
        viewModel.observeHangUpResult(this, Observer { it?.let(::onCallJoined) })
        LiveDataBus.with("NIM/call_eve/cancel", String::class.java)
            .observe(this, Observer{
                // Each bus event carries the call as a JSON string. It is parsed into a new
                // CallEntity and matched against the current call by eveRecord.id. If
                // viewModel.callEntity is null, the id comparison is against null.
                val callEntity = Gson().fromJson(it, CallEntity::class.java)
                // 如果还没接通, 则对方取消后应该退出
                if(viewModel.callCount == 0
                  &&(callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id)){
                    finish()
                }
            })
        LiveDataBus.with("NIM/call_eve/reject", String::class.java)
            .observe(this, Observer{
                val callEntity = Gson().fromJson(it, CallEntity::class.java)
                // 如果还没接通, 则对方拒绝呼叫后应该退出
                if(viewModel.callCount == 0
                    &&(callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id)){
                    // The rejection dialog's only button closes the screen, so a rejection is not
                    // dismissed while the call stays open.
                    val dialog = OneButtonDialog.Builder()
                        .setTitle(getString(R.string.wi))
                        .setContent(getString(R.string.uu))
                        .setButton(getString(R.string.al)) { finish() }
                        .build()
                    dialog.show(supportFragmentManager)
                }
            })
        LiveDataBus.with("NIM/call_eve/interrupt", String::class.java)
            .observe(this, Observer {
                val callEntity = Gson().fromJson(it, CallEntity::class.java)
                // 如果还没接通, 则通话中断时应该退出
                if(viewModel.callCount == 0
                    &&(callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id)){
                    finish()
                } else if(viewModel.callCount == 1
                    &&(callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id)){
                    viewModel.callEntity = callEntity
                    viewModel.callCount = 2
                }
            })
        LiveDataBus.with("NIM/call_eve/accept", String::class.java)
            .observe(this, Observer {
                val callEntity = Gson().fromJson(it, CallEntity::class.java)
                // Accept only counts at stage 0. For example, accept (0→1) followed by end (1→2)
                // reaches the end stage, while a repeated accept at stage 1 is ignored.
                if(viewModel.callCount == 0
                    && (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id)) {
                    viewModel.callEntity = callEntity
                    viewModel.callCount = 1
                }
            })
        LiveDataBus.with("NIM/call_eve/end", String::class.java)
            .observe(this, Observer {
                val callEntity = Gson().fromJson(it, CallEntity::class.java)
                if(viewModel.callCount == 0
                    && (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id)) {
                  finish()
                } else if(viewModel.callCount == 1
                    && (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id)) {
                    viewModel.callEntity = callEntity
                    viewModel.callCount = 2
                }
            })
    }

    private fun showCallFragment(callCount: Int) {
        // Any stage other than 0, 1 or 2 adds no fragment.
        when(callCount) {
            0 -> addFragmentToContainer(VideoCallFm())
            1 -> addFragmentToContainer(VideoCallingFm())
            2 -> addFragmentToContainer(VideoCallEndFm())
        }
    }

    /**
     * Both cancel and reject request results close the screen without checking the response.
     */
    private fun onCancelResult(baseResponse: BaseResponse) {
        finish()
    }

    private fun onCancelResponse(baseResponse: BaseResponse) {
        finish()
    }

    private fun onCallStarted(dataResponse: DataResponse<CallEntity?>) {
        if(dataResponse.isSuccess) {
            viewModel.callEntity = dataResponse.data as CallEntity
            viewModel.callCount = 1
        } else if(dataResponse.code != 402) {
            val dialog = OneButtonDialog.Builder()
                .setTitle(getString(R.string.wi))
                .setContent(dataResponse.msg)
                .setButton(getString(R.string.al)) { finish() }
                .build()
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * This handler is wired to the hang-up result. On success it stores the returned call and
     * moves to stage 2; on failure it only shows a toast.
     */
    private fun onCallJoined(dataResponse: DataResponse<CallEntity?>) {
        if(dataResponse.isSuccess) {
            viewModel.callEntity = dataResponse.data as CallEntity
            viewModel.callCount = 2
        } else {
            ToastUtils.showShort(dataResponse.msg)
        }
    }

    /**
     * The override is left empty, so this back-press hook does nothing.
     */
    override fun backPressedDefault() {

    }

    override fun finish() {
        super.finish()
        // Push is re-enabled after every finish, including the ones triggered by dialogs and bus
        // events. onResume disables it again whenever the screen comes back to the foreground.
        MyApplication.getInstance().pushEnabled = true
    }

    override fun onResume() {
        super.onResume()
        MyApplication.getInstance().pushEnabled = false
    }
}
