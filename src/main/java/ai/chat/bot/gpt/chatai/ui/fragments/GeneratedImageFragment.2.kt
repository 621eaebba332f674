/*
 * Shows one image-generation job, picked by an id passed in the arguments: a loading or error
 * panel while the job is not done, then a pager of result images with a matching thumbnail strip,
 * the user's input images, prompt details and action buttons. onViewCreated wires the views and
 * adapters, then attaches observers to activity-scoped view models and asks the generated-image
 * view model to load the job. Its LiveData, filtered by the job id, drives the screen. Status
 * pushes arrive as EventBus ImageResponseEvent, are forwarded to that view model and trigger a
 * reload once an image is generated. Regenerate passes network, model and usage-limit checks
 * before a confirmation dialog.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageGenerateAiTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.ReserveCreditUIStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.enums.WarningBottomSheetWhereToShowEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import ai.chat.bot.gpt.chatai.data.viewmodel.ImageGenerateViewModel
import ai.chat.bot.gpt.chatai.data.viewmodel.ImageGeneratedViewModel
import ai.chat.bot.gpt.chatai.databinding.FragmentGeneratedImageBinding
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageModelRepository
import ai.chat.bot.gpt.chatai.ui.adapters.ImageContentClickListener
import ai.chat.bot.gpt.chatai.ui.adapters.ImageContentSelectListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewGeneratedImageThumbnailAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.ViewPagerGeneratedImageAdapter
import ai.chat.bot.gpt.chatai.ui.custom_views.BottomSheetReadyListener
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.LargeImageGeneratedBottomSheetFragment
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.PaywallCreditBottomSheetFragment
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.ReportBottomSheetFragment
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import app.config.AppConfig
import events.ImageResponseEvent
import logging.AppLogger
import app.purchase.ProManager
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import limits.LimitEnforcer
import limits.LimitRepository
import limits.LimitResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * binding is assigned in onCreateView, so reading it earlier throws
 * UninitializedPropertyAccessException, and the click listeners, observers and coroutines below
 * all rely on it being set.
 */
class GeneratedImageFragment : Fragment() {
    lateinit var binding: FragmentGeneratedImageBinding
    /**
     * Activity-scoped and null until onViewCreated calls initImageGeneratedViewModel, so every use
     * goes through ?. and does nothing before then.
     */
    var generatedViewModel: ImageGeneratedViewModel? = null
    private var generateViewModel: ImageGenerateViewModel? = null
    /**
     * Read from the arguments in onCreate. It filters generateModel emissions and EventBus events,
     * and is the key for regenerate, cancel, delete and load. While it is null, none of those
     * calls happen.
     */
    private var generatedId: Long? = null
    /**
     * Filled by the generatedImageAiImageModel observer. While null, the regenerate button only
     * shows a toast and updateCreditAmountUI hides the credit amount.
     */
    private var aiImageModel: AiImageModel? = null
    private var adapterViewPager: ViewPagerGeneratedImageAdapter? = null
    private var adapterThumbnail: RecyclerViewGeneratedImageThumbnailAdapter? = null
    lateinit var adapterUserImages: RecyclerViewGeneratedImageThumbnailAdapter
    /**
     * Reset to 0 by setupAssistantImageAdapter, so each rebuild of the pager opens on its first
     * image.
     */
    private var initialPosition = 0
    /**
     * Kept equal to the pager's selected page by pageChangeCallback and reset to 0 when the pager
     * is rebuilt.
     */
    private var currentViewPagerPosition = 0
    private lateinit var linearLayoutManagerAssistantImages: LinearLayoutManager
    private lateinit var linearLayoutManagerUserImages: LinearLayoutManager
    var generateName: String = ""

    companion object {
        @JvmStatic
        fun newInstance(generateId: Long): GeneratedImageFragment {
            val fragment = GeneratedImageFragment()
            val args = Bundle().apply {
                putLong("fragment_image_generate_id_key", generateId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun initImageGenerateViewModel() {
        // Scoped to the activity, so every fragment in the same activity that asks for this class
        // gets the same instance.
        generateViewModel = ViewModelProvider(requireActivity())[ImageGenerateViewModel::class.java]
    }

    /**
     * Must run after the view exists, because observeGeneratedLiveData uses viewLifecycleOwner,
     * which throws IllegalStateException when there is no view.
     */
    private fun initImageGeneratedViewModel() {
        generatedViewModel = ViewModelProvider(requireActivity())[ImageGeneratedViewModel::class.java]
        observeGeneratedLiveData()
    }

    /**
     * Sets up the horizontal strip of images the user supplied. Tapping one opens a large-image
     * sheet with the tapped position and the "USER" source.
     */
    private fun initRecyclerUserImages() {
        val context = requireContext()
        val imageClickListener = object : ImageContentClickListener {
            override fun onItemClick(model: ImageContentModel, position: Int) {
                AnalyticsHelper.logEvent("clickGeneratedPageThumbnailUserImage")
                // The tag joins the content id and the source, for example id 7 gives
                // "largeImageGeneratedBottomSheetFragment_7_USER". A second tap while that sheet
                // is still attached finds the tag and opens nothing.
                val largeImageGeneratedBottomSheetFragmentTag =
                    "largeImageGeneratedBottomSheetFragment_" + model.id + "_USER"
                if (childFragmentManager.findFragmentByTag(largeImageGeneratedBottomSheetFragmentTag) == null) {
                    val largeImageGeneratedBottomSheetFragment =
                        LargeImageGeneratedBottomSheetFragment.newInstance(
                            position,
                            "USER"
                        )
                    largeImageGeneratedBottomSheetFragment.show(
                        childFragmentManager,
                        largeImageGeneratedBottomSheetFragmentTag
                    )
                }
            }
        }
        adapterUserImages = RecyclerViewGeneratedImageThumbnailAdapter(context, imageClickListener)
        linearLayoutManagerUserImages =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewGeneratedImageUserImages.adapter = adapterUserImages
        binding.recyclerViewGeneratedImageUserImages.layoutManager = linearLayoutManagerUserImages
    }

    /**
     * Sets up the strip of generated thumbnails. A tap marks that thumbnail, jumps the pager to
     * the same index and publishes the model as the selected one. Download and share read that
     * selection.
     */
    private fun initRecyclerViewThumbnail() {
        val context = requireContext()
        val imageClickListener = object : ImageContentClickListener {
            override fun onItemClick(model: ImageContentModel, position: Int) {
                adapterThumbnail?.setSelectedPosition(position)
                try {
                    // Jumps without animation. When the index changes, the pager also fires
                    // onPageSelected, which repeats the selection work for the same position. Any
                    // error in this block is ignored.
                    binding.viewPagerGeneratedImage.setCurrentItem(position, false)
                    generatedViewModel?.updateSelectedContentModel(model)
                } catch (e: Throwable) {
                }
            }
        }
        adapterThumbnail = RecyclerViewGeneratedImageThumbnailAdapter(context, imageClickListener)
        linearLayoutManagerAssistantImages =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewGeneratedImage.adapter = adapterThumbnail
        binding.recyclerViewGeneratedImage.layoutManager = linearLayoutManagerAssistantImages
    }

    /**
     * Wires every button. The user-images area starts hidden. The page callback is registered last
     * and removed again in onDestroyView.
     */
    private fun initViews() {
        binding.constraintLayoutGeneratedImageUserImagesArea.visibility = View.GONE

        binding.buttonGeneratedImageRegenerate.setOnClickListener {
            AnalyticsHelper.logEvent("gnrtdImgPageClickRegenerate")
            // The network check comes first, so offline taps never reach the model or limit
            // checks.
            if (!ChatAppUtils.isNetworkAvailable(requireContext())) {
                val errorMessage = resources.getString(R.string.network_connection_error)
                ChatAppUtils.showToast(requireContext(), errorMessage)
                return@setOnClickListener
            }

            // Copied into a local val so the null check holds for the rest of the listener, even
            // if the observer replaces the field.
            val model = aiImageModel
            if (model == null) {
                val message =
                    resources.getString(R.string.sorry_the_image_cannot_be_regenerate_please_try_creating_a_new_image)
                ChatAppUtils.showToast(requireContext(), message)
                return@setOnClickListener
            }

            // The model named by the earlier job must still be known to AiImageModelRepository.
            // Otherwise the same "cannot regenerate" toast is shown.
            val hasModel = AiImageModelRepository.hasModel(model.model)
            if (!hasModel) {
                val message =
                    resources.getString(R.string.sorry_the_image_cannot_be_regenerate_please_try_creating_a_new_image)
                ChatAppUtils.showToast(requireContext(), message)
                return@setOnClickListener
            }

            val modelKey = LimitRepository.resolveModelKey(aiImageModel)

            // Only Granted falls through to the confirmation dialog. Every other result shows a
            // sheet or the paywall, logs an analytics event keyed by the sanitized model key, and
            // returns.
            when (LimitEnforcer.checkLimit(modelKey)) {
                LimitResult.Granted -> {}

                LimitResult.HardLimitExceeded -> {
                    WarningBottomSheets.showImageLimitExceeded(requireContext(), modelKey)
                    AnalyticsHelper.logEvent("hardLimitExceed" + "_" + ChatAppUtils.sanitizeFileName(modelKey))
                    return@setOnClickListener
                }

                LimitResult.ProFeatureRequiresPremium -> {
                    AnalyticsHelper.logEvent("isProFeature" + "_" + ChatAppUtils.sanitizeFileName(modelKey))
                    val listener = warningBottomSheetListener
                    WarningBottomSheets.showPremiumFeatureWarning(
                        requireContext(),
                        listener
                    )
                    return@setOnClickListener
                }

                LimitResult.FreeUsageLimitExceeded -> {
                    AnalyticsHelper.logEvent("limitExceed" + "_" + ChatAppUtils.sanitizeFileName(modelKey))
                    // The config flag chooses between the limit sheet and opening the paywall
                    // directly. If showing the sheet throws, the paywall opens instead, so the
                    // user always sees one of the two.
                    if (AppConfig.openingPremiumDialogEnabled) {
                        try {
                            val listener = warningBottomSheetListener
                            WarningBottomSheets.showLimitExceededWarning(
                                requireContext(),
                                modelKey,
                                listener,
                                WarningBottomSheetWhereToShowEnum.IMAGE_GENERATE
                            )
                        } catch (e: Exception) {
                            ChatAppUtils.openPaywall(requireActivity())
                        }

                    } else {
                        ChatAppUtils.openPaywall(requireActivity())
                    }

                    return@setOnClickListener
                }
            }

            // Regeneration starts only when the user confirms, and only if generatedId is set.
            // Cancel or tapping outside just closes the dialog.
            val message = resources.getString(R.string.are_you_sure_you_want_to_regenerate_image)
            AlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.regenerate_image))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(resources.getString(R.string.regenerate)) { dialog, _ ->
                    generatedId?.let { generatedViewModel?.regenerateByGenerateId(it) }
                    dialog.dismiss()
                }
                .setNegativeButton(
                    resources.getString(R.string.cancel)
                ) { dialog, _ ->
                    dialog.cancel()
                }
                .show()
        }

        // Asks for confirmation before telling the view model to cancel this job. The negative
        // button keeps the job running.
        binding.buttonGeneratedImageCancel.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtdPageCancel")
            val message = resources.getString(R.string.are_you_sure_you_want_to_cancel)
            AlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.cancel))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(resources.getString(R.string.cancel)) { dialog, _ ->
                    generatedId?.let { generatedViewModel?.cancelByGenerateId(it) }
                    dialog.dismiss()
                }
                .setNegativeButton(
                    resources.getString(R.string.do_not_cancel)
                ) { dialog, _ ->
                    dialog.cancel()
                }
                .show()
        }

        // Closes the surrounding sheet when the parent is a BottomSheetDialogFragment. This
        // handler calls nothing on the view model. If the parent has another type, the cast throws
        // and is ignored, so the tap does nothing.
        binding.buttonGeneratedImageContinueInTheBackground.setOnClickListener {
            AnalyticsHelper.logEvent("clickImgGnrtdPageContinueBackground")
            try {
                val bottomSheetFragment = parentFragment as BottomSheetDialogFragment
                bottomSheetFragment.dismiss()
            } catch (e: Throwable) {
            }
        }

        // Toggles the details section and swaps the arrow icon to match its new visibility.
        binding.constraintLayoutGeneratedImageGenerationDetailsAreaTitle.setOnClickListener {
            AnalyticsHelper.logEvent("clickGeneratedPageHideShowDetailsArea")
            if (binding.constraintLayoutGeneratedImageGenerationDetails.visibility == View.VISIBLE) {
                binding.constraintLayoutGeneratedImageGenerationDetails.visibility = View.GONE
                binding.imageViewGeneratedImageGenerationDetailsExpand.setImageResource(R.drawable.ic_expand_more)
            } else {
                binding.constraintLayoutGeneratedImageGenerationDetails.visibility = View.VISIBLE
                binding.imageViewGeneratedImageGenerationDetailsExpand.setImageResource(R.drawable.ic_expand_less)
            }
        }

        binding.buttonGeneratedImageDownload.setOnClickListener {
            AnalyticsHelper.logEvent("clickGeneratedPageImageDownload")
            // From Android 10 the save runs at once. Below that it first needs
            // WRITE_EXTERNAL_STORAGE, and the launcher's result callback starts the download once
            // it is granted.
            if (!ChatAppUtils.isBelowAndroid10()) {
                downloadCurrentImage()
            } else {
                if (!ChatAppUtils.hasStoragePermission(requireContext())) {
                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    downloadCurrentImage()
                }
            }
        }

        binding.buttonGeneratedImageShare.setOnClickListener {
            AnalyticsHelper.logEvent("clickGeneratedPageImageShare")
            shareCurrentImage()
        }

        // After confirming, the job is deleted through the view model. The parent sheet is then
        // dismissed the same way as in continue-in-background, and cast errors are ignored.
        binding.buttonGeneratedImageDelete.setOnClickListener {
            AnalyticsHelper.logEvent("clickGeneratedPageDelete")
            val message =
                resources.getString(R.string.generated_image)
            AlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.are_you_sure_you_want_to_delete))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(resources.getString(R.string.delete)) { dialog, _ ->
                    generatedId?.let { generatedViewModel?.deleteGenerateById(it) }
                    try {
                        val bottomSheetFragment = parentFragment as BottomSheetDialogFragment
                        bottomSheetFragment.dismiss()
                    } catch (e: Throwable) {
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                .show()
        }

        // Opens at most one report sheet at a time, because the fixed tag is looked up first. Any
        // error is ignored.
        binding.buttonGeneratedImageReport.setOnClickListener {
            try {
                val reportBottomSheetFragmentTag = "reportBottomSheetFragment"
                if (childFragmentManager.findFragmentByTag(reportBottomSheetFragmentTag) == null) {
                    val reportBottomSheetFragment = ReportBottomSheetFragment.newInstance()
                    reportBottomSheetFragment.show(
                        childFragmentManager,
                        reportBottomSheetFragmentTag
                    )
                }
            } catch (e: Throwable) {
            }
        }

        binding.buttonGeneratedImagePromptCopy.setOnClickListener {
            AnalyticsHelper.logEvent("clickGeneratedPagePromptCopy")
            try {
                val generateModel = generatedViewModel?.generateModel
                // The prompt is the text of the first TEXT content of the first USER message. If
                // any step is missing, nothing is copied.
                val prompt = generateModel?.value?.messages
                    ?.find { it.roleEnum == RoleEnum.USER }
                    ?.contents
                    ?.find { it.contentTypeEnum == ContentTypeEnum.TEXT }
                    ?.text
                prompt?.let { ChatAppUtils.copyToClipboard(requireContext(), it) }
            } catch (e: Throwable) {
            }
        }

        binding.buttonGeneratedImageNegativePromptCopy.setOnClickListener {
            AnalyticsHelper.logEvent("clickGeneratedPageNegativePromptCopy")
            try {
                val generateModel = generatedViewModel?.generateModel
                // Taken from the first USER message. A null negative prompt copies nothing.
                val negativePrompt = generateModel?.value?.messages
                    ?.find { it.roleEnum == RoleEnum.USER }
                    ?.negativePrompt
                negativePrompt?.let { ChatAppUtils.copyToClipboard(requireContext(), it) }
            } catch (e: Throwable) {
            }
        }

        binding.viewPagerGeneratedImage.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * The button is disabled for the whole job, so repeated taps cannot start overlapping saves.
     * The file work runs on the IO dispatcher.
     */
    private fun downloadCurrentImage() {
        binding.buttonGeneratedImageDownload.isEnabled = false
        CoroutineScope(Dispatchers.IO).launch {
            // The selected content is the one set by the thumbnail tap or page change. With no
            // selection or no path, nothing is saved and no message is shown.
            val selectedImagePath =
                generatedViewModel?.selectedImageContentModel?.value?.path
            if (selectedImagePath != null) {
                try {
                    val selectedImageFile = File(selectedImagePath)
                    // A path whose file is gone is skipped without any message.
                    if (selectedImageFile.exists()) {
                        val generateModel = generatedViewModel?.generateModel?.value
                        val prompt = generateModel?.messages
                            ?.find { it.roleEnum == RoleEnum.USER }
                            ?.contents
                            ?.find { it.contentTypeEnum == ContentTypeEnum.TEXT }
                            ?.text
                        // The gallery file name is built from the image path and the prompt, and
                        // the prompt may be null.
                        val fileName =
                            ImageFileHelper.buildFileName(selectedImagePath, prompt)
                        // The application context is used, so the save and its toast do not need
                        // this fragment to still be attached.
                        val isSaved = ImageFileHelper.saveImageToGallery(
                            MyApplication.Companion.instance.applicationContext,
                            selectedImagePath,
                            fileName,
                            "Ai Photo Generator"
                        )
                        // Only a failed save shows a toast. A successful save gives no feedback
                        // from this method.
                        withContext(Dispatchers.Main) {
                            if (!isSaved) {
                                val appContext = MyApplication.Companion.instance.applicationContext
                                ChatAppUtils.showToast(
                                    appContext,
                                    appContext.getString(R.string.something_went_wrong_please_try_again_later)
                                )
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any exception while saving shows the generic error toast on the main thread
                    // and logs the path and the exception message.
                    withContext(Dispatchers.Main) {
                        val appContext = MyApplication.Companion.instance.applicationContext
                        ChatAppUtils.showToast(
                            appContext,
                            appContext.getString(R.string.something_went_wrong_please_try_again_later)
                        )
                    }
                    AppLogger.logError(
                        "Görsel Galeriye eklenirken hata alındı." +
                                " Dosya yolu: " + selectedImagePath +
                                " " +
                                "Hata: " + e.message
                    )
                }
            }

            // The button is enabled again whatever the outcome
            withContext(Dispatchers.Main) {
                binding.buttonGeneratedImageDownload.isEnabled = true
            }
        }
    }

    /**
     * Keeps the thumbnail highlight, the selected content in the view model and the strip's scroll
     * position in step with swipes. getSelectedContentModel is called after setSelectedPosition
     * for the new page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentViewPagerPosition = position
            adapterThumbnail?.setSelectedPosition(position)
            adapterThumbnail?.getSelectedContentModel()?.let { generatedViewModel?.updateSelectedContentModel(it) }
            binding.recyclerViewGeneratedImage.smoothScrollToPosition(position)
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
     * and re-added when a new view is created.
     */
    private fun observeGeneratedLiveData() {
        generatedViewModel?.response?.observe(viewLifecycleOwner) {
            it?.let { aiImageResponse ->
                updateUIByMessageState(aiImageResponse.imageMessageStateEnum)
            }
        }
        // The view model is shared across the activity. An emission whose id differs from this
        // fragment's job is ignored, and only a matching one rebuilds the screen.
        generatedViewModel?.generateModel?.observe(viewLifecycleOwner) {
            val generatedId = generatedId
            if (generatedId != null && generatedId == it.id) {
                updateUIByGenerateModel(it)
            }
        }
        generatedViewModel?.selectedImageContentModel?.observe(viewLifecycleOwner) {
            it?.let { mdl ->
                AppLogger.logInfo("Seçilen görselin yolu " + mdl.path)
            }
        }
        generatedViewModel?.generatedImageAiImageModel?.observe(viewLifecycleOwner) {
            aiImageModel = it
        }
        generatedViewModel?.apiLogString?.observe(viewLifecycleOwner) {
        }
        // Only NO_ENOUGH_CREDIT and ERROR cause a visible reaction. The started and reserved
        // states change nothing here.
        generatedViewModel?.reserveCreditUIState?.observe(viewLifecycleOwner) {
            it?.let { state ->
                when (state.reserveCreditUIStateEnum) {
                    ReserveCreditUIStateEnum.CREDIT_RESERVE_STARTED -> {}

                    ReserveCreditUIStateEnum.CREDIT_RESERVED -> {}
                    ReserveCreditUIStateEnum.NO_ENOUGH_CREDIT -> {
                        showBottomSheetNoEnoughCredit()
                    }
                    ReserveCreditUIStateEnum.ERROR -> {
                        val message =
                            resources.getString(R.string.something_went_wrong_please_try_again_later)
                        ChatAppUtils.showToast(requireContext(), message)
                    }
                }
            }
        }
    }

    /**
     * Builds the thumbnail list and the pager from the same IMAGE-only list, so their indexes
     * match. For example, [TEXT, IMAGE a, IMAGE b] gives a at 0 and b at 1. Both positions reset
     * to 0, and the pager gets a new adapter on every call.
     */
    fun setupAssistantImageAdapter(assistantImages: List<ImageContentModel>) {
        currentViewPagerPosition = 0
        initialPosition = 0
        val filtered: List<ImageContentModel> =
            assistantImages.filter { it.contentTypeEnum == ContentTypeEnum.IMAGE }

        adapterThumbnail?.updateGeneratedImageThumbnailList(filtered)
        adapterThumbnail?.setSelectedPosition(initialPosition)

        val context = requireContext()
        val imageClickListener = object : ImageContentSelectListener {
            override fun onItemSelect(model: ImageContentModel, position: Int) {
                AnalyticsHelper.logEvent("clickGeneratedPageGeneratedImage")
                // The "_ASSISTANT" suffix keeps this tag apart from the user-image tag for the
                // same content id, and a sheet already attached under it blocks a second one.
                val largeImageGeneratedBottomSheetFragmentTag =
                    "largeImageGeneratedBottomSheetFragment_" + model.id + "_ASSISTANT"
                if (childFragmentManager.findFragmentByTag(largeImageGeneratedBottomSheetFragmentTag) == null) {
                    val largeImageGeneratedBottomSheetFragment =
                        LargeImageGeneratedBottomSheetFragment.newInstance(
                            position,
                            "ASSISTANT"
                        )
                    largeImageGeneratedBottomSheetFragment.show(
                        childFragmentManager,
                        largeImageGeneratedBottomSheetFragmentTag
                    )
                }
            }
        }
        adapterViewPager = ViewPagerGeneratedImageAdapter(context, filtered, imageClickListener)
        binding.viewPagerGeneratedImage.adapter = adapterViewPager
        // Opens without animation on the first image, which matches the thumbnail selected above.
        binding.viewPagerGeneratedImage.setCurrentItem(initialPosition, false)
    }

    /**
     * Does nothing when no image is selected or its path is null. The single path goes out as a
     * one-item list, and any error is ignored.
     */
    private fun shareCurrentImage() {
        val selectedContent = generatedViewModel?.selectedImageContentModel?.value ?: return
        try {
            val selectedImagePath = selectedContent.path
            selectedImagePath?.let {
                val images = listOf(it)
                ChatAppUtils.shareImageFiles(requireContext(), images)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed. The Activity Result API requires this to be done before the fragment is
     * created.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                downloadCurrentImage()
            } else {
                // A plain denial does nothing. Only a permanent denial shows the dialog that
                // points the user to the settings.
                if (ChatAppUtils.isStoragePermanentlyDenied(requireActivity())) {
                    val title = getString(R.string.allow_file_permissions)
                    val message = getString(R.string.please_allow_file_write_permission)
                    ChatAppUtils.showPermissionSettingsDialog(
                        requireActivity(),
                        title, message
                    )
                }
            }
        }

    /**
     * Shows the buy-credit sheet. When it reports ready, a pro user gets the credit paywall sheet,
     * at most one by tag, and anyone else gets the main paywall. The sheet is dismissed in both
     * cases, even if that step threw.
     */
    private fun showBottomSheetNoEnoughCredit() {
        WarningBottomSheets.showBuyCreditWarning(requireContext(), object : BottomSheetReadyListener {
            override fun onSheetReady(bottomSheet: BottomSheetDialog) {
                try {
                    if (ProManager.isProUser()) {
                        val paywallCreditBottomSheetFragmentTag = "paywallCreditBottomSheetFragment"
                        if (childFragmentManager.findFragmentByTag(paywallCreditBottomSheetFragmentTag) == null) {
                            val paywallCreditBottomSheetFragment =
                                PaywallCreditBottomSheetFragment()
                            paywallCreditBottomSheetFragment.show(
                                childFragmentManager,
                                paywallCreditBottomSheetFragmentTag
                            )
                        }
                    } else {
                        ChatAppUtils.openPaywall(requireActivity())
                    }
                } catch (ignored: Throwable) {
                }
                bottomSheet.dismiss()
            }
        })
    }

    /**
     * Shared by the premium and limit-exceeded sheets. The paywall opens and the sheet closes only
     * when the network is up. Offline, a toast appears and the sheet stays open.
     */
    private var warningBottomSheetListener = object : BottomSheetReadyListener {
        override fun onSheetReady(bottomSheet: BottomSheetDialog) {
            AnalyticsHelper.logEvent("clickGeneratedUpgradeToProInBottomSheet")
            val isInternetAvailable =
                ChatAppUtils.isNetworkAvailable(requireContext())
            if (isInternetAvailable) {
                ChatAppUtils.openPaywall(requireActivity())
                bottomSheet.dismiss()
            } else {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(R.string.network_connection_error)
                )
            }
        }
    }

    /**
     * Shows the credit cost from aiImageModel for the chosen mode, for example
     * image2ImageCreditAmount for IMAGE_TO_IMAGE. When no model is known, the field is hidden.
     */
    fun updateCreditAmountUI(imageGenerateAiType: ImageGenerateAiTypeEnum) {
        aiImageModel?.let {
            binding.textViewGeneratedImageCreditAmount.visibility = View.VISIBLE
            when (imageGenerateAiType) {
                ImageGenerateAiTypeEnum.IMAGE_TO_IMAGE -> {
                    val amount = it.image2ImageCreditAmount.toString()
                    binding.textViewGeneratedImageCreditAmount.text = amount
                }
                ImageGenerateAiTypeEnum.TEXT_TO_IMAGE -> {
                    val amount = it.text2ImageCreditAmount.toString()
                    binding.textViewGeneratedImageCreditAmount.text = amount
                }
            }
        } ?: run {
            binding.textViewGeneratedImageCreditAmount.visibility = View.GONE
        }
    }

    /**
     * Splits the job's messages by role on an IO thread and applies the result on the main thread.
     * Any role other than USER counts as assistant content.
     */
    private fun updateUIByGenerateModel(generateModel: ImageGenerateModel) {
        // Kullanıcı fragment'tan ayrıldığında job otomatik iptal olur
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Null messages become an empty list, so the pager and strips are built empty instead
            // of failing.
            val messages = generateModel.messages ?: arrayListOf()
            val userContents = messages
                .filter { it.roleEnum == RoleEnum.USER }
                .flatMap { it.contents ?: emptyList() }
            val assistantContents = messages
                .filter { it.roleEnum != RoleEnum.USER }
                .flatMap { it.contents ?: emptyList() }
            val userImages = userContents.filter { it.contentTypeEnum == ContentTypeEnum.IMAGE }
            // The sheet pages through the images alone, at the positions the pager gives.
            val assistantImages = assistantContents.filter { it.contentTypeEnum == ContentTypeEnum.IMAGE }
            withContext(Dispatchers.Main) {
                // Gets all assistant contents, but the method keeps only images, so its pager
                // holds the same items, in the same order, as assistantImages.
                setupAssistantImageAdapter(assistantContents)
                // Receives the image-only list, so indexes in it match the pager positions that
                // the large-image sheet is opened with.
                generatedViewModel?.updateAssistantContentModelList(assistantImages)
                // Uses the first TEXT content found across all USER messages. Each helper here is
                // built with this fragment and invoked at once on the main thread.
                userContents.firstOrNull { it.contentTypeEnum == ContentTypeEnum.TEXT }?.let { BindPromptText(this@GeneratedImageFragment, it)() }
                // Only the first USER message is used for the details.
                messages.firstOrNull { it.roleEnum == RoleEnum.USER }?.let { BindImageDetails(this@GeneratedImageFragment, it)() }
                ModelNameUpdate(this@GeneratedImageFragment, generateModel.modelLabel)()
                // Passes only the user's IMAGE contents.
                UpdateUserImagesCoroutine(userImages, this@GeneratedImageFragment)()
            }
        }
    }

    /**
     * Maps the job state to panel, pager and button visibility. The first branch leaves the
     * details title as it was, while the other branches set it explicitly.
     */
    fun updateUIByMessageState(imageMessageState: ImageMessageStateEnum) {
        when (imageMessageState) {
            // Not yet started and processing look the same: a spinner, the please-wait text, and
            // only the background and cancel buttons.
            ImageMessageStateEnum.NOT_GENERATED, ImageMessageStateEnum.PROCESSING -> {
                binding.LinearLayoutGeneratedImageLoading.visibility = View.VISIBLE
                binding.textViewGeneratedImageInfo.text =
                    resources.getString(R.string.your_image_is_being_created_please_wait)
                binding.progressBarGeneratedImage.visibility = View.VISIBLE
                binding.viewPagerGeneratedImage.visibility = View.GONE
                binding.recyclerViewGeneratedImage.visibility = View.GONE
                binding.constraintLayoutGeneratedImageGenerationDetailsArea.visibility = View.GONE
                binding.buttonGeneratedImageDownload.visibility = View.GONE
                binding.buttonGeneratedImageShare.visibility = View.GONE
                binding.buttonGeneratedImageDelete.visibility = View.GONE
                binding.buttonGeneratedImageReport.visibility = View.GONE
                binding.buttonGeneratedImageRegenerate.visibility = View.GONE
                binding.buttonGeneratedImageContinueInTheBackground.visibility = View.VISIBLE
                binding.buttonGeneratedImageCancel.visibility = View.VISIBLE
            }

            // Same as processing, except the spinner is hidden and the details area is shown.
            ImageMessageStateEnum.ON_STREAM -> {
                binding.textViewGeneratedImageInfo.text =
                    resources.getString(R.string.your_image_is_being_created_please_wait)
                binding.LinearLayoutGeneratedImageLoading.visibility = View.VISIBLE
                binding.progressBarGeneratedImage.visibility = View.GONE
                binding.viewPagerGeneratedImage.visibility = View.GONE
                binding.recyclerViewGeneratedImage.visibility = View.GONE
                binding.constraintLayoutGeneratedImageGenerationDetailsAreaTitle.visibility = View.VISIBLE
                binding.constraintLayoutGeneratedImageGenerationDetailsArea.visibility = View.VISIBLE
                binding.buttonGeneratedImageDownload.visibility = View.GONE
                binding.buttonGeneratedImageShare.visibility = View.GONE
                binding.buttonGeneratedImageDelete.visibility = View.GONE
                binding.buttonGeneratedImageReport.visibility = View.GONE
                binding.buttonGeneratedImageRegenerate.visibility = View.GONE
                binding.buttonGeneratedImageContinueInTheBackground.visibility = View.VISIBLE
                binding.buttonGeneratedImageCancel.visibility = View.VISIBLE
            }

            // The only state that shows the pager, thumbnails, download, share and report, and it
            // hides the background and cancel buttons.
            ImageMessageStateEnum.GENERATED -> {
                binding.LinearLayoutGeneratedImageLoading.visibility = View.GONE
                binding.viewPagerGeneratedImage.visibility = View.VISIBLE
                binding.recyclerViewGeneratedImage.visibility = View.VISIBLE
                binding.constraintLayoutGeneratedImageGenerationDetailsAreaTitle.visibility = View.VISIBLE
                binding.constraintLayoutGeneratedImageGenerationDetailsArea.visibility = View.VISIBLE
                binding.buttonGeneratedImageDownload.visibility = View.VISIBLE
                binding.buttonGeneratedImageShare.visibility = View.VISIBLE
                binding.buttonGeneratedImageDelete.visibility = View.VISIBLE
                binding.buttonGeneratedImageReport.visibility = View.VISIBLE
                binding.buttonGeneratedImageRegenerate.visibility = View.VISIBLE
                binding.buttonGeneratedImageContinueInTheBackground.visibility = View.GONE
                binding.buttonGeneratedImageCancel.visibility = View.GONE
            }

            // All three failure states show the same text and leave only delete and regenerate
            // available.
            ImageMessageStateEnum.FAILED,
            ImageMessageStateEnum.EMPTY,
            ImageMessageStateEnum.CONTEXT_LENGTH_EXCEEDED -> {
                binding.textViewGeneratedImageInfo.text =
                    resources.getString(R.string.could_not_create_image_please_try_again)
                binding.LinearLayoutGeneratedImageLoading.visibility = View.VISIBLE
                binding.progressBarGeneratedImage.visibility = View.GONE
                binding.viewPagerGeneratedImage.visibility = View.GONE
                binding.recyclerViewGeneratedImage.visibility = View.GONE
                binding.constraintLayoutGeneratedImageGenerationDetailsAreaTitle.visibility = View.VISIBLE
                binding.constraintLayoutGeneratedImageGenerationDetailsArea.visibility = View.VISIBLE
                binding.buttonGeneratedImageDownload.visibility = View.GONE
                binding.buttonGeneratedImageShare.visibility = View.GONE
                binding.buttonGeneratedImageDelete.visibility = View.VISIBLE
                binding.buttonGeneratedImageReport.visibility = View.GONE
                binding.buttonGeneratedImageRegenerate.visibility = View.VISIBLE
                binding.buttonGeneratedImageContinueInTheBackground.visibility = View.GONE
                binding.buttonGeneratedImageCancel.visibility = View.GONE
            }

            // Laid out like the failure states, with its own cancellation message.
            ImageMessageStateEnum.CANCEL -> {
                binding.textViewGeneratedImageInfo.text =
                    resources.getString(R.string.image_creation_was_cancelled_please_try_again)
                binding.LinearLayoutGeneratedImageLoading.visibility = View.VISIBLE
                binding.progressBarGeneratedImage.visibility = View.GONE
                binding.viewPagerGeneratedImage.visibility = View.GONE
                binding.recyclerViewGeneratedImage.visibility = View.GONE
                binding.constraintLayoutGeneratedImageGenerationDetailsAreaTitle.visibility = View.VISIBLE
                binding.constraintLayoutGeneratedImageGenerationDetailsArea.visibility = View.VISIBLE
                binding.buttonGeneratedImageDownload.visibility = View.GONE
                binding.buttonGeneratedImageShare.visibility = View.GONE
                binding.buttonGeneratedImageDelete.visibility = View.VISIBLE
                binding.buttonGeneratedImageReport.visibility = View.GONE
                binding.buttonGeneratedImageRegenerate.visibility = View.VISIBLE
                binding.buttonGeneratedImageContinueInTheBackground.visibility = View.GONE
                binding.buttonGeneratedImageCancel.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong gives 0 when the bundle lacks the key. Without arguments, generatedId stays
        // null.
        arguments?.let {
            generatedId = it.getLong("fragment_image_generate_id_key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGeneratedImageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Order matters. Listeners and adapters exist before the observers are attached, so the first
     * emission finds them set, and the load runs only once the observers are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initRecyclerViewThumbnail()
        initRecyclerUserImages()
        initImageGeneratedViewModel()
        initImageGenerateViewModel()
        generatedId?.let { loadGenerateModelByGenerateId(it) }
    }

    private fun loadGenerateModelByGenerateId(generateId: Long) {
        try {
            // Any error thrown by the load request is ignored.
            generatedViewModel?.loadGenerateModelByGenerateId(generateId)
        } catch (e: Throwable) {
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDetach. Events can arrive before onViewCreated, and then
        // the view model is still null and the ?. calls do nothing.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Removed before super so that a pager from a destroyed view does not keep calling into
        // this fragment.
        binding.viewPagerGeneratedImage.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenerateAiResponse(event: ImageResponseEvent) {
        val aiResponse = event.response
        val generateId = event.generateId
        val fragmentGenerateId = generatedId
        if (fragmentGenerateId != null && fragmentGenerateId == generateId) {
            generatedViewModel?.updateAiResponseValue(aiResponse)
            if (aiResponse.imageMessageStateEnum == ImageMessageStateEnum.GENERATED) {
                generatedId?.let { generatedViewModel?.loadGenerateModelByGenerateId(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Clears expired usage limits every time the screen returns to the foreground, and any
            // error is ignored.
            LimitEnforcer.resetExpiredLimits()
        } catch (ignored: Throwable) {
        }
    }
}
