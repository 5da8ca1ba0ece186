/*
 * Shows a bottom gift panel for a chat room and sends the chosen gift to one or more recipients. A
 * recipient id passed through setTargetId sends straight to that user and hides the seat row.
 * Without it, recipients come from seats tapped in the seat row, from the all-mic mode, or from
 * the all-room mode. Room, wallet and seat-queue data arrive from the activity-scoped ChatRoomVM.
 * Sending goes through the dialog's own ChatRoomInfoVM, whose result updates the coin label, shows
 * the combo button or opens recharge.
 */
package app.cylatix.syveza.chatroom.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import app.cylatix.syveza.chatroom.MicType
import app.cylatix.syveza.chatroom.adapter.MicSeatAdapter
import app.cylatix.syveza.chatroom.entity.GiveGiftParams
import app.cylatix.syveza.chatroom.entity.GiveGiftResponse
import app.cylatix.syveza.chatroom.fm.ChatRoomGiftFm
import app.cylatix.syveza.chatroom.vm.ChatRoomInfoVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.getWallet
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.util.IdGenerator
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R

import app.media.setOnSingleClickListener

import app.ui.binding.GiftPanelBinding
import app.ui.binding.MicRoomSelectBinding
import app.ui.binding.AvatarNumBinding

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils

import app.dialog.ChatroomPagerAdapter
import app.media.ListDividerDecoration
import baserecycler.BaseRecyclerAdapter
import fragment.BaseDialogFragment
import androidx.core.widget.PopupWindowCompat

class ChatRoomGiftDialog : BaseDialogFragment<GiftPanelBinding>() {

    /**
     * The panel takes only the height its content needs, and getGravity pins it to the bottom.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT


    /**
     * This view model is shared with the activity, so the room, wallet, seat queue and selected
     * gift are the same as the room screen's.
     */
    private val chatRoomViewModel: ChatRoomVM by activityViewModels()
    /**
     * This one is scoped to the dialog, so its gift results and progress state end when the dialog
     * does.
     */
    private val roomInfoViewModel: ChatRoomInfoVM by viewModels()
    /**
     * Its selectedPositions holds seat numbers (the list items), not adapter indexes, and sendGift
     * reads them back as keys of micQueueMap.
     */
    private val micAdapter = MicSeatAdapter()

    /**
     * This is null or empty in seat mode. Otherwise it holds a user id that sendGift parses with
     * toLong.
     */
    private var targetUserId: String? = null

    /**
     * This is never reassigned in this class, so the background is always dimmed.
     */
    private var cancelable = true
    /**
     * This is the page whose tab is currently highlighted. selectTab needs it to un-highlight the
     * old tab before the new page is styled.
     */
    private var currentTab = 0

    // mic_select模式: 0-未选择, 1-all mic, 2-all room
    private var micSelectMode = 0  // 0-未选择, 1-all mic, 2-all room


    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isDimBackground(): Boolean = cancelable

    override fun onViewReady() {
        super.onViewReady()
        // A progress value of 1 shows the room's progress dialog; null or any other value dismisses it.
        roomInfoViewModel.getProgressDialogLiveData().observe(this) { result ->
            if (result == null || result.toInt() != 1) {
                chatRoomViewModel.dismissDialog()
            } else {
                chatRoomViewModel.showDialog()
            }
        }
        // This is read once, so setTargetId must be called before the dialog's view is ready.
        targetUserId = arguments?.getString(KEY_ID)

        if (targetUserId.isNullOrEmpty()) {
            binding.micView.visibility = View.VISIBLE
            binding.ivMore.visibility = View.VISIBLE
        } else {
            binding.micView.visibility = View.GONE
            binding.ivMore.visibility = View.GONE
        }



        // LiveData replays its latest value to a new observer. Clearing it here keeps a result
        // left over from an earlier panel from playing when the observer below is attached.
        chatRoomViewModel.luckGiftResult.value = null

        binding.tvCoin.setOnSingleClickListener {
            onRechargeClick(it)
        }

        binding.ivMore.setOnSingleClickListener { onMoreClick(it) }

        micAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<AvatarNumBinding, Int> {
            override fun onClick(view: View, item: Int, position: Int, binding: AvatarNumBinding) {
                onMicSeatClick(view, item, position)
            }
        })

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.micView.setLayoutManager(layoutManager)

        binding.micView.setAdapter(micAdapter)
        binding.micView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(12f))

        // The three pages are in the same order as the tabs: gift at 0, lucky at 1 and VIP at 2.
        // The tab click handlers and selectTab rely on this order.
        val adapter = ChatroomPagerAdapter(this, listOf(
            app.cylatix.syveza.chatroom.fm.ChatRoomGiftFm().setTabType(11),
            app.cylatix.syveza.chatroom.fm.ChatRoomGiftFm().setTabType(12),
            app.cylatix.syveza.chatroom.fm.ChatRoomGiftFm().setTabType(13)
        ))
        binding.giftViewPager.setAdapter(adapter)
        // Swipes and tab clicks both end up here, so tab styling stays in step with the visible
        // page.
        binding.giftViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position, currentTab)
            }
        })

        binding.tabGift.setOnSingleClickListener { onGiftTabClick(it) }
        binding.tabLucky.setOnSingleClickListener { onLuckyTabClick(it) }
        binding.tabVip.setOnSingleClickListener { onVipTabClick(it) }

        // A tap on the dim area dismisses the panel only under the conditions in onRootClick.
        binding.root.setOnSingleClickListener {
            onRootClick(it)
        }

        // While the combo button is visible the send view becomes INVISIBLE rather than GONE, so
        // the layout does not shift.
        binding.giftComboView.onVisibilityListener = {
            binding.sendView.visibility = if (it == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        }
        binding.giftComboView.onClick = View.OnClickListener {
            onComboClick(it)
        }
        // This consumes taps inside the panel so they never reach the root's dismiss handler.
        binding.content.setOnSingleClickListener {
            onContentClick(it)
        }
        binding.sendView.setSendListener {
            onSendClick(it)
        }

        // The seat row is rebuilt from the room's mic type. For example, Number12 gives items
        // 1..12, and a null or unknown type falls back to 1..8.
        chatRoomViewModel.chatRoom.observe(this) { room ->
            val list = ArrayList<Int>()
            when (room.room?.micType) {
                MicType.Number10.value -> {
                    for (i in 1..10) {
                        list.add(i)
                    }
                }
                MicType.Number12.value -> {
                    for (i in 1..12) {
                        list.add(i)
                    }
                }
                else -> {
                    for (i in 1..8) {
                        list.add(i)
                    }
                }
            }
            micAdapter.items = list
            micAdapter.notifyDataSetChanged()
        }

        // Each give-gift response from giveGift lands in handleGiveGiftResult.
        roomInfoViewModel.observeGiveGiftResult(this) { response ->
            handleGiveGiftResult(response)
        }

        // Both this wallet refresh and a successful send update the coin label, so whichever
        // arrives last is shown.
        chatRoomViewModel.wallet.observe(this) {
            binding.tvCoin.text = "${it.wallet?.gold}"
        }

        // The adapter gets its own copy of the queue map. Selections are trimmed to seats that
        // still have a user: for example, selected seats [2, 5] with seat 5 now empty become [2].
        chatRoomViewModel.micQueue.observe(this) { queue ->
            micAdapter.micQueueMap = HashMap(queue)
            if (queue.isEmpty()) {
                micAdapter.selectedPositions.clear()
            } else {
                micAdapter.selectedPositions = micAdapter.selectedPositions.filter { 
                    queue[it]?.roomUser != null
                }.toMutableList()
            }
            micAdapter.notifyDataSetChanged()
        }

        // This pre-selects the first occupied seat in the map's iteration order, if the queue
        // already has a value when the panel opens.
        chatRoomViewModel.micQueue.value?.let { queue ->
            if (queue.isNotEmpty()) {
                // 遍历队列，如果有人且不在已选中的列表里，直接加进去
                for ((pos, data) in queue) {
                    if (data.roomUser != null && !micAdapter.selectedPositions.contains(pos)) {
                        micAdapter.selectedPositions.add(pos) // 默认选中第一个非空位置
                        micAdapter.notifyDataSetChanged()
                        break // 只选第一个，找到就跳出
                    }
                }
            }
        }

        // 1. 处理下麦
        chatRoomViewModel.micUserIds.observe(this) { userIds ->
            userIds.forEach { userId ->
                val position = micAdapter.items?.indexOf(userId)
                // This only acts on ids that also appear among the seat numbers in items. The
                // matching key is dropped from the adapter's map and only that row is redrawn.
                if (position != null && position != -1) {
                    // 更新数据源
                    micAdapter.micQueueMap?.remove(userId)
                    // 局部刷新
                    micAdapter.notifyItemChanged(position)
                }
            }
        }

        // 2. 监听幸运礼物结果
        chatRoomViewModel.luckGiftResult.observe(this) { result ->
            result?.let {
                binding.luckyGiftAnimContainer.setData(it)
            }
        }

        // The panel always opens on the plain gift page.
        binding.giftViewPager.setCurrentItem(0)

    }

    /**
     * This and the next two handlers jump without animation and skip the call when the page is
     * already showing. selectTab then runs through the page callback.
     */
    private fun onGiftTabClick(view: View) {
        if (binding.giftViewPager.currentItem != 0) {
            binding.giftViewPager.setCurrentItem(0, false)
        }
    }

    private fun onLuckyTabClick(view: View) {
        if (binding.giftViewPager.currentItem != 1) {
            binding.giftViewPager.setCurrentItem(1, false)
        }
    }

    private fun onVipTabClick(view: View) {
        if (binding.giftViewPager.currentItem != 2) {
            binding.giftViewPager.setCurrentItem(2, false)
        }
    }

    /**
     * selectTab makes the lucky animation container visible only on page 1. So a tap on the dim
     * area closes the panel from the gift and VIP pages but not from the lucky page.
     */
    private fun onRootClick(view: View) {
        if (binding.luckyGiftAnimContainer.visibility == View.INVISIBLE) {
            dismiss()
        }
    }

    private fun onComboClick(view: View) {
        sendGift()
    }

    /**
     * The body is empty on purpose. Registering the listener is what stops the tap.
     */
    private fun onContentClick(view: View) {
        // 拦截，防止底层点击
    }

    private fun onSendClick(view: View) {
        sendGift()
    }

    /**
     * Tapping an empty seat does nothing. Tapping an occupied one toggles its seat number in the
     * selection.
     */
    private fun onMicSeatClick(view: View, itemData: Int, position: Int) {
        // 获取麦位对应的队列数据
        val micData = micAdapter.micQueueMap?.get(itemData)

        // 【拦截点】如果麦位上没人 (roomUser 为 null)，直接返回，不执行选中逻辑
        if (micData == null || micData.roomUser == null) {
            return
        }

        // Any manual tap drops the all-mic or all-room mode but keeps the current selection.
        // All-room had cleared it, so only the tapped seat stays selected.
        micSelectMode = 0

        // 1. 执行选中逻辑
        if (micAdapter.selectedPositions.contains(itemData)) {
            // 如果已经选中，则取消
            micAdapter.selectedPositions.remove(itemData)
        } else {
            // 添加到已选列表
            micAdapter.selectedPositions.add(itemData)
        }

        // 2. 刷新单个麦位Item以更新UI
        micAdapter.notifyItemChanged(position)
    }

    /**
     * On success the coin label shows the balance from the response (0 if absent), and the combo
     * button appears so the same gift can be resent quickly.
     */
    private fun handleGiveGiftResult(result: DataResponse<GiveGiftResponse>) {
        if (result.isSuccess) {
            binding.tvCoin.text = "${result.data?.userCoin?.amount ?: 0L}"
            binding.giftComboView.visibility = View.VISIBLE
        } else {
            // Code 4001 opens the recharge dialog instead of a toast; every other failure shows
            // the server message.
            if (4001 == result.code) {
                RechargeDialogUtils.checkAndShowRechargeDialog(
                    requireContext(),
                    childFragmentManager, 1, "Chatroom-Gift", description = getString(R.string.cb)
                )
            } else {
                ToastUtils.showShort(result.msg)
            }
        }
    }

    /**
     * This checks the gift and recipient rules, builds GiveGiftParams and hands them to
     * ChatRoomInfoVM.giveGift. The result returns through the observer set in onViewReady.
     */
    private fun sendGift() {
        val giftEntity = chatRoomViewModel.selectedGift
        if (giftEntity == null) {
            ToastUtils.showShort(getString(R.string.yo))
            return
        }

        // Only all-room mode (2) may send with no seats selected.
        if (targetUserId.isNullOrEmpty()) {
            if (micSelectMode == 0 || micSelectMode == 1) {
                if (micAdapter.selectedPositions.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.yp))
                    return
                }
            }
        }

        // The id comes from IdGenerator, and the current time in milliseconds is used if that
        // throws.
        val requestId = try {
            "${IdGenerator(1L, 1L).nextId()}"
        } catch (e: Exception) {
            "${System.currentTimeMillis()}"
        }

        // All-room sends type 2 with an empty recipient list, because onAllRoomClick cleared the
        // selected seats. Both other modes send type 0.
        val giftType = if (micSelectMode == 2) 2 else 0
        val targetUserIds: MutableList<Long> = ArrayList<Long>()
        // Selected seats that have no user in the adapter's map are skipped, so selecting seats
        // [1, 3] with seat 3 empty sends one user id.
        if (targetUserId.isNullOrEmpty()) {
            if (!micAdapter.micQueueMap.isNullOrEmpty()) {
                for (item in micAdapter.selectedPositions) {
                    val micData = micAdapter.micQueueMap!![item]
                    if (micData?.roomUser != null) {
                        val data = micData.roomUser?.user
                        targetUserIds.add(data!!.id)
                    }
                }
            }
        } else {
            targetUserIds.add(targetUserId!!.toLong())
        }

        // The selected gift is read a second time here. If it is null by now, the id 0 is sent.
        val entity = chatRoomViewModel.selectedGift
        val params = GiveGiftParams(
            chatRoomViewModel.getRoomId(),
            entity?.id ?: 0,
            binding.sendView.getSendNumber(),
            requestId,
            giftType,
            targetUserIds
        )
        roomInfoViewModel.giveGift(params)
    }

    /**
     * This builds a new 140x70 dp popup on every open. The checkbox icons are set from the current
     * micSelectMode.
     */
    private fun showMorePopup() {
        val popupBinding = MicRoomSelectBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(
            popupBinding.root,
            SizeUtils.dp2px(140f),
            SizeUtils.dp2px(70f)
        )

        // 设置点击事件和状态
        popupBinding.allMic.setOnSingleClickListener {
            onAllMicClick(popupBinding, it)
        }

        popupBinding.allRoom.setOnSingleClickListener {
            onAllRoomClick(popupBinding, it)
        }

        // 根据当前模式设置初始状态
        when (micSelectMode) {
            // In modes 1 and 2 only the active box is set; the other keeps the layout's default
            // image.
            1 -> popupBinding.micCheckbox.setImageResource(R.drawable.pw)
            2 -> popupBinding.roomCheckbox.setImageResource(R.drawable.pw)
            else -> {
                popupBinding.micCheckbox.setImageResource(R.drawable.pv)
                popupBinding.roomCheckbox.setImageResource(R.drawable.pv)
            }
        }

        // Outside touches close the popup, and being focusable makes it take back-key and touch
        // focus while open.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        // The popup sits 10 dp below the more button and is aligned to its end edge.
        PopupWindowCompat.showAsDropDown(
            popupWindow,
            binding.ivMore,
            0,
            SizeUtils.dp2px(10f),
            Gravity.END
        )
    }

    /**
     * The room checkbox is always cleared first, because all-mic and all-room exclude each other.
     */
    private fun onAllMicClick(micRoomBinding: MicRoomSelectBinding, view: View) {
        micRoomBinding.roomCheckbox.setImageResource(R.drawable.pv)
        // Turning all-mic off empties the selection. Turning it on adds every occupied seat from
        // the view model's queue while keeping existing picks.
        if (micSelectMode == 1) {
            // 取消All Mic模式
            micSelectMode = 0
            micRoomBinding.micCheckbox.setImageResource(R.drawable.pv)
            micAdapter.selectedPositions.clear()
        } else {
            val micQueue = chatRoomViewModel.micQueue.value
            if (!micQueue.isNullOrEmpty()) {
                micQueue.let { queue ->
                    queue.forEach { (pos, data) ->
                        // 麦位号对应选项位置。如果该位置有人且尚未选中，才加入列表
                        if (data.roomUser != null && !micAdapter.selectedPositions.contains(pos)) {
                            micAdapter.selectedPositions.add(pos)
                        }
                    }
                }
            }
            micSelectMode = 1
            micRoomBinding.micCheckbox.setImageResource(R.drawable.pw)
        }
        micAdapter.notifyDataSetChanged()
    }

    /**
     * The mic checkbox is always cleared first. Turning all-room on empties the seat selection;
     * turning it off leaves it empty.
     */
    private fun onAllRoomClick(micRoomBinding: MicRoomSelectBinding, view: View) {
        micRoomBinding.micCheckbox.setImageResource(R.drawable.pv)
        if (micSelectMode == 2) {
            // 取消All Room模式
            micSelectMode = 0
            micRoomBinding.roomCheckbox.setImageResource(R.drawable.pv)
        } else {
            // 设置为All Room模式
            micAdapter.selectedPositions.clear()
            micAdapter.notifyDataSetChanged()
            micSelectMode = 2
            micRoomBinding.roomCheckbox.setImageResource(R.drawable.pw)
        }
    }

    private fun onMoreClick(view: View) {
        // 显示更多选项弹窗（All Mic、All Room）
        showMorePopup()
    }

    private fun onRechargeClick(view: View) {
        RechargeDialogUtils.checkAndShowRechargeDialog(
            requireContext(),
            childFragmentManager, 1, "ChatRoomGiftDialog", description = getString(R.string.cb)
        )
    }

    /**
     * This resets the old tab's text colour and indicator and highlights the new one. It also
     * shows the lucky animation container only for page 1, which onRootClick depends on.
     */
    private fun selectTab(position: Int, oldPosition: Int) {
        resetTabStyle(oldPosition)
        when (position) {
            0 -> {
                binding.tvGift.setTextColor(Color.parseColor("#EB6300"))
                binding.giftIndicator.visibility = View.VISIBLE
                binding.luckyGiftAnimContainer.visibility = View.INVISIBLE
            }
            1 -> {
                binding.tvLuckyGift.setTextColor(Color.parseColor("#EB6300"))
                binding.luckyGiftIndicator.visibility = View.VISIBLE
                binding.luckyGiftAnimContainer.visibility = View.VISIBLE
            }
            2 -> {
                binding.tvVipGift.setTextColor(Color.parseColor("#EB6300"))
                binding.vipGiftIndicator.visibility = View.VISIBLE
                binding.luckyGiftAnimContainer.visibility = View.INVISIBLE
            }
        }
        // This is stored last, so the next call resets this tab.
        currentTab = position
    }

    /**
     * Positions other than 0, 1 and 2 are ignored.
     */
    private fun resetTabStyle(position: Int) {
        when (position)  {
            0 -> {
                binding.tvGift.setTextColor(Color.WHITE)
                binding.giftIndicator.visibility = View.INVISIBLE
            }
            1 -> {
                binding.tvLuckyGift.setTextColor(Color.WHITE)
                binding.luckyGiftIndicator.visibility = View.INVISIBLE
            }
            2 -> {
                binding.tvVipGift.setTextColor(Color.WHITE)
                binding.vipGiftIndicator.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * This adds the id to existing arguments or creates a bundle, and returns the dialog so calls
     * can be chained before show.
     */
    fun setTargetId(id: String): ChatRoomGiftDialog {
        if (this.arguments != null) {
            requireArguments().putString(KEY_ID, id)
        } else {
            val bundle = Bundle()
            bundle.putString(KEY_ID, id)
            this.arguments = bundle
        }
        return this
    }

    /**
     * The wallet is refetched each time the panel resumes, and the wallet observer then refreshes
     * the coin label.
     */
    override fun onResume() {
        super.onResume()
        chatRoomViewModel.getWallet()
    }

    companion object {
        /**
         * This is the arguments key shared by setTargetId and onViewReady.
         */
        private const val KEY_ID = "key_id"
    }

}
