// Stand-in for medusa's MultipleStackNavigator (com.trendyol:medusa, not served by Maven Central):
// one fragment per tab in the container (the app pushes nothing onto a tab, so each tab's stack is
// its root), made by the tab's provider the first time the tab is shown, tagged "medusa_tab_<i>"
// so that the FragmentManager finds it again after the activity is recreated. switchTab detaches
// the current tab's fragment and attaches (or adds) the new one, with a fade when asked, and tells
// the listener. Tabs are remembered in the order last visited: going back returns to the tab
// visited before the current one, and there is nowhere to go back to from the only tab left.
// The visit order is kept in the saved state.
package com.trendyol.medusalib.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.trendyol.medusalib.navigator.transitionanimation.TransitionAnimationType

class MultipleStackNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val fragments: List<() -> Fragment>,
    private val listener: Navigator.NavigatorListener? = null,
    private val animation: TransitionAnimationType? = null
) : Navigator {

    private val visitedTabs = ArrayList<Int>()

    override fun initialize(savedState: Bundle?) {
        val saved = savedState?.getIntArray(STATE_VISITED_TABS)
        if (saved != null && saved.isNotEmpty()) {
            visitedTabs.addAll(saved.toList())
        } else {
            show(0, animate = false)
        }
    }

    override fun switchTab(tabIndex: Int) {
        show(tabIndex, animate = true)
        listener?.onTabChanged(tabIndex)
    }

    override fun canGoBack() = visitedTabs.size > 1

    override fun goBack() {
        if (!canGoBack()) return
        val previous = visitedTabs[visitedTabs.size - 2]
        show(previous, animate = true)
        visitedTabs.removeAt(visitedTabs.size - 2)
        listener?.onTabChanged(previous)
    }

    override fun getCurrentFragment(): Fragment? =
        visitedTabs.lastOrNull()?.let { fragmentManager.findFragmentByTag(tag(it)) }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putIntArray(STATE_VISITED_TABS, visitedTabs.toIntArray())
    }

    private fun show(tabIndex: Int, animate: Boolean) {
        val current = getCurrentFragment()
        visitedTabs.remove(tabIndex)
        visitedTabs.add(tabIndex)
        val target = fragmentManager.findFragmentByTag(tag(tabIndex))
        if (target != null && target === current) return
        val transaction = fragmentManager.beginTransaction()
        if (animate && animation == TransitionAnimationType.FADE_IN_OUT) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        current?.let { transaction.detach(it) }
        if (target == null) {
            transaction.add(containerId, fragments[tabIndex](), tag(tabIndex))
        } else {
            transaction.attach(target)
        }
        transaction.commitNowAllowingStateLoss()
    }

    private fun tag(tabIndex: Int) = "medusa_tab_$tabIndex"

    private companion object {
        const val STATE_VISITED_TABS = "medusa_visited_tabs"
    }
}
