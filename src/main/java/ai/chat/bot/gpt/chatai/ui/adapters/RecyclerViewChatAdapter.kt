/*
 * Binds each chat message to one list row, choosing colours, visible controls, attachment previews
 * and either Markdown text or a MathJax web page from the message's state and role. The adapter
 * keeps the caller's message list and a math flag, and every bind sets the row's views again
 * because recycled holders still carry the previous row's view state. Text parts are joined into
 * one string, while image and PDF parts become attachment lists for two horizontal sub-lists or a
 * single image card. User actions and render events go back through ChatMessageListener, including
 * from MathJaxWebViewClient and from the JavaScript bridge once MathJax has typeset a page.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.LocationWebViewEnum
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.data.models.ChatMessage
import ai.chat.bot.gpt.chatai.databinding.ListItemChatBinding
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin

/**
 * The given list is kept as is and read on every count and bind, so changes to it only show once
 * the caller notifies the adapter; listener is internal so MathJaxWebViewClient can report through
 * adapter.listener.
 */
class RecyclerViewChatAdapter(
    private val context: Context,
    private val chatMessages: List<ChatMessage>,
    internal val listener: ChatMessageListener
) : RecyclerView.Adapter<RecyclerViewChatAdapter.MessageViewHolder>() {

    /**
     * Switches assistant rows to the MathJax web view; bind reads it each time, so a change only
     * affects rows bound afterwards and rows already on screen keep their old rendering until
     * rebound.
     */
    private var isMathRenderer: Boolean = false

    /**
     * Theme colours are resolved once, when the adapter is built, against the theme id ThemeHelper
     * reports at that moment; a null result makes bind fall back to a fixed colour resource. This
     * one backs user rows, with mainGrey as the fallback.
     */
    private val colorUserBg = ChatAppUtils.resolveThemeColor(
        context,
        R.attr.colorChatBgDark,
        ThemeHelper.getThemeResId(context)
    )

    /**
     * Background for assistant and system rows, falling back to white when it can't be resolved.
     */
    private val colorAssistantBg = ChatAppUtils.resolveThemeColor(
        context,
        R.attr.colorChatBgLight,
        ThemeHelper.getThemeResId(context)
    )
    /**
     * Text colour for the failure states NOT_SUCCEED, EMPTY_ANSWER and CONTEXT_LENGTH_EXCEEDED,
     * falling back to mainRed.
     */
    private val colorWarningText = ChatAppUtils.resolveThemeColor(
        context, R.attr.colorTextWarning, ThemeHelper.getThemeResId(context)
    )
    /**
     * Text colour for GENERATED, NOT_GENERATED and ON_STREAM, falling back to greyNightDark.
     */
    private val colorText = ChatAppUtils.resolveThemeColor(
        context, R.attr.textColorPrimary, ThemeHelper.getThemeResId(context)
    )

    override fun getItemCount(): Int {
        return chatMessages.size
    }

    /**
     * Looks the message up with indexOf, so the first element equal to it wins and -1 comes back
     * when none is; callers must check for -1 before using the result as a position.
     */
    fun getMessageIndex(message: ChatMessage): Int {
        return chatMessages.indexOf(message)
    }

    fun setIsMathRenderer(isMathRenderer: Boolean) {
        this.isMathRenderer = isMathRenderer
    }

    /**
     * The position is passed on because bind uses it to decide on the regenerate button and to tag
     * every listener callback.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(context, chatMessages[position], position)
    }

    /**
     * viewType is ignored: every row uses the same layout, inflated without attaching so
     * RecyclerView can add it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = ListItemChatBinding.inflate(LayoutInflater.from(context), parent, false)
        return MessageViewHolder(binding)
    }

    /**
     * Inner so the holder can read the adapter's colours, math flag, message list and listener
     * directly.
     */
    inner class MessageViewHolder(private val binding: ListItemChatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Works in fixed passes: state sets text colour, basic visibility and any warning text;
         * state and role pick the action buttons; role picks avatar and background; contents are
         * sorted into text, images and PDFs; then the text is shown as Markdown or through
         * MathJax. Later passes overwrite views that earlier ones set, so reordering them changes
         * what the row shows.
         */
        fun bind(context: Context, chatMessage: ChatMessage, position: Int) {

            // Rebuilt on each bind from the message's contents; the image list is also handed to
            // the listener from click handlers, so it lives as long as those handlers do.
            val pdfAttachedList = arrayListOf<AttachedFile>()
            val imageAttachedList = arrayListOf<AttachedFile>()

            // Hidden first because a recycled holder may still show the web view from a math row;
            // only the GENERATED math branch turns it back on.
            binding.webViewChatItem.visibility = View.GONE

            // Starts the display text: blank for normal states, a warning string for failures,
            // with text parts appended further down. Example: NOT_SUCCEED with one TEXT part "abc"
            // gives the warning followed by " abc".
            var fullMessageString: String = when (chatMessage.messageState) {
                MessageState.GENERATED -> {
                    binding.textViewChatContent.setTextColor(
                        colorText ?: context.resources.getColor(
                            R.color.greyNightDark, context.theme
                        )
                    )

                    // This setting does not last: after the role pass the content image is hidden
                    // again and shown only when exactly one image is attached.
                    binding.imageViewChatContent.isVisible = true
                    binding.textViewChatContent.isVisible = true
                    binding.progressBarChatItem.isVisible = false

                    ""
                }

                MessageState.NOT_SUCCEED -> {
                    binding.textViewChatContent.setTextColor(
                        colorWarningText ?: context.resources.getColor(
                            R.color.mainRed, context.theme
                        )
                    )

                    binding.imageViewChatContent.isVisible = false
                    binding.textViewChatContent.isVisible = true
                    binding.progressBarChatItem.isVisible = false

                    context.resources.getString(R.string.no_answer_was_received_please_click_to_recreate)
                }

                MessageState.EMPTY_ANSWER -> {
                    binding.textViewChatContent.setTextColor(
                        colorWarningText ?: context.resources.getColor(
                            R.color.mainRed, context.theme
                        )
                    )

                    binding.imageViewChatContent.isVisible = false
                    binding.textViewChatContent.isVisible = true
                    binding.progressBarChatItem.isVisible = false

                    context.resources.getString(R.string.the_answer_empty_desc)
                }

                // A pending answer shows only the progress bar, with both the text view and the
                // image hidden.
                MessageState.NOT_GENERATED -> {
                    binding.textViewChatContent.setTextColor(
                        colorText ?: context.resources.getColor(
                            R.color.greyNightDark, context.theme
                        )
                    )

                    binding.imageViewChatContent.isVisible = false
                    binding.textViewChatContent.isVisible = false
                    binding.progressBarChatItem.isVisible = true

                    ""
                }

                MessageState.CONTEXT_LENGTH_EXCEEDED -> {
                    binding.textViewChatContent.setTextColor(
                        colorWarningText ?: context.resources.getColor(
                            R.color.mainRed, context.theme
                        )
                    )

                    binding.imageViewChatContent.isVisible = false
                    binding.textViewChatContent.isVisible = true
                    binding.progressBarChatItem.isVisible = false

                    context.resources.getString(R.string.ai_context_length_exceed_warning_desc)
                }

                MessageState.ON_STREAM -> {
                    binding.textViewChatContent.setTextColor(
                        colorText ?: context.resources.getColor(
                            R.color.greyNightDark, context.theme
                        )
                    )

                    binding.imageViewChatContent.isVisible = true
                    binding.textViewChatContent.isVisible = true
                    binding.progressBarChatItem.isVisible = false

                    ""
                }
            }

            // Action buttons depend on state first and role second; every branch sets all four
            // buttons, so none keeps the visibility of a recycled row.
            when (chatMessage.messageState) {
                MessageState.GENERATED -> {

                    when (chatMessage.roleEnum) {
                        RoleEnum.USER -> {
                            binding.buttonChatFeedback.visibility = View.GONE
                            binding.buttonChatCopy.visibility = View.VISIBLE
                            binding.buttonChatShare.visibility = View.VISIBLE
                        }

                        RoleEnum.ASSISTANT -> {
                            binding.buttonChatFeedback.visibility = View.VISIBLE
                            binding.buttonChatShare.visibility = View.VISIBLE
                            binding.buttonChatCopy.visibility = View.VISIBLE

                        }

                        RoleEnum.SYSTEM -> {
                            binding.buttonChatFeedback.visibility = View.VISIBLE
                            binding.buttonChatShare.visibility = View.VISIBLE
                            binding.buttonChatCopy.visibility = View.VISIBLE
                        }
                    }

                    // Regenerate shows only on the last row when it is an assistant answer and not
                    // the first item. Example: with 4 messages, an ASSISTANT row at position 3
                    // shows it; position 2, or a lone assistant message at position 0, hides it.
                    if (chatMessages.size == position + 1
                        && position != 0
                        && chatMessage.roleEnum == RoleEnum.ASSISTANT
                    ) {
                        binding.buttonChatRegenerate.isVisible = true
                    } else {
                        binding.buttonChatRegenerate.isVisible = false
                    }
                }

                // Failed answers drop copy and share but keep regenerate and feedback visible
                // whatever the role.
                MessageState.NOT_SUCCEED,
                MessageState.EMPTY_ANSWER,
                MessageState.CONTEXT_LENGTH_EXCEEDED
                -> {
                    binding.buttonChatCopy.visibility = View.GONE
                    binding.buttonChatShare.visibility = View.GONE

                    binding.buttonChatRegenerate.isVisible = true
                    binding.buttonChatFeedback.visibility = View.VISIBLE
                }

                MessageState.NOT_GENERATED -> {
                    binding.buttonChatCopy.visibility = View.GONE
                    binding.buttonChatShare.visibility = View.GONE
                    binding.buttonChatRegenerate.visibility = View.GONE
                    binding.buttonChatFeedback.visibility = View.GONE
                }

                MessageState.ON_STREAM -> {
                    binding.buttonChatCopy.visibility = View.GONE
                    binding.buttonChatShare.visibility = View.GONE
                    binding.buttonChatRegenerate.visibility = View.GONE
                    binding.buttonChatFeedback.visibility = View.GONE
                }
            }

            // Role sets avatar and background; system rows reuse the assistant avatar and colours.
            when (chatMessage.roleEnum) {
                RoleEnum.USER -> {
                    binding.imageViewChatRole.setImageResource(R.drawable.ic_account_circle)
                    binding.constraintLayoutChatItem.setBackgroundColor(colorUserBg
                        ?: context.resources.getColor(R.color.mainGrey, context.theme))
                }

                RoleEnum.ASSISTANT -> {
                    binding.imageViewChatRole.setImageResource(R.drawable.drawable_assistant_circle)
                    binding.constraintLayoutChatItem.setBackgroundColor(colorAssistantBg
                        ?: context.resources.getColor(R.color.white, context.theme))

                    // Every bind of an assistant row, whatever its state, calls onRegenerate, so
                    // the listener hears it again each time such a row is bound or rebound while
                    // scrolling.
                    listener.onRegenerate(chatMessage, position)
                }

                RoleEnum.SYSTEM -> {
                    binding.imageViewChatRole.setImageResource(R.drawable.drawable_assistant_circle)
                    binding.constraintLayoutChatItem.setBackgroundColor(colorAssistantBg
                        ?: context.resources.getColor(R.color.white, context.theme))
                }
            }

            // display the image on chat imageView if only one image attached on chat message.
            binding.imageViewChatContent.visibility = View.GONE

            // Contents are handled in list order; VIDEO, AUDIO and DOCUMENT parts are dropped and
            // never appear in the row.
            chatMessage.chatContents.forEach { content ->
                when (content.contentTypeEnum) {
                    // Each text part is added with a leading space, so from a blank start the
                    // parts "Hi" and "there" give " Hi there", and that leading space is part of
                    // what reaches Markdown or MathJax.
                    ContentTypeEnum.TEXT -> fullMessageString += " ${content.text}"

                    ContentTypeEnum.IMAGE -> imageAttachedList.add(
                        AttachedFile(
                            null,
                            content.text,
                            null,
                            content.path,
                            ContentTypeEnum.IMAGE
                        )
                    )

                    ContentTypeEnum.PDF_FILE -> pdfAttachedList.add(
                        AttachedFile(
                            null,
                            content.path,
                            content.text,
                            null,
                            ContentTypeEnum.PDF_FILE
                        )
                    )

                    ContentTypeEnum.VIDEO -> {
                        // do nothing
                    }

                    ContentTypeEnum.AUDIO -> {
                        // do nothing
                    }

                    ContentTypeEnum.DOCUMENT -> {
                        // do nothing
                    }
                }
            }

            // A fresh adapter and layout manager are made on every bind, so no attachments from
            // the previously shown row carry over; PDF previews have no click or remove action.
            val attachedFileAdapterPdf = RecyclerViewAttachedFileToMessageAdapter(
                context = context,
                listener = object : AttachedFileRemoveListener {
                    override fun onItemClick(attachedFile: AttachedFile, position: Int) {
                        // do nothing
                    }

                    override fun onItemRemove(attachedFile: AttachedFile, position: Int) {
                        // do nothing
                    }
                }
            )

            attachedFileAdapterPdf.setListItemRemoveVisibility(false)

            val layoutManagerPdf = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.recyclerViewChatItemAttachedFilePdf.apply {
                adapter = attachedFileAdapterPdf
                layoutManager = layoutManagerPdf
            }

            // With no PDFs the sub-list is hidden and its new adapter never receives data.
            if (pdfAttachedList.isEmpty()) {
                binding.recyclerViewChatItemAttachedFilePdf.visibility = View.GONE
            } else {
                attachedFileAdapterPdf.updateData(pdfAttachedList)
                binding.recyclerViewChatItemAttachedFilePdf.visibility = View.VISIBLE
            }

            val attachedFileAdapterImage = RecyclerViewAttachedFileToMessageAdapter(
                context = context,
                listener = object : AttachedFileRemoveListener {
                    override fun onItemClick(attachedFile: AttachedFile, position: Int) {
                        // do nothing
                    }

                    override fun onItemRemove(attachedFile: AttachedFile, position: Int) {
                        // This position is the callback's own parameter, the item's index in the
                        // attachment list, and it shadows bind's message position.
                        listener.onSelectionChanged(imageAttachedList, chatMessage, position)
                    }
                }
            )

            attachedFileAdapterImage.setListItemRemoveVisibility(false)

            val layoutManagerImage = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.recyclerViewChatItemAttachedFileImage.apply {
                adapter = attachedFileAdapterImage
                layoutManager = layoutManagerImage
            }

            when {
                // Images go to the horizontal list only when there are two or more; a single image
                // uses the larger card below, and zero images hides both.
                imageAttachedList.isEmpty() -> binding.recyclerViewChatItemAttachedFileImage.visibility =
                    View.GONE

                imageAttachedList.size == 1 -> binding.recyclerViewChatItemAttachedFileImage.visibility =
                    View.GONE

                else -> {
                    attachedFileAdapterImage.updateData(imageAttachedList)
                    binding.recyclerViewChatItemAttachedFileImage.visibility = View.VISIBLE
                }
            }

            // Exactly one image: the card tries the full path, then the compressed path, then the
            // uri, then the placeholder drawable. A step is skipped only when its value is null
            // or, for the two file paths, fileExists reports the file missing.
            if (imageAttachedList.size == 1) {
                binding.cardViewImageChatContent.isVisible = true
                binding.imageViewChatContent.isVisible = true
                // find { true } takes the first element, and the list holds exactly one here.
                val attachedFile = imageAttachedList.find { true }
                val path = attachedFile?.path
                val compressedPath = attachedFile?.compressedPath
                val uri = attachedFile?.uri

                // Glide's into never returns null, so a missing file is what sends the load on to
                // the next source.
                if (path == null || !ImageFileHelper.instance.fileExists(path)
                    || Glide.with(context)
                        .load(path)
                        .placeholder(R.drawable.ic_thumbnail_placeholder)
                        .override(Int.MIN_VALUE)
                        .into(binding.imageViewChatContent) == null
                ) {
                    if (compressedPath == null || !ImageFileHelper.instance.fileExists(compressedPath)
                        || Glide.with(context)
                            .load(compressedPath)
                            .placeholder(R.drawable.ic_thumbnail_placeholder)
                            .override(Int.MIN_VALUE)
                            .into(binding.imageViewChatContent) == null
                    ) {
                        // Unlike the two paths, the uri is tried with only a null check and no
                        // existence check.
                        if (uri == null || Glide.with(context)
                                .load(uri)
                                .placeholder(R.drawable.ic_thumbnail_placeholder)
                                .override(Int.MIN_VALUE)
                                .into(binding.imageViewChatContent) == null
                        ) {
                            // Reached only when no path, compressed path or uri is usable, so the
                            // card shows the placeholder itself.
                            Glide.with(context)
                                .load(R.drawable.ic_thumbnail_placeholder)
                                .placeholder(R.drawable.ic_thumbnail_placeholder)
                                .override(Int.MIN_VALUE)
                                .into(binding.imageViewChatContent)
                        }
                    }
                }
            } else {
                // Hidden for zero images and for two or more, since those cases use the list above
                // or nothing.
                binding.cardViewImageChatContent.isVisible = false
                binding.imageViewChatContent.isVisible = false
            }

            // The card gets a handler even when hidden, and it passes bind's message position,
            // unlike the image list's remove callback.
            binding.cardViewImageChatContent.setOnClickListener {
                listener.onSelectionChanged(imageAttachedList, chatMessage, position)
            }

            // Math rendering applies only to assistant rows while the flag is set; user and system
            // rows always take the Markdown path.
            if (chatMessage.roleEnum == RoleEnum.ASSISTANT && isMathRenderer) {
                when (chatMessage.messageState) {
                    MessageState.GENERATED -> {
                        binding.textViewChatContent.isVisible = false
                        binding.webViewChatItem.isVisible = true
                        binding.progressBarChatItem.isVisible = false
                        // JavaScript must be on for MathJax to typeset and for the page to call
                        // the bridge registered next.
                        binding.webViewChatItem.settings.javaScriptEnabled = true

                        // Registered as "Android", the name the script injected by
                        // MathJaxWebViewClient calls; a new bridge object is attached on each
                        // bind.
                        binding.webViewChatItem.addJavascriptInterface(MathJaxBridge(), "Android")

                        // No base URL or history URL is given, so the page comes entirely from
                        // buildMathJaxHtml for the chat location, built from the joined message
                        // text.
                        binding.webViewChatItem.loadDataWithBaseURL(
                            null,
                            ChatAppUtils.buildMathJaxHtml(
                                context,
                                fullMessageString,
                                LocationWebViewEnum.CHAT
                            ),
                            "text/html",
                            "UTF-8",
                            null
                        )

                        // A new client per bind carries this message and position, so the
                        // page-finished callback reports the row currently bound.
                        binding.webViewChatItem.webViewClient =
                            MathJaxWebViewClient(this@RecyclerViewChatAdapter, chatMessage, position)
                    }

                    MessageState.NOT_SUCCEED,
                    MessageState.EMPTY_ANSWER,
                    MessageState.CONTEXT_LENGTH_EXCEEDED
                    -> {
                        // Failure text goes into the text view as plain text without Markdown, and
                        // the web view stays hidden from the reset at the top of bind.
                        binding.textViewChatContent.text = fullMessageString
                        binding.progressBarChatItem.isVisible = false
                    }

                    MessageState.NOT_GENERATED,
                    MessageState.ON_STREAM
                    -> {
                        // Math mode shows a waiting message instead of streamed text, so partial
                        // output isn't displayed until the state becomes GENERATED. For
                        // NOT_GENERATED the text view stays hidden from the first pass, so only
                        // the progress bar appears; each such bind also asks the listener to
                        // scroll to the bottom.
                        binding.textViewChatContent.text =
                            context.resources.getString(R.string.please_wait_while_we_solve_your_question)
                        binding.progressBarChatItem.isVisible = true
                        listener.onScrollToBottom()
                    }
                }
            } else {

                // Hides the text view when the joined string is blank, for example a message with
                // only images, which would otherwise leave an empty text row.
                if (fullMessageString.trim().isNotEmpty()) binding.textViewChatContent.isVisible =
                    true
                else binding.textViewChatContent.isVisible = false

                binding.webViewChatItem.isVisible = false

                // A new Markwon instance is built per bind; the soft-break plugin makes single
                // newlines in the text render as line breaks.
                Markwon.builder(context)
                    .usePlugin(SoftBreakAddsNewLinePlugin.create())
                    .build()
                    .setMarkdown(binding.textViewChatContent, fullMessageString)
            }

            // Click handlers are set again on every bind so they capture this row's message and
            // position, not those of the row the holder showed before.
            binding.buttonChatShare.setOnClickListener {
                listener.onCopy(chatMessage, position)
            }

            binding.buttonChatRegenerate.setOnClickListener {
                listener.onShare(chatMessage, position)
            }

            binding.buttonChatCopy.setOnClickListener {
                listener.onDelete(chatMessage, position)
            }

            binding.buttonChatFeedback.setOnClickListener {
                listener.onClearChat()
            }

            // Tapping the row reacts only for NOT_SUCCEED and EMPTY_ANSWER, calling onShare;
            // CONTEXT_LENGTH_EXCEEDED and the other states ignore the tap.
            binding.constraintLayoutChatItem.setOnClickListener {
                when (chatMessage.messageState) {
                    MessageState.NOT_SUCCEED,
                    MessageState.EMPTY_ANSWER
                    -> listener.onShare(chatMessage, position)

                    MessageState.GENERATED,
                    MessageState.NOT_GENERATED,
                    MessageState.CONTEXT_LENGTH_EXCEEDED,
                    MessageState.ON_STREAM
                    -> {
                        // do nothing
                    }
                }
            }

            // Same handling as the row, needed because the text view takes its own clicks once it
            // has a listener.
            binding.textViewChatContent.setOnClickListener {
                when (chatMessage.messageState) {
                    MessageState.NOT_SUCCEED,
                    MessageState.EMPTY_ANSWER
                    -> listener.onShare(chatMessage, position)

                    MessageState.GENERATED,
                    MessageState.NOT_GENERATED,
                    MessageState.CONTEXT_LENGTH_EXCEEDED,
                    MessageState.ON_STREAM
                    -> {
                        // do nothing
                    }
                }
            }
        }

        /**
         * Receives the callback from the page's MathJax queue once typesetting ends and asks the
         * listener to scroll to the bottom. Calls from JavaScript arrive on the WebView's
         * background bridge thread, not the main thread.
         */
        inner class MathJaxBridge {
            @JavascriptInterface
            fun onMathJaxRendered() {
                listener.onScrollToBottom()
            }
        }
    }
}
