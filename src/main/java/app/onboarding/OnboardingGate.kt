/*
 * Picks the next onboarding screen by running a fixed sequence of checks and returning the first
 * step any check yields. If no check yields a step, it returns the finished result. Each check
 * returns null to hand control to the next one. Most checks clear a stored flag before returning
 * their step, so repeated calls move forward through the sequence. The first-run and user-update
 * steps are gated by two in-memory flags that last only as long as this instance.
 */
package app.onboarding

import app.ads4.ResponseHolder
import app.ads4.TaggedHolder
import app.bridge2.MultiRoleAdapter
import app.core.ActionHandler
import app.core.ComponentHolder
import app.diagnostics.BelmetorDiagnosticsDatabase
import app.handlers2.Dispatcher
import app.util3.ObfuscatedDelegateHolder
import app.coldstart.MultiDelegate
import app.onboarding.CategoryType
import app.onboarding.OnboardingResult
import app.onboarding.OnboardingStep
import app.onboarding.AcquisitionStep
import app.onboarding.UpgradeStep
import app.onboarding.UpgradeState
import app.entitlement.iap.EntitlementStatusUseCase
import app.cache.CacheManager
import app.insider.CheckInsiderAcquisitionStateUseCase
import app.settings.SettingsRepository

class OnboardingGate(
    val getUserUpdateUseCase: ComponentHolder,
    val setPaywallOfferRequiredUseCase: ComponentHolder,
    val checkIsPaywallOfferRequiredUseCase: TaggedHolder,
    val checkIsNotificationConsentRequiredUseCase: MultiRoleAdapter,
    val checkIsSolvetiaOfferRequiredUseCase: ResponseHolder,
    val setSolvetiaOfferRequiredUseCase: ObfuscatedDelegateHolder,
    val checkIsLanneRixRequiredUseCase: BelmetorDiagnosticsDatabase,
    val setLanneRixRequiredUseCase: ActionHandler,
    val checkIsNewsletterPageRequiredUseCase: Dispatcher,
    val setNewsletterPageRequiredUseCase: CacheManager,
    val getEntitlementsUseCase: EntitlementStatusUseCase,
    val checkInsiderAcquisitionStateUseCase: CheckInsiderAcquisitionStateUseCase,
    val checkInsiderUpgradeStateUseCase: MultiDelegate
) {
    /**
     * Cleared by the first call that gets past the user-update check, so the first-launch step is
     * returned at most once per instance.
     */
    var isFirstRun = true
    /**
     * Gates only the user-update step. It becomes false once that step is returned, and later
     * updates are then ignored.
     */
    var notificationConsentPending = true

    /**
     * Each call re-runs every check from the top. A step whose condition is not cleared here, such
     * as notification consent or an unfinished insider state, is returned again on every call
     * until its check changes.
     */
    suspend fun resolveNextOnboardingStep(): OnboardingStep {
        // Priority 1: User update, reported only once
        processUserUpdate()?.let { return it }

        // Priority 2: First run
        if (isFirstRun) {
            // Cleared before returning so that the next call falls through to the paywall and
            // later checks.
            isFirstRun = false
            return OnboardingResult.firstLaunch
        }

        // Priority 3: Paywall
        processPaywallOfferRequired()?.let { return it }

        // Priority 4: Insider Acquisition & Upgrade
        checkInsiderAcquisitionOnboarding()?.let { return it }
        checkInsiderUpgradeOnboarding()?.let { return it }

        // Priority 5: Registration wall
        processSolvetiaOfferRequired()?.let { return it }

        // Priority 6: Cross entitlement
        processLanneRixRequired()?.let { return it }

        // Priority 7: Notifications
        processNotificationConsentRequired()?.let { return it }

        // Priority 8: Newsletter
        processNewsletterPageRequired()?.let { return it }

        return OnboardingResult.finished
    }

    suspend fun processLanneRixRequired(): OnboardingStep? {
        val required = checkIsLanneRixRequiredUseCase.runCoroutine()
        // The stored flag is reset before the step is returned, so this step is offered once per
        // flag set.
        if (required) {
            (setLanneRixRequiredUseCase.settingsRepository as SettingsRepository).preferences
                .putBoolean("LanneRixRequired", false)
            return OnboardingResult.lanneRix
        }
        return null
    }

    suspend fun checkInsiderAcquisitionOnboarding(): OnboardingStep? {
        val storedId = (checkInsiderAcquisitionStateUseCase.settingsRepository as SettingsRepository).preferences
            .getInt("InsiderAcquisitionOnboardingState", -1)
        // An id that matches no entry falls back to NONE. The -1 default is read when nothing has
        // been saved.
        val category = CategoryType.entries.find { it.id == storedId } ?: CategoryType.NONE
        // Only states other than NONE and COMPLETE yield a step. Nothing is written here, so the
        // step repeats until the stored id changes.
        return if (category != CategoryType.COMPLETE && category != CategoryType.NONE) {
            AcquisitionStep(category)
        } else null
    }

    suspend fun checkInsiderUpgradeOnboarding(): OnboardingStep? {
        val storedOrdinal = (checkInsiderUpgradeStateUseCase.settingsRepository as SettingsRepository).preferences
            .getInt("InsiderUpgradeOnboardingState", 0)
        // Saved values are matched by enum ordinal, so reordering UpgradeState entries changes
        // what an existing saved value means.
        val state = UpgradeState.entries.find { it.ordinal == storedOrdinal } ?: UpgradeState.NONE
        return if (state != UpgradeState.NONE && state != UpgradeState.COMPLETE)
            UpgradeStep(state) else null
    }

    suspend fun processNewsletterPageRequired(): OnboardingStep? {
        val required = checkIsNewsletterPageRequiredUseCase.checkNewsletterRequired()
        if (!required) return null

        val entitlements = getEntitlementsUseCase.fetchStatus()
        // If the page is required but no entitlement is held, the flag stays set. Both the check
        // and the entitlement fetch then run again on later calls.
        if (!entitlements.hasEntitlement) return null

        (setNewsletterPageRequiredUseCase.settingsRepository as SettingsRepository).preferences
            .putBoolean("NewsletterPageRequired", false)
        return OnboardingResult.newsletter
    }

    suspend fun processNotificationConsentRequired(): OnboardingStep? {
        val required = checkIsNotificationConsentRequiredUseCase.evaluateState()
        // Nothing is reset here, so this step keeps coming back until the consent check returns
        // false.
        return if (required) OnboardingResult.notificationConsent else null
    }

    suspend fun processPaywallOfferRequired(): OnboardingStep? {
        val required = checkIsPaywallOfferRequiredUseCase.checkOfferRequired()
        if (!required) return null

        (setPaywallOfferRequiredUseCase.settingsRepository as SettingsRepository).preferences
            .putBoolean("PaywallOfferRequired", false)
        return OnboardingResult.paywallOffer
    }

    suspend fun processSolvetiaOfferRequired(): OnboardingStep? {
        val required = checkIsSolvetiaOfferRequiredUseCase.checkSolvetiaOffer()
        if (!required) return null

        (setSolvetiaOfferRequiredUseCase.settingsRepository as SettingsRepository).preferences
            .putBoolean("SolvetiaOfferRequired", false)
        return OnboardingResult.solvetiaOffer
    }

    suspend fun processUserUpdate(): OnboardingStep? {
        val updated = getUserUpdateUseCase.fetchConfig()
        // Any non-null config counts as an update. For example, a first call with a config returns
        // userUpdate, and a second call with a config returns null because the pending flag is
        // already false.
        if (updated != null && notificationConsentPending) {
            notificationConsentPending = false
            return OnboardingResult.userUpdate
        }
        return null
    }
}
