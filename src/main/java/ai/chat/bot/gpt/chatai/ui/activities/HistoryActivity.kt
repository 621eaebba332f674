/*
 * Shows the history screen with a toolbar and a HistoryMainFragment, then prepares the credit view
 * model. onCreate applies the saved theme, inflates the layout and builds the fragment from one
 * intent flag. Only after that does it obtain PaywallCreditModelView, initialize its credit
 * manager and sync credits with RevenueCat, in that order, on every creation.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import ai.chat.bot.gpt.chatai.data.viewmodel.PaywallCreditModelView
import ai.chat.bot.gpt.chatai.databinding.ActivityHistoryBinding
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.fragments.history.HistoryMainFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

class HistoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHistoryBinding
    private var isTargetImageGenerateLibrary: Boolean = false
    private var paywallCreditModelView: PaywallCreditModelView? = null

    private fun initCreditSystem() {
        // Does nothing while the view model field is still null.
        paywallCreditModelView?.let { viewModel ->
                viewModel.initializeCreditManager()
        }
    }
    /**
     * Credit View Model'ini başlatır
     */
    private fun initPaywallCreditViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, yet the initialize and sync calls below still run on each onCreate.
        paywallCreditModelView = ViewModelProvider(this)[PaywallCreditModelView::class.java]
        this.initCreditSystem()
        this.syncCreditsWithRevenueCat()
    }
    private fun initViews() {
        // Without the extra the flag keeps its false default, so false is passed to the fragment.
        if (intent.hasExtra("is_target_image_generate_library_key")) {
            isTargetImageGenerateLibrary = intent.getBooleanExtra("is_target_image_generate_library_key", false)
        }
        setSupportActionBar(binding.materialToolbarHistory)
        // The up arrow enabled here is handled by onSupportNavigateUp, which sends it through the
        // back dispatcher like a system back press.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val newFragment = HistoryMainFragment.newInstance(isTargetImageGenerateLibrary)
        supportFragmentManager
            .beginTransaction()
            .replace(binding.frameLayoutHistory.id, newFragment)
            .commit()
    }
    /**
     * RevenueCat senkronizasyonunu yapar
     */
    private fun syncCreditsWithRevenueCat() {
        paywallCreditModelView?.syncCreditsWithRevenueCat()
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
        ThemeHelper.applyTheme(savedTheme, this)

        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        initPaywallCreditViewModel()
    }
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
