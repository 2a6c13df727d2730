/*
 * The start's offer checks over the onboarding's stored flags: the paywall offer (until cleared)
 * and the Solvetia offer (once set) go to a reader who is not signed in; the cross-entitlement
 * (LanneRix) promo goes to whoever it was set for.
 */
package app.onboarding

import app.flagstore.FlagRepository
import app.settings.AccountCheckUseCase

class CheckIsPaywallOfferRequiredUseCase(private val flags: FlagRepository, private val checkIsLoggedInUseCase: AccountCheckUseCase) {
    suspend operator fun invoke(): Boolean =
        flags.store.preferences.getBoolean("PaywallOfferRequired", true) && !checkIsLoggedInUseCase.hasAccount()
}

class CheckIsSolvetiaOfferRequiredUseCase(private val flags: FlagRepository, private val checkIsLoggedInUseCase: AccountCheckUseCase) {
    suspend operator fun invoke(): Boolean =
        flags.store.preferences.getBoolean("SolvetiaOfferRequired", false) && !checkIsLoggedInUseCase.hasAccount()
}

class CheckIsLanneRixRequiredUseCase(private val flags: FlagRepository) {
    operator fun invoke(): Boolean = flags.store.preferences.getBoolean("LanneRixRequired", false)
}
