package app.ads.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed sizes of the ad slots' composables: [adSpacing] is the gap above an interscroller slot.
 */
object UiScaleConstants {
    val adSpacing: Dp = 16.dp
}
