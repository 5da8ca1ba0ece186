/*
 * Exposes CallApi2's accept and hang-up calls as suspend functions. Each sends its callId through
 * request to a service that is built on first use.
 */
package app.cylatix.syveza.mvvm.repository

import api.CallApi2
import app.cylatix.syveza.entity.base.BaseResponse

class FakeVideoRepository : RetrofitRepository() {
    private val fakeVideoService: CallApi2 by lazy { createService(CallApi2::class.java) }

    suspend fun accept(callId: String): BaseResponse = request { fakeVideoService.accept(callId = callId) }

    suspend fun hangUp(callId: String): BaseResponse = request { fakeVideoService.hangUp(callId = callId) }
}
