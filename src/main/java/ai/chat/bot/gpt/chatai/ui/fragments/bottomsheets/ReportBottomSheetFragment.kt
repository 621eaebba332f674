/*
 * Starts with the form visible and the success area, progress bar and free-text field hidden.
 * Submit turns the checked option into a reason string and rejects either no choice or blank
 * "other" text with a toast. Otherwise it calls ReportSender on the IO dispatcher with a listener.
 * Each of the listener's start, finish and error steps is posted to the main looper and runs only
 * while the fragment is still added.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.databinding.FragmentReportBottomSheetBinding
import ai.chat.bot.gpt.chatai.helpers.HistoryChatListener
import ai.chat.bot.gpt.chatai.helpers.ReportSender
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Asks why the shown image is reported (racism, sexual content, violence or another reason
 * typed by the user) and sends the reason through ReportSender. A sent report shows the success
 * area; a failed one keeps the form so it can be sent again.
 */
class ReportBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentReportBottomSheetBinding

    companion object {
        fun newInstance() = ReportBottomSheetFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReportBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // The starting state is set in code, so the visibility values in the layout do not decide
        // it.
        binding.linearLayoutReportMain.visibility = View.VISIBLE
        binding.linearLayoutReportSuccess.visibility = View.GONE
        binding.progressBarReport.visibility = View.GONE
        binding.textInputLayerReportOtherReason.visibility = View.GONE

        binding.buttonReportClose.setOnClickListener { dismiss() }
        binding.buttonReportOk.setOnClickListener { dismiss() }

        // The text field is only needed for "other".
        binding.radioGroupReportOptions.setOnCheckedChangeListener { _, checkedId ->
            binding.textInputLayerReportOtherReason.visibility =
                if (checkedId == binding.radioButtonOther.id) View.VISIBLE else View.GONE
        }

        binding.buttonReportSubmit.setOnClickListener { submitReport() }
    }

    private fun submitReport() {
        // For the fixed choices the reason is the radio button's label text as shown. For "other"
        // it is the typed text with surrounding spaces trimmed.
        val report = when (binding.radioGroupReportOptions.checkedRadioButtonId) {
            binding.radioButtonRacism.id -> binding.radioButtonRacism.text.toString()
            binding.radioButtonSexualContent.id -> binding.radioButtonSexualContent.text.toString()
            binding.radioButtonViolence.id -> binding.radioButtonViolence.text.toString()
            binding.radioButtonOther.id -> binding.editTextReportOtherReason.text.toString().trim()
            else -> {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.please_select_a_reason))
                return
            }
        }
        // Only the "other" choice can give an empty string here. For example, "   " trims to ""
        // and is refused.
        if (report.isEmpty()) {
            ChatAppUtils.showToast(requireContext(), resources.getString(R.string.please_specify_your_reason_for_other))
            return
        }

        // The IO dispatcher keeps the send off the main thread, and the listener brings each
        // result back.
        lifecycleScope.launch(Dispatchers.IO) {
            ReportSender.sendReport(report, reportListener)
        }
    }

    // ReportSender answers from an OkHttp thread, so every step is moved to the main thread.
    private val reportListener = object : HistoryChatListener {
        override fun onStart() = onMain {
            binding.progressBarReport.visibility = View.VISIBLE
            // Submit stays disabled while the report is being sent, so further taps cannot start
            // another send.
            binding.buttonReportSubmit.isEnabled = false
        }

        override fun onFinish() = onMain {
            binding.progressBarReport.visibility = View.GONE
            binding.linearLayoutReportMain.visibility = View.GONE
            // The form is hidden for good, and the OK button in the success area dismisses the
            // sheet.
            binding.linearLayoutReportSuccess.visibility = View.VISIBLE
        }

        override fun onError() = onMain {
            binding.progressBarReport.visibility = View.GONE
            // Submit is enabled again and the form stays as it was, so the same choice can be sent
            // once more.
            binding.buttonReportSubmit.isEnabled = true
            ChatAppUtils.showToast(requireContext(), resources.getString(R.string.something_went_wrong_please_try_again_later))
        }
    }

    /**
     * The isAdded check skips steps posted after the sheet was removed. Without it, requireContext
     * would throw and the binding could belong to a destroyed view.
     */
    private fun onMain(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (isAdded) action()
        }
    }
}
