/*
 * Holds one device's credit record: balances by source, pending and used credits, and
 * subscription, sync and reset timestamps. Every field has a default, so it can be built with no
 * arguments, and creationDate takes the time of construction.
 */
package ai.chat.bot.gpt.chatai.data.models

import androidx.annotation.Keep

@Keep
data class UserCreditData(
    val deviceId: String = "",
    val subscriptionBalanceCredits: Long = 0,
    val manuelBalanceCredits: Long = 0,
    val refundedCredits: Long = 0,
    val pendingCredits: Long = 0,
    val usageCredits: Long = 0,
    val subscriptionResetDate: Long = 0,
    val creationDate: Long = System.currentTimeMillis(),
    val activeProductIdentifier: String? = null,
    val lastSyncedPurchaseDate: Long? = null,
    val activeSubscriptionExpirationDate: Long? = null,
    val lastCreditResetTimestamp: Long? = null,
    val isInTrialPeriod: Boolean = false,
    val lastUpdatedTimestamp: Long? = null,
    val deviceLanguage: String = ""
) {
    /**
     * Sums only subscription, manuel and refunded balances: 100 + 20 + 5 gives 125 whatever
     * pendingCredits or usageCredits hold.
     */
    val totalAvailableCredits: Long
        get() = subscriptionBalanceCredits + manuelBalanceCredits + refundedCredits
}
