package visibility

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import util.bannerViewability

/**
 * Calls [onChanged] with true when at least [percent] % of the element comes on screen, and with
 * false when it falls below that again (a carousel's impression tracking runs only while it is
 * seen).
 */
fun Modifier.onVisibilityChanged(percent: Int, onChanged: (Boolean) -> Unit): Modifier = composed {
    val currentOnChanged by rememberUpdatedState(onChanged)
    var visible by remember { mutableStateOf(false) }
    bannerViewability(LocalDensity.current, LocalConfiguration.current) { fraction ->
        val nowVisible = fraction * 100 >= percent
        if (nowVisible != visible) {
            visible = nowVisible
            currentOnChanged(nowVisible)
        }
    }
}
