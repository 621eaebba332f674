/*
 * Epoch-seconds and date-difference helpers.
 */
package ai.chat.bot.gpt.chatai.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeUtils {
  fun getUtcTimestampSeconds(): Long {
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
  }

  /**
   * convert truncates, so 90 seconds in MINUTES gives 1. A dateSmall later than dateBig gives a
   * negative result.
   */
  fun getTimeDifference(dateBig: Date, dateSmall: Date, timeUnit: TimeUnit): Long {
    return timeUnit.convert(dateBig.time - dateSmall.time, TimeUnit.MILLISECONDS)
  }
}
