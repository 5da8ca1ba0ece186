/*
 * Loads home-screen data (recommended, followed, nearby, video stream and area lists) and sends
 * say-hi requests. Each loader runs its repository call inside withIoContext and then sets the
 * result on its own LiveData, so the UI reads data only from LiveData. The two repositories are
 * created once and shared by every call. Say-hi results and the selected position sit in private
 * LiveData that screens reach through the observe methods.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.entity.CustomMessageType
import app.cylatix.syveza.entity.HomeNearbyEntity
import app.cylatix.syveza.entity.VideoStreamList
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.HomeRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.MyLikeBean
import com.syveza.app.mvp.bean.RecommendBean
import com.example.common.base.mvvm.StateViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class HomeVM : StateViewModel() {
    /**
     * Starts false and only markGuideShown changes it, to true; nothing here resets it, so it
     * lasts as long as this ViewModel instance.
     */
    var guideShown = false

    fun markGuideShown() {
        guideShown = true
    }

    /**
     * Lazy, so the repository is built on first use and then reused by every loader.
     */
    val mHomeRepository by lazy {
        HomeRepository()
    }
    val mUserRepository by lazy {
        UserRepository()
    }

    /**
     * Each list LiveData keeps only the latest response, so loading offset 20 replaces the value
     * from offset 0 rather than appending to it.
     */
    val nearbyList = MutableLiveData<DataResponse<ListResponse<HomeNearbyEntity>>>()

    val recommendList = MutableLiveData<DataResponse<RecommendBean.DataBean>>()

    val videoStreamLiveData = MutableLiveData<DataResponse<VideoStreamList>>()

    val areaListLiveData = MutableLiveData<DataResponse<ListResponse<AreaListEntity>>>()

    val followList = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()

    /**
     * The Int is the caller's position, passed back unchanged so a result can be matched to the
     * row that asked for it.
     */
    private val sayHiResult = MutableLiveData<Pair<Int, BaseResponse>>()

    private val sayHiGuideResult = MutableLiveData<Pair<Int, BaseResponse>>()

    fun getRecommendList(offset: Int,aiChat:Boolean,areaId: Int) {
        launch {
            val data = withIoContext {
                mHomeRepository.getRecommendList(offset, aiChat,areaId)
            }
            // Set only after the IO block returns, so observers get one value per call.
            recommendList.value = data
        }
    }

    fun getFollowList(offset: Int) {
        launch {
            val result = withIoContext {
                mUserRepository.getFollowList(offset)
            }
            followList.value = result
        }
    }

    /**
     * Setting the same index again still notifies observers, because LiveData does not skip equal
     * values.
     */
    private val selectedPosition = MutableLiveData<Int>()
    fun setSelectedPosition(newIndex: Int) {
        selectedPosition.value = newIndex
    }

    fun getNearbyList(offset: Int) {
        launch {
            val data = withIoContext {
                mHomeRepository.getNearbyList(offset)
            }
            nearbyList.value = data
        }
    }

    fun getVideoStream() {
        launch {
            val data = withIoContext {
                mHomeRepository.getVideoStream()
            }
            videoStreamLiveData.value = data
        }
    }

    fun getAreaList() {
        launch {
            val result = withIoContext {
                mHomeRepository.getAreaList()
            }
            areaListLiveData.value = result
        }
    }

    fun observeSelectedPosition(owner: LifecycleOwner, observer: Observer<Int>) {
        selectedPosition.observe(owner, observer)
    }

    fun sayHi(position: Int,targetId:String) {
        launch {
            // The dialog wraps only the network call and is dismissed before the result is
            // checked.
            showDialog()
            val result = withIoContext {
                mHomeRepository.sayHi(targetId)
            }
            dismissDialog()

            if (result.isSuccess) {
                val attachment = GiftAttachment()
                attachment.setType(CustomMessageType.SayHi.type)
                // The session id is "eve" plus the target id, so target "123" gives session
                // "eve123"; the attachment is typed as SayHi.
                val imMessage =
                    MessageBuilder.createCustomMessage("eve" + targetId, SessionTypeEnum.P2P, attachment)
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(imMessage, true)
            }

            // Posted on success and failure alike, so observers must check isSuccess themselves.
            sayHiResult.value = Pair(position, result)
        }
    }

    /**
     * 与 sayHi() 走同一个打招呼接口，成功后把打招呼消息写入本地 IM，结果单独回传。
     */
    fun sayHiGuide(position: Int, targetId: String) {
        // Differs from sayHi only in posting to sayHiGuideResult, so guide and list observers
        // never receive each other's results.
        launch {
            showDialog()
            val result = withIoContext {
                mHomeRepository.sayHi(targetId)
            }
            dismissDialog()

            if (result.isSuccess) {
                val attachment = GiftAttachment()
                attachment.setType(CustomMessageType.SayHi.type)
                val imMessage =
                    MessageBuilder.createCustomMessage("eve" + targetId, SessionTypeEnum.P2P, attachment)
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(imMessage, true)
            }

            sayHiGuideResult.value = Pair(position, result)
        }
    }

    /**
     * The observer is tied to the owner's lifecycle. Because LiveData replays its latest value, an
     * observer added later still gets the last result.
     */
    fun observeSayHiResult(owner: LifecycleOwner, observer: Observer<Pair<Int, BaseResponse>>) {
        sayHiResult.observe(owner, observer)
    }

    fun observeSayHiGuideResult(owner: LifecycleOwner, observer: Observer<Pair<Int, BaseResponse>>) {
        sayHiGuideResult.observe(owner, observer)
    }
}
