/*
 * Stand-in for the Nexd interscroller ad system's ad view (an outside ad system that is not served
 * and not rebuilt): with no loaded ad it lays out an empty box of the given modifier's size.
 */
package app.ads.interscroller

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun Interscroller(
    state: NexdAdState,
    modifier: Modifier,
    adHeight: Dp,
    unsafeTopPaddingPx: Int,
) {
    Box(modifier = modifier)
}
