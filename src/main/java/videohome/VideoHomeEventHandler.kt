/*
 * Handles events delivered to a VideoHomeFragment, and the constructor index chooses the handler.
 * Index 0 treats its argument as a login event. Failures are only logged, while a success that
 * created a new account shows a confirmation dialog through the fragment's
 * insiderCalendarViewModel. Any other index treats its argument as a ChapterEvent: it adds the
 * event to the calendar through the view model, then passes it to the fragment's
 * handleCalendarEvent on a coroutine.
 */
package videohome

import androidx.lifecycle.lifecycleScope
import app.insider.ui.EventUiModel as ChapterEvent
import com.priraro.lamarr.R
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import app.dialog.ActionButton
import app.dialog.AlertDialogState
import insider.CalendarCallback
import kotlinx.coroutines.launch
import app.logging.Logger
import feature.auth.UserLoginEvent
import feature.auth.UserLoginFailure
import feature.auth.UserLoginSuccess
import app.ui.theme.ErrorInfo

/** Event listeners of [VideoHomeFragment], chosen by [index]. */
class VideoHomeEventHandler(
    private val fragment: VideoHomeFragment,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (index) {
            0 -> {
                // The cast throws ClassCastException if a handler built with index 0 receives
                // anything but a UserLoginEvent.
                val event = o as UserLoginEvent
                when (event) {
                    is UserLoginFailure -> Logger.warn("UserLoginFailure")

                    is UserLoginSuccess -> {
                        Logger.info("UserLoginSuccess")
                        fragment.getCalendarViewModel().run {
                            // Logging in to an existing account shows no dialog; only a newly
                            // created account does.
                            if (event.hasUserRegistered) {
                                // The continue button and the dismiss request each get their own
                                // CalendarCallback bound to this view model, with indexes 10 and
                                // 11 respectively.
                                alertDialogManager.show(
                                    AlertDialogState(
                                        showDialog = true,
                                        title = stringResourceProvider.getString(R.string.text_your_account_has_been_created_title),
                                        text = stringResourceProvider.getString(R.string.text_your_account_has_been_created_desc),
                                        alertDialogButton = ActionButton(
                                            stringResourceProvider.getString(R.string.consent_override_dialog_continue_button),
                                            null,
                                            CalendarCallback(this, 10),
                                        ),
                                        onDismissRequest = CalendarCallback(this, 11),
                                        themeModifier = ErrorInfo.INSIDER,
                                    ),
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // Every index other than 0 lands here, so its argument must be a ChapterEvent or
                // the cast throws.
                val event = o as ChapterEvent
                with(fragment.getCalendarViewModel()) {
                    addToCalendar(event)
                }
                // Launching on lifecycleScope ties the work to the fragment's lifecycle, so it is
                // cancelled when the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.handleCalendarEvent(event)
                }
            }
        }
    }
}
