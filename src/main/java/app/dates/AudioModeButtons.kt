/*
 * The string shapes of the dates that the app reads and writes, one object per shape; DateFormats
 * gives each its SimpleDateFormat pattern (its when lists every one, so the type is sealed).
 * Written from DateFormats, DateParser and DateFormatter, which name them.
 */
package app.dates

sealed interface AudioModeButtons

/** yyyy-MM-dd'T'HH:mm:ss'Z' (ISO-8601 in UTC, whole seconds). */
data object AudioPlayerAction : AudioModeButtons

/** MMM d yyyy. */
data object MonthDayYearType : AudioModeButtons

/** yyyy-MM-dd'T'HH:mm:ss.SSSX (ISO-8601 with milliseconds and an offset). */
data object ArticleSelections : AudioModeButtons

/** yyyy-MM-dd. */
data object AdTracker : AudioModeButtons

/** yyyy-MM-dd'T'HH:mm:ss.SSS'Z' (ISO-8601 in UTC with milliseconds). */
data object IsoUtcMillisType : AudioModeButtons

/** yyyyMMdd. */
data object AuthDebugIapsViewModel : AudioModeButtons

/** MMM dd yyyy. */
data object CardImageStyle : AudioModeButtons
