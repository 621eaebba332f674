/*
 * Builds credit product entries from the image-credits JSON config and finds them by product ID.
 * Every lookup parses the config again. If the config is not valid JSON, the result is an empty
 * list.
 */
package ai.chat.bot.gpt.chatai.helpers.credits

import ai.chat.bot.gpt.chatai.data.models.CreditAmountInfo
import app.config.AppConfig
import org.json.JSONObject

object CreditProductCatalog {
    fun loadCreditAmounts(): ArrayList<CreditAmountInfo> {
        val creditAmounts = ArrayList<CreditAmountInfo>()
        val imageCreditsConfig = AppConfig.imageCreditsJson
        try {
            val imageCredits = JSONObject(imageCreditsConfig)

            // Each top-level key is a product ID, and its object must hold an integer
            // credit_amount. An entry without one is dropped, and the loop continues with the
            // rest.
            for (key in imageCredits.keys()) {
                try {
                    val amount = imageCredits.getJSONObject(key).getInt("credit_amount")
                    creditAmounts.add(
                        CreditAmountInfo(
                            productId = key,
                            creditAmount = amount
                        )
                    )
                } catch (e: Throwable) {
                    // skip
                }
            }
        } catch (e: Throwable) {
            // Malformed config: keep whatever was collected
        }
        return creditAmounts
    }

    fun findCreditAmount(productId: String): CreditAmountInfo? {
        return loadCreditAmounts().find { it.productId == productId }
    }

    /**
     * Returns null when the config has no entry for this fixed ID or its amount is unreadable.
     */
    fun findFreeFirstOpenCredit(): CreditAmountInfo? {
        return findCreditAmount("aichatbot_free_first_open")
    }
}
