/*
 * Shows the special assistants list in a bottom sheet dialog that opens expanded to full height.
 * onCreateView inflates the binding, then onViewCreated wires the close button and puts a
 * SpecialAssistantsFragment into the container through the child fragment manager. onCreateDialog
 * sizes the sheet once the dialog is shown.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets

import ai.chat.bot.gpt.chatai.databinding.FragmentSpecialAssistantsBottomSheetBinding
import ai.chat.bot.gpt.chatai.ui.fragments.SpecialAssistantsFragment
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
 * Hosts SpecialAssistantsFragment, the full list of special assistants, in a full-height sheet
 * that the close button dismisses.
 */
class SpecialAssistantsBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, and onViewCreated depends on it.
     */
    private lateinit var binding: FragmentSpecialAssistantsBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpecialAssistantsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSpecialAssistantsToolbarClose.setOnClickListener { dismiss() }
        // replace keeps a single list in the container when the view is created again.
        childFragmentManager.beginTransaction()
            .replace(binding.frameLayoutSpecialAssistants.id, SpecialAssistantsFragment())
            .commit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view is laid out only when the dialog is shown, so resizing waits for the show
        // listener.
        dialog.setOnShowListener {
            // If the sheet view is not found, the dialog keeps its default height and state.
            dialog.findViewById<View>(MaterialR.id.design_bottom_sheet)?.let {
                // MATCH_PARENT makes the sheet fill the dialog, and STATE_EXPANDED then opens it
                // fully instead of at its peek height.
                it.layoutParams = it.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }
}
