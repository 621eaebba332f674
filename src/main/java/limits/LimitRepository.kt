/*
 * Builds LimitInfo entries from the JSON object in AppConfig.imageUsageLimitsJson, one per
 * top-level key, with the key used as the limit name. The config is parsed again on every
 * loadLimits call, and findLimit may call it twice. Loading a "default" entry overwrites the
 * default* variables. defaultLimitInfo captures their initial values when the object initializes
 * and is not rebuilt by loading.
 */
package limits

import ai.chat.bot.gpt.chatai.data.models.LimitInfo
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import app.config.AppConfig
import logging.AppLogger
import org.json.JSONObject

object LimitRepository {
    // Defaults
    // Overwritten by the "default" entry of the config when it is loaded
    var defaultType: String = "total"
    var defaultLimit: Int = 1
    var defaultIsPro: Boolean = false
    var defaultHardType: String = "weekly"
    var defaultHardLimit: Int = 30
    /**
     * Last fallback for findLimit when the config holds neither the name nor a "default" entry.
     */
    var defaultLimitInfo = LimitInfo(
        limitName = "default",
        limitType = defaultType,
        limit = defaultLimit,
        hardLimitType = defaultHardType,
        hardLimit = defaultHardLimit,
        isPro = defaultIsPro
    )
    /**
     * Loads limit and subscription-per-limit info from config
     */
    fun loadLimits(): ArrayList<LimitInfo> {
        val raw = AppConfig.imageUsageLimitsJson
        val entries = ArrayList<LimitInfo>()
        try {
            // Invalid JSON throws here; the catch logs it and returns whatever entries were added
            // before the failure.
            val json = JSONObject(raw)
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Throws if a value is not an object, which ends the loop while keeping the
                // earlier entries.
                val obj = json.getJSONObject(key)
                // Missing fields become an empty type, a zero limit and isPro false.
                val type = obj.optString("type", "")
                val limit = obj.optInt("limit", 0)
                val hardType = obj.optString("hardType", "")
                val hardLimit = obj.optInt("hardLimit", 0)
                val isPro = obj.optBoolean("isPro", false)
                // Set defaults if this is the 'default' entry
                if (key == "default") {
                    defaultType = type
                    defaultLimit = limit
                    defaultIsPro = isPro
                    defaultHardType = hardType
                    defaultHardLimit = hardLimit
                }
                entries.add(
                    LimitInfo(
                        limitName = key,
                        limitType = type,
                        limit = limit,
                        hardLimitType = hardType,
                        hardLimit = hardLimit,
                        isPro = isPro
                    )
                )
            }
        } catch (t: Throwable) {
            AppLogger.error(t.message)
        }
        return entries
    }

    fun findLimit(limitName: String): LimitInfo {
        // The lookup tries the exact name first, then the "default" entry, then defaultLimitInfo.
        return loadLimits().find { it.limitName == limitName }
            ?: loadLimits().find { it.limitName == "default" }
            ?: defaultLimitInfo
    }

    fun resolveModelKey(model: AiImageModel?): String {
        // A null model, or a model whose model field is null, maps to "default".
        val modelName = model?.model ?: return "default"
        // Listed names map to themselves. Any other name maps to itself if configured, otherwise
        // to "default", e.g. an unconfigured "replicate/x" resolves to "default".
        return when (modelName) {
            // --- OpenAI ---
            "openai/gpt-image-1" -> "openai/gpt-image-1"
            // --- Replicate image models ---
            "replicate/stability-ai/sdxl" -> "replicate/stability-ai/sdxl"
            "replicate/bytedance/sdxl-lightning-4step" -> "replicate/bytedance/sdxl-lightning-4step"
            "replicate/google/imagen-4" -> "replicate/google/imagen-4"
            "replicate/black-forest-labs/flux-1.1-pro" -> "replicate/black-forest-labs/flux-1.1-pro"
            "replicate/black-forest-labs/flux-schnell" -> "replicate/black-forest-labs/flux-schnell"
            "replicate/black-forest-labs/flux-kontext-dev" -> "replicate/black-forest-labs/flux-kontext-dev"
            "replicate/black-forest-labs/flux-kontext-pro" -> "replicate/black-forest-labs/flux-kontext-pro"
            // --- Fallback for other models ---
            else -> {
                findLimit(modelName).limitName
            }
        }
    }
}
