/*
 * Holds the state for an image-generation screen: the chosen AI model, aspect ratio, creation
 * style, attached files, output format, search query and credit-reservation status, each exposed
 * as read-only LiveData backed by a mutable field. Loading work runs on Dispatchers.IO and
 * switches to Main before writing LiveData values. loadSelectedAiModel resolves the model from
 * preferences and then calls loadAspectRatioItemList, which reads that model.
 * loadAllImageCreationImageStyles fills both the style catalog and the snapshot that category
 * filtering reads. reserveCreditAndGenerateImage deducts credits and, on success, calls
 * createNewGenerateEntityAndOpenGeneratedFragment, whose returned id is posted for the UI to open.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.data.enums.BackgroundEnum
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageGenerateAiTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.QualityEnum
import ai.chat.bot.gpt.chatai.data.enums.ReserveCreditUIStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.AspectRatio
import ai.chat.bot.gpt.chatai.data.models.AspectRatioInfo
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.data.models.FileFormatInfo
import ai.chat.bot.gpt.chatai.data.models.ReserveCreditUIState
import ai.chat.bot.gpt.chatai.data.models.Size
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageMessageModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyle
import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyleCategory
import ai.chat.bot.gpt.chatai.helpers.CreationStyleRepository
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageHelper
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageModelRepository
import ai.chat.bot.gpt.chatai.helpers.ai_image.PromptSuggestions
import ai.chat.bot.gpt.chatai.helpers.credits.CreditOperationResult
import ai.chat.bot.gpt.chatai.helpers.credits.CreditsDataSource
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.purchase.ProManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import limits.LimitRepository

class ImageGenerateViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast throws ClassCastException if the Application instance is not MyApplication.
     */
    private val creditManager: CreditsDataSource =
        (application as MyApplication).creditManager

    /**
     * The model and its name are always written together, in loadSelectedAiModel and
     * updateAiImageModel, so observers of either see matching values.
     */
    internal val _selectedAiModel = MutableLiveData<AiImageModel?>()
    val selectedAiModel: LiveData<AiImageModel?> = _selectedAiModel
    internal val _selectedAiModelName = MutableLiveData<String?>()
    val selectedAiModelName: LiveData<String?> = _selectedAiModelName

    private val _creationImageStyleListGenerateImageFragment =
        MutableLiveData<List<CreationImageStyle>>()
    val creationImageStyleListGenerateImageFragment:
            LiveData<List<CreationImageStyle>> = _creationImageStyleListGenerateImageFragment

    internal val _allCreationImageStyles =
        MutableLiveData<List<CreationImageStyle>>()
    val allCreationImageStyles: LiveData<List<CreationImageStyle>> =
        _allCreationImageStyles
    /**
     * A plain list rather than LiveData, so IO coroutines can read it. Category filtering reads
     * this list, not _allCreationImageStyles, and it stays empty until
     * loadAllImageCreationImageStyles has fetched the catalog.
     */
    internal var _allImageStylesSnapshot = emptyList<CreationImageStyle>()

    private val _creationImageStyleCategorySelected = MutableLiveData<CreationImageStyleCategory?>()
    val creationImageStyleCategorySelected:
            LiveData<CreationImageStyleCategory?> =
        _creationImageStyleCategorySelected

    internal val _creationImageStyleList = MutableLiveData<List<CreationImageStyle>>()
    val creationImageStyleList: LiveData<List<CreationImageStyle>> = _creationImageStyleList

    internal val _aspectRatioInfoList = MutableLiveData<List<AspectRatioInfo>>()
    val aspectRatioInfoList: LiveData<List<AspectRatioInfo>> = _aspectRatioInfoList

    internal val _selectedAspectRatioInfo = MutableLiveData<AspectRatioInfo?>()
    val selectedAspectRatioInfo: LiveData<AspectRatioInfo?> = _selectedAspectRatioInfo

    /**
     * Seeded to 0 in init, like the selected position below.
     */
    private val _aspectRatioItemPositionBefore = MutableLiveData<Int>()

    val aspectRatioItemPositionBefore: LiveData<Int> = _aspectRatioItemPositionBefore

    private val _aspectRatioSelectedPosition = MutableLiveData<Int>()
    val aspectRatioItemSelectedPosition: LiveData<Int> = _aspectRatioSelectedPosition

    private val _selectedCreationImageStyle = MutableLiveData<CreationImageStyle?>()
    val selectedCreationImageStyle: LiveData<CreationImageStyle?> = _selectedCreationImageStyle

    private val _attachedImageFiles = MutableLiveData<List<AttachedFile>>()
    val attachedImageFiles: LiveData<List<AttachedFile>> = _attachedImageFiles

    internal val _openGeneratedImageBottomSheetFragmentWithId = MutableLiveData<Long?>()
    val openGeneratedImageBottomSheetFragmentWithId: LiveData<Long?> =
        _openGeneratedImageBottomSheetFragmentWithId

    internal val _reserveCreditUIState = MutableLiveData<ReserveCreditUIState>()
    val reserveCreditUIState: LiveData<ReserveCreditUIState> = _reserveCreditUIState


    internal val _suggestionPrompt = MutableLiveData<String>()
    val suggestionPrompt: LiveData<String> = _suggestionPrompt

    private val _selectedOutputFileFormat = MutableLiveData<FileFormatInfo?>()
    val selectedOutputFileFormat: LiveData<FileFormatInfo?> = _selectedOutputFileFormat

    private val _searchQuery = MutableLiveData<String?>()
    val searchQuery: LiveData<String?> = _searchQuery

    /**
     * Holds the last category-plus-search result and is written from an IO coroutine before it is
     * posted to _creationImageStyleList.
     */
    internal var currentCategorizedAndSearchedList: List<CreationImageStyle> = emptyList()

    /**
     * Case-insensitive substring match over title, desc, prompt and tags, using the default
     * locale. For example, the query "Neon" becomes "neon" and keeps a style whose tags contain
     * "neon". An empty query keeps every item, because every string contains the empty string.
     */
    internal fun filterList(list: List<CreationImageStyle>, query: String): List<CreationImageStyle> {
        val locale = Locale.getDefault()
        val q = query.lowercase(locale)
        return list.filter { s ->
            s.title.lowercase(locale).contains(q) || s.desc.lowercase(locale)
                .contains(q) || s.prompt.lowercase(locale).contains(q) || s.tags.lowercase(
                locale
            )
                .contains(q)
        }
    }

    /**
     * Builds the short style row: the no-style entry first, then the selected style unless it is
     * the no-style entry, then every favorite, then non-favorites filling up to
     * AppConfig.chatHistoryLimit minus the favorite count. With a limit of 10 and 3 favorites, up
     * to 7 others are added. The row can exceed the limit, since the first two entries and the
     * favorites are not counted against it.
     */
    private suspend fun prepareCreationImageStylesForGenerateImageFragment() {
        val numberOfFavoriteStylesToShow =
            AppConfig.chatHistoryLimit
        val preparedList =
            mutableListOf<CreationImageStyle>()
        preparedList.add(
            CreationStyleRepository.getNoImageStyle()
        )
        var favoritePrepareList: List<CreationImageStyle>? = null
        var otherStylesPrepareList: List<CreationImageStyle>? = null
        // Used below to keep the selected style, which was already added, from appearing a second
        // time among favorites or others.
        val selectedCreationStyleId =
            _selectedCreationImageStyle.value?.id ?: ""
        _selectedCreationImageStyle.value?.let {
            if (it.id != "imageNoStyle") {
                preparedList.add(it)
            }
        }

        // Before the catalog is loaded, this block is skipped and the row holds only the no-style
        // entry and any selected style.
        if (_allCreationImageStyles.value != null) {
            favoritePrepareList =
                _allCreationImageStyles.value?.filter {
                    it.isFavorite && it.id != selectedCreationStyleId
                }
            favoritePrepareList?.let { preparedList.addAll(it) }
            val numberOfOtherStylesToShow =
                numberOfFavoriteStylesToShow -
                        (favoritePrepareList?.size ?: 0)
            if (numberOfOtherStylesToShow > 0) {
                otherStylesPrepareList =
                    _allCreationImageStyles.value?.filter {
                        it.id != "imageNoStyle"
                                && !it.isFavorite
                                && it.id != selectedCreationStyleId
                    }
                        ?.take(
                            numberOfOtherStylesToShow
                        )
                otherStylesPrepareList?.let { preparedList.addAll(it) }
            }
        }
        // LiveData.value may only be set on the main thread, so every write from these IO
        // coroutines goes through withContext(Dispatchers.Main).
        withContext(Dispatchers.Main) {
            _creationImageStyleListGenerateImageFragment.value = preparedList
        }

        // With nothing selected, the no-style entry becomes the default selection. It is read back
        // from the row just posted, and any exception is swallowed by runCatching.
        if (_selectedCreationImageStyle.value == null) {
            runCatching {
                _creationImageStyleListGenerateImageFragment.value?.firstOrNull {
                    it.id == "imageNoStyle"
                }
                    ?.let {
                        withContext(Dispatchers.Main) {
                            _selectedCreationImageStyle.value = it
                        }
                    }
            }
        }
    }

    /**
     * Seeds values so observers and readers such as reserveCreditAndGenerateImage get non-null
     * positions, an empty prompt and an empty attachment list before any update.
     */
    init {
        _aspectRatioItemPositionBefore.value = 0
        _aspectRatioSelectedPosition.value = 0
        _suggestionPrompt.value = ""
        _openGeneratedImageBottomSheetFragmentWithId.value = null
        _attachedImageFiles.value = ArrayList()
        _searchQuery.value = null
    }

    fun createNewGenerateEntityAndOpenGeneratedFragment(
        prompt: String,
        negativePrompt: String
    ) {
        // All LiveData values are read once, at the start of this IO coroutine, so later selection
        // changes do not affect an entity already being built.
        viewModelScope.launch(Dispatchers.IO) {
            val imageGenerateAiModel =
                _selectedAiModel.value
            val imageGenerateAiModelName =
                LimitRepository.resolveModelKey(
                    selectedAiModel.value
                )
            val creationImageStylePrompt =
                selectedCreationImageStyle.value?.prompt ?: ""
            val creationImageStyleCategoryId =
                selectedCreationImageStyle.value?.categoryId ?: ""
            val creationImageStyleTitle =
                selectedCreationImageStyle.value?.title ?: ""
            val creationImageStyleTags =
                selectedCreationImageStyle.value?.tags ?: ""
            // Fallbacks apply when no aspect ratio is selected: 1024x1024, a default AspectRatio
            // and the "png" format.
            val selectedSize: Size =
                selectedAspectRatioInfo.value?.size
                    ?: Size(1024, 1024)
            val selectedAspectRatio: AspectRatio =
                selectedAspectRatioInfo.value?.aspectRatio
                    ?: AspectRatio()
            val outputFileFormat =
                selectedOutputFileFormat.value?.format ?: "png"
            val imageMessageContentList: ArrayList<ImageContentModel> =
                ArrayList()

            // The prompt text is always the first user content entry, and attached files follow it
            // in their list order, each keeping its own content type and both paths.
            imageMessageContentList.add(
                ImageContentModel(
                    id = 0,
                    messageId = 0,
                    generateId = 0,
                    date = Date(),
                    contentTypeEnum = ContentTypeEnum.TEXT,
                    text = prompt
                )
            )
            attachedImageFiles.value?.forEach {
                imageMessageContentList.add(
                    ImageContentModel(
                        id = 0,
                        messageId = 0,
                        generateId = 0,
                        date = Date(),
                        contentTypeEnum = it.contentTypeEnum,
                        path = it.path,
                        compressPath = it.compressedPath
                    )
                )
            }
            val title =
                imageMessageContentList.firstOrNull { it.contentTypeEnum == ContentTypeEnum.TEXT }?.text
            val dateString = SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS",
                Locale.US
            ).format(System.currentTimeMillis())
            // A single IMAGE attachment is enough to make the request IMAGE_TO_IMAGE; with no
            // attachments, or only non-image ones, it stays TEXT_TO_IMAGE.
            val imageGenerateAiTypeEnum =
                if (imageMessageContentList.any() { it.contentTypeEnum == ContentTypeEnum.IMAGE })
                    ImageGenerateAiTypeEnum.IMAGE_TO_IMAGE
                else
                    ImageGenerateAiTypeEnum.TEXT_TO_IMAGE
            // Quality is fixed to MEDIUM and background to AUTO. The style's category, title and
            // tags, plus the negative prompt, are carried into the message, and the state is set
            // to GENERATED.
            val imageMessage = ImageMessageModel(
                0,
                0,
                Date(),
                RoleEnum.USER,
                selectedSize,
                selectedAspectRatio,
                QualityEnum.MEDIUM,
                1,
                imageMessageContentList,
                outputFileFormat,
                BackgroundEnum.AUTO,
                "",
                "",
                creationImageStyleCategoryId,
                creationImageStyleTitle,
                "",
                creationImageStyleTags,
                negativePrompt,
                imageGenerateAiTypeEnum,
                ImageMessageStateEnum.GENERATED
            )
            // The assistant side carries only the selected style's prompt, which is an empty
            // string when no style is selected.
            val assistantContentList: ArrayList<ImageContentModel> =
                ArrayList()
            assistantContentList.add(
                ImageContentModel(
                    id = 0,
                    messageId = 0,
                    generateId = 0,
                    date = Date(),
                    contentTypeEnum = ContentTypeEnum.TEXT,
                    text = creationImageStylePrompt
                )
            )

            // createNewImageGenerate receives the model key resolved by LimitRepository as the
            // limit name. Its result is posted as the id that tells the UI which generated entry
            // to open in the bottom sheet.
            val entity =
                AiImageHelper.createNewImageGenerate(
                    getApplication<Application>().applicationContext,
                    imageGenerateAiModel,
                    imageMessage,
                    userRequestContents = imageMessageContentList,
                    assistantRequestContents = assistantContentList,
                    limitName = imageGenerateAiModelName
                )
            withContext(Dispatchers.Main) {
                _openGeneratedImageBottomSheetFragmentWithId.value = entity
            }
        }
    }

    /**
     * Uses a standalone CoroutineScope rather than viewModelScope, so the deletion keeps running
     * after the ViewModel is cleared.
     */
    fun deleteAttachedImagesFromDeviceIfNoRecordInTheDatabase(attachImageFiles: List<AttachedFile>) {
        CoroutineScope(Dispatchers.IO).launch {
            AiImageHelper.deleteUnusedImageFiles(
                getApplication<Application>().applicationContext,
                attachImageFiles
            )
        }
    }

    /**
     * Each call posts a new random prompt from PromptSuggestions to the observers of
     * suggestionPrompt.
     */
    fun getRandomSuggestionPrompt() {
        viewModelScope.launch(Dispatchers.IO) {
            val suggestionPrompt =
                PromptSuggestions.getRandomPromptSuggestion()
            withContext(Dispatchers.Main) {
                _suggestionPrompt.value = suggestionPrompt
            }
        }
    }

    /**
     * The catalog is fetched only while the LiveData is null or empty, and the snapshot is
     * refreshed in that case only. The current category filter is then reapplied, and the short
     * row is built only if it does not exist yet.
     */
    fun loadAllImageCreationImageStyles() {
        viewModelScope.launch(Dispatchers.IO) {
            if (_allCreationImageStyles.value.isNullOrEmpty()) {
                val creationStyles = CreationStyleRepository.getCreationImageStyles()
                _allImageStylesSnapshot =
                    creationStyles.toMutableList()
                withContext(Dispatchers.Main) {
                    _allCreationImageStyles.value = creationStyles
                }
            }
            // The snapshot was assigned earlier in this coroutine, before
            // updateCreationImageStyleListByCategoryId launches its own coroutine, so the filter
            // sees the loaded catalog.
            _creationImageStyleCategorySelected.value?.id?.let { categoryId ->
                updateCreationImageStyleListByCategoryId(categoryId, _searchQuery.value)
            }
            if (_creationImageStyleListGenerateImageFragment.value.isNullOrEmpty()) {
                prepareCreationImageStylesForGenerateImageFragment()
            }
        }
    }

    /**
     * With no selected model, or a model without supported ratios, the list keeps its previous
     * value.
     */
    fun loadAspectRatioItemList() {
        viewModelScope.launch(Dispatchers.IO) {
            _selectedAiModel.value?.supportedAspectRatios?.let { items ->
                withContext(Dispatchers.Main) {
                    _aspectRatioInfoList.value = items
                }
            }
            // withContext returns only after the Main write is done, so this read sees the list
            // just posted. The first non-pro ratio becomes the default only when nothing is
            // selected yet.
            if (selectedAspectRatioInfo.value == null) {
                runCatching {
                    val defaultAspectRatio =
                        aspectRatioInfoList.value?.firstOrNull { !it.isPro }
                    defaultAspectRatio?.let {
                        withContext(Dispatchers.Main) {
                            _selectedAspectRatioInfo.value = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to the repository's default model when no name is persisted, when the persisted
     * name matches no model, or when it names a pro model and the user lacks pro access. The
     * preference is rewritten in every branch, so the next load resolves to the same model.
     */
    fun loadSelectedAiModel() {
        viewModelScope.launch(Dispatchers.IO) {
            val persistedModelName = AppPreferences.imageModelName
            if (persistedModelName != null) {
                val persistedModel =
                    AiImageModelRepository.findModelByName(
                        persistedModelName
                    )
                if (persistedModel == null) {
                    val defaultModelName =
                        AiImageModelRepository.getSelectedModelName()
                    val defaultModel =
                        AiImageModelRepository.findModelByName(defaultModelName)
                    AppPreferences.imageModelName = defaultModelName
                    withContext(Dispatchers.Main) {
                        _selectedAiModelName.value = defaultModelName
                        _selectedAiModel.value = defaultModel
                    }
                } else {
                    // Pro models fall back to the default model for users without pro access
                    if (persistedModel.isPro && !ProManager.isProUser()) {
                        val fallbackModelName =
                            AiImageModelRepository.getSelectedModelName()
                        AppPreferences.imageModelName = fallbackModelName
                        val fallbackModel =
                            AiImageModelRepository.findModelByName(fallbackModelName)
                        withContext(Dispatchers.Main) {
                            _selectedAiModelName.value = fallbackModelName
                            _selectedAiModel.value = fallbackModel
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            _selectedAiModelName.value = persistedModel.model
                            _selectedAiModel.value = persistedModel
                        }
                        AppPreferences.imageModelName = persistedModel.model
                    }
                }
            } else {
                val defaultModelName =
                    AiImageModelRepository.getSelectedModelName()
                val defaultModel =
                    AiImageModelRepository.findModelByName(defaultModelName)
                AppPreferences.imageModelName = defaultModelName
                withContext(Dispatchers.Main) {
                    _selectedAiModelName.value = defaultModelName
                    _selectedAiModel.value = defaultModel
                }
            }
            // Runs after the model is posted, so the aspect-ratio list is built from the resolved
            // model. It launches its own coroutine.
            loadAspectRatioItemList()
        }
    }

    /**
     * One state object is mutated and posted again at each step. Observers that keep the reference
     * see later mutations, and each setValue still notifies them even though the instance is the
     * same.
     */
    fun reserveCreditAndGenerateImage(prompt: String, negativePrompt: String) {
        val retryCreditReserveUIState = ReserveCreditUIState(
            reserveCreditUIStateEnum = ReserveCreditUIStateEnum.CREDIT_RESERVE_STARTED,
            message = ""
        )
        // Not tied to viewModelScope, so the credit deduction is not cancelled when the ViewModel
        // is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                _reserveCreditUIState.value = retryCreditReserveUIState
            }
            runCatching {
                val deviceId = ChatAppUtils.getAndroidId(getApplication<Application>().applicationContext)
                if (deviceId == null) {
                    retryCreditReserveUIState.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.ERROR
                    retryCreditReserveUIState.message = "deviceIdNull"
                    withContext(Dispatchers.Main) {
                        _reserveCreditUIState.value = retryCreditReserveUIState
                    }
                } else {
                    // No attachments means the model's text-to-image price applies; otherwise the
                    // image-to-image price applies. Both are null when no model is selected.
                    val creditAmount = if (_attachedImageFiles.value.isNullOrEmpty()) {
                        _selectedAiModel.value?.text2ImageCreditAmount
                    } else {
                        _selectedAiModel.value?.image2ImageCreditAmount
                    }

                    if (creditAmount == null) {
                        retryCreditReserveUIState.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.ERROR
                        retryCreditReserveUIState.message = "creditAmountNull"
                        withContext(Dispatchers.Main) {
                            _reserveCreditUIState.value = retryCreditReserveUIState
                        }
                    } else {
                        // Any ErrorResult is reported as NO_ENOUGH_CREDIT, whatever its details
                        // are.
                        when (val resultCode = creditManager.deductCredits(deviceId, creditAmount.toLong())) {
                            is CreditOperationResult.ErrorResult -> {
                                retryCreditReserveUIState.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.NO_ENOUGH_CREDIT
                                withContext(Dispatchers.Main) {
                                    _reserveCreditUIState.value = retryCreditReserveUIState
                                }
                            }
                            CreditOperationResult.Success -> {
                                // A failure after the credit was reserved only marks the state as failed
                                runCatching {
                                    // This call only launches a coroutine and returns, so
                                    // CREDIT_RESERVED is posted without waiting for the entity to
                                    // be created.
                                    createNewGenerateEntityAndOpenGeneratedFragment(prompt, negativePrompt)
                                    retryCreditReserveUIState.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.CREDIT_RESERVED
                                    withContext(Dispatchers.Main) {
                                        _reserveCreditUIState.value = retryCreditReserveUIState
                                    }
                                }.onFailure {
                                    retryCreditReserveUIState.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.ERROR
                                    withContext(Dispatchers.Main) {
                                        _reserveCreditUIState.value = retryCreditReserveUIState
                                    }
                                }
                            }
                        }
                    }
                }
            }.onFailure {
                // it.message.toString() gives the text "null" when the exception carries no
                // message.
                retryCreditReserveUIState.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.ERROR
                retryCreditReserveUIState.message = it.message.toString()
                withContext(Dispatchers.Main) {
                    _reserveCreditUIState.value = retryCreditReserveUIState
                }
            }
        }
    }

    /**
     * viewModelScope runs on the main dispatcher by default, so these setters write LiveData on
     * the main thread whichever thread calls them.
     */
    fun selectAspectRatioItem(aspectRatioInfo: AspectRatioInfo) {
        viewModelScope.launch { _selectedAspectRatioInfo.value = aspectRatioInfo }
    }

    fun selectCreationImageStyle(creationImageStyle: CreationImageStyle) {
        viewModelScope.launch { _selectedCreationImageStyle.value = creationImageStyle }
    }

    fun setAspectRatioItemSelectedPosition(position: Int) {
        viewModelScope.launch { _aspectRatioSelectedPosition.value = position }
    }

    /**
     * Persists the model name as well. It does not reload the aspect-ratio list;
     * loadAspectRatioItemList must be called for that.
     */
    fun updateAiImageModel(aiImageModel: AiImageModel) {
        viewModelScope.launch {
            AppPreferences.imageModelName = aiImageModel.model
            _selectedAiModelName.value = aiImageModel.model
            _selectedAiModel.value = aiImageModel
        }
    }

    fun updateAspectRatioItemPositionBefore(positionBefore: Int) {
        viewModelScope.launch { _aspectRatioItemPositionBefore.value = positionBefore }
    }

    fun updateAttachedImageFiles(attachImageFiles: List<AttachedFile>) {
        viewModelScope.launch { _attachedImageFiles.value = attachImageFiles }
    }

    /**
     * The default query is read from _searchQuery at call time. A null or empty query yields the
     * whole category, taken from the snapshot, which is empty before the catalog loads.
     */
    fun updateCreationImageStyleListByCategoryId(
        categoryId: String,
        query: String? = _searchQuery.value
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val categorizedList =
                _allImageStylesSnapshot.filter { it.categoryId == categoryId }
            currentCategorizedAndSearchedList =
                if (query.isNullOrEmpty()) categorizedList else filterList(categorizedList, query)
            withContext(Dispatchers.Main) {
                _creationImageStyleList.value = currentCategorizedAndSearchedList
            }
        }
    }


    /**
     * The chosen format's string is used by createNewGenerateEntityAndOpenGeneratedFragment, which
     * falls back to "png" while no format is selected.
     */
    fun updateSelectedOutputFileFormat(formatInfo: FileFormatInfo) {
        viewModelScope.launch { _selectedOutputFileFormat.value = formatInfo }
    }
}
