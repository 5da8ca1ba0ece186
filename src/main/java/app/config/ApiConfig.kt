/*
 * Holds the app's server addresses and a set of mutable session values in one process-wide object.
 * The backend.url system property is read once, when the object first initializes, and can swap in
 * its own http hosts, web-page host and push socket; otherwise the built-in addresses stand. Every
 * REST URL is built from one mutable base URL through three prefixes (api/v1, cloud/v1, vchat/v1),
 * and getter-backed URLs, nested objects included, are rebuilt on each read, so a setBaseUrl call
 * shows up on the next read. The page URLs and pushSocketUrl are fixed at initialization and do
 * not follow setBaseUrl. A few nested properties have no getter and keep the value from the moment
 * their object was first used.
 */
package app.config

object ApiConfig {
    /**
     * The servers that the setting `backend.url` (a system property) names, comma-separated: http ones for the
     * app's hosts, a ws one for the push socket. Empty without the setting, so that the code's own hosts stand.
     */
    private val setting = System.getProperty("backend.url")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        ?: emptyList()

    /** The host the app starts on, before any endpoint switch; the setting's first http server replaces it. */
    val defaultEndpoint = setting.firstOrNull { it.startsWith("http") } ?: "https://api.chatapp.example/"

    /** The app's host lists as the code gives them, or the setting's http servers where that setting is made. */
    @JvmStatic
    fun hosts(own: ArrayList<String>): ArrayList<String> =
        ArrayList(setting.filter { it.startsWith("http") }).takeIf { it.isNotEmpty() } ?: own

    /** One of the app's own web pages; under the setting, the same path on the setting's first http server. */
    @JvmStatic
    fun web(own: String): String =
        setting.firstOrNull { it.startsWith("http") }?.let { it + java.net.URI(own).path.removePrefix("/") } ?: own

    /** The push socket's address; the setting's ws server replaces it. */
    val pushSocketUrl = setting.firstOrNull { it.startsWith("ws") } ?: "wss://ws.example/ws"

    /**
     * Copies defaultEndpoint at initialization, so it must stay declared after it. It is the
     * built-in host without the setting, or the setting's first http server with it. Only
     * setBaseUrl changes it afterwards.
     */
    private var baseUrl = defaultEndpoint
    /**
     * Like the other empty-string vars below, a plain holder: nothing in this object reads, checks
     * or derives a URL from it, so it holds whatever a caller last assigned.
     */
    var authToken = ""
    
    var appVersion = ""
    
    var userAgent = ""
    
    /** Wealth list page */
    val wealthListUrl = web("https://webapp.chatapp.example/pages/wealthList/index")
    
    /** Host tasks page */
    val hostTasksUrl = web("https://webapp.chatapp.example/pages/hostTasks/index")
    
    /** Wealth level page */
    val wealthLevelUrl = web("https://webapp.chatapp.example/pages/wealthLevel/index")
    
    var vchatToken = ""
    
    var jwtToken = ""
    
    var countryCode = ""
    
    var giftToken = ""
    
    var sessionToken = ""
    
    var channelId = ""
    
    var appConfig = ""
    
    var translateToken = ""
    
    var locationToken = ""
    
    var deviceToken = ""
    
    /**
     * Unlike the other vars it has a full address as its default, and it is built from neither
     * baseUrl nor the backend.url setting, so neither one redirects it.
     */
    var ipLocationUrl = "https://ipapi.co/json/"
    
    var uploadToken = ""
    
    var feedbackToken = ""
    
    /**
     * A stored value kept apart from the derived maleGiftListUrl below; setBaseUrl does not touch
     * it.
     */
    var maleGiftUrl = ""
    
    var langCode = ""
    
    fun setBaseUrl(newBaseUrl: String) { baseUrl = newBaseUrl }
    
    /**
     * Re-reads baseUrl on every access, so it always reflects the latest setBaseUrl.
     */
    val currentBaseUrl: String get() = baseUrl
    
    val apiBaseUrl: String get() = "${baseUrl}api/v1/"
    
    /**
     * The cloud and vchat prefixes sit on the same baseUrl as the api one, so one setBaseUrl call
     * moves all three families at once.
     */
    val cloudBaseUrl: String get() = "${baseUrl}cloud/v1/"
    
    val vchatBaseUrl: String get() = "${baseUrl}vchat/v1/"
    
    val imConfigUrl: String get() = "${apiBaseUrl}im/config"
    
    val userLocationUrl: String get() = "${apiBaseUrl}user/location"
    
    val giftSendUrl: String get() = "${apiBaseUrl}gift/send"
    
    val translateUrl: String get() = "${apiBaseUrl}data/translate"
    
    val deviceActivatedUrl: String get() = "${apiBaseUrl}device_activated"
    
    val systemConfigUrl: String get() = "${apiBaseUrl}config/system"
    
    /**
     * Uses the vchat prefix, giving "…/vchat/v1/facade/user/heartbeat/ping" rather than an api/v1
     * path.
     */
    val heartbeatUrl: String get() = "${vchatBaseUrl}facade/user/heartbeat/ping"
    
    val paymentFeedbackUrl: String get() = "${apiBaseUrl}payment/feedback/show"
    
    /**
     * Under the cloud prefix, unlike giftListUrl and giftSendUrl, which use api.
     */
    val maleGiftListUrl: String get() = "${cloudBaseUrl}user/gift/male/list"
    
    val metricsPushUrl: String get() = "${cloudBaseUrl}analysis/event/metrics/push"
    
    val callFeedbackUrl: String get() = "${apiBaseUrl}call/feedback"
    
    val fileUploadUrl: String get() = "${apiBaseUrl}file/upload"
    
    val jwtGamesUrl: String get() = "${apiBaseUrl}user/token/jwt/games"
    
    val giftListUrl: String get() = "${apiBaseUrl}gift/list"
    
    // In the endpoint objects below, getters always build on the current base URL;
    // the stored values are only set once, when the object is first used.
    object PostEndpoints {
        /**
         * Assigning to this or to any property with its own get() stores into a backing field that
         * the getter never reads. Readers keep getting the URL rebuilt from apiBaseUrl, whatever
         * was assigned.
         */
        var postUrl = "${apiBaseUrl}post"
            get() = "${apiBaseUrl}post"
        var postLikeUrl = "${apiBaseUrl}post/like"
            get() = "${apiBaseUrl}post/like"
        var userPostUrl = "${apiBaseUrl}post/user"
            get() = "${apiBaseUrl}post/user"
    }
    
    /**
     * Every entry rebuilds on read except payStatusUrl.
     */
    object VipEndpoints {
        var vipConfigUrl = "${apiBaseUrl}vip/config"
            get() = "${apiBaseUrl}vip/config"
        var priceListV2Url = "${apiBaseUrl}vip/priceListV2"
            get() = "${apiBaseUrl}vip/priceListV2"
        var buyVipUrl = "${apiBaseUrl}payment/buyVip"
            get() = "${apiBaseUrl}payment/buyVip"
        var vipMultiPriceListUrl = "${apiBaseUrl}vipMulti/priceList"
            get() = "${apiBaseUrl}vipMulti/priceList"
        var vipMultiSubmitUrl = "${apiBaseUrl}vipMulti/submit"
            get() = "${apiBaseUrl}vipMulti/submit"
        /**
         * Has no getter, so it keeps the text built when VipEndpoints is first touched. A
         * setBaseUrl call after that is not reflected here, and an assignment replaces the value
         * outright. The {paymentId} part stays literal text in the string; nothing in this object
         * fills it in.
         */
        var payStatusUrl = "${apiBaseUrl}pay/status?paymentId={paymentId}"
        var googleBuyVipOrderUrl = "${apiBaseUrl}payment/google/buyVip/createOrder"
            get() = "${apiBaseUrl}payment/google/buyVip/createOrder"
        var vipMultiGoogleSubmitUrl = "${apiBaseUrl}vipMulti/google/submit"
            get() = "${apiBaseUrl}vipMulti/google/submit"
        var vipMultiListMoreUrl = "${apiBaseUrl}payment/channel/vipMulti/listMore"
            get() = "${apiBaseUrl}payment/channel/vipMulti/listMore"
    }
    
    /**
     * All entries use the api prefix and rebuild on read, except payMetricsPushUrl, which uses the
     * cloud prefix and has no getter.
     */
    object RechargeEndpoints {
        var priceListV3Url = "${apiBaseUrl}rechargeV2/priceListV3"
            get() = "${apiBaseUrl}rechargeV2/priceListV3"
        var submitV3Url = "${apiBaseUrl}rechargeV2/submitV3"
            get() = "${apiBaseUrl}rechargeV2/submitV3"
        var googleSubmitV3Url = "${apiBaseUrl}rechargeV2/google/submitV3"
            get() = "${apiBaseUrl}rechargeV2/google/submitV3"
        var payGoogleBuyUrl = "${apiBaseUrl}pay/google/buy"
            get() = "${apiBaseUrl}pay/google/buy"
        var walletUrl = "${apiBaseUrl}wallet"
            get() = "${apiBaseUrl}wallet"
        var walletLogGoldUrl = "${apiBaseUrl}wallet/log/gold"
            get() = "${apiBaseUrl}wallet/log/gold"
        /**
         * Same path as VipEndpoints.payStatusUrl but without the {paymentId} query text, and
         * rebuilt on every read instead of fixed at first use.
         */
        var payStatusUrl = "${apiBaseUrl}pay/status"
            get() = "${apiBaseUrl}pay/status"
        var channelListMoreUrl = "${apiBaseUrl}payment/channel/listMore"
            get() = "${apiBaseUrl}payment/channel/listMore"
        var couponsPriceListUrl = "${apiBaseUrl}recharge/coupons/priceList"
            get() = "${apiBaseUrl}recharge/coupons/priceList"
        var couponsSubmitUrl = "${apiBaseUrl}recharge/coupons/submit"
            get() = "${apiBaseUrl}recharge/coupons/submit"
        var couponsGoogleSubmitUrl = "${apiBaseUrl}recharge/coupons/google/submit"
            get() = "${apiBaseUrl}recharge/coupons/google/submit"
        var payMetricsPushUrl = "${cloudBaseUrl}analysis/pay/metrics/push"
    }
    
    object RechargeSignEndpoints {
        var signInfoUrl = "${apiBaseUrl}large/recharge/sign/info"
            get() = "${apiBaseUrl}large/recharge/sign/info"
        /**
         * Has no getter and no base prefix, so it stays empty until a caller assigns it, and no
         * later setBaseUrl alters what was assigned.
         */
        var pendingSignUrl = ""
    }
    
    object UserEndpoints {
        /**
         * Every entry here starts with an empty backing value that its getter never returns. Reads
         * always give the URL built from apiBaseUrl or vchatBaseUrl, even before any assignment.
         */
        var postImageListUrl: String = ""
            get() = "${apiBaseUrl}user/postImageList"
        /**
         * Already carries a query string, so any further parameter has to be joined with '&'
         * rather than '?'.
         */
        var userDetailUrl: String = ""
            get() = "${apiBaseUrl}user/detailV2?scene=userPage"
        var activeListUrl: String = ""
            get() = "${apiBaseUrl}user/activeList"
        var followFansListUrl: String = ""
            get() = "${apiBaseUrl}user/follow/fansList"
        var receiveStatsUrl: String = ""
            get() = "${apiBaseUrl}gift/user/receiveStats"
        var blockListUrl: String = ""
            get() = "${apiBaseUrl}user/block/list"
        var followingListUrl: String = ""
            get() = "${apiBaseUrl}user/follow/followingList"
        var viewedLogUrl: String = ""
            get() = "${apiBaseUrl}user/viewedLog"
        var settingNotifUrl: String = ""
            get() = "${apiBaseUrl}setting/notif"
        var rechargeFeedbackSubmitUrl: String = ""
            get() = "${apiBaseUrl}user/recharge/feedback/submit"
        var configUrl: String = ""
            get() = "${apiBaseUrl}user/config"
        var unregisterUrl: String = ""
            get() = "${apiBaseUrl}user/unregister"
        var blockUrl: String = ""
            get() = "${apiBaseUrl}user/block"
        var followUrl: String = ""
            get() = "${apiBaseUrl}user/follow"
        var userUrl: String = ""
            get() = "${apiBaseUrl}user"
        /**
         * This entry and maxCardUrl use the vchat prefix; the rest of UserEndpoints use api.
         */
        var imCardUrl: String = ""
            get() = "${vchatBaseUrl}facade/userCard/getImCard"
        var maxCardUrl: String = ""
            get() = "${vchatBaseUrl}facade/userCard/getMaxCard"
        /**
         * Returns the same text as userUrl: apiBaseUrl followed by "user".
         */
        var userRootUrl: String = ""
            get() = "${apiBaseUrl}user"
    }
    
    /**
     * Mixes user/ and anchor/ paths under the api prefix, all rebuilt on read.
     */
    object UserListEndpoints {
        var listTabsUrl = "${apiBaseUrl}user/listTabs"
            get() = "${apiBaseUrl}user/listTabs"
        var videoStreamListUrl = "${apiBaseUrl}user/videoStream/listV2"
            get() = "${apiBaseUrl}user/videoStream/listV2"
        var nearbyListUrl = "${apiBaseUrl}anchor/nearbyList"
            get() = "${apiBaseUrl}anchor/nearbyList"
        var recommendListUrl = "${apiBaseUrl}anchor/recommendListV3"
            get() = "${apiBaseUrl}anchor/recommendListV3"
        var clickHiUrl = "${apiBaseUrl}anchor/clickHi"
            get() = "${apiBaseUrl}anchor/clickHi"
    }
    
    object LiveEndpoints {
        var listPageUrl = "${apiBaseUrl}live/listPage"
            get() = "${apiBaseUrl}live/listPage"
        var watchUrl = "${apiBaseUrl}live/watchV2"
            get() = "${apiBaseUrl}live/watchV2"
        var exitWatchUrl = "${apiBaseUrl}live/exitWatch"
            get() = "${apiBaseUrl}live/exitWatch"
        var listUrl = "${apiBaseUrl}live/list"
            get() = "${apiBaseUrl}live/list"
        var refreshUserSigUrl = "${apiBaseUrl}tim/refreshUserSig"
            get() = "${apiBaseUrl}tim/refreshUserSig"
        /**
         * The only cloud-prefixed entry in LiveEndpoints; the others use api.
         */
        var sendGiftOfLiveUrl = "${cloudBaseUrl}user/gift/male/sendOfLive"
            get() = "${cloudBaseUrl}user/gift/male/sendOfLive"
        var checkPreImUrl = "${apiBaseUrl}live/checkPreIm"
            get() = "${apiBaseUrl}live/checkPreIm"
    }
    
    object FreeCallEndpoints {
        var pickUpUrl = "${apiBaseUrl}freeCall/pickUp"
            get() = "${apiBaseUrl}freeCall/pickUp"
        var hangUpUrl = "${apiBaseUrl}freeCall/hangUp"
            get() = "${apiBaseUrl}freeCall/hangUp"
    }
    
    object CallEndpoints {
        /**
         * The empty initial value is never returned; reads give apiBaseUrl followed by
         * "call/dial".
         */
        var dialUrl: String = ""
            get() = "${apiBaseUrl}call/dial"
        var hangUpUrl = "${apiBaseUrl}call/hangUp"
            get() = "${apiBaseUrl}call/hangUp"
        var recordListUrl = "${apiBaseUrl}call/record/list"
            get() = "${apiBaseUrl}call/record/list"
        var reportContactUrl = "${apiBaseUrl}call/feedback/reportContact"
            get() = "${apiBaseUrl}call/feedback/reportContact"
        /**
         * The eve and rtc entries use the cloud prefix, while dial, hangUp, record and
         * reportContact use api.
         */
        var eveRequestUrl = "${cloudBaseUrl}call/eve/request"
            get() = "${cloudBaseUrl}call/eve/request"
        var eveCancelUrl = "${cloudBaseUrl}call/eve/cancel"
            get() = "${cloudBaseUrl}call/eve/cancel"
        var eveRejectUrl = "${cloudBaseUrl}call/eve/reject"
            get() = "${cloudBaseUrl}call/eve/reject"
        var eveAcceptUrl = "${cloudBaseUrl}call/eve/accept"
            get() = "${cloudBaseUrl}call/eve/accept"
        var eveEndUrl = "${cloudBaseUrl}call/eve/end"
            get() = "${cloudBaseUrl}call/eve/end"
        var rtcEventReceiveListUrl = "${cloudBaseUrl}call/rtc/event/receive/list"
            get() = "${cloudBaseUrl}call/rtc/event/receive/list"
    }
    
    /**
     * All entries are vchat-prefixed. This walletUrl is a different address from
     * RechargeEndpoints.walletUrl, which is apiBaseUrl followed by "wallet".
     */
    object WalletEndpoints {
        var walletUrl = "${vchatBaseUrl}user/wallet/get"
            get() = "${vchatBaseUrl}user/wallet/get"
        var diamondRecordPageUrl = "${vchatBaseUrl}user/diamond/record/page"
            get() = "${vchatBaseUrl}user/diamond/record/page"
        var coinRecordPageUrl = "${vchatBaseUrl}user/coin/record/page"
            get() = "${vchatBaseUrl}user/coin/record/page"
        var diamondExchangeRecordPageUrl = "${vchatBaseUrl}user/diamond/exchange/record/page"
            get() = "${vchatBaseUrl}user/diamond/exchange/record/page"
        var diamondWithdrawalRecordPageUrl = "${vchatBaseUrl}user/diamond/withdrawal/record/page"
            get() = "${vchatBaseUrl}user/diamond/withdrawal/record/page"
        var diamondExchangeConfigUrl = "${vchatBaseUrl}user/diamond/exchange/config"
            get() = "${vchatBaseUrl}user/diamond/exchange/config"
        var diamondWithdrawalConfigUrl = "${vchatBaseUrl}user/diamond/withdrawal/config"
            get() = "${vchatBaseUrl}user/diamond/withdrawal/config"
        var diamondWithdrawalSubmitUrl = "${vchatBaseUrl}user/diamond/withdrawal/submit"
            get() = "${vchatBaseUrl}user/diamond/withdrawal/submit"
        var diamondExchangeSubmitUrl = "${vchatBaseUrl}user/diamond/exchange/submit"
            get() = "${vchatBaseUrl}user/diamond/exchange/submit"
    }
    
    object CheckInEndpoints {
        var checkInUrl = "${apiBaseUrl}payUser/checkIn"
            get() = "${apiBaseUrl}payUser/checkIn"
        var dailyRewardsUrl = "${apiBaseUrl}payUser/checkIn/dailyRewards"
            get() = "${apiBaseUrl}payUser/checkIn/dailyRewards"
        var vipCheckInUrl = "${apiBaseUrl}checkIn/vip"
            get() = "${apiBaseUrl}checkIn/vip"
    }
    
    object MatchEndpoints {
        /**
         * Uses the match2 path family, while MatchEndpoints.beforePaymentStartUrl uses match/ and
         * randomFetchUrl uses anchor/.
         */
        var matchStartUrl = "${apiBaseUrl}match2/start"
            get() = "${apiBaseUrl}match2/start"
        var matchStopUrl = "${apiBaseUrl}match2/stop"
            get() = "${apiBaseUrl}match2/stop"
        var matchPriceUrl = "${apiBaseUrl}match2/price"
            get() = "${apiBaseUrl}match2/price"
        var randomFetchUrl = "${apiBaseUrl}anchor/random/fetch"
            get() = "${apiBaseUrl}anchor/random/fetch"
        /**
         * The empty initial value is never returned; reads give the match/beforePayment/start URL.
         */
        var beforePaymentStartUrl: String = ""
            get() = "${apiBaseUrl}match/beforePayment/start"
    }
    
    object ImEndpoints {
        var notifDataUrl = "${apiBaseUrl}im/notifData"
            get() = "${apiBaseUrl}im/notifData"
    }
    
    /**
     * Every entry uses the vchat prefix and rebuilds on read. Besides room operations, it also
     * holds the family, trader, upload-token and verification paths found under user/.
     */
    object RoomEndpoints {
        var createRoomUrl = "${vchatBaseUrl}room/opt/create"
            get() = "${vchatBaseUrl}room/opt/create"
        var updateRoomUrl = "${vchatBaseUrl}room/opt/update"
            get() = "${vchatBaseUrl}room/opt/update"
        var backgroundPageUrl = "${vchatBaseUrl}room/opt/backgroundPage"
            get() = "${vchatBaseUrl}room/opt/backgroundPage"
        var ownerUrl = "${vchatBaseUrl}room/opt/owner"
            get() = "${vchatBaseUrl}room/opt/owner"
        var ownerRoomUrl = "${vchatBaseUrl}room/opt/getOwnerRoom"
            get() = "${vchatBaseUrl}room/opt/getOwnerRoom"
        var refreshRtmTokenUrl = "${vchatBaseUrl}room/opt/token/rtm/refresh"
            get() = "${vchatBaseUrl}room/opt/token/rtm/refresh"
        var refreshRtcTokenUrl = "${vchatBaseUrl}room/opt/token/rtc/refresh"
            get() = "${vchatBaseUrl}room/opt/token/rtc/refresh"
        var enterRoomUrl = "${vchatBaseUrl}room/user/enter"
            get() = "${vchatBaseUrl}room/user/enter"
        var leaveRoomUrl = "${vchatBaseUrl}room/user/leave"
            get() = "${vchatBaseUrl}room/user/leave"
        var banUserUrl = "${vchatBaseUrl}room/user/status/ban"
            get() = "${vchatBaseUrl}room/user/status/ban"
        var unbanUserUrl = "${vchatBaseUrl}room/user/status/unBan"
            get() = "${vchatBaseUrl}room/user/status/unBan"
        var addManagerUrl = "${vchatBaseUrl}room/manager/add"
            get() = "${vchatBaseUrl}room/manager/add"
        var removeManagerUrl = "${vchatBaseUrl}room/manager/del"
            get() = "${vchatBaseUrl}room/manager/del"
        var blacklistPageUrl = "${vchatBaseUrl}room/black/page"
            get() = "${vchatBaseUrl}room/black/page"
        var addBlacklistUrl = "${vchatBaseUrl}room/black/add"
            get() = "${vchatBaseUrl}room/black/add"
        var removeBlacklistUrl = "${vchatBaseUrl}room/black/del"
            get() = "${vchatBaseUrl}room/black/del"
        var rankTopUrl = "${vchatBaseUrl}item/rank/top"
            get() = "${vchatBaseUrl}item/rank/top"
        var searchUsersUrl = "${vchatBaseUrl}user/list/search"
            get() = "${vchatBaseUrl}user/list/search"
        var searchRoomsUrl = "${vchatBaseUrl}room/list/search"
            get() = "${vchatBaseUrl}room/list/search"
        var userAchieveGiftPageUrl = "${vchatBaseUrl}item/userAchieve/giftPage"
            get() = "${vchatBaseUrl}item/userAchieve/giftPage"
        var addKickUrl = "${vchatBaseUrl}room/kick/add"
            get() = "${vchatBaseUrl}room/kick/add"
        /**
         * The empty initial value is never returned; reads give vchatBaseUrl followed by
         * "room/kick/del".
         */
        var removeKickUrl: String = ""
            get() = "${vchatBaseUrl}room/kick/del"
        var kickPageUrl = "${vchatBaseUrl}room/kick/page"
            get() = "${vchatBaseUrl}room/kick/page"
        var pkOptionsUrl = "${vchatBaseUrl}room/pk/options"
            get() = "${vchatBaseUrl}room/pk/options"
        var pkStartUrl = "${vchatBaseUrl}room/pk/start"
            get() = "${vchatBaseUrl}room/pk/start"
        var pkStopUrl = "${vchatBaseUrl}room/pk/stop"
            get() = "${vchatBaseUrl}room/pk/stop"
        var mdCardUrl = "${vchatBaseUrl}facade/userCard/getMdCard"
            get() = "${vchatBaseUrl}facade/userCard/getMdCard"
        var homeGetUrl = "${vchatBaseUrl}room/home/get"
            get() = "${vchatBaseUrl}room/home/get"
        var homePageUrl = "${vchatBaseUrl}room/home/page"
            get() = "${vchatBaseUrl}room/home/page"
        var followPageUrl = "${vchatBaseUrl}room/follow/page"
            get() = "${vchatBaseUrl}room/follow/page"
        var joinedPageUrl = "${vchatBaseUrl}room/joined/page"
            get() = "${vchatBaseUrl}room/joined/page"
        var homeHistoryUrl = "${vchatBaseUrl}room/home/history"
            get() = "${vchatBaseUrl}room/home/history"
        var uploadUrlsUrl = "${vchatBaseUrl}facade/file/uploadUrls"
            get() = "${vchatBaseUrl}facade/file/uploadUrls"
        var micEnterUrl = "${vchatBaseUrl}room/mic/enter"
            get() = "${vchatBaseUrl}room/mic/enter"
        var micLeaveUrl = "${vchatBaseUrl}room/mic/leave"
            get() = "${vchatBaseUrl}room/mic/leave"
        var micTakeDownUrl = "${vchatBaseUrl}room/mic/takeDown"
            get() = "${vchatBaseUrl}room/mic/takeDown"
        var micLockUrl = "${vchatBaseUrl}room/mic/lock"
            get() = "${vchatBaseUrl}room/mic/lock"
        var micUnlockUrl = "${vchatBaseUrl}room/mic/unlock"
            get() = "${vchatBaseUrl}room/mic/unlock"
        var micTakeUpMessageUrl = "${vchatBaseUrl}room/mic/takeUpMessage"
            get() = "${vchatBaseUrl}room/mic/takeUpMessage"
        var micTakeUpUrl = "${vchatBaseUrl}room/mic/takeUp"
            get() = "${vchatBaseUrl}room/mic/takeUp"
        var giftPageUrl = "${vchatBaseUrl}item/gift/page"
            get() = "${vchatBaseUrl}item/gift/page"
        var sendGiftUrl = "${vchatBaseUrl}room/gift/send"
            get() = "${vchatBaseUrl}room/gift/send"
        var addFollowUrl = "${vchatBaseUrl}room/follow/add"
            get() = "${vchatBaseUrl}room/follow/add"
        var removeFollowUrl = "${vchatBaseUrl}room/follow/del"
            get() = "${vchatBaseUrl}room/follow/del"
        var userOverviewUrl = "${vchatBaseUrl}room/user/overview"
            get() = "${vchatBaseUrl}room/user/overview"
        var roomUserListUrl = "${vchatBaseUrl}room/user/list"
            get() = "${vchatBaseUrl}room/user/list"
        var invitationCodeCheckUrl = "${vchatBaseUrl}user/anchor/verification/invitationCode/check"
            get() = "${vchatBaseUrl}user/anchor/verification/invitationCode/check"
        var userRoleUrl = "${vchatBaseUrl}user/role/get"
            get() = "${vchatBaseUrl}user/role/get"
        var maleVerificationSubmitUrl = "${vchatBaseUrl}user/anchor/verification/male/submit"
            get() = "${vchatBaseUrl}user/anchor/verification/male/submit"
        var uploadTokenUrl = "${vchatBaseUrl}user/upload/file/token"
            get() = "${vchatBaseUrl}user/upload/file/token"
        var traderListUrl = "${vchatBaseUrl}user/currency/trader/list"
            get() = "${vchatBaseUrl}user/currency/trader/list"
        var traderTransferUrl = "${vchatBaseUrl}user/currency/trader/transfer"
            get() = "${vchatBaseUrl}user/currency/trader/transfer"
        var familyPageUrl = "${vchatBaseUrl}user/family/page"
            get() = "${vchatBaseUrl}user/family/page"
        var familyListJoinUrl = "${vchatBaseUrl}user/family/listJoin"
            get() = "${vchatBaseUrl}user/family/listJoin"
        var familyMemberPageUrl = "${vchatBaseUrl}user/family/member/page"
            get() = "${vchatBaseUrl}user/family/member/page"
        var familyMemberApplyPageUrl = "${vchatBaseUrl}user/family/member/apply/page"
            get() = "${vchatBaseUrl}user/family/member/apply/page"
        var familyMemberApplySubmitUrl = "${vchatBaseUrl}user/family/member/apply/submit"
            get() = "${vchatBaseUrl}user/family/member/apply/submit"
        var maxFamilyUrl = "${vchatBaseUrl}user/family/getMaxFamily"
            get() = "${vchatBaseUrl}user/family/getMaxFamily"
        var createFamilyUrl = "${vchatBaseUrl}user/family/create"
            get() = "${vchatBaseUrl}user/family/create"
        var modifyFamilyUrl = "${vchatBaseUrl}user/family/modify"
            get() = "${vchatBaseUrl}user/family/modify"
        var familyConfigUrl = "${vchatBaseUrl}user/family/config"
            get() = "${vchatBaseUrl}user/family/config"
        var dissolveFamilyUrl = "${vchatBaseUrl}user/family/dissolution"
            get() = "${vchatBaseUrl}user/family/dissolution"
        var leaveFamilyUrl = "${vchatBaseUrl}user/family/member/leave"
            get() = "${vchatBaseUrl}user/family/member/leave"
        var reviewFamilyApplyUrl = "${vchatBaseUrl}user/family/member/apply/review"
            get() = "${vchatBaseUrl}user/family/member/apply/review"
    }
    
    object RoomMemberEndpoints {
        var memberPageUrl = "${vchatBaseUrl}room/member/page"
            get() = "${vchatBaseUrl}room/member/page"
        var removeMemberUrl = "${vchatBaseUrl}room/member/del"
            get() = "${vchatBaseUrl}room/member/del"
        var addMemberRequestUrl = "${vchatBaseUrl}room/member/request/add"
            get() = "${vchatBaseUrl}room/member/request/add"
        /**
         * Returns the same text as removeMemberUrl: vchatBaseUrl followed by "room/member/del".
         */
        var deleteMemberUrl = "${vchatBaseUrl}room/member/del"
            get() = "${vchatBaseUrl}room/member/del"
        var memberRequestPageUrl = "${vchatBaseUrl}room/member/request/page"
            get() = "${vchatBaseUrl}room/member/request/page"
        var agreeMemberRequestUrl = "${vchatBaseUrl}room/member/request/agree"
            get() = "${vchatBaseUrl}room/member/request/agree"
        var rejectMemberRequestUrl = "${vchatBaseUrl}room/member/request/reject"
            get() = "${vchatBaseUrl}room/member/request/reject"
        var inviteMemberRequestUrl = "${vchatBaseUrl}room/member/request/invite"
            get() = "${vchatBaseUrl}room/member/request/invite"
        var acceptMemberRequestUrl = "${vchatBaseUrl}room/member/request/accept"
            get() = "${vchatBaseUrl}room/member/request/accept"
    }
    
    object LoginEndpoints {
        /**
         * The only LoginEndpoints entry derived on read. loginUrl and loginRetryUrl have no
         * getter, stay empty until assigned, and are never updated by setBaseUrl.
         */
        var deviceLoginUrl: String = ""
            get() = "${apiBaseUrl}login/device"
        var loginUrl = ""
        var loginRetryUrl = ""
    }
    
    object PaidAlbumEndpoints {
        var listAnchorAlbumUrl = "${cloudBaseUrl}user/paid/album/listAnchorAlbum"
            get() = "${cloudBaseUrl}user/paid/album/listAnchorAlbum"
        var unlockAlbumUrl = "${cloudBaseUrl}user/paid/album/unlock"
            get() = "${cloudBaseUrl}user/paid/album/unlock"
        var albumConfigUrl = "${cloudBaseUrl}user/paid/album/config"
            get() = "${cloudBaseUrl}user/paid/album/config"
    }
}
