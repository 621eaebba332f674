/*
 * Fills the generated-image screen from one ImageGenerateModel: the model name, the requested and
 * generated image counts, the user's prompt and images, and the assistant's state and images.
 * Filtering runs on the caller's dispatcher, while each view write switches to Dispatchers.Main.
 * Each shown value is also sent to generatedViewModel when it is not null.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeneratedImageFragment : BaseFragment<FragmentGeneratedImageBinding>(
    FragmentGeneratedImageBinding::inflate) {

    private suspend fun generateImageFlow(generateModel: ImageGenerateModel) {
        // First, Show the Model Name:
        withContext(Dispatchers.Main){
            binding.txtHeaderMessage.text = generateModel.modelLabel
            generatedViewModel?.updateAiModelName(generateModel.modelLabel)
        }

        // Only the first user message already in GENERATED state supplies the prompt and user
        // images; if there is none, that section is left as it was.
        val userMessage = generateModel.messages.firstOrNull { (it.roleEnum == RoleEnum.USER) && (it.messageState == ImageMessageStateEnum.GENERATED) }
        // The first assistant message is taken whatever its state; if it is null, both the counts
        // and the generated images are skipped.
        val assistantMessage = generateModel.messages.firstOrNull { (it.roleEnum == RoleEnum.ASSISTANT) }

        //show image Total requested and generated count
        assistantMessage?.let { message ->
            withContext(Dispatchers.Main){
                // runCatching swallows any exception thrown while touching the views, so a failure
                // here does not stop the later steps.
                runCatching {
                    binding.includedImageDetail.apply {

                       val totalImagesToGenerate = message.totalImages

                        // Only IMAGE contents count as generated: two images plus one text gives
                        // 2, shown next to totalImages.
                        val imageMessages = message.contents.filter { it.contentTypeEnum ==
                                ContentTypeEnum.IMAGE }

                        withContext(Dispatchers.Main) {
                            txtTotalImageRequestedTxtLabel.text = getString(R.string.total_images_requested_n_s, totalImagesToGenerate.toString())
                            txtTotalImageGeneratedTxtLabel.text =
                            getString(R.string.total_images_generated_n_s, imageMessages.size.toString())
                            generatedViewModel?.updateTotalImagesGenerated(imageMessages.size)
                        }
                    }
                }
            }
        }

        // Then update the prompt and user images:
        userMessage?.let {
            val promptTxtModel = it.contents.firstOrNull { it.contentTypeEnum ==  ContentTypeEnum.TEXT}
            promptTxtModel?.let {
                withContext(Dispatchers.Main){
                    runCatching {
                        binding.txtMessage.text = it.contentBody
                        generatedViewModel?.updateUserPromptMessage(it.contentBody)
                    }
                }
            }

            val userImagesModels = it.contents.filter { (it.contentTypeEnum ==  ContentTypeEnum.IMAGE) }.toList()
            withContext(Dispatchers.Main){
                // Unlike the other UI steps, this call is not inside runCatching, so its
                // exceptions reach the caller.
                updateUserImages(userImagesModels)
            }
        }

        //update the generated images
        assistantMessage?.let {
            withContext<Unit>(Dispatchers.Main) {
                runCatching {
                    updateUIByMessageState(it.messageState)
                    // The state is always applied, but with empty contents the adapter and
                    // view-model list keep their earlier data.
                    if (it.contents.isNotEmpty()) {
                        generatedViewModel?.updateAssistantContentModelList(it.contents)
                        setupAssistantImageAdapter(it.contents)
                    }
                }
            }
        }

    }

}
