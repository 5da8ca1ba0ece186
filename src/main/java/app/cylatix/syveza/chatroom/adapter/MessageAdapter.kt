/*
 * Renders chat room messages in a RecyclerView, choosing a view holder from each message's type.
 * getItemViewType returns the entity's type, and onCreateViewHolder maps 2, 1102, 3 and 8000 to
 * the gift, user, join and system-notice holders, with any other value going to plain text.
 * onBindViewHolder casts the holder to BaseMessageHolder and calls its bind. The two inner holders
 * report avatar taps through the shared nullable listener.
 */
package app.cylatix.syveza.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.duoyo.bolo.R
import app.cylatix.syveza.chatroom.entity.ChatRoomGiftContainerEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserEntity
import com.base.common.view.RoundedImageSpan
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.binding.ChatRoomUserBinding
import app.ui.binding.ContentTextBinding
import app.ui.binding.NickNameItemBinding
import app.ui.binding.NicknameBinding
import app.ui.binding.UserTagItemBinding
import app.imageload.ImageLoader
import app.imageload.ImageLoader2

class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public mutable backing list; whoever changes it must also notify the adapter, or
     * RecyclerView's item count and positions fall out of sync.
     */
    val messages: MutableList<ChatRoomMessageEntity> = mutableListOf()
    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int = messages.size

    /**
     * The raw message type doubles as the view type, so messages of equal type share recycled
     * holders.
     */
    override fun getItemViewType(position: Int): Int = messages[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = messages[position]
        // The cast holds because onCreateViewHolder only returns BaseMessageHolder subclasses.
        val vh = holder as BaseMessageHolder
        vh.bind(entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(parent.context)

        // For example, type 1102 gets a UserMessageHolder, while type 5 or any other unlisted
        // value falls through to TextMessageHolder.
        return when (viewType) {
            2 -> {
                val binding = UserTagItemBinding.inflate(mInflater, parent, false)
                GiftMessageHolder(binding)
            }

            1102 -> {
                UserMessageHolder(ChatRoomUserBinding.inflate(mInflater, parent, false))
            }

            3 -> {
                JoinNoticeHolder(NickNameItemBinding.inflate(mInflater, parent, false))
            }

            8000 -> {
                SystemNoticeHolder(NicknameBinding.inflate(mInflater, parent, false))
            }

            else -> TextMessageHolder(ContentTextBinding.inflate(mInflater, parent, false))
        }
    }

    /**
     * Sets the text, then the sender's nickname, avatar and charm and wealth levels; when roomUser
     * is null only the text changes, and the other views keep what an earlier binding left.
     */
    inner class GiftMessageHolder(val binding: UserTagItemBinding) : BaseMessageHolder(binding) {
        override fun bind(data: ChatRoomMessageEntity) {
            binding.tvContent.text = data.text

            data.roomUser?.let { roomUser ->
                binding.tvNickname.text = roomUser.user?.nickname
                // 头像url
                val con = binding.root.context
                val iconUrl = roomUser.user?.icon
                ImageLoader2.load(con, iconUrl, binding.ivAvatar)

                binding.charmTagView.setData(roomUser.charmLevel)
                binding.wealthTagView.setData(roomUser.wealthLevel)

                // layoutPosition is read when the tap happens, not at bind time, so it reflects
                // later moves of the item.
                binding.ivAvatar.setOnClickListener { view ->
                    listener?.onItemClick(binding, view, layoutPosition, data)
                }
            }
        }
    }

    /**
     * Common supertype that lets onBindViewHolder dispatch to each holder's bind without knowing
     * the concrete class.
     */
    abstract class BaseMessageHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(data: ChatRoomMessageEntity)
    }

    inner class UserMessageHolder(val binding: ChatRoomUserBinding) : BaseMessageHolder(binding) {

        val context: Context = binding.root.context

        /**
         * Remembers the message last bound, so the asynchronous icon callback can tell whether
         * this holder was rebound before the image arrived.
         */
        private var boundData: ChatRoomMessageEntity? = null

        @SuppressLint("CheckResult")
        override fun bind(data: ChatRoomMessageEntity) {
            boundData = data

            data.roomUser?.let { roomUser ->
                binding.tvNickname.text = roomUser.user?.nickname

                // 头像url
                val iconUrl = roomUser.user?.icon
                ImageLoader2.load(context, iconUrl, binding.ivAvatar)

                binding.charmTagView.setData(roomUser.charmLevel)
                binding.wealthTagView.setData(roomUser.wealthLevel)

                binding.ivAvatar.setOnClickListener { view ->
                    listener?.onItemClick(binding, view, layoutPosition, data)
                }
            }

            //显示内容
            SpanUtils.with(binding.tvContent).apply {
                // Builds the line as a white prefix, then each target user's nickname in orange
                // followed by avatarMargin of space, a placeholder icon, nameMargin of space, and
                // the item count in teal.
                append(context.getString(R.string.a0i))
                setSpans(ForegroundColorSpan(Color.WHITE))

                appendSpace(avatarMargin)

                // A null or empty target list adds no names, and the line goes straight from the
                // prefix to the icon.
                val nicknames: List<ChatRoomUserEntity>? = data.giftContainerEntity?.targetUsers
                if (!nicknames.isNullOrEmpty()) {
                    for (i in 0 until nicknames.size) {
                        // A null nickname on any target user is shown as empty text.
                        val txt = nicknames.get(i).nickname ?: ""

                        append(txt)
                        setSpans(ForegroundColorSpan(Color.parseColor("#F0A22C")))
                        appendSpace(avatarMargin)
                    }
                }

                val drawable = context.getDrawable(R.mipmap.eo)
                drawable!!.setBounds(0, 0, avatarSize, avatarSize)
                appendImage(drawable, 2)

                appendSpace(nameMargin)

                val gift: ChatRoomGiftContainerEntity? = data.giftContainerEntity

                // For example, an itemCount of 3 appends "x 3".
                append("x " + gift!!.itemCount)
                setSpans(ForegroundColorSpan(Color.parseColor("#02BBB8")))

                create()
            }

            //图片
            ImageLoader.with(context).asDrawable().load(data.giftContainerEntity!!.item?.itemIcon)
                    .into(object : CustomTarget<Drawable>(avatarSize, avatarSize) {
                        // Glide calls this later; it returns early if the holder now shows another
                        // message, so a slow load cannot paint an icon onto the wrong row.
                        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                            if (boundData !== data) return
                            drawable.setBounds(0, 0, avatarSize, avatarSize)

                            // Copying the current text keeps its existing spans, such as the
                            // nickname colours.
                            val builder = SpannableStringBuilder(binding.tvContent.text)

                            // Position of the five-character "<img>" text; the new span below
                            // covers exactly i until i + 5.
                            val i = builder.indexOf("<img>")
                            LogUtils.d(i)

                            //先移除，再添加
                            val original = builder.getSpans(0, builder.length, ImageSpan::class.java)
                            //所有的ImageSpan替换成RoundedImageSpan
                            original.forEach { builder.removeSpan(it) }
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading to text
                            // inserted at either edge.
                            builder.setSpan(RoundedImageSpan(drawable), i, i + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            binding.tvContent.setText(builder)
                        }

                        // Left empty, so clearing the request changes nothing in the view.
                        override fun onLoadCleared(drawable: Drawable?) {

                        }
                    }
                    )
        }

        /**
         * Pixel sizes are computed once per holder from dp values; avatarSize also sizes the Glide
         * target, so the icon is requested at 16dp square.
         */
        val avatarMargin = SizeUtils.dp2px(10f)
        val avatarSize = SizeUtils.dp2px(16f)
        val nameMargin = SizeUtils.dp2px(5f)
    }

    /**
     * A null or empty text falls back to the a0l string, the same fallback SystemNoticeHolder uses
     * for unknown subtypes.
     */
    class TextMessageHolder(val binding: ContentTextBinding) : BaseMessageHolder(binding) {
        override fun bind(msg: ChatRoomMessageEntity) {

            val context = binding.root.context

            binding.tvContent.text = if (msg.text.isNullOrEmpty()) {
                context.getString(R.string.a0l)
            } else {
                msg.text
            }
        }
    }

    class SystemNoticeHolder(val binding: NicknameBinding) : BaseMessageHolder(binding) {
        override fun bind(msg: ChatRoomMessageEntity) {

            val context = binding.root.context

            binding.tvNickName.text = msg.roomUser?.user?.nickname
            // For example, subType 8002 shows a0k in red; any value other than 8001 or 8002 shows
            // a0l and leaves whatever text colour an earlier binding set.
            when (msg.subType) {
                8001 -> {
                    binding.tvDesc.text = context.getString(R.string.a0j)
                    binding.tvDesc.setTextColor(Color.WHITE)
                }

                8002 -> {
                    binding.tvDesc.text = context.getString(R.string.a0k)
                    binding.tvDesc.setTextColor(Color.parseColor("#FF0000"))
                }

                else -> {
                    binding.tvDesc.text = context.getString(R.string.a0l)
                }
            }
        }
    }

    /**
     * Only the nickname is set, and only when roomUser is present; otherwise the recycled view
     * keeps its old name.
     */
    class JoinNoticeHolder(val binding: NickNameItemBinding) : BaseMessageHolder(binding) {
        override fun bind(data: ChatRoomMessageEntity) {
            if (data.roomUser != null) {
                binding.tvNickName.text = data.roomUser!!.user?.nickname
            }
        }
    }


    interface OnItemClickListener {
        /**
         * data is nullable here, though the holders in this adapter always pass the message they
         * bound.
         */
        fun onItemClick(binding: ViewBinding, view: View, position: Int, data: ChatRoomMessageEntity?)
    }
}
