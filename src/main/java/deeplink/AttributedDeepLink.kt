package deeplink

/**
 * referralId may be null. As a data class, equality compares all three fields.
 */
data class AttributedDeepLink(
    val value: String,
    val referralId: String?,
    val isDeferred: Boolean
)
