/*
 * Shows a subject browser made of three lists: a horizontal tab row of main subjects, a vertical
 * list of the selected tab's subjects with their sub-subjects, and a horizontal row of favorite
 * sub-subjects that ends in an add entry. Each adapter gets a fragment-owned ArrayList when it is
 * created, so every refresh clears and refills that same list and then notifies the adapter. Data
 * is filtered from SubjectList.instance on an IO coroutine scope and applied on the main
 * dispatcher. onResume fills any list that is still empty, and the sub-subject list starts on ALL.
 * Taps open a chat or the translate screen, long-presses toggle favorites for pro users, and other
 * users are sent to a premium warning or the paywall.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import logging.AppLogger
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.MainSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.FragmentSubjectsBinding
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.adapters.CenterSmoothScroller
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewFavoriteSubjectAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewSubjectAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewTabMainSubjectAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.SubjectActionListener
import ai.chat.bot.gpt.chatai.ui.adapters.SubjectMenuListener
import ai.chat.bot.gpt.chatai.ui.adapters.SubjectSelectListener
import ai.chat.bot.gpt.chatai.ui.custom_views.AddSubjectToFavoriteDialog
import ai.chat.bot.gpt.chatai.ui.custom_views.BottomSheetReadyListener
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import app.config.AppConfig
import app.limits.MessageLimitStore
import app.limits.MessageUsageTracker
import app.purchase.ProManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapters keep references to the three lists below. Those lists are vals and are only changed
 * with clear and addAll, so each adapter keeps seeing the current contents.
 */
class SubjectsFragment : Fragment() {
    /**
     * Assigned in onCreateView. Every init and refresh method reads it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentSubjectsBinding
    /**
     * Holds the MAIN_SUBJECT entries that are also TEXT_BASED. onResume checks whether it is empty
     * to choose between a full load and re-highlighting the selected tab.
     */
    private val mainTabSubjects: ArrayList<Subject> = ArrayList()
    /**
     * A flat list of main-subject entries, each followed by its SUB_SUBJECT entries. It is rebuilt
     * whenever a tab is chosen.
     */
    private val subSubjects: ArrayList<Subject> = ArrayList()
    /**
     * Holds the favorite SUB_SUBJECT entries, followed by the ADD_SUBJECT entry when one exists.
     */
    private val favoriteSubSubjects: ArrayList<Subject> = ArrayList()
    private var layoutManagerTabMainSubject: LinearLayoutManager? = null
    private var layoutManagerSubjects: LinearLayoutManager? = null
    private var layoutManagerFavoriteSubject: LinearLayoutManager? = null
    private var adapterTabMainSubject: RecyclerViewTabMainSubjectAdapter? = null
    private var adapterFavoriteSubSubject: RecyclerViewFavoriteSubjectAdapter? = null
    /**
     * Unlike the other adapters this one is not private. It stays null until
     * initRecyclerViewSubjects runs, so every use goes through a safe call.
     */
    var adapterSubSubjects: RecyclerViewSubjectAdapter? = null
    /**
     * Index into mainTabSubjects. It starts at 0, is updated on each tab tap, and is applied to
     * the tab adapter again after the tab list loads and on resume.
     */
    private var selectedTabPosition = 0
    /**
     * This scope is not tied to the view lifecycle and is cancelled only in onDestroy. The tab and
     * favorites reloads therefore check isAdded and isVisible before they touch the adapters.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container. The root view is returned so the fragment
        // can use it as its view.
        binding = FragmentSubjectsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The adapters are created here over empty lists. The data arrives later, when onResume
     * launches the loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initRecyclerViewTabMainSubject()
        initRecyclerViewSubjects()
        initRecyclerViewFavoriteObjects()
    }

    private fun initViews() {

    }

    /**
     * Builds the horizontal tab row. A tab tap records the position, highlights and centers the
     * tab, and rebuilds the sub-subject list for it.
     */
    private fun initRecyclerViewTabMainSubject() {
        AppLogger.log("Subject Fragment RecyclerViewTabMainSubject Start ")
        layoutManagerTabMainSubject = LinearLayoutManager(
            requireContext(), RecyclerView.HORIZONTAL, false
        )

        adapterTabMainSubject =
            RecyclerViewTabMainSubjectAdapter(requireContext(),
                mainTabSubjects,
                object : SubjectSelectListener {
                    override fun onItemSelect(
                        subject: Subject, position: Int
                    ) {
                        // A tab whose mainSubjectEnum is null is ignored completely, and no
                        // analytics event is sent for it.
                        subject.mainSubjectEnum?.let { mainSubjectEnum ->
                            try {
                                // Saved so that onResume and loadMainSubjectsForTab can highlight
                                // this tab again.
                                selectedTabPosition = position
                                adapterTabMainSubject?.setSelectedItemPosition(position)
                                scrollToCenterTabMainSubject(position)
                                adapterTabMainSubject?.notifyDataSetChanged()
                                // Starts an asynchronous rebuild and returns at once. The list
                                // changes later, when the main-thread part of that job runs.
                                addSubSubjectsByMainSubjectEnum(mainSubjectEnum)
                            } catch (e: Exception) {
                                AppLogger.logError(e)
                            }

                            // getString returns the title for the current locale, so the analytics
                            // event name below depends on the device language.
                            val titleTabStr: String = resources.getString(subject.titleResId)
                            val titleTabLabel =
                                ChatAppUtils.sanitizeFileName(titleTabStr)
                            AnalyticsHelper.logEvent("subjectsTabClick_$titleTabLabel")
                        }
                    }
                })

        binding.recyclerViewTabMainSubjects.setLayoutManager(layoutManagerTabMainSubject)
        binding.recyclerViewTabMainSubjects.setAdapter(adapterTabMainSubject)
        AppLogger.log("Subject Fragment RecyclerViewTabMainSubject Finish ")
    }

    /**
     * Loads the tab entries on the IO scope. onResume calls it only while mainTabSubjects is
     * empty.
     */
    private fun loadMainSubjectsForTab() {
        ioScope.launch {
            val mainSubjects = SubjectList.instance.subjects
                .filter { it.subjectTypeEnum == SubjectTypeEnum.MAIN_SUBJECT }
                .filter { it.subSubjectTypeEnum == SubSubjectTypeEnum.TEXT_BASED }
            mainTabSubjects.clear()
            mainTabSubjects.addAll(mainSubjects)
            withContext(Dispatchers.Main) {
                // If the fragment is detached or hidden, the adapter is not notified. The list has
                // still been filled, so the next onResume re-highlights the tab instead of loading
                // again.
                if (isAdded && isVisible) {
                    // The selection is applied again because the adapter was empty before this
                    // load.
                    adapterTabMainSubject?.setSelectedItemPosition(selectedTabPosition)
                    adapterTabMainSubject?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Builds the vertical subject list, which uses the default vertical LinearLayoutManager. A tap
     * opens the subject and a long-press toggles it as a favorite.
     */
    private fun initRecyclerViewSubjects() {
        AppLogger.log("Subject Fragment RecyclerViewSubjects Start ")
        layoutManagerSubjects = LinearLayoutManager(requireContext())

        adapterSubSubjects =
            RecyclerViewSubjectAdapter(requireContext(), subSubjects, object : SubjectActionListener {
                override fun onItemClick(subject: Subject, position: Int) {
                    val titleStr: String = resources.getString(subject.titleResId)
                    val titleLabel =
                        ChatAppUtils.sanitizeFileName(titleStr)
                    AnalyticsHelper.logEvent("subjectsClick_$titleLabel")
                    AppLogger.log("Click subject : $titleStr")

                    // If subSubjectEnum is null, a tap does nothing beyond the analytics event and
                    // the log line above.
                    subject.subSubjectEnum?.let { subSubjectEnum ->
                        if (!ProManager.isProUser() &&
                            MessageUsageTracker.isProOnly(requireContext(), MessageLimitStore.subjectKey(subSubjectEnum))
                        ) {
                            WarningBottomSheets.showPremiumFeatureWarning(
                                requireContext(), warningBottomSheetListener
                            )
                        } else {
                            try {
                                // TRANSLATE goes to a MainActivity method instead of a chat. If
                                // the host is not a MainActivity, the cast throws, and the error
                                // is caught and logged.
                                if (subSubjectEnum == SubSubjectEnum.TRANSLATE) {
                                    try {
                                        (requireActivity() as MainActivity).setScanAndSolveFragmentAndTranslate()
                                    } catch (e: Exception) {
                                        AppLogger.logError(e)
                                    }
                                    // Leaves the let block so that the chat preparation below is
                                    // not opened for TRANSLATE.
                                    return@let
                                }
                                // Every other sub-subject opens chat preparation for its enum.
                                ChatAppUtils.openPreparationToChat(
                                    requireContext(), subSubjectEnum
                                )
                            } catch (e: Exception) {
                                AppLogger.logError(e)
                            }
                        }
                    }
                }

                // Toggles the favorite flag only for pro users. Other users see the premium sheet,
                // or the paywall when AppConfig.openingPremiumDialogEnabled is false.
                override fun onItemLongClick(subject: Subject, position: Int) {
                    val titleStr: String = resources.getString(subject.titleResId)
                    val titleLabel =
                        ChatAppUtils.sanitizeFileName(titleStr)
                    AnalyticsHelper.logEvent("subjectsClickFavorite_$titleLabel")
                    if (!ProManager.isProUser()) {
                        if (AppConfig.openingPremiumDialogEnabled) {
                            showWarningBottomSheetForFavoritePremium()
                        } else {
                            // The paywall opens only when a network is available. Otherwise a
                            // toast reports the connection error.
                            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                                ChatAppUtils.openPaywall(requireActivity())
                            } else {
                                ChatAppUtils.showToast(
                                    requireContext(),
                                    resources.getString(R.string.network_connection_error)
                                )
                            }
                        }
                    } else {
                        // The flag is flipped and also saved under the enum's name, so that key
                        // stores the favorite state. A subject with a null subSubjectEnum is left
                        // unchanged, but its row is still notified and the favorites are still
                        // reloaded.
                        if (subject.isFavorite) {
                            if (subject.subSubjectEnum != null) {
                                subject.isFavorite = false
                                AppPreferences.setBooleanPref(
                                    subject.subSubjectEnum!!.name, false
                                )
                            }
                        } else {
                            if (subject.subSubjectEnum != null) {
                                subject.isFavorite = true
                                AppPreferences.setBooleanPref(
                                    subject.subSubjectEnum!!.name, true
                                )
                            }
                        }

                        // Redraws only the long-pressed row. The favorites row is then rebuilt
                        // asynchronously.
                        adapterSubSubjects?.notifyItemChanged(position)
                        reloadFavoriteSubSubjects()
                    }
                }
            })

        binding.recyclerViewSubjects.setLayoutManager(layoutManagerSubjects)
        binding.recyclerViewSubjects.setAdapter(adapterSubSubjects)
        AppLogger.log("Subject Fragment RecyclerViewSubjects Finish ")
    }

    /**
     * Builds the horizontal favorites row. onEdit opens the entry, onDelete opens the favorites
     * selection dialog, and onPin removes the entry from favorites.
     */
    private fun initRecyclerViewFavoriteObjects() {
        AppLogger.log("Subject Fragment RecyclerViewFavoriteObjects Start ")
        layoutManagerFavoriteSubject = LinearLayoutManager(
            requireContext(), RecyclerView.HORIZONTAL, false
        )

        adapterFavoriteSubSubject =
            RecyclerViewFavoriteSubjectAdapter(
                requireContext(),
                favoriteSubSubjects,
                object : SubjectMenuListener {
                    // Opens the favorite the same way as a subject tap, except that there is no
                    // pro-only check here.
                    override fun onEdit(subject: Subject, position: Int) {
                        val titleStr: String =
                            resources.getString(subject.titleResId)
                        val titleLabel =
                            ChatAppUtils.sanitizeFileName(titleStr)
                        AnalyticsHelper.logEvent("subjectsFavoritesClick_$titleLabel")
                        AppLogger.log("Click From Favorites $titleLabel")

                        subject.subSubjectEnum?.let { subSubjectEnum ->
                            if (subSubjectEnum == SubSubjectEnum.TRANSLATE) {
                                try {
                                    (requireActivity() as MainActivity).setScanAndSolveFragmentAndTranslate()
                                } catch (e: Exception) {
                                    AppLogger.logError(e)
                                }
                                return@let
                            } else {
                                ChatAppUtils.openPreparationToChat(
                                    requireContext(), subSubjectEnum
                                )
                            }
                        }
                    }

                    // Opens AddSubjectToFavoriteDialog. When the dialog reports its choices, the
                    // isSelected value of each returned item is saved as that subject's favorite
                    // preference.
                    override fun onDelete(subject: Subject, position: Int) {
                        val titleStr: String =
                            resources.getString(subject.titleResId)
                        val titleLabel =
                            ChatAppUtils.sanitizeFileName(titleStr)
                        AnalyticsHelper.logEvent("subjectsFavoritesClickAdd_$titleLabel")
                        AppLogger.log("onAddSubjectToFavorite From Favorites $titleStr")

                        AddSubjectToFavoriteDialog(
                            requireActivity(),
                            object : AddSubjectToFavoriteDialog.SubjectSelectionListener {
                                override fun onSubjectsSelected(favoriteDialogSubjects: ArrayList<Subject>) {
                                    for (favoriteDialogItem in favoriteDialogSubjects) {
                                        if (favoriteDialogItem != null) {
                                            if (favoriteDialogItem.subSubjectEnum != null) {
                                                AppPreferences.setBooleanPref(
                                                    favoriteDialogItem.subSubjectEnum!!.name,
                                                    favoriteDialogItem.isSelected
                                                )
                                            }
                                            // Only the first entry in the current subject list
                                            // with the same enum is updated. Subjects that are not
                                            // in the current tab still have their preference
                                            // written.
                                            val findSubjectObject =
                                                subSubjects.firstOrNull { it.subSubjectEnum == favoriteDialogItem.subSubjectEnum }

                                            // Entries in subSubjects are the same objects that
                                            // were filtered out of SubjectList.instance.subjects.
                                            // Setting the flag here therefore changes what
                                            // reloadFavoriteSubSubjects reads.
                                            findSubjectObject?.let { obj ->
                                                obj.isFavorite = favoriteDialogItem.isSelected
                                            }
                                        }
                                    }

                                    // The favorites row is rebuilt, and the whole subject list is
                                    // redrawn because the dialog can change any row's favorite
                                    // state.
                                    reloadFavoriteSubSubjects()
                                    adapterSubSubjects?.notifyDataSetChanged()
                                }
                            }).show()
                    }

                    // Removes the entry from favorites: it saves false under the enum name and
                    // clears the flag on the matching entry in subSubjects.
                    override fun onPin(subject: Subject, position: Int) {
                        val titleStr: String =
                            resources.getString(subject.titleResId)
                        val titleLabel =
                            ChatAppUtils.sanitizeFileName(titleStr)
                        AnalyticsHelper.logEvent("subjectsFavoritesClickRemove_$titleLabel")
                        AppLogger.log("Remove From Favorites $titleStr")

                        subject.subSubjectEnum?.let { subSubjectEnum ->
                            AppPreferences.setBooleanPref(
                                subSubjectEnum.name, false
                            )
                            // Matching by enum finds the shared object in
                            // SubjectList.instance.subjects. The reload that follows then leaves
                            // this subject out.
                            val findSubjectObject =
                                subSubjects.firstOrNull { it.subSubjectEnum == subject.subSubjectEnum }

                            findSubjectObject?.let { obj ->
                                obj.isFavorite = false
                            }
                            reloadFavoriteSubSubjects()
                            // The subject list is redrawn only when it has entries.
                            if (!subSubjects.isEmpty()) {
                                adapterSubSubjects?.notifyDataSetChanged()
                            }
                        }
                    }
                })

        binding.recyclerViewSubjectsFavorites.setLayoutManager(layoutManagerFavoriteSubject)
        binding.recyclerViewSubjectsFavorites.setAdapter(adapterFavoriteSubSubject)
        AppLogger.log("Subject Fragment RecyclerViewFavoriteObjects Finish ")
    }

    /**
     * Shared by both premium warning sheets. The sheet is dismissed only after the paywall opens.
     * Without a network, a toast is shown and the sheet stays open.
     */
    private val warningBottomSheetListener: BottomSheetReadyListener =
        object : BottomSheetReadyListener {
            override fun onSheetReady(bottomSheet: BottomSheetDialog) {
                if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                    ChatAppUtils.openPaywall(requireActivity())
                    bottomSheet.dismiss()
                } else {
                    ChatAppUtils.showToast(
                        requireContext(), resources.getString(R.string.network_connection_error)
                    )
                }
            }
        }


    /**
     * If showing the sheet throws, the code falls back to the same choice between paywall and
     * toast that the sheet's listener makes.
     */
    private fun showWarningBottomSheetForFavoritePremium() {
        try {
            WarningBottomSheets.showFavoritesPremiumWarning(
                requireContext(), warningBottomSheetListener
            )
        } catch (e: Exception) {
            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                ChatAppUtils.openPaywall(requireActivity())
            } else {
                ChatAppUtils.showToast(
                    requireContext(), resources.getString(R.string.network_connection_error)
                )
            }
        }
    }

    /**
     * Centers the chosen tab in the row. Nothing happens if the layout manager has not been
     * created yet.
     */
    private fun scrollToCenterTabMainSubject(position: Int) {
        val smoothScroller = CenterSmoothScroller(requireContext())
        smoothScroller.setTargetPosition(position)
        layoutManagerTabMainSubject?.startSmoothScroll(smoothScroller)
    }

    /**
     * Builds the list from SubjectList.instance.subjects and then replaces the field on the main
     * thread. For ALL, it takes every main subject except SCAN_AND_SOLVE and ALL, and puts each
     * one's SUB_SUBJECT entries after it: for mains M1 and M2 the result is [M1, its subs, M2, its
     * subs]. For any other value, only the matching main subject is used. A null argument matches
     * main subjects whose enum is null.
     */
    private fun addSubSubjectsByMainSubjectEnum(mainSubjectEnum: MainSubjectEnum?) {
        ioScope.launch {
            AppLogger.log("Subject Fragment add Subjects Started")
            // Built here off the main thread, then copied into the adapter's list on the main thread.
            val subSubjects = ArrayList<Subject>()
            if (mainSubjectEnum == MainSubjectEnum.ALL) {
                // The list is emptied before the rebuild. The shown list is replaced only when
                // this job reaches the main thread below.
                subSubjects.clear()
                // Sub-subjects of SCAN_AND_SOLVE never appear under ALL, because their main entry
                // is filtered out here.
                val mainSubjects = SubjectList.instance.subjects.filter { item ->
                    item.subjectTypeEnum == SubjectTypeEnum.MAIN_SUBJECT &&
                            item.mainSubjectEnum != MainSubjectEnum.SCAN_AND_SOLVE
                }

                mainSubjects.forEach { mainSubject ->
                    // Skip adding ALL to subSubjects
                    if (mainSubject.mainSubjectEnum == MainSubjectEnum.ALL) {
                        return@forEach
                    }

                    // Add main subject to subSubjects list
                    subSubjects.add(mainSubject)

                    // Add related sub-subjects
                    val relatedSubSubjects = SubjectList.instance.subjects.filter { item ->
                        item.mainSubjectEnum == mainSubject.mainSubjectEnum && item.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT
                    }
                    subSubjects.addAll(relatedSubSubjects)
                }

            } else {
                subSubjects.clear()
                // Every MAIN_SUBJECT entry with this enum is used, each followed by the same
                // enum's SUB_SUBJECT entries.
                val mainSubjects = SubjectList.instance.subjects.filter { item ->
                    item.subjectTypeEnum == SubjectTypeEnum.MAIN_SUBJECT &&
                            item.mainSubjectEnum == mainSubjectEnum
                }

                mainSubjects.forEach { mainSubject ->
                    // Skip adding ALL to subSubjects
                    if (mainSubject.mainSubjectEnum == MainSubjectEnum.ALL) {
                        return@forEach
                    }

                    // Add main subject to subSubjects list
                    subSubjects.add(mainSubject)

                    // Add related sub-subjects
                    val relatedSubSubjects = SubjectList.instance.subjects.filter { item ->
                        item.mainSubjectEnum == mainSubject.mainSubjectEnum && item.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT
                    }
                    subSubjects.addAll(relatedSubSubjects)
                }
            }

            // The adapter's list is replaced and notified together on the main thread.
            withContext(Dispatchers.Main) {
                // The local list shadows the field, so the qualified name is needed to write into
                // the list that the adapter holds.
                this@SubjectsFragment.subSubjects.clear()
                this@SubjectsFragment.subSubjects.addAll(subSubjects)
                adapterSubSubjects?.notifyDataSetChanged()
            }
            // Runs on the IO thread after the main-thread block has finished.
            AppLogger.log("Subject Fragment add Subjects Finished")
        }
    }

    /**
     * For example, with two favorites the result is [F1, F2, Add]. Only SUB_SUBJECT entries
     * outside SCAN_AND_SOLVE that have isFavorite set are included, and find appends only the
     * first ADD_SUBJECT entry.
     */
    fun reloadFavoriteSubSubjects() {
        ioScope.launch {
            val favorites = ArrayList(SubjectList.instance.subjects.filter { it.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT && it.mainSubjectEnum != MainSubjectEnum.SCAN_AND_SOLVE && it.isFavorite })

            val addFavoriteSubject: Subject? = SubjectList.instance.subjects.find {
                it.subjectTypeEnum == SubjectTypeEnum.ADD_SUBJECT
            }
            // When an ADD_SUBJECT entry exists, the favorites list is never empty after an applied
            // reload. In that case onResume does not trigger another reload.
            addFavoriteSubject?.let { favorites.add(it) }
            withContext(Dispatchers.Main) {
                // When the fragment is detached or hidden, the old contents are kept. If they are
                // still empty, the next onResume tries again.
                if (isAdded && isVisible) {
                    favoriteSubSubjects.clear()
                    favoriteSubSubjects.addAll(favorites)
                    adapterFavoriteSubSubject?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Each list is loaded only while it is empty. A filled list keeps its contents across resume,
     * and the tab row only redraws the selected item.
     */
    override fun onResume() {
        super.onResume()
        if (mainTabSubjects.isEmpty()) {
            loadMainSubjectsForTab()
        } else {
            adapterTabMainSubject?.setSelectedItemPosition(selectedTabPosition)
            adapterTabMainSubject?.notifyItemChanged(selectedTabPosition)
        }
        if (subSubjects.isEmpty()) {
            // The first fill always uses ALL, whatever tab position is saved.
            addSubSubjectsByMainSubjectEnum(MainSubjectEnum.ALL)
        }

        if (favoriteSubSubjects.isEmpty()) {
            reloadFavoriteSubSubjects()
        }
    }

    override fun onDestroy() {
        // Cancelling stops any pending loads, so their main-thread blocks never run. Any later
        // launch on this scope would be cancelled at once.
        ioScope.cancel()
        super.onDestroy()
    }
}
