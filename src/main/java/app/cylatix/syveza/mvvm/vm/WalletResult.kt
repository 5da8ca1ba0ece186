/*
 * Loads wallet data from vm.walletRepository, returning the inner DataBean of MyWalletBean.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.MyWalletBean

suspend fun walletResult(vm: VideoCallVM): DataResponse<MyWalletBean.DataBean> {
    return vm.walletRepository.getWallet()
}
