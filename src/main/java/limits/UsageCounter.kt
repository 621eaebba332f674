/*
 * Stores each limit's counters in AppPreferences under keys built from a fixed prefix, "hard_" or
 * "soft_", and the limit name, so a limit's two counters never share a key. Absent keys read as 0.
 */
package limits

import ai.chat.bot.gpt.chatai.utils.AppPreferences

// Tracks usage counts and reset timestamps per limit and limit type
object UsageCounter {
    fun getLastResetTimestamp(limitName: String, hard: Boolean): Long {
        // Example key: "ai_image_last_reset_timestamp_hard_default".
        val key = "ai_image_last_reset_timestamp_${if (hard) "hard_" else "soft_"}$limitName"
        return AppPreferences.getLongPref(key, 0L)
    }

    fun setLastResetTimestamp(limitName: String, hard: Boolean, timestamp: Long) {
        val key = "ai_image_last_reset_timestamp_${if (hard) "hard_" else "soft_"}$limitName"
        AppPreferences.setLongPref(key, timestamp)
    }

    fun getUsageCount(limitName: String, hard: Boolean): Int {
        val key = "ai_image_usage_count_${if (hard) "hard_" else "soft_"}$limitName"
        return AppPreferences.getIntPref(key, 0)
    }

    fun setUsageCount(limitName: String, hard: Boolean, count: Int) {
        val key = "ai_image_usage_count_${if (hard) "hard_" else "soft_"}$limitName"
        AppPreferences.setIntPref(key, count)
    }

    /**
     * Reads the stored count and writes back one more, returning it, e.g. 2 becomes 3.
     */
    fun incrementUsage(limitName: String, hard: Boolean): Int {
        val newCount = getUsageCount(limitName, hard) + 1
        setUsageCount(limitName, hard, newCount)
        return newCount
    }

    /**
     * Zeroes the count and stamps the current time, which isPeriodExpired later compares against.
     */
    fun resetUsage(limitName: String, hard: Boolean) {
        setUsageCount(limitName, hard, 0)
        setLastResetTimestamp(limitName, hard, System.currentTimeMillis())
    }
}
