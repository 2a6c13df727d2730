/*
 * The privacy settings page's state, actions and effects: the page loads until the consent
 * library shows its view.
 */
package privacystate

import account.HistoryState
import mvi.ViewAction

/** The page's first state: loading. */
val PrivacySettingState: HistoryState = HistoryState.Loading

/** The consent settings are asked for again. */
object ConsentSettingsChangedAction : ViewAction

/** Open the consent manager again. */
typealias PrivacySettingEffect = account.ConsentEvent

/** A link of the consent library that no app on the device opens: the page opens it. */
typealias OpenUrlEffect = account.OpenWebPage
