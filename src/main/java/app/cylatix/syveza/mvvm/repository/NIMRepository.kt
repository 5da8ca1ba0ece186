/*
 * Wraps the NIM SDK's message, user, observer and friend services behind one shared instance that
 * getInstance creates on first call. Each service is fetched from NIMClient the first time it is
 * used and then reused. Asynchronous calls turn the SDK's success, failure and exception callbacks
 * into Kotlin lambdas. Methods ending in Block-style SDK queries return their result directly to
 * the caller.
 */
package app.cylatix.syveza.mvvm.repository

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

class NIMRepository private constructor() {
    
    companion object {
        /**
         * Stays null until the first getInstance call and then holds the one repository returned
         * to every caller.
         */
        private var instance: NIMRepository? = null
        
        fun getInstance(): NIMRepository{
            if (instance == null) { // 第一次检查，无锁，提高性能
                synchronized(NIMRepository::class.java) { // 只有在实例可能不存在时才加锁
                    if (instance == null) { // 第二次检查，有锁，确保线程安全
                        instance = NIMRepository()
                    }
                }
            }
            // The checks above assign instance before this point, so the non-null assertion does
            // not fail here.
            return instance!!
        } // 双重校验锁
    }

    // 使用 by lazy 实现懒加载，确保线程安全
    val mMsgService: MsgService by lazy { NIMClient.getService(MsgService::class.java) }
    /**
     * Each service property calls NIMClient.getService only on its first access, so no service is
     * requested until a method needs it.
     */
    val mUserService: UserService by lazy { NIMClient.getService(UserService::class.java) }
    val mMsgServiceObserve: MsgServiceObserve by lazy { NIMClient.getService(MsgServiceObserve::class.java) }
    val friendService: FriendService by lazy { NIMClient.getService(FriendService::class.java) }

    fun clearMessageDatabase(isCleanLog: Boolean) {
        mMsgService.clearMsgDatabase(isCleanLog)
    }

    /**
     * Both the failure code and the exception reach the caller as null, so a null list does not
     * say which kind of error occurred.
     */
    fun queryRecentContacts2(recentContact: RecentContact?, directionEnum: QueryDirectionEnum, limit: Int, callback: (List<RecentContact>?) -> Unit) {
        mMsgService.queryRecentContacts(recentContact, directionEnum, limit)
            .setCallback(object : RequestCallback<List<RecentContact>> {
                override fun onSuccess(recentContacts: List<RecentContact>?) {
                    callback(recentContacts)
                }
                override fun onFailed(code: Int) {
                    callback(null)
                }
                override fun onException(exception: Throwable) {
                    callback(null)
                }
            })
    }

    fun getUserInfo(account: String): NimUserInfo? {
        return mUserService.getUserInfo(account)
    }

    /**
     * Reads the count from the message service each time rather than caching it.
     */
    fun getTotalUnreadCount2(): Int {
        return mMsgService.totalUnreadCount
    }

    /**
     * recentContact and directionEnum set the anchor and the direction of the page, and limit caps
     * its size.
     */
    fun queryRecentContacts(recentContact: RecentContact?, directionEnum: QueryDirectionEnum, limit: Int): MutableList<RecentContact>? {
        // Unlike queryRecentContacts2, this waits for the SDK query and returns the list, or null,
        // on the calling thread.
        return mMsgService.queryRecentContactsBlock(recentContact, directionEnum, limit)
    }

    /**
     * onFail gets a code with a null exception, or a null code with the exception; the default
     * handler ignores both.
     */
    fun fetchUserInfo(
        accounts: List<String>,
        onSuccess: (List<NimUserInfo>?) -> Unit,
        onFail: (code: Int?, exception: Throwable?) -> Unit = { _, _ -> }
    ) {
        mUserService.fetchUserInfo(accounts)
            .setCallback(object : RequestCallback<List<NimUserInfo>> {
                override fun onSuccess(result: List<NimUserInfo>?) { onSuccess(result) }
                override fun onFailed(code: Int) { onFail(code, null) }
                override fun onException(exception: Throwable) { onFail(null, exception) }
            })
    }
    /**
     * Answers from friendService at call time.
     */
    fun isMyFriend2(account: String): Boolean = friendService.isMyFriend(account)

    fun queryMessageListByUuids(uuids: List<String>): MutableList<IMMessage>?{
        return mMsgService.queryMessageListByUuidBlock(uuids)
    }
    
    fun getRecentContacts(): MutableList<RecentContact>? {
        // Uses the overload with no anchor, direction or limit arguments.
        return mMsgService.queryRecentContactsBlock()
    }

    /**
     * Same flow as fetchUserInfo for one account wrapped in a list, but here the caller must
     * supply onFail.
     */
    fun fetchUserInfoByAccount(account: String,onSuccess: (List<NimUserInfo>?) -> Unit, onFail: (code: Int?, exception: Throwable?) -> Unit){
        mUserService.fetchUserInfo(listOf(account))
            .setCallback(object : RequestCallback<List<NimUserInfo>> {
                override fun onSuccess(result: List<NimUserInfo>?) { onSuccess(result) }
                override fun onFailed(code: Int) { onFail(code, null) }
                override fun onException(exception: Throwable) { onFail(null, exception) }
            })
    }
    /**
     * The same method subscribes the observer when register is true and unsubscribes it when
     * false.
     */
    fun observeRecentContacts(observer: Observer<MutableList<RecentContact>>,register: Boolean){
        mMsgServiceObserve.observeRecentContact(observer,register)
    }

    fun getFriendAccounts2(): MutableList<String> = friendService.friendAccounts

    fun removeStickTopSession2(sessionId: String, sessionType: SessionTypeEnum, callbackExtension: String?) {
        // callbackExtension is passed to the SDK unchanged, and nothing here reports when the
        // removal finishes.
        mMsgService.removeStickTopSession(
            sessionId, sessionType,callbackExtension
        )
    }

    fun getStickTopSessions(): MutableList<StickTopSessionInfo>? {
        // Returns the SDK's result directly to the caller, unchanged.
        return mMsgService.queryStickTopSessionBlock()
    }


}
