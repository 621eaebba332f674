/*
 * Shows a two-column grid of special assistants loaded through an activity-scoped view model, and
 * on tap starts a chat with the chosen assistant. onViewCreated builds the adapter and grid first,
 * then gets the view model and registers the observer, and only then asks it to load, so the first
 * list emitted reaches an adapter that already exists. A tap runs checks for the network, a stored
 * model name and a known model, showing a toast and stopping at the first one that fails. It then
 * creates the chat on an IO coroutine and opens it, or logs an analytics event and shows a toast
 * when no chat id comes back.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel
import ai.chat.bot.gpt.chatai.data.viewmodel.SpecialAssistantsViewModel
import ai.chat.bot.gpt.chatai.databinding.FragmentSpecialAssistantsBinding
import ai.chat.bot.gpt.chatai.helpers.AiModelHelper
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewSpecialAssistantAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.SpecialAssistantClickListener
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import app.limits.MessageLimitStore
import logging.AppLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpecialAssistantsFragment : Fragment() {

    private lateinit var binding: FragmentSpecialAssistantsBinding
    /**
     * Taken from the activity's ViewModelProvider, so this instance and its loaded list are shared
     * with other fragments of the same activity and outlive this fragment's view.
     */
    private var specialAssistantsViewModel: SpecialAssistantsViewModel? = null

    private var adapter: RecyclerViewSpecialAssistantAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpecialAssistantsBinding.inflate(layoutInflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initRecyclerView()
        initSpecialAssistantsViewModel()
        loadSpecialAssistants()
    }

    private fun initViews() {
    }

    private fun initRecyclerView() {
        adapter = RecyclerViewSpecialAssistantAdapter(requireContext(),
            object : SpecialAssistantClickListener {
                override fun onItemClick(
                    specialAssistantModel: SpecialAssistantModel,
                    position: Int
                ) {
                    startChatWithSpecialAssistant(specialAssistantModel)
                }
            })
        // A span count of 2 puts items in two columns; five assistants, for example, fill three
        // rows, with one item in the last row.
        layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerViewSpecialAssistants.setAdapter(adapter)
        binding.recyclerViewSpecialAssistants.setLayoutManager(layoutManager)
    }

    private fun initSpecialAssistantsViewModel() {
        specialAssistantsViewModel = ViewModelProvider(requireActivity()).get(
            SpecialAssistantsViewModel::class.java
        )
        observeLiveData()
    }

    private fun loadSpecialAssistants() {
        specialAssistantsViewModel?.loadSpecialAssistantModels()
    }

    private fun observeLiveData() {
        // With no view model the function returns before observing, so nothing ever hides the
        // progress bar.
        val specialAssistantModelsLiveData =
            specialAssistantsViewModel?.specialAssistantModels ?: return

        specialAssistantModelsLiveData
            .observe(getViewLifecycleOwner(), { specialAssistantModels ->
                if (specialAssistantModels != null) {
                    adapter?.updateSpecialAssistantModels(specialAssistantModels)
                    binding.progressBarSpecialAssistants.setVisibility(View.GONE)
                }
            })
    }

    private fun startChatWithSpecialAssistant(specialAssistantModel: SpecialAssistantModel) {
        if (!ChatAppUtils.isNetworkAvailable(requireContext())) {
            ChatAppUtils.showToast(
                requireContext(),
                (resources.getString(R.string.network_connection_error))
            )
            return
        }

        val modelName = AppPreferences.getModelName()
        // No stored model name gives only a generic error toast, with no chat attempt.
        if (modelName == null) {
            ChatAppUtils.showToast(
                requireContext(),
                resources.getString(R.string.something_went_wrong_please_try_again_later)
            )
            return
        }

        // A stored name that AiModelHelper does not recognise asks the user to choose a model
        // rather than starting a chat.
        if (!AiModelHelper.containsModel(modelName)) {
            ChatAppUtils.showToast(
                requireContext(),
                resources.getString(R.string.please_select_an_ai_model_from_the_list)
            )
            return
        }

        // The limit name is read once on the main thread and passed both to chat creation and to
        // openChat, so both use the same limit.
        val limitName = MessageLimitStore.findLimit(requireContext(), modelName).limitName

        AppLogger.log("Special Assistant Clicked code: ${specialAssistantModel.code} ")

        // The scope is created here and not tied to the fragment's lifecycle, so the repository
        // call and openChat run on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            // The context is captured once and reused for the whole chat start flow; a fragment
            // already detached starts no chat.
            val context = context ?: return@launch
            val chatId: Long? =
                ChatRepository.createSpecialAssistantChat(
                    context,
                    modelName,
                    specialAssistantModel,
                    limitName
                )

            if (chatId != null) {
                AnalyticsHelper.logEvent("chatStartSpecAssist_" + specialAssistantModel.code)

                // Only the model name is sanitized before it goes into an event name; the
                // assistant code in the event above is used as it is.
                val sanitizedModelName = ChatAppUtils.sanitizeFileName(modelName)
                AnalyticsHelper.logEvent("chatStartSpectAssist_$sanitizedModelName")

                ChatAppUtils.openChat(
                    context,
                    SubSubjectEnum.ASK.id,
                    chatId,
                    modelName,
                    limitName
                )
            } else {
                AnalyticsHelper.logEventWithParams(
                    "clickMainPageChatSendError",
                    Bundle().apply {
                        putString("error_message", "chatId is null")
                    }
                )
                // The toast is posted on the main thread and only while the fragment is still
                // added and visible, since it may have left the screen while the chat was being
                // created.
                withContext(Dispatchers.Main) {
                    if (isAdded && isVisible) {
                        ChatAppUtils.showToast(
                            context,
                            (context.resources.getString(R.string.something_went_wrong_please_try_again_later))
                        )
                    }
                }
            }
        }
    }
}
