package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.MyWalletBean

/**
 * 获取我的钱包
 */
suspend fun ChatRoomVM.getWalletResult():DataResponse<MyWalletBean.DataBean> = walletRepository.getWallet()
