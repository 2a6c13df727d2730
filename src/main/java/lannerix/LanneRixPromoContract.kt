/*
 * What the cross-entitlement promo's view model (lannerix.promo.LanneRixPromoViewModel) sends to
 * its fragment, and what the fragment tells it back.
 */
package lannerix

sealed interface LanneRixPromoEffect {
    /** Leave the promo (back to the previous screen, or on to the main screen). */
    data object NavigateBack : LanneRixPromoEffect

    /** Open the sign-in choices. */
    data object NavigateToLogin : LanneRixPromoEffect

    /** Open the one-click opt-in with the signed offer of the reader's entitlements. */
    data class NavigateToOneClick(
        val optInData: String,
        val subscriberId: String,
        val payloadSignature: String,
        val entitlements: Array<String>,
    ) : LanneRixPromoEffect

    /** Open the registration form. */
    data object NavigateToForm : LanneRixPromoEffect

    /** Show that the promo's request failed. */
    data object ShowError : LanneRixPromoEffect
}

sealed interface LanneRixPromoIntent {
    /** Signing in from the promo failed. */
    data object AuthFailed : LanneRixPromoIntent
}
