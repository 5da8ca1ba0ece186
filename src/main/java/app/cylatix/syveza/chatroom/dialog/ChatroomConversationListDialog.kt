/*
 * Shows the recent NIM conversations in a bottom sheet with rounded corners. The list is filled
 * from MessageVM's LiveData, which replaces all rows. Live contact changes from NIMRepository are
 * patched into the adapter row by row. Tapping a row opens a profile or a chat, and a long press
 * offers deletion. onViewReady must create conversationAdapter before observeData registers the
 * observers, because the NIM callback reads the adapter. onDestroyView removes those observers
 * again.
 */
package app.cylatix.syveza.chatroom.dialog

import android.graphics.Outline
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.adapter.message.ConversationAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.repository.NIMRepository
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.ui.binding.ConversationListBinding
import app.ui.binding.MessageItemBinding
import baserecycler.BaseRecyclerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.view.dialog.MoreDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import fragment.BaseDialogFragment
import util.JsonUtil
import util.NumberFormatter
import util.ResourceUtil
import util.ToastUtils2

/**
 * Bottom-sheet dialog listing recent conversations, with pull-to-refresh and no load-more.
 */
class ChatroomConversationListDialog : BaseDialogFragment<ConversationListBinding>() {
    private val messageVM: MessageVM by activityViewModels()
    private val mainVM: MainVM by activityViewModels()
    private val cornerRadius = SizeUtils.dp2px(15f)
    /**
     * Assigned in onViewReady before any observer is registered; reading it earlier throws because
     * it is lateinit.
     */
    private lateinit var conversationAdapter: ConversationAdapter
    private val pageSize = 100

    /**
     * No-op observers, but they are attached with observeForever, so onDestroyView must remove
     * them by these same instances.
     */
    private val recentTopObserver = androidx.lifecycle.Observer<String> {
        // 不做处理
    }
    private val recentTopCancelObserver = androidx.lifecycle.Observer<String> {
        // 不做处理
    }

    /**
     * 消息到来时 手动插入就行
     */
    private val recentContactsObserver: Observer<List<RecentContact>> =
        Observer { recentContacts -> onRecentContactsChanged(recentContacts) }

    /**
     * Merges changed contacts into the current list, then always asks MainVM to recount unread
     * messages. Example: rows [A,B,C] and an update for C with 2 unread moves C to the top, giving
     * [C,A,B] with a full notify. An update for B with 0 unread replaces row 1 in place and
     * notifies only that row. An exception, including a null list on a non-empty adapter, ends the
     * loop. Contacts applied before it stay applied.
     */
    private fun onRecentContactsChanged(recentContacts: List<RecentContact>?) {
        // With no rows yet, the incoming list becomes the whole list, in the order the SDK
        // delivered it.
        if (conversationAdapter.items.isNullOrEmpty()) { // 如果没有数据，直接全局刷新列表
            conversationAdapter.updateItems(recentContacts?.toMutableList(), false)
        } else {
            // 如果当前有数据 需要局部刷新
            try {
                for (newContact in recentContacts!!) {
                    // 找到当前适配器中 contactId 相同的会话
                    val position =
                        conversationAdapter.items!!.indexOfFirst { it.contactId == newContact.contactId }
                    // An unknown contact is inserted at index 0; every later row shifts, so a full
                    // notify is used rather than a single-item one.
                    if (position == -1) {
                        // 当前列表没有这个会话 插入到顶部
                        conversationAdapter.items!!.add(0, newContact)
                        conversationAdapter.notifyDataSetChanged()
                    } else if (position != 0) {
                        // 当前列表中有这个会话，并且它不是列表的顶部项，并且有新未读 覆盖它并将它放到顶部
                        if (newContact.unreadCount > 0) {
                            conversationAdapter.items!!.removeAt(position)
                            conversationAdapter.items!!.add(0, newContact)
                            conversationAdapter.notifyDataSetChanged()
                        } else {
                            // 没有新未读，直接局部刷新当前会话
                            conversationAdapter.items!![position] = newContact
                            conversationAdapter.notifyItemChanged((position))
                        }
                    } else {
                        // 😄当前列表中有此会话，并且为顶部项，直接局部刷新
                        conversationAdapter.items!![position] = newContact
                        conversationAdapter.notifyItemChanged(position)
                    }
                }
            } catch (_: Exception) {
            }
        }
        // 要更新tab的未读消息数
        mainVM.refreshConversationUnreadCount()
    }


    override fun getHeight(): Int {
        // The sheet takes 70% of the value from ScreenUtils.getScreenHeight(); for 2000 that is 1400 px.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewReady() {
        super.onViewReady()
        // 设置裁剪
        binding.containerFm.clipToOutline = true

        // 设置 Outline 定义圆角轮廓 (四角都圆)
        binding.containerFm.outlineProvider = object : ViewOutlineProvider() {
            // The outline is rebuilt from the view's current size, so the 15 dp corners follow any
            // resize of the container.
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null || outline == null) return
                // 直接使用四角都圆的轮廓
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius * 1.0f)
            }
        }
        binding.smartRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        // Paging is off, so onRefresh is the only gesture that triggers loadConversations here.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        conversationAdapter = ConversationAdapter()
        conversationAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<MessageItemBinding, RecentContact> {
            override fun onClick(
                view: View,
                data: RecentContact,
                position: Int,
                binding: MessageItemBinding
            ) {
                // A tap on the avatar opens the profile, using contactId parsed as a number. Any
                // other tap in the row starts a chat.
                if (view == binding.civAvatar) {
                    ActivityRouteUtils.openPersonalInfo(
                        requireContext(),
                        NumberFormatter.parseNumber(data.contactId)
                    )
                } else {
                    // The user info is fetched first because starting a chat needs the value
                    // derived from the extension JSON. A failed fetch or an extension that parses
                    // to null shows the same load-failed toast.
                    NimUserInfoExtend.getUserInfo(data.contactId, successCallback = {
                        JsonUtil.fromJson(
                            it.extension, NimUserInfoExtend::class.java
                        )?.let { myExtend ->
                            ActivityRouteUtils.startChat(
                                requireActivity(),
                                data.contactId,
                                myExtend.currencyTrader()
                            )
                        } ?: ToastUtils2.show(requireContext(), R.string.load_user_failed)
                    }, failedCallback = { _, _ ->
                        ToastUtils2.show(requireContext(), R.string.load_user_failed)
                    })
                }
            }

        })
        conversationAdapter.setOnItemLongClickListener(object :
            BaseRecyclerAdapter.OnItemLongClickListener<MessageItemBinding, RecentContact> {
            override fun onLongClick(
                view: View,
                data: RecentContact,
                position: Int,
                itemBinding: MessageItemBinding
            ): Boolean {
                // The menu holds a single entry, so index 0 in the click listener is always the
                // delete action.
                val moreDialog = MoreDialog(requireContext())
                val items: MutableList<String> = ArrayList<String>()
                items.add(ResourceUtil.getString(context, R.string.delete_conversation))
                moreDialog.setItems(items)
                moreDialog.show()
                moreDialog.setItemClickListener { adapter, view, position2 ->
                    if (position2 == 0) {
                        val currentPosition = conversationAdapter.items
                            ?.indexOfFirst { it.contactId == data.contactId } ?: -1
                        // deleteConversation must run before removeAt, because it reads the
                        // contact from items at that position. If the contact is gone, -1 skips
                        // the SDK calls.
                        if (currentPosition >= 0) deleteConversation(currentPosition)
                        try {
                            // Removes at the position the long-pressed contact holds when the menu
                            // choice is made, so a reorder by an incoming message in between does
                            // not remove another row.
                            conversationAdapter.items!!.removeAt(currentPosition)
                            conversationAdapter.notifyDataSetChanged()
                        } catch (_: Exception) {

                        }
                        // 延时0.2s
                        binding.root.postDelayed({
                            // The recount runs 200 ms after the deletion and is posted on the
                            // dialog's root view.
                            mainVM.refreshConversationUnreadCount()
                        }, 200)
                    }
                }
                return true
            }

        })
        val concatAdapter = ConcatAdapter(conversationAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = concatAdapter
        // loadConversations asks the view model to fetch, and observeData then subscribes.
        // LiveData hands the latest value to a new active observer, so a result that arrives first
        // is still shown.
        loadConversations()
        observeData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the LiveDataBus observers and the NIM subscription outlive the view unless removed
        // here. Passing false to observeRecentContacts unregisters the observer that observeData
        // registered with true.
        LiveDataBus.with("recent_top", String::class.java).removeObserver(recentTopObserver)
        LiveDataBus.with("recent_top_cancel", String::class.java)
            .removeObserver(recentTopCancelObserver)
        // 取消订阅
        NIMRepository.getInstance().observeRecentContacts(recentContactsObserver, false);
    }

    /**
     * 删除指定位置的会话
     */
    private fun deleteConversation(position: Int) {
        // Guards only the upper bound; the one caller already skips negative positions.
        if (position >= conversationAdapter.items!!.size) return
        val service = NIMClient.getService(MsgService::class.java)
        val recentContact = conversationAdapter.items!![position]
        // Removes the recent-contact entry both locally and remotely, and then clears the chat
        // history for that session.
        service.deleteRecentContact(
            recentContact.contactId,
            recentContact.sessionType,
            DeleteTypeEnum.LOCAL_AND_REMOTE,
            true
        )
        service.clearChattingHistory(
            recentContact.contactId,
            recentContact.sessionType
        )
        // 如果是置顶会话，需要取消置顶
        if (service.isStickTopSession(recentContact.contactId, recentContact.sessionType)) {
            // Unpinning is done only when the session is stuck on top, and a null callback ignores
            // the result.
            service.removeStickTopSession(
                recentContact.contactId,
                recentContact.sessionType,
                null
            )
        }
    }

    /**
     * 加载聊天队列
     */
    fun loadConversations(refresh: Boolean = true) {
        // With refresh, the view model is reset and fetching starts with a null anchor. Otherwise
        // the last row is the anchor for the next page, and an empty list still gives null. The
        // calls in this dialog all pass true.
        var lastRecent: RecentContact? = null
        if (refresh) {
            messageVM.refresh()
        } else {
            if (!conversationAdapter.items.isNullOrEmpty()) {
                lastRecent = conversationAdapter.items!![conversationAdapter.items!!.size - 1]
            }
        }
        messageVM.getRecentContactList(lastRecent)
    }

    /**
     * 刷新事件
     */
    private fun onRefresh(it: RefreshLayout) {
        // The spinner is closed at once, before any data arrives; the results come back later
        // through the observers.
        it.finishRefresh()
        // 拉取一下消息
        mainVM.getUnreadMessage()
        loadConversations(true)
    }

    /**
     * 观察数据变化
     */
    fun observeData() {
        NIMRepository.getInstance().observeRecentContacts(recentContactsObserver, true);
        // Each emission replaces every row, which drops any in-place edits made by
        // onRecentContactsChanged.
        messageVM.recentContactsLiveData.observe(this) {
            conversationAdapter.updateItems(it?.toMutableList(), false)
        }
        LiveDataBus.with("recent_top", String::class.java).observeForever(recentTopObserver)
        LiveDataBus.with("recent_top_cancel", String::class.java)
            .observeForever(recentTopCancelObserver)
        // A "refresh_conversation" event fetches again from a null anchor without calling
        // messageVM.refresh first.
        LiveDataBus.with("refresh_conversation").observe(this) {
            messageVM.getRecentContactList(null)
        }

    }


}
