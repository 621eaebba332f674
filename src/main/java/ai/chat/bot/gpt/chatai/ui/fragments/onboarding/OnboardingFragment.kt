/*
 * Drives the onboarding flow: a ViewPager2 shows three intro pages with a dots indicator, and a
 * Continue button either moves forward one page or, on the last page, opens MainActivity and
 * finishes the current activity. isSliderEnded carries that choice from the page-change callback
 * to the click listener. It is also set when the pager fails to build, so the user can still leave
 * onboarding.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.onboarding

import logging.AppLogger
import ai.chat.bot.gpt.chatai.databinding.FragmentOnboardingBinding
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.adapters.ViewPagerAdapterOnboarding
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

class OnboardingFragment : Fragment() {

    private lateinit var binding: FragmentOnboardingBinding
    private var adapter: ViewPagerAdapterOnboarding? = null
    private var isSliderEnded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Records that onboarding has been shown, writing the flag only when it is not already
        // set.
        if (AppPreferences.getBooleanPref("has_opened_onboarding_screen", false).not()) {
            AppPreferences.setBooleanPref("has_opened_onboarding_screen", true)
        }

        val viewPagerOnboardingSections = binding.viewPagerOnboardingSections
        // Keeps one neighbouring page prepared on each side of the current one.
        viewPagerOnboardingSections.offscreenPageLimit = 1
        try {
            adapter = ViewPagerAdapterOnboarding(
                requireActivity(),
                arrayListOf(
                    OnboardingFirstFragment(),
                    OnboardingSecondFragment(),
                    OnboardingThirdFragment()
                )
            )
            viewPagerOnboardingSections.adapter = adapter
            binding.dotsIndicatorOnboarding.attachTo(binding.viewPagerOnboardingSections)
        } catch (e: Exception) {
            AppLogger.logException(e)
            AnalyticsHelper.logEventWithParams(
                "onboardingViewPagerError",
                Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            // Without a working pager the button cannot advance, so marking the slider as ended
            // makes the first Continue tap go straight to MainActivity.
            isSliderEnded = true
        }

        viewPagerOnboardingSections.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Recomputed on every selection: with three pages only position 2 sets it true,
                // and swiping back to 0 or 1 clears it again; a null adapter keeps it false.
                val onboarding = adapter
                isSliderEnded = onboarding != null && position == onboarding.itemCount - 1
            }
        })

        binding.buttonOnboardingContinue.setOnClickListener {
            if (isSliderEnded) {
                startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                // Advances by one page; once the last page is selected, the callback has set
                // isSliderEnded, so a tap there takes the first branch instead.
                viewPagerOnboardingSections.currentItem += 1
            }
        }
    }
}
