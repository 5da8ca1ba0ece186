package app.cylatix.syveza.chatroom.adapter

import app.ui.binding.FrameRootBinding
import baserecycler.BaseRecyclerAdapter

/**
 * The single header row above the coin seller list; its one item value is never read.
 */
class CoinSellerHeaderAdapter : BaseRecyclerAdapter<FrameRootBinding, Int>()
