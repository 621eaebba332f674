/*
 * Lists AI models, each with a label, an icon, a pro badge and a selection mark. The selection is
 * a model string set through updateSelectedAiModel and compared with each AiModel.model during
 * bind. That setter issues no notify call, so callers must rebind rows to show a new selection.
 * Clicks only report the model and position to AiModelSelectionListener and leave selectedModel
 * unchanged.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.data.models.AiModel
import ai.chat.bot.gpt.chatai.databinding.ListItemAiBinding
import ai.chat.bot.gpt.chatai.helpers.AiModelHelper
import app.purchase.ProManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class RecyclerViewAiAdapter(
    private val context: Context,
    private val aiModels: ArrayList<AiModel>,
    private val listener: AiModelSelectionListener
) :
    RecyclerView.Adapter<RecyclerViewAiAdapter.AiViewHolder>() {

    /**
     * Compared by string equality with AiModel.model each time a row binds.
     */
    private var selectedModel: String = ""

    override fun getItemCount(): Int {
        return aiModels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiViewHolder {
        val binding =
            ListItemAiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AiViewHolder(binding)
    }

    fun updateSelectedAiModel(modelName: String) {
        selectedModel = modelName
    }

    override fun onBindViewHolder(holder: AiViewHolder, position: Int) {
        holder.bind(context, aiModels[position], position)
    }

    inner class AiViewHolder(private val binding: ListItemAiBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, aiModel: AiModel, position: Int) {

            // The badge shows only for pro models when the user is not pro. ProManager is read on
            // each bind, so a change in pro status appears once rows are rebound.
            if (!ProManager.isProUser() && aiModel.isPro) {
                binding.linearLayoutListItemAiPro.visibility = View.VISIBLE
            } else {
                binding.linearLayoutListItemAiPro.visibility = View.GONE
            }
            binding.textViewAiItemLabel.text = aiModel.label

            if (selectedModel == aiModel.model) {
                binding.imageViewAiItemSelected.visibility = View.VISIBLE
                binding.constraintLayoutAiItem.isSelected = true
            } else {
                binding.imageViewAiItemSelected.visibility = View.GONE
                binding.constraintLayoutAiItem.isSelected = false
            }

            // Icon loading errors are ignored
            runCatching {
                Glide.with(context)
                    .run {
                        // A blank or whitespace-only iconUrl loads the bundled model icon
                        // directly. Otherwise the URL loads with that icon as its placeholder.
                        // runCatching drops any exception thrown while starting the load.
                        if (aiModel.iconUrl.trim().isNotEmpty()) {
                            return@run load(aiModel.iconUrl).placeholder(
                                AiModelHelper.getModelIcon(aiModel.model)
                            )
                        } else {
                            return@run load(
                                AiModelHelper.getModelIcon(
                                    aiModel.model
                                )
                            )
                        }
                    }.into(binding.imageViewAiItemIcon)
            }

            binding.constraintLayoutAiItem.setOnClickListener {
                listener.onAiModelSelected(aiModel, position)
            }

        }
    }

}
