/*
 * Stand-in for the Nexd interscroller ad system's ad state (an outside ad system that is not
 * served and not rebuilt). It keeps the request it is given and loads no ad: Render draws nothing
 * and never calls showEventHandler, so the interscroller UI stays on its loading placeholder.
 */
package app.ads.interscroller

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class NexdAdState(
    val nativeString: String,
    val slotId: String,
    val auCode: String,
    val pinCode: String?,
    val slotSize: Dp,
    private val showEventHandler: () -> Unit,
    private val hideEventHandler: () -> Unit,
) {
    /** True once [cleanupAd] ran; no ad is loaded before or after. */
    var isCleanedUp: Boolean = false
        private set

    @Composable
    fun Render() {
        // No ad system: nothing is loaded, so nothing is drawn and no show event is sent.
    }

    fun cleanupAd() {
        isCleanedUp = true
    }
}
