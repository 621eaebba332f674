/*
 * Shows a toast confirming the generate name was changed.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

suspend fun ImageGeneratedViewModel.nameChangedToast() {
        // Errors from the string lookup or the toast are discarded, not thrown.
        runCatching {
            ChatAppUtils.showToast(application.applicationContext, application.resources.getString(R.string.generate_name_has_been_changed_successfully))
        }
    }
