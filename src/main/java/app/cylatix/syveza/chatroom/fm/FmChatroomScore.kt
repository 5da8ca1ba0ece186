/*
 * Shows a chat room score ranking for one period: a podium of the top three and a scrolling list
 * below it, both fetched through ChatroomScoreListVM for the current room and user taken from
 * ChatRoomManager. onViewReady reads the period from the arguments and wires up the adapter, the
 * podium clicks and pull-to-refresh, and markLoaded starts the first refresh. The observers
 * registered in onViewBound write results back into state the fragment shares with its request
 * methods. itemCount decides whether a list response replaces the rows or is appended to them.
 * firstRank, secondRank and thirdRank hold the podium entries that the click handlers open.
 */
package app.cylatix.syveza.chatroom.fm

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.ScoreRankAdapter
import app.cylatix.syveza.chatroom.dialog.ChatRoomGiftDialog
import app.cylatix.syveza.chatroom.entity.ChatroomScoreFmParams
import app.cylatix.syveza.chatroom.entity.ChatroomScoreTopThreeListEntity.RankEntity
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.chatroom.vm.ChatroomScoreListVM
import app.cylatix.syveza.util.ActivityRouteUtils
import baserecycler.BaseRecyclerAdapter
import app.ui.binding.RankItemBinding2
import app.ui.binding.RankListBinding2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import fragment.BaseViewBindingFragment
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener

class FmChatroomScore : BaseViewBindingFragment<RankListBinding2>() {

    companion object {
        /**
         * Stores the params under the key "ChatroomScoreFmParams", which onViewReady reads back;
         * both places must use the same key.
         */
        fun newInstance(chatroomScoreFmParams: ChatroomScoreFmParams): FmChatroomScore {
            val score = FmChatroomScore()

            val value: Bundle = Bundle().apply {
                putSerializable("ChatroomScoreFmParams", chatroomScoreFmParams)
            }
            score.arguments = value
            return score
        }
    }



    private val viewModel: ChatroomScoreListVM by viewModels()


    /**
     * Offset of the list request in flight: 0 for a refresh, or the adapter's row count for a load
     * more. The list observer checks it to choose between replacing and appending.
     */
    private var itemCount: Int = 0
    /**
     * Set from the latest top-three response. These stay null when that list is too short, and
     * then the matching podium click does nothing.
     */
    private var firstRank: RankEntity? = null
    private var secondRank: RankEntity? = null
    private var thirdRank: RankEntity? = null
    private lateinit var chatroomScoreListAdapter: ScoreRankAdapter
    private var params: ChatroomScoreFmParams? = null
    @SuppressLint("SetTextI18n")
    override fun onViewReady(root: View) {
        super.onViewReady(root)
        // API 33 and later use the typed overload. Older versions use the untyped call with a safe
        // cast, so a value of the wrong type leaves params null.
        params = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable("ChatroomScoreFmParams", ChatroomScoreFmParams::class.java)
        } else {
            arguments?.getSerializable("ChatroomScoreFmParams") as? ChatroomScoreFmParams
        }
        // A null params or an unrecognised period falls through to the else background.
        when(params?.period){
            "day" -> binding.root.setBackgroundResource(app.duoyo.bolo.R.drawable.qg)
            "week" -> binding.root.setBackgroundResource(app.duoyo.bolo.R.drawable.qj)
            "month" -> binding.root.setBackgroundResource(app.duoyo.bolo.R.drawable.qi)
            else -> binding.root.setBackgroundResource(app.duoyo.bolo.R.drawable.qh)
        }
        chatroomScoreListAdapter = ScoreRankAdapter()
        binding.rvRankList.adapter = chatroomScoreListAdapter
        binding.rvRankList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Placeholder rows added by the first-page padding are plain RankEntity() instances with
        // no user. Tapping one opens the gift dialog instead of a profile.
        chatroomScoreListAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<RankItemBinding2, RankEntity> {
            override fun onClick(v: View, data: RankEntity, position: Int, binding: RankItemBinding2) {
                if (data.userCard?.user != null) {
                    ActivityRouteUtils.openPersonalInfo(requireActivity(), data.userCard?.user?.id.toString())
                } else {
                    val chatRoomGiftDialog = ChatRoomGiftDialog()
                    chatRoomGiftDialog.show(childFragmentManager)
                }
            }
        })

        binding.clFirst.setOnSingleClickListener({
            openFirstUserProfile(it)
        })

        binding.clSecond.setOnSingleClickListener({
            openSecondUserProfile(it)
        })

        binding.clThird.setOnSingleClickListener({
            openThirdUserProfile(it)
        })

        binding.srl.setOnRefreshListener {
           onRefresh(it)
        }
        binding.srl.setOnLoadMoreListener { onLoadMore(it) }
        // Load more stays off until a first-page response holds at least four real rows.
        binding.srl.setEnableLoadMore(false)

    }

    private fun openFirstUserProfile(it: View) {
        firstRank?.userCard?.user?.let { ActivityRouteUtils.openPersonalInfo(requireActivity(), it.id.toString()) }
    }

    private fun openSecondUserProfile(it: View) {
        secondRank?.userCard?.user?.let { ActivityRouteUtils.openPersonalInfo(requireActivity(), it.id.toString()) }
    }

    private fun openThirdUserProfile(it: View) {
        thirdRank?.userCard?.user?.let { ActivityRouteUtils.openPersonalInfo(requireActivity(), it.id.toString()) }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshRanks()
    }
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMore()
    }

    private fun getPeriodText(): String {
        return params?.period ?: ""
    }

    private fun requestRankPage() {
        // The first argument is itemCount + 3. It is 3 on a refresh, and 13 on a load more once
        // the adapter holds 10 rows.
        viewModel.getRankList(itemCount + 3, getRoomId(), getUserId(), getPeriodText())
    }

    /**
     * Falls back to 0 when there is no current room or the room has no id; getUserId does the
     * same.
     */
    private fun getRoomId(): Long = ChatRoomManager.getInstance().getCurrentRoom()?.room?.id?.toLong() ?: 0

    private fun getUserId(): Long = ChatRoomManager.getInstance().getCurrentRoom()?.roomUser?.user?.id ?: 0

    private fun loadMore() {
        // A null items list gives 0, so the response would then be handled as a first page and
        // replace the list.
        itemCount = chatroomScoreListAdapter.items?.size ?: 0
        requestRankPage()
    }

    /**
     * itemCount is reset before the request so the observer replaces the rows rather than
     * appending. Only a refresh reloads the podium; load more leaves it unchanged.
     */
    private fun refreshRanks() {
        itemCount = 0
        requestRankPage()
        viewModel.getTopThree(getRoomId(), getUserId(), getPeriodText())
    }

    /**
     * The first data load happens here, not in onViewReady.
     */
    override fun markLoaded() {
        super.markLoaded()
        refreshRanks()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewBound(root: View) {
        super.onViewBound(root)
        viewModel.rankListLiveData.observe(viewLifecycleOwner) {
            // Both indicators are finished on every response, whichever gesture triggered it.
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()

            val resultList: MutableList<RankEntity> = ArrayList<RankEntity>()

            // A null response body or an empty list leaves resultList empty.
            if (!it.data?.list.isNullOrEmpty()) {
                resultList.addAll(it.data!!.list!!)
            }

            // Example: a first page with 1 row gives placeholderCount 3, so load more is disabled
            // and 1 real row plus 3 blanks are shown. A page with 6 rows gives -2, so the loop
            // adds nothing and load more is enabled.
            if (itemCount == 0) {
                // Pad the first page with empty rows up to four entries
                val placeholderCount = 4 - resultList.size
                binding.srl.setEnableLoadMore(placeholderCount <= 0)

                for (i in 0 until placeholderCount) {
                    resultList.add(RankEntity())
                }
                chatroomScoreListAdapter.updateItems(resultList, true)
            }else{
                // Appended pages always re-enable load more, even when they are empty.
                binding.srl.setEnableLoadMore(true)
                chatroomScoreListAdapter.updateItems(resultList, false)
            }
        }

        viewModel.topThreeLiveData.observe(viewLifecycleOwner) {
            // A null body makes all three ranks null, so every podium slot shows its waiting view.
            val topThreeList = it.data?.list

            // 第一名
            firstRank = topThreeList?.takeIf { list -> list.isNotEmpty() }?.get(0)

            // 第二名
            secondRank = topThreeList?.takeIf { list -> list.size > 1 }?.get(1)

            // 第三名
            thirdRank = topThreeList?.takeIf { list -> list.size > 2 }?.get(2)

            // A filled slot shows the nickname, score and avatar and hides the waiting text. An
            // empty slot does the reverse. INVISIBLE keeps each view's layout space, so the podium
            // does not shift.
            firstRank?.let {
                binding.tvNicknameFirst.visibility = View.VISIBLE
                binding.tvScoreFirst.visibility = View.VISIBLE
                binding.ivAvatarFirst.visibility = View.VISIBLE
                binding.tvWaitingFirst.visibility = View.INVISIBLE

                binding.tvNicknameFirst.text = it.userCard?.user?.nickname
                binding.tvScoreFirst.text = it.score.toString()
                ImageLoader2.loadImage(requireContext(), it.userCard?.user?.icon, binding.ivAvatarFirst)
            } ?: run {
                binding.tvNicknameFirst.visibility = View.INVISIBLE
                binding.tvScoreFirst.visibility = View.INVISIBLE
                binding.ivAvatarFirst.visibility = View.INVISIBLE
                binding.tvWaitingFirst.visibility = View.VISIBLE
            }

            // The second place follows the same show/hide rule as the first.
            secondRank?.let {
                binding.tvNicknameSecond.visibility = View.VISIBLE
                binding.tvScoreSecond.visibility = View.VISIBLE
                binding.ivAvatarSecond.visibility = View.VISIBLE
                binding.tvWaitingSecond.visibility = View.INVISIBLE

                binding.tvNicknameSecond.text = it.userCard?.user?.nickname
                binding.tvScoreSecond.text = it.score.toString()
                ImageLoader2.loadImage(requireContext(), it.userCard?.user?.icon, binding.ivAvatarSecond)
            } ?: run {
                binding.tvNicknameSecond.visibility = View.INVISIBLE
                binding.tvScoreSecond.visibility = View.INVISIBLE
                binding.ivAvatarSecond.visibility = View.INVISIBLE
                binding.tvWaitingSecond.visibility = View.VISIBLE
            }

            // The third place follows the same rule; this observer does not touch the list rows.
            thirdRank?.let {
                binding.tvNicknameThird.visibility = View.VISIBLE
                binding.tvScoreThird.visibility = View.VISIBLE
                binding.ivAvatarThird.visibility = View.VISIBLE
                binding.tvWaitingThird.visibility = View.INVISIBLE

                binding.tvNicknameThird.text = it.userCard?.user?.nickname
                binding.tvScoreThird.text = it.score.toString()
                ImageLoader2.loadImage(requireContext(), it.userCard?.user?.icon, binding.ivAvatarThird)
            } ?: run {
                binding.tvNicknameThird.visibility = View.INVISIBLE
                binding.tvScoreThird.visibility = View.INVISIBLE
                binding.ivAvatarThird.visibility = View.INVISIBLE
                binding.tvWaitingThird.visibility = View.VISIBLE
            }


        }
    }
}
