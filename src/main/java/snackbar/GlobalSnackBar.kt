package snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

/**
 * Shows [message] in a snackbar at the bottom of the screen, [bottomOffset] pixels above the
 * bottom edge; nothing when there is no message.
 */
@Composable
fun GlobalSnackBar(bottomOffset: Int, message: SnackBarMessage?) {
    if (message == null) return
    val offset = with(LocalDensity.current) { bottomOffset.toDp() }
    Box(modifier = Modifier.fillMaxSize().padding(bottom = offset), contentAlignment = Alignment.BottomCenter) {
        Snackbar { Text(message.text) }
    }
}
