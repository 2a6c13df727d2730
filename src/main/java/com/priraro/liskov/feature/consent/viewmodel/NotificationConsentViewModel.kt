/*
 * Drives the notification consent screen: each action reaching handleAction runs in its own
 * viewModelScope coroutine and ends in an effect the screen reacts to. A consent check closes the
 * screen once consent is no longer required. Enabling turns on push, then clears the required flag
 * and closes. Dismissing clears the flag without enabling push and closes too. Whether consent is
 * required lives behind the two consent preference use cases, since this class never changes its
 * own state, and each resume reports the screen and a page view.
 */
package com.priraro.liskov.feature.consent.viewmodel

import analytics.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.event.PageViewEvent
import app.navigation.state.ScreenManager
import consent.AllowClicked
import consent.CheckNotificationConsent
import consent.CloseScreen
import consent.EnableNotifications
import consent.NotificationConsentAction
import consent.NotificationConsentRequired
import consent.NotificationConsentState
import consentprefs.CheckIsNotificationConsentRequiredUseCase
import consentprefs.SetNotificationConsentRequiredUseCase
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import push.EnablePushNotificationsUseCase

class NotificationConsentViewModel(
    private val enablePushNotificationsUseCase: EnablePushNotificationsUseCase,
    private val checkIsNotificationConsentRequiredUseCase: CheckIsNotificationConsentRequiredUseCase,
    private val setNotificationConsentRequiredUseCase: SetNotificationConsentRequiredUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
) : BaseViewModel<NotificationConsentState, NotificationConsentAction>(), DefaultLifecycleObserver {
    override fun createInitialState() = NotificationConsentState()

    override fun handleAction(action: NotificationConsentAction) {
        when (action) {
            is CheckNotificationConsent ->
                viewModelScope.launch {
                    checkNotificationConsent()
                }

            is EnableNotifications ->
                viewModelScope.launch {
                    enableNotifications()
                }

            is NotificationConsentRequired ->
                viewModelScope.launch {
                    setNotificationConsentRequired()
                }
        }
    }

    /** The screen's "later" button. */
    fun onDismiss() = dispatch(NotificationConsentRequired)

    /** The screen's enable button: the fragment decides how notifications are turned on. */
    fun onAllowNotifications() = sendEffect(AllowClicked)

    /** Closes the screen when consent is no longer needed. */
    private fun checkNotificationConsent() {
        // When the use case answers true, nothing is sent and the screen stays open for the user
        // to choose.
        if (!checkIsNotificationConsentRequiredUseCase()) sendEffect(CloseScreen)
    }

    /**
     * Push is enabled before the flag is cleared: if enabling throws, consent stays required and
     * the screen stays.
     */
    private fun enableNotifications() {
        enablePushNotificationsUseCase()
        setNotificationConsentRequiredUseCase(required = false)
        sendEffect(CloseScreen)
    }

    /** Marks consent as asked without enabling push, and closes like enabling does. */
    private fun setNotificationConsentRequired() {
        setNotificationConsentRequiredUseCase(required = false)
        sendEffect(CloseScreen)
    }

    /**
     * Fires only while this view model observes a lifecycle owner, and each resume counts as a new
     * view, reported with the names notification_consent and consent.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen(
            "notification_consent",
            "consent",
        )
        analyticsRepository.track(PageViewEvent(), null)
    }
}
