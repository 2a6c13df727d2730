/*
 * Builds two menu buttons that differ only in the underlying button. MenuButton wraps
 * LiskovSimpleScalingButton and MenuButtonCompact wraps ButtonStyles.Primary. Both use the same
 * localized accessibility label, merge the icon's semantics into the button node and carry the
 * "menu-button" test tag, so tests and screen readers find either one the same way. The previews
 * render each button inside LiskovTheme with a no-op click.
 */
package ui.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.priraro.lamarr.R
import app.ui.theme.LiskovTheme
import buttons.ButtonStyles
import scaling.button.LiskovSimpleScalingButton

@Composable
fun MenuButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The label is read here in composable scope because the semantics block below is not
    // composable and cannot call stringResource.
    val description = stringResource(id = R.string.masthead_menu_accessibility_label)
    LiskovSimpleScalingButton(
        onClick = onClick,
        modifier = modifier
            .semantics(mergeDescendants = true) {
                contentDescription = description
                role = Role.Button
            }
            .testTag("menu-button"),
        content = MenuButtonSingletons.menuIconLambda
    )
}

@Composable
fun MenuButtonCompact(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val description = stringResource(id = R.string.masthead_menu_accessibility_label)
    ButtonStyles.Primary(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                contentDescription = description
                role = Role.Button
            }
            .testTag("menu-button"),
        onClick = onClick,
        content = MenuButtonSingletons.menuIconContent
    )
}

@Composable
fun MenuButtonPreview() {
    LiskovTheme {
        MenuButton(onClick = {})
    }
}

@Composable
fun MenuButtonCompactPreview() {
    LiskovTheme {
        MenuButtonCompact(onClick = {})
    }
}
