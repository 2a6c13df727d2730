/*
 * The registration wall engagement screen's contract: the actions its buttons send to
 * SolvetiaEngagementViewModel (emitAction) and its loading state. The close, sign-in and register
 * actions go on to the fragment as events (engagement.EngagementEventLambda); a subscribe or
 * free-trial tap goes on as SubscribePressed.
 */
package app.viewmodel

sealed class SolvetiaEngagementUiAction : SolvetiaEvent() {
    /** The top bar's close icon. */
    data object CloseClicked : SolvetiaEngagementUiAction()

    /** The top bar's sign-in button. */
    data object SignInClicked : SolvetiaEngagementUiAction()

    /** The promo's subscribe button. */
    data object Subscribe : SolvetiaEngagementUiAction()

    /** The promo's free-trial button. */
    data object StartFreeTrial : SolvetiaEngagementUiAction()

    /** The footer's register button. */
    data object Register : SolvetiaEngagementUiAction()
}

/** The allowance and the free-trial offer are being read. */
data object LoadingState : SolvetiaEngagementUiState()
