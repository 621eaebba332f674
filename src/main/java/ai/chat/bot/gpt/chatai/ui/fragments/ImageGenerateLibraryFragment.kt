/*
 * Shows the user's generated images in a two-column staggered grid, fed by the filtered list from
 * an activity-scoped view model. onViewCreated sets up the views and the grid adapter, binds the
 * view model and its observer, starts a load, and then restores the search area if a query is
 * still held. Swipe refresh, search edits and EventBus events all send work to the view model. The
 * one observer pushes each resulting list into the adapter, stops the refresh spinner and toggles
 * the empty state.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import ai.chat.bot.gpt.chatai.data.viewmodel.ImageGenerateLibraryViewModel
import ai.chat.bot.gpt.chatai.databinding.FragmentGenerateImageLibraryBinding
import ai.chat.bot.gpt.chatai.ui.adapters.ImageGenerateClickListener
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewImageGenerateLibraryAdapter
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.GeneratedImageBottomSheetFragment
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import events.GenerateStatusEvent
import events.RefreshGenerateItemsEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageGenerateLibraryFragment : Fragment() {

    private lateinit var binding: FragmentGenerateImageLibraryBinding
    /**
     * Null until onViewCreated runs, while EventBus delivery starts in onAttach; the safe calls
     * make an early event a no-op.
     */
    private var imageGenerateLibraryViewModel: ImageGenerateLibraryViewModel? = null
    private var adapter: RecyclerViewImageGenerateLibraryAdapter? = null
    private var layoutManager: StaggeredGridLayoutManager? = null

    /* Initialize image generate library screen */
    private fun initGenerateImageLibrary() {
        // Scoped to the activity, so the view model and its search query outlive this fragment's
        // view; searchQueryControl relies on that.
        imageGenerateLibraryViewModel =
            ViewModelProvider(requireActivity())[ImageGenerateLibraryViewModel::class.java]
        observeImageGenerateLibraryLiveData()
    }

    /* Initialize recyclerView */
    private fun initRecyclerView() {
        adapter = RecyclerViewImageGenerateLibraryAdapter(
            requireContext(),
            object : ImageGenerateClickListener {
                override fun onItemClick(imageGenerateModel: ImageGenerateModel, position: Int) {
                    AnalyticsHelper.logEvent("clickImgGntrLibraryImage")
                    // The tag includes the model id, so a second tap on the same image finds the
                    // open sheet and does not stack another. A tap on a different image still
                    // opens its own sheet.
                    val tag = "generatedImageFragment_${imageGenerateModel.id}"
                    if (parentFragmentManager.findFragmentByTag(tag) == null)
                        GeneratedImageBottomSheetFragment.newInstance(imageGenerateModel.id)
                            .show(parentFragmentManager, tag)
                }
            }
        )
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Lets the grid shift items between the two columns to close gaps left by items of
        // different heights.
        layoutManager?.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        binding.recyclerViewMyLibrary.adapter = adapter
        binding.recyclerViewMyLibrary.layoutManager = layoutManager
        // The adapter's content can change the list's size, so size is not treated as fixed.
        binding.recyclerViewMyLibrary.setHasFixedSize(false)
    }

    private fun initViews() {
        binding.swipeRefreshLayoutMyLibrary.setOnRefreshListener {
            AnalyticsHelper.logEvent("imgGnrtLibrarySwipeRefresh")
            // The spinner keeps showing until the observer receives the next list and turns it
            // off.
            loadImageGenerateModelList()
        }

        binding.buttonMyLibrarySearch.setOnClickListener {
            binding.constraintLayoutMyLibraryToolbar.visibility = View.GONE
            binding.constraintLayoutMyLibrarySearchArea.visibility = View.VISIBLE
            ChatAppUtils.requestFocusAndShowKeyboard(binding.editTextMyLibrarySearch)
        }

        binding.buttonMyLibraryClearSearch.setOnClickListener {
            binding.constraintLayoutMyLibraryToolbar.visibility = View.VISIBLE
            binding.constraintLayoutMyLibrarySearchArea.visibility = View.GONE
            ChatAppUtils.hideSoftInput(requireActivity(), binding.editTextMyLibrarySearch)
            // Also clears the stored query, so searchQueryControl will not reopen the search area
            // when the view is rebuilt.
            imageGenerateLibraryViewModel?.setSearchQuery("") // after close set query empty
        }

        binding.editTextMyLibrarySearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Runs after every edit, so the view model refilters on each keystroke with the
                // full current text.
                imageGenerateLibraryViewModel?.setSearchQuery(p0.toString())
            }
        })
    }

    /* Load image generate model list data */
    private fun loadImageGenerateModelList() {
        imageGenerateLibraryViewModel?.loadAllGenerateModelList()
    }

    /* Observe this view model's live datas */
    private fun observeImageGenerateLibraryLiveData() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view and never touches a
        // stale binding.
        imageGenerateLibraryViewModel?.filteredGenerateModelList?.observe(
            viewLifecycleOwner,
            FunctionObserver { imageGeneratedModelList ->
                imageGeneratedModelList?.let {
                    // update models
                    adapter?.updateGenerateModelList(imageGeneratedModelList.toMutableList())

                    // Any emission ends a user refresh, including one caused by an EventBus
                    // reload.
                    if(binding.swipeRefreshLayoutMyLibrary.isRefreshing) // if swipe refresh is active
                        binding.swipeRefreshLayoutMyLibrary.isRefreshing = false

                    // An empty result, such as a search with no matches, shows the empty-state
                    // layout instead of a blank grid.
                    if (imageGeneratedModelList.isEmpty()) {
                        binding.linearLayoutMyLibraryEmpty.visibility = View.VISIBLE
                    } else {
                        binding.linearLayoutMyLibraryEmpty.visibility = View.GONE
                    }
                }
            }
        )
    }

    /*
    * Is there a query, if there is then we hide toolbar and show search area
    * */
    private fun searchQueryControl() {
        kotlin.runCatching {
            //if is there a query
            if (!imageGenerateLibraryViewModel?.searchQuery?.value.isNullOrEmpty()) {
                binding.constraintLayoutMyLibraryToolbar.visibility = View.GONE
                binding.constraintLayoutMyLibrarySearchArea.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration spans attach to detach, not the view's lifetime, so handlers only reach the
        // view model through safe calls.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGenerateImageLibraryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initRecyclerView()
        initGenerateImageLibrary()
        loadImageGenerateModelList()
        // Runs last so the search area is restored after views and data are set up. The edit text
        // itself is not refilled with the query here.
        searchQueryControl()
    }

    /* EVENT BUS */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenerateStatusChanged(event: GenerateStatusEvent) {
        // Both events run on the main thread and reload the whole list; the filtered result
        // reaches the grid through the observer.
        imageGenerateLibraryViewModel?.loadAllGenerateModelList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateItems(event: RefreshGenerateItemsEvent) {
        imageGenerateLibraryViewModel?.loadAllGenerateModelList()
    }
}
