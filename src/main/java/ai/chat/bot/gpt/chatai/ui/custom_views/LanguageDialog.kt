/*
 * Shows a bottom sheet listing language names from LanguageList and reports the tapped name to an
 * optional StringClickListener before closing. The constructor sets the content view, wires the
 * close button, builds the adapter over languageNames, and then fills that list, so the adapter
 * exists when loadLanguages notifies it. selectLanguage asks the adapter for a name's position and
 * marks it as selected.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import logging.AppLogger

import ai.chat.bot.gpt.chatai.databinding.BottomSheetLanguagesBinding
import ai.chat.bot.gpt.chatai.helpers.LanguageList
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewLanguageAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.StringItemClickListener

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog

class LanguageDialog(private val context: Context) {

    /**
     * Stays null until setListener is called; taps before then still close the sheet.
     */
    private var listener: StringClickListener? = null

    private val languages = LanguageList.instance.languages
    /**
     * Handed to the adapter and filled in place, so it must not be reassigned.
     */
    private val languageNames = ArrayList<String>()
    private var adapter: RecyclerViewLanguageAdapter? = null
    private val binding = BottomSheetLanguagesBinding.inflate(LayoutInflater.from(context))
    private val dialog = BottomSheetDialog(context)

    private lateinit var layoutManager: LinearLayoutManager


    init {
        dialog.setContentView(binding.root)
        setupButtons()
        setupRecyclerView()
        loadLanguages()
    }

    /**
     * If the adapter returns no position, the selection is unchanged but the list is still
     * refreshed; exceptions are logged, not thrown.
     */
    fun selectLanguage(language: String) {
        try {
            val findItemPos = adapter?.findItemPos(language)
            if (findItemPos != null) adapter?.setSelectedItemPosition(findItemPos)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setListener(listener: StringClickListener) {
        this.listener = listener
    }


    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerViewBottomSheetLanguages.layoutManager = layoutManager

        adapter = RecyclerViewLanguageAdapter(context, languageNames,
            object : StringItemClickListener {
                // The listener runs before the sheet closes.
                override fun onItemClick(item: String, position: Int) {
                    listener?.onClick(item)
                    dismiss()
                }
            })
        binding.recyclerViewBottomSheetLanguages.adapter = adapter
    }


    private fun setupButtons() {
        binding.buttonLanguageBottomSheetClose.setOnClickListener {
            this.onCloseClick(it)
        }

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


    /**
     * Clearing first means a repeat call rebuilds the names rather than appending duplicates;
     * names keep LanguageList order.
     */
    private fun loadLanguages() {
        languageNames.clear()
        languages.forEach {
            languageNames.add(it.languageName)
        }
        adapter?.notifyDataSetChanged()
    }

    fun show() {
        dialog.show()
    }


}
