package app.schema

import app.billing3.Optional2

/**
 * Both bounds are required, and unlike DateRange no field defaults to Missing.
 */
data class TwibDateRange(
    val fromDateIssued: Optional2<Any>,
    val toDateIssued: Optional2<Any>
)
