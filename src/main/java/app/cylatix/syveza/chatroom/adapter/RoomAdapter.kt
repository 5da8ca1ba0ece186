/*
 * Shows chat room cards. bind fills the icon, online count, name and a formatted id from the row's
 * room. onViewAttached sizes each card to the screen width minus an 18dp margin on each side.
 */
package app.cylatix.syveza.chatroom.adapter

import android.annotation.SuppressLint
import android.widget.FrameLayout
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.ui.binding.UserCountItemBinding
import app.imageload.ImageLoader2

class RoomAdapter : BaseRecyclerAdapter<UserCountItemBinding, ChatRoomEntity>() {

    /**
     * Read once when the adapter is created, so card width does not follow later changes in screen
     * size.
     */
    private val screenWidth: Int = ScreenUtils.getScreenWidth()

    // 边距大小
    private val horizontalMargin = SizeUtils.dp2px(18f)


    @SuppressLint("SetTextI18n")
    override fun bind(binding: UserCountItemBinding, data: ChatRoomEntity, position: Int) {
        val context = context2

        ImageLoader2.load(context, data.room?.icon, binding.ivAvatar)
        // With a null room, toString on the null value yields the text "null".
        binding.tvCount.text = data.room?.onlineUserCount.toString()
        binding.tvNickname.text = data.room?.name.toString()
        // The id is concatenated into a string, so a null room gives "null" here as well.
        binding.tvId.text = context.getString(R.string.rt, "" + data.room?.id)
    }


    /**
     * set layoutParams
     */
    override fun onViewAttached(binding: UserCountItemBinding) {
        super.onViewAttached(binding)

        // Example: on a 1080px screen at 3x density the margin is 54px, giving a width of 1080 -
        // 108 = 972px.
        val itemParams = FrameLayout.LayoutParams(screenWidth - 2 * horizontalMargin, FrameLayout.LayoutParams.WRAP_CONTENT)

        //上下边距为0，水平边距是18dp
        itemParams.marginStart = horizontalMargin
        itemParams.marginEnd = horizontalMargin
        binding.root.layoutParams = itemParams
    }
}
