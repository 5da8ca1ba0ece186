/*
 * Runs the daily sign-in and the recharge sign-in, and fetches the reward list for each. Every
 * call takes no arguments and goes through request, so errors arrive inside the returned
 * DataResponse. The SignInApi proxy is created lazily on first use.
 */
package app.cylatix.syveza.mvvm.repository

import api.SignInApi
import app.cylatix.syveza.entity.RechargeSignInConfigEntity
import app.cylatix.syveza.entity.RechargeSignInEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.SignInAwardBean
import com.syveza.app.mvp.bean.SignInConfigBean

class SignInRepository : RetrofitRepository() {
    private val mSignInService by lazy { createService(SignInApi::class.java) }

    /**
     * 签到
     */
    suspend fun signIn(): DataResponse<SignInAwardBean.DataBean> {
        // Returns the award data for today's sign-in, or the server's error response if the
        // request fails.
        return request { mSignInService.signIn() }
    }

    /**
     * 充值签到
     */
    suspend fun rechargeSignIn(): DataResponse<RechargeSignInEntity> {
        return request { mSignInService.rechargeSignIn() }
    }

    /**
     * 获取签到列表
     */
    suspend fun getConfig(): DataResponse<SignInConfigBean.DataBean> {
        return request { mSignInService.getConfig() }
    }

    /**
     * 获取充值签到列表
     */
    suspend fun getRechargeConfig(): DataResponse<RechargeSignInConfigEntity> {
        // This is the recharge counterpart of getConfig and uses its own entity type.
        return request { mSignInService.getRechargeConfig() }
    }


}
