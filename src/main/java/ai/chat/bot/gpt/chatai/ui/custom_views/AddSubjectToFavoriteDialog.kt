/*
 * Shows a dialog that lists subjects grouped under their main subject, lets the user search them,
 * and passes the list to a listener when a pro user taps update. Construction inflates the layout,
 * configures the window and search box, builds the adapter over filteredSubjects, and starts
 * loadSubjects. loadSubjects fills subjects on a background coroutine, then copies it into
 * filteredSubjects on the main thread. Each edit of the search box runs getFilter:
 * performFiltering collects matching sub-subjects and publishResults rebuilds filteredSubjects as
 * header-plus-children groups. The adapter only ever holds filteredSubjects, so both paths refill
 * that list in place and then notify the adapter.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.MainSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.DialogAddSubjectToFavoriteBinding
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewAddSubjectToFavoriteAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.SubjectClickListener
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import app.config.AppConfig
import app.purchase.ProManager
import logging.AppLogger

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity supplies the layout inflater, resources and context for the paywall, toasts and
 * upgrade sheet; listener receives the subject list when a pro user confirms.
 */
class AddSubjectToFavoriteDialog(
    private val activity: Activity,
    private val listener: SubjectSelectionListener,
) : Filterable {

    /**
     * Called by onUpdateClick, just before the dialog is dismissed.
     */
    interface SubjectSelectionListener {
        fun onSubjectsSelected(subjects: ArrayList<Subject>)
    }


    private val binding = DialogAddSubjectToFavoriteBinding.inflate(activity.layoutInflater)
    private val dialog = Dialog(activity)

    /**
     * Full ordered list built by loadSubjects, with each main subject followed by its
     * sub-subjects; filtering reads it, and it is what the listener receives.
     */
    private val subjects = ArrayList<Subject>()
    /**
     * The same list instance is handed to the adapter, so it is always cleared and refilled rather
     * than replaced; a new list would not reach the adapter.
     */
    private val filteredSubjects = ArrayList<Subject>()
    private var adapter: RecyclerViewAddSubjectToFavoriteAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Background scope used only by loadSubjects to build the list off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)


    /**
     * setupRecyclerView ends by calling loadSubjects, so the adapter is already assigned when the
     * coroutine later notifies it.
     */
    init {
        dialog.setContentView(binding.root)

        setupWindow()
        setupRecyclerView()
    }

    fun dismiss() {
        dialog.dismiss()
    }


    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewAddFavoriteDialog.layoutManager = layoutManager

        // The adapter is bound to filteredSubjects, so it shows either the full grouped list or
        // the current search result.
        adapter = RecyclerViewAddSubjectToFavoriteAdapter(activity,
            filteredSubjects,
            object : SubjectClickListener {
                override fun onItemClick(subject: Subject, position: Int) {
                    AppLogger.logInfo("Select in DialogAddSubjectToFavorite subject : ${activity.resources.getString(subject.titleResId)}")

                    val findItemPos = subjects.firstOrNull {
                        it.subSubjectEnum == subject.subSubjectEnum
                    }
                    findItemPos?.let { it.isSelected = it.isSelected }
                }
            })
        binding.recyclerViewAddFavoriteDialog.adapter = adapter

        // Runs after the adapter is attached so the refresh at the end of loading has a target.
        loadSubjects()
    }


    /**
     * A transparent window background lets the layout's own background show; the window is full
     * width and as tall as its content with 40% dimming, and ADJUST_RESIZE shrinks it when the
     * keyboard opens so the search box and list stay visible.
     */
    private fun setupWindow() {
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes?.dimAmount = 0.4f
        dialog.window?.attributes?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        binding.editTextAddFavoriteDialogSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                AppLogger.logInfo("beforeTextChanged $s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                AppLogger.logInfo("onTextChange $s")
            }

            // Filtering runs once per edit with the final text; Filter does performFiltering on a
            // worker thread and publishResults on the UI thread.
            override fun afterTextChanged(s: Editable?) {
                AppLogger.logInfo("afterTextChanged $s")
                filter.filter(s)
            }

        })

        binding.buttonAddFavoriteDialogClose.setOnClickListener {
            this.onCloseClick(it)
        }
        binding.buttonAddFavoriteDialogUpdate.setOnClickListener {
            this.onUpdateClick(it)
        }
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Non-pro users never reach the listener: they get the upgrade sheet when the config flag is
     * on, otherwise the paywall if a network is available, otherwise an error toast. Pro users get
     * subjects passed back and the dialog closes.
     */
    private fun onUpdateClick(view: View) {
        if (ProManager.isProUser().not()) {
            if (AppConfig.openingPremiumDialogEnabled) {
                showUpgradeSheet(activity)
            } else if (ChatAppUtils.isNetworkAvailable(activity)) {
                ChatAppUtils.openPaywall(activity)
            } else {
                val msg =
                    activity.resources.getString(R.string.network_connection_error)
                ChatAppUtils.showToast(activity, msg)
            }
        } else {
            listener.onSubjectsSelected(subjects)
            dismiss()
        }

    }


    fun show() {
        dialog.show()
    }

    /**
     * Builds subjects as groups, e.g. main A with subs a1, a2 and main B with b1 gives [A, a1, a2,
     * B, b1]; main subjects without sub-subjects still appear as a lone header.
     */
    private fun loadSubjects() {
        scope.launch {
            subjects.clear()

            // SCAN_AND_SOLVE is excluded here and ALL is skipped below, so neither appears as a
            // group.
            val mainSubjects = SubjectList.instance.subjects.filter {
                it.subjectTypeEnum == SubjectTypeEnum.MAIN_SUBJECT
                        && it.mainSubjectEnum != MainSubjectEnum.SCAN_AND_SOLVE
            }
            mainSubjects.forEach {
                if (it.mainSubjectEnum != MainSubjectEnum.ALL) {
                    subjects.add(it)

                    val subSubjectsForThisMainSubject = SubjectList.instance.subjects

                    val findMainSubject = subSubjectsForThisMainSubject.filter { subjectItem ->
                        subjectItem.mainSubjectEnum == it.mainSubjectEnum
                                && subjectItem.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT
                    }
                    // These are the shared Subject objects from SubjectList.instance, so
                    // isSelected is set on them directly, starting each checkmark at the subject's
                    // current favorite state.
                    findMainSubject.onEach { subjectItem ->
                        subjectItem.isSelected = subjectItem.isFavorite
                    }
                    subjects.addAll(findMainSubject)

                }
            }


            // filteredSubjects is read by the adapter on the UI thread, so it is refilled only
            // after switching to Main; if the dialog is not yet showing, the list is already
            // filled when the RecyclerView first lays out.
            withContext(Dispatchers.Main) {
                filteredSubjects.clear()
                filteredSubjects.addAll(subjects)
                if (dialog.isShowing) {
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Any exception from showing the sheet is logged and not rethrown, so the update tap leaves
     * the dialog open.
     */
    fun showUpgradeSheet(activity: Activity) {
        try {
            WarningBottomSheets.showFavoritesPremiumWarning(
                activity,
                UpgradeBottomSheetListener(activity)
            )
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * When onSheetReady runs, it logs the analytics event and opens the paywall and closes the
     * sheet if a network is available; otherwise it shows a toast and the sheet stays open.
     */
    private class UpgradeBottomSheetListener(private val activity: Activity) :
        BottomSheetReadyListener {
        override fun onSheetReady(bottomSheet: BottomSheetDialog) {
            AnalyticsHelper.logEvent("clickUpgradeToProInBottomSheet")
            if (ChatAppUtils.isNetworkAvailable(activity)) {
                ChatAppUtils.openPaywall(activity)
                bottomSheet.dismiss()
            } else {
                val msg = activity.resources.getString(R.string.network_connection_error)
                ChatAppUtils.showToast(activity, msg)
            }
        }
    }

    /**
     * A new Filter object is returned on every call; it reads subjects and writes
     * filteredSubjects.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val newFilteredItems = ArrayList<Subject>()

                // A null constraint yields an empty result, which empties the visible list. An
                // empty string matches every title, so all groups that have sub-subjects come
                // back.
                constraint?.let {

                    // Sub-subjects match on their title; any subject also matches on its description
                    val subSubjects = subjects.filter { subject ->
                        var condition =
                            subject.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT
                                    && activity.resources.getString(subject.titleResId).contains(it, true)
                        // The description check applies to any subject type, but publishResults
                        // keeps only sub-subjects from the result, so a matching main subject
                        // alone adds nothing.
                        if (condition.not() && subject.descTitleResId != null)
                            condition = activity.resources.getString(subject.descTitleResId)
                                .contains(it, true)
                        condition
                    }
                    newFilteredItems.addAll(subSubjects)
                }

                results.values = newFilteredItems
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

                try {
                    // A null result or a value that is not an ArrayList leaves the current list
                    // unchanged.
                    if (results == null) return
                    @Suppress("UNCHECKED_CAST")
                    val items = results.values as? ArrayList<Subject>

                    if (items != null) {
                        filteredSubjects.clear()

                        // Walking main subjects in their order in subjects keeps groups in load
                        // order; a header is added only when at least one of its sub-subjects
                        // matched. For example, matches a2 and b1 give [A, a2, B, b1].
                        val mainSubjects = subjects.filter {
                            it.subjectTypeEnum == SubjectTypeEnum.MAIN_SUBJECT
                        }

                        mainSubjects.forEach { mainSubject ->

                            if (mainSubject.mainSubjectEnum == MainSubjectEnum.ALL)
                                return@forEach

                            val matchedSubjects = items.filter { subject ->
                                subject.mainSubjectEnum == mainSubject.mainSubjectEnum
                                        && subject.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT

                            }

                            if (matchedSubjects.isNotEmpty()) {
                                filteredSubjects.add(mainSubject)
                                filteredSubjects.addAll(matchedSubjects)
                            }
                        }

                        // If the dialog is hidden, the refilled list is simply used on the next
                        // layout.
                        if (dialog.isShowing)
                            adapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }
        }
    }


}
