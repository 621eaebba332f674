/*
 * Shows language names as selectable text rows and reports each tap to a StringItemClickListener
 * with the tapped name and its position. Only one position is marked selected:
 * setSelectedItemPosition stores it, and each bind compares the row's position against it. The
 * highlight therefore changes on screen only once rows are rebound. findItemPos turns a stored
 * language name into the index to pass in, and returns -1 when the name is absent because that is
 * what indexOf gives.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.databinding.ListItemLanguageBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class RecyclerViewLanguageAdapter(
    private val context: Context,
    private val languages: ArrayList<String>,
    private val listener: StringItemClickListener,
) :
    RecyclerView.Adapter<RecyclerViewLanguageAdapter.LanguageViewHolder>() {

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private var selectedItemPosition: Int = -1

    fun findItemPos(language: String): Int? {
        return try {
            languages.indexOf(language)
        } catch (e: Exception) {
            null
        }
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    fun setSelectedItemPosition(selectedItemPosition: Int) {
        this.selectedItemPosition = selectedItemPosition
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(context, languages[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            ListItemLanguageBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    inner class LanguageViewHolder(private val binding: ListItemLanguageBinding) :
        ViewHolder(binding.root) {

        fun bind(context: Context, language: String, position: Int) {
            binding.textViewListItemLanguage.text = language
            binding.textViewListItemLanguage.isSelected = selectedItemPosition == position
            binding.textViewListItemLanguage.setOnClickListener {
                listener.onItemClick(language, position)
            }
        }
    }
}
