/*
 * Marks the splash screen as current and logs an analytics event each time the observed lifecycle
 * resumes, so coming back to it logs again; it handles no actions and its state is a fresh
 * SplashState.
 */
package com.priraro.liskov.feature.splash

import splashstate.SplashState
import analytics.AnalyticsRepository
import mvi.StateViewModel
import mvi.ViewAction
import mvi.ViewState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import screen.ScreenManager
import appevents.AnalyticsEvent

class SplashViewModel(
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
) : StateViewModel(), DefaultLifecycleObserver {

    override fun getState(): ViewState = SplashState()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // The screen name is set under the app category before the event is sent.
        screenManager.setCurrentScreen(
            currentScreen = "splash",
            previousCategory = "app",
        )

        analyticsRepository.trackEvent(AnalyticsEvent(), null)
    }

    override fun handleAction(action: ViewAction) {
        // No actions are handled on this screen.
    }
}
