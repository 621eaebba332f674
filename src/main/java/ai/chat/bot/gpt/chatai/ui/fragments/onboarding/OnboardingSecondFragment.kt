/*
 * Shows an onboarding page that hides two layouts and then passes them to AnimationHelper.fadeIn,
 * half a second apart, each time the fragment resumes. onResume calls initViews, which hides both
 * views and launches a main-dispatcher coroutine kept in job. onPause cancels that coroutine and
 * hides the views again, so every return to the page replays the sequence from the start.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.onboarding

import ai.chat.bot.gpt.chatai.databinding.FragmentOnboardingSecondBinding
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

class OnboardingSecondFragment : Fragment() {

    /**
     * Lets onPause cancel the running sequence; it stays null until the first onResume.
     */
    private var job: Job? = null
    private lateinit var binding: FragmentOnboardingSecondBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Every later method reads binding, so none of them may run before this assignment.
        binding = FragmentOnboardingSecondBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    private fun startAnimation() {
        job = CoroutineScope(Dispatchers.Main).launch {
            // Анимация первого элемента
            AnimationHelper.fadeIn(requireContext(), binding.constraintLayoutOnboarding2FirstImage)

            // If onPause cancels the job during this wait, the second fadeIn call never runs.
            delay(500L)
            AnimationHelper.fadeIn(
                requireContext(),
                binding.constraintLayoutOnboarding2FirstAiAnswer
            )
        }
    }

    private fun goneViews() {
        binding.constraintLayoutOnboarding2FirstImage.visibility = View.GONE
        binding.constraintLayoutOnboarding2FirstAiAnswer.visibility = View.GONE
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
        goneViews()
        startAnimation()
    }
}
