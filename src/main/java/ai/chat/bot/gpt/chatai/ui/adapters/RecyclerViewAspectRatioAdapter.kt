/*
 * Shows aspect-ratio choices as tiles whose frame takes on the ratio itself, so a 16:9 option is
 * drawn 16:9 and labelled "16:9". updateAspectRatioItemList replaces the whole list and redraws
 * every row. The public selectedPosition, which starts at 0, decides which tile gets the active
 * backgrounds. The adapter never changes it, so a caller handling AspectRatioClickListener sets it
 * and rebinds rows to move the highlight.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.AspectRatioInfo
import ai.chat.bot.gpt.chatai.databinding.ListItemAspectRatioBinding
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewAspectRatioAdapter(
    private val context: Context, private val listener: AspectRatioClickListener
) : RecyclerView.Adapter<RecyclerViewAspectRatioAdapter.AspectRatioHolder>() {

    /**
     * Index into aspectRatioInfos; a value outside the list highlights no tile.
     */
    var selectedPosition = 0
    private var aspectRatioInfos: List<AspectRatioInfo> = ArrayList()

    override fun getItemCount(): Int {
        return aspectRatioInfos.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AspectRatioHolder {
        val binding = ListItemAspectRatioBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AspectRatioHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAspectRatioItemList(aspectRatioInfoList: List<AspectRatioInfo>) {
        // notifyDataSetChanged rebinds every row, which also reapplies the highlight for the
        // current selectedPosition.
        this.aspectRatioInfos = aspectRatioInfoList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AspectRatioHolder, position: Int) {
        holder.bind(context, aspectRatioInfos[position], position)
    }

    inner class AspectRatioHolder(private val binding: ListItemAspectRatioBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, aspectRatioInfo: AspectRatioInfo, position: Int) {
            // The pro overlay is hidden on every bind.
            binding.constraintLayoutItemAspectRatioPro.visibility =
                View.GONE
            val aspectRatio = aspectRatioInfo.aspectRatio

            if (aspectRatio != null) {

                // Example: X=4, Y=3 gives "4:3", which ConstraintLayout reads as width:height for
                // the tile frame.
                val aspectRatioText = "${aspectRatio.aspectRatioX}:${aspectRatio.aspectRatioY}"

                val params =
                    binding.constraintLayoutItemAspectRatioItem.layoutParams as ConstraintLayout.LayoutParams

                // Only two cases are handled. When both values are nonzero, the tile uses that
                // ratio. When both are zero, the tile is square and labelled with the "original"
                // string. A pair with exactly one zero changes neither the frame ratio nor the
                // label.
                if (aspectRatio.aspectRatioX != 0 && aspectRatio.aspectRatioY != 0) {
                    params.dimensionRatio = aspectRatioText
                    binding.constraintLayoutItemAspectRatioItem.layoutParams = params
                    binding.textViewItemAspectRatio.text = aspectRatioText
                } else if (aspectRatio.aspectRatioX == 0 && aspectRatio.aspectRatioY == 0) {
                    params.dimensionRatio = "1:1"
                    binding.constraintLayoutItemAspectRatioItem.layoutParams = params
                    binding.textViewItemAspectRatio.text =
                        context.resources.getString(R.string.original)
                }

            }

            // Passive backgrounds are applied first on every bind so a recycled holder loses an
            // earlier highlight; the active pair then overrides them at selectedPosition.
            binding.constraintLayoutItemAspectRatio.setBackgroundResource(R.drawable.drawable_aspect_ratio_passive)
            binding.constraintLayoutItemAspectRatioItem.setBackgroundResource(R.drawable.drawable_aspect_ratio_item_passive)

            if (selectedPosition == position) {
                binding.constraintLayoutItemAspectRatio.setBackgroundResource(R.drawable.drawable_aspect_ratio_active)
                binding.constraintLayoutItemAspectRatioItem.setBackgroundResource(R.drawable.drawable_aspect_ratio_item_active)
            }

            // Passes the info and the position captured at bind time to the listener.
            binding.constraintLayoutItemAspectRatio.setOnClickListener {
                listener.onItemClick(aspectRatioInfo, position)
            }

        }
    }

}
