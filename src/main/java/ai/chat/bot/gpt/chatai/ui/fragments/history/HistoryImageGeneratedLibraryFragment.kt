/*
 * Embeds ImageGenerateLibraryFragment as a child inside this fragment's frame layout, so the
 * generated-image library appears within the history screen.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.history

import ai.chat.bot.gpt.chatai.databinding.FragmentHistoryImageGeneratedLibraryBinding
import ai.chat.bot.gpt.chatai.ui.fragments.ImageGenerateLibraryFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class HistoryImageGeneratedLibraryFragment : Fragment() {

    private lateinit var binding: FragmentHistoryImageGeneratedLibraryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryImageGeneratedLibraryBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        // childFragmentManager makes the nested fragment follow this fragment's lifecycle, and
        // replace swaps out any child already in the frame; any exception is swallowed, which
        // leaves the frame empty.
        try {
            // Create the ImageGenerateLibraryFragment
            val imageGenerateLibraryFragment = ImageGenerateLibraryFragment()

            // Begin the fragment transaction
            childFragmentManager.beginTransaction()
                .replace(binding.frameLayoutHistoryImageGenerateLibrary.id, imageGenerateLibraryFragment)
                .commit()
        } catch (ignored: Throwable) {
        }
    }

}
