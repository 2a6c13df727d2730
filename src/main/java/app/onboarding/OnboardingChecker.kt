/*
 * Picks the next onboarding step to show, and returns it as the result of each runChecks call. The
 * checks run in a fixed priority order, and the first one that returns a non-null step wins; DONE
 * comes back when none apply. Two instance flags make USER_UPDATE and INITIAL appear at most once
 * for each instance. The paywall, Solvetia, LanneRix and newsletter checks write their stored flag
 * to false before they return their step, so a later call moves past that step. The
 * notification-consent and insider checks keep returning their step for as long as their use cases
 * report it.
 */
package app.onboarding

import app.entitlement.iap.Entitlements
import app.flags.SetFlagUseCase
import app.flagstore.FlagRepository
import app.newsletter.CheckIsNewsletterPageRequiredUseCase
import app.onboarding.model.FixedOnboardingStep
import app.onboarding.model.InsiderAcquisitionStep
import app.onboarding.model.InsiderUpgradeStep
import app.onboarding.model.OnboardingStep
import app.usecase.FetchUserUpdateUseCase
import consentprefs.CheckIsNotificationConsentRequiredUseCase
import insider.acquisition.CheckInsiderAcquisitionStateUseCase
import insider.acquisition.CheckInsiderUpgradeStateUseCase
import insider.onboarding.InsiderAcquisitionOnboardingState
import insider.onboarding.InsiderUpgradeOnboardingState

class OnboardingChecker(
    private val getUserUpdateUseCase: FetchUserUpdateUseCase,
    private val setPaywallOfferRequiredUseCase: SetFlagUseCase,
    private val checkIsPaywallOfferRequiredUseCase: CheckIsPaywallOfferRequiredUseCase,
    private val checkIsNotificationConsentRequiredUseCase: CheckIsNotificationConsentRequiredUseCase,
    private val checkIsSolvetiaOfferRequiredUseCase: CheckIsSolvetiaOfferRequiredUseCase,
    private val setSolvetiaOfferRequiredUseCase: SetFlagUseCase,
    private val checkIsLanneRixRequiredUseCase: CheckIsLanneRixRequiredUseCase,
    private val setLanneRixRequiredUseCase: SetFlagUseCase,
    private val checkIsNewsletterPageRequiredUseCase: CheckIsNewsletterPageRequiredUseCase,
    private val setNewsletterPageRequiredUseCase: SetFlagUseCase,
    private val getEntitlementsUseCase: suspend () -> Entitlements,
    private val checkInsiderAcquisitionStateUseCase: CheckInsiderAcquisitionStateUseCase,
    private val checkInsiderUpgradeStateUseCase: CheckInsiderUpgradeStateUseCase
) {
    /**
     * Flipped by the first runChecks call that gets past the user-update check, so INITIAL is
     * returned exactly once.
     */
    private var initialCheck = true
    /**
     * Lets USER_UPDATE be returned only once, even if fetchState keeps giving a non-null value on
     * later calls.
     */
    private var firstRunPending = true

    /**
     * Example: if a user update is pending, call 1 returns USER_UPDATE, call 2 returns INITIAL
     * (checkUserUpdate now gives null), and call 3 onward goes through the remaining checks in
     * order.
     */
    suspend fun runChecks(): OnboardingStep {
        checkUserUpdate()?.let { return it }
        if (initialCheck) {
            initialCheck = false
            return FixedOnboardingStep.INITIAL
        }
        checkPaywallOffer()?.let { return it }
        checkInsiderAcquisition()?.let { return it }
        checkInsiderUpgrade()?.let { return it }
        checkSolvetiaOffer()?.let { return it }
        checkLanneRix()?.let { return it }
        checkNotificationConsent()?.let { return it }
        return checkNewsletterPage() ?: FixedOnboardingStep.DONE
    }

    private suspend fun checkUserUpdate(): OnboardingStep? {
        // Any non-null state counts as a pending update; the value itself is not inspected.
        return when (getUserUpdateUseCase.fetchState()) {
            null -> null
            else -> if (firstRunPending) {
                firstRunPending = false
                FixedOnboardingStep.USER_UPDATE
            } else {
                null
            }
        }
    }

    private suspend fun checkPaywallOffer(): OnboardingStep? {
        // The flag is written false before the step is returned, so the next runChecks falls
        // through to the lower-priority checks.
        return if (checkIsPaywallOfferRequiredUseCase()) {
            (setPaywallOfferRequiredUseCase.repository as FlagRepository).store.setBoolean("PaywallOfferRequired", false)
            FixedOnboardingStep.PAYWALL_OFFER
        } else {
            null
        }
    }

    private suspend fun checkSolvetiaOffer(): OnboardingStep? {
        return if (checkIsSolvetiaOfferRequiredUseCase()) {
            (setSolvetiaOfferRequiredUseCase.repository as FlagRepository).store.setBoolean("SolvetiaOfferRequired", false)
            FixedOnboardingStep.SOLVETIA_OFFER
        } else {
            null
        }
    }

    private suspend fun checkNotificationConsent(): OnboardingStep? {
        return if (checkIsNotificationConsentRequiredUseCase()) {
            FixedOnboardingStep.NOTIFICATION_CONSENT
        } else {
            null
        }
    }

    private suspend fun checkLanneRix(): OnboardingStep? {
        // This check maps to the CROSS_ENTITLEMENT step.
        return if (checkIsLanneRixRequiredUseCase()) {
            setLanneRixRequiredUseCase.repository.store.setBoolean("LanneRixRequired", false)
            FixedOnboardingStep.CROSS_ENTITLEMENT
        } else {
            null
        }
    }

    private suspend fun checkNewsletterPage(): OnboardingStep? {
        // Both conditions must hold. When the page is required but directCore is false, the flag
        // stays set, and the entitlements are fetched again on every later call.
        if (!checkIsNewsletterPageRequiredUseCase()) return null
        val entitlements = getEntitlementsUseCase()
        if (entitlements.directCore) {
            setNewsletterPageRequiredUseCase.repository.store.setBoolean("NewsletterPageRequired", false)
            return FixedOnboardingStep.NEWSLETTER_PAGE
        }
        return null
    }

    private suspend fun checkInsiderUpgrade(): OnboardingStep? {
        val state = checkInsiderUpgradeStateUseCase()
        return when (state) {
            // NONE and COMPLETE mean there is nothing to show. Any other state is wrapped in a
            // step that carries it.
            InsiderUpgradeOnboardingState.NONE, InsiderUpgradeOnboardingState.COMPLETE -> null
            else -> InsiderUpgradeStep(state)
        }
    }

    private suspend fun checkInsiderAcquisition(): OnboardingStep? {
        val state = checkInsiderAcquisitionStateUseCase()
        return when (state) {
            InsiderAcquisitionOnboardingState.COMPLETE,
            InsiderAcquisitionOnboardingState.NONE -> null
            else -> InsiderAcquisitionStep(state)
        }
    }
}
