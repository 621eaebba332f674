/*
 * Hosts a single OnboardingFragment inside the frame layout, with the saved language applied in
 * attachBaseContext. Unlike the other screens, onCreate applies no saved theme before inflating.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import ai.chat.bot.gpt.chatai.databinding.ActivityOnboardingBinding
import ai.chat.bot.gpt.chatai.ui.fragments.onboarding.OnboardingFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class OnboardingActivity : AppCompatActivity() {
    private lateinit var binding : ActivityOnboardingBinding
    private fun initViews() {
        // A new OnboardingFragment replaces the frame's content on every onCreate, so after
        // recreation the restored fragment is swapped for a fresh one.
        supportFragmentManager
            .beginTransaction()
            .replace(binding.frameLayoutOnboarding.id, OnboardingFragment())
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
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }
}
