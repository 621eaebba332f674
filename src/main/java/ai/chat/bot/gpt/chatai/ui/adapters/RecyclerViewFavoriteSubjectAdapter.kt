/*
 * Binds the favorite subjects list, showing each subject's drawable and title and wiring taps by
 * subject type. SUB_SUBJECT rows show a button that calls onPin, and tapping the row calls onEdit.
 * ADD_SUBJECT rows hide that button, and tapping the row calls onDelete. Rows of any other type
 * get no callbacks. The adapter reads the caller's ArrayList directly, so any change to that list
 * must be followed by a notify call.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.ListItemFavoriteSubjectBinding
import logging.AppLogger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

class RecyclerViewFavoriteSubjectAdapter(
    private val context: Context,
    private val subjects: ArrayList<Subject>,
    private val listener: SubjectMenuListener
) : RecyclerView.Adapter<RecyclerViewFavoriteSubjectAdapter.FavoriteSubjectViewHolder>() {

    override fun getItemCount(): Int {
        return subjects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteSubjectViewHolder {
        val binding =
            ListItemFavoriteSubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteSubjectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteSubjectViewHolder, position: Int) {
        // The position given here is kept by the click lambdas and passed unchanged to the
        // listener.
        holder.bind(context, subjects[position], position)
    }

    inner class FavoriteSubjectViewHolder(private val binding: ListItemFavoriteSubjectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context, subject: Subject, position: Int) {
            // No image request is made when drawableRes is null. Load errors are passed to
            // AppLogger.logException.
            subject.drawableRes?.let { drawableRes ->
                try {
                    Glide.with(context)
                        .load(drawableRes)
                        .into(binding.imageViewFavoriteSubject)
                } catch (e: java.lang.Exception) {
                    AppLogger.logException(e)
                }
            }

            // titleResId is a string resource id, resolved by setText.
            binding.textViewFavoriteSubjectTitle.setText(subject.titleResId)

            binding.buttonFavoriteSubjectRemove.setOnClickListener {
                // The button only acts for SUB_SUBJECT rows, which matches the visibility set
                // below.
                if (subject.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT) {
                    listener.onPin(subject, position)
                }
            }

            binding.relativeLayoutFavoriteSubject.setOnClickListener {
                if (subject.subjectTypeEnum == SubjectTypeEnum.ADD_SUBJECT) {
                    listener.onDelete(subject, position)
                } else if (subject.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT) {
                    listener.onEdit(subject, position)
                }
            }

            // For any other type the button keeps whatever visibility an earlier bind gave it,
            // because holders are reused.
            if (subject.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT) {
                binding.buttonFavoriteSubjectRemove.visibility = View.VISIBLE
            } else if (subject.subjectTypeEnum == SubjectTypeEnum.ADD_SUBJECT) {
                binding.buttonFavoriteSubjectRemove.visibility = View.GONE
            }
        }
    }
}
