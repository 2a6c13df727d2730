/*
 * What OnboardingChecker.runChecks answers: the first onboarding step still pending at the start,
 * or DONE. The Insider flows' steps carry the stored state of their flow.
 */
package app.onboarding.model

import insider.onboarding.InsiderAcquisitionOnboardingState
import insider.onboarding.InsiderUpgradeOnboardingState

sealed interface OnboardingStep

enum class FixedOnboardingStep : OnboardingStep {
    USER_UPDATE,
    INITIAL,
    PAYWALL_OFFER,
    SOLVETIA_OFFER,
    CROSS_ENTITLEMENT,
    NOTIFICATION_CONSENT,
    NEWSLETTER_PAGE,
    DONE,
}

data class InsiderAcquisitionStep(val state: InsiderAcquisitionOnboardingState) : OnboardingStep

data class InsiderUpgradeStep(val state: InsiderUpgradeOnboardingState) : OnboardingStep
