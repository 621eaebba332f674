/*
 * Shows a mixed list of subjects in two row layouts: main subjects as title headers, and
 * sub-subjects as tappable cards with an image, a description, a favorite star and a PRO badge.
 * The row type is each subject's SubjectTypeEnum ordinal, which getItemViewType returns and
 * onCreateViewHolder maps back to a layout. onBindViewHolder then picks the bind by the holder's
 * class. Sub-subject rows report plain taps and star taps separately through a
 * SubjectActionListener. Their PRO badge depends on ProManager and on MessageUsageTracker's
 * per-subject pro-only setting.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.ListItemMainSubjectBinding
import ai.chat.bot.gpt.chatai.databinding.ListItemSubSubjectBinding
import app.limits.MessageLimitStore
import app.limits.MessageUsageTracker
import app.purchase.ProManager
import logging.AppLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide

class RecyclerViewSubjectAdapter(
    private val context: Context,
    private var subjects: ArrayList<Subject>,
    private val listener: SubjectActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return subjects.size
    }

    /**
     * Using the enum ordinal as the view type keeps it matched to the checks in
     * onCreateViewHolder. For example, a SUB_SUBJECT entry returns SUB_SUBJECT.ordinal and gets
     * the sub-subject layout.
     */
    override fun getItemViewType(position: Int): Int {
        return subjects[position].subjectTypeEnum.ordinal
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder's class already reflects the view type chosen in onCreateViewHolder, so a
        // type check is enough to pick the matching bind.
        if (holder is MainSubjectViewHolder) {
            holder.bind(context, subjects[position], position)
        } else if (holder is SubSubjectViewHolder) {
            holder.bind(context, subjects[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == SubjectTypeEnum.MAIN_SUBJECT.ordinal) {
            return MainSubjectViewHolder(
                ListItemMainSubjectBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == SubjectTypeEnum.SUB_SUBJECT.ordinal) {
            return SubSubjectViewHolder(
                ListItemSubSubjectBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        // Any view type other than the two known ordinals falls back to the main subject header
        // layout.
        return MainSubjectViewHolder(
            ListItemMainSubjectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    inner class MainSubjectViewHolder(private val binding: ListItemMainSubjectBinding) :
        ViewHolder(binding.root) {

        fun bind(context: Context, subject: Subject, position: Int) {
            binding.textViewMainSubjectTitle.setText(subject.titleResId)
        }
    }

    inner class SubSubjectViewHolder(private val binding: ListItemSubSubjectBinding) :
        ViewHolder(binding.root) {

        fun bind(context: Context, subject: Subject, position: Int) {
            // The PRO badge is shown only to non-pro users on pro-only subjects
            binding.textViewSubSubjectPro.visibility = GONE
            // The badge is hidden first because a recycled row may still show it from an earlier
            // subject. It is shown again only when the subject has a subSubjectEnum to build the
            // limit key from.
            if (subject.subSubjectEnum != null && !ProManager.instance.isProUser() && MessageUsageTracker.isProOnly(
                    context,
                    MessageLimitStore.subjectKey(subject.subSubjectEnum)
                )
            ) {
                binding.textViewSubSubjectPro.visibility = VISIBLE
            }

            if (subject.drawableRes != null) {
                try {
                    // If the Glide call throws, the exception is logged and the row still gets its
                    // texts, star and click handlers.
                    Glide.with(context).load(subject.drawableRes).into(binding.imageViewSubSubject)
                } catch (e: Exception) {
                    AppLogger.d(e)
                }
            }
            binding.textViewSubSubjectTitle.setText(subject.titleResId)
            if (subject.descTitleResId != null) binding.textViewSubSubjectDesc.setText(subject.descTitleResId)

            if (subject.isFavorite) {
                binding.imageViewSubSubjectSelect.setImageResource(R.drawable.ic_filled_star)
            } else {
                binding.imageViewSubSubjectSelect.setImageResource(R.drawable.ic_empty_star)
            }

            // A tap on the star goes to onItemLongClick, and a tap anywhere else on the card goes
            // to onItemClick, which keeps the two actions apart.
            binding.imageViewSubSubjectSelect.setOnClickListener {
                listener.onItemLongClick(subject, position)
            }

            binding.constraintLayoutSubSubjectItem.setOnClickListener {
                listener.onItemClick(subject, position)
            }
        }
    }
}
