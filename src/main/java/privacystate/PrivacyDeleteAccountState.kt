/*
 * The delete-account page's state, actions and effects. The page loads until the remote settings
 * config gives its URLs (app.about.LoadingState, then account.Loaded).
 */
package privacystate

import app.about.LoadState
import app.about.LoadingState
import mvi.ViewAction
import viewmodel.PrivacyScreenEvent

/** The page's first state: loading. */
val PrivacyDeleteAccountState: LoadState = LoadingState.INSTANCE

/** The delete-account button, with the URL it was shown with. */
typealias DeleteAccountClickedAction = PrivacyScreenEvent.OnDeleteAccountClicked

/** Fetch the settings config again (when the network is back). */
object DeleteAccountRetryAction : ViewAction

/** The error was dismissed: fetch the settings config again. */
object DeleteAccountDismissedAction : ViewAction

/** The reader confirmed the account deletion. */
object DeleteAccountConfirmedEffect
