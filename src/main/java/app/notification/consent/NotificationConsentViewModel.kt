/*
 * Turns actions on the notification consent screen into one-off events that say whether consent is
 * still needed, and records a page view on each resume. EnableNotifications and MarkConsentAsked
 * both clear the consent-required flag and emit ConsentNotRequired. EnableNotifications first
 * calls getProfileIdOrStop. CheckConsentRequired reads the flag and emits the matching event. All
 * work runs in viewModelScope, so it stops when the view model is cleared.
 */
package app.notification.consent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.event.PageViewEvent
import analytics4.AnalyticsRepository
import app.delegates.MultiplexedDelegate
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.screens.ContentSource
import events.TaggedDelegate
import kotlinx.coroutines.launch

class NotificationConsentViewModel(
    private val enablePushNotificationsUseCase: TaggedDelegate,
    private val checkIsNotificationConsentRequiredUseCase: MultiplexedDelegate,
    private val setNotificationConsentRequiredUseCase: app.belmetor.tagged.TaggedDelegate,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager
) : BaseMviViewModel<NotificationConsentState, NotificationConsentAction, NotificationConsentEvent>(),
    DefaultLifecycleObserver {
    /**
     * The getter builds a new default state on every read.
     */
    override val _state: NotificationConsentState
        get() = NotificationConsentState()

    override fun handleAction(action: NotificationConsentAction) {
        when (action) {
            is NotificationConsentAction.EnableNotifications -> viewModelScope.launch {
                // This runs before the flag is cleared. If it throws, the flag stays set and no
                // event is sent.
                enablePushNotificationsUseCase.getProfileIdOrStop()
                setNotificationConsentRequiredUseCase(required = false)
                sendEvent(NotificationConsentEvent.ConsentNotRequired)
            }

            is NotificationConsentAction.MarkConsentAsked -> {
                viewModelScope.launch {
                    setNotificationConsentRequiredUseCase(required = false)
                    sendEvent(NotificationConsentEvent.ConsentNotRequired)
                }
            }

            is NotificationConsentAction.CheckConsentRequired -> {
                viewModelScope.launch {
                    val isRequired = checkIsNotificationConsentRequiredUseCase.fetchNullableValue<Boolean>()
                    // Only an explicit false skips the prompt. A null result is treated the same
                    // as true and emits ConsentRequired.
                    if (isRequired == false) sendEvent(NotificationConsentEvent.ConsentNotRequired)
                    else sendEvent(NotificationConsentEvent.ConsentRequired)
                }
            }
        }
    }

    /**
     * This runs only when the view model is registered as an observer of a lifecycle. The screen
     * is tracked before the page view event is sent.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen(
            AppScreen.NOTIFICATION_CONSENT,
            ContentSource.FOR_YOU_ALL_TOPICS,
            PageviewTracking.PageBuildThrough.PRIVACY_CONSENT
        )
        analyticsRepository.trackEvent(PageViewEvent(), componentOrigin = null)
    }
}
