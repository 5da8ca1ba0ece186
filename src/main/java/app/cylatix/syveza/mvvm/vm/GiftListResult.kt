/*
 * Fetches the gift list through vm.commonRepository, with GiftBean items wrapped in a
 * ListResponse.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.bean.GiftBean

suspend fun giftListResult(vm: VideoCallVM): DataResponse<ListResponse<GiftBean>> {
    return vm.commonRepository.getGiftList()
}
