/*
 * Input value with required fromDate and toDate strings and an untyped inclusiveness that defaults
 * to Absent.
 */
package app.schema

import com.apollographql.apollo.api.Optional

data class DateRange(
    val fromDate: String,
    val toDate: String,
    val inclusiveness: Optional<Any> = Optional.Absent
)
