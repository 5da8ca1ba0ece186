/*
 * Shows the message screen: one RecyclerView stacks an activity header, a live-stream header, a
 * single visitor row and the recent-conversation list through a ConcatAdapter. Conversation rows
 * come from two sources: MessageVM LiveData, which replaces the list, and NIM recent-contact
 * pushes, which are merged into the adapter's list in place. selectedTab chooses between all
 * conversations (0) and friends only (1). It controls both push filtering and how
 * refreshConversations pages. Observers are registered in onViewBound, and the IM and forever-bus
 * observers are removed in onDestroyView using the same field instances.
 */
package app.cylatix.syveza.fm.message

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.adapter.message.ConversationAdapter
import app.cylatix.syveza.adapter.message.LiveStreamUsersAdapter
import app.cylatix.syveza.adapter.message.MessageActiveAdapter2
import app.cylatix.syveza.adapter.message.ViewedCountAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.NIMRepository
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.FragmentConversationBinding
import app.ui.binding.MessageItemBinding
import app.ui.binding.UserItemBinding2
import app.ui.binding.UserItemBinding3
import baserecycler.BaseRecyclerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.view.dialog.MoreDialog
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer as NimObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType
import fragment.BaseViewBindingFragment
import util.JsonUtil
import util.NumberFormatter
import util.ResourceUtil
import util.ToastUtils2
import java.util.ArrayList

class ConversationFm : BaseViewBindingFragment<FragmentConversationBinding>() {
    /**
     * Both view models are scoped to the activity, so this data and the unread counts are shared
     * with the host activity and any sibling fragment using them.
     */
    private val messageVm: MessageVM by activityViewModels()
    private val mainVm: MainVM by activityViewModels()
    private lateinit var mConversationHeader1Adapter: MessageActiveAdapter2
    private lateinit var mConversationHeader2Adapter: LiveStreamUsersAdapter
    private lateinit var mVisitorListAdapter: ViewedCountAdapter
    private lateinit var mConversationAdapter: ConversationAdapter

    /**
     * Holds 0 for the all-conversations tab and 1 for the friends tab; it is saved and restored
     * under EXTRA_KEY_POSITION.
     */
    private var selectedTab = 0

    /**
     * Kept as a field so that the unregister call in onDestroyView receives the same instance that
     * onViewBound registered.
     */
    private val recentContactObserver =
        NimObserver<List<RecentContact>> { onRecentContactsChanged(it) }
    /**
     * These two are attached with observeForever, which has no lifecycle owner, so only holding
     * these exact instances lets onDestroyView detach them.
     */
    private val recentTopObserver = Observer<String> { onRecentTop(it) }
    private val recentTopCancelObserver = Observer<String> { onRecentTopCancelled(it) }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        binding.smartRefreshLayout.setOnRefreshListener {
            onRefreshLayout(it)
        }
        // Only pull-to-refresh is enabled; the list is reloaded from the first page, not extended
        // by scrolling.
        binding.smartRefreshLayout.setEnableLoadMore(false)

        mConversationHeader1Adapter = MessageActiveAdapter2()
        mConversationHeader2Adapter = LiveStreamUsersAdapter()
        mVisitorListAdapter = ViewedCountAdapter()

        // One placeholder element makes the visitor adapter render exactly one row; the click
        // handler ignores the element's value.
        mVisitorListAdapter.setItems(mutableListOf(1))
        mVisitorListAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<UserItemBinding3, Any> {
            override fun onClick(
                view: View,
                data: Any,
                position: Int,
                binding: UserItemBinding3
            ) {
                ActivityRouteUtils.openVisitList(requireContext())
            }

        })
        mConversationAdapter = ConversationAdapter()
        mConversationAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<MessageItemBinding, RecentContact> {
            override fun onClick(
                view: View,
                data: RecentContact,
                position: Int,
                binding: MessageItemBinding
            ) {
                // A tap on the avatar view opens the profile; a tap anywhere else in the row opens
                // the chat.
                if (view == binding.civAvatar) {
                    ActivityRouteUtils.openPersonalInfo(
                        requireContext(),
                        NumberFormatter.toUserId(data.contactId)
                    )
                } else {
                    // Opening the chat needs a value from the user's extension JSON, so user info
                    // is fetched asynchronously first. Both callbacks check isAdded because the
                    // fragment may be detached when they run, and requireActivity or
                    // requireContext would then throw.
                    NimUserInfoExtend.getUserInfo(data.contactId, { userInfo ->
                        val userInfoEx =
                            JsonUtil.fromJson(userInfo.extension, NimUserInfoExtend::class.java)
                        if (isAdded && userInfoEx != null) {
                            ActivityRouteUtils.startChat(
                                requireActivity(),
                                data.contactId,
                                userInfoEx.currencyTrader(),
                                null
                            )
                        } else if (isAdded) {
                            // Shown when the extension is absent or cannot be parsed, the same
                            // message as for a failed fetch.
                            ToastUtils2.showToast(requireContext(), R.string.x4)
                        }
                    }, { _: Int?, _: Throwable? ->
                        if (isAdded) {
                            ToastUtils2.showToast(requireContext(), R.string.x4)
                        }
                    })
                }
            }
        })
        mConversationAdapter.setOnItemLongClickListener(object :
            BaseRecyclerAdapter.OnItemLongClickListener<MessageItemBinding, RecentContact> {
            override fun onLongClick(
                view: View,
                data: RecentContact,
                position: Int,
                binding: MessageItemBinding
            ): Boolean {
                // The menu holds a single entry, so only index 0 is handled in the click listener.
                val dialog = MoreDialog(requireContext())
                val dataList = ArrayList<String>()
                dataList.add(ResourceUtil.getString(context, R.string.qw))
                dialog.setItems(dataList)
                dialog.show()
                dialog.setItemClickListener { _, _, i ->
                    if (i == 0) {
                        // The index is looked up by contactId when the entry is chosen, not taken
                        // from the long-press position, because pushes can reorder the list while
                        // the dialog is open.
                        val current = mConversationAdapter.items!!.indexOfFirst {
                            it.contactId == data.contactId
                        }
                        if (current >= 0) {
                            // deleteConversation reads the item at this index, so it has to run
                            // before the row leaves the adapter list.
                            deleteConversation(current)
                        }
                        try {
                            mConversationAdapter.items!!.removeAt(current)
                            mConversationAdapter.notifyDataSetChanged()
                        } catch (_: Exception) {
                        }
                        // The unread total is read again 200 ms after the delete calls are issued,
                        // rather than immediately.
                        this@ConversationFm.binding.root.postDelayed({
                            mainVm.refreshConversationUnreadCount()
                        },200)
                    }
                }
                return true
            }
        })
        mConversationHeader2Adapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<UserItemBinding2, ListResponse<LiveStreamUserEntity>> {
            override fun onClick(
                view: View,
                data: ListResponse<LiveStreamUserEntity>,
                position: Int,
                binding: UserItemBinding2
            ) {
                ActivityRouteUtils.openLiveStream(requireContext())
            }
        })

        // The argument order fixes the on-screen order: active header, live-stream header, visitor
        // row, then conversations.
        val concatAdapter = ConcatAdapter(
            mConversationHeader1Adapter, mConversationHeader2Adapter, mVisitorListAdapter, mConversationAdapter
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = concatAdapter
        binding.tabAll.setOnSingleClickListener { onTabAllClick(it) }
        binding.tabFriends.setOnSingleClickListener { onTabFriendsClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveDataBus.with("recent_top", String::class.java).removeObserver(recentTopObserver)
        LiveDataBus.with("recent_top_cancel", String::class.java)
            .removeObserver(recentTopCancelObserver)
        // Passing false unregisters the observer that onViewBound registered with true.
        NIMRepository.getInstance().observeRecentContacts(recentContactObserver, false)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the view-model data and redraws the visitor row.
        messageVm.refresh()
        mVisitorListAdapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only the tab index is saved; the conversation list is reloaded after a restore instead
        // of being stored.
        outState.putInt(EXTRA_KEY_POSITION, selectedTab)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // On restore, selectTab repaints the tab styles and the list reloads for that tab; with no
        // saved state, the default tab 0 is kept.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(EXTRA_KEY_POSITION, 0)
            selectTab(selectedTab)
            refreshConversations()
        }
    }

    override fun markLoaded() {
        super.markLoaded()
        // The first page of conversations is requested once the base fragment marks itself loaded.
        refreshConversations()
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        NIMRepository.getInstance().observeRecentContacts(recentContactObserver, true)
        NIMClient.getService(V2NIMFriendService::class.java).addFriendListener(FriendListener())

        // The header shows one item, the whole response, only when the response succeeded and its
        // user list is non-empty; every other case passes null to clear it.
        messageVm.liveStreamingLiveData.observe(this) { response ->
            if (response.isSuccess && response.data != null) {
                val user = response.data!!
                if (!user.list.isNullOrEmpty()) {
                    mConversationHeader2Adapter.updateItems(mutableListOf(response.data!!))
                } else {
                    mConversationHeader2Adapter.updateItems(null)
                }
            } else {
                mConversationHeader2Adapter.updateItems(null)
            }
        }

        // The entire bean becomes the header's only item; bean!! throws if null is ever posted.
        messageVm.activeListLiveData.observe(this) { bean ->
            mConversationHeader1Adapter.updateItems(arrayListOf(bean!!))
        }

        // The adapter gets a mutable copy of the posted list, which onRecentContactsChanged then
        // edits in place.
        messageVm.recentContactsLiveData.observe(this) {
            mConversationAdapter.updateItems(it?.toMutableList())
        }

        LiveDataBus.with("recent_top", String::class.java).observeForever(recentTopObserver)
        LiveDataBus.with("recent_top_cancel", String::class.java)
            .observeForever(recentTopCancelObserver)

        // Any post on this bus key reloads the list from the first page.
        LiveDataBus.with("refresh_conversation").observe(this) {
            refreshConversations()
        }
    }

    // 长按会话，删除某条会话
    private fun deleteConversation(position: Int) {
        // Indices at or past the end are ignored; the caller only passes an index already checked
        // to be non-negative.
        if (position >= mConversationAdapter.items!!.size) {
            return
        }
        val service = NIMClient.getService(MsgService::class.java)
        val conversation = mConversationAdapter.items!![position]
        // The session is deleted locally and remotely and its history is cleared. If it was
        // pinned, the pin is removed too, so no pin is left for a contact that is no longer
        // listed.
        service.deleteRecentContact(
            conversation.contactId,
            conversation.sessionType,
            DeleteTypeEnum.LOCAL_AND_REMOTE,
            true
        )
        service.clearChattingHistory(conversation.contactId, conversation.sessionType)
        if (service.isStickTopSession(
                conversation.contactId,
                conversation.sessionType
            )
        ) {
            service.removeStickTopSession(
                conversation.contactId,
                conversation.sessionType,
                null
            )
        }
    }

    /**
     * Tapping the tab that is already selected does nothing; switching tabs repaints both tabs and
     * reloads the list from the first page.
     */
    private fun onTabAllClick(view: View) {
        if (selectedTab != 0) {
            selectTab(0)
            refreshConversations()
        }
    }

    private fun onTabFriendsClick(view: View) {
        if (selectedTab != 1) {
            selectTab(1)
            refreshConversations()
        }
    }

    /**
     * Handles SDK pushes in two modes. If the adapter is empty, the pushed list becomes the list:
     * unchanged on tab 0, filtered to friends on tab 1. On tab 1, an empty or null push leaves the
     * adapter untouched. If the adapter has rows, each pushed contact is merged into them.
     */
    private fun onRecentContactsChanged(contacts: List<RecentContact>?) {
        if (mConversationAdapter.items.isNullOrEmpty()) {
            if (selectedTab == 0) {
                mConversationAdapter.updateItems(contacts?.toMutableList())
            } else {
                val friendContacts = ArrayList<RecentContact>()
                if (!contacts.isNullOrEmpty()) {
                    for (contact in contacts) {
                        if (NIMRepository.getInstance().isMyFriend2(contact.contactId)) {
                            friendContacts.add(contact)
                        }
                    }
                    mConversationAdapter.updateItems(friendContacts)
                }
            }
        } else {
            try {
                // 遍历最近联系人列表，更新已显示的item或者加到顶部
                for (contact in contacts!!){
                    // Holds -1 until the linear search by contactId finds the contact among the
                    // shown rows.
                    var index = -1
                    val items = mConversationAdapter.items!!
                    for (i in 0 until items.size) {
                        if (contact.contactId == mConversationAdapter.items!![i].contactId) {
                            index = i
                            break
                        }
                    }
                    // Example with rows [A, B, C]: a new contact D goes to the top, giving [D, A,
                    // B, C], on tab 0 always and on tab 1 only if D is a friend.
                    if (index == -1) {
                        if (selectedTab == 0 || NIMRepository.getInstance().isMyFriend2(contact.contactId)) {
                            mConversationAdapter.items!!.add(0, contact)
                            mConversationAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // Example with rows [A, B, C]: B pushed with 2 unread moves to the top,
                        // giving [B, A, C]. C pushed with 0 unread is replaced at index 2, and
                        // only that row is redrawn.
                        if (index != 0 && contact.unreadCount > 0) {
                            mConversationAdapter.items!!.removeAt(index)
                            mConversationAdapter.items!!.add(0, contact)
                            mConversationAdapter.notifyDataSetChanged()
                        } else {
                            mConversationAdapter.items!![index] = contact
                            mConversationAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }catch (_:Exception){}
        }

        // The unread total is refreshed after every push, whichever mode ran.
        mainVm.refreshConversationUnreadCount()
    }

    // The IM service keeps the pin; the list reloads with the pinned sessions first.
    private fun onRecentTop(username: String) {
        NIMClient.getService(MsgService::class.java).addStickTopSession(username, SessionTypeEnum.P2P, null)
        refreshConversations()
    }

    private fun onRecentTopCancelled(username: String) {
        NIMClient.getService(MsgService::class.java).removeStickTopSession(username, SessionTypeEnum.P2P, null)
        refreshConversations()
    }

    /**
     * 刷新会话列表
     */
    private fun refreshConversations(reset: Boolean = true) {
        // reset clears the view model's paging. On tab 0, a reset or an empty list sends a null
        // anchor, which asks for the first page. Otherwise the last shown contact is sent as the
        // anchor for the next page. Tab 1 always calls without an anchor.
        if (reset) {
            messageVm.resetPaging()
        }
        if (selectedTab == 0) {
            val lastContact: RecentContact? =
                if (reset || mConversationAdapter.items.isNullOrEmpty()) {
                    null
                } else {
                    mConversationAdapter.items!!.last()
                }
            messageVm.getRecentContactList(lastContact)
        } else {
            messageVm.getRecentContactList()
        }
    }

    private fun onRefreshLayout(layout: RefreshLayout) {
        // The spinner is closed at once, before the unread count and the conversation list are
        // requested again.
        layout.finishRefresh()
        mainVm.getUnreadMessage()
        refreshConversations()
    }

    private fun selectTab(position: Int) {
        // resetTab must run while selectedTab still holds the old index, because it restyles the
        // previously selected tab. Example: moving from 0 to 1 resets tab 0 to grey with si, then
        // gives tab 1 white text with sj.
        resetTab(selectedTab)
        selectedTab = position
        when (position) {
            0 -> {
                // -0x1 is the Int with all bits set, which as an ARGB color is opaque white.
                binding.tabAll.setTextColor(-0x1)
                binding.tabAll.setBackgroundResource(R.drawable.sj)
            }

            1 -> {
                binding.tabFriends.setTextColor(-0x1)
                binding.tabFriends.setBackgroundResource(R.drawable.sj)
            }
        }
    }

    private fun resetTab(position: Int) {
        // Both tabs use this grey and the si background when not selected.
        val defaultColor = Color.parseColor("#C7C4CC")
        when (position) {
            0 -> {
                binding.tabAll.setTextColor(defaultColor)
                binding.tabAll.setBackgroundResource(R.drawable.si)
            }

            1 -> {
                binding.tabFriends.setTextColor(defaultColor)
                binding.tabFriends.setBackgroundResource(R.drawable.si)
            }
        }
    }

    /**
     * Only logs friend additions and deletions; the other callbacks are empty, so friendship
     * changes do not reload the conversation list here.
     */
    class FriendListener : V2NIMFriendListener {
        override fun onFriendAdded(friend: V2NIMFriend?) {
            LogUtils.d("onFriendAdded", friend?.getAccountId())
        }

        override fun onFriendAddRejected(application: V2NIMFriendAddApplication?) {

        }

        override fun onFriendDeleted(accountId: String?, type: V2NIMFriendDeletionType?) {
            LogUtils.d("onFriendDeleted", accountId)
        }

        override fun onFriendAddApplication(application: V2NIMFriendAddApplication) {}



        override fun onFriendInfoChanged(friend: V2NIMFriend?) {

        }
    }

    companion object {
        /**
         * Bundle key under which selectedTab is saved and restored.
         */
        private const val EXTRA_KEY_POSITION = "key_position"
    }
}
