/*
 * After each page load in a chat row's WebView, queues a MathJax typeset whose callback calls the
 * Android bridge, then reports the bound message and position through the adapter listener's
 * onEdit.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.data.models.ChatMessage
import android.webkit.WebView
import android.webkit.WebViewClient

class MathJaxWebViewClient(
    private val adapter: RecyclerViewChatAdapter,
    private val message: ChatMessage,
    private val position: Int
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {

        view?.loadUrl(
            "javascript:MathJax.Hub.Queue" +
                    "(['Typeset', MathJax.Hub], function() { Android.onMathJaxRendered(); });"
        )

        adapter.listener.onEdit(message, position)
    }
}
