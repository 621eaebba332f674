/*
 * Drives the image generation screen. The user picks an AI image model, a style, an aspect ratio
 * and an output format, types or dictates a prompt and an optional negative prompt, and may attach
 * images from the camera or gallery; the activity-scoped ImageGenerateViewModel then reserves
 * credit and generates. Clicks are forwarded to the view model, and its LiveData observers push
 * state back into the adapters and views, so most refreshes happen in observers rather than in
 * click handlers. Attached images live in imageFileList, which is checked against the selected
 * model's count and size limits, copied and thumbnailed off the main thread, and pushed to the
 * view model after each change. A SpeechRecognizer appends dictated text to the prompt and drives
 * a pulsing circle from smoothed loudness values.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ReserveCreditUIStateEnum
import ai.chat.bot.gpt.chatai.data.enums.WarningBottomSheetWhereToShowEnum
import ai.chat.bot.gpt.chatai.data.models.AspectRatioInfo
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.data.models.FileFormatInfo
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyle
import ai.chat.bot.gpt.chatai.data.viewmodel.ImageGenerateViewModel
import ai.chat.bot.gpt.chatai.databinding.BottomSheetAddImageOptionsBinding
import ai.chat.bot.gpt.chatai.databinding.FragmentGenerateImageBinding
import ai.chat.bot.gpt.chatai.ui.activities.AppCameraActivity
import ai.chat.bot.gpt.chatai.ui.adapters.AspectRatioClickListener
import ai.chat.bot.gpt.chatai.ui.adapters.AttachedFileActionListener
import ai.chat.bot.gpt.chatai.ui.adapters.FileFormatClickListener
import ai.chat.bot.gpt.chatai.ui.adapters.ImageStyleClickListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewAspectRatioAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewAttachedImageFileAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewCreationImageStyleAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewFileFormatAdapter
import ai.chat.bot.gpt.chatai.ui.custom_views.BottomSheetReadyListener
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.AiModelPickListener
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.AiModelSelectBottomSheet
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.GeneratedImageBottomSheetFragment
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.PaywallCreditBottomSheetFragment
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageHelper
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageModelRepository
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppRateHelper
import ai.chat.bot.gpt.chatai.utils.BitmapUtils
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import ai.chat.bot.gpt.chatai.utils.SpeechErrors
import ai.chat.bot.gpt.chatai.utils.truncateTo40
import app.config.AppConfig
import app.purchase.ProManager
import limits.LimitEnforcer
import limits.LimitRepository
import limits.LimitResult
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
 * Holds its view binding, adapters and speech state as fields. Everything that depends on the view
 * is set up in onViewCreated, while maxCharacterCount is already seeded at construction.
 */
class GenerateImageFragment : Fragment() {
    /**
     * Assigned in onCreateView; every method that touches views assumes that has already happened.
     */
    private lateinit var binding : FragmentGenerateImageBinding

    /* RecyclerViews */
    private lateinit var linearLayoutManagerCreationImageStyle: LinearLayoutManager
    /**
     * Filled in initRecyclerViewCreationImageStyle; the observers reach it only through safe
     * calls.
     */
    private var adapterCreationImageStyle: RecyclerViewCreationImageStyleAdapter? = null

    private lateinit var linearLayoutManagerAspectRatio: LinearLayoutManager
    /**
     * Also carries the highlighted row in selectedPosition, which the position observer sets
     * before redrawing the old and new rows.
     */
    private var adapterAspectRatio: RecyclerViewAspectRatioAdapter? = null

    private lateinit var linearLayoutManagerAttachedImage: LinearLayoutManager
    /**
     * Shows thumbnails of the attached images. Its contents are replaced from the view model's
     * attachedImageFiles LiveData, not read straight from imageFileList.
     */
    private var adapterAttachedImageFile: RecyclerViewAttachedImageFileAdapter? = null

    private var adapterOutputFileFormat: RecyclerViewFileFormatAdapter? = null

    /* ViewModels */
    var imageGenerateViewModel: ImageGenerateViewModel? = null

    /**
     * Created only when audio permission exists, either in onViewCreated or on the first mic tap,
     * and released in onDestroy.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Built together with the recognizer; startListening does nothing while it is still null.
     */
    private var speechRecognizerIntent: Intent? = null
    /**
     * Set true by startListening and onBeginningOfSpeech, and false by stopListening, onError and
     * onResults. The mic button reads it to decide between starting and stopping.
     */
    private var isListening = false

    /**
     * The images currently attached to the prompt, in the order added. This file appends to it and
     * clears it only inside main-thread blocks, and each change is followed by
     * updateAttachedImageFiles so the view model holds the same list.
     */
    val imageFileList:ArrayList<AttachedFile> = ArrayList()

    /**
     * Local copy of the view model's selected model, written only by the selectedAiModel observer.
     * The UI update methods leave model-specific views unchanged while it is null.
     */
    private var selectedAiModel : AiImageModel? = null

    /**
     * Sliding window of the latest loudness readings, at most three long, averaged to smooth the
     * voice indicator. It is cleared whenever listening starts or stops.
     */
    private val rmsDbValues = mutableListOf<Float>()

    /**
     * Prefix for the log lines written by the style and aspect ratio observers.
     */
    private val fragmentTag = "Image Generate Fragment"

    /**
     * Prompt length limit used while the view model has no selected model. The model observer
     * overwrites it with the model's own limit.
     */
    private var maxCharacterCount : Int = 0

    /**
     * Runs when the fragment object is constructed, before any view or view model exists, so it
     * can only read the repository's stored selection. Example: with no stored model the limit
     * becomes AppConfig.inputCharacterLimit.
     */
    init {
        val aiImageModel: AiImageModel? = AiImageModelRepository.getSelectedModel()
        maxCharacterCount = if (aiImageModel != null) {
            aiImageModel.maxPromptCharacterInputLength
        } else {
            AppConfig.inputCharacterLimit
        }
    }

    /**
     * Shared by the premium and limit warning sheets. When the sheet calls back, it opens the
     * paywall and closes the sheet only if the network is available. Offline, it shows a toast and
     * leaves the sheet open so the user can try again.
     */
    private var warningBottomSheetListener: BottomSheetReadyListener = object : BottomSheetReadyListener {
        override fun onSheetReady(bottomSheetDialog: BottomSheetDialog) {
            AnalyticsHelper.logEvent("clickImgGnrtWarningPositiveButton")
            if (ChatAppUtils.isNetworkAvailable(requireContext())){
                ChatAppUtils.openPaywall(requireActivity())
                bottomSheetDialog.dismiss()
            }else{
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
            }
        }
    }

    /* Start Activity For Result Configuration  */
    private val getImagePathFromCamera = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            // Only a successful camera result is processed; a cancelled one is ignored without a
            // message.
            if (result.resultCode == Activity.RESULT_OK) {
                // The camera activity returns two file paths as string extras. A missing extra or
                // missing data yields null through the safe calls.
                val imagePathFromCameraCompressed = result.data
                    ?.getStringExtra("saved_compressed_crop_image_path_key")
                val imagePathFromCameraCropped = result.data
                    ?.getStringExtra("saved_cropped_image_path_key")

                // Both paths must be present and non-empty. Otherwise nothing is attached and the
                // user is asked to try again.
                if (imagePathFromCameraCompressed != null && imagePathFromCameraCompressed.isNotEmpty() && imagePathFromCameraCropped != null && imagePathFromCameraCropped.isNotEmpty()
                ) {

                    // The list is appended, and the view model and views are updated, on Main.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // The cropped image takes the slot that gallery entries use for their
                        // saved original, and the compressed copy takes the thumbnail slot. There
                        // is no uri because both files are local.
                        imageFileList.add(
                            AttachedFile(
                                null,
                                imagePathFromCameraCropped,
                                null,
                                imagePathFromCameraCompressed,
                                ContentTypeEnum.IMAGE
                            )
                        )
                        // The whole list, not just the new entry, is handed to the view model; the
                        // three refresh calls after it all read the new size.
                        imageGenerateViewModel?.updateAttachedImageFiles(imageFileList)
                        updateVisibilityRecyclerViewUserImagesArea()
                        updateUIGenerateButton()
                        updateEditTextAreaUI()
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
            // Any failure while handling the result is logged and swallowed, so the screen keeps
            // running without the image.
            AppLogger.logError("Kameradan gelen resim işlenirken hata alındı. Hata Mesajı : "+e.message)
        }
    }

    /**
     * Opens the system content picker for several images. A null or empty result, for example when
     * the user backs out, does nothing.
     */
    private val pickImagesLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri>? ->
        if (uris != null && uris.isNotEmpty()) {
            handleImageFiles(uris, requireContext())
        }
    }

    /**
     * Validates and attaches picked gallery images. The work runs on the IO dispatcher in the view
     * lifecycle scope, so it ends with the view, and every UI change hops to Main. The checks run
     * in order: total count, size of files already attached, size of each new file, combined size;
     * then each image is copied and thumbnailed. Any failed limit rejects the whole batch, while a
     * failure in the copy step drops only that one image.
     */
    private fun handleImageFiles(uriList: List<Uri>, context: Context) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Without a selected model there are no limits to check, so the batch is dropped
                // silently before the loading state is shown.
                val model = imageGenerateViewModel?.selectedAiModel?.value ?: return@launch
                var totalSize = 0L
                // The model's limit is given in megabytes and converted at 1048576 bytes each; for
                // example 10 MB gives 10485760 bytes. The same byte limit is used both for a
                // single new file and for the combined total.
                val maxSizeInBytes = model.maxTotalFileSizeImageMB * 1048576L
                val maxFileCount = model.maxSupportedInputImageCount

                withContext(Dispatchers.Main) {
                    // Shows the spinner and disables the generate button while the images are
                    // processed.
                    updateGenerateButtonLoading(true)
                }
                // Counts the images already attached plus the newly picked ones. Example: 3
                // attached plus 2 picked gives 5, which exceeds a limit of 4, so neither picked
                // image is added.
                val totalCount = imageFileList.size + uriList.size

                uriList.forEach {
                    AppLogger.logInfo("Seçilen resim uri : "+it)
                }

                if (totalCount > maxFileCount) {
                    withContext(Dispatchers.Main) {
                        updateGenerateButtonLoading(false)
                        ChatAppUtils.showToastWithDuration(
                            context,
                            resources.getString(R.string.error_max_file_selection_limit_exceeded, maxFileCount),
                            Toast.LENGTH_SHORT
                        )
                    }
                    // Each early return first turns the loading state off, so the button is usable
                    // again.
                    return@launch
                }

                // Size of the files already attached; files that cannot be read are skipped
                imageFileList.forEach {
                    // Entries are measured by uri when they have one and by file path otherwise;
                    // camera entries have no uri, so they are measured by path. A file whose
                    // length cannot be read adds nothing.
                    if (it.uri != null) {
                        try {
                            totalSize += ImageFileHelper.getUriLength(requireContext(), it.uri!!)
                        } catch (_: Throwable) {}
                    } else if (it.path != null) {
                        try {
                            totalSize += ImageFileHelper.getFileLength(it.path!!)
                        } catch (_: Throwable) {}
                    }
                }

                for (uri in uriList) {
                    try {
                        // A single picked file larger than the whole allowance ends the batch at
                        // once.
                        val size = ImageFileHelper.getUriLength(requireContext(), uri)
                        if (size > maxSizeInBytes) {
                            withContext(Dispatchers.Main) {
                                updateGenerateButtonLoading(false)
                                ChatAppUtils.showToastWithDuration(
                                    context,
                                    resources.getString(R.string.error_max_file_size_limit_exceeded, model.maxTotalFileSizeImageMB),
                                    Toast.LENGTH_SHORT
                                )
                            }
                            return@launch
                        }
                        // A new file whose length cannot be read jumps to the catch below, counts
                        // as zero, and may still fail later in the copy step.
                        totalSize += size
                    } catch (_: Throwable) {}
                }

                // Combined check. Example: 6 MB already attached plus new files of 3 MB and 2 MB
                // gives 11 MB, which exceeds a 10 MB limit, so none of the new files are added.
                if (totalSize > maxSizeInBytes) {
                    withContext(Dispatchers.Main) {
                        updateGenerateButtonLoading(false)
                        ChatAppUtils.showToastWithDuration(
                            context,
                            resources.getString(R.string.error_max_file_size_limit_exceeded, model.maxTotalFileSizeImageMB),
                            Toast.LENGTH_SHORT
                        )
                    }
                    return@launch
                }

                // Each uri is copied to local storage and decoded with both sides bounded by
                // AppConfig.maxInputTokens. A failed copy, decode or thumbnail skips that uri
                // only; the others are still added. The batch joins the list on the main thread.
                val added = ArrayList<AttachedFile>()
                for (uri in uriList) {
                    try {
                        // The picked image is copied into app storage first; if that yields no
                        // path, this uri is skipped.
                        val originalPath = ImageFileHelper.saveImageFromUri(requireContext(), uri) ?: continue
                        val bitmap = BitmapUtils.getBitmapFromPath(
                            originalPath,
                            AppConfig.maxInputTokens,
                            AppConfig.maxInputTokens
                        ) ?: continue

                        var thumbPath = ""
                        // The thumbnail name is a millisecond timestamp formatted with Locale.US,
                        // so its digits and separators do not vary with the device language.
                        val fileName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                            .format(System.currentTimeMillis()) + ".webp"

                        val thumbSize = AppConfig.thumbnailSize

                        // resizeAndSaveImage reports through a callback; thumbPath changes only
                        // when that callback reports success with a non-null path.
                        ImageFileHelper.resizeAndSaveImage(
                            requireActivity(),
                            bitmap,
                            fileName,
                            thumbSize
                        ) { success: Boolean, resultFilePath: String? ->
                            if (success && resultFilePath != null) {
                                thumbPath = resultFilePath
                            }
                        }

                        // If no thumbnail path has been set by the time of this check, the copied
                        // original is deleted, so no copied file is kept without an entry pointing
                        // at it.
                        if (thumbPath.isNotEmpty()) {
                            added.add(AttachedFile(uri,originalPath,null,thumbPath, ContentTypeEnum.IMAGE ))
                        } else {
                            try {
                                ImageFileHelper.deleteFile(File(originalPath))
                            } catch (_: Throwable) {}
                        }
                    } catch (e: Throwable) {
                        // An error for one uri is logged and the loop moves on to the next uri.
                        AppLogger.logException(e)
                    }
                }

                withContext(Dispatchers.Main) {
                    // Loading is switched off only after the list has grown. The refresh calls
                    // that follow read the new size, which can change the prompt title, the button
                    // colour and, through the view model observer, the credit cost.
                    imageFileList.addAll(added)
                    updateGenerateButtonLoading(false)
                    imageGenerateViewModel?.updateAttachedImageFiles(imageFileList)
                    updateVisibilityRecyclerViewUserImagesArea()
                    updateUIGenerateButton()
                    updateEditTextAreaUI()
                }
            } catch (e: Throwable) {
                // A failure outside the per-uri handling is only logged.
                AppLogger.logError("Gelen Resim Uri leri işlenirken hata alındı. Alınan hata mesajı : "+e.message+" ")
            }
        }
    }

    /**
     * Inflates the binding and returns its root; the views are wired later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentGenerateImageBinding.inflate(layoutInflater, container, false)

        return binding!!.root
    }

    /**
     * Runs when the fragment itself is destroyed, after its view is gone. It releases the
     * recognizer and hands the attached list to AiImageHelper.deleteUnusedImageFiles on a fresh IO
     * scope, because the view lifecycle scope has already ended. The application instance is
     * passed because it does not depend on the fragment still being attached.
     */
    override fun onDestroy() {
        super.onDestroy()
        speechRecognizer?.destroy()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                AiImageHelper.deleteUnusedImageFiles(MyApplication.instance, imageFileList)
            } catch (e: Throwable) {
                AppLogger.logWarning(e)
            }
        }
    }

    /**
     * Expired usage limits are reset on each resume, before the next checkLimit call in the
     * generate handler.
     */
    override fun onResume() {
        super.onResume()

        LimitEnforcer.resetExpiredLimits()
    }

    /**
     * The order matters. The adapters are created before initImageGenerateViewModel registers the
     * observers that fill them. The prompt filter is set after the view model exists so it can use
     * the model's limit. loadSelectedAiModel comes last, so the model observer finds adapters and
     * views ready. initViews runs before any model is known, so its refresh calls leave the
     * model-dependent views unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        initRecyclerViewCreationImageStyle()

        initRecyclerViewAspectRatio()

        initRecyclerViewAttachedImageFile()

        initRecyclerViewOutputFileFormat()

        initImageGenerateViewModel()

        // The recognizer is created up front only when permission is already granted; otherwise
        // the mic button creates it later.
        if (ChatAppUtils.hasAudioPermission(requireContext())){ initSpeechRecognizer() }

        preparePromptEditTextArea()

        prepareNegativePromptEditTextArea()

        loadSelectedAiModel()

        loadCreationImageStyles()

        showAppRate()
    }

    /**
     * Offers the rating dialog only when AppConfig.launchCount is above
     * AppConfig.appRateFrequency; for example, with a frequency of 5 the count must be at least 6.
     * A failure is logged and does not affect the screen.
     */
    private fun showAppRate() {
        if (AppConfig.launchCount > AppConfig.appRateFrequency) {
            try {
                AppRateHelper.tryShowDialog(requireActivity())
            } catch (e: java.lang.Exception) {
                AppLogger.logException(e)
            }
        }
    }

    /**
     * Sets the starting visibility of the optional areas and attaches every click handler; the
     * generate handler is the entry point to generation.
     */
    private fun initViews(){
        ChatAppUtils.hideSoftInput(requireContext(),binding!!.editTextGenerateImagePrompt)

        ChatAppUtils.hideSoftInput(requireContext(),binding!!.editTextGenerateImageNegativePrompt)

        updateVisibilityRecyclerViewUserImagesArea()

        updateUIGenerateButton()

        updateEditTextAreaUI()

        binding!!.constraintLayoutGenerateImageSelectAiImageModel.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtSelectAiImageModel")
            val bottomSheet = AiModelSelectBottomSheet(requireContext())
            bottomSheet.setListener(selectAiImageModelBottomSheetListener)
            bottomSheet.show()
        }

        // The dictation overlay starts hidden and is shown only by updateUIForSpeechRecognizer
        // while listening.
        binding!!.includedVisualizationArea.constraintLayoutVisualizationArea.visibility = View.GONE

        // The clear buttons start hidden; the TextWatchers show them as soon as a field holds
        // text.
        binding!!.buttonGenerateImagePromptAreaClearText.visibility = View.GONE
        binding!!.buttonGenerateImageNegativePromptAreaClearText.visibility = View.GONE

        binding!!.buttonGenerateImagePromptAreaClearText.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtClearTextPrompt")
            // Clearing fires the prompt TextWatcher, which hides the clear button and counter and
            // refreshes the generate button.
            binding!!.editTextGenerateImagePrompt.setText("")

        }
        binding!!.buttonGenerateImageNegativePromptAreaClearText.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtClearTextNegativePrompt")
            binding!!.editTextGenerateImageNegativePrompt.setText("")
        }

        // Works as a toggle: a tap while listening stops dictation. Otherwise it needs audio
        // permission and device speech support. Without permission it asks for it, and the user
        // must tap again after granting.
        binding!!.buttonGenerateImagePromptMic.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtPageChatMic")
            if (isListening) {
                stopListening()
                return@setOnClickListener
            }
            if (ChatAppUtils.hasAudioPermission(requireContext())) {
                if (SpeechRecognizer.isRecognitionAvailable(requireContext())) {
                    // Covers the case where permission was granted after onViewCreated, when no
                    // recognizer was created.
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
                ChatAppUtils.requestRecordAudioPermission(requireActivity())
            }
        }

        binding!!.buttonGenerateImageStyleSelectionSeeAll.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtPageStyleSelectionSeeAll")
        }

        // Tapping the overlay or its close button both stop dictation.
        binding!!.includedVisualizationArea.constraintLayoutVisualizationArea.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtPageVisualizationClose")
            stopListening()
        }

        binding!!.includedVisualizationArea.buttonVisualizationClose.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtPageVisualizationClose")
            stopListening()
        }

        binding!!.buttonGenerateImagePromptRandom.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtPagePromptRandom")
            // The suggestion arrives later through the suggestionPrompt observer, which replaces
            // the prompt text.
            imageGenerateViewModel?.getRandomSuggestionPrompt()
        }

        binding!!.buttonGenerateImageAddImage.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtPageAddProductImage")
            showAddImageOptionsBottomSheet()
        }

        // Runs its checks in a fixed order and stops at the first failure. A model must be
        // selected and still known to AiImageModelRepository, the network must be available, the
        // usage limit for the model must grant the request, and the required fields must be
        // filled. Only then is credit reserved and generation started. The outcome comes back
        // through the reserveCreditUIState and openGeneratedImageBottomSheetFragmentWithId
        // observers.
        binding!!.buttonGenerateImage.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtPageGenerate")

            // With no model yet, the tap is ignored without a message.
            val selectedModel = this.selectedAiModel ?: return@setOnClickListener

            if (!AiImageModelRepository.hasModel(selectedModel.model)) {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(R.string.please_select_an_ai_image_model_from_the_list)
                )
                return@setOnClickListener
            }

            // The event name embeds the sanitized model name and is shortened with truncateTo40.
            AnalyticsHelper.logEvent("clickImgGnrtGenerate_${ChatAppUtils.sanitizeFileName(selectedModel.model)}".truncateTo40())

            if (!ChatAppUtils.isNetworkAvailable(requireContext())) {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
                return@setOnClickListener
            }

            // LimitRepository derives the limit key from the selected model; the same key is used
            // for the check and for the analytics names below.
            val limitKey = LimitRepository.resolveModelKey(selectedModel)

            // Each blocking result shows its own sheet or the paywall and ends the click; only
            // Granted falls through to generation.
            when (LimitEnforcer.checkLimit(limitKey)) {
                LimitResult.HardLimitExceeded -> {
                    WarningBottomSheets.showImageLimitExceeded(requireContext(), limitKey)
                    AnalyticsHelper.logEvent("hardLimitExceed_${ChatAppUtils.sanitizeFileName(limitKey)}")
                    return@setOnClickListener
                }
                LimitResult.ProFeatureRequiresPremium -> {
                    AnalyticsHelper.logEvent("isProFeature_${ChatAppUtils.sanitizeFileName(limitKey)}")
                    WarningBottomSheets.showPremiumFeatureWarning(requireContext(), warningBottomSheetListener)
                    return@setOnClickListener
                }
                // When the premium dialog is disabled, or showing it throws, the paywall opens
                // directly instead.
                LimitResult.FreeUsageLimitExceeded -> {
                    AnalyticsHelper.logEvent("limitExceed_${ChatAppUtils.sanitizeFileName(limitKey)}")
                    if (AppConfig.openingPremiumDialogEnabled) {
                        try {
                            WarningBottomSheets.showLimitExceededWarning(
                                requireContext(),
                                limitKey,
                                warningBottomSheetListener,
                                WarningBottomSheetWhereToShowEnum.IMAGE_GENERATE
                            )
                        } catch (e: java.lang.Exception) {
                            ChatAppUtils.openPaywall(requireActivity())
                        }
                    } else {
                        ChatAppUtils.openPaywall(requireActivity())
                    }
                    return@setOnClickListener
                }
                LimitResult.Granted -> Unit
            }

            // Both prompts are read as plain strings. The negative prompt is never required,
            // whatever the model.
            val prompt = binding!!.editTextGenerateImagePrompt.text.toString()
            val negativePrompt = binding!!.editTextGenerateImageNegativePrompt.text.toString()

            ChatAppUtils.hideSoftInput(requireContext(), binding!!.editTextGenerateImagePrompt)
            ChatAppUtils.hideSoftInput(requireContext(), binding!!.editTextGenerateImageNegativePrompt)

            // Field validation runs after the limit check, so a user over the limit sees the limit
            // message even when the fields are empty.
            if (isAllFieldsControlSuccess(prompt)) {
                imageGenerateViewModel?.reserveCreditAndGenerateImage(prompt, negativePrompt)
            }
        }
    }

    /**
     * Decides from the model's two flags which inputs are required, and shows a toast for the
     * first one missing. Image-only models need at least one image, plus a prompt when the style
     * id is imageNoStyle. Text-only models need a prompt. Models with both flags need a prompt
     * when no image is attached, or when images are attached and the style is imageNoStyle.
     * Example: both flags, one image, an empty prompt and a real style gives true.
     */
    private fun isAllFieldsControlSuccess(prompt: String): Boolean {
        val selectedModel = this.selectedAiModel ?: return false

        return if (selectedModel.supportImage2Image && !selectedModel.supportText2Image) {
            if (imageFileList.isEmpty()) {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.you_must_add_at_least_one_product_image))
                false
            } else if (prompt.isEmpty() && imageGenerateViewModel?.selectedCreationImageStyle?.value?.id == "imageNoStyle") {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(R.string.since_you_have_not_selected_a_style_the_prompt_field_cannot_be_left_blank)
                )
                false
            } else {
                true
            }
        } else if (!selectedModel.supportImage2Image && selectedModel.supportText2Image) {
            if (prompt.isEmpty()) {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.please_do_not_leave_the_prompt_field_blank))
                false
            } else {
                true
            }
        } else if (selectedModel.supportImage2Image) {
            if (imageFileList.isEmpty()) {
                if (prompt.isEmpty()) {
                    ChatAppUtils.showToast(requireContext(), resources.getString(R.string.please_do_not_leave_the_prompt_field_blank))
                    false
                } else {
                    true
                }
            } else if (prompt.isEmpty() && imageGenerateViewModel?.selectedCreationImageStyle?.value?.id == "imageNoStyle") {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(R.string.since_you_have_not_selected_a_style_the_prompt_field_cannot_be_left_blank)
                )
                false
            } else {
                true
            }
        } else {
            // A model that supports neither mode is not blocked here.
            true
        }
    }

    /**
     * Each tap in the horizontal style list goes to the view model; the highlight then follows
     * from the selectedCreationImageStyle observer, not from the click.
     */
    private fun initRecyclerViewCreationImageStyle() {
        linearLayoutManagerCreationImageStyle = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        adapterCreationImageStyle = RecyclerViewCreationImageStyleAdapter(
            requireContext(),
            object : ImageStyleClickListener {
                override fun onStyleClick(imageStyle: CreationImageStyle, position: Int) {
                    imageGenerateViewModel?.selectCreationImageStyle(imageStyle)
                }
            }
        )
        binding!!.recyclerViewGenerateImageCreationImageStyle.adapter = adapterCreationImageStyle
        binding!!.recyclerViewGenerateImageCreationImageStyle.layoutManager = linearLayoutManagerCreationImageStyle
    }

    /**
     * Stores the tapped position and item in the view model; the position observer then redraws
     * the old and new rows.
     */
    private fun initRecyclerViewAspectRatio() {
        linearLayoutManagerAspectRatio = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        adapterAspectRatio = RecyclerViewAspectRatioAdapter(requireContext(), object : AspectRatioClickListener {
            override fun onItemClick(aspectAndSizeInfo: AspectRatioInfo, position: Int) {
                imageGenerateViewModel?.setAspectRatioItemSelectedPosition(position)
                imageGenerateViewModel?.selectAspectRatioItem(aspectAndSizeInfo)
            }
        })
        binding!!.recyclerViewGenerateAspectRatio.adapter = adapterAspectRatio
        binding!!.recyclerViewGenerateAspectRatio.layoutManager = linearLayoutManagerAspectRatio
    }

    /**
     * A tap on a thumbnail removes that image. The adapter drops the row, the screen state is
     * refreshed, the view model gets the list, and
     * deleteAttachedImagesFromDeviceIfNoRecordInTheDatabase is called with just the removed item.
     */
    private fun initRecyclerViewAttachedImageFile() {
        linearLayoutManagerAttachedImage = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        adapterAttachedImageFile = RecyclerViewAttachedImageFileAdapter(requireContext(), object : AttachedFileActionListener {
            override fun onItemRemove(item: AttachedFile, position: Int) {}
            override fun onItemClick(item: AttachedFile, position: Int) {
                AnalyticsHelper.logEvent("clickGeneratePageAttachedImageRemove")

                adapterAttachedImageFile?.removeFileFromList(position)
                updateVisibilityRecyclerViewUserImagesArea()
                updateUIGenerateButton()
                updateEditTextAreaUI()
                imageGenerateViewModel?.updateAttachedImageFiles(imageFileList)
                imageGenerateViewModel?.deleteAttachedImagesFromDeviceIfNoRecordInTheDatabase(listOf(item))

            }
        })
        binding!!.recyclerViewGenerateAttachedImageFile.adapter = adapterAttachedImageFile
        binding!!.recyclerViewGenerateAttachedImageFile.layoutManager = linearLayoutManagerAttachedImage
    }

    /**
     * The picked format goes straight to the view model.
     */
    private fun initRecyclerViewOutputFileFormat(){
        adapterOutputFileFormat = RecyclerViewFileFormatAdapter(object :
            FileFormatClickListener {
            override fun onFormatSelected(formatInfo: FileFormatInfo) {
                AppLogger.logInfo("Kullanıcı format seçti: $formatInfo")
                imageGenerateViewModel?.updateSelectedOutputFileFormat(formatInfo)
            }
        })
        binding!!.recyclerViewGenerateImageOutputFormat.adapter = adapterOutputFileFormat
        binding!!.recyclerViewGenerateImageOutputFormat.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Scoped to the activity, so the same instance and its state survive recreation of the
     * fragment's view and are shared with other fragments of that activity. The observers are
     * registered right away.
     */
    private fun initImageGenerateViewModel() {
        imageGenerateViewModel = ViewModelProvider(requireActivity()).get(ImageGenerateViewModel::class.java)
        observeImageGenerateViewModel()
    }

    /**
     * Replaces any earlier recognizer, destroying it first. It then builds a free-form recognition
     * intent in the device's default language tag and installs the listener that ties recognizer
     * callbacks to isListening, the overlay and the prompt text.
     */
    private fun initSpeechRecognizer() {
        speechRecognizer?.destroy()
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        }

        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onBeginningOfSpeech() {

                AppLogger.logInfo("Speech Recognizer konuşma başladı")

                // Marks listening even if the session was started elsewhere, so the UI matches
                // what the recognizer reports.
                isListening = true

                updateUIForSpeechRecognizer()
            }

            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {
                AppLogger.logInfo("Speech Recognizer konuşma bitti")
            }

            // An error ends the session: state and UI are reset, and the error code is turned into
            // a readable message for the log and a toast.
            override fun onError(error: Int) {
                val message = SpeechErrors.getErrorMessage(requireContext(),error)

                AppLogger.logInfo("Speech Recognizer hata alındı hata kodu : "+error+ " message : "+message);

                isListening = false

                updateUIForSpeechRecognizer()

                ChatAppUtils.showToastWithDuration(requireContext(), message, Toast.LENGTH_SHORT)
            }

            override fun onEvent(eventType: Int, params: Bundle?) {}

            // Partial results are only logged; the prompt changes only on the final result.
            override fun onPartialResults(partialResults: Bundle?) {
                partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    ?.let { if(it.isNotEmpty()){
                        val sonuc = it[0];
                        AppLogger.logInfo("Speech Recognizer parçalı sonuç alındı. Parçalı Sonuç : "+sonuc);
                    } }
            }

            override fun onReadyForSpeech(params: Bundle?) {
                AppLogger.logInfo("Speech Recognizer konuşma için hazır")
            }

            // Takes the first candidate and appends it to any existing prompt with a single space;
            // for example, the prompt 'a cat' and the result 'on a roof' give 'a cat on a roof'.
            // The cursor then moves to the end so the user can keep typing.
            override fun onResults(results: Bundle?) {

                AppLogger.logInfo("Speech Recognizer sonuç tetiklendi")

                results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    ?.let { if(it.isNotEmpty()){
                        val sonuc = it[0];

                        AppLogger.logInfo("Speech Recognizer sonuç alındı. Sonuç : "+sonuc);

                        val prevText = binding!!.editTextGenerateImagePrompt.text.toString()
                        binding!!.editTextGenerateImagePrompt.setText(if (!prevText.isNullOrEmpty()) "$prevText $sonuc" else sonuc);
                        binding!!.editTextGenerateImagePrompt.text?.length?.let {
                            binding!!.editTextGenerateImagePrompt.setSelection(
                                it
                            )
                        }
                    } }

                // Listening ends even when no candidate came back.
                isListening = false
                updateUIForSpeechRecognizer()
            }

            // Keeps a three-value moving average. With readings 2, 4 and 6, a new reading of 8
            // drops the 2, and the circle scales for the average of 6.
            override fun onRmsChanged(rmsdB: Float) {
                rmsDbValues.add(rmsdB)

                if (rmsDbValues.size > 3) {
                    rmsDbValues.removeAt(0)
                }

                val smoothRmsdB = rmsDbValues.average().toFloat()

                AppLogger.logInfo("Speech Recognizer raw RMS: $rmsdB Smooth RMS: $smoothRmsdB")

                AppLogger.logInfo(
                    "Speech Recognizer gelen ses yükseklik değeri rms dB : $rmsdB "
                )

                animateVisualizationCircleVoiceIndicator(smoothRmsdB);
            }
        })
    }

    /**
     * The length filter is set once, from the model's limit or from maxCharacterCount when no
     * model is loaded yet. Each text change updates the counter and clear button and re-evaluates
     * the generate button colour.
     */
    private fun preparePromptEditTextArea() {
        val maxInputChar = if ((imageGenerateViewModel?.selectedAiModel?.value != null)) {
            imageGenerateViewModel?.selectedAiModel?.value!!.maxPromptCharacterInputLength
        } else {
            this.maxCharacterCount
        }

        binding!!.editTextGenerateImagePrompt.filters = arrayOf(InputFilter.LengthFilter(maxInputChar))

        binding!!.editTextGenerateImagePrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputLength = s?.length ?: 0
                updateEditTextAreaByCharacterLimit(inputLength)
                updateUIGenerateButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The negative prompt always uses the app-wide limit, whatever model is selected, and only
     * drives its clear button.
     */
    private fun prepareNegativePromptEditTextArea() {

        val maxInputChar = AppConfig.inputCharacterLimit
        binding!!.editTextGenerateImageNegativePrompt.filters = arrayOf(InputFilter.LengthFilter(maxInputChar))

        binding!!.editTextGenerateImageNegativePrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputLength = s?.length ?: 0
                updateEditTextAreaNegativePromptByCharacterLimit(inputLength)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Shows a counter as typed over limit, for example '12/1000' for 12 characters with a limit of
     * 1000, together with the clear button. Both are hidden when the field is empty.
     */
    private fun updateEditTextAreaByCharacterLimit(charNumber: Int) {
        val maxInputChar = if (imageGenerateViewModel?.selectedAiModel?.value != null) {
            imageGenerateViewModel?.selectedAiModel?.value!!.maxPromptCharacterInputLength
        } else {
            this.maxCharacterCount
        }

        val format = "$charNumber/$maxInputChar"

        if (charNumber > 0) {
            binding!!.buttonGenerateImagePromptAreaClearText.visibility = View.VISIBLE
            binding!!.textViewGenerateImagePromptRemainingCharacter.visibility = View.VISIBLE
            binding!!.textViewGenerateImagePromptRemainingCharacter.text = format
        } else {
            binding!!.buttonGenerateImagePromptAreaClearText.visibility = View.GONE
            binding!!.textViewGenerateImagePromptRemainingCharacter.visibility = View.GONE
            binding!!.textViewGenerateImagePromptRemainingCharacter.text = ""
        }
    }

    private fun updateEditTextAreaNegativePromptByCharacterLimit(charNumber: Int) {
        if (charNumber > 0) {
            binding!!.buttonGenerateImageNegativePromptAreaClearText.visibility = View.VISIBLE
        } else {
            binding!!.buttonGenerateImageNegativePromptAreaClearText.visibility = View.GONE
        }
    }


    /**
     * Shows the add image area only for models with image input. It is labelled optional when
     * text-only prompts also work and required when they do not. With no model, the area keeps its
     * current state.
     */
    private fun updateUIByModel() {
        if (selectedAiModel != null) {
            binding!!.constraintLayoutGenerateImageAddImageArea.visibility = if (selectedAiModel!!.supportImage2Image) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (selectedAiModel!!.supportImage2Image && selectedAiModel!!.supportText2Image) {
                binding!!.textViewGenerateImageAddImage.text = resources.getString(R.string.add_image_optional)
            } else if (selectedAiModel!!.supportImage2Image) {
                binding!!.textViewGenerateImageAddImage.text = resources.getString(R.string.add_image_required)
            }
        }
    }



    /**
     * Colours the generate button active or passive by the same rules as
     * isAllFieldsControlSuccess. In the both-modes case, later assignments override earlier ones:
     * one image, an empty prompt and style imageNoStyle ends false even though the first check set
     * true. With no model, or a model with neither flag, the button is left as it is. The colour
     * does not disable the button, because the click handler validates again.
     */
    fun updateUIGenerateButton() {
        val prompt = binding!!.editTextGenerateImagePrompt.text.toString()

        if (selectedAiModel != null &&
            selectedAiModel!!.supportImage2Image &&
            selectedAiModel!!.supportText2Image) {

            var isActive = false

            if (imageFileList.isNotEmpty() || prompt.isNotEmpty()) {
                isActive = true
            }

            if (imageFileList.isEmpty()) {
                isActive = prompt.isNotEmpty()
            }

            if (imageGenerateViewModel?.selectedCreationImageStyle?.value?.id == "imageNoStyle") {
                isActive = prompt.isNotEmpty()
            }

            updateGenerateButtonUIActive(isActive)

        } else if (selectedAiModel != null &&
            !selectedAiModel!!.supportImage2Image &&
            selectedAiModel!!.supportText2Image) {

            updateGenerateButtonUIActive(prompt.isNotEmpty())

        } else if (selectedAiModel != null &&
            selectedAiModel!!.supportImage2Image &&
            !selectedAiModel!!.supportText2Image) {

            if (imageGenerateViewModel?.selectedCreationImageStyle?.value?.id == "imageNoStyle") {
                updateGenerateButtonUIActive(imageFileList.isNotEmpty() && prompt.isNotEmpty())
            } else {
                updateGenerateButtonUIActive(imageFileList.isNotEmpty())
            }
        }
    }

    /**
     * Generate butonun UI güncelleme metodu
     * @param active buton aktif/pasif parametresi
     */
    private fun updateGenerateButtonUIActive(active: Boolean) {
        if (active) {
            binding!!.constraintLayoutGenerateImageButton.setBackgroundResource(R.drawable.drawable_generate_image_button_active)
        } else {
            binding!!.constraintLayoutGenerateImageButton.setBackgroundResource(R.drawable.drawable_generate_image_button_passive)
        }
    }

    /**
     * Used while gallery images are processed. It disables the button and swaps its label row for
     * a spinner, and restores both when called with false.
     */
    fun updateGenerateButtonLoading(isLoading: Boolean) {
        if (isLoading) {
            binding!!.buttonGenerateImage.isEnabled = false
            binding!!.progressBarGenerateImageButton.visibility = View.VISIBLE
            binding!!.linearLayoutGenerateImageButton.visibility = View.GONE
        } else {
            binding!!.buttonGenerateImage.isEnabled = true
            binding!!.progressBarGenerateImageButton.visibility = View.GONE
            binding!!.linearLayoutGenerateImageButton.visibility = View.VISIBLE
        }
    }

    /**
     * Labels the prompt title as required or plain under the same conditions that make the prompt
     * mandatory in isAllFieldsControlSuccess. Example: a both-modes model with one image and a
     * real style shows the plain prompt title.
     */
    fun updateEditTextAreaUI() {
        if (selectedAiModel != null &&
            selectedAiModel!!.supportImage2Image &&
            selectedAiModel!!.supportText2Image) {

            var isPromptRequired = false

            if (imageFileList.isEmpty()) {
                isPromptRequired = true
            }

            if (imageGenerateViewModel?.selectedCreationImageStyle?.value?.id == "imageNoStyle") {
                isPromptRequired = true
            }

            binding!!.textViewGenerateImagePromptAreaTitle.text = if (isPromptRequired)
                resources.getString(R.string.prompt_required)
            else
                resources.getString(R.string.prompt)

        } else if (selectedAiModel != null &&
            !selectedAiModel!!.supportImage2Image &&
            selectedAiModel!!.supportText2Image) {

            binding!!.textViewGenerateImagePromptAreaTitle.text = resources.getString(R.string.prompt_required)

        } else if (selectedAiModel != null &&
            selectedAiModel!!.supportImage2Image &&
            !selectedAiModel!!.supportText2Image) {

            val isStyleNoStyle = imageGenerateViewModel?.selectedCreationImageStyle?.value?.id == "imageNoStyle"

            binding!!.textViewGenerateImagePromptAreaTitle.text = if (isStyleNoStyle)
                resources.getString(R.string.prompt_required)
            else
                resources.getString(R.string.prompt)
        }
    }

    private fun updateVisibilityRecyclerViewUserImagesArea() {
        if (imageFileList.isEmpty()) {
            binding!!.constraintLayoutGenerateImageUserImagesArea.visibility = View.GONE
        } else {
            binding!!.constraintLayoutGenerateImageUserImagesArea.visibility = View.VISIBLE
        }
    }

    /**
     * Called when the newly selected model has no image input. A copy of the list goes to the IO
     * deletion, so the original can be cleared on Main afterwards while the deletion works on its
     * own list. The view model then gets the empty list. The success line is logged even when
     * there was nothing to delete.
     */
    private fun removeAllAttachedImages() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (imageFileList.isNotEmpty()) {
                    val filesToDelete = ArrayList(imageFileList)
                    withContext(Dispatchers.IO) {
                        AiImageHelper.deleteUnusedImageFiles(MyApplication.instance, filesToDelete)
                    }
                    imageFileList.clear()
                    imageGenerateViewModel?.updateAttachedImageFiles(imageFileList)
                    updateVisibilityRecyclerViewUserImagesArea()
                }

                AppLogger.logInfo("deleteAllAddedImage success")
            } catch (e: Throwable) {
                AppLogger.logError("deleteAllAddedImage fail, error: " + e.message)
            }
        }

    }

    private fun loadCreationImageStyles(){}


    /**
     * Registers every observer against viewLifecycleOwner, so they stop with the view and are
     * added again for a new view. Each observer pushes one piece of view model state into the
     * adapters or views.
     */
    private fun observeImageGenerateViewModel() {
        // Görsel stilleri listesinin observe edilmesi
        imageGenerateViewModel?.creationImageStyleListGenerateImageFragment?.observe(viewLifecycleOwner) { creationImageStyleList: List<CreationImageStyle>? ->
            if (creationImageStyleList != null) {
                adapterCreationImageStyle?.updateCreationImageStyles(creationImageStyleList)
            }

        }

        // Yön oranı listesine erişim
        imageGenerateViewModel?.aspectRatioInfoList?.observe(viewLifecycleOwner) { aspectRatioInfoList: List<AspectRatioInfo>? ->
            if (aspectRatioInfoList != null) {
                adapterAspectRatio?.updateAspectRatioItemList(aspectRatioInfoList)
                // Each time a non-empty list arrives, the first entry becomes the selection;
                // indexOf on the first element gives 0, which is stored as the selected position.
                if(aspectRatioInfoList.isNotEmpty()){
                  try {

                      val defaultAspectRatio: AspectRatioInfo = aspectRatioInfoList.first()
                      val index: Int = aspectRatioInfoList.indexOf(defaultAspectRatio)

                      imageGenerateViewModel?.setAspectRatioItemSelectedPosition(index)
                      imageGenerateViewModel?.selectAspectRatioItem(defaultAspectRatio)

                  } catch (e: Throwable) {
                      AppLogger.logException(e)
                  }
                }
            }
        }

        // Seçili yön oranı öğesinin pozisyonunu takip eden observer
        imageGenerateViewModel?.aspectRatioItemSelectedPosition?.observe(viewLifecycleOwner) { aspectRatioItemPosition: Int? ->
            if (aspectRatioItemPosition != null) {
                // The adapter's highlight moves, the new row and the previously stored row are
                // both redrawn, and the new position becomes the previous one. Example: previous 0
                // and a tap on 2 redraws rows 2 and 0 and stores 2. With no previous value, row 0
                // is redrawn.
                adapterAspectRatio?.selectedPosition = aspectRatioItemPosition
                adapterAspectRatio?.notifyItemChanged(aspectRatioItemPosition)
                adapterAspectRatio?.notifyItemChanged(imageGenerateViewModel?.aspectRatioItemPositionBefore?.value ?: 0)
                imageGenerateViewModel?.updateAspectRatioItemPositionBefore(aspectRatioItemPosition)
            }
        }

        // Empty suggestions are ignored. A non-empty one replaces the whole prompt and puts the
        // cursor at its end, which also fires the prompt TextWatcher.
        imageGenerateViewModel?.suggestionPrompt?.observe(viewLifecycleOwner) { prompt: String? ->
            if (prompt != null && !prompt.isEmpty()) {
                binding!!.editTextGenerateImagePrompt.setText(prompt)
                binding!!.editTextGenerateImagePrompt.setSelection(prompt.length)
            }
        }

        // Seçilen stilin observe edilmesi
        imageGenerateViewModel?.selectedCreationImageStyle?.observe(viewLifecycleOwner) { _selectedCreationImageStyle: CreationImageStyle? ->
            if (_selectedCreationImageStyle != null) {
                AppLogger.logInfo(fragmentTag + " selected style name : " +
                        _selectedCreationImageStyle.title)
                // The style decides whether the prompt is required, so the button and the prompt
                // title are refreshed after the highlight.
                adapterCreationImageStyle?.setSelectedCreationImageStyle(_selectedCreationImageStyle)
                updateUIGenerateButton()
                updateEditTextAreaUI()
            }
        }

        // Seçilen yön oranı ve büyüklüğünün observe edilmesi
        imageGenerateViewModel?.selectedAspectRatioInfo?.observe(viewLifecycleOwner) { _selectedAspectRatioInfo: AspectRatioInfo? ->
            if (_selectedAspectRatioInfo != null) {
                val aspectRatio = _selectedAspectRatioInfo.aspectRatio
                if (aspectRatio != null) {
                    AppLogger.logInfo(fragmentTag + " selected aspect Ratio : " +
                            aspectRatio.aspectRatioX + ":" + aspectRatio.aspectRatioY + " ")
                }
                // For a 1024 by 768 size, the label shows the resolution string followed by
                // ':1024x768'; without a size, it shows the resolution string alone.
                val size = _selectedAspectRatioInfo.size
                if (size != null) {
                    binding!!.textViewGenerateAspectRatioResolution.text = resources.getString(R.string.resolution) + ":" +
                            size.width + "x" + size.height
                } else {
                    binding!!.textViewGenerateAspectRatioResolution.text = resources.getString(R.string.resolution)
                }
            }
        }

        // The tag check stops a second result sheet from being stacked when the same id is
        // delivered again, for example when LiveData replays its last value to a new view.
        imageGenerateViewModel?.openGeneratedImageBottomSheetFragmentWithId?.observe(viewLifecycleOwner) { imageId: Long? ->
            if (imageId != null) {
                imageGenerateViewModel?.updateAttachedImageFiles(imageFileList)
                if(parentFragmentManager.findFragmentByTag("generatedImageBottomSheetFragment") == null){
                    val generatedImageBottomSheetFragment = GeneratedImageBottomSheetFragment.newInstance(imageId)
                    generatedImageBottomSheetFragment.show(parentFragmentManager, "generatedImageBottomSheetFragment")
                }
            }
        }

        // The adapter shows whatever list the view model holds. The credit cost is refreshed
        // because it switches between the text and image rates depending on whether images are
        // attached.
        imageGenerateViewModel?.attachedImageFiles?.observe(viewLifecycleOwner) { list ->
            adapterAttachedImageFile?.updateData(list as MutableList<AttachedFile>);
            updateVisibilityRecyclerViewUserImagesArea()
            updateCreditAmountUI()
        }

        // Keeps the local model copy and limit in step with the view model. Switching to a model
        // without image input removes all attached images. The refresh calls below also run for
        // null and then leave the model-dependent views unchanged.
        imageGenerateViewModel?.selectedAiModel?.observe(viewLifecycleOwner) { model: AiImageModel? ->
            if (model != null) {
                // Model bilgisini kaydet
                selectedAiModel = model
                this.maxCharacterCount = model.maxPromptCharacterInputLength
                if (!model.supportImage2Image) {
                    removeAllAttachedImages()
                }
            }
            updateUIByModel()
            updateSelectedAiImageModelUI()
            updateCreditAmountUI()
            updateUIGenerateButton()
            updateEditTextAreaUI()
        }

        // Only the not-enough-credit and error states change the UI; the started and reserved
        // states need nothing here.
        imageGenerateViewModel?.reserveCreditUIState?.observe(viewLifecycleOwner) { reserveCreditUIState ->
            if (reserveCreditUIState != null) {
                when (reserveCreditUIState.reserveCreditUIStateEnum) {
                    ReserveCreditUIStateEnum.CREDIT_RESERVE_STARTED -> {

                    }
                    ReserveCreditUIStateEnum.CREDIT_RESERVED -> {
                    }
                    ReserveCreditUIStateEnum.NO_ENOUGH_CREDIT -> {
                        showBottomSheetNoEnoughCredit()
                    }
                    ReserveCreditUIStateEnum.ERROR -> {
                        ChatAppUtils.showToast(requireContext(),requireContext().resources.getString(R.string.something_went_wrong_please_try_again_later))
                    }
                }
            }
        }
    }


    /**
     * Pro users are offered the credit purchase sheet, added only once under its tag in the child
     * fragment manager; other users go to the paywall. Failures are swallowed, and the warning
     * sheet is dismissed in every case.
     */
    private fun showBottomSheetNoEnoughCredit(){
        WarningBottomSheets.showBuyCreditWarning(requireContext(), object : BottomSheetReadyListener{
            override fun onSheetReady(bottomSheetDialog: BottomSheetDialog) {
                try {
                    if (ProManager.isProUser()) {
                        if(childFragmentManager.findFragmentByTag("paywallCreditBottomSheetFragment") == null){
                            PaywallCreditBottomSheetFragment().show(
                                childFragmentManager,
                                "paywallCreditBottomSheetFragment"
                            )
                        }
                    } else {
                        ChatAppUtils.openPaywall(requireActivity());
                    }
                }catch (_:Throwable){}

                bottomSheetDialog.dismiss()
            }

        })
    }


    /**
     * A non-pro user who picks a pro model gets the premium warning, and the selection stays as it
     * was. Otherwise the view model takes the model and the selectedAiModel observer updates the
     * screen.
     */
    private var selectAiImageModelBottomSheetListener: AiModelPickListener = object : AiModelPickListener {
        override fun onModelSelected(model: AiImageModel) {
            if (!ProManager.isProUser() && model.isPro) {
                WarningBottomSheets.showPremiumFeatureWarning(requireContext(), warningBottomSheetListener)
                return
            }

            imageGenerateViewModel?.updateAiImageModel(model)
        }
    }

    /**
     * Asks the view model to load the stored selection; the result arrives through the
     * selectedAiModel observer.
     */
    private fun loadSelectedAiModel() {
        imageGenerateViewModel?.loadSelectedAiModel()
    }

    /**
     * Seçili model UI'ını güncelleme metodu
     */
    private fun updateSelectedAiImageModelUI() {
        if (selectedAiModel != null) {
            binding!!.textViewGenerateImageSelectedAiImageModel.text = selectedAiModel!!.label
        } else {
            binding!!.textViewGenerateImageSelectedAiImageModel.text =
                resources.getString(R.string.please_select_an_ai_image_model)
        }
    }

    /**
     * Shows the credit cost of the next generation. Models with image input show
     * image2ImageCreditAmount once an image is attached and text2ImageCreditAmount otherwise;
     * text-only models always show the text rate. Example: an image model with an empty list shows
     * the text rate.
     */
    private fun updateCreditAmountUI() {
        if (selectedAiModel != null) {
            if (selectedAiModel!!.supportImage2Image) {
                if (imageFileList.isEmpty()) {
                    binding!!.textViewGenerateImageCreditAmount.text =
                        selectedAiModel!!.text2ImageCreditAmount.toString()
                } else {
                    binding!!.textViewGenerateImageCreditAmount.text =
                        selectedAiModel!!.image2ImageCreditAmount.toString()
                }
            } else if (selectedAiModel!!.supportText2Image) {
                binding!!.textViewGenerateImageCreditAmount.text = selectedAiModel!!.text2ImageCreditAmount.toString()
            }
        }
    }



    /**
     * The circle is reset to normal size each time the overlay opens, so a scale from an earlier
     * session does not carry over.
     */
    private fun showVisualizationArea() {
        binding!!.includedVisualizationArea.constraintLayoutVisualizationArea.visibility = View.VISIBLE
        binding!!.includedVisualizationArea.imageViewVisualizationCircle.scaleX = 1f
        binding!!.includedVisualizationArea.imageViewVisualizationCircle.scaleY = 1f
    }

    /**
     * Cancels any running scale animation before the reset; otherwise the animation could finish
     * afterwards and leave the circle scaled.
     */
    private fun hideVisualizationArea() {
        binding!!.includedVisualizationArea.constraintLayoutVisualizationArea.visibility = View.GONE
        binding!!.includedVisualizationArea.imageViewVisualizationCircle.animate().cancel()
        binding!!.includedVisualizationArea.imageViewVisualizationCircle.scaleX = 1f
        binding!!.includedVisualizationArea.imageViewVisualizationCircle.scaleY = 1f
    }

    /**
     * Starts a session only when not already listening and the intent exists. State and UI switch
     * at once rather than waiting for onBeginningOfSpeech. The loudness window is cleared either
     * way.
     */
    private fun startListening() {
        AnalyticsHelper.logEvent("speechRecognizerStartListening")
        if (!isListening) {
            speechRecognizerIntent?.let {
                speechRecognizer?.startListening(it)
                isListening = true
                updateUIForSpeechRecognizer()
            }
        }
        rmsDbValues.clear()
    }

    /**
     * Stops the recognizer only if a session is active, but always hides the overlay and clears
     * the loudness window, so it also tidies up after a session that ended on its own.
     */
    private fun stopListening() {
        AnalyticsHelper.logEvent("speechRecognizerStopListening")
        if (isListening) {
            speechRecognizer?.stopListening()
            isListening = false
            updateUIForSpeechRecognizer()
        }
        hideVisualizationArea()
        rmsDbValues.clear()
    }

    /**
     * SpeechErrors.getScale turns the smoothed level into a scale factor; each reading starts a
     * 150 ms animation toward that scale.
     */
    private fun animateVisualizationCircleVoiceIndicator(smoothRmsdB: Float) {
        val scale: Float = SpeechErrors.getScale(smoothRmsdB)
        binding!!.includedVisualizationArea.imageViewVisualizationCircle.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(150)
            .start()
    }

    /**
     * While listening, the mic shows a stop icon, the overlay opens, the keyboard is hidden, the
     * prompt is disabled and dimmed to 70% opacity, and the generate button is hidden so dictation
     * and generation cannot overlap. The other branch restores all of these.
     */
    private fun updateUIForSpeechRecognizer() {
        if (isListening) {
            binding!!.buttonGenerateImagePromptMic.setImageResource(R.drawable.ic_stop_circle)
            showVisualizationArea()
            try { ChatAppUtils.hideSoftInput(requireContext(),binding!!.editTextGenerateImagePrompt) }catch (_: Throwable){}

            binding!!.editTextGenerateImagePrompt.isEnabled = false
            binding!!.editTextGenerateImagePrompt.alpha = 0.7f
            binding!!.buttonGenerateImage.visibility = View.GONE
        } else {
            binding!!.buttonGenerateImagePromptMic.setImageResource(R.drawable.drawable_circle_mic_icon)
            hideVisualizationArea()

            if (!binding!!.editTextGenerateImagePrompt.isEnabled) {
                binding!!.editTextGenerateImagePrompt.isEnabled = true
            }
            binding!!.editTextGenerateImagePrompt.alpha = 1f
            binding!!.buttonGenerateImage.visibility = View.VISIBLE
        }
    }



    /**
     * Offers the camera or the gallery. Both options do nothing, and leave the sheet open, while
     * the view model has no selected model.
     */
    private fun showAddImageOptionsBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val sheetBinding = BottomSheetAddImageOptionsBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(sheetBinding.root)

        sheetBinding.buttonAddImageOptionsTakePhoto.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGntrChatAddTakePhoto")
            val aiModel = imageGenerateViewModel?.selectedAiModel?.value

            if (aiModel != null) {
                // The camera adds one image, so it is refused once the list has reached the
                // model's maximum, for example 4 attached with a maximum of 4.
                if (imageFileList.size >= aiModel.maxSupportedInputImageCount) {
                    ChatAppUtils.showToastWithDuration(
                        requireContext(),
                        resources.getString(
                            R.string.error_max_file_selection_limit_exceeded,
                            aiModel.maxSupportedInputImageCount
                        ),
                        Toast.LENGTH_SHORT
                    )
                        bottomSheetDialog.dismiss()
                        return@setOnClickListener
                }

                try {
                    // The extra asks the camera activity for photo-taking mode, and the result
                    // returns through getImagePathFromCamera. A failure to launch is ignored.
                    val intent = Intent(requireContext(), AppCameraActivity::class.java).apply {
                        putExtra("is_open_camera_for_take_a_photo_key", true)
                    }
                    getImagePathFromCamera.launch(intent)
                } catch (_: Throwable) {
                }
                bottomSheetDialog.dismiss()
            }
        }

        sheetBinding.buttonAddImageOptionsFromGallery.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtChatAddFromGallery")

            val aiModel = imageGenerateViewModel?.selectedAiModel?.value

            if (aiModel != null) {
                // This check rejects only when the list already holds more than
                // maxSupportedInputImageCount; the full count of attached plus picked images is
                // checked again in handleImageFiles.
                if (imageFileList.size >= aiModel.maxSupportedInputImageCount + 1) {                    ChatAppUtils.showToastWithDuration(
                    requireContext(),
                    resources.getString(
                        R.string.error_max_file_selection_limit_exceeded,
                        aiModel.maxSupportedInputImageCount
                    ),
                    Toast.LENGTH_SHORT
                )
                    bottomSheetDialog.dismiss()
                    return@setOnClickListener
                }

                // Only image MIME types are offered. If no app can handle the request, the user
                // gets a toast and the exception is logged.
                try {  pickImagesLauncher.launch("image/*") } catch (e: Throwable) {
                    ChatAppUtils.showToastWithDuration(
                        requireContext(),
                        resources.getString(R.string.no_application_found_to_take_images),
                        Toast.LENGTH_SHORT
                    )
                    AppLogger.logException(e)
                }
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.show()
    }


}
