/*
 * Single-argument callback whose index, fixed at construction, decides how the argument is read.
 * Index 0 reads it as a LoginResult: a success is logged and passed to the calendar view model,
 * and a failure is only logged. Any other index reads it as an EventUiModel, adds it to the
 * calendar and then launches a permission check.
 */
package app.videohome

import androidx.lifecycle.lifecycleScope
import app.insider.ui.EventUiModel
import app.logging4.SubscriberRegistry
import app.login.state.LoginResult
import app.login.state.UserLoginFailure
import app.login.state.UserLoginSuccess
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import kotlinx.coroutines.launch

class VideoHomeEventHandler(private val fragment: VideoHomeFragment, private val index: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            // If the argument has the wrong type for this index, the cast throws a
            // ClassCastException.
            0 -> (p1 as LoginResult).let {
                when (it) {
                    is UserLoginSuccess -> {
                        SubscriberRegistry.info("UserLoginSuccess")
                        fragment.calendarViewModel.onUserLogin(it)
                    }
                    is UserLoginFailure -> SubscriberRegistry.warn("UserLoginFailure")
                }
            }
            else -> (p1 as EventUiModel).let {
                fragment.calendarViewModel.addToCalendar(it, null)
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.calendarPermissionRequester.checkAndAddToCalendar(it)
                }
            }
        }
    }

}
