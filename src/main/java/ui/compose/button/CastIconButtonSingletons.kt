/*
 * Keeps composable lambdas as shared single instances: two draw the cast icon, rounded or filled,
 * filling all available space, and one shows an interactive cast button on the base surface color.
 * The object builds each lambda once, so every caller gets the same instance.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme.AppTheme
import designsystem.icon.CastFilledIcon
import designsystem.icon.CastRoundedIcon

internal object CastIconButtonSingletons {

    @JvmField
    val roundedCastIconContent: @Composable () -> Unit = {
        CastRoundedIcon(
            modifier = Modifier.fillMaxSize(1f),
        )
    }

    @JvmField
    val filledCastIconContent: @Composable () -> Unit = {
        CastFilledIcon(
            modifier = Modifier.fillMaxSize(1f),
        )
    }

    @JvmField
    val castIconButtonContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(AppTheme.colors.surface.base, RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered across recompositions and starting false; each click flips it, and the
            // new value is passed to the button as enabled.
            var checked by remember { mutableStateOf(false) }
            CastIconButton(
                enabled = checked,
                onClick = { checked = !checked },
            )
        }
    }
}
