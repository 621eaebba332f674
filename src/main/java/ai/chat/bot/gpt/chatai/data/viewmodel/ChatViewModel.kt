/*
 * Holds chat-screen state as LiveData for views to observe: the attached image files and an
 * optional special-assistant preset. The preset is found in the background by reading a chat's
 * title through ChatRepository and matching it against SpecialAssistantProvider presets. The
 * result is then written back on the main thread. Each update of attached files replaces the whole
 * list rather than merging.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.helpers.SpecialAssistantProvider

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatViewModel(private val application: Application) : AndroidViewModel(application) {

    // LiveData to observe changes in the attached image files
    private val _attachedImageFiles = MutableLiveData<List<AttachedFile>>()
    val attachedImageFiles: LiveData<List<AttachedFile>> = _attachedImageFiles

    // LiveData to hold the selected assistant preset
    private val _specialAssistantModel = MutableLiveData<SpecialAssistantModel?>()
    val specialAssistantModel: LiveData<SpecialAssistantModel?> = _specialAssistantModel
    // 根据聊天ID加载 特殊助手的模型
    fun loadSpecialAssistantModelByChatId(chatId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The chat's title is used as the preset code, and this read runs on the IO dispatcher
            // started above.
            val assistantCode = ChatRepository.getChatTitle(application.applicationContext, chatId)

            // Both misses, no title or no matching preset, clear the value to null, so observers
            // never keep a preset from a previously loaded chat.
            if (assistantCode != null) {
                val dataModel = SpecialAssistantProvider.findPresetByCode(assistantCode)

                if (dataModel != null) {
                    // 需要在主线程更新 LiveData
                    withContext(Dispatchers.Main) {
                        _specialAssistantModel.value = dataModel
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // 如果没有找到预设，设置为 null
                        _specialAssistantModel.value = null
                    }
                }
            } else {
                // 如果没有查到该聊天的代码，也设置为 null
                withContext(Dispatchers.Main) {
                    _specialAssistantModel.value = null
                }
            }
        }
    }

    // Method to update attached image files
    fun updateAttachedImageFiles(attachedImageFileList: List<AttachedFile>) {
        // viewModelScope runs on the main dispatcher, so value can be set directly here; the given
        // list replaces the previous one entirely.
        viewModelScope.launch {
            _attachedImageFiles.value = attachedImageFileList
        }
    }
}
