/*
 * Binds saved chat conversations into history cards, each showing the AI model label and icon, a
 * title, a bookmark icon and a short preview of the first assistant reply. The adapter keeps the
 * mutable list handed in by updateChatModels and shrinks it in place through removeChatModel.
 * During bind, the model is looked up through AiModelHelper, and the title through SubjectList or
 * SpecialAssistantProvider depending on the assistant code. The preview text or a status string is
 * chosen from the reply's MessageState. Clicks on the card and its two buttons go to the
 * ChatModelActionListener together with the bound position.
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
import ai.chat.bot.gpt.chatai.databinding.ListItemHistoryChatBinding
import ai.chat.bot.gpt.chatai.helpers.AiModelHelper
import ai.chat.bot.gpt.chatai.helpers.SpecialAssistantProvider
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class RecyclerViewHistoryChatAdapter(private val context: Context, private val listener: ChatModelActionListener) : RecyclerView.Adapter<RecyclerViewHistoryChatAdapter.HistoryChatHolder>() {

    /**
     * After updateChatModels this holds the caller's own list, so the removeAt in removeChatModel
     * also changes that caller's list.
     */
    private var chatModels = mutableListOf<ChatModel>()

    /**
     * Preview limit in characters; a 150-character reply is cut to its first 120 characters plus
     * "...", 123 characters in total.
     */
    private val maxTextLength = 120

    override fun onBindViewHolder(holder: HistoryChatHolder, position: Int) {
        holder.bind(context ,chatModels[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryChatHolder {
        val itemBinding = ListItemHistoryChatBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HistoryChatHolder(itemBinding)

    }

    override fun getItemCount() = chatModels.size

    fun removeChatModel(position: Int) {
        chatModels.removeAt(position)
        notifyItemRemoved(position)
        // Rows after the removed one move up by one, and their click lambdas captured the old
        // positions, so they are rebound. With five items and a removal at 1, the range starts at
        // 1 with count 4, covering every remaining row from index 1 onward.
        notifyItemRangeChanged(position, chatModels.size)
    }

    fun updateChatModels(chatModels: MutableList<ChatModel>) {
        this.chatModels = chatModels
        notifyDataSetChanged()
    }

    inner class HistoryChatHolder(private val binding: ListItemHistoryChatBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, chatModel: ChatModel, position: Int) {
            // When the stored model id is not found, the whole model name area is hidden and no
            // icon is loaded.
            val model = AiModelHelper.findModel(chatModel.model)

            if (model != null) {
                binding.textViewHistoryChatModelName.text = model.label
                binding.constraintLayoutHistoryChatAiModelName.visibility = View.VISIBLE

                // A non-blank iconUrl is loaded remotely; otherwise AiModelHelper supplies an icon
                // for the model id. Glide errors are caught by runCatching and dropped, so the
                // rest of the row still binds.
                if (model.iconUrl.trim().isNotEmpty()) {
                    runCatching {
                        Glide.with(context)
                            .load(model.iconUrl)
                            .placeholder(R.drawable.drawable_assistant_circle)
                            .into(binding.imageViewHistoryChatAiModelIcon)
                    }
                } else {
                    val modelIcon = AiModelHelper.getModelIcon(model.model)

                    runCatching {
                        Glide.with(context)
                            .load(modelIcon)
                            .placeholder(R.drawable.drawable_assistant_circle)
                            .into(binding.imageViewHistoryChatAiModelIcon)
                    }
                }
            } else {
                binding.constraintLayoutHistoryChatAiModelName.visibility = View.GONE
            }

            // Holders are recycled, so a row last used for a MATH preview may still show the
            // WebView; the plain text view is restored before any branch runs.
            binding.webViewHistoryChatItem.visibility = View.GONE
            binding.textViewHistoryChatItemContent.visibility = View.VISIBLE

            if (chatModel.isFavorite) {
                binding.buttonHistoryChatBookmark.setImageResource(R.drawable.ic_bookmark_filled)
            } else {
                binding.buttonHistoryChatBookmark.setImageResource(R.drawable.ic_bookmark_outline)
            }

            // For the "default" code the title comes from the SUB_SUBJECT entry matching the
            // chat's subSubjectEnum; any other code is looked up as a preset. Both paths fall back
            // to R.string.ask when nothing matches.
            val isDefault = chatModel.specialAssistantCode == "default"

            if (isDefault) {
                val subject = SubjectList.instance.subjects.firstOrNull {
                    it.subSubjectEnum == chatModel.subSubjectEnum && it.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT
                }

                if (subject != null) {
                    binding.textViewHistoryChatItemTitle.text = context.resources.getString(subject.titleResId)
                } else {
                    binding.textViewHistoryChatItemTitle.text = context.resources.getString(R.string.ask)
                }

            } else {

                val specialAssistant = SpecialAssistantProvider.findPresetByCode(chatModel.specialAssistantCode)

                if (specialAssistant != null) {
                    binding.textViewHistoryChatItemTitle.text = context.resources.getString(specialAssistant.title)
                } else {
                    binding.textViewHistoryChatItemTitle.text = context.resources.getString(R.string.ask)
                }

            }

            // The preview uses the first assistant message. With none, the content text is left
            // empty.
            val message = chatModel.chatMessages.firstOrNull { it.roleEnum == RoleEnum.ASSISTANT }
            // Cleared first so a recycled row never shows the preview of a previous chat.
            binding.textViewHistoryChatItemContent.text = ""

            message?.let {
                when (it.messageState) {
                    MessageState.NOT_SUCCEED -> {
                        binding.textViewHistoryChatItemContent.text = context.resources.getString(R.string.no_answer_was_received_please_click_to_recreate)
                    }

                    MessageState.NOT_GENERATED, MessageState.ON_STREAM -> {
                        binding.textViewHistoryChatItemContent.text = context.resources.getString(R.string.the_system_is_awaiting_a_response_from_the_artificial_intelligence)
                    }

                    MessageState.GENERATED -> {
                        val content = it.chatContents.firstOrNull { content -> content.contentTypeEnum == ContentTypeEnum.TEXT }

                        content?.let { chatContent ->
                            var textNew = chatContent.text ?: return@let

                            if (textNew.length > maxTextLength) {
                                textNew = textNew.substring(0, maxTextLength) + "..."
                            }

                            // MATH chats render the truncated text through a MathJax page in the
                            // WebView, which needs JavaScript; the text view is still filled but
                            // stays hidden.
                            if (chatModel.subSubjectEnum == SubSubjectEnum.MATH) {
                                binding.textViewHistoryChatItemContent.visibility = View.GONE
                                binding.webViewHistoryChatItem.visibility = View.VISIBLE
                                binding.webViewHistoryChatItem.settings.javaScriptEnabled = true
                                val html = ChatAppUtils.buildMathJaxHtml(context, textNew, LocationWebViewEnum.HISTORY)
                                binding.webViewHistoryChatItem.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                            } else {
                                binding.textViewHistoryChatItemContent.visibility = View.VISIBLE
                                binding.webViewHistoryChatItem.visibility = View.GONE
                            }

                            binding.textViewHistoryChatItemContent.text = textNew
                        }
                    }

                    MessageState.EMPTY_ANSWER -> {
                        binding.textViewHistoryChatItemContent.text = context.resources.getString(R.string.the_answer_empty_desc)
                    }

                    MessageState.CONTEXT_LENGTH_EXCEEDED -> {
                        binding.textViewHistoryChatItemContent.text = context.resources.getString(R.string.ai_context_length_exceed_warning_desc)
                    }
                }
            }

            // Each lambda captures the position from this bind; the value stays current only
            // because removeChatModel rebinds the rows that follow a removal.
            binding.cardViewHistoryChatItem.setOnClickListener {
                listener.onEdit(chatModel, position)
            }

            binding.buttonHistoryChatOptions.setOnClickListener {
                listener.onCopy(chatModel, position)
            }

            binding.buttonHistoryChatBookmark.setOnClickListener {
                listener.onDelete(chatModel, position)
            }
        }
    }
}
