/*
 * Shows a centered, content-height card for one chat-room member. The member id comes from the
 * fragment arguments, and a dialog-scoped user view model loads the card data. When that data
 * arrives, the card fills in the profile, flag and gift images, sets which buttons are visible,
 * and rebinds every click handler. Follow, remind, kick and permission checks go through the room
 * view model, which is shared with the hosting activity. A success on that view model's response
 * hides Follow. withUserId must run before the dialog is shown, because onViewReady forces the id
 * to be non-null.
 */
package app.cylatix.syveza.chatroom.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.cylatix.syveza.chatroom.vm.ChatRoomUserVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.canOperateOn
import app.cylatix.syveza.chatroom.vm.extend.followUser
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.hasSendPermission
import app.cylatix.syveza.chatroom.vm.extend.kickUser
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.syveza.app.mvp.application.MyApplication
import app.ui.binding.UserCardBinding2
import fragment.BaseDialogFragment
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener

class ChatRoomUserInfoDialog : BaseDialogFragment<UserCardBinding2>() {

    /**
     * Activity scope shares room state with the activity's other fragments, while the user view
     * model below lives and dies with this dialog.
     */
    private val roomVmLazy = activityViewModels<ChatRoomVM>()
    private val roomVM: ChatRoomVM
        get() = roomVmLazy.value
    private val userVmLazy = viewModels<ChatRoomUserVM>()
    private val userVM: ChatRoomUserVM
        get() = userVmLazy.value

    private var userId: String? = null

    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Writes into an existing Bundle when there is one so other arguments survive, and returns the
     * dialog for chaining.
     */
    fun withUserId(userId: String?): ChatRoomUserInfoDialog {
        if (this.arguments != null) {
            requireArguments().putString("key_id", userId)
        } else {
            val bundle = Bundle()
            bundle.putString("key_id", userId)
            this.arguments = bundle
        }
        return this
    }

    /**
     * A null userId never equals the current user's id string, so an unset id counts as someone
     * else.
     */
    fun isSelf(): Boolean {
        return userId == MyApplication.getCurrentUser().id.toString()
    }

    override fun onViewReady() {
        super.onViewReady()

        // Read from the arguments here, not stored by withUserId, so a recreated dialog gets the
        // id back from its saved arguments.
        this.userId = arguments?.getString("key_id")

        // Does nothing until card data has loaded, because it reads the latest value.
        binding.giftContainerView.setOnSingleClickListener({
            userVM.userCardInfo.value?.data?.let {
                ActivityRouteUtils.openChatRoomGiftWall(requireContext(), it)
            }
        })

        // Each success rebuilds the whole card and replaces all click listeners; a failure only
        // shows the message.
        userVM.userCardInfo.observe(this, {
            if (it.isSuccess) {
                val data = it.data
                val user = it.data?.user
                ImageLoader2.loadImage(requireContext(), user?.icon, binding.ivAvatar)
                binding.tvNickName.text = user?.nickname
                binding.tvAge.text = "${user?.age}"
                if (user?.gender == "F") {
                    binding.tvGender.setImageResource(R.mipmap.fv)
                } else {
                    binding.tvGender.setImageResource(R.mipmap.fw)
                }
                binding.tvUserId.text = "${user?.cuteId}"
                context?.resources?.apply {
                    // Builds a drawable name from the lowercased country code, so country "US"
                    // looks up icon_counties_square_us; getIdentifier returns 0 when no such
                    // drawable exists.
                    val resId = getIdentifier(
                        "icon_counties_square_${user?.country?.lowercase()}",
                        "drawable", context?.packageName
                    )
                    ImageLoader2.loadResource(requireContext(), resId, binding.ivCity, 0, false)
                }
                if (user?.intro.isNullOrEmpty().not()) {
                    binding.tvDesc.text = user?.intro
                    binding.tvDesc.isVisible = true
                } else {
                    binding.tvDesc.isVisible = false
                }
                // Follow is hidden for the current user and when relationStatus is 1.
                binding.btnFollow.isVisible = it.data?.relationStatus != 1 && isSelf()
                    .not()// 是否关注了此人
                binding.btnChat.isVisible = isSelf().not()
                binding.btnGift.isVisible = isSelf().not()
                binding.btnRemind.isVisible = isSelf().not()
                binding.ivReport.isVisible = isSelf().not()
                // The kick menu needs both another user and canOperateOn to allow acting on that
                // user's role.
                binding.ivMenu.isVisible = isSelf().not() && roomVM.canOperateOn(userId, data?.roomUserStatus?.role)
                binding.tvGiftNum.text = "(${it.data?.activateCard?.giftAchieve?.total})"
                // Fills at most five slots in order. With three entries, ivGift1 to ivGift3 load
                // and slots four and five keep whatever they showed before.
                it.data?.activateCard?.giftAchieve?.list?.let { list ->
                    if (list.isNotEmpty()) {
                        ImageLoader2.loadUrl(requireContext(), list[0], binding.ivGift1, 0, 0, false)
                        if (list.size >= 2) {
                            ImageLoader2.loadUrl(requireContext(), list[1], binding.ivGift2, 0, 0, false)
                        }
                        if (list.size >= 3) {
                            ImageLoader2.loadUrl(requireContext(), list[2], binding.ivGift3, 0, 0, false)
                        }
                        if (list.size >= 4) {
                            ImageLoader2.loadUrl(requireContext(), list[3], binding.ivGift4, 0, 0, false)
                        }
                        if (list.size >= 5) {
                            ImageLoader2.loadUrl(requireContext(), list[4], binding.ivGift5, 0, 0, false)
                        }
                    }
                }
                binding.tvUserId.setOnSingleClickListener({
                    ClipboardUtils.copyText("syveza_id", "${user?.cuteId}")
                    ToastUtils.showShort(getString(R.string.n))
                })
                binding.btnChat.setOnSingleClickListener({
                    // The chat target is the member id with the prefix "eve".
                    ActivityRouteUtils.startChat(
                        requireContext(), "eve${userId}"
                    )
                })
                binding.btnFollow.setOnSingleClickListener({
                    roomVM.followUser(userId!!)
                })
                binding.btnGift.setOnSingleClickListener({
                    ChatRoomGiftDialog().setTargetId(userId!!).show(childFragmentManager)
                })
                binding.btnRemind.setOnSingleClickListener({
                    roomVM.apply {
                        // initRoom receives the full card data, but only when hasSendPermission
                        // allows sending; otherwise a toast explains.
                        if (hasSendPermission()) {
                            initRoom(data!!)
                        } else {
                            ToastUtils.showShort(getString(R.string.a0z))
                        }
                    }

                })
                binding.ivReport.setOnSingleClickListener({
                    ActivityRouteUtils.openAnonReport(requireContext(), userId!!.toLong())
                })
                binding.ivMenu.setOnSingleClickListener({
                    roomVM.kickUser(data)
                })

            } else {
                ToastUtils.showShort(it.msg)
            }
        })
        // Hides Follow after any successful response, whichever room action produced it.
        roomVM.response.observe(this) {
            if (it.isSuccess) {
                binding.btnFollow.isVisible = false
            } else {
                ToastUtils.showShort(it.msg)
            }
        }

        // Runs after both observers are registered, so the result is handled. userId!! throws if
        // no id was passed in.
        userVM.getUserCardInfo(roomVM.getRoomId().toString(), userId!!)
    }
}
