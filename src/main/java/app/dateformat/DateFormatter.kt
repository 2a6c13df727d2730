/*
 * Maps each DateFormatType case to a fixed SimpleDateFormat pattern and builds a new formatter on
 * every call, for a given locale or for the default locale.
 */
package app.dateformat

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormatter {
    @JvmStatic
    fun formatterFor(type: DateFormatType, locale: Locale): SimpleDateFormat {
        // The when has no else branch, so every DateFormatType case must be listed here or the
        // code will not compile.
        val pattern = when (type) {
            IsoDateType -> "yyyy-MM-dd"
            DateFormatSpec -> "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            CompactDateType -> "yyyyMMdd"
            IsoDateFormat -> "yyyy-MM-dd'T'HH:mm:ss.SSSX"
            IsoDateTimeType -> "yyyy-MM-dd'T'HH:mm:ss'Z'"
            MonthDayYearType -> "MMM d yyyy"
            MonthDayYearPaddedType -> "MMM dd yyyy"
        }
        // A new instance is built each time because SimpleDateFormat is not thread-safe.
        return SimpleDateFormat(pattern, locale).apply {
            if (pattern.endsWith("'Z'")) timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    @JvmStatic
    fun formatterForDefaultLocale(type: DateFormatType): SimpleDateFormat {
        return formatterFor(type, Locale.getDefault())
    }
}
