/*
 * Builds the special assistant presets off the main thread and exposes them as read-only LiveData
 * for the screen to observe.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel
import ai.chat.bot.gpt.chatai.helpers.SpecialAssistantProvider
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpecialAssistantsViewModel(application: Application) : AndroidViewModel(application) {

    private val application: Application = application

    private val _specialAssistantModels = MutableLiveData<List<SpecialAssistantModel>>()
    val specialAssistantModels: LiveData<List<SpecialAssistantModel>> = _specialAssistantModels


    fun loadSpecialAssistantModels() {
        // Running inside viewModelScope cancels the build when the view model is cleared, and each
        // call rebuilds and replaces the list.
        viewModelScope.launch(Dispatchers.Default) {
            val list = SpecialAssistantProvider.buildPresets()
            withContext(Dispatchers.Main) {
                // Setting value must happen on the main thread, so this switches back to Main.
                _specialAssistantModels.value = list
            }
        }
    }
}
