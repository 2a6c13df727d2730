/*
 * Supplies the splash screen's initial state, choosing the weekend or weekday animation from the
 * current GMT time. On each resume it reports the splash page to the screen manager and records a
 * page-view analytics event. When the animation has played to its end, the state stops loading.
 */
package app.splash

import analytics.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.event.PageViewEvent
import app.mvi.BaseMviViewModel
import app.mvi.ViewAction
import app.navigation.state.ScreenManager
import calendar.DayKind
import schedule.Schedule
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime

class SplashViewModel(
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
) : BaseMviViewModel<SplashUiState, ViewAction, Nothing>(), DefaultLifecycleObserver {

    override fun createInitialState(): SplashUiState {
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
    }

    /** The animation has played to its last frame: the splash is no longer loading. */
    fun onAnimationFinished() {
        updateState { SplashUiState(it.splashScreenAnimationAsset, loading = false) }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so returning to this screen tracks it again.
        screenManager.trackScreen(pageName = "splash", domain = "app")
        analyticsRepository.track(event = PageViewEvent())
    }
}
