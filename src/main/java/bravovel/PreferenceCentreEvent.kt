package bravovel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * The preference centre view model's one-off events to its screen.
 */
sealed class PreferenceCentreEvent {

    /** The system's notification settings (or the permission prompt) should open. */
    object OpenNotificationSetting : PreferenceCentreEvent()

    /** The reader must sign in first: the sign-in bottom sheet should show. */
    object ShowAuthBottomSheet : PreferenceCentreEvent()
}

/**
 * Hands each event to its callback while [lifecycleOwner] is at least started.
 */
internal suspend fun collectPreferenceEvents(
    events: Flow<PreferenceCentreEvent>,
    lifecycleOwner: LifecycleOwner,
    openNotificationSetting: () -> Unit,
    showAuthBottomSheet: () -> Unit,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        events.collect { event ->
            when (event) {
                PreferenceCentreEvent.OpenNotificationSetting -> openNotificationSetting()
                PreferenceCentreEvent.ShowAuthBottomSheet -> showAuthBottomSheet()
            }
        }
    }
}
