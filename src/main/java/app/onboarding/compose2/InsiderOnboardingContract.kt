/*
 * The Insider onboarding's contract: its one state (the steps live in the view model's own flows),
 * its actions (none yet) and what the view model tells the fragment: the flow is finished.
 */
package app.onboarding.compose2

import app.mvi.UiEvent
import app.mvi.UiState
import app.mvi.ViewAction

data object InsiderOnboardingUiState : UiState

sealed interface InsiderOnboardingAction : ViewAction

sealed interface InsiderOnboardingEvent : UiEvent

/** The reader went through the last step; the acquisition state is stored as complete. */
data object OnboardingFinished : InsiderOnboardingEvent
