/*
 * Immutable record of a nullable token, an account set code and an end time in milliseconds.
 */
package app.entitlement2

data class EntitlementRemintPause(
    val token: String?,
    val accountSetCode: String,
    val untilMillis: Long,
)
