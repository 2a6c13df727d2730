/*
 * Zero-argument click callback that runs one calendar action, picked by an index fixed at
 * construction. Indexes 1 and 2 hide the permission dialog, 3 hides it and then opens the app
 * settings, and 4 or any other value shows it.
 */
package app.videohome

import app.playback2.StateReducer
import com.priraro.liskov.feature.video.home.VideoHomeFragment

class VideoHomeClickHandler(private val fragment: VideoHomeFragment, private val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> fragment.calendarViewModel.setState(StateReducer(false, 4))
            1 -> fragment.calendarViewModel.setPermissionDialogVisible(false)
            2 -> fragment.calendarViewModel.setPermissionDialogVisible(false)
            3 -> {
                fragment.calendarViewModel.setPermissionDialogVisible(false)
                fragment.calendarPermissionRequester.openAppSettings()
            }
            4 -> fragment.calendarViewModel.setPermissionDialogVisible(true)
            else -> fragment.calendarViewModel.setPermissionDialogVisible(true)
        }
    }

}
