package app.schema

import android.support.v4.media.session.b_2
import billing3.Missing

/**
 * fromDate and toDate are required strings, and only inclusiveness may be omitted.
 */
data class DateRange(
    val fromDate: String,
    val toDate: String,
    val inclusiveness: b_2<Any> = Missing
)
