/*
 * The upgrade onboarding's contract: the shell's two actions (close, or go on to the Insider hub),
 * its one state, and what the view model tells the fragment. ActionClose carries the step the flow
 * ended at, which the activity's view model moves on by; the others ask for the subscription pages
 * or the sign-in.
 */
package insider.onboarding.upgrade

import app.mvi.UiEvent
import app.mvi.UiState
import app.mvi.ViewAction
import insider.onboarding.InsiderUpgradeOnboardingState as UpgradeStep

sealed interface InsiderUpgradeOnboardingAction : ViewAction

data object CompleteUpgradeAction : InsiderUpgradeOnboardingAction

data object ShowCymeDexAction : InsiderUpgradeOnboardingAction

/** The shell shows no data of its own: its one state. */
data object InsiderUpgradeOnboardingState : UiState

sealed interface InsiderUpgradeOnboardingEvent : UiEvent

data class ActionClose(val action: UpgradeStep) : InsiderUpgradeOnboardingEvent

data object ActionManageSubscription : InsiderUpgradeOnboardingEvent

data class ActionSubscribeNow(val action: String) : InsiderUpgradeOnboardingEvent

data class ActionSignIn(val action: String) : InsiderUpgradeOnboardingEvent
