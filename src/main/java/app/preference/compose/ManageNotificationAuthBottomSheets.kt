/*
 * Shows the notification-authentication prompt as a modal bottom sheet.
 * ManageNotificationAuthBottomSheet wraps the content composable in
 * NeedToCrossEntitleModalBottomSheet, and the content hands off to NeedToCrossEntitleBottomSheet
 * with a localized headline. The same onDismiss goes to both the sheet and its content, and
 * onAuthenticate passes through unchanged. The last composable renders the content inside
 * LiskovTheme with no-op callbacks and a compact width class.
 */
package app.preference.compose

import android.annotation.SuppressLint
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.LiskovTheme
import app.ui.bottomsheet.NeedToCrossEntitleModalBottomSheet
import com.priraro.lamarr.R
import feature.topic.compose.NeedToCrossEntitleBottomSheet

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ManageNotificationAuthBottomSheet(
    onAuthenticate: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    authState: WindowWidthSizeClass,
    modifier: Modifier = Modifier
) {
    NeedToCrossEntitleModalBottomSheet(
        onDismiss = onDismiss,
        modifier = modifier
    ) {
        ManageNotificationAuthBottomSheetContent(
            onAuthenticate = onAuthenticate,
            authState = authState,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun ManageNotificationAuthBottomSheetContent(
    onAuthenticate: (Boolean) -> Unit,
    authState: WindowWidthSizeClass,
    onDismiss: () -> Unit,
) {
    // authState, a WindowWidthSizeClass, is passed as the topicId argument without change.
    NeedToCrossEntitleBottomSheet(
        onAuthenticate = onAuthenticate,
        topicId = authState,
        onDismiss = onDismiss,
        headline = stringResource(R.string.preference_centre_cross_title)
    )
}

@Composable
fun ManageNotificationAuthBottomSheetContentPreview() {
    LiskovTheme {
        ManageNotificationAuthBottomSheetContent(
            onAuthenticate = {},
            authState = WindowWidthSizeClass.Compact,
            onDismiss = {}
        )
    }
}
