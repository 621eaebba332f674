/*
 * Maps model names to a chat client, an icon and a provider, and reads the model catalog from
 * AppConfig.aiApisJson. Every lookup (findModel, getVisibleModels, findFreeModel, containsModel,
 * getDefaultModelName) goes through loadModels, which reparses the JSON each time. Nothing is
 * cached, so each call sees the current config string. getDefaultModelName relies on
 * findFreeModel, which relies on getVisibleModels, and it falls back to "gpt-4o-mini" at each
 * step.
 */
package ai.chat.bot.gpt.chatai.helpers

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.AiEnum
import ai.chat.bot.gpt.chatai.data.models.AiModel
import app.client.ChatClient
import app.config.AppConfig
import org.json.JSONObject
import app.prompt.ChatStreamClient

object AiModelHelper {

    /**
     * Every branch, and the fallthrough, returns a new ChatStreamClient, so any name, listed or
     * not, gets the same client type.
     */
    fun createClient(modelName: String): ChatClient {
        when (modelName) {
            "gpt-4o", "gpt-4o-mini" -> return ChatStreamClient()
            "deepseek-ai/DeepSeek-V3" -> return ChatStreamClient()
            "gpt-3.5-turbo" -> return ChatStreamClient()
            "o3-mini" -> return ChatStreamClient()
            "gemini-2.0-flash" -> return ChatStreamClient()
        }
        return ChatStreamClient()
    }

    /**
     * Names are compared exactly and case-sensitively. Any name not listed here, including models
     * that appear only in the JSON catalog, gets the generic assistant icon.
     */
    fun getModelIcon(modelName: String): Int {
        when (modelName) {
            "gpt-4o", "gpt-4o-mini", "gpt-5-mini", "gpt-5-nano", "gpt-5", "gpt-4.1", "gpt-3.5-turbo", "o3-mini" -> return R.drawable.drawable_circle_icon_gpt
            "deepseek-ai/DeepSeek-V3" -> return R.drawable.deepseek
            "gemini-2.0-flash" -> return R.drawable.google_gemini_icon
        }
        return R.drawable.drawable_assistant_circle
    }

    /**
     * Uses the same name list as getModelIcon, so a name with a specific icon also gets a known
     * provider. Any other name maps to AiEnum.UNKNOWN.
     */
    fun getModelProvider(modelName: String): AiEnum {
        when (modelName) {
            "gpt-4o", "gpt-4o-mini", "gpt-5-mini", "gpt-5-nano", "gpt-5", "gpt-4.1", "gpt-3.5-turbo", "o3-mini" -> return AiEnum.GPT
            "deepseek-ai/DeepSeek-V3" -> return AiEnum.DEEP_SEEK
            "gemini-2.0-flash" -> return AiEnum.GEMINI
        }
        return AiEnum.UNKNOWN
    }

    /**
     * Matches on the model field, not the uid key. If several entries share a model value, the
     * first one in key iteration order wins.
     */
    fun findModel(modelName: String): AiModel? {
        val models = loadModels()
        return models.find { it.model == modelName }
    }

    /**
     * Entries that lack is_visible_on_home_page default to false, so they are left out here.
     */
    fun getVisibleModels(): ArrayList<AiModel> {
        val models = loadModels()
        return ArrayList(models.filter { it.isVisibleOnHomePage })
    }

    /**
     * Reparses AppConfig.aiApisJson on every call, so each root key becomes one model's uid.
     * A malformed document yields an empty list, and an entry that fails midway leaves only the
     * models read before it.
     */
    fun loadModels(): ArrayList<AiModel> {
        val models = ArrayList<AiModel>()
        val jsonString = AppConfig.aiApisJson
        try {
            val rootJson = JSONObject(jsonString)
            val keys = rootJson.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                val obj = rootJson.getJSONObject(key)

                val label = obj.optString("label")
                val mdl = obj.optString("model")

                // A missing max_token reads as 0.
                val maxToken = obj.optInt("max_token")

                val isVisibleOnHomePage = obj.optBoolean("is_visible_on_home_page", false)

                val isImageSupported = obj.optBoolean("is_image_supported", false)
                val isPdfSupported = obj.optBoolean("is_pdf_supported", false)

                val maxFileCountPdf = obj.optInt("max_file_count_pdf", 0)
                val maxFileCountImage = obj.optInt("max_file_count_image", 0)

                val maxTotalFileSizePdfMb = obj.optInt("max_total_file_size_pdf_mb", 0)
                val maxTotalFileSizeImageMb = obj.optInt("max_total_file_size_image_mb", 0)

                // A missing isPro defaults to true, so an entry without that key counts as pro and
                // findFreeModel skips it.
                val isPro = obj.optBoolean("isPro", true)

                val iconUrl = obj.optString("icon_url", "")

                models.add(
                    AiModel(
                        key,                    // uid
                        label,                  // label
                        mdl,                    // model
                        maxToken,               // maxToken
                        isVisibleOnHomePage,    // isVisibleOnHomePage
                        isImageSupported,       // isImageSupported
                        isPdfSupported,         // isPdfSupported
                        maxFileCountPdf,        // maxFileCountPdf
                        maxFileCountImage,      // maxFileCountImage
                        maxTotalFileSizePdfMb,  // maxTotalFileSizePdfMb
                        maxTotalFileSizeImageMb,// maxTotalFileSizeImageMb
                        isPro,                  // isPro
                        iconUrl                 // iconUrl
                    )
                )
            }
        } catch (t: Throwable) {
            // Parsing errors are ignored; models read so far are returned
        }
        return models
    }

    fun getDefaultModelName(): String {
        return try {
            val model = findFreeModel()
            // A free model whose model value is null still yields the fallback name.
            if (model != null) model.model ?: "gpt-4o-mini" else "gpt-4o-mini"
        } catch (e: java.lang.Exception) {
            "gpt-4o-mini"
        }
    }

    /**
     * Returns the first visible model with isPro false, in JSON key order. It returns null when
     * every visible model is pro or none are visible.
     */
    fun findFreeModel(): AiModel? {
        return try {
            val visibleModels = getVisibleModels()
            for (model in visibleModels) {
                if (!model.isPro) return model
            }
            null
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Compares against the model field, not the uid key. For example, the name "gpt-4o" matches
     * only an entry whose "model" value is exactly "gpt-4o".
     */
    fun containsModel(modelName: String): Boolean {
        val models = loadModels()
        // An empty or unparsable catalog returns false before the loop runs.
        if (models.isEmpty()) return false

        // Check exact match (case-sensitive)
        for (model in models) {
            if (model.model == modelName) return true
        }
        return false
    }
}
