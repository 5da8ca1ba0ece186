/*
 * Runs match requests through MatchRepository and publishes each outcome to a LiveData field for
 * observers. Each method starts a coroutine with launch, makes the repository call inside
 * withIoContext, then assigns the result once that block returns. The repository is created lazily
 * on first use.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData

import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.MatchRepository

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.mvvm.BaseVM

class MatchVM : BaseVM() {
    private val matchRepository by lazy { MatchRepository() }
    val configLiveData = MutableLiveData<MatchConfigEntity>()
    val matchResult = MutableLiveData<DataResponse<MatchEntity>>()
    val stopState = MutableLiveData<Boolean>()
    val randomMatchResult = MutableLiveData<DataResponse<LiveStreamUserEntity>>()

    /**
     * isProgress governs both showDialog and dismissDialog, and the whole DataResponse is posted
     * whether or not it succeeded.
     */
    fun start(type: Int, isProgress: Boolean) {
        if (isProgress) showDialog()
        launch {
            val startResult = withIoContext {
                // Codec flags are read from the application instance on each call and passed
                // unchanged to the repository.
                val encoderISupported = MyApplication.getInstance().recordCodec
                val decoderISupported = MyApplication.getInstance().liveCodec
                matchRepository.start(type, encoderISupported, decoderISupported)
            }
            if (isProgress) dismissDialog()
            matchResult.value = startResult
        }
    }

    fun startRandomMatch() {
        launch {
            showDialog()
            val randomMatchResult = withIoContext {
                matchRepository.startRandomMatch()
            }
            this@MatchVM.randomMatchResult.value = randomMatchResult
            dismissDialog()
        }
    }

    fun stop() {
        launch {
            val result = withIoContext {
                matchRepository.stop()
            }
            // Observers receive false on failure, together with a short toast of result.msg.
            if (result.isSuccess) {
                stopState.value = true
            } else {
                stopState.value = false
                ToastUtils.showShort(result.msg)
            }
        }
    }

    fun getConfig() {
        launch {
            val result = withIoContext {
                matchRepository.getConfig()
            }
            // On failure nothing is posted, so configLiveData keeps its previous value.
            if (result.isSuccess) {
                configLiveData.value = result.data
            }
        }
    }


}
