/*
 * Holds the fromDateIssued and toDateIssued bounds of a TWIB date range as Apollo inputs.
 */
package app.content2

import app.context.ApolloInput

data class TWIBDateRange(
    val fromDateIssued: ApolloInput,
    val toDateIssued: ApolloInput
)
