/*
 * What the hub's calendar part offers: with calendar access the reader can add events to the
 * calendar; without it the hub asks for access first.
 */
package cymedex

import app.article.ui.StringResourceProvider
import com.priraro.lamarr.R

data class InsiderCalendarActivationUiState(
    val isActivated: Boolean,
    val title: String,
    val message: String?,
) {
    companion object {
        /** The state for a calendar status: [hasCalendarAccess] is whether the app may write to the calendar. */
        fun remember(hasCalendarAccess: Boolean, strings: StringResourceProvider) =
            if (hasCalendarAccess) {
                InsiderCalendarActivationUiState(true, strings.getString(R.string.add_to_calendar), null)
            } else {
                InsiderCalendarActivationUiState(
                    false,
                    strings.getString(R.string.text_enable_calendar_access),
                    strings.getString(R.string.text_enable_calendar_access_message),
                )
            }
    }
}
