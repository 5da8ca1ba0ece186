package app.cylatix.syveza.adapter.message

import app.ui.binding.UserItemBinding3
import baserecycler.BaseRecyclerAdapter

/**
 * The conversation list's "who viewed me" entry: a single fixed row whose item value is never
 * read; the layout carries its content and a tap reaches the item click listener.
 */
class ViewedCountAdapter : BaseRecyclerAdapter<UserItemBinding3, Any>()
