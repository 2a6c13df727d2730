/*
 * Builds the splash state and reports the screen. getInitialState picks the weekend or weekday
 * animation asset by testing the current GMT time against a window built from
 * SplashScreenDataSource's weekend start and end in the current Monday-based week. Each resume of
 * the lifecycle owner tracks the screen and sends an analytics event.
 */
package splash

import analytics4.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import base.BaseViewModel
import data.SplashScreenDataSource
import app.analytics.AnalyticsEvent
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import model.SplashScreenType
import app.navigation.state.ScreenManager
import tracking.ScreenName
import usecase.RetrieveSplashScreenUseCase

class SplashViewModel(
    val screenManager: ScreenManager,
    val analyticsRepository: AnalyticsRepository,
    val retrieveSplashScreenUseCase: RetrieveSplashScreenUseCase,
) : BaseViewModel<SplashUiState, Nothing>(), DefaultLifecycleObserver {

    // Picks the weekend animation between the weekend start and end of the current week (GMT)
    override fun getInitialState(): SplashUiState {
        val now = ZonedDateTime.now().withZoneSameInstant(ZoneId.of("GMT"))
        // Moves to the Monday of the same week, so a Sunday goes back six days.
        val monday = now.toLocalDate().with(DayOfWeek.MONDAY)
        val weekendStart = SplashScreenDataSource.WEEKEND_START
        // The minute is fixed at 59, so an hour of 17 gives 17:59 GMT.
        val start = monday.with(weekendStart.dayOfWeek).atTime(weekendStart.hour, 59).atZone(now.zone)
        val weekendEnd = SplashScreenDataSource.WEEKEND_END
        val end = monday.with(weekendEnd.dayOfWeek).atTime(weekendEnd.hour, 59).atZone(now.zone)
        // Both bounds are strict, so a time exactly at start or end counts as weekday.
        val type = if (now.isAfter(start) && now.isBefore(end)) SplashScreenType.WEEKEND else SplashScreenType.WEEKDAY
        return SplashUiState(type.asset)
    }

    // The splash screen takes no actions
    override fun handleAction(action: Nothing) {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val baseScreenName = ScreenName.FOR_YOU_ALL_TOPICS
        screenManager.trackScreen("splash", "app")
        analyticsRepository.trackEvent(AnalyticsEvent(), null)
    }
}
