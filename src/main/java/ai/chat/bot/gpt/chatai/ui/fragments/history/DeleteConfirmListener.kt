/*
 * Connects a delete-confirmation dialog to HistoryChatFragment: only the positive button deletes
 * the given chat at the given position, and every other button does nothing.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.history

import ai.chat.bot.gpt.chatai.data.models.ChatModel

import android.content.DialogInterface

class DeleteConfirmListener (
    private val fragment: HistoryChatFragment,
    private val model: ChatModel,
    private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                fragment.deleteChat(model, position)
            }
        }
    }
}
