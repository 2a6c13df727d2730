package app.compose.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.theme.ThemeAccessor

@Composable
fun LiskovScalingButton(
    onClick: () -> Unit,
    liskovButtonType: ButtonStyle,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val buttonData = liskovScalingButtonState(liskovButtonType, enabled)
    // Disabled buttons keep the caller's modifier unchanged, so no click handler or press scaling
    // is attached.
    val finalModifier = if (enabled) {
        modifier.clickable(onClick = onClick)
    } else {
        modifier
    }
    LiskovScalingButtonComponent(buttonData, content, finalModifier)
}

/**
 * Height and corner radius always come from the theme. Colours and border come from buttonData,
 * which already reflects the enabled state.
 */
@Composable
fun LiskovScalingButtonComponent(
    buttonData: ButtonData,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .semantics(false) { role = Role.Button }
            .height(ThemeAccessor.dimen.button.height),
        shape = RoundedCornerShape(ThemeAccessor.dimen.button.cornerRadius),
        color = buttonData.containerColor,
        contentColor = buttonData.contentColor,
        border = buttonData.borderStroke
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
