/*
 * Shows the user's saved chats in a list and lets them open, favorite-toggle or delete each one.
 * Data comes from an activity-scoped HistoryChatModelView, whose allChatModelList LiveData is
 * observed for the view's lifetime and pushed into RecyclerViewHistoryChatAdapter. Reloads are
 * requested when the view is created, on swipe-to-refresh, and whenever a RequestCompletedEvent
 * arrives over EventBus while the fragment is started. Deletion goes through a bottom sheet and
 * then a confirmation dialog, whose DeleteConfirmListener calls back into deleteChat.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.history

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.ChatModel
import ai.chat.bot.gpt.chatai.data.viewmodel.HistoryChatModelView
import ai.chat.bot.gpt.chatai.databinding.BottomSheetChatHistoryOptionsBinding
import ai.chat.bot.gpt.chatai.databinding.FragmentHistoryChatBinding
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.adapters.ChatModelActionListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewHistoryChatAdapter
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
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

class HistoryChatFragment : Fragment(){

    private lateinit var binding: FragmentHistoryChatBinding
    var historyChatModelView: HistoryChatModelView? = null
    var adapter: RecyclerViewHistoryChatAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryChatBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews turns both loading indicators on first, and updateHistoryChatList turns them
        // off once the list arrives.
        initViews()
        initHistoryChatModelView()
        initRecyclerViewHistoryChat()

        loadAllHistoryChat()
    }


    /**
     * Delivered on the main thread, and only between onStart and onStop because registration
     * follows those callbacks; each event triggers a full list reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestCompleted(event: RequestCompletedEvent) {
        historyChatModelView?.loadAllChatModelList()
    }


    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    private fun initHistoryChatModelView() {
        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity and outlives view recreation.
        historyChatModelView = ViewModelProvider(requireActivity()).get(HistoryChatModelView::class.java)
        observeHistoryChatLiveData()
    }


    private fun initRecyclerViewHistoryChat() {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = RecyclerViewHistoryChatAdapter(requireContext(), object:
            ChatModelActionListener {
            // Tapping a row logs an analytics event and opens the chat with its sub-subject id,
            // chat id, model and limit name.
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

            // The adapter's delete action toggles the chat's favorite status through the view
            // model instead of removing it.
            override fun onDelete(chatModel: ChatModel, position: Int) {
                historyChatModelView?.toggleFavoriteChatModel(chatModel)
            }

            // The adapter's copy action opens the options bottom sheet for that row.
            override fun onCopy(chatModel: ChatModel, position: Int) {
                showChatHistoryOptions(chatModel, position)
            }
        })
        binding.recyclerViewHistoryChat.adapter = adapter
        binding.recyclerViewHistoryChat.layoutManager = layoutManager
    }

    private fun initViews() {
        binding.progressBarHistoryChat.visibility = View.VISIBLE
        binding.swipeRefreshHistoryChat.isRefreshing = true
        // Pull-to-refresh reloads the list; the spinner shown here is cleared by
        // updateHistoryChatList when the LiveData emits.
        binding.swipeRefreshHistoryChat.setOnRefreshListener {
            loadAllHistoryChat()
            binding.progressBarHistoryChat.visibility = View.VISIBLE
        }
    }

    private fun loadAllHistoryChat() {
        historyChatModelView?.loadAllChatModelList()
    }

    private fun observeHistoryChatLiveData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and each new
        // view adds its own observer.
        historyChatModelView?.allChatModelList?.observe(viewLifecycleOwner) {
            updateHistoryChatList(this@HistoryChatFragment,it)
        }
    }


    private fun updateHistoryChatList(historyChatFragment: HistoryChatFragment, datas: MutableList<ChatModel>?) {
        // The empty text shows for a null list, an empty list, or a missing adapter; only a
        // non-empty list with an adapter hides it, and an empty list is still passed to an
        // existing adapter.
        if (datas != null) {
            if (datas.isEmpty()) {
                binding.textViewHistoryChatEmpty.visibility = View.VISIBLE
            } else {
                binding.textViewHistoryChatEmpty.visibility = View.GONE
            }
            if ((adapter != null)) {
                adapter!!.updateChatModels(datas)
            } else {
                binding.textViewHistoryChatEmpty.visibility = View.VISIBLE
            }
        } else {
            binding.textViewHistoryChatEmpty.visibility = View.VISIBLE
        }

        // Runs on every emission whatever the outcome, so both loading indicators always stop once
        // any result arrives.
        binding.progressBarHistoryChat.visibility = View.GONE
        if (binding.swipeRefreshHistoryChat.isRefreshing) {
            binding.swipeRefreshHistoryChat.isRefreshing = false
        }
    }

    private fun showChatHistoryOptions(model: ChatModel, position: Int) {
        val dialog = BottomSheetDialog(requireContext())
        val optionsBinding = BottomSheetChatHistoryOptionsBinding.inflate(layoutInflater)
        dialog.setContentView(optionsBinding.root)
        optionsBinding.buttonChatHistoryOptionsClose.setOnClickListener {
            dialog.dismiss()
        }
        optionsBinding.buttonChatHistoryOpen.setOnClickListener {
            ChatAppUtils.openChat(
                requireContext(),
                model.subSubjectEnum.id,
                model.id,
                model.model,
                model.limitName
            )
            AnalyticsHelper.logEvent("clickChatHistoryOpenChat")
            dialog.dismiss()
        }
        optionsBinding.buttonChatHistoryDelete.setOnClickListener {
            // Delete opens a cancelable confirmation dialog whose two buttons share one
            // DeleteConfirmListener, which acts only on the positive button; the options sheet is
            // dismissed right after, so the dialog outlives it.
            AnalyticsHelper.logEvent("clickChatHistoryDeleteChat")
            val context: Context = requireActivity()
            val title = resources.getString(R.string.delete_chat)
            val message = resources.getString(R.string.are_you_sure_you_want_to_delete_the_chat)
            val positiveText: String? = resources.getString(R.string.delete)
            val negativeText: String? = resources.getString(R.string.cancel)
            val applicationContext = context.applicationContext
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            val listener = DeleteConfirmListener(this@HistoryChatFragment, model, position)
            // Fall back to generic yes/no labels when no button text is given
            builder.setPositiveButton(positiveText ?: applicationContext.getString(R.string.yes), listener)
            builder.setNegativeButton(negativeText ?: applicationContext.getString(R.string.no), listener)
            val deleteDialog: Dialog = builder.create()
            deleteDialog.setCancelable(true)
            deleteDialog.setCanceledOnTouchOutside(true)
            deleteDialog.show()
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Deletes from storage off the main thread. The list is updated on the main thread only when
     * the repository reports success. The row is looked up again by id, since a reload after the
     * options sheet opened can move it away from position.
     */
    fun deleteChat(model: ChatModel, position: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            // If the fragment is no longer attached when the coroutine runs, it returns without
            // deleting anything.
            val context = context?.applicationContext ?: return@launch
            val isDeleted = ChatRepository.deleteChat(context, model.id)
            if (isDeleted) {
                withContext(Dispatchers.Main) {
                    // Exceptions thrown while updating the list are swallowed, and by then the
                    // chat is already gone from storage.
                    try {
                        // indexOfFirst gives -1 when no row matches, and the Elvis covers a null
                        // view model or list; for example, a match at index 3 removes adapter row
                        // 3, while -1 skips the adapter and only updates the view model.
                        val currentPosition = historyChatModelView?.allChatModelList?.value
                            ?.indexOfFirst { it.id == model.id } ?: -1
                        if (currentPosition >= 0) {
                            adapter?.removeChatModel(currentPosition)
                        }
                        historyChatModelView?.removeFromHistoryChatChatModel(model)
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
    }

}
