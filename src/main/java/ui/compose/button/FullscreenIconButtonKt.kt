/*
 * Provides two full-screen toggle buttons. Each draws a collapse or expand icon inside the inverse
 * variant of LiskovIconButtons and passes the click handler, modifier and enabled flag through
 * unchanged.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.CollapseIcon
import designsystem.icon.ExpandIcon
import com.priraro.lamarr.R

@Composable
fun CollapseIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // Only a null argument triggers the string-resource lookup, so any text the caller passes
    // replaces the exit-full-screen label.
    val description = contentDescription ?: stringResource(R.string.icon_exit_full_screen)
    // The icon fills the whole slot that the inverse button gives it, while the caller's modifier
    // applies to the button and not to the icon.
    LiskovIconButtons.Inverse(
        icon = {
            CollapseIcon(
                modifier = Modifier
                    .fillMaxSize(),
                contentDescription = description,
            )
        },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}

@Composable
fun ExpandIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // As in the collapse button, the enter-full-screen string is read only when the caller passes
    // no description.
    val description = contentDescription ?: stringResource(R.string.icon_enter_full_screen)
    LiskovIconButtons.Inverse(
        icon = {
            ExpandIcon(
                modifier = Modifier
                    .fillMaxSize(),
                contentDescription = description,
            )
        },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}
