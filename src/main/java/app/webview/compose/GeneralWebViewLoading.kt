package app.webview.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The loading state of the app's web screens: a progress indicator in the middle of the page. */
@Composable
fun GeneralWebViewLoading(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize().testTag("web-view-loading"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
