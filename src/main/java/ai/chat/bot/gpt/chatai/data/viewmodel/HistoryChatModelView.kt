/*
 * Keeps two observable chat lists, one with all chats and one with favorites, which screens fill
 * by calling the load methods. Loads read from ChatRepository on the IO dispatcher and publish the
 * result on the main thread. Removal edits the cached lists in place and then reassigns the same
 * list so observers are notified. Toggling a favorite writes to the repository first, then flips
 * the cached item and reloads the favorites. The remove methods do nothing until a load has filled
 * the lists.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ChatModel
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryChatModelView(application: Application) : AndroidViewModel(application) {

    private val app = application

    private val _allChatModelList = MutableLiveData<MutableList<ChatModel>>()
    val allChatModelList: LiveData<MutableList<ChatModel>> get() = _allChatModelList

    private val _favoriteChatModelList = MutableLiveData<MutableList<ChatModel>>()
    val favoriteChatModelList: LiveData<MutableList<ChatModel>> get() = _favoriteChatModelList


    fun loadAllChatModelList() {
        viewModelScope.launch(Dispatchers.IO) {
            val allChatModelFromDb = ChatRepository.getAllChats(app.applicationContext)
            withContext(Dispatchers.Main) {
                _allChatModelList.value = allChatModelFromDb
            }
        }
    }


    fun loadAllFavoriteChatModelList() {
        viewModelScope.launch(Dispatchers.IO) {
            val favoriteChatModelListFromDb = ChatRepository.getFavoriteChats(app.applicationContext)
            withContext(Dispatchers.Main) {
                _favoriteChatModelList.value = favoriteChatModelListFromDb
            }
        }
    }

    fun removeFromHistoryBookmarksChatModel(chatModel: ChatModel) {
        viewModelScope.launch {
            if (_allChatModelList.value?.contains(chatModel) == true) {
                _allChatModelList.value?.remove(chatModel)
                // Reassigning the same mutated list makes LiveData dispatch to observers, because
                // the in-place remove alone notifies no one.
                _allChatModelList.value = _allChatModelList.value
            }
            if (_favoriteChatModelList.value?.contains(chatModel) == true) {
                _favoriteChatModelList.value?.remove(chatModel)
                _favoriteChatModelList.value = _favoriteChatModelList.value
            }
        }
    }

    fun removeFromHistoryChatChatModel(chatModel: ChatModel) {
        viewModelScope.launch {
            if (_allChatModelList.value?.contains(chatModel) == true) {
                _allChatModelList.value?.remove(chatModel)
                _allChatModelList.value = _allChatModelList.value
            }
            if (_favoriteChatModelList.value?.contains(chatModel) == true) {
                _favoriteChatModelList.value?.remove(chatModel)
                // Unlike the bookmarks variant, favorites are re-read from the repository here
                // instead of being reassigned.
                loadAllFavoriteChatModelList()
            }
        }
    }

    fun toggleFavoriteChatModel(chatModel: ChatModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // The cached lists change only when the repository reports that the update succeeded.
            if (ChatRepository.updateChatFavorite(app.applicationContext, chatModel)) {
                // The entry is matched by id rather than by equals, so a different instance with
                // the same id still finds the cached entry.
                val childToUpdate = _allChatModelList.value?.firstOrNull { tempModel -> tempModel.id == chatModel.id }
                if (childToUpdate != null) {
                    withContext(Dispatchers.Main) {
                        // The new flag negates the passed model's flag: if the passed isFavorite
                        // is false, the cached entry becomes true.
                        childToUpdate.isFavorite = !chatModel.isFavorite
                        _allChatModelList.value = _allChatModelList.value
                    }
                }
                // This runs even when the item is missing from the cached all-chats list, so
                // favorites are refreshed either way.
                loadAllFavoriteChatModelList()
            }
        }
    }
}
