/*
 * Runs the app's four-tab main screen: a bottom navigation bar drives a multi-stack fragment
 * navigator (chat, scan-and-solve, subjects, settings), and the toolbar is shown or hidden and
 * retitled to match the current tab. onCreate applies the saved theme and reads tab state from the
 * saved bundle and intent extras. It then builds the views, the navigator, the bottom bar, the
 * update check and the two view models, in that order. Tab ids 0 to 3 serve both as navigator
 * stack indexes and as bottom menu positions. setActiveButtonTab and setUITab resync the bar and
 * toolbar from the navigator's current fragment after resume, back navigation or a tab switch made
 * in code.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import logging.AppLogger
import com.google.android.play.core.appupdate.AppUpdateManager
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.viewmodel.ImageGenerateViewModel
import ai.chat.bot.gpt.chatai.data.viewmodel.PaywallCreditModelView
import ai.chat.bot.gpt.chatai.databinding.ActivityMainBinding
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.fragments.MainPageChatFragment
import ai.chat.bot.gpt.chatai.ui.fragments.MainSettingsFragment
import ai.chat.bot.gpt.chatai.ui.fragments.ScanAndSolveFragment
import ai.chat.bot.gpt.chatai.ui.fragments.SettingsFragment
import ai.chat.bot.gpt.chatai.ui.fragments.SubjectsFragment
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.AppUpdateHelper
import ai.chat.bot.gpt.chatai.utils.AppUpdateListener
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.trendyol.medusalib.navigator.transitionanimation.TransitionAnimationType
import app.config.AppConfig
import app.limits.MessageUsageTracker
import app.purchase.ProManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.trendyol.medusalib.navigator.MultipleStackNavigator
import com.trendyol.medusalib.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var medusaNavigator: MultipleStackNavigator
    /**
     * The getter prefers the navigator's current fragment when it is a ScanAndSolveFragment, so
     * permission results and back handling reach the visible instance. Otherwise it falls back to
     * the instance stored in initMedusa. runCatching also covers reads before the lateinit
     * navigator is assigned, which would otherwise throw.
     */
    private var scanAndSolveFragment: ScanAndSolveFragment? = null
        get() = runCatching { medusaNavigator.getCurrentFragment() as? ScanAndSolveFragment }
            .getOrNull() ?: field
    private var imageGenerateViewModel: ImageGenerateViewModel? = null

    private var paywallCreditModelView: PaywallCreditModelView? = null

    /**
     * These ids must match both the order of fragmentList in initMedusa and the item order of the
     * bottom menu, because setActiveButtonTab indexes the menu by position with them.
     */
    private val scanAndSolveTabId = 1
    private val subjectsTabId = 2
    private val settingsTabId = 3

    /**
     * 0 is the first navigator stack, the chat tab.
     */
    private var chatTabId = 0
    /**
     * -1 means no tab has been chosen yet; setActiveButtonTab then falls back to the chat item.
     */
    private var selectedTabId = -1
    /**
     * Blocks the onboarding paywall in initViews; it is stored in the saved bundle so a recreated
     * activity does not show the paywall again.
     */
    private var openedMoreThanOnce = false
    /**
     * When set from the launching intent, initMedusa jumps straight to the settings tab after the
     * navigator is initialized.
     */
    private var hasChangedSettings = false

    /**
     * Each known item records the tab, switches the navigator stack and updates the toolbar;
     * returning true lets the bar show the item as selected, while false for an unknown item
     * leaves the selection unchanged.
     */
    private val bottomNavigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.chat -> {
                selectedTabId = chatTabId
                medusaNavigator.switchTab(chatTabId)
                prepareUIBySelectedTabId(selectedTabId)
                return@OnNavigationItemSelectedListener true
            }

            R.id.scan -> {
                selectedTabId = scanAndSolveTabId
                medusaNavigator.switchTab(scanAndSolveTabId)
                prepareUIBySelectedTabId(selectedTabId)
                return@OnNavigationItemSelectedListener true
            }

            R.id.subjects -> {
                selectedTabId = subjectsTabId
                medusaNavigator.switchTab(subjectsTabId)
                prepareUIBySelectedTabId(selectedTabId)
                return@OnNavigationItemSelectedListener true
            }

            R.id.settings -> {
                selectedTabId = settingsTabId
                medusaNavigator.switchTab(settingsTabId)
                prepareUIBySelectedTabId(selectedTabId)
                return@OnNavigationItemSelectedListener true
            }

            else -> return@OnNavigationItemSelectedListener false

        }
    }

    /**
     * Wraps the base context with the saved language before resources are created, so every
     * getString in this activity returns localized text; with no saved language the context passes
     * through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val savedLanguage = AppPreferences.getLanguage()

        val wrappedContext = if (savedLanguage != null) {
            ChatAppUtils.setAppLocale(newBase!!, savedLanguage)
        } else {
            newBase
        }
        super.attachBaseContext(wrappedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate and inflation so the views are built
        // with it.
        ThemeHelper.applyTheme(ThemeHelper.getSavedTheme(this), this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppConfig.setupAds(this)

        // Without a saved bundle (first launch) these fall back to -1 and false.
        selectedTabId = savedInstanceState?.getInt("selected_tab_navigation") ?: -1
        openedMoreThanOnce = savedInstanceState?.getBoolean(
            "opened_more_than_once",
            false
        ) ?: false
        // An explicit intent extra overrides the value restored from the bundle.
        if (intent.hasExtra("opened_more_than_once")) {
            openedMoreThanOnce =
                intent.getBooleanExtra("opened_more_than_once", false)
        }

        if (intent.hasExtra("has_changed_settings")) {
            hasChangedSettings =
                intent.getBooleanExtra("has_changed_settings", false)
        }



        // Order matters: initViews reads openedMoreThanOnce before setting it to true, and
        // initMedusa must assign medusaNavigator before the bottom bar listener or any resync can
        // use it.
        initViews()
        initMedusa(savedInstanceState)
        initBottomNavigation()
        checkInAppUpdate()
        initImageGenerateViewModel()
        initPaywallCreditViewModel()

        // Only on a fresh start, so a configuration change does not repeat the navigation; later
        // intents arrive through onNewIntent.
        if (savedInstanceState == null) {
            handleIntentForNavigation(intent)
        }

        // The notification permission request runs off the main thread, and any exception it
        // throws is logged.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                com.onesignal.OneSignal.Notifications.requestPermission(true)
            } catch (e: Exception) {
                AppLogger.logException(e)
            }

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent)
        handleIntentForNavigation(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Microphone permission request
        if (requestCode == 107) {
            // An empty result array happens when the request is interrupted. The settings dialog
            // appears only when the denial is permanent; otherwise nothing is shown, so the
            // request can be made again later.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (ChatAppUtils.isAudioPermanentlyDenied(this)) {
                    val title = getString(R.string.please_grant_microphone_access)
                    val message =
                        getString(R.string.this_feature_requires_microphone_access_permission)
                    ChatAppUtils.showPermissionSettingsDialog(this, title, message)
                }
            }
        }

        // Camera permission request
        if (requestCode == 2) {
            // all returns true for an empty array, which is why the check below also requires
            // grantResults to be non-empty.
            val isPermissionGranted = grantResults.all {
                it == PackageManager.PERMISSION_GRANTED
            }

            if (grantResults.isNotEmpty() && isPermissionGranted) {
                try {
                    // Goes through the getter, so the camera starts on the visible scan fragment;
                    // failures are logged instead of crashing.
                    scanAndSolveFragment?.startCamera()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            } else {
                if (ChatAppUtils.isCameraPermanentlyDenied(this)) {
                    val title = getString(R.string.permission_denied_camera_title)
                    val message = getString(R.string.permission_denied_camera_msg)
                    ChatAppUtils.showPermissionSettingsDialog(this, title, message)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each step has its own runCatching so a failure in one does not skip the others; errors
        // here are dropped silently. The bar and toolbar are resynced because the current fragment
        // may have changed while the activity was paused.
        runCatching {
            setActiveButtonTab()
        }

        runCatching {
            setUITab()
        }


        runCatching {
            MessageUsageTracker.checkAllLimits(this)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The navigator saves its own stacks first; the tab id and the paywall flag are stored
        // beside them and read back in onCreate.
        medusaNavigator.onSaveInstanceState(outState)
        outState.putInt("selected_tab_navigation", selectedTabId)
        outState.putBoolean("opened_more_than_once", openedMoreThanOnce)

        super.onSaveInstanceState(outState)
    }

    /**
     * Lets other screens open the scan tab in translate mode. The tab is switched before
     * setTranslate so the getter can resolve the scan tab's fragment, with the stored instance as
     * the fallback.
     */
    fun setScanAndSolveFragmentAndTranslate() {
        medusaNavigator.switchTab(scanAndSolveTabId)
        scanAndSolveFragment?.setTranslate()
        selectedTabId = scanAndSolveTabId
        binding.linearLayoutMainToolbar.visibility = View.GONE
        setActiveButtonTab()
        setUITab()
    }

    private fun initBottomNavigation() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationListener)
    }

    private fun initViews() {
        val isProUser = ProManager.isProUser()
        // The onboarding paywall opens only for non-pro users on first open, when the remote flag
        // is on and the network is reachable.
        if (!isProUser && !openedMoreThanOnce && AppConfig.onboardingPaywallEnabled) {
            val isNetworkAvailable = ChatAppUtils.isNetworkAvailable(this)

            if (isNetworkAvailable) {
                ChatAppUtils.openPaywall(this)
            }
        }
        // Set after the check, whatever the outcome, so the paywall is offered at most once per
        // saved state.
        openedMoreThanOnce = true

        // The remaining-messages banner shows only for non-pro users.
        val isProUser2 = ProManager.isProUser()
        if (!isProUser2) {
            binding.linearLayoutRemainingMessage.visibility = View.VISIBLE
        } else {
            binding.linearLayoutRemainingMessage.visibility = View.GONE
        }

        if (AppConfig.promoActive) {
            binding.textViewMainTest.visibility = View.VISIBLE
        } else {
            binding.textViewMainTest.visibility = View.GONE
        }

        binding.buttonMainToolbarHistory.setOnClickListener {
            ChatAppUtils.openHistory(this)
        }

        binding.linearLayoutRemainingMessage.setOnClickListener {
            val isNetworkAvailable = ChatAppUtils.isNetworkAvailable(this)
            if (isNetworkAvailable) {
                ChatAppUtils.openPaywall(this)
            } else {
                val networkConnectionErrorMessage =
                    resources.getString(R.string.network_connection_error)
                ChatAppUtils.showToast(this, networkConnectionErrorMessage)
            }
        }

        binding.textViewMainTest.setOnClickListener {
            ChatAppUtils.openTestActivity(this)
        }

        binding.linearLayoutPremiumAccount.setOnClickListener {
            val isNetworkAvailable = ChatAppUtils.isNetworkAvailable(this)
            if (isNetworkAvailable) {
                ChatAppUtils.openPaywall(this)
            } else {
                val networkConnectionErrorMessage =
                    resources.getString(R.string.network_connection_error)
                ChatAppUtils.showToast(this, networkConnectionErrorMessage)
            }
        }

        // Back first closes a cropped image in the scan tab by retaking it. Next it pops the
        // navigator's history, resyncing the bar and toolbar because going back may change the
        // tab. The activity finishes only when the navigator cannot go back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (scanAndSolveFragment?.isOpenedCroppedImageView == true) {
                    scanAndSolveFragment?.performRetakeButton()
                    return
                }

                if (medusaNavigator.canGoBack()) {
                    medusaNavigator.goBack()
                    setActiveButtonTab()
                    setUITab()
                } else {
                    finish()
                }
            }

        })
    }

    private fun initMedusa(savedInstanceState: Bundle?) {
        // Kept in the field so the getter has a fallback and so the factory below returns this
        // same instance.
        scanAndSolveFragment = ScanAndSolveFragment()

        // Factories that the navigator calls when a stack needs its root fragment; their order
        // defines tab ids 0 to 3.
        val fragmentList = listOf<() -> Fragment>(
            { MainPageChatFragment() },
            { scanAndSolveFragment!! },
            { SubjectsFragment() },
            { MainSettingsFragment() }
        )

        medusaNavigator = MultipleStackNavigator(
            fragmentManager = supportFragmentManager,
            containerId = R.id.frameLayoutMain,
            fragments = fragmentList,
            listener = object : Navigator.NavigatorListener {
                // Logs an analytics event and a log line for each known tab id; any other id is
                // ignored.
                override fun onTabChanged(tabId: Int) {
                    if (tabId == chatTabId) {
                        AnalyticsHelper.logEvent("mainClickMainChatTab")
                        AppLogger.log("Medusa Selected Tab MainChat")
                    } else if (tabId == scanAndSolveTabId) {
                        AnalyticsHelper.logEvent("mainClickScanAndSolveTab")
                        AppLogger.log("Medusa Selected Tab ScanAndSolve")
                    } else if (tabId == subjectsTabId) {
                        AnalyticsHelper.logEvent("mainClickSubjectsTab")
                        AppLogger.log("Medusa Selected Tab Subjects")
                    } else if (tabId == settingsTabId) {
                        AnalyticsHelper.logEvent("mainClickSettingsTab")
                        AppLogger.log("Medusa Selected Tab Settings")
                    }
                }
            },
            animation = TransitionAnimationType.FADE_IN_OUT,
        )

        // Restores the stacks from the bundle when there is one, otherwise builds them fresh; it
        // must run before any switchTab.
        medusaNavigator.initialize(savedInstanceState)

        if (hasChangedSettings) {
            switchTabSettings()
        }
    }

    /**
     * Does the same steps as tapping the settings item, then syncs the bar's checked item, which a
     * switch made in code does not do by itself.
     */
    private fun switchTabSettings() {
        medusaNavigator.switchTab(settingsTabId)
        selectedTabId = settingsTabId
        setActiveButtonTab()
        setUITab()
    }


    /**
     * Derives the tab from the current fragment's type rather than selectedTabId, so the toolbar
     * matches after back navigation. Any other fragment, such as one pushed onto a stack, gets the
     * chat toolbar.
     */
    private fun setUITab() {
        try {
            val selectedFragment = medusaNavigator.getCurrentFragment()
            if (selectedFragment is MainPageChatFragment) {
                prepareUIBySelectedTabId(chatTabId)
                return
            } else if (selectedFragment is ScanAndSolveFragment) {
                prepareUIBySelectedTabId(scanAndSolveTabId)
                return
            } else if (selectedFragment is SubjectsFragment) {
                prepareUIBySelectedTabId(subjectsTabId)
                return
            } else if (selectedFragment is MainSettingsFragment) {
                prepareUIBySelectedTabId(settingsTabId)
                return
            } else {
                prepareUIBySelectedTabId(chatTabId)
                return
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The parameter shadows the field of the same name. Only the scan tab hides the toolbar, and
     * an unknown id leaves the toolbar as it was.
     */
    private fun prepareUIBySelectedTabId(selectedTabId: Int) {
        if (selectedTabId == chatTabId) {
            binding.linearLayoutMainToolbar.visibility = View.VISIBLE
            binding.textViewMainToolbarTitle.text = resources.getString(R.string.app_name)
        } else if (selectedTabId == scanAndSolveTabId) {
            binding.linearLayoutMainToolbar.visibility = View.GONE
            binding.textViewMainToolbarTitle.text = resources.getString(R.string.scan_and_solve)
        } else if (selectedTabId == subjectsTabId) {
            binding.linearLayoutMainToolbar.visibility = View.VISIBLE
            binding.textViewMainToolbarTitle.text = resources.getString(R.string.subjects)
        } else if (selectedTabId == settingsTabId) {
            binding.linearLayoutMainToolbar.visibility = View.VISIBLE
            binding.textViewMainToolbarTitle.text = resources.getString(R.string.settings)
        }
    }

    private fun loadAllImageCreationTemplates() {
        imageGenerateViewModel?.loadAllImageCreationImageStyles()
    }

    private fun initImageGenerateViewModel() {
        // ViewModelProvider(this) scopes the model to this activity, so it survives configuration
        // changes and the image-style load starts once at startup.
        imageGenerateViewModel = ViewModelProvider(this)[ImageGenerateViewModel::class.java]
        loadAllImageCreationTemplates()
    }

    private fun initPaywallCreditViewModel() {
        // The credit manager is initialized before credits are synced with RevenueCat.
        paywallCreditModelView = ViewModelProvider(this)[PaywallCreditModelView::class.java]
        initCreditSystem()
        syncCreditsWithRevenueCat()
    }

    private fun initCreditSystem() {
        paywallCreditModelView?.initializeCreditManager()
    }

    private fun syncCreditsWithRevenueCat() {
        paywallCreditModelView?.syncCreditsWithRevenueCat()
    }

    private fun handleIntentForNavigation(intent: Intent) {
        // Only this one target value is acted on; a missing extra yields null and nothing happens.
        val targetFragment = intent.getStringExtra("target_fragment")
        if (targetFragment == "target_image_generate_library_fragment") {
            ChatAppUtils.openHistory(this, true)
        }
    }

    private fun setActiveButtonTab() {
        try {
            // Checks the bottom item that matches the current fragment's type; menu[index] throws
            // for an index outside the menu, which the catch logs.
            val tab = medusaNavigator.getCurrentFragment()
            val menu = binding.bottomNavigationView.menu

            when (tab) {
                is MainPageChatFragment -> {
                    menu[chatTabId].setChecked(true)
                }

                is ScanAndSolveFragment -> {
                    menu[scanAndSolveTabId].setChecked(true)
                }

                is SubjectsFragment -> {
                    menu[subjectsTabId].setChecked(true)
                }

                is MainSettingsFragment -> {
                    menu[settingsTabId].setChecked(true)
                }

                else -> {
                    // For an unrecognized fragment, the last selected tab id is used, or the chat
                    // item when none has been selected (-1).
                    if (selectedTabId != -1) {
                        menu[selectedTabId].setChecked(true)
                    } else {
                        menu[chatTabId].setChecked(true)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun checkInAppUpdate() {
        // The helper reports back once an update has been downloaded, and the listener then asks
        // whether to restart.
        AppUpdateHelper.checkForAppUpdate(this, object : AppUpdateListener {

            override fun onUpdateDownloaded(appUpdateManager: AppUpdateManager) {
                try {
                    showDownloadCompletedDialog(this@MainActivity, appUpdateManager)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }

            // Both buttons share one listener, and only the positive button completes the update.
            // The dialog cannot be cancelled by back or an outside touch, so a button must be
            // chosen.
            fun showDownloadCompletedDialog(
                context: Context,
                appUpdateManager: AppUpdateManager,
            ) {
                val title = context.getString(R.string.update_ready)
                val message = context.getString(R.string.update_ready_description)

                var positiveButtonText: String? = context.getString(R.string.restart_uppercase)
                var negativeButtonText: String? = context.getString(R.string.close)

                val localizedContext = context.applicationContext

                val builder = AlertDialog.Builder(context)
                builder.setTitle(title)
                builder.setMessage(message)

                val dialogClickListener = DialogInterface.OnClickListener { _, i ->
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        try {
                            // AppUpdateManager.completeUpdate installs the downloaded update and
                            // restarts the app.
                            appUpdateManager.completeUpdate()
                        } catch (e: Exception) {
                            AppLogger.logException(e)
                        }
                    }
                }

                if (positiveButtonText == null) {
                    positiveButtonText = localizedContext.getString(R.string.yes)
                }
                builder.setPositiveButton(positiveButtonText, dialogClickListener)


                if (negativeButtonText == null) {
                    negativeButtonText = localizedContext.getString(R.string.no)
                }
                builder.setNegativeButton(negativeButtonText, dialogClickListener)

                val alertDialog = builder.create()
                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(false)

                alertDialog.show()
            }

        })
    }
}
