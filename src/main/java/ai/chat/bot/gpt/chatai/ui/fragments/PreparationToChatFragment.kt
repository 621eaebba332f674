package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.ui.custom_views.ProgressDialog
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import app.config.AppConfig
import logging.AppLogger
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import java.net.URLDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreparationToChatFragment : Fragment() {

    private suspend fun readPdf(uri: Uri) {

        val context = requireContext().applicationContext ?: return

        // The dialog is touched only on Main and only while the fragment is attached and visible.
        withContext(Dispatchers.Main) {
            if (isAdded && isVisible) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(requireActivity())
                }
                progressDialog?.show(false)
            }

        }
        try {

            // A malformed percent escape makes decoding throw, which lands in the outer catch and
            // shows the not-found toast.
            val decoded = URLDecoder.decode(uri.toString(), "UTF-8")
            val lastPathSegment = uri.lastPathSegment
            val fileNameWitDirectory = decoded.substringAfterLast("/")

            // A failed extraction is logged and yields null, so the file is still attached by its
            // name alone.
            val pdfText = try {
                val text = ChatAppUtils.extractPdfText(context, uri,AppConfig.inputCharacterLimit)
                AnalyticsHelper.logEvent("prepToChatReadPDFSucceed")
                text
            } catch (e: Exception) {
                val params = Bundle()
                params.putString("error_message", e.message)
                AnalyticsHelper.logEventWithParams("prepToChatReadPDFError", params)
                AppLogger.recordException(e)
                null
            }

            val fileNameWithExtension = ChatAppUtils.getFileName(context, uri)
            // Prefers the resolver's display name and falls back to the decoded last path segment.
            // substringBeforeLast keeps the whole string when there is no dot, e.g.
            // "report.v2.pdf" becomes "report.v2".
            val fileName = if (fileNameWithExtension.isNullOrEmpty()) {
                fileNameWitDirectory.substringBeforeLast(".")
            } else {
                fileNameWithExtension.substringBeforeLast(".")
            }
            AppLogger.info("Galeriden gelen uri değeri = $uri  last segment: $lastPathSegment decode: $decoded fileNameWithExt:$fileNameWitDirectory fileName : $fileName  pdfText: $pdfText")
            // An empty name leaves textArea and the UI unchanged.
            if (!fileName.isEmpty()) {
                textArea = fileName
                if (pdfText != null) {
                    // The text follows the name directly, with no separator.
                    textArea += pdfText
                }
                isFileAdded = true
                withContext(Dispatchers.Main) {
                    if (isAdded && isVisible) {
                        lockEditTextArea(true)
                        updateFileAddedUI(true, uri)
                        updateGenerateButtonActive(isFileAdded)
                        progressDialog?.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error("Dosya galeriden alınırken hata alındı. error : ${e.message}")
            withContext(Dispatchers.Main) {
                if (isAdded && isVisible) {
                    ChatAppUtils.showToast(context,resources.getString(R.string.the_file_could_not_be_found_please_try_again))
                    progressDialog?.dismiss()
                }
            }
        } finally {
            // Runs on every path and is the only dismissal when the resolved name is empty, since
            // nothing else closes the dialog then.
            withContext(Dispatchers.Main) {
                if (isAdded && isVisible) {
                    progressDialog?.dismiss()
                }
            }
        }
    }

    private class CharacterCountWatcher(
        private val characterCountRef: Ref.ObjectRef<String>,
        private val maxLength: Int,
        private val fragment: PreparationToChatFragment
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            val length = s?.length ?: 0
            // For 42 characters and a max of 2000 this shows "42/2000".
            characterCountRef.element = "$length/$maxLength"
            fragment.binding.textViewPreparationToChatMaxCharacter.text =
                characterCountRef.element
            // The button is active only while the field is non-empty.
            fragment.updateGenerateButtonActive(length > 0)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private fun errorToast(context: Context) {
        if (isAdded && isVisible) {
            ChatAppUtils.showToast(context,context.resources.getString(R.string.something_went_wrong_please_try_again_later))
        }
    }

}
