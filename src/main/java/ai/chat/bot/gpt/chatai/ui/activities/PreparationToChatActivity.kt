/*
 * Opens a PreparationToChatFragment for the sub-subject id passed in the intent, after applying
 * the saved language and theme, and logs the start and end of the setup.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import logging.AppLogger
import ai.chat.bot.gpt.chatai.databinding.ActivityPreparationToChatBinding
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.fragments.PreparationToChatFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class PreparationToChatActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPreparationToChatBinding

    private fun initViews() {
        AppLogger.logTree.log("Sohbete hazırlık ana aktivitesi hazırlanıyor")
        // Intent'ten verileri al
        if (intent.hasExtra("sub_subject_id")) {
            val subSubjectId = intent.getIntExtra(
                "sub_subject_id", -1
            )

            if (subSubjectId == -1) {
                return
            }else{
                val fragment = PreparationToChatFragment.newInstance(subSubjectId = subSubjectId)
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.frameLayoutPreparationToChat.id, fragment)
                    .commit()
            }
        }
        AppLogger.logTree.log("Sohbete hazırlık ana aktivitesi hazırlandı")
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
        // The theme comes from ThemeHelper and is applied before super.onCreate, so inflation
        // follows the theme call.
        val savedTheme = ThemeHelper.getSavedTheme(this)
        ThemeHelper.applyTheme(savedTheme, this)

        super.onCreate(savedInstanceState)
        binding = ActivityPreparationToChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }
}
