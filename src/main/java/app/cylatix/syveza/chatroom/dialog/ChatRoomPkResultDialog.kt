/*
 * Shows a centered, wrap-content dialog with PK results taken from the activity-scoped ChatRoomVM.
 * Each pkUpdate emission reads its scores list. The first entry fills the header with its avatar,
 * formatted score and optional headwear frame. The remaining entries go into a RankAdapter list. A
 * null or empty list hides the score container, and the close icon dismisses the dialog.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.RankAdapter
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.ui.binding.IntegralDialogBinding
import fragment.BaseDialogFragment
import app.imageload.ImageLoader2
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import chatroom.MicUtils

class ChatRoomPkResultDialog : BaseDialogFragment<IntegralDialogBinding>() {
    override fun getGravity() = Gravity.CENTER

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Dimming is tied to canceledOnTouchOutside, so turning off outside-cancel also turns off the
     * dim.
     */
    override fun isDimBackground(): Boolean = canceledOnTouchOutside

    var canceledOnTouchOutside = true

    /**
     * activityViewModels shares the VM with the host activity, so pkUpdate values posted there
     * reach this dialog.
     */
    private val viewModel by activityViewModels<ChatRoomVM>()

    /**
     * Assigned in onViewReady before the observer that uses it is registered.
     */
    private lateinit var adapter: RankAdapter


    override fun onViewReady() {
        super.onViewReady()
        binding.ivClose.setOnSingleClickListener(listener = ::onCloseClick)
        adapter = RankAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration().setEdgeSpacingDp(5f)
        )
        viewModel.pkUpdate.observe(this) {
            // A null emission is skipped, leaving the previous content on screen.
            if (it == null) {
                return@observe
            }
            val data = it.scores
            if (data.isNullOrEmpty().not()) {
                // the top scorer is shown in the header, the rest go to the list
                data!!.first().let {
                    ImageLoader2.load(
                        requireContext(),
                        it.userCard?.user?.icon,
                        binding.ivAvatar
                    )
                    binding.tvIntegral.text = MicUtils.formatCount(it.score)
                    val headwearUrl: String? = it.userCard?.activateCard?.headwear
                    if (!headwearUrl.isNullOrEmpty()) {
                        // A URL containing ".webp" anywhere, even in a query string, takes the
                        // webp loader.
                        if (headwearUrl.contains(".webp")) {
                            //webp
                            ImageLoader2.loadWebp(
                                requireContext(),
                                headwearUrl,
                                binding.ivAvatarFrame
                            )
                        } else {
                            ImageLoader2.load(
                                requireContext(),
                                headwearUrl,
                                binding.ivAvatarFrame
                            )
                        }
                    }
                }
                // With one score the adapter is not updated and keeps its old items. With four
                // scores, entries 1 to 3 are listed, and toList copies the sublist view.
                if (data.size > 1) {
                    adapter.setItems(data.subList(1, data.size).toList())
                }
                binding.integralContainer.visibility = View.VISIBLE
            } else {
                binding.integralContainer.visibility = View.GONE
            }

        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }
}
