package viewmodel

import mvi.ViewAction

/** What the delete-account page hands its view model. */
sealed interface PrivacyScreenEvent : ViewAction {
    /** The close button. */
    object OnNavBackClicked : PrivacyScreenEvent

    /** The delete-account button, with the page's URL. */
    data class OnDeleteAccountClicked(val url: String) : PrivacyScreenEvent

    /** A link in the page's banner. */
    data class OnWebUrlClicked(val url: String) : PrivacyScreenEvent
}
