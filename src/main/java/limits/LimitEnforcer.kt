/*
 * Decides whether an image generation may go ahead by comparing stored usage counters with each
 * limit's configured maximum. Every limit has a hard counter and a soft counter, each with a
 * period type: "total" never resets, while "daily", "weekly" and "monthly" reset when
 * isPeriodExpired sees a new calendar period. Resets happen in bulk through resetExpiredLimits and
 * lazily inside isLimitReached. checkLimit consults only the hard counter, and resetLimit records
 * a use after the fact.
 */
package limits

import ai.chat.bot.gpt.chatai.data.models.LimitInfo
import app.purchase.ProManager
import java.util.Calendar

// Enforces AI image limits based on config and user subscription
object LimitEnforcer {
    /**
     * Resets expired usage periods for all limits.
     */
    fun resetExpiredLimits() {
        val limits = LimitRepository.loadLimits()
        val now = System.currentTimeMillis()
        for (info in limits) {
            // "total" limits are never reset by period.
            if (info.hardLimitType != "total") {
                val lastReset = UsageCounter.getLastResetTimestamp(info.limitName, hard = true)
                if (isPeriodExpired(lastReset, info.hardLimitType, now)) {
                    UsageCounter.resetUsage(info.limitName, hard = true)
                }
            }
            // The soft counter is left alone for pro-only limits.
            if (!info.isPro && info.limitType != "total") {
                val lastReset = UsageCounter.getLastResetTimestamp(info.limitName, hard = false)
                if (isPeriodExpired(lastReset, info.limitType, now)) {
                    UsageCounter.resetUsage(info.limitName, hard = false)
                }
            }
        }
    }

    // Checks whether usage is allowed for the given limit name
    fun checkLimit(limitName: String): LimitResult {
        val info = LimitRepository.findLimit(limitName)
        // The hard cap is checked before the pro flag, so a pro-only limit at its cap reports
        // HardLimitExceeded.
        if (isLimitReached(limitName, info, hard = true)) return LimitResult.HardLimitExceeded
        if (info.isPro) return LimitResult.ProFeatureRequiresPremium
        return LimitResult.Granted
    }

    // Returns true if a new period has started since the last reset
    fun isPeriodExpired(last: Long, type: String, now: Long): Boolean {
        // 0 is the stored default meaning "never reset", which counts as expired.
        if (last == 0L) return true
        val lastCal = Calendar.getInstance().apply { timeInMillis = last }
        val nowCal = Calendar.getInstance().apply { timeInMillis = now }
        // A year change expires every type, even an unknown one that would otherwise return false.
        if (nowCal.get(Calendar.YEAR) > lastCal.get(Calendar.YEAR)) return true
        return when (type.lowercase()) {
            "weekly" -> {
                // Calendar can number late-December days as week 1 within the same YEAR, so week 1
                // after a later week also counts as a new week.
                nowCal.get(Calendar.WEEK_OF_YEAR) > lastCal.get(Calendar.WEEK_OF_YEAR) ||
                        (nowCal.get(Calendar.WEEK_OF_YEAR) == 1 && lastCal.get(Calendar.WEEK_OF_YEAR) > 1)
            }
            "daily" -> nowCal.get(Calendar.DAY_OF_YEAR) > lastCal.get(Calendar.DAY_OF_YEAR)
            "monthly" -> nowCal.get(Calendar.MONTH) > lastCal.get(Calendar.MONTH)
            else -> false
        }
    }

    // Increments the hard usage count, and the soft one for non-pro users on non-pro limits
    fun resetLimit(limitName: String) {
        val info = LimitRepository.findLimit(limitName)
        // The hard counter always grows, for pro and non-pro users alike.
        UsageCounter.incrementUsage(limitName, hard = true)
        if (!ProManager.isProUser() && !info.isPro) {
            UsageCounter.incrementUsage(limitName, hard = false)
        }
    }

    // Core check for a specific limit type
    fun isLimitReached(modelName: String, info: LimitInfo, hard: Boolean): Boolean {
        val type = if (hard) info.hardLimitType else info.limitType
        val limit = if (hard) info.hardLimit else info.limit
        // A limit of zero or below blocks outright; a config entry without "limit" parses to 0 and
        // is therefore blocked.
        if (limit <= 0) return true
        val lastReset = UsageCounter.getLastResetTimestamp(modelName, hard)
        var usage = UsageCounter.getUsageCount(modelName, hard)
        val now = System.currentTimeMillis()
        // A stale counter is reset here before comparison, so a check at a period boundary sees 0.
        if (type != "total" && isPeriodExpired(lastReset, type, now)) {
            UsageCounter.resetUsage(modelName, hard)
            usage = 0
        }
        // Reaching the limit blocks, so usage 30 against hardLimit 30 is blocked.
        return usage >= limit
    }
}
