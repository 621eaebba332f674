package app.limits

import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.models.MessageLimit
import android.content.Context
import androidx.preference.PreferenceManager
import app.config.AppConfig
import org.json.JSONObject

object MessageLimitStore {
    var defaultLimitType: String = "daily"
    var defaultLimit: Int = 5
    var isPro: Boolean = false
    var defaultHardLimit: Int = 100

    /**
     * This is built once from the initial values above, so later updates to those fields by
     * loadLimits do not change it.
     */
    var defaultMessageLimit = MessageLimit(
        "default",
        defaultLimitType,
        defaultLimit,
        defaultHardLimit,
        isPro
    )


    /**
     * These strings must match the keys in the limits JSON. The when is exhaustive, so a new enum
     * constant needs a branch.
     */
    fun subjectKey(subSubject: SubSubjectEnum): String {
        return when (subSubject) {
            SubSubjectEnum.ASK -> "ask"
            SubSubjectEnum.EXPLAIN -> "explain"
            SubSubjectEnum.TRIVIA -> "trivia"
            SubSubjectEnum.ESSAY -> "essay"
            SubSubjectEnum.POEM -> "poem"
            SubSubjectEnum.BLOG -> "blog"
            SubSubjectEnum.WRITE_PARAGRAPH -> "write_paragraph"
            SubSubjectEnum.LYRICS -> "lyrics"
            SubSubjectEnum.STORY -> "story"
            SubSubjectEnum.WRITE_EMAIL -> "write_email"
            SubSubjectEnum.WRITE_EMAIL_SUBJECT -> "write_email_subject"
            SubSubjectEnum.IMPROVE_EMAIL -> "improve_email"
            SubSubjectEnum.WRITE_CODE -> "write_code"
            SubSubjectEnum.EXPLAIN_CODE -> "explain_code"
            SubSubjectEnum.CHECK_CODE -> "check_code"
            SubSubjectEnum.OPTIMIZE_CODE -> "optimize_code"
            SubSubjectEnum.SIMPLIFY -> "simplify"
            SubSubjectEnum.IMPROVE -> "improve"
            SubSubjectEnum.CONTINUE_WRITING -> "continue_writing"
            SubSubjectEnum.SHORTEN -> "shorten"
            SubSubjectEnum.GRAMMAR -> "grammar"
            SubSubjectEnum.TRANSLATE -> "translateScan"
            SubSubjectEnum.SUMMARIZE_TEXT -> "summarize_text"
            SubSubjectEnum.SUMMARIZE_BOOK -> "summarize_book"
            SubSubjectEnum.EXTRACT_KEYWORDS -> "extract_keywords"
            SubSubjectEnum.GENERAL -> "generalScan"
            SubSubjectEnum.MATH -> "mathScan"
        }
    }


    fun loadLimits(context: Context): ArrayList<MessageLimit> {
        // 1. Get the string from SharedPreferences
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // An empty stored string falls back below. Invalid JSON yields only the entries parsed
        // before the error.
        val jsonContent = prefs.getString("usage_limits", AppConfig.usageLimitsJson).toString()

        // Safety check: if the stored value is empty, use the default string directly
        val contentToProcess = if (jsonContent.isNullOrEmpty()) {
            AppConfig.usageLimitsJson
        } else {
            jsonContent
        }

        val limits = ArrayList<MessageLimit>()

        try {
            // 2. Parse the string content
            val json = JSONObject(contentToProcess)
            val keys = json.keys()

            while (keys.hasNext()) {
                val subject = keys.next()
                // A value that is not an object throws and ends the loop, dropping the remaining
                // keys.
                val obj = json.getJSONObject(subject)

                val limitType = obj.optString("type", "")
                // A missing "limit" or "hardLimit" becomes 0, and since counts are compared with
                // >=, that limit is reached immediately.
                val limit = obj.optInt("limit", 0)
                val hardLimit = obj.optInt("hardLimit", 0)
                val isPro = obj.optBoolean("isPro", false)

                // Update the store's default values
                if (subject == "default") {
                    // Each load overwrites these fields whenever a "default" entry is present.
                    this.defaultLimitType = limitType
                    this.defaultLimit = limit
                    this.isPro = isPro
                    this.defaultHardLimit = hardLimit
                }

                // Add to list
                limits.add(MessageLimit(subject, limitType, limit, hardLimit, isPro))
            }
        } catch (e: Throwable) {
            // Malformed JSON: keep the limits parsed so far
        }

        return limits
    }

    /**
     * Each call re-reads and re-parses preferences, so stored changes apply on the next lookup.
     */
    fun findLimit(context: Context, limitName: String): MessageLimit {
        // 1. Try to find the specific limit by name (e.g., "ask", "explain")
        val match = loadLimits(context).find { it.limitName == limitName }

        if (match != null) {
            return match
        }

        // 2. If no match is found, look for the "default" entry in the JSON
        val defaultFromJson = loadLimits(context).find { it.limitName == "default" }

        if (defaultFromJson != null) {
            return defaultFromJson
        }

        // 3. LAST RESORT: If "default" isn't even in the JSON, use the limit
        // built at the top of the object, so an empty or broken JSON string
        // still yields a usable limit.
        return defaultMessageLimit

    }


}
