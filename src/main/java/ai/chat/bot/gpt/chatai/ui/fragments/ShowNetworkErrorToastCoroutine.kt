/*
 * Shows the generic something-went-wrong string as a toast with the given context, only while the
 * fragment is added and visible; otherwise nothing happens.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

fun MainPageChatFragment.showNetworkErrorToastCoroutine(context: Context) {
    if (isAdded && isVisible) {
        val message =
            context.resources.getString(R.string.something_went_wrong_please_try_again_later)


        ChatAppUtils.showToast(
            context = context,
            message = message
        )
    }

}
