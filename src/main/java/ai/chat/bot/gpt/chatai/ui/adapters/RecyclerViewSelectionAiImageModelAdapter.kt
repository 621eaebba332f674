/*
 * Lists AI image models as cards that show a label, a capability line, a PRO badge and a selected
 * tick, and reports taps through an AiImageClickListener. The selected card is tracked by model
 * name, not by position: updateSelectedAiModel stores the name, and each bind compares it with the
 * row's model field. A caller therefore has to rebind rows for a new selection to show. The PRO
 * badge depends on the model's isPro flag and on ProManager's state, which is read again at every
 * bind.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.databinding.ListItemAiImageBinding
import app.purchase.ProManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class RecyclerViewSelectionAiImageModelAdapter(
    private val context: Context, private val aiImageModelList: ArrayList<AiImageModel>,
    private val listener: AiImageClickListener
) :
    RecyclerView.Adapter<RecyclerViewSelectionAiImageModelAdapter.SelectionAiImageModelViewHolder>() {

    private var selectedAiModel: String = ""

    override fun getItemCount(): Int {
        return aiImageModelList.size
    }

    fun updateSelectedAiModel(modelName: String) {
        selectedAiModel = modelName
    }

    override fun onBindViewHolder(holder: SelectionAiImageModelViewHolder, position: Int) {
        holder.bind(context, aiImageModelList[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectionAiImageModelViewHolder {
        return SelectionAiImageModelViewHolder(
            ListItemAiImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class SelectionAiImageModelViewHolder(private val binding: ListItemAiImageBinding) :
        ViewHolder(binding.root) {

        fun bind(context: Context, aiImageModel: AiImageModel, position: Int) {
            // Picks the capability line from the two support flags. Both true gives the two
            // strings joined by " - ", and text-to-image alone or image-to-image alone gives that
            // one string. Neither flag set gives an empty string.
            val descString =
                if (aiImageModel.supportImage2Image && aiImageModel.supportText2Image) "${
                    context.resources.getString(
                        R.string.text_to_image
                    )
                } - ${context.resources.getString(R.string.image_to_image)}"
                else if (!aiImageModel.supportImage2Image && aiImageModel.supportText2Image) "${
                    context.resources.getString(
                        R.string.text_to_image
                    )
                }"
                else if (aiImageModel.supportImage2Image) context.resources.getString(R.string.image_to_image)
                else ""

            // GONE rather than an empty text, so a model with no capabilities leaves no gap in the
            // card.
            if (descString.isEmpty()) binding.textViewAiImageItemDesc.visibility = GONE
            else binding.textViewAiImageItemDesc.visibility = VISIBLE

            binding.textViewAiImageItemDesc.text = descString

            // The badge is hidden for a pro user or for a model that is not pro, so only a non-pro
            // user viewing a pro model sees it.
            if (ProManager.instance.isProUser() || !aiImageModel.isPro)
                binding.linearLayoutListItemAiImagePro.visibility = GONE
            else
                binding.linearLayoutListItemAiImagePro.visibility = VISIBLE

            binding.textViewAiImageItemLabel.text = aiImageModel.label

            if (selectedAiModel == aiImageModel.model) {
                binding.imageViewAiImageItemSelected.visibility = VISIBLE
                binding.constraintLayoutAiImageItem.isSelected = true
            } else {
                binding.imageViewAiImageItemSelected.visibility = GONE
                binding.constraintLayoutAiImageItem.isSelected = false
            }

            binding.constraintLayoutAiImageItem.setOnClickListener {
                listener.onItemClick(aiImageModel, position)
            }
        }
    }
}
