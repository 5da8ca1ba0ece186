/*
 * Sends accept and hang-up requests for the call held in callDial. Each request runs the
 * repository call on the IO context behind a progress dialog and puts the response into private
 * LiveData. Screens subscribe to that LiveData only through the observe methods. Status is a plain
 * integer that callers set and read. Assign callDial before calling accept or hangUp, because both
 * read the call id when the request runs.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.FakeVideoRepository
import com.syveza.app.mvp.bean.CallDialBean
import com.example.common.base.mvvm.StateViewModel

class FakeVideoCallVM : StateViewModel() {


    private val fakeVideoRepository: FakeVideoRepository by lazy { FakeVideoRepository() }
    /**
     * Starts at 0, and getStatus also returns 0 if the value is null.
     */
    private val status = MutableLiveData(0)
    private val acceptResult: MutableLiveData<BaseResponse> = MutableLiveData()

    var callDial: CallDialBean? = null

    private val hangUpResult:MutableLiveData<BaseResponse> = MutableLiveData()

    fun accept() {
        launch {
            showDialog()
            // getCallId runs inside the IO block, so it uses whatever callDial holds when the
            // request runs.
            val result = withIoContext {
                fakeVideoRepository.accept(getCallId())
            }
            acceptResult.value = result
            dismissDialog()
        }
    }

    fun setStatus(value: Int) {
        status.value = value
    }

    fun getStatus(): Int {
        return status.value ?: 0
    }

    fun hangUp() {
        launch {
            showDialog()
            val result = withIoContext {
                fakeVideoRepository.hangUp(getCallId())
            }
            hangUpResult.value = result
            dismissDialog()
        }
    }

    fun observeAcceptResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        acceptResult.observe(owner, observer)
    }

    fun observeHangUpResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        hangUpResult.observe(owner, observer)
    }

    fun observeStatus(owner: LifecycleOwner, observer: Observer<Int>) {
        status.observe(owner, observer)
    }

    // Yields "null" when no call is set
    fun getCallId(): String {
        return callDial?.data?.call?.id.toString()
    }
}
