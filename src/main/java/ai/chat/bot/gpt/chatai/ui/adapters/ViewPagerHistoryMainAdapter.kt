/*
 * Supplies the history screen's child tabs to a ViewPager2 using the given fragment manager and
 * lifecycle. It hands back the stored fragment for each position, so the page count always equals
 * the list size.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Viewpager adapter for switching between the child tabs of the history screen.
 */
class ViewPagerHistoryMainAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {

        return fragments[position]
    }

    override fun getItemCount(): Int {

        return fragments.size
    }
}
