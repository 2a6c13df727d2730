/*
 * Store (and read) the step that each Insider onboarding flow is at, by ordinal, under the keys
 * that the start's checks read (app.onboarding.OnboardingChecker): "InsiderAcquisitionOnboardingState" and
 * "InsiderUpgradeOnboardingState". A finished flow also clears the notification-consent and
 * newsletter flags it had raised.
 */
package insider.acquisition

import app.flow.collect.SharedPrefsHelper
import insider.onboarding.InsiderAcquisitionOnboardingState
import insider.onboarding.InsiderUpgradeOnboardingState
import javax.inject.Inject

class SetInsiderAcquisitionStateUseCase @Inject constructor(private val preferences: SharedPrefsHelper) {
    operator fun invoke(onboardingState: InsiderAcquisitionOnboardingState) {
        preferences.putInt(onboardingState.ordinal, "InsiderAcquisitionOnboardingState")
        if (onboardingState == InsiderAcquisitionOnboardingState.COMPLETE) clearFlowFlags(preferences)
    }
}

class SetInsiderUpgradeStateUseCase @Inject constructor(private val preferences: SharedPrefsHelper) {
    operator fun invoke(onboardingState: InsiderUpgradeOnboardingState) = saveOnboardingState(onboardingState)

    fun saveOnboardingState(onboardingState: InsiderUpgradeOnboardingState) {
        preferences.putInt(onboardingState.ordinal, "InsiderUpgradeOnboardingState")
        if (onboardingState == InsiderUpgradeOnboardingState.COMPLETE) clearFlowFlags(preferences)
    }
}

/** The acquisition flow's stored step; NONE while nothing (or no known step) is stored. */
class CheckInsiderAcquisitionStateUseCase @Inject constructor(private val preferences: SharedPrefsHelper) {
    operator fun invoke(): InsiderAcquisitionOnboardingState =
        InsiderAcquisitionOnboardingState.entries.getOrNull(preferences.getInt("InsiderAcquisitionOnboardingState", -1))
            ?: InsiderAcquisitionOnboardingState.NONE
}

/** The upgrade flow's stored step; NONE while nothing (or no known step) is stored. */
class CheckInsiderUpgradeStateUseCase @Inject constructor(private val preferences: SharedPrefsHelper) {
    operator fun invoke(): InsiderUpgradeOnboardingState =
        InsiderUpgradeOnboardingState.entries.getOrNull(preferences.getInt("InsiderUpgradeOnboardingState", 0))
            ?: InsiderUpgradeOnboardingState.NONE
}

private fun clearFlowFlags(preferences: SharedPrefsHelper) {
    preferences.putBoolean("NotificationConsentBeenAsked", false)
    preferences.putBoolean("NewsletterPageRequired", false)
}
