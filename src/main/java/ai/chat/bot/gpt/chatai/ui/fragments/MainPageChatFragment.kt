/*
 * Runs the start screen for a new chat. The user writes a first question by typing, by tapping a
 * sample question or by voice, can attach gallery images, a camera shot or PDFs, and sends it.
 * Attachments are checked as a batch against the selected model's count and size limits on an IO
 * coroutine, then added to imageFileList or pdfFileList on the main thread. The attachment
 * adapters, the visibility updates and onDestroy all read those two lists. Sending and the special
 * assistant shortcut both turn the model name into a limit name before creating the chat on an IO
 * coroutine tied to the view. The speech recognizer's callbacks set isListening, and
 * updateUIForSpeechRecognizer turns that flag into a locked message area, a stop icon and a
 * pulsing circle.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.WarningBottomSheetWhereToShowEnum
import ai.chat.bot.gpt.chatai.data.models.AiModel
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel
import ai.chat.bot.gpt.chatai.data.viewmodel.MainPageChatModelView
import ai.chat.bot.gpt.chatai.databinding.FragmentMainPageChatBinding
import ai.chat.bot.gpt.chatai.helpers.AiModelHelper
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.activities.AppCameraActivity
import ai.chat.bot.gpt.chatai.ui.adapters.AttachedFileActionListener
import ai.chat.bot.gpt.chatai.ui.adapters.AttachedFileRemoveListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewAttachedFileToMessageAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewAttachedImageFileAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewSpecialAssistantMainPageAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.SpecialAssistantSelectListener
import ai.chat.bot.gpt.chatai.ui.custom_views.AiModelSelectListener
import ai.chat.bot.gpt.chatai.ui.custom_views.AiModelSheet
import ai.chat.bot.gpt.chatai.ui.custom_views.BottomSheetReadyListener
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.GenerateImageBottomSheetFragment
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.SpecialAssistantsBottomSheetFragment
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.BitmapUtils
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import ai.chat.bot.gpt.chatai.utils.SpeechErrors
import app.config.AppConfig
import app.limits.MessageLimitStore
import app.limits.MessageUsageTracker
import app.purchase.ProManager
import logging.AppLogger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * First tab of MainActivity. The user types the first question of a new chat, optionally with
 * images and PDFs for the selected AI model, and sending it creates the chat and opens
 * ChatActivity. It also offers voice input, the AI model choice, the special assistants and the
 * image generation sheet.
 */
class MainPageChatFragment : Fragment() {
    /**
     * Set in onCreateView. Every UI method and every withContext(Dispatchers.Main) block reads it,
     * so none of them may run before the view exists.
     */
    private lateinit var binding: FragmentMainPageChatBinding

    /* ViewModels */
    private var mainPageChatModelView: MainPageChatModelView? = null

    /* RecyclerViews */
    var adapterForAttachedImageFile: RecyclerViewAttachedImageFileAdapter? = null
    /**
     * Public and nullable. It is built in initRecyclerViewAttachedFiles, and that adapter's click
     * listener reaches back through this field to remove the tapped entry.
     */
    var adapterForAttachedPdfFile: RecyclerViewAttachedFileToMessageAdapter? = null
    /**
     * Filled by the ViewModel observer in initMainPageChatModelView. Tapping an item starts a
     * special assistant chat.
     */
    private var adapterSpecialAssistant: RecyclerViewSpecialAssistantMainPageAdapter? = null

    /**
     * Images for the next message. Each entry holds the picked uri, the path of the app's copy of
     * the original and the path of the compressed .webp. Entries are added only on the main
     * thread, but the size check reads the list from the IO coroutine.
     */
    val imageFileList: ArrayList<AttachedFile> = ArrayList()
    /**
     * PDFs for the next message. Each entry holds the uri, the copied path and a display name, and
     * has no compressed path.
     */
    val pdfFileList: ArrayList<AttachedFile> = ArrayList()

    /**
     * The model field (AiModel.model) of the chosen AI model; the helpers look the model and its
     * file limits up by it.
     */
    var selectedAiModelName: String? = null

    /**
     * Null until the audio permission is held. It is created in onViewCreated or on the first mic
     * tap, and destroyed in onDestroy or when initSpeechRecognizer replaces it.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Built together with the recognizer. While it is null, startListening starts nothing.
     */
    private var speechRecognizerIntent: Intent? = null
    /**
     * True from startListening or onBeginningOfSpeech until stopListening, onError or onResults.
     * The mic toggle, sendMessage and updateUIForSpeechRecognizer all read it.
     */
    private var isListening = false

    /**
     * Holds the latest RMS samples, never more than three. It is cleared when listening starts and
     * stops, so a new session does not average in values from an old one.
     */
    private val rmsDbValues = mutableListOf<Float>()

    /**
     * One listener serves the premium warning from the model picker and the pro-only and
     * usage-limit warnings from isMessageAllowed. It runs when the sheet's positive action is
     * taken.
     */
    private var warningBottomSheetListener: BottomSheetReadyListener = object : BottomSheetReadyListener {
        override fun onSheetReady(bottomSheetDialog: BottomSheetDialog) {
            AnalyticsHelper.logEvent("clickMainChatWarningPositiveButton")
            // Offline, the warning sheet stays open and only a toast is shown.
            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                // The paywall opens before the sheet is dismissed, so the sheet closes only once a
                // paywall was actually requested.
                ChatAppUtils.openPaywall(requireActivity())
                bottomSheetDialog.dismiss()
            } else {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
            }
        }
    }

    /* Start Activity For Result Configuration  */
    private val getImagePathFromCamera = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            // Any other result code, such as the user leaving the camera screen, is ignored
            // without a message.
            if (result.resultCode == Activity.RESULT_OK) {
                // These extra keys must match the ones the camera screen puts into its result
                // intent. Otherwise both paths read as null and the error toast is shown.
                val imagePathFromCameraCompressed = result.data
                    ?.getStringExtra("saved_compressed_crop_image_path_key")
                val imagePathFromCameraCropped = result.data
                    ?.getStringExtra("saved_cropped_image_path_key")

                // Both paths are required; attachImageCoroutine checks the model's limits and
                // deletes the files it rejects.
                if (!imagePathFromCameraCompressed.isNullOrEmpty() && !imagePathFromCameraCropped.isNullOrEmpty()) {
                    // Runs on IO under the view's lifecycle scope, so the work is cancelled if the
                    // view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        attachImageCoroutine(
                            this@MainPageChatFragment,
                            this@MainPageChatFragment,
                            imagePathFromCameraCompressed,
                            imagePathFromCameraCropped
                        )
                    }
                } else {
                    ChatAppUtils.showToastWithDuration(
                        requireContext(),
                        resources.getString(R.string.sorry_image_could_not_be_added_please_try_again),
                        Toast.LENGTH_SHORT
                    )
                }
            }
        } catch (e: Throwable) {
            // Failures here are only logged, and the user gets no message from this handler.
            AppLogger.logError("Kameradan gelen resim işlenirken hata alındı. Hata Mesajı : " + e.message)
        }
    }

    /**
     * GetMultipleContents gives back every content uri the user picked. The mime type is passed
     * when showAddOptionsSheet launches it.
     */
    private val pickImagesLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri>? ->
        // An empty or null result means the picker was cancelled.
        if (uris != null && uris.isNotEmpty()) {
            // The context is taken on the main thread when the result arrives and is then used by
            // the background work.
            handleImageFiles(uris, requireContext())
        }
    }

    private val pickPdfFilesLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri>? ->
        if (uris != null && uris.isNotEmpty()) {
            handlePdfFiles(uris, requireContext())
        }
    }

    /**
     * Gallery images are checked as a batch against the model's count and size limits, like the
     * image generation screen does; on success each one is copied and a compressed copy made.
     */
    private fun handleImageFiles(uriList: List<Uri>, context: Context) {
        // The steps run in a fixed order: model lookup, count check, size check, copy and
        // compress, then add on the main thread. Any failed check ends the coroutine before any
        // file is copied.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null name is looked up as an empty string. If no model matches, the coroutine
                // returns before the progress is shown and nothing is attached.
                val aiModel = AiModelHelper.findModel(selectedAiModelName ?: "") ?: return@launch
                withContext(Dispatchers.Main) { ShowProgressCoroutine() }

                // Converts the model's megabyte limit to bytes. For example, 20 MB × 1,048,576 =
                // 20,971,520 bytes.
                val maxSizeInBytes = aiModel.maxTotalFileSizeImageMB * 1048576L
                // Counts the files already attached plus the new batch. With 2 attached, 3 picked
                // and a limit of 4, the total is 5 > 4, so the whole batch is rejected and none of
                // it is added.
                if (imageFileList.size + uriList.size > aiModel.maxFileCountImage) {
                    withContext(Dispatchers.Main) { ImageCountLimitError(context, aiModel.maxFileCountImage) }
                    return@launch
                }

                // Each existing attachment is measured by its uri when it has one, otherwise by
                // its copied path. A file that can't be measured adds 0.
                var totalSize = 0L
                imageFileList.forEach {
                    try {
                        totalSize += if (it.uri != null) ImageFileHelper.getUriLength(context, it.uri)
                        else if (it.path != null) ImageFileHelper.getFileLength(it.path) else 0L
                    } catch (_: Throwable) {}
                }
                // A single picked file larger than the whole budget fails at once with the error
                // variant. A file whose size can't be read counts as 0 bytes.
                for (uri in uriList) {
                    val size = try { ImageFileHelper.getUriLength(context, uri) } catch (_: Throwable) { 0L }
                    if (size > maxSizeInBytes) {
                        withContext(Dispatchers.Main) { ImageTotalSizeLimitError(context, aiModel.maxTotalFileSizeImageMB) }
                        return@launch
                    }
                    totalSize += size
                }
                // Checks the combined total. For example, with a 20 MB limit, 12 MB already
                // attached and two new 5 MB images, the total is 22 MB > 20 MB, so the size-limit
                // message is shown and the batch is dropped.
                if (totalSize > maxSizeInBytes) {
                    withContext(Dispatchers.Main) { ImageTotalSizeLimitMessage(context, aiModel.maxTotalFileSizeImageMB) }
                    return@launch
                }

                // The batch joins the list on the main thread, with the views that show it.
                val added = ArrayList<AttachedFile>()
                // Each uri is handled on its own. One that fails to copy, decode or compress is
                // skipped or logged, and the rest of the batch still gets added.
                for (uri in uriList) {
                    try {
                        // Copies the picked image into app storage. A null path skips this uri
                        // without a message.
                        val originalPath = ImageFileHelper.saveImageFromUri(context, uri) ?: continue
                        // AppConfig.maxInputTokens is passed as both of the two size arguments
                        // when the copied original is decoded.
                        val bitmap = BitmapUtils.getBitmapFromPath(
                            originalPath,
                            AppConfig.maxInputTokens,
                            AppConfig.maxInputTokens
                        ) ?: continue
                        // Stays empty unless the callback reports success with a non-null path.
                        // The check below reads it right after resizeAndSaveImage returns, so only
                        // a result delivered during that call is seen.
                        var compressedPath = ""
                        // The timestamp name runs down to milliseconds and ends in .webp.
                        // Locale.US keeps the digits ASCII on every device locale.
                        val fileName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                            .format(System.currentTimeMillis()) + ".webp"
                        ImageFileHelper.resizeAndSaveImage(
                            requireActivity(),
                            bitmap,
                            fileName,
                            AppConfig.thumbnailSize
                        ) { success: Boolean, resultFilePath: String? ->
                            if (success && resultFilePath != null) compressedPath = resultFilePath
                        }
                        // Without a compressed copy, the image is not attached and its copied
                        // original is deleted, so no unattached file stays behind.
                        if (compressedPath.isNotEmpty()) {
                            added.add(AttachedFile(uri, originalPath, null, compressedPath, ContentTypeEnum.IMAGE))
                        } else {
                            ChatAppUtils.deleteFile(File(originalPath))
                        }
                    } catch (e: Throwable) {
                        AppLogger.logException(e)
                    }
                }
                // The whole batch joins the list in one step, followed by one UI refresh.
                withContext(Dispatchers.Main) {
                    imageFileList.addAll(added)
                    RefreshImageAttachmentsUi()
                }
            } catch (e: Throwable) {
                AppLogger.logError("Gelen Resim Uri leri işlenirken hata alındı. Alınan hata mesajı : " + e.message)
                // After any unexpected failure, the send-button state is handed back to
                // restoreSendButtonCoroutine on the main thread.
                withContext(Dispatchers.Main) { restoreSendButtonCoroutine(this@MainPageChatFragment) }
            }
        }
    }

    /**
     * PDFs are checked as a batch against the model's PDF limits, then copied into the app's files
     * so they can be sent with the message.
     */
    private fun handlePdfFiles(uriList: List<Uri>, context: Context) {
        // Follows the same order as handleImageFiles, but PDFs are only copied, never decoded or
        // compressed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val aiModel = AiModelHelper.findModel(selectedAiModelName ?: "") ?: return@launch
                withContext(Dispatchers.Main) { ShowProgressCoroutine() }

                val maxSizeInBytes = aiModel.maxTotalFileSizePdfMB * 1048576L
                // Counts existing plus new PDFs against maxFileCountPdf. With 1 attached, 2 picked
                // and a limit of 2, the total is 3 > 2, so the batch is rejected.
                if (pdfFileList.size + uriList.size > aiModel.maxFileCountPdf) {
                    withContext(Dispatchers.Main) { PdfCountLimitError(context, aiModel.maxFileCountPdf) }
                    return@launch
                }

                // Existing PDFs are measured only by their copied path. A missing path or a failed
                // read adds 0.
                var totalSize = 0L
                pdfFileList.forEach {
                    try {
                        totalSize += if (it.path != null) ImageFileHelper.getFileLength(it.path) else 0L
                    } catch (_: Throwable) {}
                }
                for (uri in uriList) {
                    val size = try { ImageFileHelper.getUriLength(context, uri) } catch (_: Throwable) { 0L }
                    if (size > maxSizeInBytes) {
                        withContext(Dispatchers.Main) { PdfTotalSizeLimitError(context, aiModel.maxTotalFileSizePdfMB) }
                        return@launch
                    }
                    totalSize += size
                }
                if (totalSize > maxSizeInBytes) {
                    withContext(Dispatchers.Main) { PdfTotalSizeLimitMessage(context, aiModel.maxTotalFileSizePdfMB) }
                    return@launch
                }

                val added = ArrayList<AttachedFile>()
                for (uri in uriList) {
                    // Copies the PDF into app storage. A null result skips this uri silently.
                    val copiedPath = ImageFileHelper.savePdfFromUri(context, uri) ?: continue
                    // The display name comes from the uri. When that lookup returns null, the
                    // copied file's own name is used.
                    val fileName = ChatAppUtils.getFileName(context, uri) ?: File(copiedPath).name
                    added.add(AttachedFile(uri, copiedPath, fileName, null, ContentTypeEnum.PDF_FILE))
                }
                withContext(Dispatchers.Main) {
                    pdfFileList.addAll(added)
                    RefreshPdfAttachmentsUi()
                }
            } catch (e: Throwable) {
                AppLogger.logError("Gelen PDF Uri leri işlenirken hata alındı. Alınan hata mesajı : " + e.message)
                withContext(Dispatchers.Main) { restoreSendButtonCoroutine(this@MainPageChatFragment) }
            }
        }
    }

    /**
     * Inflates with the fragment's layoutInflater and attachFalse, so the fragment manager adds
     * the root view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainPageChatBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Attachments that were never sent are deleted; sent ones were already removed from the lists.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the recognizer; the instance is not used after this.
        speechRecognizer?.destroy()

        // Snapshot copies are made before launching, so the background deletion walks its own
        // lists and not the fragment's.
        val unsentImages = ArrayList(imageFileList)
        val unsentPdfFiles = ArrayList(pdfFileList)
        // A standalone scope is used, so these deletions are not tied to the fragment's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            unsentImages.forEach { DeleteCompressedFilesCoroutine(it) }
            unsentPdfFiles.forEach { deleteCopiedPdfCoroutine(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click listeners go on first; several of them rely on binding only.
        initViews()

        initRecyclerViewAttachedFiles()

        // Must come before initMainPageChatModelView, because the observer writes into
        // adapterSpecialAssistant.
        initRecyclerViewSpecialAssistants()

        initMainPageChatModelView()

        // The recognizer is created now only if permission is already held. Otherwise the mic
        // click creates it on first use.
        if (ChatAppUtils.hasAudioPermission(requireContext())) { initSpeechRecognizer() }

        prepareEditTextArea()

        // Sets selectedAiModelName. The attachment handlers and sendMessage look the model up by
        // that name.
        loadSelectedAiModel()

        updateVisibilityRecyclerViewMessageAreaFiles()

        // Starts in the idle state, with the send button visible and no progress.
        showSendButtonAndHideProgress()

        // Sets the send button's initial alpha from whatever text is in the field.
        updateUISendButton()
    }

    private fun initViews() {
        // The voice overlay starts hidden and is shown only while listening.
        binding.includedVisualizationArea.constraintLayoutVisualizationArea.visibility = View.GONE

        binding.buttonMainChatToolbarSend.setOnClickListener {
            AnalyticsHelper.logEvent("clickMainPageChatSend")
            sendMessage()
        }

        binding.buttonMainChatMessageAddOptions.setOnClickListener {
            AnalyticsHelper.logEvent("clickMainPageChatAddOptions")
            showAddOptionsBottomSheet()
        }

        binding.cardViewMainPageSelectedAiModel.setOnClickListener {
            AnalyticsHelper.logEvent("clickMainPageSelectAiModel")
            // A new sheet is created on each tap, and the choice comes back through
            // selectAiModelListener.
            val aiModelSheet = AiModelSheet(requireContext())
            aiModelSheet.setListener(selectAiModelListener)
            aiModelSheet.show()
        }

        binding.buttonMainPageAssistantsSeeAll.setOnClickListener {
            AnalyticsHelper.logEvent("clickMainPageAssistantsSeeAll")
            // The tag lookup keeps a quick second tap from stacking a second sheet.
            if (childFragmentManager.findFragmentByTag("specialAssistantsBottomSheetFragment") == null) {
                SpecialAssistantsBottomSheetFragment().show(childFragmentManager, "specialAssistantsBottomSheetFragment")
            }
        }

        // One listener is shared by the card and the button, so both log the same event and open
        // the same sheet.
        val openGenerateImage = View.OnClickListener {
            AnalyticsHelper.logEvent("clickMainPageGenerateImage")
            if (childFragmentManager.findFragmentByTag("generateImageBottomSheetFragment") == null) {
                GenerateImageBottomSheetFragment().show(childFragmentManager, "generateImageBottomSheetFragment")
            }
        }
        binding.cardViewMainChatGenerateImage.setOnClickListener(openGenerateImage)
        binding.buttonMainChatGenerateImageOpen.setOnClickListener(openGenerateImage)

        // A sample question is put into the message area, to be sent or edited by the user.
        listOf(
            binding.cultureAndArt1Question, binding.cultureAndArt2Question,
            binding.economyAndBusiness1Question, binding.economyAndBusiness2Question,
            binding.educationAndLearning1Question, binding.educationAndLearning2Question,
            binding.historyAndArchaeology1Question, binding.historyAndArchaeology2Question,
            binding.hobbiesAndEntertainment1Question, binding.hobbiesAndEntertainment2Question,
            binding.musicAndCinema1Question, binding.musicAndCinema2Question,
            binding.scienceAndDiscoveries1Question, binding.scienceAndDiscoveries2Question,
            binding.sportsAndHealthy1Question, binding.sportsAndHealthy2Question,
            binding.travelAndCultures1Question, binding.travelAndCultures2Question
        ).forEach { questionView ->
            questionView.setOnClickListener {
                AnalyticsHelper.logEvent("clickMainPageSampleQuestion")
                binding.editTextMainChatSendToolbar.setText(questionView.text)
                // Puts the cursor after the inserted question.
                binding.editTextMainChatSendToolbar.text?.length?.let { binding.editTextMainChatSendToolbar.setSelection(it) }
            }
        }

        binding.buttonMainChatMic.setOnClickListener {
            AnalyticsHelper.logEvent("clickMainPageChatMic")
            // The mic button toggles. A tap while listening stops the session.
            if (isListening) {
                stopListening()
                return@setOnClickListener
            }
            // Checks the permission first, then device support, then creates the recognizer
            // lazily. This path covers the case where permission was granted after onViewCreated.
            if (ChatAppUtils.hasAudioPermission(requireContext())) {
                if (SpeechRecognizer.isRecognitionAvailable(requireContext())) {
                    if (speechRecognizer == null) {
                        initSpeechRecognizer()
                    }
                    startListening()
                } else {
                    ChatAppUtils.showToastWithDuration(
                        requireContext(),
                        resources.getString(R.string.your_device_does_not_support_speech_recognition),
                        Toast.LENGTH_SHORT
                    )
                }
            } else {
                ChatAppUtils.showToastWithDuration(
                    requireContext(),
                    resources.getString(R.string.please_grant_microphone_access),
                    Toast.LENGTH_SHORT
                )
                // MainActivity handles the result (request code 107).
                ChatAppUtils.requestRecordAudioPermission(requireActivity())
            }
        }

        // Tapping anywhere on the overlay ends the session, just like the close button.
        binding.includedVisualizationArea.constraintLayoutVisualizationArea.setOnClickListener {
            AnalyticsHelper.logEvent("clickMainPageVisualizationClose")
            stopListening()
        }

        binding.includedVisualizationArea.buttonVisualizationClose.setOnClickListener {
            AnalyticsHelper.logEvent("clickMainPageVisualizationClose")
            stopListening()
        }
    }

    private fun prepareEditTextArea() {
        // The filter also applies to setText, so a sample question or an appended speech result is
        // cut at AppConfig.inputCharacterLimit characters.
        binding.editTextMainChatSendToolbar.filters = arrayOf(InputFilter.LengthFilter(AppConfig.inputCharacterLimit))
        binding.editTextMainChatSendToolbar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including programmatic setText calls, so the send
                // button's alpha tracks the field.
                updateUISendButton()
            }
        })
    }

    private fun initRecyclerViewAttachedFiles() {
        // onItemRemove is left empty. Removal happens through onItemClick.
        adapterForAttachedImageFile = RecyclerViewAttachedImageFileAdapter(requireContext(), object : AttachedFileActionListener {
            override fun onItemRemove(item: AttachedFile, position: Int) {}
            override fun onItemClick(item: AttachedFile, position: Int) {
                AnalyticsHelper.logEvent("clickMainPageAttachedImageRemove")
                // The adapter holds imageFileList itself, so this removes the entry from it.
                adapterForAttachedImageFile?.removeFileFromList(position)
                // After the removal, row visibility and the send button are refreshed on the main
                // thread.
                updateVisibilityRecyclerViewMessageAreaFiles()
                updateUISendButton()
                // The files are deleted only after the entry has left the list, on a scope of
                // their own.
                CoroutineScope(Dispatchers.IO).launch { DeleteCompressedFilesCoroutine(item) }
            }
        })
        // The adapter gets the fragment's own list object.
        adapterForAttachedImageFile?.updateData(imageFileList)
        binding.recyclerViewMainChatMessageAreaImages.adapter = adapterForAttachedImageFile
        binding.recyclerViewMainChatMessageAreaImages.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Mirrors the image adapter, for PDFs.
        adapterForAttachedPdfFile = RecyclerViewAttachedFileToMessageAdapter(requireContext(), object : AttachedFileRemoveListener {
            override fun onItemRemove(item: AttachedFile, position: Int) {}
            override fun onItemClick(item: AttachedFile, position: Int) {
                AnalyticsHelper.logEvent("clickMainPageAttachedPdfRemove")
                adapterForAttachedPdfFile?.removeFileFromList(position)
                updateVisibilityRecyclerViewMessageAreaFiles()
                updateUISendButton()
                CoroutineScope(Dispatchers.IO).launch { deleteCopiedPdfCoroutine(item) }
            }
        })
        adapterForAttachedPdfFile?.updateData(pdfFileList)
        binding.recyclerViewMainChatMessageAreaFiles.adapter = adapterForAttachedPdfFile
        binding.recyclerViewMainChatMessageAreaFiles.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    private fun initRecyclerViewSpecialAssistants() {
        adapterSpecialAssistant = RecyclerViewSpecialAssistantMainPageAdapter(requireContext(), object : SpecialAssistantSelectListener {
            override fun onItemSelect(item: SpecialAssistantModel, position: Int) {
                AnalyticsHelper.logEvent("clickMainPageSpecialAssistant")
                startChatWithSpecialAssistant(item)
            }
        })
        binding.recyclerViewMainChatAssistants.adapter = adapterSpecialAssistant
        binding.recyclerViewMainChatAssistants.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    private fun initMainPageChatModelView() {
        // Scoped to this fragment, so the instance outlives a configuration change of the
        // fragment.
        mainPageChatModelView = ViewModelProvider(this)[MainPageChatModelView::class.java]
        mainPageChatModelView?.specialAssistantsForMainPage?.observe(viewLifecycleOwner) { specialAssistants ->
            adapterSpecialAssistant?.updateSpecialAssistantModels(specialAssistants)
            // Hides the whole assistants section when the list is empty.
            binding.constraintLayoutMainChatAssistants.visibility =
                if (specialAssistants.isEmpty()) View.GONE else View.VISIBLE
        }
        // Starts the load. The result arrives through the observer above.
        mainPageChatModelView?.loadSpecialAssistantsForMainPage()
    }

    private var selectAiModelListener: AiModelSelectListener = object : AiModelSelectListener {
        override fun onModelSelected(model: AiModel) {
            AnalyticsHelper.logEvent("selectMainPageAiModel")
            // A pro model is not taken by a free user; the premium warning leads to the paywall.
            if (model.isPro && !ProManager.isProUser()) {
                WarningBottomSheets.showPremiumFeatureWarning(requireContext(), warningBottomSheetListener)
                return
            }
            // Saves the name first, then reloads it, so loadSelectedAiModel validates it and
            // updates the label and icon.
            AppPreferences.setModelName(model.model)
            loadSelectedAiModel()
        }
    }

    /**
     * The saved model is used when the config still offers it, otherwise the default free model,
     * which is then saved (the assistants sheet starts its chats with the saved model).
     */
    private fun loadSelectedAiModel() {
        val savedModelName = AppPreferences.getModelName()
        // For example, if the saved name is no longer offered by the config, the default name
        // replaces it both on screen and in the preferences.
        selectedAiModelName = if (savedModelName != null && AiModelHelper.containsModel(savedModelName)) {
            savedModelName
        } else {
            AiModelHelper.getDefaultModelName().also { AppPreferences.setModelName(it) }
        }
        val aiModel = AiModelHelper.findModel(selectedAiModelName!!)
        // Shows the model's label, or the raw name when findModel returns null.
        binding.textViewMainPageSelectedAiModelName.text = aiModel?.label ?: selectedAiModelName
        binding.imageViewSelectedAiModelIcon.setImageResource(AiModelHelper.getModelIcon(selectedAiModelName!!))
    }

    /**
     * Runs the same checks as the other chat entry points (blank text, network, hard limit,
     * pro-only, usage limit) before the chat is created by sendMessageCoroutine.
     */
    private fun sendMessage() {
        // The text is captured before the field is cleared, so it can be put back if sending
        // throws.
        val textInArea = binding.editTextMainChatSendToolbar.text.toString()
        // A whitespace-only text counts as blank.
        if (textInArea.trim().isEmpty()) {
            ChatAppUtils.showToast(requireContext(), resources.getString(R.string.the_text_field_cannot_be_left_blank))
            return
        }
        if (!ChatAppUtils.isNetworkAvailable(requireContext())) {
            ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
            return
        }
        val modelName = selectedAiModelName ?: AiModelHelper.getDefaultModelName()
        // The usage checks and the chat creation are keyed by this limit name, not by the model
        // name.
        val limitName = MessageLimitStore.findLimit(requireContext(), modelName).limitName
        if (!isMessageAllowed(limitName)) return

        // An active voice session is stopped, so its result can't land in the field that is about
        // to be cleared.
        if (isListening) stopListening()
        binding.editTextMainChatSendToolbar.setText("")
        // The progress bar replaces the send button before the background work, so the button
        // can't be tapped twice.
        showProgressAndHideSendButton()

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Passes the captured text, model name and limit name on to the chat creation.
                sendMessageCoroutine(textInArea, modelName, limitName)
            } catch (e: Throwable) {
                AppLogger.logException(e)
                // On failure the typed question is put back into the field.
                withContext(Dispatchers.Main) { binding.editTextMainChatSendToolbar.setText(textInArea) }
            }
            // Runs after both success and failure, once the try block is done.
            withContext(Dispatchers.Main) { restoreSendButtonCoroutine(this@MainPageChatFragment) }
        }
    }

    /**
     * The hard limit is checked for every user first. Pro-only and usage limits are checked only
     * for free users. For example, a pro user under the hard limit always passes.
     */
    private fun isMessageAllowed(limitName: String): Boolean {
        if (MessageUsageTracker.isHardLimitReached(requireContext(), limitName)) {
            AnalyticsHelper.logEvent("hardLimitExceed_$limitName")
            WarningBottomSheets.showHardLimitWarning(requireContext())
            return false
        }
        if (!ProManager.isProUser()) {
            if (MessageUsageTracker.isProOnly(requireContext(), limitName)) {
                AnalyticsHelper.logEvent("isProFeature_$limitName")
                WarningBottomSheets.showPremiumFeatureWarning(requireContext(), warningBottomSheetListener)
                return false
            } else if (MessageUsageTracker.isLimitReached(requireContext(), limitName)) {
                AnalyticsHelper.logEvent("limitExceed_$limitName")
                // The config flag picks between the limit sheet and going straight to the paywall.
                if (AppConfig.openingPremiumDialogEnabled) WarningBottomSheets.showLimitExceededWarning(requireContext(), limitName, warningBottomSheetListener, WarningBottomSheetWhereToShowEnum.CHAT)
                else ChatAppUtils.openPaywall(requireActivity())
                return false
            }
        }
        return true
    }

    private fun startChatWithSpecialAssistant(specialAssistantModel: SpecialAssistantModel) {
        if (!ChatAppUtils.isNetworkAvailable(requireContext())) {
            ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
            return
        }
        val modelName = selectedAiModelName ?: AiModelHelper.getDefaultModelName()
        val limitName = MessageLimitStore.findLimit(requireContext(), modelName).limitName

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The application context is used in the background and for opening the chat.
            val context = requireContext().applicationContext
            // A null id means the chat could not be created, and a network-error toast is shown
            // instead.
            val chatId = ChatRepository.createSpecialAssistantChat(context, modelName, specialAssistantModel, limitName)
            if (chatId != null) {
                AnalyticsHelper.logEvent("chatStartSpecAssist_" + specialAssistantModel.code)
                // The ASK sub-subject id, the new chat's id, the model name and the limit name are
                // passed to openChat.
                ChatAppUtils.openChat(context, SubSubjectEnum.ASK.id, chatId, modelName, limitName)
            } else {
                withContext(Dispatchers.Main) { showNetworkErrorToastCoroutine(context) }
            }
        }
    }

    private fun showAddOptionsBottomSheet() {
        // Hands the shared add-options sheet a screen tag plus the gallery, camera and PDF
        // launchers, whose results come back to the handlers above.
        showAddOptionsSheet("MainPageChat", pickImagesLauncher, getImagePathFromCamera, pickPdfFilesLauncher)
    }

    /**
     * Shows the progress bar in place of the send button.
     */
    fun showProgressAndHideSendButton() {
        binding.buttonMainChatToolbarSend.visibility = View.GONE
        binding.progressBarMainChatToolbarSend.visibility = View.VISIBLE
    }

    /**
     * Shows the send button again in place of the progress bar.
     */
    fun showSendButtonAndHideProgress() {
        binding.progressBarMainChatToolbarSend.visibility = View.GONE
        binding.buttonMainChatToolbarSend.visibility = View.VISIBLE
    }

    /**
     * Only the look changes; a tap with a blank text still gets the blank-text message.
     */
    fun updateUISendButton() {
        // Whitespace-only text dims the button to 0.5 alpha.
        val isActive = binding.editTextMainChatSendToolbar.text.toString().trim().isNotEmpty()
        binding.buttonMainChatToolbarSend.alpha = if (isActive) 1f else 0.5f
    }

    /**
     * Each attachment row is shown only while its list has entries.
     */
    fun updateVisibilityRecyclerViewMessageAreaFiles() {
        binding.recyclerViewMainChatMessageAreaImages.visibility =
            if (imageFileList.isEmpty()) View.GONE else View.VISIBLE
        binding.recyclerViewMainChatMessageAreaFiles.visibility =
            if (pdfFileList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun initSpeechRecognizer() {
        // Any previous recognizer is destroyed before a new one is created, so only one instance
        // stays live.
        speechRecognizer?.destroy()
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // Asks for free-form recognition in the device's default language, sent as a BCP 47
            // tag such as en-US.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        }

        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onBeginningOfSpeech() {
                AppLogger.logInfo("Speech Recognizer konuşma başladı")
                // Also marks the session active when speech begins, and refreshes the UI to match.
                isListening = true
                updateUIForSpeechRecognizer()
            }

            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {
                AppLogger.logInfo("Speech Recognizer konuşma bitti")
            }

            override fun onError(error: Int) {
                // The error code is turned into a user-facing message, which is shown and logged.
                val message = SpeechErrors.getErrorMessage(requireContext(), error)
                AppLogger.logInfo("Speech Recognizer hata alındı hata kodu : " + error + " message : " + message)
                // An error ends the session, and the UI goes back to idle.
                isListening = false
                updateUIForSpeechRecognizer()
                ChatAppUtils.showToastWithDuration(requireContext(), message, Toast.LENGTH_SHORT)
            }

            override fun onEvent(eventType: Int, params: Bundle?) {}

            override fun onPartialResults(partialResults: Bundle?) {}

            override fun onReadyForSpeech(params: Bundle?) {
                AppLogger.logInfo("Speech Recognizer konuşma için hazır")
            }

            override fun onResults(results: Bundle?) {
                results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    ?.let {
                        if (it.isNotEmpty()) {
                            // Only the first candidate in the result list is used.
                            val result = it[0]
                            AppLogger.logInfo("Speech Recognizer sonuç alındı. Sonuç : " + result)
                            // The recognized text is appended after a space to any typed text.
                            val prevText = binding.editTextMainChatSendToolbar.text.toString()
                            // For example, typed "hello" plus the recognized "world" becomes
                            // "hello world". An empty field just takes "world".
                            binding.editTextMainChatSendToolbar.setText(if (prevText.isNotEmpty()) "$prevText $result" else result)
                            binding.editTextMainChatSendToolbar.text?.length?.let { length ->
                                binding.editTextMainChatSendToolbar.setSelection(length)
                            }
                        }
                    }
                // The session is marked over even when no candidate came back.
                isListening = false
                updateUIForSpeechRecognizer()
            }

            // Moving average of the last three samples, to smooth the circle's jitter.
            override fun onRmsChanged(rmsdB: Float) {
                // For example, with samples 2, 5 and 8, a new 11 drops the 2, and the average of
                // 5, 8 and 11 is 8.
                rmsDbValues.add(rmsdB)
                if (rmsDbValues.size > 3) {
                    rmsDbValues.removeAt(0)
                }
                animateVisualizationCircleVoiceIndicator(rmsDbValues.average().toFloat())
            }
        })
    }

    /**
     * Shows the overlay with the circle reset to its normal size.
     */
    private fun showVisualizationArea() {
        binding.includedVisualizationArea.constraintLayoutVisualizationArea.visibility = View.VISIBLE
        binding.includedVisualizationArea.imageViewVisualizationCircle.scaleX = 1f
        binding.includedVisualizationArea.imageViewVisualizationCircle.scaleY = 1f
    }

    private fun hideVisualizationArea() {
        binding.includedVisualizationArea.constraintLayoutVisualizationArea.visibility = View.GONE
        // Any running scale animation is cancelled before the reset, so it can't overwrite the
        // reset values.
        binding.includedVisualizationArea.imageViewVisualizationCircle.animate().cancel()
        binding.includedVisualizationArea.imageViewVisualizationCircle.scaleX = 1f
        binding.includedVisualizationArea.imageViewVisualizationCircle.scaleY = 1f
    }

    private fun startListening() {
        AnalyticsHelper.logEvent("speechRecognizerStartListening")
        // Does nothing while already listening. A null intent also leaves the session unstarted,
        // yet the RMS samples below are still cleared.
        if (!isListening) {
            speechRecognizerIntent?.let {
                speechRecognizer?.startListening(it)
                isListening = true
                updateUIForSpeechRecognizer()
            }
        }
        rmsDbValues.clear()
    }

    private fun stopListening() {
        AnalyticsHelper.logEvent("speechRecognizerStopListening")
        if (isListening) {
            speechRecognizer?.stopListening()
            isListening = false
            updateUIForSpeechRecognizer()
        }
        // The overlay is hidden even when not listening, so a tap on the overlay always clears it.
        hideVisualizationArea()
        rmsDbValues.clear()
    }

    private fun animateVisualizationCircleVoiceIndicator(smoothRmsdB: Float) {
        // SpeechErrors.getScale maps the smoothed level to a scale. Each new 150 ms animation of
        // scaleX and scaleY replaces the one still running on those properties.
        val scale: Float = SpeechErrors.getScale(smoothRmsdB)
        binding.includedVisualizationArea.imageViewVisualizationCircle.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(150)
            .start()
    }

    /**
     * While listening the message area is locked and the send button hidden, so a half-filled
     * question can't be sent.
     */
    private fun updateUIForSpeechRecognizer() {
        // Both states set the icon, the overlay, whether the field is enabled, its alpha and the
        // send button's visibility, so calling it twice in a row is harmless.
        if (isListening) {
            binding.buttonMainChatMic.setImageResource(R.drawable.ic_stop_circle)
            showVisualizationArea()
            binding.editTextMainChatSendToolbar.isEnabled = false
            binding.editTextMainChatSendToolbar.alpha = 0.7f
            binding.buttonMainChatToolbarSend.visibility = View.GONE
        } else {
            binding.buttonMainChatMic.setImageResource(R.drawable.drawable_circle_mic_icon)
            hideVisualizationArea()
            binding.editTextMainChatSendToolbar.isEnabled = true
            binding.editTextMainChatSendToolbar.alpha = 1f
            binding.buttonMainChatToolbarSend.visibility = View.VISIBLE
        }
    }
}
