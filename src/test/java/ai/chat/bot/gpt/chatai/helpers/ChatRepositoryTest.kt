/*
 * Exercises ChatRepository without any activity: creating a chat stores the question and an empty
 * assistant row, and sending it streams a reply from the test server into that row. newChat builds
 * a one-text chat under the ASK subject and returns its id. The send test passes a listener whose
 * callbacks do nothing, so it reads the result from storage, polling until the last message is
 * GENERATED. Repository calls run on Dispatchers.IO inside runBlocking.
 */
package ai.chat.bot.gpt.chatai.helpers

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.models.AiAnswer
import ai.chat.bot.gpt.chatai.data.models.ChatContent
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.config.AppConfig
import app.prompt.ChatStreamClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** A chat is stored in Room, sent to the API stand-in, and its streamed answer is stored. */
@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun newChat(text: String): Long = runBlocking(Dispatchers.IO) {
        // first throws if SubjectList has no ASK subject.
        val ask = SubjectList.instance.subjects.first { it.subSubjectEnum == SubSubjectEnum.ASK }
        val contents = arrayListOf(ChatContent(0L, 0L, 0L, Date(), ContentTypeEnum.TEXT, text))
        // The contents have zero ids and the current date; the !! fails the test if createNewChat
        // returns no id.
        ChatRepository.createNewChat(context, ask, AppConfig.textModel, contents, "default")!!
    }

    @Test
    fun newChatStoresTheQuestionAndAPendingAnswer() = runBlocking(Dispatchers.IO) {
        val messages = ChatRepository.getChatMessages(context, newChat("What is two plus two?"))
        assertEquals(listOf(RoleEnum.USER, RoleEnum.ASSISTANT), messages.map { it.roleEnum })
        assertEquals("What is two plus two?", messages[0].chatContents[0].text)
        // Until it is sent, the chat's assistant row waits as NOT_GENERATED.
        assertEquals(MessageState.NOT_GENERATED, messages[1].messageState)
    }

    @Test
    fun sentChatGetsTheStreamedAnswerStored() {
        AppTestSupport.startServer(context).use { server ->
            val chatId = newChat("What is two plus two?")
            // Every callback is empty; the outcome is read back from storage below.
            val listener = object : AnswerListener {
                override fun onStart() {}
                override fun onAnswerPart(answer: AiAnswer) {}
                override fun onAnswerDone(answer: AiAnswer) {}
                override fun onAnswerFailed(answer: AiAnswer) {}
                override fun onProgress(type: String, reference: String) {}
            }
            runBlocking(Dispatchers.IO) { ChatRepository.sendMessage(context, chatId, ChatStreamClient(), AppConfig.textModel, listener) }
            // sendMessage can return before the answer is stored, so the state is polled.
            assertTrue(AppTestSupport.waitFor {
                runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(context, chatId) }.last().messageState == MessageState.GENERATED
            })
            val answer = runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(context, chatId) }.last()
            assertEquals("You said: \"What is two plus two?\" (5 words). This is message 1 of the chat, with 0 images and 0 files so far.",
                answer.chatContents[0].text)
            // single() also asserts that exactly one prompt reached the server, and that prompt
            // names the text model.
            assertTrue(server.prompts().single().contains(AppConfig.textModel))
        }
    }
}
