package com.priraro.liskov.feature.consent.viewmodel

import analytics.AnalyticsRepository
import android.support.v4.media.o_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import consent.CheckNotificationConsent
import consent.EnableNotifications
import consent.NotificationConsentAction
import consent.NotificationConsentRequired
import consent.NotificationConsentState
import consentprefs.SetNotificationConsentRequiredUseCase
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import pageview.PageViewEvent
import push.EnablePushNotificationsUseCase
import screen.ScreenManager

class NotificationConsentViewModel(
    private val enablePushNotificationsUseCase: EnablePushNotificationsUseCase,
    private val checkIsNotificationConsentRequiredUseCase: o_2,
    private val setNotificationConsentRequiredUseCase: SetNotificationConsentRequiredUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
) : BaseViewModel<NotificationConsentState, NotificationConsentAction>(), DefaultLifecycleObserver {
    override fun createInitialState() = NotificationConsentState()

    /**
     * Each action runs in its own coroutine on viewModelScope, so actions do not wait for one
     * another and all are cancelled when the view model is cleared.
     */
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

    /**
     * Screen tracking and the page view are sent on every resume, not only the first time the
     * screen is shown.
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
