package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageHelper
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageGenerateLibraryViewModel(application: Application) : AndroidViewModel(application) {

    private val application = application
    private val _allGenerateModelListOriginal = MutableLiveData<List<ImageGenerateModel>>()

    // LiveData cho query tìm kiếm (sau khi debounce)
    private val _searchQuery = MutableLiveData<String>("")
    val searchQuery: LiveData<String> = _searchQuery

    // LiveData chứa danh sách cuối cùng đã lọc để hiển thị
    private val _filteredGenerateModelList = MediatorLiveData<List<ImageGenerateModel>>()
    val filteredGenerateModelList: LiveData<List<ImageGenerateModel>> =
        _filteredGenerateModelList

    private var searchJob: Job? = null
    private var filterJob: Job? = null
    private val searchDelayMillis = 300L // Debouncing delay

    init {
        // A MediatorLiveData only forwards these sources while the filtered list has an active
        // observer.
        _filteredGenerateModelList.addSource(_allGenerateModelListOriginal) { list ->
            triggerFiltering(list, _searchQuery.value)
        }
        _filteredGenerateModelList.addSource(searchQuery) { query ->
            triggerFiltering(_allGenerateModelListOriginal.value, query)
        }
    }

    private suspend fun performFilteringInternal(
        list: List<ImageGenerateModel>?,
        query: String?
    ) {
        val filteredList = withContext(Dispatchers.Default) { // Chạy trên Dispatchers.Default cho các tác vụ CPU
            val lowerCaseQuery = query?.lowercase(Locale.getDefault()) ?: ""
            val originalList = list ?: emptyList()

            // A null or empty query returns the list unchanged, and a null list gives an empty
            // result.
            if (lowerCaseQuery.isEmpty()) {
                originalList
            } else {
                originalList.filter { generateModel ->
                    // Kiểm tra trong danh sách tin nhắn của generateModel
                    val foundInMessages = generateModel.messages.any { messageModel ->
                        messageModel.templateName.lowercase(Locale.getDefault())
                            .contains(lowerCaseQuery) ||
                                messageModel.tags.lowercase(Locale.getDefault())
                                    .contains(lowerCaseQuery) ||
                                messageModel.generateName.lowercase(Locale.getDefault())
                                    .contains(lowerCaseQuery)
                    }

                    // User message text is searched only when no template name, tag or generate
                    // name matched.
                    if (foundInMessages) {
                        true
                    } else {
                        // Nếu không tìm thấy, kiểm tra trong nội dung text của các tin nhắn user
                        val userMessages =
                            generateModel.messages.filter { it.roleEnum == RoleEnum.USER }
                        userMessages.any { userMessageModel ->
                            userMessageModel.contents.any { contentModel ->
                                val text = contentModel.text
                                // A null text counts as no match.
                                text?.lowercase(Locale.getDefault())?.contains(lowerCaseQuery)
                                    ?: false
                            }
                        }
                    }
                }
            }
        }
        // This runs on the main thread, where setting the value is allowed. If the job was
        // cancelled during withContext, this line is never reached, so stale results are not
        // shown.
        _filteredGenerateModelList.value = filteredList // Cập nhật LiveData trên Main thread
    }

    private fun triggerFiltering(list: List<ImageGenerateModel>?, query: String?) {
        // Starting a filter cancels a running filter; the debounce in setSearchQuery uses its own
        // job, so a pending query update is kept.
        filterJob?.cancel()
        filterJob = viewModelScope.launch { // viewModelScope.launch sẽ dùng Dispatchers.Main.immediate theo mặc định
            performFilteringInternal(list, query)
        }
    }

    fun loadAllGenerateModelList() {
        viewModelScope.launch(Dispatchers.IO) {
            val allImages =
                AiImageHelper.getAllImageGenerateModels(application.applicationContext)
            // The LiveData value must be set on the main thread.
            withContext(Dispatchers.Main) {
                _allGenerateModelListOriginal.value = allImages
            }
        }
    }

    fun setSearchQuery(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Each call within 300 ms cancels the previous one, so only the last query is applied,
            // 300 ms after the last call.
            delay(searchDelayMillis)
            // A query of only spaces becomes empty, which shows the full list.
            _searchQuery.value = query.trim() // Trim query
        }
    }
}
