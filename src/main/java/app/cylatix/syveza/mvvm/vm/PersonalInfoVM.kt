package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.NewUserInfoEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.PersonalGiftBean
import com.example.common.base.mvvm.StateViewModel

class PersonalInfoVM : StateViewModel() {

    private val userRepository by lazy { UserRepository() }
    val pageLiveData by lazy { MutableLiveData<NewUserInfoEntity>() } //基本人信息
    val postImageListLiveData by lazy { MutableLiveData<AlbumBean.DataBean>() } //用户图片列表数据
    val giftListLiveData by lazy { MutableLiveData<PersonalGiftBean.Data>() } //礼物列表数据
    val followLiveData by lazy { MutableLiveData<BaseResponse>() }; //关注
    val unfollowLiveData by lazy { MutableLiveData<BaseResponse>() }; //取关

    /**
     * Loads the profile first and sets the page state from that reply alone; the image and gift
     * requests then run one after the other, even when the profile request failed.
     */
    fun getData(userId: String) {
        launch {

            val info = withIoContext { userRepository.getUserInfo(userId) }
            if (info.isSuccess) {
                // Only a successful profile reply is posted, so on failure observers keep whatever
                // value they had before.
                pageLiveData.value = info.data
                toContentState()
            } else {
                toErrorState()
            }
            val listData = withIoContext {
                userRepository.getPostImageList(userId)
            }
            val giftListData = withIoContext { userRepository.getGiftList(userId) }

            // Album data is posted without checking the reply's success flag.
            postImageListLiveData.value = listData.data
            try {
                giftListLiveData.value = giftListData.data
            } catch (e: Exception) {

            }

        }

    }

    //拉黑用户
    fun addBlacklist(targetId: String) {
        showDialog()
        launch {
            val result = withIoContext { userRepository.addBlacklist(targetId) }
            // The dialog closes before the toast, which shows the server message whether or not
            // blocking succeeded.
            dismissDialog()
            ToastUtils.showShort(result.msg)
        }
    }

    //关注/取关
    fun follow(isFollow: Boolean, targetId: String) {
        showDialog()
        launch {
            val result = withIoContext { userRepository.follow(isFollow, targetId) }
            // One repository call serves both actions; the flag picks which LiveData receives the
            // reply, so follow and unfollow observers stay separate.
            if (isFollow)
                followLiveData.value = result
            else
                unfollowLiveData.value = result
            dismissDialog()
        }
    }

    /**
     * Starts in the wait state until getData moves it to content or error.
     */
    init {
        toWaitState()
    }
}
