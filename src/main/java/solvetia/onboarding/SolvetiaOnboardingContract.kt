/*
 * The registration-wall onboarding screen's contract: the actions its buttons send to
 * solvetia.lambdas.SolvetiaOnboardingViewModel, the events the view model sends to the fragment
 * (OnboardingEventHandler) and the screen's states. Closing is both an action and an event.
 */
package solvetia.onboarding

sealed interface SolvetiaOnboardingAction {
    /** The login button. */
    class Login : SolvetiaOnboardingAction

    /** The create-account text button. */
    data object CreateAccount : SolvetiaOnboardingAction
}

/** The actions of the two-column layout, the same as the single column's. */
typealias OnboardingAction = SolvetiaOnboardingAction

sealed interface SolvetiaOnboardingEvent

/** The close button: the screen leaves. */
data object CloseSolvetiaOnboarding : SolvetiaOnboardingAction, SolvetiaOnboardingEvent

/** The user chose to create an account. */
data object OnRegisterClicked : SolvetiaOnboardingEvent

/** The user chose to log in. */
data object OnLoginClicked : SolvetiaOnboardingEvent

abstract class SolvetiaOnboardingUiState

/** The reader's free-article allowance is being read. */
data object SolvetiaOnboardingLoading : SolvetiaOnboardingUiState()
