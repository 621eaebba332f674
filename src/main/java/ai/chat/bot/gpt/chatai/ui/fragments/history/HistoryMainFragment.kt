/*
 * Hosts a three-page history screen, with chat history, bookmarks and a generated-image library in
 * a ViewPager2 and a TabLayout kept in step with it by a TabLayoutMediator. onCreate reads the
 * launch flag from the arguments and onCreateView inflates the binding. onViewCreated then builds
 * the pages, adapter, tab titles and analytics listener, and may jump to the image page. The three
 * position constants tie together the fragment list order, the tab titles, the analytics events
 * and the jump target.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.history

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.databinding.FragmentHistoryMainBinding
import ai.chat.bot.gpt.chatai.ui.adapters.ViewPagerHistoryMainAdapter
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import logging.AppLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HistoryMainFragment : Fragment() {

    /**
     * Page indices 0, 1 and 2 must follow the order of the fragment list given to the adapter,
     * because titles, analytics and the jump in onViewCreated all select a page by position.
     */
    private val historyChatFragmentTabLayoutId = 0
    private val historyChatBookmarksFragmentTabLayoutId = 1
    private val historyImageGeneratedLibraryFragmentTabLayoutId = 2
    /**
     * Read once in onCreate; when true, onViewCreated opens page 2 instead of page 0, and it stays
     * false if the fragment has no arguments.
     */
    private var isTargetImageGenerateLibrary = false

    private var historyChatFragment: HistoryChatFragment? = null
    private var historyChatBookmarksFragment: HistoryChatBookmarksFragment? = null
    private var historyImageGeneratedLibraryFragment: HistoryImageGeneratedLibraryFragment? = null

    private lateinit var binding: FragmentHistoryMainBinding
    private var adapter: ViewPagerHistoryMainAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    companion object {
        /**
         * Stores the flag under the same key that onCreate reads; if the two strings differ,
         * getBoolean returns its default and the flag reads as false.
         */
        @JvmStatic
        fun newInstance(isTargetImageGenerateLibrary: Boolean) = HistoryMainFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_target_image_generate_library_key", isTargetImageGenerateLibrary)
            }
        }
    }

    private fun initViews() {
        // With three pages, a limit of 3 keeps every page's fragment alive once created, so
        // switching tabs does not rebuild them.
        binding.viewPagerHistoryMain.offscreenPageLimit = 3

        // The page fragments are created anew each time the view of this HistoryMainFragment is
        // built.
        historyChatFragment = HistoryChatFragment()
        historyChatBookmarksFragment = HistoryChatBookmarksFragment()
        historyImageGeneratedLibraryFragment = HistoryImageGeneratedLibraryFragment()

        // If building or assigning the adapter throws, runCatching discards the exception and
        // leaves the pager without an adapter, yet the setup below still runs.
        runCatching {
            adapter = ViewPagerHistoryMainAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
                fragments = arrayListOf(
                    historyChatFragment!!,
                    historyChatBookmarksFragment!!,
                    historyImageGeneratedLibraryFragment!!
                )
            )
            binding.viewPagerHistoryMain.adapter = adapter
        }

        // The callback maps each position to a string resource once the mediator attaches; any
        // position outside 0 to 2 leaves its tab without text.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayoutMainHistory, binding.viewPagerHistoryMain) { tab, position ->
            if (position == historyChatFragmentTabLayoutId) {
                tab.text = resources.getString(R.string.history)
            } else if (position == historyChatBookmarksFragmentTabLayoutId) {
                tab.text = resources.getString(R.string.bookmarks)
            } else if (position == historyImageGeneratedLibraryFragmentTabLayoutId) {
                tab.text = resources.getString(R.string.images)
            }
        }

        // attach() reads the pager's adapter to create the tabs, so it must come after the adapter
        // assignment above; attaching a mediator that is already attached throws, and the
        // isAttached check prevents that.
        if (tabLayoutMediator?.isAttached != true) {
            tabLayoutMediator?.attach()
        }

        // Only selections are reported: each known position sends one analytics event plus a
        // matching log line, and the when ignores any other position.
        binding.tabLayoutMainHistory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    when (it) {
                        historyChatFragmentTabLayoutId -> {
                            AnalyticsHelper.logEvent("clickTabHistoryChat")
                            AppLogger.log("History Main Tab -> clickTabHistoryChat")
                        }
                        historyChatBookmarksFragmentTabLayoutId -> {
                            AnalyticsHelper.logEvent("clickTabHistoryChatBookmark")
                            AppLogger.log("History Main Tab -> clickTabHistoryChatBookmark")
                        }
                        historyImageGeneratedLibraryFragmentTabLayoutId -> {
                            AnalyticsHelper.logEvent("clickTabHistoryLibrary")
                            AppLogger.log("History Main Tab -> clickTabHistoryLibrary")
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun switchTabByTabId(tabId: Int) {
        binding.viewPagerHistoryMain.currentItem = tabId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isTargetImageGenerateLibrary = it.getBoolean("is_target_image_generate_library_key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Runs after initViews so the pager already has its adapter when the current item is set;
        // a true flag selects position 2, the images tab.
        if (isTargetImageGenerateLibrary) {
            switchTabByTabId(historyImageGeneratedLibraryFragmentTabLayoutId)
        }
    }
}
