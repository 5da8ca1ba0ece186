/*
 * Wraps the coin seller HTTP API. Each suspend function calls one CoinSellerApi method inside
 * RetrofitRepository's request, which returns a DataResponse.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.chatroom.entity.CoinSellerListEntity
import app.cylatix.syveza.chatroom.entity.TransferResponseResponseEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.RetrofitRepository

class CoinSellerRepository : RetrofitRepository() {

    /**
     * The service is created on first use, then reused for every later call.
     */
    private val coinSellerService: CoinSellerApi by lazy { createService(CoinSellerApi::class.java) }

    suspend fun getCoinSellerList(): DataResponse<ListResponse<CoinSellerListEntity>> = request {
        coinSellerService.getCoinSellerList()
    }

    /**
     * The three arguments are sent as a map body. Its keys are these literal strings, so they set
     * the field names in the request.
     */
    suspend fun transfer(amount: Long, toUserId: Long, orderId: String): DataResponse<TransferResponseResponseEntity> = request {
        coinSellerService.transfer(
            body = hashMapOf(
                Pair("amount", amount),
                Pair("toUserId", toUserId),
                Pair("orderId", orderId)
            )
        )
    }
}
