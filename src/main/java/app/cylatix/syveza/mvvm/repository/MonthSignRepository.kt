/*
 * Wraps MonthSignInApi as suspend calls: getConfig returns the sign-in configuration as a
 * DataResponse, and signIn returns a bare BaseResponse. Both run inside the inherited request
 * block and share one lazily created service.
 */
package app.cylatix.syveza.mvvm.repository

import api.MonthSignInApi
import app.cylatix.syveza.entity.MonthSignInConfigEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse

class MonthSignRepository : RetrofitRepository() {
    private val monthSignService: MonthSignInApi by lazy {
        createService(MonthSignInApi::class.java)
    }


    suspend fun getConfig(): DataResponse<MonthSignInConfigEntity> =
        request {
            monthSignService.getConfig()
        }

    suspend fun signIn(): BaseResponse =
        request {
            monthSignService.signIn()
        }
}
