/*
 * Wraps the user API calls in suspend functions that each run one service call through the
 * inherited request helper and return its response to the caller. The Retrofit service is built
 * lazily on first use and shared by every method. Two reads, the current user's profile and the
 * notification settings, also save the successful response as JSON in CacheUtils. The profile read
 * also publishes the user globally. All other methods pass their arguments through unchanged and
 * leave the response as is.
 */
package app.cylatix.syveza.mvvm.repository

import api.UserApi
import app.syveza.core.StartupConfig as AppConstants
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.entity.NewUserInfoEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.BlackListBean
import com.syveza.app.mvp.bean.MessageActiveBean
import com.syveza.app.mvp.bean.MessageSettingBean
import com.syveza.app.mvp.bean.MyLikeBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PersonalGiftBean
import com.syveza.app.mvp.bean.ViewedLogBean
import com.google.gson.Gson
import utils.CacheUtils

class UserRepository : RetrofitRepository() {


    /**
     * Built once, on the first call of any method, by the parent's createService, and reused after
     * that.
     */
    private val mUserService by lazy {
        createService(UserApi::class.java)
    }

    /**
     * The whole response, not just its data, is serialized, so a reader of the "user_info" cache
     * gets the same shape this method returns. A successful response is expected to carry data,
     * since it is dereferenced with !! before the user is set on MyApplication.
     */
    suspend fun getUser2(): DataResponse<MyUserBean.DataBean> {
        val response = request {
            mUserService.getUser()
        }
        // Failed responses are returned without touching the cache or the global user, so earlier
        // cached values stay in place.
        if (response.isSuccess) {
            CacheUtils.put("user_info", Gson().toJson(response))
            //存入全局
            MyApplication.getInstance().setCurrentUser(response.data!!.user);
        }

        return response
    }

    suspend fun getGiftList(userId: String): DataResponse<PersonalGiftBean.Data> {
        return request {
            mUserService.getGiftList(userId = userId)
        }
    }

    /**
     * Offset is forwarded as given for paging. The same holds for the fans, blacklist and visit
     * lists.
     */
    suspend fun getFollowList(offset: Int): DataResponse<MyLikeBean.DataBean> {
        return request {
            mUserService.getFollowList(offset = offset)
        }
    }

    suspend fun getFansList(offset: Int): DataResponse<MyLikeBean.DataBean> {
        return request {
            mUserService.getFansList(offset = offset)
        }
    }

    suspend fun getBlackList(offset: Int): DataResponse<BlackListBean.DataBean> {
        return request {
            mUserService.getBlackList(offset = offset)
        }
    }

    suspend fun getActiveList(): DataResponse<MessageActiveBean.DataBean> {
        return request {
            mUserService.getActiveList()
        }
    }

    suspend fun getVisitList(offset: Int): DataResponse<ViewedLogBean.DataBean> {
        return request {
            mUserService.getVisitList(offset = offset)
        }
    }

    /**
     * The target id is sent as the service's toUserId parameter. removeBlacklist does the same.
     */
    suspend fun addBlacklist(targetId: String): BaseResponse {
        return request {
            mUserService.addBlackList(toUserId = targetId)
        }
    }

    suspend fun removeBlacklist(targetId: String): BaseResponse {
        return request {
            mUserService.removeBlackList(toUserId = targetId)
        }
    }

    suspend fun rechargeFeedback(fileIds: String, content: String?): BaseResponse {
        return request {
            mUserService.rechargeFeedback(fileIds = fileIds, content = content)
        }
    }


    suspend fun getPostImageList(userId: String): DataResponse<AlbumBean.DataBean> {
        return request {
            mUserService.getPostImageList(userId = userId)
        }
    }

    suspend fun getUserInfo(userId: String): DataResponse<NewUserInfoEntity> {
        return request {
            mUserService.getUserInfo(userId = userId)
        }
    }

    /**
     * The cache key comes from the StartupConfig singleton at call time, and it is written only on
     * success.
     */
    suspend fun getNotificationSetting(): DataResponse<MessageSettingBean.DataBean> {
        val response = request {
            mUserService.getNotificationSetting()
        }
        if (response.isSuccess) {
            CacheUtils.put(AppConstants.getInstance().imMessageKey, Gson().toJson(response))
        }
        return response
    }


    /**
     * The raw string is turned into a request body by the parent's createFormBody before sending.
     * updateNotificationSetting does the same.
     */
    suspend fun updateUser(body: String): BaseResponse {
        return request {
            mUserService.updateUser(body = createFormBody(body))
        }
    }

    suspend fun deleteAccount(): BaseResponse {
        return request {
            mUserService.deleteAccount()
        }
    }

    suspend fun updateNotificationSetting(body: String): BaseResponse {
        return request {
            mUserService.updateNotificationSetting(body = createFormBody(body))
        }
    }

    /**
     * One request wraps either call. For example, isFollow = false with targetId "42" calls
     * unfollow("42").
     */
    suspend fun follow(isFollow: Boolean, targetId: String): BaseResponse {
        return request {
            if (isFollow) {
                mUserService.follow(toUserId = targetId)
            } else {
                mUserService.unfollow(toUserId = targetId)

            }
        }
    }

    suspend fun getIMUserInfo(userId: String): DataResponse<IMUserCardEntity> {
        return request {
            mUserService.getIMUserCard(userId = userId)
        }
    }

    /**
     * The caller's userId is passed to the service under the parameter name id.
     */
    suspend fun getUserDetail(userId: String): DataResponse<OtherUserBean.DataBean> {
        return request {
            mUserService.getUserDetail(id = userId)
        }
    }
}
