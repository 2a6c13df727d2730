/*
 * Carries a deep link value, an optional referral id and a deferred flag.
 */
package deeplink

data class AttributedDeepLink(
    val value: String,
    val referralId: String?,
    val isDeferred: Boolean
)
