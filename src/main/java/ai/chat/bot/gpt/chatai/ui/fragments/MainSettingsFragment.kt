/*
 * Hosts the settings screen: it inflates its layout, embeds a SettingsFragment as a child
 * fragment, and wires two premium entry points. initViews must run after onCreateView has assigned
 * the binding, which onViewCreated ensures.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import logging.AppLogger
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.databinding.FragmentMainSettingsBinding
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class MainSettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView and first read in initViews; touching it before onCreateView throws
     * because it is lateinit.
     */
    private lateinit var binding: FragmentMainSettingsBinding


    private fun initViews() {


        AppLogger.log("Main Setting Add Fragment Start")

        // The child fragment manager ties the nested SettingsFragment to this fragment, and
        // replace drops whatever already sits in the settings container, so each new view gets
        // exactly one fresh instance.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.settings,
                SettingsFragment()
            )
            .commit()

        AppLogger.log("Main Setting Add Fragment finish")

        binding.buttonSettingsGetPremium.setOnClickListener {

            // This button and the card below run the same network check and paywall call, but log
            // different event names.
            AnalyticsHelper.logEvent("clickSettingsGetPremium")

            // The paywall opens only when a network is available; otherwise the user sees the
            // connection-error toast and nothing else happens.
            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                ChatAppUtils.openPaywall(activity)
            } else {
                ChatAppUtils.showToast(
                    context = requireContext(),
                    message = resources.getString(R.string.network_connection_error)
                )
            }

        }
        binding.cardViewMainSettingsGetPremium.setOnClickListener {

            AnalyticsHelper.logEvent("clicksSettingsGetPremium")

            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                ChatAppUtils.openPaywall(activity)
            } else {
                ChatAppUtils.showToast(
                    context = requireContext(),
                    message = resources.getString(R.string.network_connection_error)
                )
            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated from the fragment's own layoutInflater without attaching it to
        // container; the returned root becomes the fragment's view.
        binding = FragmentMainSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

}
