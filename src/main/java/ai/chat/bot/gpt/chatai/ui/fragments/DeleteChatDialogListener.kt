/*
 * Dialog click handler that passes only the positive button to HistoryFragment.deleteChat with the
 * chat and row index given when it was built; any other button does nothing.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.models.ChatModel
import android.content.DialogInterface

class DeleteChatDialogListener(
    private val fragment: HistoryFragment,
    private val chatModel: ChatModel,
    private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                fragment.deleteChat(chatModel, position)
            }
        }
    }
}
