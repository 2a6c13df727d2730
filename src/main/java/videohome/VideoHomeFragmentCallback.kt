/*
 * Bundles several no-argument click handlers of a VideoHomeFragment into one function object, and
 * the constructor index fixes which handler invoke runs. Every branch works through the fragment's
 * insiderCalendarViewModel, and most of them only report a calendar permission result.
 */
package videohome

import com.priraro.liskov.feature.video.home.VideoHomeFragment
import app.videodebug.DebugStateUpdater

/** Click callbacks of [VideoHomeFragment], chosen by [index]. */
class VideoHomeFragmentCallback(
    private val fragment: VideoHomeFragment,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> fragment.insiderCalendarViewModel.dispatch(DebugStateUpdater(false, 7))
            1 -> fragment.insiderCalendarViewModel.onCalendarPermissionResult(false)
            2 -> fragment.insiderCalendarViewModel.onCalendarPermissionResult(false)
            // Index 3 reports the permission as denied first and then opens the app settings
            // screen.
            3 -> {
                fragment.insiderCalendarViewModel.onCalendarPermissionResult(false)
                fragment.calendarPermissionRequester.openAppSettings()
            }

            // Index 4 and any other value report the permission as granted, so an index out of
            // range never throws.
            4 -> fragment.insiderCalendarViewModel.onCalendarPermissionResult(true)
            else -> fragment.insiderCalendarViewModel.onCalendarPermissionResult(true)
        }
    }
}
