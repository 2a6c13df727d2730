/*
 * Builds the ordered onboarding screen list from login status and flags, publishes it as the
 * steps, and picks the starting step from the stored onboarding state.
 */
package app.onboarding.compose2

import app.logging.Logger
import app.onboarding.state.OnboardingState as OnboardingScreen

suspend fun orderScreens(this_: InsiderOnboardingViewModel) {
    val onboardingState = this_.onboardingState
    val isLoggedIn = this_.checkIsLoggedInUseCase.hasAccount()
    val canRequestNotifications = this_.flags >= 33
    // With flags below 33, push notifications are enabled right away and the notifications screen
    // is left out.
    if (!canRequestNotifications) {
        this_.enablePushNotificationsUseCase()
    }
    val screens: List<OnboardingScreen> = listOfNotNull(
        if (canRequestNotifications) OnboardingScreen.NOTIFICATIONS else null,
        if (isLoggedIn) OnboardingScreen.FOLLOW_SHOWS else null,
        OnboardingScreen.WATCH_NEXT,
        if (isLoggedIn) OnboardingScreen.NEWSLETTERS else null,
    )
    this_.steps.value = screens
    val stateIndex = this_.stateToIndex[onboardingState] ?: 0
    // First screen whose index is not before the stored onboarding state.
    val startIdx = screens.indexOfFirst { stateIndex <= this_.typeToIndex.getValue(it) }
    // Example: a logged-out user with flags 33 gets NOTIFICATIONS then WATCH_NEXT. If no screen's
    // index reaches the stored state's index, the start falls back to 0.
    val actualIdx = if (startIdx >= 0) startIdx else 0
    this_.stepIndex.value = actualIdx
    Logger.log("Onboarding start: state=$onboardingState, startIdx=$actualIdx, screens=$screens")
}
