/*
 * Input with fromDateIssued and toDateIssued, both required, untyped, and allowed to be Absent.
 */
package app.schema

import com.apollographql.apollo.api.Optional

data class TwibDateRange(
    val fromDateIssued: Optional<Any>,
    val toDateIssued: Optional<Any>
)
