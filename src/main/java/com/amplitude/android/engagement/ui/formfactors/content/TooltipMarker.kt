/*
 * Renders the small clickable marker a tooltip shows, choosing by marker subtype: a bundled
 * drawable icon, a beacon, or an image fetched over the network. TooltipMarker dispatches on the
 * Marker, and image markers go to ImageMarkerComposable. That composable downloads and decodes the
 * bitmap inside a LaunchedEffect keyed on the URL, then stores the result in Compose state so the
 * UI recomposes once loading succeeds or fails. Icon and image markers take their size from an
 * optional width in dp.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.types.BeaconMarker
import com.amplitude.android.engagement.types.IconMarker
import com.amplitude.android.engagement.types.IconType
import com.amplitude.android.engagement.types.ImageMarker
import com.amplitude.android.engagement.types.Marker
import com.amplitude.android.engagement.ui.anchoring.BeaconPointer
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import monitoring.openMonitoredConnection
import java.net.HttpURLConnection
import java.net.URL

/**
 * Width in dp used when a marker has no width, so a null width gives 24.dp.
 */
private const val DEFAULT_MARKER_SIZE_DP = 24

/**
 * Image marker composable that loads an image from a URL.
 * Shows nothing while loading, the image once loaded, or falls back to an info circle icon on error.
 */
@Composable
fun ImageMarkerComposable(
    sourceUrl: String,
    width: Int? = null,
    onClick: () -> Unit
) {
    // Keyed on sourceUrl so a new URL resets the bitmap and error flag instead of showing the
    // previous image.
    var bitmap by remember(sourceUrl) { mutableStateOf<Bitmap?>(null) }
    var hasError by remember(sourceUrl) { mutableStateOf(false) }

    // The effect runs once per URL and is cancelled and restarted when sourceUrl changes.
    LaunchedEffect(sourceUrl) {
        // Opening the connection and decoding both block, so they run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                val url = URL(sourceUrl)
                val connection = url.openMonitoredConnection()
                try {
                    connection.doInput = true
                    connection.connect()
                    val inputStream = connection.getInputStream()
                    try {
                        bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream)
                    } finally {
                        // Closing in finally releases the stream even if decoding throws, before
                        // the outer finally disconnects.
                        inputStream.close()
                    }
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
                // A decode that returns null without throwing also counts as failure, so the
                // fallback icon appears.
                if (bitmap == null) {
                    hasError = true
                }
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger.error(
                    "Tooltip View: Error loading image from source $sourceUrl", e
                )
                // Any exception, such as a malformed URL or a network error, is logged and
                // switches to the fallback icon.
                hasError = true
            }
        }
    }

    val size = (width ?: DEFAULT_MARKER_SIZE_DP).dp

    // With no bitmap and no error the image is still loading, so nothing is drawn.
    if (bitmap != null) {
        Image(
            bitmap = bitmap!!.asImageBitmap(),
            contentDescription = sourceUrl,
            modifier = Modifier
                .size(size)
                .clickable { onClick() }
        )
    } else if (hasError) {
        // The fallback keeps the same size and click handler, so the marker stays tappable.
        Icon(
            painter = painterResource(R.drawable.icon_info_circle),
            contentDescription = "Info Circle",
            modifier = Modifier
                .size(size)
                .clickable { onClick() },
            tint = Color.Unspecified
        )
    }
}

@Composable
fun TooltipMarker(
    marker: Marker,
    onClick: () -> Unit
) {
    // Marker subtypes not matched below fall to the else branch and render nothing.
    when (marker) {
        is IconMarker -> {
            // This when is used as a value, so it must cover every IconType, and a new entry needs
            // its own drawable branch here.
            val iconResId = when (marker.icon) {
                IconType.INFO_CIRCLE -> R.drawable.icon_info_circle
                IconType.HELP_CIRCLE -> R.drawable.icon_help_circle
                IconType.HELP_SQUARE -> R.drawable.icon_help_square
                IconType.BOOK_CLOSED -> R.drawable.icon_book_closed
                IconType.LIGHT_BULB -> R.drawable.icon_lightbulb
                IconType.LIGHTNING -> R.drawable.icon_lightning
            }
            val size = (marker.width ?: DEFAULT_MARKER_SIZE_DP).dp
            // Color.Unspecified keeps the drawable's own colours instead of tinting them.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = "Tooltip Marker",
                modifier = Modifier
                    .size(size)
                    .clickable { onClick() },
                tint = Color.Unspecified
            )
        }
        is BeaconMarker -> {
            // The beacon ignores the marker width.
            BeaconPointer(onClick = onClick)
        }
        is ImageMarker -> {
            ImageMarkerComposable(
                sourceUrl = marker.source,
                width = marker.width,
                onClick = onClick
            )
        }
        else -> {}
    }
}
