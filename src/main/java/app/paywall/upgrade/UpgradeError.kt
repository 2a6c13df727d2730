package app.paywall.upgrade

/**
 * Equality includes buttonAction, so states holding different lambda instances are unequal.
 */
data class UpgradeError(
    val type: UpgradeErrorType,
    val buttonAction: () -> Unit,
) : PaywallUpgradeRenderer() {
    override fun toString(): String = "Error(type=$type, buttonAction=$buttonAction)"
}

/** What went wrong: the screen shows the generic message, or the one for a lost connection. */
enum class UpgradeErrorType {
    Generic,
    Connection,
}
