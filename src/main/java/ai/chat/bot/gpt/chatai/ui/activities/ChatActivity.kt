/*
 * Opens a ChatFragment for an existing chat described by intent extras, after the saved language
 * is applied in attachBaseContext and the saved theme before super.onCreate. initViews copies the
 * extras into fields and attaches the fragment only when every required extra is present and
 * valid; otherwise the frame stays empty.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.databinding.ActivityChatBinding
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.fragments.ChatFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ChatActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChatBinding
    private var chatId: Long = -1
    private var modelName: String? = null
    private var limitName: String? = null
    private var subSubjectId: Int = SubSubjectEnum.ASK.id

    private fun initViews() {
        val idKey = "chat_id"
        val subSubjectIdKey = "sub_subject_id"
        val modelNameKey = "model_name"

        // Intent'ten gelen verileri alma
        if (intent.hasExtra(idKey) && intent.hasExtra(subSubjectIdKey) && intent.hasExtra(modelNameKey)) {
            chatId = intent.getLongExtra(idKey, -1)
            subSubjectId = intent.getIntExtra(subSubjectIdKey, SubSubjectEnum.ASK.id)
            modelName = intent.getStringExtra(modelNameKey)
            limitName = intent.getStringExtra("limit_name")

            // A chat_id of 0 passes, while the -1 default fails; modelName still needs !! below
            // because a mutable property is not smart-cast after a null check.
            if (chatId >= 0 && modelName != null) {
                val fragment: ChatFragment = ChatFragment.newInstance(
                    subSubjectId,
                    chatId,
                    modelName!!,
                    limitName ?: "default"
                )

                // Fragmenti göster
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.frameLayoutChat.id, fragment)
                    .commit()
            }
        }
    }

    override fun attachBaseContext(newBase: android.content.Context?) {
        val savedLanguage = AppPreferences.getLanguage()
        if (savedLanguage != null) {
            super.attachBaseContext(ChatAppUtils.setAppLocale(newBase!!, savedLanguage))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val savedTheme = ThemeHelper.getSavedTheme(this)
        // The theme is applied before super.onCreate and inflation, so the layout is built after
        // the theme call.
        ThemeHelper.applyTheme(savedTheme, this)

        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }
}
