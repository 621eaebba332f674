/*
 * Builds a sample image request when the view is created and prints it as indented JSON in a
 * single text view. The request uses the selected image model and a random prompt suggestion. The
 * model name falls back to getSelectedModelName when getSelectedModel returns null, and the size
 * falls back to "auto". Background and quality are the lowercase AUTO enum names, and one image is
 * asked for.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.enums.BackgroundEnum
import ai.chat.bot.gpt.chatai.data.enums.QualityEnum
import ai.chat.bot.gpt.chatai.data.models.test.TestAiImageJsonOutputModel
import ai.chat.bot.gpt.chatai.databinding.FragmentTestBinding
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageModelRepository
import ai.chat.bot.gpt.chatai.helpers.ai_image.PromptSuggestions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder

/**
 * Test screen: shows, as JSON, the image request the selected image model would get for a
 * suggested prompt. Nothing is sent.
 */
class TestFragment : Fragment() {

    private lateinit var binding: FragmentTestBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null, so every use below goes through a safe call or an elvis fallback.
        val model = AiImageModelRepository.getSelectedModel()
        // The first aspect ratio of the model that names a size, else "auto".
        val size = model?.supportedAspectRatios?.firstNotNullOfOrNull { it.size }
        // Example: if the first ratio with a size is 1024 by 1536, size becomes "1024x1536". With
        // no sized ratio, or no model at all, it is "auto".
        val output = TestAiImageJsonOutputModel(
            model = model?.model ?: AiImageModelRepository.getSelectedModelName(),
            prompt = PromptSuggestions.getRandomPromptSuggestion(),
            size = size?.let { "${it.width}x${it.height}" } ?: "auto",
            background = BackgroundEnum.AUTO.name.lowercase(),
            quality = QualityEnum.AUTO.name.lowercase(),
            n = 1
        )
        // Pretty printing puts each field on its own indented line so the request can be read on
        // screen.
        binding.textViewTest.text = GsonBuilder().setPrettyPrinting().create().toJson(output)
    }
}
