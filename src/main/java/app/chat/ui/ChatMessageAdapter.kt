/*
 * Shows VideoStreamMessageEntity items in a RecyclerView, choosing the row layout and holder from
 * each message's type. getItemViewType passes that type to onCreateViewHolder, and
 * onBindViewHolder hands the message at the position to that holder's bind. Only type 5 rows
 * report clicks, through listener.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.entity.VideoStreamMessageEntity
import app.media.setOnSingleClickListener
import app.ui.binding.ContentBinding
import app.ui.binding.SimpleTextBinding2
import app.ui.binding.TextItemBinding
import androidx.viewbinding.ViewBinding

class ChatMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val messages = mutableListOf<VideoStreamMessageEntity>()

    interface OnItemClickListener {
        // Receives the row binding, its root view, the row's position at click time and the
        // message bound to that row.
        fun onItemClick(binding: ViewBinding, clickedView: View, position: Int, itemData: VideoStreamMessageEntity)
    }

    /**
     * Read when a click happens, not at bind time, so a listener set later still applies; clicks
     * are dropped while it is null.
     */
    var listener: OnItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        return messages[position].type
    }

    /**
     * Type 2 gives nickname rows, 4 plain rows and 5 clickable rows; any other value, for example
     * 3, falls back to TextMessageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        return when (viewType) {
            2 -> {
                val item1 = ContentBinding.inflate(LayoutInflater.from(parent.context))
                NicknameMessageViewHolder(item1)
            }
            4 ->{
                val item4 = ContentBinding.inflate(LayoutInflater.from(parent.context))
                PlainMessageViewHolder(item4)
            }
            5 -> {
                val item5 = TextItemBinding.inflate(LayoutInflater.from(parent.context))
                ClickableMessageViewHolder(item5)
            }
            else ->{
                val item2 = SimpleTextBinding2.inflate(LayoutInflater.from(parent.context))
                TextMessageViewHolder(item2)
            }
        }
    }

    override fun getItemCount(): Int = messages.size

    /**
     * The cast holds because every holder created above extends MessageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageViewHolder).bind(messages[position])
    }

    abstract class MessageViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(message: VideoStreamMessageEntity)
    }

    inner class NicknameMessageViewHolder(private val binding: ContentBinding) : MessageViewHolder(binding) {
        override fun bind(message: VideoStreamMessageEntity) {
            // For nickname Ann and text hi, the row shows Ann: hi.
            binding.tvContent.text = "${message.nickname}: ${message.text}"
        }
    }

    class TextMessageViewHolder(private val binding: SimpleTextBinding2) : MessageViewHolder(binding) {
        override fun bind(message: VideoStreamMessageEntity) {
            // Null or empty text shows the placeholder [Unknown Type] instead.
            binding.tvContent.text = if(message.text!=null && message.text!!.isNotEmpty()) message.text else "[Unknown Type]"
        }
    }

    inner class PlainMessageViewHolder(private val binding: ContentBinding) : MessageViewHolder(binding) {
        override fun bind(message: VideoStreamMessageEntity) {
            binding.tvContent.text = message.text
        }
    }
    inner class ClickableMessageViewHolder(private val binding: TextItemBinding) : MessageViewHolder(binding) {
        override fun bind(message: VideoStreamMessageEntity) {
            // Sets no text and only attaches the click handler; layoutPosition is read at click
            // time, while message is the one from this bind.
            binding.root.setOnSingleClickListener {
                listener?.onItemClick(binding,binding.root,layoutPosition,message)
            }
        }
    }
}
