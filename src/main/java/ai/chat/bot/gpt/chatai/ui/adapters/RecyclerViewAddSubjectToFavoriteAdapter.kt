/*
 * Shows a mixed list of heading rows and selectable subject rows, choosing each row's layout from
 * its Subject's SubjectTypeEnum ordinal. getItemViewType returns that ordinal, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder dispatches on the holder class. Tapping a
 * sub-subject row or its select icon flips that Subject's isSelected in the passed-in list. It
 * then requests a redraw of the row and reports the subject and position to the
 * SubjectClickListener.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.ListItemMainSubjectBinding
import ai.chat.bot.gpt.chatai.databinding.ListItemSubSubjectBinding
import logging.AppLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class RecyclerViewAddSubjectToFavoriteAdapter(
    private val context: Context,
    private val subjects: ArrayList<Subject>,
    private val listener: SubjectClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The enum ordinal is the view type, so reordering SubjectTypeEnum constants changes these
     * numbers; onCreateViewHolder compares against the same ordinals, which keeps the two in step.
     */
    override fun getItemViewType(position: Int): Int {
        return subjects[position].subjectTypeEnum.ordinal
    }

    override fun getItemCount(): Int {
        return subjects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == SubjectTypeEnum.MAIN_SUBJECT.ordinal) {
            val binding = ListItemMainSubjectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MainSubjectViewHolder(binding)
        } else if (viewType == SubjectTypeEnum.SUB_SUBJECT.ordinal) {
            val binding = ListItemSubSubjectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SubSubjectViewHolder(binding)
        }

        // Any other ordinal falls back to the heading layout, and onBindViewHolder then binds it
        // as a heading.
        val binding =
            ListItemMainSubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainSubjectViewHolder(binding)


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MainSubjectViewHolder) {
            holder.bind(context, subjects[position], position)
        } else if (holder is SubSubjectViewHolder) {
            holder.bind(context, subjects[position], position)
        }
    }

    inner class MainSubjectViewHolder(private val binding: ListItemMainSubjectBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, subject: Subject, position: Int) {
            binding.textViewMainSubjectTitle.setText(subject.titleResId)
        }
    }

    inner class SubSubjectViewHolder(private val binding: ListItemSubSubjectBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, subject: Subject, position: Int) {

            // A row whose drawableRes is null gets no image, title, description, selection icon or
            // click handlers from this method.
            if (subject.drawableRes != null) {
                // A failed drawable lookup or Glide call is logged, and the title and selection
                // binding below still run.
                try {
                    val resource = ResourcesCompat.getDrawable(
                        context.resources,
                        subject.drawableRes,
                        context.theme
                    )
                    Glide.with(context).load(resource).into(binding.imageViewSubSubject)
                } catch (e: Exception) {
                    AppLogger.d(e)
                }

                binding.textViewSubSubjectTitle.setText(subject.titleResId)

                if (subject.descTitleResId != null) {
                    binding.textViewSubSubjectDesc.setText(subject.descTitleResId)
                }

                // The icon is recomputed from isSelected on every bind, so the notifyItemChanged
                // call in the click handlers is what makes a toggle visible.
                if (subject.isSelected) {
                    binding.imageViewSubSubjectSelect.setImageResource(R.drawable.drawable_select_circle)
                } else {
                    binding.imageViewSubSubjectSelect.setImageResource(R.drawable.drawable_unselect_circle)
                }

                // Both click targets run the same toggle. The flag flips before notifyItemChanged
                // so the rebind draws the new state, and the listener receives the already-flipped
                // value with the position captured at bind time.
                binding.imageViewSubSubjectSelect.setOnClickListener {
                    subject.isSelected = !subject.isSelected
                    notifyItemChanged(position)
                    listener.onItemClick(subject, position)
                }

                binding.constraintLayoutSubSubjectItem.setOnClickListener {
                    subject.isSelected = !subject.isSelected
                    notifyItemChanged(position)
                    listener.onItemClick(subject, position)
                }
            }

        }
    }

}
