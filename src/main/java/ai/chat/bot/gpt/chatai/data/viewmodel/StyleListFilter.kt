package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StyleListFilter(
    private val categoryId: String,
    private val model: ImageGenerateViewModel,
    private val currentSearchQuery: String?
) {
    suspend operator fun invoke() {
        // Any other id falls through to an exact categoryId match; an unknown id yields an empty
        // list.
        val categorizedList = when (categoryId) {
            "all" -> {
                model._allImageStylesSnapshot // نمایش همه
            }

            "favorites" -> {
                model._allImageStylesSnapshot.filter { it.isFavorite }
            } // نمایش مورد علاقه‌ها

            else -> {
                model._allImageStylesSnapshot.filter { it.categoryId == categoryId } // نمایش بر اساس دسته‌بندی
            }
        }
        // The model keeps a fresh copy, so search narrows this copy rather than the snapshot.
        model.currentCategorizedAndSearchedList = ArrayList(categorizedList)

        // A null, empty or whitespace-only query shows the whole category unfiltered.
        val finalList = if (!currentSearchQuery.isNullOrBlank()) {
            // اگر جستجویی فعال است، لیست دسته‌بندی شده را فیلتر کن
            model.filterList(model.currentCategorizedAndSearchedList, currentSearchQuery)
        } else {
            model.currentCategorizedAndSearchedList // در غیر این صورت، لیست دسته‌بندی شده را نگه دار
        }

        // The list is published on Main whatever dispatcher the filtering ran on.
        withContext(Dispatchers.Main) { CategoryListUpdater(model, finalList).invoke() }
    }
}
