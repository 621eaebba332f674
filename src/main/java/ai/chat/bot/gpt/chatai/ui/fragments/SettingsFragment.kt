/*
 * Runs the app's settings screen. It inflates the preference tree from R.xml.root_preferences,
 * finds preferences by keys returned from decode calls on the shared encodedStrings table, and
 * registers itself as the change or click listener on them. A change either restarts the main
 * activity after a toast, or saves a theme value through ThemeHelper and then restarts. A click is
 * matched against decoded keys and sends control to sharing, feedback, rating, purchase restore or
 * an intent launch through startActivitySafely, each logging an analytics event first. The
 * progressDialog field lives across restore attempts for as long as this fragment instance does.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import logging.AppLogger
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.custom_views.FeedbackDialog
import ai.chat.bot.gpt.chatai.ui.custom_views.ProgressDialog
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppRateHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils.restartMainActivity
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.safedk.android.utils.Logger
import app.config.AppConfig
import app.purchase.PurchaseManager

/**
 * Acts as its own OnPreferenceChangeListener and OnPreferenceClickListener, so the two override
 * methods below receive events from every preference wired up in onCreatePreferences and must tell
 * them apart by key.
 */
class SettingsFragment : PreferenceFragmentCompat(), OnPreferenceChangeListener,
    OnPreferenceClickListener {
    /**
     * Stays null until the first restore attempt made while the network is available. After that
     * the same dialog is reused by later restores and dismissed from the restore callback.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * setPreferencesFromResource has to run first, because each findPreference call below searches
     * the tree it builds. str is passed through as the root key to inflate.
     */
    override fun onCreatePreferences(
        bundle: Bundle?,
        str: String?,
    ) {
        setPreferencesFromResource(R.xml.root_preferences, str)
        // The ?.also form means a key with no matching preference skips the listener setup without
        // failing.
        findPreference<ListPreference>(
            UiActionHelper.decode(encodedStrings, 185, 8, 798),
        )?.also {
            it.onPreferenceChangeListener = this
        }
        findPreference<SwitchPreference>(
            FragmentContextHelper.decode(encodedStrings, 193, 8, 2177),
        )?.also {
            it.onPreferenceChangeListener = this
        }
        findPreference<Preference>(
            FragmentStateHelper.decode(encodedStrings, 201, 7, 1984),
        )?.also {
            it.onPreferenceClickListener = this
        }
        findPreference<Preference>(
            FragmentStateHelper.decode(encodedStrings, 208, 9, 2880),
        )?.also {
            it.onPreferenceClickListener = this
        }
        findPreference<Preference>(
            FragmentContextHelper.decode(encodedStrings, 217, 7, 860),
        )?.also {
            it.onPreferenceClickListener = this
        }
        // This block uses .also without ?. so it runs even when the lookup returns null, and the
        // it?. calls inside cover that case.
        findPreference<Preference>(
            FragmentStateHelper.decode(encodedStrings, 224, 8, 851),
        ).also {
            it?.onPreferenceClickListener = this
            // Hidden when no contact address is configured
            if (AppConfig.contactEmail.isEmpty()) {
                it?.isVisible = false
            }
        }
        findPreference<Preference>(
            FragmentStateHelper.decode(encodedStrings, 232, 14, 2696),
        )?.also {
            it.onPreferenceClickListener = this
        }
        // This preference gets only a summary text taken from the table and no listener, so
        // tapping it never reaches onPreferenceClick.
        findPreference<Preference>(
            FragmentContextHelper.decode(encodedStrings, 246, 7, 1278),
        ).also {
            it?.summary =
                FragmentStateHelper
                    .decode(encodedStrings, 253, 5, 422)
        }
    }

    /**
     * Always returns true, which lets the preference framework store the new value. Keys not
     * matched by either branch are accepted without extra work.
     */
    override fun onPreferenceChange(
        preference: Preference,
        obj: Any?,
    ): Boolean {
        if (FragmentStateHelper.decode(encodedStrings, 268, 8, 2441) == preference.key) {
            AnalyticsHelper.logEvent(
                FragmentStateHelper.decode(encodedStrings, 276, 22, 872),
            )
            // The toast is skipped when the fragment is detached, because context would not be
            // available then.
            if (isAdded) {
                Toast
                    .makeText(
                        context,
                        getString(R.string.message_after_change_language),
                        Toast.LENGTH_LONG,
                    ).show()
            }
            // The restart follows the toast straight away, and the toast is shown with
            // Toast.LENGTH_LONG.
            restartMainActivity(requireActivity())
        } else {
            if (ReflectionHelper.decode(encodedStrings, 298, 8, 1800) == preference.key) {
                // The switch sends its new state as a Boolean in obj. When it is switched on, the
                // text decoded at 357 is chosen, and when it is switched off, the text at 361 is
                // chosen.
                val str =
                    if (obj as Boolean) {
                        ReflectionHelper.decode(encodedStrings, 357, 4, 1269)
                    } else {
                        FragmentContextHelper.decode(encodedStrings, 361, 5, 3045)
                    }
                // The chosen value is saved before restartMainActivity is called on the lines
                // below.
                ThemeHelper.saveTheme(
                    str,
                    requireContext(),
                )
                // The event name is a decoded prefix joined with the chosen value, so each switch
                // state logs its own event name.
                AnalyticsHelper.logEvent(
                    FragmentContextHelper.decode(encodedStrings, 385, 24, 3118) + str,
                )
                restartMainActivity(requireActivity())
            }
        }
        return true
    }

    /**
     * Compares the key against one decoded key after another, and the first match handles the
     * click. An unmatched key does nothing, and true is still returned so the click counts as
     * handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val areEqual =
            preference.key == ReflectionHelper.decode(encodedStrings, 419, 9, 666)
        if (areEqual) {
            AnalyticsHelper.logEvent(
                ReflectionHelper.decode(encodedStrings, 462, 21, 696),
            )
            val currentActivity = activity
            // Sharing goes ahead only when the fragment has an activity with an application
            // context. Otherwise the event is logged and nothing else happens.
            if (currentActivity != null && currentActivity.applicationContext != null) {
                ChatAppUtils.shareApp(requireActivity(), getString(R.string.share_app))
            }
        } else {
            if (preference.key == FragmentStateHelper.decode(encodedStrings, 483, 8, 1823)) {
                AnalyticsHelper.logEvent(
                    FragmentStateHelper.decode(encodedStrings, 491, 21, 3183),
                )
                // Any failure while building or showing the feedback dialog is passed to AppLogger.logException
                // instead of crashing the settings screen.
                try {
                    FeedbackDialog(requireActivity()).show()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            } else {
                // The try also wraps the analytics call and the activity as Activity cast, so any
                // exception from these steps reaches AppLogger.logException instead of leaving the
                // method.
                if (preference.key == UiActionHelper.decode(encodedStrings, 512, 7, 2263)) {
                    try {
                        AnalyticsHelper.logEvent(
                            UiActionHelper.decode(encodedStrings, 519, 20, 1392),
                        )
                        AppRateHelper.showDialog(activity as Activity)
                    } catch (e2: Exception) {
                        AppLogger.logException(e2)
                    }
                } else {
                    if (preference.key ==
                        FragmentContextHelper
                            .decode(encodedStrings, 596, 7, 341)
                    ) {
                        AnalyticsHelper.logEvent(
                            FragmentContextHelper.decode(encodedStrings, 603, 20, 1840),
                        )
                        // With no network, only a toast is shown. No dialog is created and no
                        // restore is started.
                        if (ChatAppUtils.isNetworkAvailable(requireActivity())) {
                            // The dialog is created once, then reused on every later restore.
                            if (progressDialog == null) {
                                progressDialog = ProgressDialog(requireActivity())
                            }
                            // The dialog is shown only while the fragment is visible and attached,
                            // but the restore starts either way.
                            if (isVisible && isAdded) {
                                progressDialog?.show()
                            }
                            // The callback gives a success flag, a message and whether active
                            // purchases exist. On success the dialog is dismissed whatever the
                            // fragment's state, and an alert is then picked by hasActivePurchases.
                            PurchaseManager.restorePurchases2(
                                requireActivity(),
                            ) { isSuccess: Boolean, message: String, hasActivePurchases: Boolean ->
                                if (isSuccess) {
                                    progressDialog?.dismiss()
                                    if (isVisible && isAdded) {
                                        if (hasActivePurchases) {
                                            ChatAppUtils.showAlertDialog(
                                                requireActivity(),
                                                resources.getString(R.string.restore),
                                                resources.getString(R.string.your_payments_have_been_updated),
                                                null,
                                                false,
                                            )
                                        } else {
                                            ChatAppUtils.showAlertDialog(
                                                requireActivity(),
                                                resources.getString(R.string.restore),
                                                resources.getString(R.string.you_do_not_have_any_active_payments),
                                                null,
                                                false,
                                            )
                                        }
                                    }
                                    // The success event is logged even when the fragment is no
                                    // longer visible and no alert was shown.
                                    AnalyticsHelper.logEvent(
                                        ReflectionHelper.decode(encodedStrings, 46, 24, 2667),
                                    )
                                } else {
                                    // On failure the error alert and the dismiss both happen only
                                    // while the fragment is visible and attached.
                                    if (isVisible && isAdded) {
                                        ChatAppUtils.showAlertDialog(
                                            requireActivity(),
                                            resources.getString(R.string.restore),
                                            resources.getString(R.string.restore_error_message),
                                            null,
                                            false,
                                        )
                                        progressDialog?.dismiss()
                                    }
                                    // The callback's message is stored under a decoded key and
                                    // sent as a parameter of the failure event.
                                    val bundle = Bundle()
                                    bundle.putString(
                                        ReflectionHelper.decode(encodedStrings, 0, 12, 3189),
                                        message,
                                    )
                                    AnalyticsHelper.logEventWithParams(
                                        FragmentContextHelper.decode(encodedStrings, 70, 12, 619),
                                        bundle,
                                    )
                                }
                            }
                        } else {
                            ChatAppUtils.showToast(
                                requireActivity(),
                                resources.getString(R.string.network_connection_error),
                            )
                        }
                    } else {
                        // The last branch builds an Intent whose action and data Uri both come
                        // from decode calls on the table.
                        if (preference.key ==
                            FragmentStateHelper
                                .decode(encodedStrings, 623, 14, 1119)
                        ) {
                            val intent =
                                Intent(
                                    UiActionHelper.decode(
                                        encodedStrings,
                                        637,
                                        26,
                                        1114,
                                    ),
                                ).apply {
                                    data =
                                        Uri.parse(
                                            UiActionHelper.decode(
                                                encodedStrings,
                                                663,
                                                20,
                                                2892,
                                            ),
                                        )
                                }
                            // Passing the intent to startActivitySafely means a missing handler
                            // activity is logged instead of thrown out of the click handler.
                            startActivitySafely(this, intent)
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Holds the encoded table that every decode call in this class reads, together with the shared
     * launch helper.
     */
    companion object {
        // Encoded string table read by the helpers' decode
        private val encodedStrings =
            shortArrayOf(
                3088, 3079, 3079, 3098, 3079, 3128, 3088, 3078, 3078, 3092, 3090, 3088, 416,
                439, 419, 423, 443, 416, 439, 403, 433, 422, 443, 420, 443, 422, 427, 506, 508, 508, 508, 507, 2555, 2553,
                2536, 2511, 2536, 2542, 2549, 2546, 2555, 2484, 2482, 2482, 2482, 2485, 2584, 2590, 2568, 2568, 2574, 2584,
                2584, 2617, 2574, 2584, 2591, 2564, 2585, 2574, 2594, 2565, 2616, 2574, 2591, 2591, 2562, 2565, 2572, 2584,
                526, 537, 537, 516, 537, 569, 526, 536, 543, 516, 537, 526, 2051, 2097, 2102, 2101, 2068, 2075, 2173, 2051,
                2080, 2101, 2099, 2105, 2097, 2108, 2092, 2051, 2097, 2102, 2101, 2068, 2075, 2154, 2160, 2067, 2097, 2108,
                2108, 2158, 2160, 2076, 2097, 2110, 2100, 2082, 2111, 2105, 2100, 2088, 2175, 2102, 2082, 2097, 2103, 2109,
                2101, 2110, 2084, 2175, 2097, 2080, 2080, 2175, 2070, 2082, 2097, 2103, 2109, 2101, 2110, 2084, 2155, 2173,
                2158, 2083, 2084, 2097, 2082, 2084, 2065, 2099, 2084, 2105, 2086, 2105, 2084, 2089, 2168, 2076, 2097, 2110,
                2100, 2082, 2111, 2105, 2100, 2175, 2099, 2111, 2110, 2084, 2101, 2110, 2084, 2175, 2073, 2110, 2084, 2101,
                2110, 2084, 2155, 2169, 2054, 882, 895, 880, 889, 875, 895, 889, 891, 2277, 2272, 2291, 2282, 2252, 2286,
                2277, 2276, 1970, 1957, 1971, 1972, 1967, 1970, 1957, 2867, 2856, 2849, 2866, 2853, 2847, 2849, 2864, 2864,
                814, 829, 808, 825, 771, 809, 815, 821, 822, 822, 823, 817, 818, 816, 824, 2808, 2810, 2785, 2814, 2793,
                2795, 2801, 2775, 2808, 2791, 2788, 2785, 2795, 2801, 1160, 1179, 1164, 1165, 1175, 1169, 1168, 407, 392,
                406, 405, 402, 508, 510, 489, 490, 489, 510, 489, 482, 495, 489, 2533, 2536, 2535, 2542, 2556, 2536, 2542,
                2540, 795, 781, 796, 796, 769, 774, 783, 795, 811, 768, 777, 774, 783, 781, 804, 777, 774, 783, 797, 777,
                783, 781, 1900, 1897, 1914, 1891, 1861, 1895, 1900, 1901, 1558, 1549, 1556, 1556, 1624, 1563, 1561, 1558,
                1558, 1559, 1548, 1624, 1562, 1565, 1624, 1563, 1561, 1547, 1548, 1624, 1548, 1559, 1624, 1558, 1559, 1558,
                1621, 1558, 1549, 1556, 1556, 1624, 1548, 1537, 1544, 1565, 1624, 1555, 1559, 1548, 1556, 1553, 1558, 1622,
                1594, 1559, 1559, 1556, 1565, 1561, 1558, 1169, 1172, 1159, 1182, 2953, 2956, 2946, 2957, 2961, 2881, 2902,
                2882, 2886, 2906, 2881, 2902, 2928, 2908, 2909, 2887, 2902, 2891, 2887, 2843, 2845, 2845, 2845, 2842, 3165,
                3147, 3162, 3162, 3143, 3136, 3145, 3165, 3181, 3142, 3151, 3136, 3145, 3147, 3194, 3142, 3147, 3139, 3147,
                3171, 3137, 3146, 3147, 3185, 1941, 1943, 1920, 1923, 1920, 1943, 1920, 1931, 1926, 1920, 745, 754, 763,
                744, 767, 709, 763, 746, 746, 2324, 2326, 2311, 2336, 2311, 2305, 2330, 2333, 2324, 2395, 2397, 2397, 2397,
                2394, 1717, 1698, 1718, 1714, 1710, 1717, 1698, 1670, 1700, 1715, 1710, 1713, 1710, 1715, 1726, 1775, 1769,
                1769, 1769, 1774, 731, 724, 721, 731, 723, 747, 733, 716, 716, 721, 726, 735, 715, 747, 720, 729, 714, 733,
                761, 712, 712, 1913, 1914, 1914, 1915, 1917, 1918, 1916, 1908, 3084, 3075, 3078, 3084, 3076, 3132, 3082,
                3099, 3099, 3078, 3073, 3080, 3100, 3113, 3082, 3082, 3083, 3085, 3086, 3084, 3076, 2213, 2230, 2211, 2226,
                2184, 2210, 2212, 1299, 1308, 1305, 1299, 1307, 1315, 1301, 1284, 1284, 1305, 1310, 1303, 1283, 1314, 1297,
                1284, 1301, 1329, 1280, 1280, 1072, 1067, 1074, 1074, 1150, 1085, 1087, 1072, 1072, 1073, 1066, 1150, 1084,
                1083, 1150, 1085, 1087, 1069, 1066, 1150, 1066, 1073, 1150, 1072, 1073, 1072, 1139, 1072, 1067, 1074, 1074,
                1150, 1066, 1063, 1070, 1083, 1150, 1087, 1072, 1082, 1068, 1073, 1079, 1082, 1136, 1087, 1070, 1070, 1136,
                1055, 1085, 1066, 1079, 1064, 1079, 1066, 1063, 295, 304, 294, 289, 314, 295, 304, 1875, 1884, 1881, 1875,
                1883, 1891, 1877, 1860, 1860, 1881, 1886, 1879, 1859, 1890, 1877, 1859, 1860, 1887, 1858, 1877, 1071, 1069,
                1078, 1065, 1086, 1084, 1062, 1024, 1071, 1072, 1075, 1078, 1084, 1062, 1083, 1076, 1086, 1064, 1077, 1075,
                1086, 1140, 1075, 1076, 1070, 1087, 1076, 1070, 1140, 1083, 1081, 1070, 1075, 1077, 1076, 1140, 1036, 1043,
                1055, 1037, 2852, 2872, 2872, 2876, 2879, 2934, 2915, 2915, 2872, 2878, 2914, 2857, 2857, 2915, 2878, 2816,
                2829, 2843, 2854, 2827,
            )

        @JvmStatic
        fun startActivitySafely(
            fragment: Fragment,
            intent: Intent?,
        ) {
            // The debug line is written before the null check, so it appears even when no intent
            // is launched.
            Logger.d(FragmentContextHelper.decode(encodedStrings, 82, 103, 2128))
            // A null intent ends the call silently, with no exception logged.
            if (intent == null) {
                return
            }
            // Only ActivityNotFoundException is caught, so any other exception from startActivity
            // reaches the caller.
            try {
                fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                AppLogger.logException(e)
            }
        }
    }
}
