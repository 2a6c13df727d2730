/*
 * The privacy options page's state, actions and effects. The page holds no data of its own (its
 * rows are fixed), so its state is one object.
 */
package privacystate

import mvi.ViewAction
import mvi.ViewState

object PrivacyOptionsState : ViewState

/** The privacy policy row. */
object PrivacyPolicyClickedAction : ViewAction

/** The data sharing (privacy settings) row. */
object DataSharingClickedAction : ViewAction

/** Managing the consent, which needs a network. */
object ManageConsentClickedAction : ViewAction

/** The cookies policy link. */
object PrivacyCookiesClickedAction : ViewAction

/** Opens the privacy policy page. */
object OpenPrivacyPolicyEffect

/** Opens the privacy settings (the consent manager's page). */
object OpenDataSharingEffect

/** Opens the cookies policy page. */
object OpenCookiesPolicyEffect

/** Opens the delete-account page. */
object OpenDeleteAccountEffect

/** Leaves the privacy options. */
object NavigateBackEffect
