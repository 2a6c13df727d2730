/*
 * Keeps three composable lambdas as shared instances, each placing a volume button at the top-left
 * of a box filled with a different surface color: standalone, base or inverse. Each box remembers
 * its own muted flag, starting false, which the button's click toggles and passes back as muted,
 * so the button redraws in its new state.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

object VolumeIconButtonSingletons {

    /**
     * The standalone surface pairs with the standalone primary variant; the other two lambdas pass
     * no size and leave it to the button.
     */
    @JvmField
    val standaloneIconButtonLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(AppTheme.colors.surface.standalone, RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            var muted by remember { mutableStateOf(false) }
            // The fourth argument, true, is passed by position after named ones, and the size
            // modifier sets the button to 40 dp.
            VolumeStandaloneStaticIconButtonPrimary(
                onClick = { muted = !muted },
                muted = muted,
                modifier = Modifier.size(40.dp),
                true,
            )
        }
    }

    @JvmField
    val iconButtonLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(AppTheme.colors.surface.base, RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            var muted by remember { mutableStateOf(false) }
            VolumeIconButton(
                muted = muted,
                onClick = { muted = !muted },
            )
        }
    }

    @JvmField
    val inverseIconButtonLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(AppTheme.colors.surface.inverse, RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            var muted by remember { mutableStateOf(false) }
            VolumeIconButtonInverse(
                muted = muted,
                onClick = { muted = !muted },
            )
        }
    }
}
