/*
 * Single-choice list of file formats: only one row is selected at a time. Each selection is
 * reported to onFormatSelected, including the default first row after updateFormats.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.data.models.FileFormatInfo
import ai.chat.bot.gpt.chatai.databinding.ListItemFileFormatBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewFileFormatAdapter(private val listener: FileFormatClickListener) :
    RecyclerView.Adapter<RecyclerViewFileFormatAdapter.FileFormatViewHolder>() {

    private var formatList = listOf<FileFormatInfo>()
    /**
     * Index of the selected row; it starts at 0 and is reset to 0 by updateFormats.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return formatList.size
    }

    inner class FileFormatViewHolder(val binding: ListItemFileFormatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at tap time. NO_POSITION means the holder is no longer
                // bound, and tapping the row that is already selected is ignored. For example,
                // with row 0 selected, tapping row 2 rebinds rows 0 and 2 and reports
                // formatList[2].
                val clickedPosition = bindingAdapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION && clickedPosition != selectedPosition) {
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = clickedPosition
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                    listener.onFormatSelected(formatList[selectedPosition])
                }
            }
        }

        fun bind(format: FileFormatInfo, isSelected: Boolean) {
            binding.textViewFormat.setText(format.format)
            // isSelected drives any state_selected drawable or color in the row's layout.
            itemView.isSelected = isSelected
        }
    }

    fun updateFormats(newFormats: List<FileFormatInfo>) {
        formatList = newFormats
        selectedPosition = 0
        notifyDataSetChanged()
        // An empty list reports nothing.
        if (newFormats.isNotEmpty()) {
            listener.onFormatSelected(newFormats.first())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileFormatViewHolder {
        val binding =
            ListItemFileFormatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileFormatViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileFormatViewHolder, position: Int) {
        holder.bind(formatList[position], position == selectedPosition)
    }
}
