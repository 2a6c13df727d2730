/*
 * A download's progress on its download button: a ring that fills with the progress (or spins
 * while the download waits), with the stop mark inside. Kotlin of the tree's decompiled
 * DownloadProgressIndicatorKt.java.
 */
package ui.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.icon.DownloadStopIndicatorFilledIcon

/**
 * indeterminate: a spinning ring instead of the progress; showStopIcon: the stop mark inside;
 * size: the side of the whole indicator (2.5 dp inner padding).
 */
@Composable
fun DownloadProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    indeterminate: Boolean = false,
    showStopIcon: Boolean = true,
    size: Dp = 24.dp,
    color: Color = LocalContentColor.current,
    trackColor: Color = Color.Transparent,
) {
    Box(modifier = modifier.size(size).padding(2.5.dp)) {
        if (showStopIcon) {
            DownloadStopIndicatorFilledIcon(modifier = Modifier.fillMaxSize(), tint = color)
        }
        if (indeterminate) {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxSize().testTag("download-button-icon-progress-bar"),
                color = color,
                strokeWidth = 1.5.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Butt,
            )
        } else {
            CircularProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxSize(),
                color = color,
                strokeWidth = 1.5.dp,
                trackColor = trackColor,
                strokeCap = StrokeCap.Butt,
            )
        }
    }
}
