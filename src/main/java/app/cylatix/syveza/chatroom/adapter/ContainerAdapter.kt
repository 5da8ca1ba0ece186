/*
 * Binds items of any type to a container row and leaves every view in it unchanged.
 */
package app.cylatix.syveza.chatroom.adapter

import app.ui.binding.ContainerBinding
import baserecycler.BaseRecyclerAdapter

class ContainerAdapter : BaseRecyclerAdapter<ContainerBinding, Any>() {

    override fun bind(binding: ContainerBinding, data: Any, position: Int) {
    }
}
