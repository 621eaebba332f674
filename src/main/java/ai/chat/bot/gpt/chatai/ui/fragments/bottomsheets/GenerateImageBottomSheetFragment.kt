/*
 * Full-screen, non-draggable bottom sheet that hosts `GenerateImageFragment` as a child. It has
 * header controls for closing, opening the image library sheet and showing the credit count. The
 * count comes from an activity-scoped `PaywallCreditModelView` whose LiveData is observed with the
 * view lifecycle. Tapping the credit area checks the network first. It then opens a credit sheet
 * for pro users or the paywall for everyone else. `onCreateView` must inflate `binding` before
 * `onViewCreated` wires the views and starts observing.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.viewmodel.PaywallCreditModelView
import ai.chat.bot.gpt.chatai.databinding.FragmentGenerateImageBottomSheetBinding
import ai.chat.bot.gpt.chatai.ui.fragments.GenerateImageFragment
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

class GenerateImageBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in `onCreateView`; touching it earlier throws.
     */
    private lateinit var binding: FragmentGenerateImageBottomSheetBinding
    private var paywallCreditModelView: PaywallCreditModelView? = null

    private fun initPaywallCreditModelView() {
        // Scoped to the activity, so the same instance and credit state are shared with other
        // fragments of that activity.
        paywallCreditModelView = ViewModelProvider(requireActivity()).get(PaywallCreditModelView::class.java)
        observeLiveDataPaywallCredit()
    }

    private fun observeLiveDataPaywallCredit() {
        // Uses `viewLifecycleOwner`, so this must run after `onCreateView`; the observer stops
        // when the view is destroyed. A null `creditDetails` leaves the old text in place, and
        // `toInt()` drops any fraction, so 12.9 shows as "12".
        paywallCreditModelView?.creditUiState?.observe(viewLifecycleOwner) { creditUIState ->
            creditUIState.creditDetails?.let { creditDetails ->
                binding.textViewGenerateImageCredit.text = creditDetails.totalAvailableCredits.toInt().toString()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentGenerateImageBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired before observing starts, and `binding` is ready because `onCreateView`
        // has already run.
        initViews()
        initPaywallCreditModelView()
    }



    private fun initViews() {
        binding.buttonGenerateImageToolbarClose.setOnClickListener { dismiss() }

        binding.buttonGenerateImageOpenLibrary.setOnClickListener {
            val fragmentTag = "imageGenerateLibraryBottomSheetFragment"
            // The tag check stops repeated taps from stacking several library sheets.
            if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val bottomSheetDialogFragment =
                    ImageGenerateLibraryBottomSheetFragment()
                bottomSheetDialogFragment.show(childFragmentManager, fragmentTag)
            }
        }

        binding.linearLayoutGenerateImageCredit.setOnClickListener {
            // When offline, the user sees a toast and neither the credit sheet nor the paywall
            // opens.
            if (!ChatAppUtils.isNetworkAvailable(requireActivity())) {
                val errorMessage = resources.getString(R.string.network_connection_error)
                ChatAppUtils.showToast(requireActivity(), errorMessage)
                return@setOnClickListener
            }
            runCatching {

                // Pro users get the credit sheet, which is guarded by a tag like the library
                // sheet; non-pro users go to the paywall.
                if (ProManager.isProUser()) {
                    val fragmentTag = "paywallCreditBottomSheetFragment"
                    if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                        val bottomSheetDialogFragment =
                            PaywallCreditBottomSheetFragment()
                        bottomSheetDialogFragment.show(childFragmentManager, fragmentTag)
                    }
                } else {
                    ChatAppUtils.openPaywall(requireActivity())
                }

            }
        }

        runCatching {
            val generateImageFragment = GenerateImageFragment()
            // `replace` swaps out any fragment already in the container, so recreating the view
            // does not stack copies of `GenerateImageFragment`.
            this.childFragmentManager.beginTransaction()
                .replace(binding.frameLayoutGenerateImageBottomSheet.id, generateImageFragment)
                .commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's internal view is configured in the show listener, once the dialog's views
        // exist.
        dialog.setOnShowListener { dia ->
            val bottomSheetDialog = dia as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(MaterialR.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(it)
                val params = it.layoutParams
                // The MATCH_PARENT height plus the expanded state makes the sheet fill the screen.
                // With dragging turned off, it cannot be dragged down, and the close button
                // dismisses it.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = params
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
        return dialog
    }
}
