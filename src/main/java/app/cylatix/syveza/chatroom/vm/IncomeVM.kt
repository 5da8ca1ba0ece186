/*
 * Backs an income screen by loading exchange and withdraw configs, the wallet and the two
 * histories, and by submitting withdraw and exchange requests. getConfig must finish first,
 * because it stores the config ids that withdraw() and exchange() need. The UI must also set the
 * matching selected price before submitting. All results are posted to LiveData on the main thread
 * after the repository call runs in the IO context.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData

import app.cylatix.syveza.chatroom.ChatroomIncomeRepository
import app.cylatix.syveza.chatroom.entity.ExchangeListEntity
import app.cylatix.syveza.chatroom.entity.ExchangePriceEntity
import app.cylatix.syveza.chatroom.entity.WalletEntity
import app.cylatix.syveza.chatroom.entity.WithdrawPriceEntity
import app.cylatix.syveza.chatroom.entity.WithdrawalListEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.util.RandomNumber

import com.example.common.base.mvvm.StateViewModel

class IncomeVM : StateViewModel() {
    /**
     * Written only by getConfig; while null, withdraw() returns without doing anything.
     */
    private var withdrawConfigId: Long? = null
    /**
     * Set by the UI. Its id is sent with the withdraw request, and the same object is echoed back
     * in withdrawPriceItemLiveData.
     */
    var selectedWithdrawPrice: WithdrawPriceEntity.PriceEntity? = null
    private var exchangeConfigId: Long? = null
    var selectedExchangePrice: ExchangePriceEntity.PriceEntity? = null

    val withdrawPriceLiveData = MutableLiveData<DataResponse<WithdrawPriceEntity>>()
    val exchangePriceLiveData = MutableLiveData<DataResponse<ExchangePriceEntity>>()

    /**
     * Pairs the withdraw response's code and message with the locally selected price, not with
     * server data.
     */
    val withdrawPriceItemLiveData = MutableLiveData<DataResponse<WithdrawPriceEntity.PriceEntity>>()
    val exchangeResultLiveData = MutableLiveData<DataResponse<ExchangePriceEntity.PriceEntity>>()

    /**
     * Updated only on success, so a failed fetch leaves the previous wallet in place.
     */
    val walletLiveData = MutableLiveData<WalletEntity>()
    val exchangeHistoryLiveData = MutableLiveData<DataResponse<ListResponse<ExchangeListEntity>>>()
    val withdrawHistoryLiveData = MutableLiveData<DataResponse<ListResponse<WithdrawalListEntity>>>()

    private val incomeRepository by lazy{ ChatroomIncomeRepository() }

    /**
     * If either guard fails, it returns before showing the dialog and gives the caller no
     * feedback.
     */
    fun withdraw() {
        if (withdrawConfigId == null) return
        if (selectedWithdrawPrice?.id == null) return
        showDialog()
        launch {
            val response = withIoContext {
                // Uses a RandomNumber value as the nonce, falling back to the current epoch
                // milliseconds if that throws.
                val nonce = try {
                    "${
                        RandomNumber(
                            1,
                            1
                        ).next()
                    }"
                } catch (e: Exception) {
                    "${System.currentTimeMillis()}"
                }
                incomeRepository.withdraw(null, withdrawConfigId!!, selectedWithdrawPrice?.id!!, nonce)
            }
            // Posted whether or not the call succeeded, so observers must check the code.
            withdrawPriceItemLiveData.value = DataResponse(response.code, response.msg, selectedWithdrawPrice)
            dismissDialog()
        }
    }

    /**
     * Mirrors withdraw(), but uses the exchange config id and exchange selection.
     */
    fun exchange() {
        if (exchangeConfigId == null) return
        if (selectedExchangePrice?.id == null) return
        showDialog()
        launch {
            val response = withIoContext {
                val nonce = try {
                    "${
                        RandomNumber(
                            1,
                            1
                        ).next()
                    }"
                } catch (e: Exception) {
                    "${System.currentTimeMillis()}"
                }
                incomeRepository.exchange(null, exchangeConfigId!!, selectedExchangePrice!!.id!!, nonce)
            }
            // Like withdraw, this is posted for failures too, and the dialog closes only after
            // posting.
            exchangeResultLiveData.value = DataResponse(response.code, response.msg, selectedExchangePrice)
            dismissDialog()
        }
    }

    fun getWallet(userId: Long? = null) {
        launch {
            val response = withIoContext {
                incomeRepository.getWallet(userId)
            }
            // Failed responses are dropped silently.
            if (response.isSuccess) {
                walletLiveData.value = response.data
            }
        }
    }

    /**
     * The limit defaults to 20 when not given, while offset must be passed explicitly, even as
     * null.
     */
    fun getWithdrawalHistory(
        userId: Long? = null,
        offset: Int?,
        limit: Int? = 20,
        startDate: String,
        endDate: String
    ) {
        launch {
            val response = withIoContext {
                incomeRepository.getWithdrawalHistory(userId, offset, limit, startDate, endDate)
            }
            if (response.isSuccess) {
                // The whole response is stored, not just the list, so observers get everything the
                // ListResponse carries.
                withdrawHistoryLiveData.value = response
            }
        }
    }

    fun getExchangeHistory(
        userId: Long? = null,
        offset: Int?,
        limit: Int? = 20,
        startDate: String,
        endDate: String
    ) {
        launch {
            val response = withIoContext {
                incomeRepository.getExchangeHistory(userId, offset, limit, startDate, endDate)
            }
            if (response.isSuccess) {
                exchangeHistoryLiveData.value = response
            }
        }
    }

    /**
     * Fetches exchange config and then withdraw config one after the other, then posts both
     * together.
     */
    fun getConfig(userId: Long? = null) {
        showDialog()
        launch {
            val exchangeResponse = withIoContext {
                incomeRepository.getExchangeConfig(userId)
            }
            // Missing data leaves the id null, which disables exchange().
            exchangeConfigId = exchangeResponse.data?.configId
            val withdrawResponse = withIoContext {
                incomeRepository.getWithdrawConfig(userId)
            }
            withdrawConfigId = withdrawResponse.data?.configId
            // Both responses are posted regardless of success.
            withdrawPriceLiveData.value = withdrawResponse
            exchangePriceLiveData.value = exchangeResponse
            dismissDialog()
        }
    }
}
