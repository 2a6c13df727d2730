package bravovel

import app.mvi.ViewAction
import app.preference.model.PreferenceEntry

/**
 * What the preference centre screen sends to its view model.
 */
abstract class PreferenceUiAction : ViewAction {

    /** The error page's retry: the preferences are loaded again. */
    object Refresh : PreferenceUiAction()

    /** The footer's button: every optional push notification is switched off (signed-in readers). */
    object TurnOffAllNotifications : PreferenceUiAction()

    /** The header's button, shown while the app's notifications are off. */
    object EnablePushNotifications : PreferenceUiAction()

    /** The header's create-account banner. */
    object CreateAccount : PreferenceUiAction()

    /** Asks the system for the notification permission (from the fragment, when it is not granted yet). */
    object RequestNotificationPermission : PreferenceUiAction()

    /** A row tapped where its switch can't be used (a preference that can't be switched off). */
    data class PreferenceClicked(
        val preference: PreferenceEntry,
        val showToggle: Boolean,
        val showSubtitle: Boolean,
    ) : PreferenceUiAction()
}
