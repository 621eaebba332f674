/*
 * Shows a dialog-style bottom sheet listing AI image models and reports the one the user taps. The
 * constructor does all the setup: it sets the content view, finds the sheet's behavior, wires the
 * header and the list, then starts loading models. Models load on an IO coroutine and are copied
 * into the shared list on the main thread. The saved model is then marked as selected and the
 * sheet is expanded. A row tap passes the model to the listener and closes the sheet, so
 * `setListener` must be called before the user taps.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.databinding.BottomSheetSelectAiModelBinding
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageModelRepository
import ai.chat.bot.gpt.chatai.ui.adapters.AiImageClickListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewSelectionAiImageModelAdapter
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import logging.AppLogger
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiModelSelectBottomSheet(private val context: Context) {

    private val bottomSheetDialog = BottomSheetDialog(context)
    private val binding = BottomSheetSelectAiModelBinding.inflate(LayoutInflater.from(context))

    /**
     * The same list instance is handed to the adapter in `setupRecyclerView`, and `loadModels`
     * refills it in place rather than replacing it.
     */
    private val aiModel = ArrayList<AiImageModel>()
    private var recyclerViewSelectionAiImageModelAdapter: RecyclerViewSelectionAiImageModelAdapter? =
        null
    private var linearLayoutManager: LinearLayoutManager? = null


    private var onModelPickListener: AiModelPickListener? = null
    /**
     * Stays null if the dialog has no `design_bottom_sheet` view, and then `expandSheet` does
     * nothing.
     */
    private var bottomSheetBehavior: com.google.android.material.bottomsheet.BottomSheetBehavior<FrameLayout>? =
        null

    init {
        bottomSheetDialog.setContentView(binding.root)

        // This lookup comes after `setContentView`, because the content view is what places the
        // sheet's container in the dialog.
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheetBehavior =
                com.google.android.material.bottomsheet.BottomSheetBehavior.from(bottomSheet)
        }

        // `setupRecyclerView` runs before `loadModels` so the adapter exists when results arrive;
        // otherwise the `?.` calls would skip the refresh.
        setupHeader()
        setupRecyclerView()
        loadModels()
    }

    private fun dismissSheet() {
        bottomSheetDialog.dismiss()
    }

    private fun loadModels() {
        // Models are loaded in the background; the list is refreshed on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // If this returns an empty list, the sheet is cleared and shows no rows.
            val dynamicModels = AiImageModelRepository.loadModels()

            // Read on the IO thread; null means no row is preselected.
            val savedModelName = AppPreferences.imageModelName

            withContext(Dispatchers.Main) {
                // The adapter reads this list, so it changes on the main thread only.
                aiModel.clear()
                aiModel.addAll(dynamicModels)
                try {
                    if (savedModelName != null) {
                        recyclerViewSelectionAiImageModelAdapter?.updateSelectedAiModel(savedModelName)
                    }
                    recyclerViewSelectionAiImageModelAdapter?.notifyDataSetChanged()

                } catch (e: Throwable) {
                }

                try {

                    // Posting defers expansion until the view handles its queued work, after the
                    // data change above.
                    binding.recyclerViewBottomSheetAiModel.apply { post { expandSheet() } }
                } catch (e: Throwable) {
                    AppLogger.logError(e)
                }
            }
        }
    }

    private fun expandSheet() {
        bottomSheetBehavior?.state =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        // With collapsing skipped, a downward drag hides the sheet instead of resting it at the
        // peek height.
        bottomSheetBehavior?.skipCollapsed =
            true
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerViewBottomSheetAiModel.layoutManager = linearLayoutManager

        recyclerViewSelectionAiImageModelAdapter =
            RecyclerViewSelectionAiImageModelAdapter(
                context,
                aiModel,
                object : AiImageClickListener {
                    // The listener is called before dismissal; if none was set, the tap only
                    // closes the sheet.
                    override fun onItemClick(aiModelDetails: AiImageModel, position: Int) {
                        onModelPickListener?.onModelSelected(aiModelDetails)
                        dismissSheet()
                    }
                }
            )

        binding.recyclerViewBottomSheetAiModel.adapter =
            recyclerViewSelectionAiImageModelAdapter
    }

    private fun setupHeader() {
        binding.textViewItemBottomSheetTitle.text =
            context.resources.getString(R.string.ai_image_models)

        binding.buttonLanguageBottomSheetClose.setOnClickListener {
            dismissSheet()
        }
    }

    fun setListener(listener: AiModelPickListener) {
        this.onModelPickListener = listener
    }

    fun show() {
        bottomSheetDialog.show()
    }


}
