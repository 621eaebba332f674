/*
 * Shows stored chats in a vertical list, filtered by a horizontal row of main-subject tabs, and
 * lets the user open or delete a chat. onViewCreated picks the ALL subject and builds both lists;
 * the tab list is filled on an IO coroutine the first time. loadChatsByMainSubject reads chats
 * through ChatRepository on IO and swaps them into the shared chats list on the main thread. It
 * runs on resume, on swipe refresh, on each tab selection and on each RequestCompletedEvent
 * received between onStart and onStop. Deleting goes from the row's popup menu through a
 * confirmation dialog and DeleteChatDialogListener to deleteChat, which removes the row by id.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.MainSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.models.ChatModel
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.FragmentHistoryBinding
import events.RequestCompletedEvent
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.adapters.CenterSmoothScroller
import ai.chat.bot.gpt.chatai.ui.adapters.ChatModelClickListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewChatHistoryAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewTabMainSubjectAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.SubjectSelectListener
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import logging.AppLogger

class HistoryFragment : Fragment() {
    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentHistoryBinding

    /**
     * Passed to the chat adapter when it is built. Loads and deletes change this list in place on
     * the main thread and then notify the adapter.
     */
    var chats: MutableList<ChatModel> = Collections.synchronizedList(mutableListOf())
    var adapterHistoryChat: RecyclerViewChatHistoryAdapter? = null
    var adapterTabMainSubject: RecyclerViewTabMainSubjectAdapter? = null

    /**
     * Index of the highlighted tab, kept in the fragment so a recreated view can reapply it in
     * initRecyclerViewTabMainSubject.
     */
    var selectedTabPosition: Int = 0

    private var layoutManagerHistoryChat: LinearLayoutManager? = null
    private var layoutManagerTabMainSubject: LinearLayoutManager? = null

    private var loadMainSubjectsJob: Job? = null
    private var loadChatsJob: Job? = null
    private var deleteChatJob: Job? = null

    /**
     * Holds only MAIN_SUBJECT subjects and is filled by loadMainSubjectsForTab; when it is already
     * filled on view recreation, that load is skipped.
     */
    private val mainTabSubjects = arrayListOf<Subject>()

    /**
     * Subject whose chats are shown; null, or a subject whose main subject is null or ALL, loads
     * every chat.
     */
    private var selectedMainSubject: Subject? = null

    /**
     * Count from the last applied load, compared with each new load to decide whether chats is
     * replaced.
     */
    private var chatsSize: Int = 0

    /**
     * Each load and delete is launched here on the IO dispatcher, and switches to Dispatchers.Main
     * for list and view changes.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadMainSubjectsJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No chats are loaded here; onResume runs afterwards and makes the first load with the
        // subject chosen in initViews.
        initViews()
        initRecyclerViewTabMainSubject()
        initRecyclerViewChatHistory()
        AnalyticsHelper.logEvent("openChatHistoryFragment")
    }

    private fun initViews() {
        AppLogger.log("History Fragment Selected Subject Search Start")
        val chatSubjects = SubjectList.instance.subjects
        // Starts on the ALL subject; if none exists it stays null, which loadChatsByMainSubject
        // also treats as all chats.
        this.selectedMainSubject = chatSubjects.firstOrNull { it.mainSubjectEnum == MainSubjectEnum.ALL }
        AppLogger.log("History Fragment Selected Subject Search Finish")
        binding.swipeRefreshHistory.setOnRefreshListener {
            // A swipe forces a reload of the current subject, and that load clears the spinner at
            // its end through removeRefreshingProgress.
            this.loadChatsByMainSubject(selectedMainSubject, true)
        }
    }

    private fun initRecyclerViewTabMainSubject() {
        this.layoutManagerTabMainSubject =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewHistoryTabMainSubjects.layoutManager = this.layoutManagerTabMainSubject

        // mainTabSubjects may still be empty here; loadMainSubjectsForTab fills it later and then
        // calls notifyDataSetChanged.
        this.adapterTabMainSubject =
            RecyclerViewTabMainSubjectAdapter(
                requireContext(),
                this.mainTabSubjects,
                object : SubjectSelectListener {
                    override fun onItemSelect(subject: Subject, position: Int) {
                        // A tab without a main subject is ignored: no analytics event, no change
                        // of selection and no reload.
                        if (subject.mainSubjectEnum == null) {
                            return
                        }

                        AnalyticsHelper.logEvent("clickChatHistoryTab")


                        val subjectName = resources.getString(subject.titleResId)
                        // The tab title, passed through ChatAppUtils.sanitizeFileName, is appended
                        // to the event name, so each tab logs its own event.
                        val subjectNameClean = ChatAppUtils.sanitizeFileName(subjectName)

                        AnalyticsHelper.logEvent("clickChatHistoryTab_${subjectNameClean}")
                        selectedTabPosition = position
                        selectedMainSubject = subject

                        // The new position is set before notifyDataSetChanged, so every tab
                        // rebinds with the new highlight.
                        adapterTabMainSubject?.setSelectedItemPosition(position)
                        scrollToCenterTabMainSubject(position)
                        adapterTabMainSubject?.notifyDataSetChanged()

                        // Forced, since another subject's chats can match the count shown.
                        loadChatsByMainSubject(subject, true)
                    }
                })

        binding.recyclerViewHistoryTabMainSubjects.adapter = this.adapterTabMainSubject

        // Tabs stay in the fragment's fields across view recreation, so they are loaded only once.
        // After that, only the saved selection is reapplied and its single row refreshed.
        if (this.mainTabSubjects.isEmpty()) {
            this.loadMainSubjectsForTab()
        } else {
            adapterTabMainSubject?.setSelectedItemPosition(selectedTabPosition)
            adapterTabMainSubject?.notifyItemChanged(selectedTabPosition)
        }
    }


    private fun initRecyclerViewChatHistory() {
        this.layoutManagerHistoryChat = LinearLayoutManager(requireContext())
        binding.recyclerViewHistoryChats.layoutManager = this.layoutManagerHistoryChat

        this.adapterHistoryChat =
            RecyclerViewChatHistoryAdapter(requireContext(), this.chats, object :
                ChatModelClickListener {
                override fun onItemClick(chatModel: ChatModel, position: Int) {
                    AnalyticsHelper.logEvent("clickChatHistoryRecyclerViewItem")
                    ChatAppUtils.openChat(
                        requireContext(),
                        chatModel.subSubjectEnum.id,
                        chatModel.id,
                        chatModel.model,
                        chatModel.limitName
                    )
                }

                override fun onItemMenuClick(chatModel: ChatModel, position: Int, view: View) {
                    AnalyticsHelper.logEvent("clickChatHistoryOptionRecyclerViewItem")
                    showPopupItemOptionMenu(chatModel, view, position)
                }
            })

        binding.recyclerViewHistoryChats.adapter = this.adapterHistoryChat
    }

    private fun loadMainSubjectsForTab() {
        // The subject list is read and filtered on IO, and mainTabSubjects is filled there before
        // the adapter is notified on the main thread.
        loadMainSubjectsJob = ioScope.launch {
            val allSubjects = SubjectList.instance.subjects
            val mainSubjects =
                allSubjects.filter { it.subjectTypeEnum == SubjectTypeEnum.MAIN_SUBJECT }

            mainTabSubjects.clear()
            mainTabSubjects.addAll(mainSubjects)

            withContext(Dispatchers.Main) {
                // This leaves only the withContext block: a detached or hidden fragment skips the
                // notify, but mainTabSubjects is already filled.
                if (!isAdded || !isVisible) return@withContext

                adapterTabMainSubject?.setSelectedItemPosition(selectedTabPosition)
                adapterTabMainSubject?.notifyDataSetChanged()
            }
        }
    }

    private fun scrollToCenterTabMainSubject(position: Int) {
        // The scroller targets the tapped tab's index and is run by the horizontal layout manager;
        // if that manager is null, nothing scrolls.
        val smoothScroller = CenterSmoothScroller(requireContext())
        smoothScroller.targetPosition = position
        this.layoutManagerTabMainSubject?.startSmoothScroll(smoothScroller)
    }

    private fun showPopupItemOptionMenu(chatModel: ChatModel, view: View, position: Int) {
        // The popup takes its theme from ThemeHelper through a ContextThemeWrapper around the
        // fragment's context.
        val popupTheme = ThemeHelper.getThemeResId(this.requireContext())
        val contextWrapper = ContextThemeWrapper(requireContext(), popupTheme)

        val popupMenu = PopupMenu(contextWrapper, view)
        popupMenu.inflate(R.menu.item_history_chat_option_menu)

        popupMenu.setForceShowIcon(true)

        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.item_history_chat_menu_open -> {
                    ChatAppUtils.openChat(
                        requireContext(),
                        chatModel.subSubjectEnum.id,
                        chatModel.id,
                        chatModel.model,
                        chatModel.limitName
                    )
                    AnalyticsHelper.logEvent("clickChatHistoryOpenChat")
                }

                R.id.item_history_chat_menu_delete -> {
                    AnalyticsHelper.logEvent("clickChatHistoryDeleteChat")
                    val activity = requireActivity()
                    val title = resources.getString(R.string.delete_chat)
                    val message =
                        resources.getString(R.string.are_you_sure_you_want_to_delete_the_chat)
                    val okButtonTitle: String? = resources.getString(R.string.delete)
                    val cancelButtonTitle: String? = resources.getString(R.string.cancel)
                    val applicationContext = activity.applicationContext

                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(title)
                    builder.setMessage(message)

                    // One listener serves both buttons but acts only on BUTTON_POSITIVE, so Cancel
                    // just closes the dialog. Since the dialog is cancelable, back or an outside
                    // tap also closes it without calling the listener.
                    val listener = DeleteChatDialogListener(this, chatModel, position)

                    // Fall back to generic yes/no labels when no button titles are given
                    builder.setPositiveButton(
                        okButtonTitle ?: applicationContext.getString(R.string.yes),
                        listener
                    )

                    builder.setNegativeButton(
                        cancelButtonTitle ?: applicationContext.getString(R.string.no),
                        listener
                    )

                    val dialog = builder.create()
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
            }

            // Returning true marks every menu click as handled, including ids that match neither
            // branch.
            true
        }

        popupMenu.show()
    }


    private fun loadChatsByMainSubject(subject: Subject?, isNewContent: Boolean = false) {
        loadChatsJob = ioScope.launch {
            // A detached fragment has no context, so the load is dropped; otherwise the
            // application context is what ChatRepository receives.
            val context = context?.applicationContext ?: return@launch

            var isRunRecyclerViewAdapter = false

            withContext(Dispatchers.Main) {
                // This return leaves only the withContext block: a hidden fragment does not show
                // the spinner, but the load below still runs.
                if (!isAdded || !isVisible) return@withContext
                binding.progressBarHistory.visibility = View.VISIBLE
            }

            // A null subject, or one whose main subject is null or ALL, loads every chat; any
            // other subject loads chats for its main subject's id.
            val mainSubject = subject?.mainSubjectEnum
            val loadedChats: List<ChatModel> =
                if (mainSubject == null || mainSubject == MainSubjectEnum.ALL) {
                    ChatRepository.getAllChats(context)
                } else {
                    ChatRepository.getChatsByMainSubject(
                        context,
                        mainSubject.id
                    )
                }

            val newSize = loadedChats.size

            withContext(Dispatchers.Main) {
                // Chats are replaced only when the loaded count differs from the last one, or when
                // isNewContent forces it. With 5 chats stored and 5 loaded, the list and adapter stay
                // as they are, even if the contents differ. The adapter reads chats, so it is
                // replaced here on the main thread.
                if (chatsSize != newSize || isNewContent) {
                    chats.clear()
                    synchronized(chats) {
                        chats.addAll(loadedChats)
                    }
                    chatsSize = newSize
                    isRunRecyclerViewAdapter = true
                }

                // The adapter hears of a replaced list even while the fragment is hidden, so a
                // hidden fragment shows the new data when its views are next bound.
                if (isRunRecyclerViewAdapter) {
                    adapterHistoryChat?.notifyDataSetChanged()
                }

                // Everything below only updates views, so a detached or hidden fragment skips it
                // and leaves the empty text and spinners as they were.
                if (!isAdded || !isVisible) return@withContext

                // The empty text follows the current chats even when this load left the list
                // unchanged.
                if (chats.isEmpty()) {
                    binding.textViewHistoryEmpty.visibility = View.VISIBLE
                } else {
                    binding.textViewHistoryEmpty.visibility = View.GONE
                }

                removeRefreshingProgress()

                binding.progressBarHistory.visibility = View.GONE
            }
        }
    }

    /**
     * Stops the swipe spinner only while the fragment is visible and the spinner is running; each
     * load that reaches its end calls it.
     */
    fun removeRefreshingProgress() {
        if (isVisible) {
            if (binding.swipeRefreshHistory.isRefreshing) {
                binding.swipeRefreshHistory.isRefreshing = false
            }
        }
    }


    fun deleteChat(chatModel: ChatModel, position: Int) {
        // The delete in storage runs on IO; the list changes only when ChatRepository.deleteChat
        // returns true, so a failed delete leaves the row in place.
        deleteChatJob = ioScope.launch {
            val context = context?.applicationContext ?: return@launch
            val isDeleted =
                ChatRepository.deleteChat(
                    context,
                    chatModel.id
                )
            if (isDeleted) {
                try {
                    withContext(Dispatchers.Main) {
                        // The row is looked up again by id, on the main thread that the adapter
                        // reads chats on: a reload between opening the menu and confirming may
                        // already have replaced the list, and position is only the row index
                        // captured when the menu opened.
                        val elementPos = chats.indexOfFirst { it.id == chatModel.id }

                        // The chat is removed only if it is still present.
                        synchronized(chats) {
                            if (elementPos != -1) {
                                chats.removeAt(elementPos)
                                adapterHistoryChat?.notifyItemRemoved(elementPos)
                                // Rebinds the rows from elementPos on, since they moved up one
                                // place; the new size is passed as the count. For example,
                                // removing index 2 of 6 calls it with (2, 5).
                                adapterHistoryChat?.notifyItemRangeChanged(elementPos, chats.size)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Each completed request forces a reload of the current subject,
     * so new chats show even when the count matches the last load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestCompleted(event: RequestCompletedEvent) {
        this.loadChatsByMainSubject(selectedMainSubject, true)
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop; events posted while the fragment is
        // stopped are missed.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // This load is not forced, so chats is replaced only if the count differs from chatsSize,
        // for example after a chat was added while the fragment was stopped.
        this.loadChatsByMainSubject(selectedMainSubject)
    }
}
