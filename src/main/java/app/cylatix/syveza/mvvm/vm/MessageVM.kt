/*
 * Backs the message screen. It loads recent chat contacts through the shared NIMRepository, plus
 * live streamers, active users, call records, recharge products and the wallet through REST
 * repositories, and puts each result on its own MutableLiveData for the UI to observe. Network
 * calls run inside launch with withIoContext, and the results are assigned after the block
 * returns. The repositories are created lazily on first use, so a screen that never calls a loader
 * never builds its repository.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.CallRepository
import app.cylatix.syveza.mvvm.repository.MessageRepository
import app.cylatix.syveza.mvvm.repository.NIMRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.VideoStreamRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository

import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MessageActiveBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VideoCallRecordBean
import com.example.common.base.mvvm.StateViewModel
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

class MessageVM : StateViewModel() {

    private val mCallRepository by lazy { CallRepository() }
    private val mUserRepository by lazy { UserRepository() }
    /**
     * NIMRepository comes from getInstance, so its state is shared with the rest of the app,
     * unlike the other repositories created per ViewModel.
     */
    private val mNIMRepository by lazy { NIMRepository.getInstance() }
    private val messageRepository by lazy { MessageRepository() }
    private val mVideoStreamRepository by lazy { VideoStreamRepository() }
    private val mWalletRepository by lazy { WalletRepository() }

    val callRecordLiveData = MutableLiveData<DataResponse<VideoCallRecordBean.Data?>>()
    val activeListLiveData = MutableLiveData<MessageActiveBean.DataBean>()
    val recentContactsLiveData = MutableLiveData<List<RecentContact>?>()
    val liveStreamingLiveData = MutableLiveData<DataResponse<ListResponse<LiveStreamUserEntity>>>()
    val rechargeListLiveData = MutableLiveData<List<RechargeBean.RechargeItemBean>>()
    val walletLiveData = MutableLiveData<MyWalletBean.DataBean?>()

    /**
     * Keeps only recent contacts whose contactId appears in the friend account list, ordered by
     * friend-list position rather than recency. Example: recent [A, B, C] with friends [C, A]
     * yields [C, A]. An empty or null input on either side posts an empty list, never null.
     */
    fun getRecentContactList() {
        launch {
            showDialog()
            val recentContactsTmp = mNIMRepository.getRecentContacts()
            val recentContacts = mutableListOf<RecentContact>()
            if (!recentContactsTmp.isNullOrEmpty()) {
                val accountIdsTmp = mNIMRepository.getFriendAccounts2()
                if (!accountIdsTmp.isNullOrEmpty()) {
                    for (accountId in accountIdsTmp) {
                        for (recentContact in recentContactsTmp) {
                            if (accountId == recentContact.contactId) {
                                recentContacts.add(recentContact)
                                // Stops after the first match, so each friend adds at most one
                                // contact even if contactIds repeat.
                                break
                            }
                        }
                    }
                }
            }
            dismissDialog()
            recentContactsLiveData.value = recentContacts
        }
    }

    fun getRecentContactList(anchor: RecentContact?) {
        launch {
            showDialog()
            // Pages older contacts before the anchor, at most 100 per call; pinned sessions come first.
            val recentContacts = mNIMRepository.queryRecentContacts(anchor, QueryDirectionEnum.QUERY_OLD, 100)
            // Sorting on a Boolean puts false before true, so stuck-top sessions, whose key is
            // false, move to the front. sortBy is stable, so each group keeps the order returned
            // by the query. A null result skips the sort and posts null.
            recentContacts?.sortBy { !mNIMRepository.mMsgService.isStickTopSession(it.contactId, it.sessionType) }
            if (!recentContacts.isNullOrEmpty()) {
                val accountIds = mutableListOf<String>()
                for (recentContact in recentContacts) {
                    accountIds.add(recentContact.contactId)
                }
                // Requests user info for these ids with an empty callback and does not wait for
                // it, so the list is posted before that info arrives.
                mNIMRepository.fetchUserInfo(accountIds, {})
            }
            dismissDialog()
            recentContactsLiveData.value = recentContacts
        }
    }

    fun getRecentContactList(anchor: RecentContact, initLimit: Int) {
        // Callback-based variant with no dialog. The LiveData is set with value inside the
        // callback, so the callback must run on the main thread.
        mNIMRepository.queryRecentContacts2(anchor, QueryDirectionEnum.QUERY_OLD, initLimit) { recentContacts ->
            if (!recentContacts.isNullOrEmpty()) {
                val accountIds = mutableListOf<String>()
                for (recentContact in recentContacts) {
                    accountIds.add(recentContact.contactId)
                }
                mNIMRepository.fetchUserInfo(accountIds, {})
            }
            recentContactsLiveData.value = recentContacts
        }
    }

    /** Drops the pages loaded so far, so the next load starts from the first page. */
    fun resetPaging() {
        recentContactsLiveData.value = null
    }

    /**
     * Reloads the rows above the conversation list: the users live now and the active users.
     */
    fun refresh() {
        getLiveStreamingList()
        getActiveList()
    }

    fun getLiveStreamingList() {
        launch {
            // The response is posted whether or not it succeeded, so observers must check it
            // themselves.
            val response = withIoContext {
                mVideoStreamRepository.getMessageOnlineList(4)
            }
            liveStreamingLiveData.value = response
        }
    }

    fun getActiveList() {
        launch {
            val response = withIoContext {
                mUserRepository.getActiveList()
            }
            // On failure nothing is posted and observers keep the previous list.
            if (response.isSuccess) {
                activeListLiveData.value = response.data
            }
        }
    }

    fun getCallRecord(offset: Int) {
        launch {
            val response = withIoContext {
                mCallRepository.getCallRecord(offset)
            }
            // Like the streaming list, both success and failure responses reach observers.
            callRecordLiveData.value = response
        }
    }

    fun getProductList() {
        launch {
            val response = withIoContext {
                mWalletRepository.getProductList()
            }
            if (response.isSuccess) {
                // Builds the recharge list from only the first coupon price entry, tagged with
                // type -9999, followed by all regular items. Example: coupons [c1, c2] and list
                // [p1, p2] give [c1 (type -9999), p1, p2].
                val set = mutableListOf<RechargeBean.RechargeItemBean>()
                response.data?.couponPriceList?.let {
                    if (it.isNotEmpty()) {
                        val first = it.first()
                        // Mutates the response object itself, so any other holder of that item
                        // sees the changed type.
                        first.type = -9999
                        set.add(first)
                    }
                }
                response.data?.list?.let {
                    if (it.isNotEmpty()) set.addAll(it)
                }
                // Also stored on the application singleton, so other screens read this same list.
                MyApplication.getInstance().rechargeItems = set
                rechargeListLiveData.value = set
            }
        }
    }

    fun getWallet() {
        launch {
            val response = withIoContext {
                mWalletRepository.getWallet()
            }
            if (response.isSuccess) {
                // Updates the cached user config in place only if the bus already holds one. No
                // new value is emitted, so its observers are not notified. A missing coupon count
                // becomes 0.
                LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data?.let {
                    it.rechargeCouponsCount = response.data?.rechargeCouponCount ?: 0
                }
                walletLiveData.value = response.data
            }
        }
    }

    fun clearStickTopSessions() {
        // Clears the message database first, then empties the list, removes every stuck-top
        // session one by one, and finally signals a conversation refresh.
        mNIMRepository.clearMessageDatabase(true)
        recentContactsLiveData.value = null
        mNIMRepository.getStickTopSessions()?.apply {
            for (recentContact in this) {
                mNIMRepository.removeStickTopSession2(recentContact.sessionId, recentContact.sessionType, null)
            }
        }
        // postValue works from any thread, so listeners refresh on their own thread.
        LiveDataBus.with("refresh_conversation").postValue(true)
    }
}
