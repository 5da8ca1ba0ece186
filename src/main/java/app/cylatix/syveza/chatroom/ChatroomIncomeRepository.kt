/*
 * Wraps the wallet, exchange and withdrawal endpoints of a Retrofit service in suspend functions.
 * Each function forwards its arguments to one ExchangeApi call inside the inherited request
 * wrapper and returns that wrapped response. The service is created lazily, on the first read of
 * exchangeApi, and is then shared by every call. The class adds no other state, so its calls need
 * no particular order.
 */
package app.cylatix.syveza.chatroom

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
import app.cylatix.syveza.mvvm.repository.RetrofitRepository

class ChatroomIncomeRepository : RetrofitRepository() {
    /**
     * Default lazy is synchronized, so createService runs once even if two coroutines reach
     * exchangeApi together; because the Lazy is public, callers can check isInitialized without
     * creating the service.
     */
    val incomeService: Lazy<ExchangeApi> = lazy { createService(ExchangeApi::class.java) }
    /**
     * A getter rather than a stored value, so every read goes through the Lazy and only the first
     * read builds the service.
     */
    val exchangeApi: ExchangeApi get() = incomeService.value

    suspend fun getWithdrawConfig(userId: Long?): DataResponse<WithdrawPriceEntity> {
        return request { exchangeApi.getWithdrawConfig(userId = userId) }
    }

    suspend fun getWallet(userId: Long?): DataResponse<WalletEntity> {
        return request { exchangeApi.getWallet(userId = userId) }
    }

    /**
     * Arguments are forwarded unchanged, nulls included; the date strings are not parsed or
     * checked here.
     */
    suspend fun getSoundWaveConfig(userId: Long?, offset: Int?, limit: Int?, startDate: String?, endDate: String?): DataResponse<SoundWaveConfigEntity> {
        return request { exchangeApi.getSoundWaveConfig(userId = userId, offset = offset, limit = limit, startDate = startDate, endDate = endDate) }
    }

    /**
     * Returns a single FlowDetailsEntity, unlike the withdrawal and exchange histories, which come
     * wrapped in ListResponse.
     */
    suspend fun getFlowHistory(userId: Long?, offset: Int?, limit: Int?, startDate: String?, endDate: String?): DataResponse<FlowDetailsEntity>{
        return request { exchangeApi.getFlowHistory(userId = userId, offset = offset, limit = limit, startDate = startDate, endDate = endDate) }
    }

    suspend fun exchange(userId: Long?, configId: Long, standardId: Long, orderId: String): BaseResponse {
        // The map is typed Any? so a null userId is still stored under its key rather than
        // dropped; how that null is sent depends on the service's converter.
        return request { exchangeApi.exchange(body = HashMap<String, Any?>().apply {
            this["userId"] = userId
            this["configId"] = configId
            this["standardId"] = standardId
            this["orderId"] = orderId
        }) }
    }

    suspend fun getWithdrawalHistory(
        userId: Long?,
        offset: Int?,
        limit: Int?,
        startDate: String?,
        endDate: String?
    ): DataResponse<ListResponse<WithdrawalListEntity>> {
        return request {
            exchangeApi.getWithdrawalHistory(
                userId = userId,
                offset = offset,
                limit = limit,
                startDate = startDate,
                endDate = endDate
            )
        }
    }

    suspend fun withdraw(userId: Long?, configId: Long, standardId: Long, orderId: String): BaseResponse {
        return request {
            exchangeApi.withdraw(
                body = HashMap<String, Any?>().apply {
                    this["userId"] = userId
                    this["configId"] = configId
                    this["standardId"] = standardId
                    this["orderId"] = orderId
                }
            )
        }
    }

    suspend fun getExchangeConfig(userId: Long?): DataResponse<ExchangePriceEntity> {
        return request { exchangeApi.getExchangeConfig(userId = userId) }
    }

    /**
     * Same paging and date parameters as getWithdrawalHistory, but the result holds
     * ExchangeListEntity items.
     */
    suspend fun getExchangeHistory(
        userId: Long?,
        offset: Int?,
        limit: Int?,
        startDate: String?,
        endDate: String?
    ): DataResponse<ListResponse<ExchangeListEntity>> {
        return request {
            exchangeApi.getExchangeHistory(
                userId = userId,
                offset = offset,
                limit = limit,
                startDate = startDate,
                endDate = endDate
            )
        }
    }
}
