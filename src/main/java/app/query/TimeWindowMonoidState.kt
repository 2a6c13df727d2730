/*
 * Holds a nullable Long n and an untyped map m as one value.
 */
package app.query

data class TimeWindowMonoidState(
    val n: Long?,
    val m: Map<*, *>,
)
