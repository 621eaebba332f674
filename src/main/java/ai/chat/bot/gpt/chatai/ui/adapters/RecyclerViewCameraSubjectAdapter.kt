/*
 * Lists camera subjects as text labels and styles the row at selectedItemPosition as active, with
 * larger text in the active colour. Each label click reports its subject and position to the
 * SubjectClickListener. Selection is only stored by the setter, so the caller must trigger a
 * rebind.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.ListItemCameraSubjectBinding
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewCameraSubjectAdapter(
    private val context: Context, private val subjects: ArrayList<Subject>, private val listener: SubjectClickListener
) : RecyclerView.Adapter<RecyclerViewCameraSubjectAdapter.CameraSubjectViewHolder>() {

    /**
     * -1 matches no position, so no row is highlighted until setSelectedItemPosition is called.
     */
    private var selectedItemPosition: Int = -1
    /**
     * Both colours are resolved once at construction from the current theme, falling back to fixed
     * colours when resolveThemeColor yields null. A later theme change is not picked up by this
     * instance.
     */
    private val colorTextActive = ChatAppUtils.resolveThemeColor(
        context,
        R.attr.colorTextLightPrimary,
        ThemeHelper.getThemeResId(context = context)
    ) ?: ContextCompat.getColor(context, R.color.colorWhite)

    private val colorTextPassive = ChatAppUtils.resolveThemeColor(
        context,
        R.attr.colorTextLightSecondary,
        ThemeHelper.getThemeResId(context = context)
    ) ?: ContextCompat.getColor(context, R.color.colorDark50Transparent)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraSubjectViewHolder {
        return CameraSubjectViewHolder(
            ListItemCameraSubjectBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CameraSubjectViewHolder, position: Int) {
        holder.bind(context, subjects[position], position)
    }

    override fun getItemCount(): Int {
        return subjects.count()
    }

    /**
     * Only stores the index; the caller must notify the adapter so that the previously selected
     * row and the new one are restyled.
     */
    fun setSelectedItemPosition(selectedItemPosition: Int) {
        this.selectedItemPosition = selectedItemPosition
    }

    inner class CameraSubjectViewHolder(private val binding: ListItemCameraSubjectBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, subject: Subject, position: Int) {
            // The selected row gets 18sp text in the active colour and every other row 16sp in the
            // passive colour, so a chosen label grows by 2sp.
            if (selectedItemPosition == position) {
                binding.textViewCameraSubject.setTextColor(colorTextActive)
                binding.textViewCameraSubject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else {
                binding.textViewCameraSubject.setTextColor(colorTextPassive)
                binding.textViewCameraSubject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            binding.textViewCameraSubject.setText(subject.titleResId)
            binding.textViewCameraSubject.setOnClickListener {
                listener.onItemClick(subject, position)
            }
        }
    }
}
