package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.WarningBottomSheetWhereToShowEnum
import ai.chat.bot.gpt.chatai.data.models.AiAnswer
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.data.models.ChatMessage
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.FragmentChatBinding
import ai.chat.bot.gpt.chatai.helpers.AiModelHelper
import ai.chat.bot.gpt.chatai.helpers.AnswerListener
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.ui.activities.AppCameraActivity
import ai.chat.bot.gpt.chatai.ui.adapters.AttachedFileActionListener
import ai.chat.bot.gpt.chatai.ui.adapters.AttachedFileRemoveListener
import ai.chat.bot.gpt.chatai.ui.adapters.ChatMessageListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewAttachedFileToMessageAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewAttachedImageFileAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewChatAdapter
import ai.chat.bot.gpt.chatai.ui.custom_views.BottomSheetReadyListener
import ai.chat.bot.gpt.chatai.ui.custom_views.FeedbackDialog
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppRateHelper
import ai.chat.bot.gpt.chatai.utils.BitmapUtils
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import app.config.AppConfig
import app.limits.MessageUsageTracker
import app.purchase.ProManager
import logging.AppLogger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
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

import okhttp3.Call

/**
 * The conversation of one chat. On opening, and after each new or regenerated message, the stored
 * messages are loaded and a NOT_GENERATED assistant message is answered through
 * ChatRepository.sendMessage; the answer streams into the list until it is done or stopped.
 */
class ChatFragment : Fragment(), ChatMessageListener {
    companion object {
        @JvmStatic
        fun newInstance(subSubjectId: Int, chatId: Long, modelName: String, limitName: String): ChatFragment {
            val chatFragment = ChatFragment()
            val args = Bundle()
            args.putInt("sub_subject_id", subSubjectId)
            args.putLong("chat_id", chatId)
            args.putString("model_name", modelName)
            args.putString("limit_name", limitName)
            chatFragment.arguments = args
            return chatFragment
        }
    }

    lateinit var binding: FragmentChatBinding

    /* RecyclerViews */
    var adapter: RecyclerViewChatAdapter? = null
    var adapterForAttachedImageFile: RecyclerViewAttachedImageFileAdapter? = null
    var adapterForAttachedPdfFile: RecyclerViewAttachedFileToMessageAdapter? = null

    val chatMessages: ArrayList<ChatMessage> = ArrayList()

    /**
     * Position in chatMessages of the assistant message being answered.
     */
    var notGeneratedMessageIndex: Int = 0

    var chatId: Long? = null
    var modelName: String? = null
    private var limitName: String = "default"
    var subSubject: Subject? = null

    val imageFileList: ArrayList<AttachedFile> = ArrayList()
    val pdfFileList: ArrayList<AttachedFile> = ArrayList()

    var isStreamContinue: Boolean = false
    var isTheMessageCompleted: Boolean = true

    /**
     * The streamed text is rendered as Markdown at most once per interval (ms); parts arriving in
     * between are appended as plain text.
     */
    var lastUpdateMarkDownTime: Long = 0L
    val updateRenderMarkDownTimeInterval: Long = 300L

    /**
     * While the user touches the list, the stream does not scroll it.
     */
    var isTouchingRecyclerView: Boolean = false

    /**
     * The running answer request; cancelling it (the send button while streaming) stops the
     * stream.
     */
    private var call: Call? = null

    private var warningBottomSheetListener: BottomSheetReadyListener = object : BottomSheetReadyListener {
        override fun onSheetReady(bottomSheetDialog: BottomSheetDialog) {
            AnalyticsHelper.logEvent("clickChatWarningPositiveButton")
            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                ChatAppUtils.openPaywall(requireActivity())
                bottomSheetDialog.dismiss()
            } else {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
            }
        }
    }

    /**
     * Stream callbacks come from OkHttp's and the repository's threads; the view work is moved to
     * the main thread. This is not the fragment itself, whose onStart is the lifecycle method.
     */
    private val answerListener: AnswerListener = object : AnswerListener {
        override fun onStart() {
            lifecycleScope.launch(Dispatchers.Main) { startStreamCoroutine() }
        }

        override fun onProgress(partContent: String, totalContent: String) {
            // Launched on the main thread in arrival order, so the parts are appended in order.
            lifecycleScope.launch(Dispatchers.Main) {
                AppendStreamCoroutine(this@ChatFragment, totalContent, partContent)
            }
        }

        // Queued on the main thread like onStart's work and after it, so a short answer's finish
        // can't be overtaken by its start, which would leave the send button a stop button.
        override fun onAnswerPart(answer: AiAnswer) {
            lifecycleScope.launch(Dispatchers.Main) { finishStreamCoroutine() }
        }

        override fun onAnswerDone(answer: AiAnswer) {
            lifecycleScope.launch(Dispatchers.Main) { finishStreamCoroutine() }
        }

        // A stream stopped by the user (the send button while streaming); what arrived is kept.
        override fun onAnswerFailed(answer: AiAnswer) {
            lifecycleScope.launch(Dispatchers.Main) { finishStreamAppCoroutine() }
        }
    }

    /* Start Activity For Result Configuration  */
    private val getImagePathFromCamera = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                val imagePathFromCameraCompressed = result.data
                    ?.getStringExtra("saved_compressed_crop_image_path_key")
                val imagePathFromCameraCropped = result.data
                    ?.getStringExtra("saved_cropped_image_path_key")

                if (!imagePathFromCameraCompressed.isNullOrEmpty() && !imagePathFromCameraCropped.isNullOrEmpty()) {
                    // ImageLimitCleaner checks the model's limits, counting the images already
                    // sent in this chat, and deletes the files it rejects.
                    lifecycleScope.launch(Dispatchers.IO) {
                        ImageLimitCleaner(
                            this@ChatFragment,
                            this@ChatFragment,
                            imagePathFromCameraCompressed,
                            imagePathFromCameraCropped
                        ).clean()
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
            AppLogger.logError("Kameradan gelen resim işlenirken hata alındı. Hata Mesajı : " + e.message)
        }
    }

    private val pickImagesLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri>? ->
        if (uris != null && uris.isNotEmpty()) {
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
     * Gallery images are checked as a batch against the model's count and size limits; on success
     * each one is copied and a compressed copy made.
     */
    private fun handleImageFiles(uriList: List<Uri>, context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val aiModel = AiModelHelper.findModel(modelName ?: "") ?: return@launch
                withContext(Dispatchers.Main) { ShowProgressCoroutine(this@ChatFragment) }

                val maxSizeInBytes = aiModel.maxTotalFileSizeImageMB * 1048576L
                if (imageFileList.size + uriList.size > aiModel.maxFileCountImage) {
                    withContext(Dispatchers.Main) { ImageCountLimitCoroutine(context, aiModel.maxFileCountImage, this@ChatFragment) }
                    return@launch
                }

                var totalSize = 0L
                imageFileList.forEach {
                    try {
                        totalSize += if (it.uri != null) ImageFileHelper.getUriLength(context, it.uri)
                        else if (it.path != null) ImageFileHelper.getFileLength(it.path) else 0L
                    } catch (_: Throwable) {}
                }
                for (uri in uriList) {
                    val size = try { ImageFileHelper.getUriLength(context, uri) } catch (_: Throwable) { 0L }
                    if (size > maxSizeInBytes) {
                        withContext(Dispatchers.Main) { ImageTotalSizeLimitCoroutine(context, aiModel.maxTotalFileSizeImageMB, this@ChatFragment) }
                        return@launch
                    }
                    totalSize += size
                }
                if (totalSize > maxSizeInBytes) {
                    withContext(Dispatchers.Main) { ImageTotalSizeLimitRetryCoroutine(context, aiModel.maxTotalFileSizeImageMB, this@ChatFragment) }
                    return@launch
                }

                // The batch joins the list on the main thread, with the views that show it.
                val added = ArrayList<AttachedFile>()
                for (uri in uriList) {
                    try {
                        val originalPath = ImageFileHelper.saveImageFromUri(context, uri) ?: continue
                        val bitmap = BitmapUtils.getBitmapFromPath(
                            originalPath,
                            AppConfig.maxInputTokens,
                            AppConfig.maxInputTokens
                        ) ?: continue
                        var compressedPath = ""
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
                        if (compressedPath.isNotEmpty()) {
                            added.add(AttachedFile(uri, originalPath, null, compressedPath, ContentTypeEnum.IMAGE))
                        } else {
                            ChatAppUtils.deleteFile(File(originalPath))
                        }
                    } catch (e: Throwable) {
                        AppLogger.logException(e)
                    }
                }
                withContext(Dispatchers.Main) {
                    imageFileList.addAll(added)
                    UpdateAttachedFilesCoroutine(this@ChatFragment)
                }
            } catch (e: Throwable) {
                AppLogger.logError("Gelen Resim Uri leri işlenirken hata alındı. Alınan hata mesajı : " + e.message)
                withContext(Dispatchers.Main) { UpdateSendButtonSafely(this@ChatFragment) }
            }
        }
    }

    /**
     * PDFs are checked as a batch against the model's PDF limits, then copied into the app's files
     * so they can be sent with the message.
     */
    private fun handlePdfFiles(uriList: List<Uri>, context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val aiModel = AiModelHelper.findModel(modelName ?: "") ?: return@launch
                withContext(Dispatchers.Main) { ShowProgressAfterPdfCoroutine(this@ChatFragment) }

                val maxSizeInBytes = aiModel.maxTotalFileSizePdfMB * 1048576L
                if (pdfFileList.size + uriList.size > aiModel.maxFileCountPdf) {
                    withContext(Dispatchers.Main) { PdfCountLimitCoroutine(context, aiModel.maxFileCountPdf, this@ChatFragment) }
                    return@launch
                }

                var totalSize = 0L
                pdfFileList.forEach {
                    try {
                        totalSize += if (it.path != null) ImageFileHelper.getFileLength(it.path) else 0L
                    } catch (_: Throwable) {}
                }
                for (uri in uriList) {
                    val size = try { ImageFileHelper.getUriLength(context, uri) } catch (_: Throwable) { 0L }
                    if (size > maxSizeInBytes) {
                        withContext(Dispatchers.Main) { PdfTotalSizeLimitCoroutine(context, aiModel.maxTotalFileSizePdfMB, this@ChatFragment) }
                        return@launch
                    }
                    totalSize += size
                }
                if (totalSize > maxSizeInBytes) {
                    withContext(Dispatchers.Main) { PdfTotalSizeLimitAfterShowCoroutine(this@ChatFragment, context, aiModel.maxTotalFileSizePdfMB) }
                    return@launch
                }

                val added = ArrayList<AttachedFile>()
                for (uri in uriList) {
                    val copiedPath = ImageFileHelper.savePdfFromUri(context, uri) ?: continue
                    val fileName = ChatAppUtils.getFileName(context, uri) ?: File(copiedPath).name
                    added.add(AttachedFile(uri, copiedPath, fileName, null, ContentTypeEnum.PDF_FILE))
                }
                withContext(Dispatchers.Main) {
                    pdfFileList.addAll(added)
                    AttachmentUiUpdater(this@ChatFragment).update()
                }
            } catch (e: Throwable) {
                AppLogger.logError("Gelen PDF Uri leri işlenirken hata alındı. Alınan hata mesajı : " + e.message)
                withContext(Dispatchers.Main) { UpdateSendButtonSafely(this@ChatFragment) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            chatId = args.getLong("chat_id")
            modelName = args.getString("model_name")
            limitName = args.getString("limit_name") ?: "default"
            val subSubjectId = args.getInt("sub_subject_id")
            subSubject = SubjectList.instance.subjects.firstOrNull { it.subSubjectEnum?.id == subSubjectId }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        initRecyclerViewChat()

        initRecyclerViewAttachedFiles()

        updateVisibilityRecyclerViewMessageAreaFiles()

        updateUISendButton()

        initChatMessages()
    }

    /**
     * A running answer goes on and is stored by the repository. Unsent attachments are deleted,
     * and a chat left without any user message (an assistant chat never used) is removed.
     */
    override fun onDestroy() {
        super.onDestroy()

        val applicationContext = requireContext().applicationContext
        // A rotation recreates the screen on the same chat, so the chat is kept then.
        val chatIdToCheck = if (activity?.isChangingConfigurations == true) null else chatId
        val unsentImages = ArrayList(imageFileList)
        val unsentPdfFiles = ArrayList(pdfFileList)
        CoroutineScope(Dispatchers.IO).launch {
            unsentImages.forEach { DeleteImageFilesCoroutine(it).deleteFiles() }
            unsentPdfFiles.forEach { DeletePdfCopy(it).deletePdfCopy() }
            if (chatIdToCheck != null) ChatRepository.deleteChatIfNoUserMessage(applicationContext, chatIdToCheck)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // Voice input is offered on the home page only.
        binding.buttonChatMic.visibility = View.GONE

        // While an answer streams, the send button is the stop button.
        binding.buttonChatToolbarSend.setOnClickListener {
            if (isStreamContinue) {
                AnalyticsHelper.logEvent("clickChatStopStreaming")
                call?.cancel()
            } else {
                AnalyticsHelper.logEvent("clickChatSend")
                sendMessage()
            }
        }

        binding.buttonChatMessageAddOptions.setOnClickListener {
            AnalyticsHelper.logEvent("clickChatAddOptions")
            showAddOptionsBottomSheet()
        }

        binding.editTextChatSendToolbar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateUISendButton()
            }
        })

        binding.recyclerViewChat.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> isTouchingRecyclerView = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isTouchingRecyclerView = false
            }
            false
        }
    }

    private fun initRecyclerViewChat() {
        adapter = RecyclerViewChatAdapter(requireContext(), chatMessages, this)
        adapter?.setIsMathRenderer(subSubject?.subSubjectEnum == SubSubjectEnum.MATH)
        binding.recyclerViewChat.adapter = adapter
        binding.recyclerViewChat.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun initRecyclerViewAttachedFiles() {
        adapterForAttachedImageFile = RecyclerViewAttachedImageFileAdapter(requireContext(), object : AttachedFileActionListener {
            override fun onItemRemove(item: AttachedFile, position: Int) {}
            override fun onItemClick(item: AttachedFile, position: Int) {
                AnalyticsHelper.logEvent("clickChatAttachedImageRemove")
                // The adapter holds imageFileList itself, so this removes the entry from it.
                adapterForAttachedImageFile?.removeFileFromList(position)
                updateVisibilityRecyclerViewMessageAreaFiles()
                updateUISendButton()
                CoroutineScope(Dispatchers.IO).launch { DeleteImageFilesCoroutine(item).deleteFiles() }
            }
        })
        adapterForAttachedImageFile?.updateData(imageFileList)
        binding.recyclerViewChatMessageAreaImages.adapter = adapterForAttachedImageFile
        binding.recyclerViewChatMessageAreaImages.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        adapterForAttachedPdfFile = RecyclerViewAttachedFileToMessageAdapter(requireContext(), object : AttachedFileRemoveListener {
            override fun onItemRemove(item: AttachedFile, position: Int) {}
            override fun onItemClick(item: AttachedFile, position: Int) {
                AnalyticsHelper.logEvent("clickChatAttachedPdfRemove")
                adapterForAttachedPdfFile?.removeFileFromList(position)
                updateVisibilityRecyclerViewMessageAreaFiles()
                updateUISendButton()
                CoroutineScope(Dispatchers.IO).launch { DeletePdfCopy(item).deletePdfCopy() }
            }
        })
        adapterForAttachedPdfFile?.updateData(pdfFileList)
        binding.recyclerViewChatMessageAreaFiles.adapter = adapterForAttachedPdfFile
        binding.recyclerViewChatMessageAreaFiles.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Loads the chat's messages and, when one of them still waits for its answer, requests it.
     */
    fun initChatMessages() {
        lifecycleScope.launch(Dispatchers.IO) {
            LoadChatMessagesCoroutine(this@ChatFragment)
            val pendingIndex = chatMessages.indexOfLast { it.messageState == MessageState.NOT_GENERATED }
            withContext(Dispatchers.Main) { ScrollToBottom(this@ChatFragment).scrollToBottom() }
            if (pendingIndex >= 0) {
                notGeneratedMessageIndex = pendingIndex
                requestAnswer()
            }
        }
    }

    private suspend fun requestAnswer() {
        val chatId = chatId ?: return
        val applicationContext = context?.applicationContext ?: return
        isStreamContinue = true
        isTheMessageCompleted = false
        withContext(Dispatchers.Main) { updateUIStopStreaming(isStreamContinue) }
        call = ChatRepository.sendMessage(
            applicationContext,
            chatId,
            AiModelHelper.createClient(modelName ?: ""),
            limitName,
            answerListener
        )
        // No call means the request could not even be built; the message stays NOT_GENERATED
        // and the list shows it again.
        if (call == null) {
            isStreamContinue = false
            isTheMessageCompleted = true
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    updateUIStopStreaming(isStreamContinue)
                    ChatAppUtils.showToast(requireContext(), resources.getString(R.string.something_went_wrong_please_try_again_later))
                }
            }
        }
    }

    /**
     * The same checks as the other chat entry points: network, hard limit, pro-only and usage
     * limit of this chat's limit name.
     */
    private fun isMessageAllowed(): Boolean {
        if (!ChatAppUtils.isNetworkAvailable(requireContext())) {
            ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
            return false
        }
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
                if (AppConfig.openingPremiumDialogEnabled) WarningBottomSheets.showLimitExceededWarning(requireContext(), limitName, warningBottomSheetListener, WarningBottomSheetWhereToShowEnum.CHAT)
                else ChatAppUtils.openPaywall(requireActivity())
                return false
            }
        }
        return true
    }

    private fun sendMessage() {
        val textInArea = binding.editTextChatSendToolbar.text.toString()
        if (textInArea.trim().isEmpty()) {
            ChatAppUtils.showToast(requireContext(), resources.getString(R.string.the_text_field_cannot_be_left_blank))
            return
        }
        if (!isMessageAllowed()) return

        binding.editTextChatSendToolbar.setText("")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                SendMessage(this@ChatFragment, textInArea).send()
            } catch (e: Throwable) {
                AppLogger.logException(e)
            }
        }
    }

    private fun showAddOptionsBottomSheet() {
        showAddOptionsSheet("Chat", pickImagesLauncher, getImagePathFromCamera, pickPdfFilesLauncher)
    }

    /**
     * The rating prompt comes only after an answer is complete, once the launch count passes the
     * configured frequency; AppRateHelper then applies its own day interval.
     */
    fun showAppRate() {
        if (isTheMessageCompleted && AppConfig.launchCount > AppConfig.appRateFrequency) {
            try {
                AppRateHelper.tryShowDialog(requireActivity())
            } catch (e: java.lang.Exception) {
                AppLogger.logException(e)
            }
        }
    }

    fun showProgressAndHideSendButton() {
        binding.buttonChatToolbarSend.visibility = View.GONE
        binding.progressBarChatToolbarSend.visibility = View.VISIBLE
    }

    fun showSendButtonAndHideProgress() {
        binding.progressBarChatToolbarSend.visibility = View.GONE
        binding.buttonChatToolbarSend.visibility = View.VISIBLE
    }

    /**
     * Only the look changes; a tap with a blank text still gets the blank-text message.
     */
    fun updateUISendButton() {
        val isActive = isStreamContinue || binding.editTextChatSendToolbar.text.toString().trim().isNotEmpty()
        binding.buttonChatToolbarSend.alpha = if (isActive) 1f else 0.5f
    }

    /**
     * While an answer streams, the send button shows the stop icon and stops the stream.
     */
    fun updateUIStopStreaming(isStreaming: Boolean) {
        if (isStreaming) {
            binding.buttonChatToolbarSend.setImageResource(R.drawable.ic_stop_circle)
            binding.buttonChatToolbarSend.alpha = 1f
        } else {
            binding.buttonChatToolbarSend.setImageResource(R.drawable.ic_send)
            updateUISendButton()
        }
    }

    fun updateVisibilityRecyclerViewMessageAreaFiles() {
        binding.recyclerViewChatMessageAreaImages.visibility =
            if (imageFileList.isEmpty()) View.GONE else View.VISIBLE
        binding.recyclerViewChatMessageAreaFiles.visibility =
            if (pdfFileList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun messageText(message: ChatMessage): String {
        return message.chatContents
            .filter { it.contentTypeEnum == ContentTypeEnum.TEXT }
            .joinToString("\n") { it.text ?: "" }
            .trim()
    }

    /* ChatMessageListener: RecyclerViewChatAdapter calls these as noted on each. */

    /**
     * A tap on a message's image (the single image, or one of several): it is opened in a viewer.
     */
    override fun onSelectionChanged(selectedIds: ArrayList<*>, message: ChatMessage, position: Int) {
        val attachedFile = (selectedIds.getOrNull(position) ?: selectedIds.firstOrNull()) as? AttachedFile ?: return
        val path = attachedFile.path ?: attachedFile.compressedPath ?: return
        val uri = ImageFileHelper.getFileUri(requireContext(), File(path)) ?: return
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Asked when a math answer has been rendered or is waiting; posted, because the adapter may
     * call it while binding.
     */
    override fun onScrollToBottom() {
        if (!isAdded) return
        binding.recyclerViewChat.post { ScrollToBottom(this).scrollToBottom() }
    }

    /**
     * The feedback button of an answer.
     */
    override fun onClearChat() {
        AnalyticsHelper.logEvent("clickChatFeedback")
        FeedbackDialog(requireActivity()).show()
    }

    /**
     * The share button of a message.
     */
    override fun onCopy(message: ChatMessage, position: Int) {
        AnalyticsHelper.logEvent("clickChatShare")
        ChatAppUtils.shareText(requireContext(), messageText(message))
    }

    /**
     * Not called by the adapter; puts the message's text into the message area.
     */
    override fun onEdit(message: ChatMessage, position: Int) {
        binding.editTextChatSendToolbar.setText(messageText(message))
    }

    /**
     * The copy button of a message.
     */
    override fun onDelete(message: ChatMessage, position: Int) {
        AnalyticsHelper.logEvent("clickChatCopy")
        ChatAppUtils.copyToClipboard(requireContext(), messageText(message))
    }

    /**
     * The regenerate button, or a tap on an answer that failed: the answer is emptied and asked
     * for again, under the same limits as a new message.
     */
    override fun onShare(message: ChatMessage, position: Int) {
        AnalyticsHelper.logEvent("clickChatRegenerate")
        if (isStreamContinue) {
            ChatAppUtils.showToast(requireContext(), resources.getString(R.string.the_system_is_awaiting_a_response_from_the_artificial_intelligence))
            return
        }
        if (!isMessageAllowed()) return
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                RegenerateChat(this@ChatFragment, message).regenerate()
            } catch (e: Throwable) {
                AppLogger.logException(e)
            }
        }
    }

    /**
     * Called for every assistant message the adapter binds; the one waiting for or receiving its
     * answer gives the position the stream writes to.
     */
    override fun onRegenerate(message: ChatMessage, position: Int) {
        if (message.messageState == MessageState.NOT_GENERATED || message.messageState == MessageState.ON_STREAM) {
            notGeneratedMessageIndex = position
        }
    }
}
