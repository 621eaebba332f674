/*
 * Fills a list of special assistant rows, each with a name, a description and an icon. A tap on a
 * card is passed to a SpecialAssistantSelectListener through onItemSelect, together with the model
 * and the position it was bound at. The list starts empty, and updateSpecialAssistantModels swaps
 * it whole, then has RecyclerView redraw every row. Each bind resolves the title and description
 * from string resource ids. The icon is loaded from a URL through Glide or taken from a drawable
 * resource.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel
import ai.chat.bot.gpt.chatai.databinding.ListItemSpecialAssistantBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide

class RecyclerViewSpecialAssistantMainPageAdapter(
    private val context: Context,
    private val listener: SpecialAssistantSelectListener
) :
    RecyclerView.Adapter<RecyclerViewSpecialAssistantMainPageAdapter.SpecialAssistantViewHolder>() {

    /**
     * Stored by reference, so edits the caller makes to the passed list later show up only when
     * rows are rebound.
     */
    private var specialAssistantModels: List<SpecialAssistantModel> = ArrayList()

    override fun getItemCount(): Int {
        return specialAssistantModels.size
    }

    fun updateSpecialAssistantModels(specialAssistantModels: List<SpecialAssistantModel>) {
        this.specialAssistantModels = specialAssistantModels
        // A replaced list can differ in size and order, so every row is rebound rather than
        // changing single items.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SpecialAssistantViewHolder, position: Int) {
        holder.bind(context, specialAssistantModels[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialAssistantViewHolder {
        return SpecialAssistantViewHolder(
            ListItemSpecialAssistantBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    inner class SpecialAssistantViewHolder(private val binding: ListItemSpecialAssistantBinding) :
        ViewHolder(binding.root) {

        fun bind(context: Context, specialAssistantModel: SpecialAssistantModel, position: Int) {
            binding.textViewListItemSpecialAssistantName.text =
                context.resources.getString(specialAssistantModel.title)
            binding.textViewListItemSpecialAssistantDesc.text =
                context.resources.getString(specialAssistantModel.description)

            binding.cardViewListItemSpecialAssistant.setOnClickListener {
                listener.onItemSelect(specialAssistantModel, position)
            }

            // A non-empty URL takes priority over iconRes. With neither set, the image view is
            // left as it was.
            if (specialAssistantModel.iconUrl.isNullOrEmpty().not()) {
                // The placeholder drawable fills the image view while Glide fetches the URL.
                Glide.with(context).load(specialAssistantModel.iconUrl)
                    .placeholder(R.drawable.ic_thumbnail_placeholder_alt)
                    .into(binding.imageViewListItemSpecialAssistant)
            } else if (specialAssistantModel.iconRes != null) {
                // Resolving against the context's theme lets themed attributes inside the drawable
                // match the current theme.
                binding.imageViewListItemSpecialAssistant.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        specialAssistantModel.iconRes,
                        context.theme
                    )
                )
            }
        }

    }
}
