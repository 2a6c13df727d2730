/*
 * Supplies the splash screen's initial state, choosing the weekend or weekday animation from the
 * current GMT time. On each resume it reports the splash page to the screen manager and records a
 * page-view analytics event.
 */
package app.splash

import analytics.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bridge2.Delegate
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.navigation.ScreenManager
import app.receiver.PageViewEvent
import calendar.DayKind
import feed.ForYouFeedType2
import schedule.Schedule
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime

class SplashViewModel(
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val retrieveSplashScreenUseCase: Delegate,
) : BaseMviViewModel(), DefaultLifecycleObserver {

    override fun createInitialState(): UiState {
        // The weekend animation is shown between the two schedule slots of the current week, in GMT.
        val now = ZonedDateTime.now().withZoneSameInstant(ZoneId.of("GMT"))
        // Monday of the current Monday-to-Sunday week; both bounds are placed within this same
        // week.
        val monday = now.toLocalDate().with(DayOfWeek.MONDAY)
        val start = Schedule.weekendStart
        // Each bound is minute 59 of its slot hour, so a Friday slot at hour 17 gives Friday 17:59
        // GMT.
        val weekendStart = monday.with(start.dayOfWeek).atTime(start.hour, 59).atZone(now.zone)
        val end = Schedule.weekendEnd
        val weekendEnd = monday.with(end.dayOfWeek).atTime(end.hour, 59).atZone(now.zone)
        // Both ends are exclusive, so at either bound exactly the weekday animation is chosen.
        val dayKind = if (now.isAfter(weekendStart) && now.isBefore(weekendEnd)) DayKind.WEEKEND else DayKind.WEEKDAY
        return SplashUiState(
            splashScreenAnimationAsset = dayKind.label,
        )
    }

    override fun handleAction(action: ViewAction) {
        // The splash screen handles no actions.
        throw ClassCastException()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val feedType = ForYouFeedType2.FOR_YOU_ALL_TOPICS
        screenManager.onPageChanged(screenName = "splash", parentName = "app")
        analyticsRepository.track(event = PageViewEvent())
    }
}
