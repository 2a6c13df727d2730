/*
 * Stand-in for the Nexd interscroller ad system's request of an ad through an Ad Manager native
 * template (an outside ad system that is not served and not rebuilt; the first commit's
 * app/ads2/NexdNative.kt takes the same ad id, format id, request, loader and maximum height).
 * It keeps what it is given and loads no ad: its listener hears nothing.
 */
package app.nativeads

import androidx.compose.ui.unit.Dp
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class PublisherAdRequest(
    val adUnitId: String,
    val nativeTemplateId: String,
    val request: AdManagerAdRequest,
    val listener: AdListener,
    val maxHeight: Dp?,
)
