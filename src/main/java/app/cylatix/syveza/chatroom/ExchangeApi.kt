/*
 * Declares the wallet calls: reading the wallet and the exchange and withdrawal configs,
 * submitting an exchange or a withdrawal, and paging four record lists. Each call is a suspend
 * Retrofit request whose url defaults to an endpoint in ApiConfig.WalletEndpoints. The two submit
 * calls return BaseResponse with no payload, while the rest wrap their result in DataResponse. The
 * submit bodies are maps that allow null values, so how nulls are written is left to the JSON
 * converter.
 */
package app.cylatix.syveza.chatroom

import app.config.ApiConfig
import app.cylatix.syveza.chatroom.entity.ExchangeListEntity
import app.cylatix.syveza.chatroom.entity.ExchangePriceEntity
import app.cylatix.syveza.chatroom.entity.FlowDetailsEntity
import app.cylatix.syveza.chatroom.entity.SoundWaveConfigEntity
import app.cylatix.syveza.chatroom.entity.WalletEntity
import app.cylatix.syveza.chatroom.entity.WithdrawPriceEntity
import app.cylatix.syveza.chatroom.entity.WithdrawalListEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit leaves null query arguments out of the URL, so a null userId sends no userId parameter
 * at all. The four record calls default userId, offset and limit to null but give startDate and
 * endDate no default, so callers must pass those two, even if only as null, and a null date leaves
 * that parameter out of the request. Paging is by offset and limit: with both null, neither is
 * sent and the server decides the page.
 */
interface ExchangeApi {
    /**
     * 获取钱包信息
     */
    @GET
    suspend fun getWallet(
        @Url url: String = ApiConfig.WalletEndpoints.walletUrl,
        @Query("userId") userId: Long?,
    ): DataResponse<WalletEntity>

    /**
     * 获取钻石兑换配置
     */
    @GET
    suspend fun getExchangeConfig(
        @Url url: String = ApiConfig.WalletEndpoints.diamondExchangeConfigUrl,
        @Query("userId") userId: Long?,
    ): DataResponse<ExchangePriceEntity>

    /**
     * 钻石兑换钻石币
     */
    @POST
    suspend fun exchange(
        @Url url: String = ApiConfig.WalletEndpoints.diamondExchangeSubmitUrl,
        @Body body: HashMap<String, Any?>,
    ): BaseResponse

    /**
     * 获取提现配置
     */
    @GET
    suspend fun getWithdrawConfig(
        @Url url: String = ApiConfig.WalletEndpoints.diamondWithdrawalConfigUrl,
        @Query("userId") userId: Long?,
    ): DataResponse<WithdrawPriceEntity>

    /**
     * 获取钻石流水列表
     */
    @GET
    suspend fun getSoundWaveConfig(
        @Url url: String = ApiConfig.WalletEndpoints.diamondRecordPageUrl,
        @Query("userId") userId: Long? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): DataResponse<SoundWaveConfigEntity>

    /**
     * 获取钻石币流水列表
     */
    @GET
    suspend fun getFlowHistory(
        @Url url: String = ApiConfig.WalletEndpoints.coinRecordPageUrl,
        @Query("userId") userId: Long? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): DataResponse<FlowDetailsEntity>

    /**
     * 获取兑换记录
     */
    @GET
    suspend fun getExchangeHistory(
        @Url url: String = ApiConfig.WalletEndpoints.diamondExchangeRecordPageUrl,
        @Query("userId") userId: Long? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): DataResponse<ListResponse<ExchangeListEntity>>

    /**
     * 提现
     */
    @POST
    suspend fun withdraw(
        @Url url: String = ApiConfig.WalletEndpoints.diamondWithdrawalSubmitUrl,
        @Body body: HashMap<String, Any?>,
    ): BaseResponse

    /**
     * 获取提现记录
     */
    @GET
    suspend fun getWithdrawalHistory(
        @Url url: String = ApiConfig.WalletEndpoints.diamondWithdrawalRecordPageUrl,
        @Query("userId") userId: Long? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): DataResponse<ListResponse<WithdrawalListEntity>>
}
