/*
 * Loads a preset list of special assistants on a background thread and exposes it to the main page
 * as read-only LiveData.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel
import ai.chat.bot.gpt.chatai.helpers.SpecialAssistantProvider
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainPageChatModelView(private val application: Application) :
    AndroidViewModel(application) {

    /**
     * Only this class writes to this holder; callers observe specialAssistantsForMainPage.
     */
    private val _specialAssistantsForMainPage =
        MutableLiveData<List<SpecialAssistantModel>>()
    val specialAssistantsForMainPage: LiveData<List<SpecialAssistantModel>> =
        _specialAssistantsForMainPage

    fun loadSpecialAssistantsForMainPage() {
        // Preset loading runs on IO, and the view model's scope cancels it if the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val list =
                SpecialAssistantProvider.takePresets(AppConfig.maxMessages)


            // MutableLiveData.value must be set on the main thread.
            withContext(Dispatchers.Main){
                _specialAssistantsForMainPage.value = list

            }
        }
    }
}
