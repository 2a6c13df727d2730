/*
 * Pairs stored state m with the uuid that ExpressionNode compares before reusing it.
 */
package app.query

data class SessionViewQueryState(
    val uuid: String?,
    val m: Any?,
)
