/*
 * Smooth-scrolls a RecyclerView vertically so the target item's end lines up with the list's end.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class EndPointSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }
}
