/*
 * Inflates its binding, wires the close button to dismiss, and places a new
 * ImageGenerateLibraryFragment in its frame through the child fragment manager. The list therefore
 * lives and goes with this sheet. Sizing and locking of the dialog wait for the show listener,
 * because the sheet view only exists after the dialog is shown.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets

import ai.chat.bot.gpt.chatai.databinding.FragmentImageGenerateLibraryBottomSheetBinding
import ai.chat.bot.gpt.chatai.ui.fragments.ImageGenerateLibraryFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Hosts ImageGenerateLibraryFragment, the list of past creations, in a full-height,
 * non-draggable sheet.
 */
class ImageGenerateLibraryBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentImageGenerateLibraryBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentImageGenerateLibraryBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.buttonImageGenerateLibraryToolbarClose.setOnClickListener { dismiss() }

        // replace keeps one list in the frame if the view is rebuilt. runCatching drops any
        // exception from the transaction, which leaves the frame empty.
        runCatching {
            childFragmentManager.beginTransaction()
                .replace(binding.frameLayoutImageGenerateLibrary.id, ImageGenerateLibraryFragment())
                .commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // findViewById on the dialog finds the Material sheet container only while the dialog is
        // showing. If the container is not found, the sheet keeps its default size and stays
        // draggable.
        dialog.setOnShowListener { dia ->
            val bottomSheetInternal = (dia as BottomSheetDialog).findViewById<View>(MaterialR.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(it)
                val params = it.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Assigning the params back is what makes the new height take effect, since
                // changing the height field alone does not relayout the view.
                it.layoutParams = params
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A locked sheet cannot be swiped down, so the close button is the way out from
                // inside it.
                behavior.isDraggable = false
            }
        }
        return dialog
    }
}
