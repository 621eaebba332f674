/*
 * Converts between Date and "yyyy-MM-dd HH:mm:ss" text in the IST zone; both directions return
 * null for null input or a failure.
 */
package ai.chat.bot.gpt.chatai.data.database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateConverter {
    /**
     * TimeZone.getTimeZone falls back to GMT for any ID the runtime doesn't recognise.
     */
    private final String TIME_ZONE = "IST";
    private final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public final String formatDate(Date date) {
        if (date != null) {
            try {
                // SimpleDateFormat is not thread-safe, so a fresh one per call avoids sharing one
                // between threads.
                SimpleDateFormat sdf = new SimpleDateFormat(this.PATTERN);
                sdf.setTimeZone(TimeZone.getTimeZone(this.TIME_ZONE));
                return sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public final Date parseDate(String value) {
        Date strDateTime;
        if (value != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(this.PATTERN);
                sdf.setTimeZone(TimeZone.getTimeZone(this.TIME_ZONE));
                // The parser is lenient by default, so out-of-range fields such as minute 75 roll
                // over instead of failing.
                strDateTime = sdf.parse(value);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            strDateTime = null;
        }
        return strDateTime;
    }
}
