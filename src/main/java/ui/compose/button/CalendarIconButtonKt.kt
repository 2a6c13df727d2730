/*
 * Renders a square calendar icon button with three states: a spinner while loading, a tick once
 * added, and a calendar-add icon otherwise. Loading and added both count as disabled, which greys
 * the icon and makes the click wrapper drop taps. All colours and sizes are read from AppTheme and
 * AppDimens and passed to OutlinedScaleButton, with the state-dependent icon as its content.
 */
package ui.compose.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.ui2.OutlinedScaleButton
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import designsystem.icon.CalendarAddRoundedIcon
import designsystem.icon.TickIcon

/**
 * Shows one button for each of the three icon branches side by side, so every state can be
 * compared at once.
 */
@Composable
fun CalendarButtonIconPreview_AllStates() {
    LiskovTheme {
        Row {
            CalendarIconButton(isLoading = false, isAdded = false, onClick = {})
            CalendarIconButton(isLoading = true, isAdded = false, onClick = {})
            CalendarIconButton(isLoading = false, isAdded = true, onClick = {})
        }
    }
}

@Composable
fun CalendarIconButton(isLoading: Boolean, isAdded: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // For example, isLoading=false and isAdded=true gives isEnabled=false, so the icon uses
    // disabledIcon and taps are ignored.
    val isEnabled = !isLoading && !isAdded
    val contentDescription = stringResource(R.string.add_to_calendar)
    val buttonSize = AppTheme.dimen.iconButton.size
    val iconColor = if (isEnabled) AppTheme.colors.scaleButton.icon else AppTheme.colors.scaleButton.disabledIcon

    // A transparent border means only the container fill marks the button's edge.
    val outlineColor = Color.Transparent
    val activeColor = AppTheme.colors.scaleButton.active
    val accentColor = AppTheme.colors.scaleButton.accent

    // Clicks are ignored while loading or once the event has been added
    val clickable = remember(isEnabled, onClick) {
        { if (isEnabled) onClick() }
    }

    // Zero padding leaves the inner Box at buttonSize as the only spacing this code adds around
    // the icon.
    val contentPadding = PaddingValues(0.dp)

    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(buttonSize),
            contentAlignment = Alignment.Center
        ) {
            // Loading is checked first, so if isLoading and isAdded are both true the spinner is
            // shown, not the tick.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(AppDimens.iconSize),
                    color = iconColor,
                    strokeWidth = AppDimens.strokeWidth
                )
            } else if (isAdded) {
                // The tick passes a null description, so only the calendar-add state carries the
                // add_to_calendar text.
                TickIcon(
                    modifier = Modifier.size(AppDimens.iconSize),
                    contentDescription = null,
                    tint = iconColor
                )
            } else {
                CalendarAddRoundedIcon(
                    modifier = Modifier.size(AppDimens.iconSize),
                    contentDescription = contentDescription,
                    tint = iconColor
                )
            }
        }
    }

    // No enabled flag is passed, so disabling relies entirely on the clickable wrapper above.
    OutlinedScaleButton(
        onClick = clickable,
        modifier = modifier,
        borderColor = outlineColor,
        contentColor = accentColor,
        containerColor = activeColor,
        padding = contentPadding,
        content = content
    )
}
