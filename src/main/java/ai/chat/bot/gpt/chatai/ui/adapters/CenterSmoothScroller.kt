/*
 * Centers the target item in the RecyclerView rather than aligning it to an edge, and scrolls at
 * 50 ms per inch with doubled deceleration time.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_END
    }

    // Scrolls so that the center of the view lines up with the center of the box
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int,
    ): Int {
        // Example: box 0..1000 has center 500 and view 100..300 has center 200, so dt is 300;
        // snapPreference is not read, so the snap overrides above do not change the result.
        return ((boxStart + (boxEnd - boxStart) / 2) - (viewStart + ((viewEnd - viewStart) / 2)))
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // This gives milliseconds per pixel; at 480 dpi that is about 0.104 ms.
        return 50f / displayMetrics.densityDpi
    }

    override fun calculateTimeForDeceleration(dx: Int): Int {
        return super.calculateTimeForDeceleration(dx) * 2
    }

}
