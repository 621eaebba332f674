/*
 * Binds saved chat sessions to history rows. Each row gets a title from the SubjectList
 * sub-subject that matches the chat. Its preview comes from the first assistant message: truncated
 * text, a MathJax page in a WebView for math chats, or a fixed status string when no answer is
 * ready. Taps on the row button, the WebView or its wrapper all report onItemClick, while the
 * options icon reports onItemMenuClick with the tapped view. The adapter reads the caller's
 * chatModels list directly, so the caller must notify it after changing that list.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.LocationWebViewEnum
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.models.ChatModel
import ai.chat.bot.gpt.chatai.databinding.ListItemChatHistoryBinding
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewChatHistoryAdapter(
    private val context: Context,
    private val chatModels: MutableList<ChatModel>,
    private val listener: ChatModelClickListener
) : RecyclerView.Adapter<RecyclerViewChatHistoryAdapter.ChatHistoryHolder>() {

    /**
     * Preview cut-off in characters: a 200-character answer is shown as its first 120 characters
     * plus "...", 123 characters in all.
     */
    private val maxTextLength = 120

    override fun getItemCount(): Int {
        return chatModels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHistoryHolder {
        val binding =
            ListItemChatHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChatHistoryHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatHistoryHolder, position: Int) {
        // Passes the bind-time position, which the click callbacks keep unchanged until the row is
        // bound again.
        holder.bind(context, chatModels[position], position)
    }

    inner class ChatHistoryHolder(private val binding: ListItemChatHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, chatModel: ChatModel, position: Int) {
            // Holders are reused, so each bind first restores the text preview and hides the
            // WebView; only a math answer switches them back.
            binding.webViewChatHistoryItem.visibility = View.GONE
            binding.textViewChatHistoryItemContent.visibility = View.VISIBLE
            // Only SUB_SUBJECT entries are matched; when none has this chat's sub-subject, the
            // title is left as it was.
            SubjectList.instance.subjects
                .find {
                    it.subSubjectEnum == chatModel.subSubjectEnum
                            && it.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT
                }?.let { subject ->
                    binding.textViewChatHistoryItemTitle.text =
                        context.resources.getString(subject.titleResId)
                }

            // Only the first assistant message decides the preview; if there is none, the content
            // view keeps whatever text it already had.
            chatModel.chatMessages
                .find { it.roleEnum == RoleEnum.ASSISTANT }?.let { chatMessage ->
                    when (chatMessage.messageState) {
                        MessageState.GENERATED -> {
                            chatMessage.chatContents
                                .find { it.contentTypeEnum == ContentTypeEnum.TEXT }
                                ?.let { chatContent ->
                                    var resultMessage = chatContent.text ?: return@let
                                    if (resultMessage.length > maxTextLength) {
                                        resultMessage =
                                            resultMessage.substring(0, maxTextLength) + "..."
                                    }
                                    if (chatModel.subSubjectEnum == SubSubjectEnum.MATH) {
                                        binding.textViewChatHistoryItemContent.visibility = View.GONE
                                        binding.webViewChatHistoryItem.visibility = View.VISIBLE
                                        // MathJax typesets formulas with JavaScript, so the page
                                        // built by buildMathJaxHtml for the HISTORY location
                                        // renders only with it enabled.
                                        binding.webViewChatHistoryItem.settings.javaScriptEnabled =
                                            true
                                        binding.webViewChatHistoryItem.loadDataWithBaseURL(
                                            null,
                                            ChatAppUtils.buildMathJaxHtml(
                                                context,
                                                resultMessage,
                                                LocationWebViewEnum.HISTORY
                                            ),
                                            "text/html",
                                            "UTF-8",
                                            null
                                        )
                                    } else {
                                        binding.textViewChatHistoryItemContent.visibility =
                                            View.VISIBLE
                                        binding.webViewChatHistoryItem.visibility = View.GONE
                                    }
                                    // Set for math chats too, where the text view is hidden, so it
                                    // holds the truncated text either way.
                                    binding.textViewChatHistoryItemContent.text = resultMessage
                                }
                        }

                        // A pending or still streaming answer shows a waiting message instead of
                        // partial text.
                        MessageState.NOT_GENERATED, MessageState.ON_STREAM -> {
                            binding.textViewChatHistoryItemContent.text =
                                context.resources.getString(R.string.the_system_is_awaiting_a_response_from_the_artificial_intelligence)
                        }

                        // The failure, empty-answer and too-long-context states each map to one
                        // fixed string resource.
                        MessageState.NOT_SUCCEED -> {
                            binding.textViewChatHistoryItemContent.text =
                                context.resources.getString(R.string.no_answer_was_received_please_click_to_recreate)
                        }

                        MessageState.EMPTY_ANSWER -> {
                            binding.textViewChatHistoryItemContent.text =
                                context.resources.getString(R.string.the_answer_empty_desc)
                        }
                        MessageState.CONTEXT_LENGTH_EXCEEDED -> {
                            binding.textViewChatHistoryItemContent.text =
                                context.resources.getString(R.string.ai_context_length_exceed_warning_desc)
                        }
                    }
                }

            binding.buttonChatHistoryItem.setOnClickListener {
                listener.onItemClick(chatModel, position)
            }

            binding.imageViewOptions.setOnClickListener { view ->
                listener.onItemMenuClick(chatModel, position, view)
            }

            // The WebView and its wrapper forward taps to the same item callback as the button, so
            // tapping the rendered math still opens the chat.
            binding.webViewChatHistoryItem.setOnClickListener {
                listener.onItemClick(chatModel, position)
            }

            binding.frameLayoutWebViewWrapper.setOnClickListener {
                listener.onItemClick(chatModel, position)
            }
        }
    }
}
