/*
 * Shows a bottom sheet of strings and returns the tapped one through a `TripleStringCallback`.
 * `showLanguages` fills the list the adapter holds, sets the title, and highlights and scrolls to
 * the current item. It also stores `title` and `itemName`, which are sent back with each tap. Call
 * it before the user can tap, then `show`.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import logging.AppLogger
import ai.chat.bot.gpt.chatai.databinding.BottomSheetLanguagesBinding
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewLanguageAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.StringItemClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class LanguageSheet(val context: Context) {

    val dialog = BottomSheetDialog(context)
    val binding: BottomSheetLanguagesBinding =
        BottomSheetLanguagesBinding.inflate(LayoutInflater.from(context))
    val languages = ArrayList<String>()
    private var adapter: RecyclerViewLanguageAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var listener: TripleStringCallback? = null
    private var title: String? = null
    private var itemName: String? = null

    init {
        dialog.setContentView(binding.root)
        setupViews()
        setupRecyclerView()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun getListener(): TripleStringCallback? {
        return listener
    }

    fun setupViews() {
        binding.buttonLanguageBottomSheetClose.setOnClickListener { onCloseClicked(it) }
    }

    fun onCloseClicked(view: View) {
        dismiss()
    }

    fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerViewBottomSheetLanguages.layoutManager = layoutManager
        adapter =
            RecyclerViewLanguageAdapter(
                context,
                languages,
                object : StringItemClickListener {
                    override fun onItemClick(language: String, position: Int) {
                        // `title` and `itemName` are null unless `showLanguages` has run.
                        getListener()?.onResult(language, title, itemName)
                        dismiss()
                    }
                }
            )
        binding.recyclerViewBottomSheetLanguages.adapter = adapter
    }

    fun setOnItemSelectedListener(listener: TripleStringCallback) {
        this.listener = listener
    }

    fun show() {
        dialog.show()
    }

    fun showLanguages(
        items: ArrayList<String>,
        item: String,
        itemName: String,
        title: String
    ) {
        this.title = title
        this.itemName = itemName
        binding.textViewItemBottomSheetTitle.text = title
        // Clearing and refilling in place keeps the same list object the adapter was built with.
        languages.clear()
        languages.addAll(items)
        adapter?.notifyDataSetChanged()
        // By this point the new items are already shown, so a failure in the lookup or scroll is
        // only logged.
        try {
            // `position` is null here only when `adapter` is null. Whether an absent item is
            // skipped depends on what `findItemPos` returns.
            val position = adapter?.findItemPos(item)
            if (position != null) {
                adapter?.setSelectedItemPosition(position)
                binding.recyclerViewBottomSheetLanguages.smoothScrollToPosition(position)
                // Redraws just that row so it shows the new selection.
                adapter?.notifyItemChanged(position)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
