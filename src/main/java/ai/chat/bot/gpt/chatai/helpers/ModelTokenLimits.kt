/*
 * Picks a token limit by model name: the text model gets the short limit, the vision model the
 * long one, and any other name gets the smaller of the two.
 */
package ai.chat.bot.gpt.chatai.helpers

import app.config.AppConfig

object ModelTokenLimits {
    fun getMaxTokensForModel(modelName: String): Int {
        return when (modelName) {
            AppConfig.textModel -> getShortTokenLimit()
            AppConfig.visionModel -> getLongTokenLimit()
            else -> if (getShortTokenLimit() < getLongTokenLimit()) getShortTokenLimit() else getLongTokenLimit()
        }
    }

    fun getShortTokenLimit(): Int {
        return AppConfig.maxToken35
    }

    fun getLongTokenLimit(): Int {
        return AppConfig.maxToken4o
    }
}
