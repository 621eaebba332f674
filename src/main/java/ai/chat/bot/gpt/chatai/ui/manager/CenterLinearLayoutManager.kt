/*
 * Sizes the RecyclerView's own padding so that the first and last adapter items can scroll to the
 * centre of the list. Each time a child is measured, if it is at adapter position 0 or itemCount -
 * 1, half of the space left beside it becomes the padding on that item's leading or trailing side.
 * Which side gets padded depends on orientation and reverseLayout. The RecyclerView reference is
 * captured in onAttachedToWindow, and that must happen before any measuring. onLayoutChildren
 * measures item 0 ahead of the first layout so its padding is already in place when children are
 * positioned.
 */
package ai.chat.bot.gpt.chatai.ui.manager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLinearLayoutManager : LinearLayoutManager {

    /**
     * Set only in onAttachedToWindow; measuring a first or last item before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    /**
     * Four-argument form used when the manager is created from XML attributes.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        // Get child position
        val layoutParams = child.layoutParams as RecyclerView.LayoutParams
        // Adapter position, not layout position, so first and last refer to the data set and not
        // to whatever is on screen.
        val position = layoutParams.viewAdapterPosition

        // Measure the child first so its size is known
        super.measureChildWithMargins(child, widthUsed, heightUsed)

        // Only need to do padding calculations for first and last items
        if (position == 0 || position == itemCount - 1) {

            // With a single item, position 0 is also itemCount - 1, so both branches run and both
            // sides get padding.
            if (orientation == RecyclerView.HORIZONTAL) {
                // Example: a 1080 px wide list and a 400 px wide item give (1080 - 400) / 2 = 340
                // px of padding; an item wider than the list gives 0 rather than a negative value.
                val padding = ((width - child.measuredWidth) / 2).coerceAtLeast(0)
                if (!reverseLayout) {
                    if (position == 0) {
                        recyclerView.setPaddingRelative(
                            padding,
                            recyclerView.paddingTop,
                            recyclerView.paddingEnd,
                            recyclerView.paddingBottom
                        )
                    }
                    if (position == itemCount - 1) {
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart,
                            recyclerView.paddingTop,
                            padding,
                            recyclerView.paddingBottom
                        )
                    }
                } else {
                    // In reverse layout, item 0 sits at the end edge, so the start and end sides
                    // are swapped.
                    if (position == 0) {
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart,
                            recyclerView.paddingTop,
                            padding,
                            recyclerView.paddingBottom
                        )
                    }
                    if (position == itemCount - 1) {
                        recyclerView.setPaddingRelative(
                            padding,
                            recyclerView.paddingTop,
                            recyclerView.paddingEnd,
                            recyclerView.paddingBottom
                        )
                    }
                }
            } else if (orientation == RecyclerView.VERTICAL) {
                // Same centring rule along the vertical axis, applied to top and bottom padding.
                val padding = ((height - child.measuredHeight) / 2).coerceAtLeast(0)
                if (!reverseLayout) {
                    if (position == 0) {
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart,
                            padding,
                            recyclerView.paddingEnd,
                            recyclerView.paddingBottom
                        )
                    }
                    if (position == itemCount - 1) {
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart,
                            recyclerView.paddingTop,
                            recyclerView.paddingEnd,
                            padding
                        )
                    }
                } else {
                    // Reverse vertical layout puts item 0 at the bottom, so it pads the bottom
                    // rather than the top.
                    if (position == 0) {
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart,
                            recyclerView.paddingTop,
                            recyclerView.paddingEnd,
                            padding
                        )
                    }
                    if (position == itemCount - 1) {
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart,
                            padding,
                            recyclerView.paddingEnd,
                            recyclerView.paddingBottom
                        )
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // With nothing laid out yet, item 0 has not been measured, so its padding would be missing
        // on the first pass.
        if (childCount == 0) {
            if (state.itemCount > 0) {
                // The view is borrowed only to trigger the padding side effect in
                // measureChildWithMargins, then returned to the recycler before the real layout.
                val view = recycler.getViewForPosition(0)
                measureChildWithMargins(view, 0, 0)
                recycler.recycleView(view)
            }
        }
        super.onLayoutChildren(recycler, state)
    }

}
