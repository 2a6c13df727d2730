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
