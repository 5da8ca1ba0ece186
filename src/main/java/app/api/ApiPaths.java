/*
 * Holds the server endpoint paths as public static strings, grouped by feature: login, user
 * profile, wallet and payment, posts, gifts, calls, invitations, greetings, matching and settings.
 * Most entries are relative paths with no leading slash. A few are full page addresses, either
 * joined to apiHost at class load or passed through ApiConfig.web. Entries containing %s or %d are
 * String.format templates that must be filled with ids before use. No field is final, so a value
 * assigned at runtime is seen by every later reader.
 */
package app.api;

import app.config.ApiConfig;

/**
 * 接口地址配置
 */
public class ApiPaths {
    /**
     * Read once when the class initializes, so a later change to ApiConfig's base URL does not
     * reach this field. Static initializers run in declaration order, so this is set before
     * agreementRechargeUrl, settingServiceUrl and ruleScoreUrl concatenate it. Those three keep
     * the host from that moment even if apiHost is reassigned afterwards.
     */
    public static String apiHost = ApiConfig.INSTANCE.getApiBaseUrl();

    public static String loginPhone = "login/phone"; // 手机号登录
    public static String loginSmsCode = "login/smsCode"; // 发送短信验证码
    /**
     * Holds the same path as userPasswordSmsCodeAlt, but the two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String userPasswordSmsCode = "user/password/smsCode"; // 发送短信验证码
    public static String loginPassword = "login/password"; // 密码登录
    public static String loginJverify = "login/jverify"; // 极光一键登录
    public static String loginGoogle = "login/google"; // Google 登录
    public static String loginFacebook = "login/facebook"; // Facebook 登录
    public static String loginDevice = "login/device"; // 游客登录
    // 检查手机号
    public static String loginCheckPhone = "login/checkPhone";

    public static String userFillInfo = "user/fillInfo"; // 注册
    public static String user = "user"; // 获取当前用户信息
    /**
     * One %s for the user id, which accepts any object: String.format(userDetailUserPage, 42)
     * yields user/detail?id=42&scene=userPage. The next two templates differ only in the scene
     * value.
     */
    public static String userDetailUserPage = "user/detail?id=%s&scene=userPage"; // 用户信息
    public static String userDetailIm = "user/detail?id=%s&scene=im"; // 用户信息
    public static String userDetailPostDetail = "user/detail?id=%s&scene=postDetail"; // 用户信息
    public static String userInfo = "user/info"; // 编辑用户信息
    public static String userLocation = "user/location"; // 修改用户地理位置
    public static String userPassword = "user/password"; // 修改用户密码
    public static String userConfig = "user/config"; // 修改用户配置
    /**
     * 用户上线、下线
     */
    public static String userInfoStatus = "user/info/status";

    // 埋点上报
    public static String eventReport = "event/report";

    public static String userBriefSearch = "user/briefSearch"; // 用户查询

    /**
     * Same path as userVerifyRealPersonAlt; user/verification/realPerson further down is a
     * different path.
     */
    public static String userVerifyRealPersonLegacy = "user/verify/realPerson"; // 提交用户真人验证
    public static String userVerifyRealPersonAlt = "user/verify/realPerson"; // 提交用户真人验证
    public static String userVerifyRealName = "user/verify/realName"; // 提交实名认证

    public static String dataTranslate = "data/translate"; // 翻译

    public static String wallet = "wallet"; // 我的钱包信息
    public static String walletLogWithdraw = "wallet/log/withdraw"; // 用户提款日志
    public static String walletWithdrawPriceList = "wallet/withdraw/priceList"; // 获取提款价格列表
    public static String walletProfit = "wallet/profit"; // 获取收益

    /**
     * The %s takes the target user id, so String.format(imWithUser, "7") gives im/with?toUserId=7.
     */
    public static String imWithUser = "im/with?toUserId=%s"; // 获取和某个用户的会话ID

    /**
     * %d accepts only integral arguments such as int or long. Passing a String makes String.format
     * throw IllegalFormatConversionException, so the payment id must be numeric.
     */
    public static String payStatus = "pay/status?paymentId=%d"; // 查询支付状态

    // VIP 价格列表
    public static String vipPriceList = "vip/priceList";
    // VIP购买
    public static String vipBuy = "vip/buy";
    // VIP支付列表
    public static String vipPaymentList = "vip/paymentList";

    public static String walletGoldPriceList = "wallet/gold/priceList"; // 金币价格列表

    public static String walletExchange = "wallet/exchange"; // 兑换

    /**
     * The withdrawal action itself, distinct from walletLogWithdraw, which lists past withdrawals.
     */
    public static String walletWithdraw = "wallet/withdraw"; // 提款

    public static String walletLogDiamond = "wallet/log/diamond";
    public static String walletLogGold = "wallet/log/gold";

    public static String walletRechargePriceList = "wallet/recharge/priceList";

    public static String walletRechargePaymentList = "wallet/recharge/paymentList";

    public static String walletGoldRecharge = "wallet/gold/recharge";

    // 获取提款账号
    public static String walletWithdrawAccount = "wallet/withdraw/account";
    // 提款账号短信验证码
    public static String walletWithdrawAccountSmsCode = "wallet/withdraw/account/smsCode";

    public static String fileUpload = "file/upload"; // 文件上传

    public static String post = "post"; // 获取帖子信息
    /**
     * Same endpoint as post with the id filled into %d: String.format(postById, 15L) yields
     * post?postId=15.
     */
    public static String postById = "post?postId=%d"; // 获取帖子信息

    // 拉黑用户列表
    public static String userBlockList = "user/block/list";
    // 拉黑用户
    public static String userBlockUser = "user/block?toUserId=%s";

    public static String giftList = "gift/list"; // 礼物列表

    public static String giftBackpack = "gift/backpack"; // 背包礼物列表
    public static String giftExtra = "gift/extra"; // 礼物附加信息
    public static String giftSend = "gift/send"; // 赠送礼物

    public static String giftUserReceiveStats = "gift/user/receiveStats"; // 用户收礼统计

    public static String postRecommendList = "post/recommendList"; // 帖子（推荐）
    public static String postFollowingList = "post/followingList"; // 帖子（关注）

    public static String userBeautyList = "user/beautyList"; // 女神列表
    public static String userRecommendList = "user/recommendList"; // 用户推荐列表
    public static String userNearbyList = "user/nearbyList"; // 附近的人（附近）
    public static String userNewbieList = "user/newbieList"; // 新人入驻
    public static String userMaleList = "user/maleList"; // 帅哥列表
    public static String postVideoList = "post/videoList"; // 视频列表
    public static String dataIndexBannerList = "data/index/bannerList"; // 首页Banner
    /**
     * userId goes through %d here and in postsByUser, but through %s in userPostImageList, so
     * argument types differ between these templates.
     */
    public static String postDetailByUser = "post/detail?userId=%d"; // 获取用户最新一条动态
    public static String postsByUser = "post/user?userId=%d"; // 获取用户动态列表

    public static String postReplyList = "post/replyList?postId=%d"; // 帖子回复列表

    /**
     * Shares post/reply with postReplyToReply; a top-level reply fills only the postId.
     */
    public static String postReply = "post/reply?postId=%d"; // 添加帖子回复
    public static String postLike = "post/like?postId=%d"; // 点赞帖子
    /**
     * Two %d placeholders are filled in order: String.format(postReplyToReply, 3, 9) gives
     * post/reply?postId=3&replyId=9.
     */
    public static String postReplyToReply = "post/reply?postId=%d&replyId=%d"; // 添加帖子回复的回复

    public static String userSocialList = "user/social/list"; // 获取会员社交列表信息
    public static String userFollowFansList = "user/follow/fansList"; // 获取粉丝列表
    public static String userFollowFriendList = "user/follow/friendList"; // 获取朋友列表
    public static String userFollowingList = "user/follow/followingList"; // 获取关注列表
    /**
     * %s accepts either a String or a number for userId.
     */
    public static String userPostImageList = "user/postImageList?userId=%s"; // 查询最新动图列表
    /**
     * userBlockUser and userIntimacyUser take toUserId through %s; this template needs an integral
     * id.
     */
    public static String userFollow = "user/follow?toUserId=%d"; // 关注用户操作

    public static String dataUserJobList = "data/user/jobList"; // 获取职业列表
    public static String dataGeoProvinceCityList = "data/geo/provinceCityList"; // 获取城市列表
    public static String settingFeedback = "setting/feedback"; // 添加意见反馈

    /**
     * Another %d toUserId template, so a String id would make String.format throw.
     */
    public static String userComplaint = "user/complaint?toUserId=%d"; // 添加用户举报

    public static String userAlbum = "user/album"; // 上传用户相册
    /**
     * Same user/album path as the upload entry, with a numeric imageId added to address one
     * picture.
     */
    public static String userAlbumImage = "user/album?imageId=%d"; // 编辑用户相册图片

    public static String userViewedLog = "user/viewedLog";
    public static String dataUserExpectingTagList = "data/user/expectingTagList";

    public static String dataUserTagList = "data/user/tagList";

    public static String notifUnreadCount = "notif/unreadCount";
    public static String notifMarkRead = "notif/markRead";
    public static String notifList = "notif/list";
    public static String notifPostLikeList = "notif/postLikeList";
    public static String settingNotif = "setting/notif";
    public static String imNotifData = "im/notifData";

    public static String userActiveList = "user/activeList"; // 距离最后一次活跃时间排序列表

    /**
     * Differs from userVerificationStatus further down, which uses the verification segment
     * instead of verify.
     */
    public static String userVerifyStatus = "user/verify/status"; // 审核状态

    // 发起通话请求
    public static String callDial = "call/dial";
    // 接听
    public static String callPickUp = "call/pickUp";
    // 通话挂断
    public static String callHangUp = "call/hangUp";
    public static String callRecordList = "call/record/list"; // 通话记录列表
    /**
     * The numeric call id fills %d; callRecordList above takes no argument.
     */
    public static String callById = "call?callId=%d"; // 获取通话记录详情

    // 邀请好友链接详情
    public static String userInviteLink = "user/invite/link";
    // 邀请好友列表
    public static String userInviteUserList = "user/invite/userList";
    // 佣金列表
    public static String userInviteCommissionList = "user/invite/commissionList";
    // 今日佣金列表
    public static String userInviteTodayCommissionList = "user/invite/todayCommissionList";
    // 统计信息
    public static String userInviteInfo = "user/invite/info";

    // 送礼物排行榜
    public static String rankingSendGiftList = "ranking/sendGiftList";

    /**
     * An absolute page address routed through ApiConfig.web, rather than prefixed with apiHost
     * like the recharge agreement, service and score rule pages.
     */
    public static String termsOfUseUrl = ApiConfig.web("https://app.example/terms_of_use.html"); // 使用条款
    /**
     * Built the same way as termsOfUseUrl.
     */
    public static String privacyPolicyUrl = ApiConfig.web("https://app.example/privacy_policy.html"); // 隐私政策

    // 充值协议
    public static String agreementRechargeUrl = apiHost + "agreement/recharge";
    // 客户服务
    public static String settingServiceUrl = apiHost + "setting/service";
    // 客服链接
    public static String settingServiceLink = "setting/serviceLink";

    // 获取系统配置信息
    public static String configSystem = "config/system";
    // 设备激活
    public static String deviceActivate = "device/activate";
    // 搭讪提示
    public static String dataIndexPromptList = "data/index/promptList";
    // 检查更新
    public static String settingUpdate = "setting/update";
    // 获取隐私收集数据总结列表
    public static String privacyCollectionSummaryList = "privacy/collection/summaryList";
    // 获取隐私收集数据详情列表
    public static String privacyCollectionDetailList = "privacy/collection/detailList";
    // 打招呼模板列表
    public static String greetingList = "greeting/list";
    // 自定义打招呼模板
    public static String greetingCreate = "greeting/create";
    // 获取给用户打招呼消息模板
    public static String greetingToUser = "greeting?toUserId=%d";
    // 给用户发送消息
    public static String greetingSendToUser = "greeting/toUser";
    // 批量打招呼
    public static String greetingSendBatch = "greeting/toBatch";

    // 新人头屏获取礼金
    public static String checkInNewUser = "checkIn/newUser";

    // 添加语音自我介绍
    public static String userAudioIntro = "user/audioIntro";

    // 亲密度排行榜
    public static String userIntimacyList = "user/intimacy/list";
    // 亲密度
    public static String userIntimacyUser = "user/intimacy?toUserId=%s";

    // 查询价签
    public static String userPrice = "user/price";
    /**
     * Same user/price path as userPrice, with the id passed through %s.
     */
    public static String userPriceById = "user/price?id=%s";

    // 女性任务链接
    public static String taskFemaleLink = "task/female/link";

    // 审核状态
    public static String userVerificationStatus = "user/verification/status";
    // 提交真人验证
    public static String userVerificationRealPerson = "user/verification/realPerson";

    // 魅力等级
    public static String userCharmLevel = "user/charmLevel";
    // 财富等级
    public static String userWealthLevel = "user/wealthLevel";
    // 积分规则详情
    public static String ruleScoreUrl = apiHost + "rule/score";

    // 发送注销短信验证码
    public static String userUnregisterSmsCode = "user/unregister/smsCode";
    // 注销
    public static String userUnregister = "user/unregister";
    // 随机昵称
    public static String userFillInfoRandomNickname = "user/fillInfo/randomNickname";
    public static String settingVisible = "setting/visible";

    // 获取视频自我介绍
    public static String userVideoIntroLatest = "user/videoIntro/latest";
    // 更新视频自我介绍
    public static String userVideoIntroUpdate = "user/videoIntro/update";

    // Google 购买
    public static String payGoogleBuy = "pay/google/buy";

    //获取登入方式
    public static String userLoginMethod = "user/loginMethod";
    // 发短信
    public static String userLoginMethodPhoneSmsCode = "user/loginMethod/phone/smsCode";
    // 发短信验证码
    public static String userPasswordSmsCodeAlt = "user/password/smsCode";
    //绑定手机号
    public static String userLoginMethodPhone = "user/loginMethod/phone";
    //绑定google
    public static String userLoginMethodGoogle = "user/loginMethod/google";
    //绑定facebook
    public static String userLoginMethodFacebook = "user/loginMethod/facebook";

    // 查询匹配价格
    public static String matchPrice = "match/price";
    // 开始匹配
    public static String matchStart = "match/start";
    // 停止匹配
    public static String matchStop = "match/stop";
    // 匹配通话事件
    public static String matchPickUp = "match/pickUp";
    // 匹配通话挂断事件
    public static String matchHangUp = "match/hangUp";

    //通话升级
    public static String callUpgrade = "call/upgrade";

    //免费通话接听
    public static String freeCallPickUp = "freeCall/pickUp";

    //免费拨打结束
    public static String freeCallHangUp = "freeCall/hangUp";

    //获取通话券信息
    public static String vipCallCoupon = "vip/callCoupon";

    // VIP订阅状态
    public static String vipSubscription = "vip/subscription";

    /**
     * A global switch that starts true; any assignment changes it for every reader in the process.
     */
    public static boolean enableFlag = true;
}
