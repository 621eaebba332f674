/*
 * Shows a Material bottom sheet listing AI models and reports the one the user picks. The
 * constructor inflates the layout, gets the sheet's behavior, wires the close button and the
 * RecyclerView adapter, then starts loading models. The adapter is given the `models` list, which
 * `loadSelectedModel` refills before notifying it. Tapping a row passes the model to the listener
 * from `setListener` and dismisses the sheet. If no listener is set, a tap only closes it.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.AiModel
import ai.chat.bot.gpt.chatai.databinding.BottomSheetSelectAiModelBinding
import ai.chat.bot.gpt.chatai.helpers.AiModelHelper
import ai.chat.bot.gpt.chatai.ui.adapters.AiModelSelectionListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewAiAdapter
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import logging.AppLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiModelSheet(val context: Context) {

    val dialog = BottomSheetDialog(context)
    private val binding: BottomSheetSelectAiModelBinding =
        BottomSheetSelectAiModelBinding.inflate(LayoutInflater.from(context))
    private val models = ArrayList<AiModel>()
    private var adapter: RecyclerViewAiAdapter? = null
    lateinit var layoutManager: LinearLayoutManager
    private var listener: AiModelSelectListener? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    init {
        dialog.setContentView(binding.root)
        // This Material container exists only after `setContentView`; if it is not found,
        // `behavior` stays null and the later expand step does nothing.
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet)
        }
        // `setupRecyclerView` assigns `adapter` here, before the loader's main-thread block reads
        // it. A null adapter there would only skip the selection and refresh.
        setupViews()
        setupRecyclerView()
        loadSelectedModel()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    // Loads the models in the background, then marks the saved model and expands the sheet on the main thread.
    fun loadSelectedModel() {
        // Each call starts a new scope that is not tied to the dialog, so calling it again reloads
        // and rebinds the list.
        CoroutineScope(Dispatchers.IO).launch {
            val loadedModels = AiModelHelper.getVisibleModels()

            val savedAiModel = AppPreferences.getModelName()

            withContext(Dispatchers.Main) {
                // The adapter reads this list, so it changes on the main thread only.
                models.clear()
                models.addAll(loadedModels)
                try {
                    // With no saved model name, the adapter's current selection is left unchanged.
                    if (savedAiModel != null) {
                        adapter?.updateSelectedAiModel(savedAiModel)
                    }
                    // The whole list was replaced, so every row is redrawn rather than single
                    // items.
                    adapter?.notifyDataSetChanged()
                } catch (e: Throwable) {
                    AppLogger.logException(e)
                }
                try {
                    // `post` queues the expansion behind the pending layout of the new rows, so
                    // the sheet expands to their measured height.
                    binding.recyclerViewBottomSheetAiModel.post {
                        behavior?.apply {
                            state = BottomSheetBehavior.STATE_EXPANDED
                            // With `skipCollapsed` set, dragging down hides the sheet instead of
                            // stopping at the collapsed height.
                            skipCollapsed = true
                        }
                    }
                } catch (e: Throwable) {
                    AppLogger.logException(e)
                }
            }
        }
    }

    fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerViewBottomSheetAiModel.layoutManager = layoutManager

        adapter = RecyclerViewAiAdapter(
            context, models, object : AiModelSelectionListener {
                override fun onAiModelSelected(aiModel: AiModel, position: Int) {
                    // `listener` may be null; the sheet is dismissed either way.
                    listener?.onModelSelected(aiModel)
                    dismiss()
                }
            }
        )

        binding.recyclerViewBottomSheetAiModel.adapter = adapter
    }

    fun setupViews() {
        binding.textViewItemBottomSheetTitle.text = context.resources.getString(R.string.ai_models)
        binding.buttonLanguageBottomSheetClose.setOnClickListener { onCloseClicked(it) }
    }

    fun onCloseClicked(view: View) {
        dismiss()
    }

    fun setListener(listener: AiModelSelectListener) {
        this.listener = listener
    }

    fun show() {
        dialog.show()
    }
}
