/*
 * Plays a short chat-style intro on one onboarding page: four message bubbles are hidden, then a
 * coroutine on the main thread fades them in one after another. The sequence follows onResume and
 * onPause, so each time the page returns to the foreground it starts again from hidden bubbles.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.onboarding

import logging.AppLogger
import ai.chat.bot.gpt.chatai.databinding.FragmentOnboardingFirstBinding
import ai.chat.bot.gpt.chatai.utils.AnimationHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnboardingFirstFragment : Fragment() {

    private lateinit var binding: FragmentOnboardingFirstBinding

    /**
     * Handle to the running sequence; its scope is not tied to the fragment lifecycle, so onPause
     * is the only place that stops it.
     */
    private var job: Job? = null

    private fun goneViews() {
        binding.apply {
            constraintLayoutOnboardingFirstUserQuestion.visibility = View.GONE
            constraintLayoutOnboardingFirstAiAnswer.visibility = View.GONE
            constraintLayoutOnboardingSecondUserQuestion.visibility = View.GONE
            constraintLayoutOnboardingSecondAiAnswer.visibility = View.GONE
        }
    }

    private fun initViews() {
        // Hiding first gives every replay the same starting point, even if a previous run stopped
        // half-visible.
        goneViews()
        startAnimation()
    }

    private fun startAnimation() {
        // Timing is 200 ms before the first bubble, then 500 ms between each, so the fourth fade
        // starts about 1.7 s after resume.
        job = CoroutineScope(Dispatchers.Main).launch {
            // requireContext throws if the fragment is detached mid-sequence, and cancelling the
            // job raises CancellationException at the pending delay; the catch below receives and
            // logs both.
            try {
                delay(200L)

                AnimationHelper.fadeIn(
                    context = requireContext(),
                    view = binding.constraintLayoutOnboardingFirstUserQuestion
                )
                delay(500L)
                AnimationHelper.fadeIn(
                    context = requireContext(),
                    view = binding.constraintLayoutOnboardingFirstAiAnswer
                )
                delay(500L)
                AnimationHelper.fadeIn(
                    context = requireContext(),
                    view = binding.constraintLayoutOnboardingSecondUserQuestion
                )
                delay(500L)
                AnimationHelper.fadeIn(
                    context = requireContext(),
                    view = binding.constraintLayoutOnboardingSecondAiAnswer
                )
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingFirstBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Stops any fades still waiting and hides the bubbles so the next onResume replays from
        // the start.
        job?.cancel()
        goneViews()
    }

    override fun onResume() {
        super.onResume()
        initViews()
    }
}
