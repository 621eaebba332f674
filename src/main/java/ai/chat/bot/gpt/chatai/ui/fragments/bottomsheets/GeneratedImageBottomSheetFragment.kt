/*
 * Reads the generate id from its arguments in onCreate. In onViewCreated it wires the close and
 * credit buttons, puts a GeneratedImageFragment for that id into its frame through the child
 * fragment manager, and only then starts observing the activity-scoped credit view model. The
 * credit button checks the network first, then opens a child PaywallCreditBottomSheetFragment for
 * pro users or the paywall for everyone else. Once the dialog is shown, its sheet container is
 * stretched to the parent's height, expanded and locked against dragging.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.viewmodel.PaywallCreditModelView
import ai.chat.bot.gpt.chatai.databinding.FragmentGeneratedImageBottomSheetBinding
import ai.chat.bot.gpt.chatai.ui.fragments.GeneratedImageFragment
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.purchase.ProManager
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Hosts GeneratedImageFragment for one generate id in a full-height, non-draggable sheet and shows
 * the user's credit count. GeneratedImageFragment dismisses this sheet through parentFragment.
 */
class GeneratedImageBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentGeneratedImageBottomSheetBinding
    private var paywallCreditModelView: PaywallCreditModelView? = null
    /**
     * Stays 0 when no argument was given. It is set in onCreate, before the view exists, so
     * initViews can pass it on.
     */
    private var generateId: Long = 0L

    companion object {
        private const val ARG_GENERATE_ID = "arg_generate_id"

        /**
         * The id goes into the arguments bundle rather than a constructor, so the fragment system
         * keeps it when the fragment is recreated.
         */
        fun newInstance(generateId: Long) =
            GeneratedImageBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_GENERATE_ID, generateId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong returns 0 for a missing key and the elvis covers a missing bundle, so a sheet
        // made without newInstance hosts id 0.
        generateId = arguments?.getLong(ARG_GENERATE_ID) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentGeneratedImageBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Runs after inflation because the observer writes into binding.
        initPaywallCreditModelView()
    }

    private fun initPaywallCreditModelView() {
        // Scoped to the activity, so this sheet gets the same instance as anything else asking the
        // activity's provider, and that instance outlives the sheet.
        paywallCreditModelView = ViewModelProvider(requireActivity()).get(PaywallCreditModelView::class.java)
        // Tied to viewLifecycleOwner, so updates stop once the sheet's view is destroyed. A state
        // without credit details leaves the last shown count, and toInt drops any fraction, so a
        // total of 12.7 would show as 12.
        paywallCreditModelView?.creditUiState?.observe(viewLifecycleOwner) { creditUIState ->
            creditUIState.creditDetails?.let { creditDetails ->
                binding.textViewGenerateImageCredit.text = creditDetails.totalAvailableCredits.toInt().toString()
            }
        }
    }

    private fun initViews() {
        binding.buttonGeneratedToolbarClose.setOnClickListener { dismiss() }

        binding.linearLayoutGenerateImageCredit.setOnClickListener {
            // With no network the click stops at a toast, and neither sheet nor paywall is opened.
            if (!ChatAppUtils.isNetworkAvailable(requireActivity())) {
                ChatAppUtils.showToast(requireActivity(), resources.getString(R.string.network_connection_error))
                return@setOnClickListener
            }
            // Any exception thrown while opening the sheet or the paywall is swallowed here, so
            // the click then does nothing visible.
            runCatching {
                // Pro users get the credit sheet. Everyone else is sent to the paywall.
                if (ProManager.isProUser()) {
                    val fragmentTag = "paywallCreditBottomSheetFragment"
                    // A sheet already attached under this tag is not shown a second time.
                    if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                        PaywallCreditBottomSheetFragment().show(childFragmentManager, fragmentTag)
                    }
                } else {
                    ChatAppUtils.openPaywall(requireActivity())
                }
            }
        }

        // replace leaves a single GeneratedImageFragment in the frame even if the view is built
        // again. An exception from the transaction is swallowed and leaves the frame empty.
        runCatching {
            childFragmentManager.beginTransaction()
                .replace(binding.frameLayoutGeneratedImageBottomSheet.id, GeneratedImageFragment.newInstance(generateId))
                .commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The Material sheet container can only be looked up once the dialog is on screen, which
        // is why sizing is done in the show listener.
        dialog.setOnShowListener { dia ->
            val bottomSheetInternal = (dia as BottomSheetDialog).findViewById<View>(MaterialR.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(it)
                val params = it.layoutParams
                // MATCH_PARENT on the container's own params makes it fill the dialog instead of
                // wrapping its content.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = params
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The sheet cannot be swiped down, so the close button or the child's dismiss
                // through parentFragment closes it.
                behavior.isDraggable = false
            }
        }
        return dialog
    }
}
