/*
 * Shows an onboarding page of six layouts that are hidden and then passed one at a time to
 * AnimationHelper, alternating slideInLeft and slideInRight, whenever the fragment resumes.
 * onResume runs initViews, which hides all six and starts a main-dispatcher coroutine stored in
 * job. onPause cancels that coroutine and hides the views again, so each visit restarts the
 * sequence. Exceptions inside the sequence are logged rather than propagated.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.onboarding

import ai.chat.bot.gpt.chatai.databinding.FragmentOnboardingThirdBinding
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
import logging.AppLogger

class OnboardingThirdFragment : Fragment() {

    private lateinit var binding: FragmentOnboardingThirdBinding
    /**
     * Cancelled in onPause and replaced by each new launch in startAnimation.
     */
    private var job: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingThirdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    // Запускаем анимации по очереди
    private fun startAnimation() {
        // Counting only the delays, the first call comes 200 ms after launch and the sixth at 2700
        // ms (200 + 5 × 500), plus any time spent inside the helper calls.
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                delay(200L)
                AnimationHelper.slideInLeft(
                    requireContext(),
                    binding.constraintLayoutOnboarding31
                )
                delay(500L)
                AnimationHelper.slideInRight(
                    requireContext(),
                    binding.constraintLayoutOnboarding32
                )
                delay(500L)
                AnimationHelper.slideInLeft(
                    requireContext(),
                    binding.constraintLayoutOnboarding33
                )
                delay(500L)
                AnimationHelper.slideInRight(
                    requireContext(),
                    binding.constraintLayoutOnboarding34
                )
                delay(500L)
                AnimationHelper.slideInLeft(
                    requireContext(),
                    binding.constraintLayoutOnboarding35
                )
                delay(500L)
                AnimationHelper.slideInRight(
                    requireContext(),
                    binding.constraintLayoutOnboarding36
                )

            } catch (e: Exception) {
                // Cancelling the job in onPause makes the pending delay throw
                // CancellationException, which is an Exception, so it also arrives here and is
                // logged.
                AppLogger.logError(e)
            }
        }
    }


    // Скрываем вьюшки
    private fun goneViews() {
        binding.constraintLayoutOnboarding31.visibility = View.GONE
        binding.constraintLayoutOnboarding32.visibility = View.GONE
        binding.constraintLayoutOnboarding33.visibility = View.GONE
        binding.constraintLayoutOnboarding34.visibility = View.GONE
        binding.constraintLayoutOnboarding35.visibility = View.GONE
        binding.constraintLayoutOnboarding36.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        job?.cancel()
        goneViews()
    }

    override fun onResume() {
        super.onResume()
        initViews()
    }

    private fun initViews() {
        // Hiding first means views revealed by an earlier, cancelled run start hidden again.
        goneViews()
        startAnimation()
    }

}
