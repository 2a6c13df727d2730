/*
 * Store the step that each Insider onboarding flow is at, by ordinal, under the keys that the
 * onboarding checks read (app.onboarding.OnboardingGate): "InsiderAcquisitionOnboardingState" and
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

private fun clearFlowFlags(preferences: SharedPrefsHelper) {
    preferences.putBoolean("NotificationConsentBeenAsked", false)
    preferences.putBoolean("NewsletterPageRequired", false)
}
