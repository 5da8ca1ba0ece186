/*
 * Hosts the search page: the result fragment fills the container, and the search bar drives
 * ChatroomSearchVM. A keyword reaches the view model in one of two ways. The keyboard's search key
 * sends it trimmed and also saves it to history. A picked history entry fills the field and
 * searches again without saving.
 */
package app.cylatix.syveza.chatroom

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.fm.ChatroomSearchResultFm
import app.cylatix.syveza.chatroom.vm.ChatroomSearchVM
import app.ui.binding.SearchBarBinding
import com.blankj.utilcode.util.KeyboardUtils

/**
 * 聊天室搜索: a search bar over the user and room results.
 */
class ChatroomSearchActivity : TransparentStatusBar2UI<SearchBarBinding>() {

    private val viewModel: ChatroomSearchVM by viewModels()

    override fun initView() {
        super.initView()
        supportFragmentManager.beginTransaction()
            .replace(viewBinding.flContainer.id, ChatroomSearchResultFm())
            .commit()

        viewBinding.ivBack.setOnClickListener { finish() }
        // Clearing the text does not search; the delete icon then hides through the text watcher
        // below.
        viewBinding.ivDel.setOnClickListener { viewBinding.etSearch.setText("") }
        viewBinding.etSearch.doAfterTextChanged {
            viewBinding.ivDel.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The keyboard's search key starts the search and keeps the keyword in the history.
        viewBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed first, so "  cat " is searched and saved as "cat"; an empty keyword is
                // still sent and saved.
                val content = viewBinding.etSearch.text.toString().trim()
                viewModel.updateKeyword(content)
                viewModel.saveSearchHistory(content)
                KeyboardUtils.hideSoftInput(this)
                // Returning true consumes the search action; any other action falls through to
                // default handling.
                true
            } else {
                false
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        // A picked history entry is searched again.
        viewModel.selectedHistory.observe(this) {
            viewBinding.etSearch.setText(it.content)
            // A history entry without content searches for an empty keyword.
            viewModel.updateKeyword(it.content ?: "")
        }
    }
}
