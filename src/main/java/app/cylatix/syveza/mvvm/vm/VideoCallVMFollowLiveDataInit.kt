/*
 * Hands out a new, empty MutableLiveData of BaseResponse each time it is invoked, so it fits a
 * lazy initializer.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.BaseResponse

private object VideoCallVMFollowLiveDataInit : () -> MutableLiveData<BaseResponse> {
    override fun invoke(): MutableLiveData<BaseResponse> = MutableLiveData<BaseResponse>()
}
