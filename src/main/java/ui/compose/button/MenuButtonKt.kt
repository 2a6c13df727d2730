/*
 * Builds two masthead menu controls, a wide one showing an icon beside a text label and a compact
 * icon-only one, plus a preview of each. Both resolve the same string resource and set it as the
 * content description through a remembered semantics block with mergeDescendants, so the control
 * is exposed as one labelled node. Both add the "menu-button" test tag after the caller's
 * modifier. The previews wrap each control in LiskovTheme with 16dp padding.
 */
package ui.compose.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.ui3.LiskovSimpleScalingButton
import app.ui.theme.LiskovTheme
import app.ui.compose2.LiskovIconButtons
import com.priraro.lamarr.R
import androidx.compose.material3.Text as BackendText
import app.ui.theme.AppTheme
import designsystem.icon.MenuIcon as BackendMenuIcon

/**
 * Wide variant: a scaling button whose content is a 20dp icon, a 5dp spacer and the label text,
 * all tinted with the icon-button primary colour.
 */
@Composable
fun MenuButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val menuAccessibilityLabel =
        stringResource(com.priraro.lamarr.R.string.masthead_menu_accessibility_label)
    // Keyed on the resolved label, so the semantics lambda is rebuilt only when the label changes,
    // such as after a locale change.
    val onSemanticsCallback = remember<SemanticsPropertyReceiver.() -> Unit>(menuAccessibilityLabel) {
        { contentDescription = menuAccessibilityLabel }
    }
    // The caller's modifier comes first, and the semantics and test tag are chained after it, so
    // every instance carries both.
    LiskovSimpleScalingButton(
        modifier = modifier
            .semantics(mergeDescendants = true, properties = onSemanticsCallback)
            .testTag("menu-button"),
        onClick = onClick,
        content = { 
            Box(
                modifier = Modifier.padding(PaddingValues(horizontal = 5.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The icon's own description is null because the merged semantics on the button
                // already supply the label.
                BackendMenuIcon(
                    contentDescription = null,
                    tint = AppTheme.colors.iconButton.primary,
                    modifier = Modifier.size(20.dp)
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            BackendText(
                text = stringResource(R.string.masthead_menu_accessibility_label),
                style = AppTheme.typography.primarySansLf.label,
                color = AppTheme.colors.iconButton.primary
            )
        }
    )
}

/**
 * Compact variant: the same label and test tag on a primary icon button holding only a 24dp icon,
 * with no text.
 */
@Composable
fun MenuButtonCompact(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val menuAccessibilityLabel =
        stringResource(com.priraro.lamarr.R.string.masthead_menu_accessibility_label)
    // Same keyed memoisation as in MenuButton.
    val onSemanticsCallback = remember<SemanticsPropertyReceiver.() -> Unit>(menuAccessibilityLabel) {
        { contentDescription = menuAccessibilityLabel }
    }
    LiskovIconButtons.Primary(
        onClick = onClick,
        modifier = modifier
            .semantics(mergeDescendants = true, properties = onSemanticsCallback)
            .testTag("menu-button"),
        icon = {
            BackendMenuIcon(
                contentDescription = null,
                tint = AppTheme.colors.iconButton.primary,
                modifier = Modifier.size(24.dp)
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
fun MenuButtonPreview() {
    LiskovTheme {
        MenuButton(
            onClick = { },
            modifier = Modifier.padding(PaddingValues(16.dp))
        )
    }
}

@Preview(showBackground = true)
@Composable
fun MenuButtonCompactPreview() {
    LiskovTheme {
        MenuButtonCompact(
            onClick = { },
            modifier = Modifier.padding(PaddingValues(16.dp))
        )
    }
}
