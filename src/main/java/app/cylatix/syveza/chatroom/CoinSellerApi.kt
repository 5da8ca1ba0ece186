/*
 * Declares two suspend Retrofit calls, one listing coin sellers and one posting a transfer, each
 * with a url defaulting to an ApiConfig endpoint.
 */
package app.cylatix.syveza.chatroom

import app.config.ApiConfig
import app.cylatix.syveza.chatroom.entity.CoinSellerListEntity
import app.cylatix.syveza.chatroom.entity.TransferResponseResponseEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The transfer body map holds only non-null values and is serialized by the converter set on the
 * Retrofit instance, so callers choose its keys.
 */
interface CoinSellerApi {

    /**
     * 获取银商列表
     */
    @GET
    suspend fun getCoinSellerList(
        @Url url: String = ApiConfig.RoomEndpoints.traderListUrl,
    ): DataResponse<ListResponse<CoinSellerListEntity>>

    /**
     * 转账
     */
    @POST
    suspend fun transfer(
        @Url url: String = ApiConfig.RoomEndpoints.traderTransferUrl,
        @Body body: HashMap<String, Any>,
    ): DataResponse<TransferResponseResponseEntity>
}
