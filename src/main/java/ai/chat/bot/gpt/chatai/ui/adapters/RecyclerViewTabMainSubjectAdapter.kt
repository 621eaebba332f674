/*
 * Shows a row of subject tabs from a list of Subject entries, each drawn as a text view labelled
 * from the subject's string resource. Clicks go to the SubjectSelectListener with the subject and
 * its position. The adapter does not move the highlight on a click. The highlight changes only
 * when a caller sets the selected position and the rows are bound again.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.ListItemTablayoutSubjectBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewTabMainSubjectAdapter(
    private val context: Context,
    private val subjects: ArrayList<Subject>,
    private val listener: SubjectSelectListener
) : RecyclerView.Adapter<RecyclerViewTabMainSubjectAdapter.TabMainSubjectViewHolder>() {

    /**
     * Starts at -1, so no row matches it and no tab is highlighted until setSelectedItemPosition
     * is called.
     */
    private var selectedItemPosition = -1

    override fun onBindViewHolder(holder: TabMainSubjectViewHolder, position: Int) {

        holder.bind(context, subjects[position], position)
    }

    override fun getItemCount(): Int {

        return subjects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabMainSubjectViewHolder {

        val view =
            ListItemTablayoutSubjectBinding.inflate(LayoutInflater.from(context), parent, false)
        return TabMainSubjectViewHolder(view)
    }

    inner class TabMainSubjectViewHolder(private val binding: ListItemTablayoutSubjectBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(context: Context, subject: Subject, position: Int) {

            binding.text1.run {

                isSelected = selectedItemPosition == position
                setText(subject.titleResId)
                setOnClickListener {

                    listener.onItemSelect(subject, position)

                }
            }
        }
    }

    fun setSelectedItemPosition(selectedItemPosition: Int) {

        // The value is only stored here. Rows already on screen keep their old selected state
        // until they are bound again, for example after a notify call.
        this.selectedItemPosition = selectedItemPosition
    }
}
