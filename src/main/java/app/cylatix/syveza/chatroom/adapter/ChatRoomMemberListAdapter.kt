/*
 * Lists chat room members in rows 60 dp tall, each with avatar, nickname, role icon, and wealth
 * and charm levels. A settings button shows only on rows where checkManagePermissions allows it,
 * and a tap on it goes to the base adapter's click handling with that row's user and position.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.View
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import app.imageload.ImageLoader2
import chatroom.MicUtils
import app.ui.binding.ProfileHeaderBinding

class ChatRoomMemberListAdapter : BaseRecyclerAdapter<ProfileHeaderBinding, ChatRoomUserContainerEntity>() {

    /**
     * 管理权限检验
     * 参数：目标用户id，目标当前身份。
     * 返回：true时显示设置按钮。
     */
    var checkManagePermissions: (String, Int?) -> Boolean = fun(_, _): Boolean { return false }

    override fun getLayoutHeight(): Int {
        return SizeUtils.dp2px(60f)
    }

    override fun onItemBind(data: ChatRoomUserContainerEntity, position: Int, binding: ProfileHeaderBinding) {
        super.onItemBind(data, position, binding)
        // Taps are registered even while the button is hidden. A hidden button cannot be tapped,
        // so only permitted rows report.
        addClickListener(binding.ivSetting, data, position, binding)
    }

    override fun onBindItem(binding: ProfileHeaderBinding, data: ChatRoomUserContainerEntity, position: Int) {
        ImageLoader2.loadWithPlaceholder(context, data.user?.icon, binding.ivAvatar, R.mipmap.cr)
        binding.tvNickName.text = data.user?.nickname
        binding.ivIdentity.setImageResource(MicUtils.getMicStatusIcon(data.roomUserStatus?.role))
        binding.wealthTagView.setData(data.wealthLevel)
        binding.charmTagView.setData(data.charmLevel)

        // A null user or id reaches the check as the text "null", because toString on a nullable
        // value returns that string. A null role is passed on as null.
        binding.ivSetting.visibility =
                if (checkManagePermissions(data.user?.id.toString(), data.roomUserStatus?.role)) View.VISIBLE else View.GONE

    }

}
