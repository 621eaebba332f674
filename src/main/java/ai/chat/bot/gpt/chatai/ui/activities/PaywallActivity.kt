/*
 * Hosts a PaywallFragment in the frame layout, with the saved language applied in
 * attachBaseContext and a fixed theme applied before the view is created.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import ai.chat.bot.gpt.chatai.databinding.ActivityPaywallBinding
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.fragments.PaywallFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class PaywallActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPaywallBinding

    private fun initViews() {
        // Replaces whatever fragment is already in the frame, including one restored after
        // recreation.
        supportFragmentManager
            .beginTransaction()
            .replace(binding.frameLayoutPaywall.id, PaywallFragment())
            .commit()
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
        // The theme here is always "dark" and the saved theme is never read; it is applied before
        // super.onCreate and inflation.
        val savedTheme = "dark"
        ThemeHelper.applyTheme(savedTheme, this)

        super.onCreate(savedInstanceState)
        binding = ActivityPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }
}
