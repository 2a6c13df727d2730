package consent

/** The notification consent screen's state: it draws from resources only, so it holds nothing. */
class NotificationConsentState

/** What the notification consent screen asks of its view model. */
sealed interface NotificationConsentAction

/** Asks whether consent is still needed; if not, the screen closes. */
data object CheckNotificationConsent : NotificationConsentAction

/** The reader turned notifications on: push is enabled and consent is no longer asked. */
data object EnableNotifications : NotificationConsentAction

/** The reader put it off: consent is marked as asked, without enabling push. */
data object NotificationConsentRequired : NotificationConsentAction

/** What the view model sends the notification consent screen's fragment. */
sealed interface ConsentEvent

/** Consent is settled (given, put off or not needed): the screen closes. */
data object CloseScreen : ConsentEvent

/** The enable button was pressed: the fragment enables notifications, asking where it must. */
data object AllowClicked : ConsentEvent
