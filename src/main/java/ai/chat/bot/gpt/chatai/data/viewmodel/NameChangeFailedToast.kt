/*
 * Shows a toast telling the user the generate name change failed.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

suspend fun ImageGeneratedViewModel.nameChangeFailedToast() {
        // Errors from the string lookup or the toast are discarded, not thrown.
        runCatching {
            ChatAppUtils.showToast(application.applicationContext, application.resources.getString(R.string.could_not_change_generate_name_please_try_again))
        }
    }
