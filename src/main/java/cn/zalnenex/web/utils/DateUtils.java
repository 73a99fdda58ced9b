/*
 * Holds the shared date-time pattern and a strict parser that tries a full date-time first, then a
 * bare date.
 */
package cn.zalnenex.web.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 **/
public class DateUtils {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String[] PARSE_PATTERNS = {DATE_TIME_PATTERN, "yyyy-MM-dd"};

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null or blank text gives null.
     *
     * @throws IllegalArgumentException for any other text
     */
    public static Date parseDate(String text) {
        String value = text == null ? "" : text.trim();
        if (value.isEmpty()) {
            return null;
        }
        // The order matters: "2024-03-05" fails the first pattern for lack of a time and matches
        // the second at midnight. A fresh non-lenient format on each pass also rejects
        // out-of-range fields such as month 13.
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // The index check rejects trailing text: "2024-03-05x" parses only up to index 10
            // while its length is 11, so both patterns fail and the exception is thrown.
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        throw new IllegalArgumentException("Unparseable date: " + text);
    }
}
