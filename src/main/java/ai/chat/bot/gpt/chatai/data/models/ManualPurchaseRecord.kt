package ai.chat.bot.gpt.chatai.data.models

import androidx.annotation.Keep

/**
 * Model class for storing manual purchase data.
 */
@Keep // Prevents R8/ProGuard from removing fields or renaming them in Release builds
data class ManualPurchaseRecord(
    val purchaseToken: String = "",
    val productId: String = "",
    val creditAmount: Long = 0L,
    val purchaseDate: Long = System.currentTimeMillis()
)
