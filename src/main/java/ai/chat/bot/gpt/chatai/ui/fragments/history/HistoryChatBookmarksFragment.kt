/*
 * Shows the user's bookmarked (favorite) chats in a swipe-to-refresh list. The list is backed by
 * an activity-scoped HistoryChatModelView, whose favoriteChatModelList LiveData drives the empty
 * text, the progress bar and the adapter contents. Row callbacks open a chat, toggle its favorite
 * flag, or open an options sheet. The sheet's delete path asks for confirmation, deletes through
 * ChatRepository on an IO coroutine, then removes the row by id. While started, the fragment
 * listens on the default EventBus and reloads the list on every RequestCompletedEvent.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.history

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.ChatModel
import ai.chat.bot.gpt.chatai.data.viewmodel.HistoryChatModelView
import ai.chat.bot.gpt.chatai.databinding.BottomSheetChatHistoryOptionsBinding
import ai.chat.bot.gpt.chatai.databinding.FragmentHistoryChatBookmarksBinding
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.adapters.ChatModelActionListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewHistoryChatAdapter
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog

import events.RequestCompletedEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryChatBookmarksFragment : Fragment() {

    private lateinit var binding: FragmentHistoryChatBookmarksBinding
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: RecyclerViewHistoryChatAdapter? = null
    /**
     * Obtained from the host activity's ViewModelProvider, so its state is shared with other users
     * of that activity. Null until initHistoryChatModelView runs, which makes every ?. call before
     * then a no-op.
     */
    private var historyChatModelView: HistoryChatModelView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater instead of the inflater parameter, and
        // passes attachToParent false because the returned root is attached by the fragment
        // manager.
        binding = FragmentHistoryChatBookmarksBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: loading indicators first, then the view model and observer, then the
        // adapter, and only then the load request. LiveData delivers to the observer only once
        // viewLifecycleOwner is started, which happens after onViewCreated, so by then the adapter
        // already exists.
        initViews()
        initHistoryChatModelView()
        initRecyclerViewHistoryChatBookmarks()
        loadAllHistoryChatBookmarks()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events arrive only while the fragment is started;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun initViews() {
        binding.progressBarHistoryChatBookmarks.visibility = View.VISIBLE
        // Both indicators stay on until the observer's first emission turns them off.
        binding.swipeRefreshHistoryChatBookmarks.isRefreshing = true
        // A pull only requests a reload; the indicators are cleared in the observer when the new
        // list arrives.
        binding.swipeRefreshHistoryChatBookmarks.setOnRefreshListener {
            loadAllHistoryChatBookmarks()
            binding.progressBarHistoryChatBookmarks.visibility = View.VISIBLE
        }
    }

    private fun initHistoryChatModelView() {
        requireActivity().let { historyChatModelViewStoreOwner ->
            historyChatModelView =
                ViewModelProvider(historyChatModelViewStoreOwner)[HistoryChatModelView::class.java]
        }
        observeHistoryChatLiveData()
    }

    private fun loadAllHistoryChatBookmarks() {
        historyChatModelView?.loadAllFavoriteChatModelList()
    }

    private fun observeHistoryChatLiveData() {
        historyChatModelView?.favoriteChatModelList?.observe(
            viewLifecycleOwner
        ) { result ->
            if (result != null) {
                // An empty list shows the empty-state text.
                if (result.isEmpty()) {
                    binding.textViewHistoryChatBookmarksEmpty.visibility = View.VISIBLE
                } else {
                    binding.textViewHistoryChatBookmarksEmpty.visibility = View.GONE
                }
            }
            // With a null result, or with no adapter yet, the empty text is forced visible and the
            // rows are left as they were.
            if (result != null && adapter != null) {
                adapter?.updateChatModels(result)
            } else {
                binding.textViewHistoryChatBookmarksEmpty.visibility = View.VISIBLE
            }
            // Runs on every emission, null included, so a reload always ends both the progress bar
            // and the refresh spinner.
            binding.progressBarHistoryChatBookmarks.visibility = View.GONE
            if (binding.swipeRefreshHistoryChatBookmarks.isRefreshing) {
                binding.run {
                    swipeRefreshHistoryChatBookmarks.isRefreshing = false
                }
            }
        }
    }

    private fun initRecyclerViewHistoryChatBookmarks() {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = RecyclerViewHistoryChatAdapter(
            requireContext(),
            object : ChatModelActionListener {
                // Opens the chat using its sub-subject id, chat id, model and limitName.
                override fun onEdit(chatModel: ChatModel, position: Int) {
                    AnalyticsHelper.logEvent("clickChatHistoryRecyclerViewItem")
                    ChatAppUtils.openChat(
                        requireContext(),
                        chatModel.subSubjectEnum.id,
                        chatModel.id,
                        chatModel.model,
                        chatModel.limitName
                    )
                }

                override fun onDelete(chatModel: ChatModel, position: Int) {
                    // Only toggles the favorite flag through the view model and does not call
                    // ChatRepository.deleteChat.
                    historyChatModelView?.toggleFavoriteChatModel(chatModel)
                }

                override fun onCopy(chatModel: ChatModel, position: Int) {
                    // Opens the bottom-sheet options for this row, passing the position for the
                    // later delete.
                    showChatHistoryOptions(chatModel, position)
                }
            }
        )
        binding.recyclerViewHistoryChatBookmarks.adapter = adapter
        binding.recyclerViewHistoryChatBookmarks.layoutManager = layoutManager
    }

    private fun showChatHistoryOptions(chatModel: ChatModel, position: Int) {
        // A new sheet and binding are built on each call, so listeners capture this chatModel and
        // position only.
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val chatHistoryOptionsBinding = BottomSheetChatHistoryOptionsBinding.inflate(
            layoutInflater
        )
        bottomSheetDialog.setContentView(chatHistoryOptionsBinding.root)
        chatHistoryOptionsBinding.buttonChatHistoryOptionsClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        chatHistoryOptionsBinding.buttonChatHistoryOpen.setOnClickListener {
            ChatAppUtils.openChat(
                requireContext(),
                chatModel.subSubjectEnum.id,
                chatModel.id,
                chatModel.model,
                chatModel.limitName
            )
            AnalyticsHelper.logEvent("clickChatHistoryOpenChat")
            bottomSheetDialog.dismiss()
        }
        // The delete button opens a confirmation dialog built on the activity, so the dialog
        // outlives the sheet dismissed right after it is shown.
        chatHistoryOptionsBinding.buttonChatHistoryDelete.setOnClickListener {
            AnalyticsHelper.logEvent("clickChatHistoryDeleteChat")
            val activityContext = requireActivity()
            val title = resources.getString(R.string.delete_chat)
            val message = resources.getString(R.string.are_you_sure_you_want_to_delete_the_chat)
            val positiveText: String? = resources.getString(R.string.delete)
            val negativeText: String? = resources.getString(R.string.cancel)
            val applicationContext = activityContext.applicationContext
            val builder = AlertDialog.Builder(activityContext)
            builder.setTitle(title)
            builder.setMessage(message)
            // Only the positive button deletes the chat
            val dialogClickListener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The negative button reaches the same listener but does nothing beyond the
                    // dialog's own dismissal.
                    deleteChat(chatModel, position)
                }
            }
            builder.setPositiveButton(
                positiveText ?: applicationContext.getString(R.string.yes),
                dialogClickListener
            )
            builder.setNegativeButton(
                negativeText ?: applicationContext.getString(R.string.no),
                dialogClickListener
            )
            val alertDialog = builder.create()
            // Back or an outside touch closes the dialog without deleting.
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    private fun deleteChat(chatModel: ChatModel, position: Int) {
        // This scope is not tied to the fragment's lifecycle. The context check ends the work
        // early if the fragment is already detached when it runs.
        CoroutineScope(Dispatchers.IO).launch {
            val context = context?.applicationContext ?: return@launch
            // The list is changed only when the repository reports success; on failure the row
            // stays.
            val success = ChatRepository.deleteChat(context, chatModel.id)
            if (success) {
                withContext(Dispatchers.Main) {
                    // Any exception from the UI update is swallowed, for example if the fragment's
                    // views are gone by then.
                    runCatching {
                        // The row is looked up again by id in the current list, since a reload
                        // after the options sheet opened can move it away from position.
                        val currentPosition = historyChatModelView?.favoriteChatModelList?.value
                            ?.indexOfFirst { it.id == chatModel.id } ?: -1
                        // indexOfFirst gives -1 when the id is not found, and a null list also
                        // yields -1. In both cases the adapter is left untouched, but the view
                        // model is still told to drop the chat.
                        if (currentPosition >= 0) {
                            adapter?.removeChatModel(currentPosition)
                        }
                        historyChatModelView?.removeFromHistoryBookmarksChatModel(chatModel)
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Each completed request triggers a full reload, which updates
     * the list through the same observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestCompleted(requestCompletedEvent: RequestCompletedEvent) {
        historyChatModelView?.loadAllFavoriteChatModelList()
    }

}
