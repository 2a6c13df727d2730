/*
 * The screen that the app opens on after the splash, as the start destination use case decides
 * it: an update wall, a paywall or onboarding step, or the main screen.
 */
package app.startdestination

sealed interface StartDestination {
    data object VersionUpdate : StartDestination
    data object PrivacyConsent : StartDestination
    data object Paywall : StartDestination
    data object LanneRix : StartDestination
    data object Solvetia : StartDestination
    data object Newsletter : StartDestination
    data object NotificationConsentProvision : StartDestination
    data object Main : StartDestination

    /** A step of the Insider acquisition flow. */
    data class InsiderAcquisition(val step: InsiderAcquisitionStep) : StartDestination

    /** Insider onboarding, at the stage the user has reached. */
    data class InsiderOnboarding(val stage: InsiderOnboardingStage) : StartDestination
}
