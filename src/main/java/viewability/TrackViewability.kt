package viewability

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import util.bannerViewability

/**
 * A modifier that calls [onViewed] once, the first time at least [percent] % of the element is on
 * screen (a feed card's impression).
 */
@Composable
fun trackViewability2(percent: Int, onViewed: () -> Unit): Modifier {
    val currentOnViewed by rememberUpdatedState(onViewed)
    var reported by remember { mutableStateOf(false) }
    return Modifier.bannerViewability(LocalDensity.current, LocalConfiguration.current) { fraction ->
        if (!reported && fraction * 100 >= percent) {
            reported = true
            currentOnViewed()
        }
    }
}
