/*
 * Feeds a ViewPager2 the onboarding pages from a prebuilt fragment list, handing back the stored
 * instance for each position instead of creating a new one.
 */
package ai.chat.bot.gpt.chatai.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapterOnboarding(fragmentActivity: FragmentActivity, private val fragmentList: ArrayList<Fragment>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {

        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {

        return fragmentList[position]
    }
}
