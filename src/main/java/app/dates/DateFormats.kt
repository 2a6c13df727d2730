/*
 * Builds a new SimpleDateFormat on every call, picking the pattern by format type and the given or
 * default locale, so callers never share an instance.
 */
package app.dates

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Creates a new [SimpleDateFormat] for each supported format type.
 */
object DateFormats {

    /**
     * Reads the default locale at each call, so a later locale change affects only formats made
     * afterwards.
     */
    fun createDefaultFormat(type: AudioModeButtons): SimpleDateFormat {
        val locale = Locale.getDefault()
        return createFormat(type, locale)
    }

    fun createFormat(type: AudioModeButtons, locale: Locale): SimpleDateFormat {
        val withoutMillisFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val withoutTimeFormat = "MMM d yyyy"
        val withMillisFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
        val shortOnlyFormat = "yyyy-MM-dd"

        // The when has no else branch, so a new format type fails to compile until it gets a
        // branch here.
        return when (type) {
            // The quoted 'Z' is a literal, so the formatter's time zone is set to UTC explicitly.
            AudioPlayerAction -> SimpleDateFormat(withoutMillisFormat, locale).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            MonthDayYearType -> SimpleDateFormat(withoutTimeFormat, locale)
            // Pattern letter X reads the offset from the text itself, so no time zone is set on
            // this format.
            ArticleSelections -> SimpleDateFormat(withMillisFormat, locale)
            AdTracker -> SimpleDateFormat(shortOnlyFormat, locale)
            IsoUtcMillisType -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            AuthDebugIapsViewModel -> SimpleDateFormat("yyyyMMdd", locale)
            CardImageStyle -> SimpleDateFormat("MMM dd yyyy", locale)
        }
    }
}
