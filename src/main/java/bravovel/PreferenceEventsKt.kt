/*
 * Composable that ties the screen's one-off event flow to the lifecycle owner current at
 * composition, through collectPreferenceEvents.
 */
package bravovel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Collects the passed events and forwards them to the given callbacks.
 */
@Composable
internal fun PreferenceEvents(
    events: Flow<PreferenceCentreEvent>,
    openNotificationSetting: () -> Unit,
    showAuthBottomSheet: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so collection starts once when this enters composition and is not restarted
    // if the flow or callbacks change.
    LaunchedEffect(Unit) {
        collectPreferenceEvents(
            events,
            lifecycleOwner,
            openNotificationSetting,
            showAuthBottomSheet
        )
    }
}
