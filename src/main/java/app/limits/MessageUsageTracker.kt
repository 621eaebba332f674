/*
 * Counts sent messages per limit name in preferences and checks them against limits from
 * MessageLimitStore. Each send raises a hard, a daily and a lifetime counter and stores the
 * day-of-year. The checks compare the counters to the limit and clear the hard or daily counter
 * when that stored day differs from the current one.
 */
package app.limits

import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.content.Context
import java.util.Calendar

object MessageUsageTracker {
    /**
     * Holds the instant the object was initialized; every day-of-year read below comes from it.
     */
    val calendar: Calendar = Calendar.getInstance()

    fun recordMessageSent(limitName: String) {
        val appPreferences = AppPreferences

        val hardKey = "messages_hard_limit_$limitName"
        appPreferences.setIntPref(hardKey, appPreferences.getIntPref(hardKey, 0) + 1)

        val todayKey = "messages_sent_today_$limitName"
        appPreferences.setIntPref(todayKey, appPreferences.getIntPref(todayKey, 0) + 1)

        val totalKey = "messages_sent_total_$limitName"
        appPreferences.setIntPref(totalKey, appPreferences.getIntPref(totalKey, 0) + 1)

        val dateKey = "last_message_sent_date_$limitName"
        // Only the day-of-year is stored, not the year.
        appPreferences.setIntPref(dateKey, calendar.get(Calendar.DAY_OF_YEAR))
    }

    fun isHardLimitReached(context: Context, limitName: String): Boolean {
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)

        val appPreferences = AppPreferences
        val lastDayKey = "last_message_sent_date_$limitName"
        // With no stored date this defaults to the current day, so no reset happens before a first
        // send.
        val lastDay = appPreferences.getIntPref(lastDayKey, currentDay)

        val hardKey = "messages_hard_limit_$limitName"
        val hardCount = appPreferences.getIntPref(hardKey, 0)

        val limit = MessageLimitStore.findLimit(context, limitName)
        val hardLimit = limit.messageHardLimit

        if (currentDay != lastDay) {
            resetHardLimit(limitName)
            return false
        }

        // For example, a hard limit of 100 reports reached once 100 sends share the stored day.
        return hardCount >= hardLimit
    }

    fun isLimitReached(context: Context, limitName: String): Boolean {
        // Each findLimit call re-reads and parses the stored limits JSON, and the isDailyLimit
        // calls below repeat it.
        val limit = MessageLimitStore.findLimit(context, limitName)

        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)

        val appPreferences = AppPreferences
        val lastDayKey = "last_message_sent_date_$limitName"
        val lastDay = appPreferences.getIntPref(lastDayKey, currentDay)

        val todayKey = "messages_sent_today_$limitName"
        val messagesToday = appPreferences.getIntPref(todayKey, 0)

        val totalKey = "messages_sent_total_$limitName"
        val totalSent = appPreferences.getIntPref(totalKey, 0)

        // Daily limits compare today's count, so five sends against a limit of 5 gives true; other
        // types compare the lifetime total, which nothing here resets.
        return if (isDailyLimit(context, limitName) && currentDay != lastDay) {
            resetDailyCount(limitName)
            false
        } else if (isDailyLimit(context, limitName)) {
            messagesToday >= limit.messageLimit
        } else {
            totalSent >= limit.messageLimit
        }
    }

    fun isDailyLimit(context: Context, limitName: String): Boolean {
        // Case is ignored; any other type, including the empty one from a missing field, counts as
        // a lifetime limit.
        return MessageLimitStore.findLimit(context, limitName).messageLimitType.equals("daily", ignoreCase = true)
    }

    fun isProOnly(context: Context, limitName: String): Boolean {
        return MessageLimitStore.findLimit(context, limitName).isPro
    }

    fun resetHardLimit(limitName: String) {
        val hardKey = "messages_hard_limit_$limitName"
        AppPreferences.setIntPref(hardKey, 0)
    }

    fun resetDailyCount(limitName: String) {
        val todayKey = "messages_sent_today_$limitName"
        AppPreferences.setIntPref(todayKey, 0)
    }

    // Re-checks every configured limit, resetting counters whose day has passed
    fun checkAllLimits(context: Context) {
        for (limit in MessageLimitStore.loadLimits(context)) {
            isLimitReached(context, limit.limitName)
            isHardLimitReached(context, limit.limitName)
        }
    }
}
