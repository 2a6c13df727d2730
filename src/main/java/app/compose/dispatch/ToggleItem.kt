/*
 * Renders a settings row with a label, an optional subtitle and a switch, where the whole row acts
 * as one accessible switch. ToggleItem keeps a local checked state seeded from checked, and both
 * the row's click action and the visible Switch go through one onToggle callback. When onChange is
 * given, it gets each toggle and the local state is left as is, so the caller must pass the new
 * value back through checked. The flags disabled and switchDisabled only dim the text or the
 * switch through content alpha, while enabled decides whether toggling is possible.
 */
package app.compose.dispatch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.ui.text2.LiskovText
import app.ui.theme.LiskovTheme
import app.ui.theme.Spacing
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.typography.Tier1Two

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun ToggleItem(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    annotatedSubtitle: AnnotatedString? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    disabled: Boolean = false,
    switchDisabled: Boolean = false,
    colors: SwitchColors = switchDefaultsColors(),
    onChange: ((Boolean) -> Unit)? = null
) {
    // Keyed on checked, so a new checked value from the caller replaces any local toggle. For
    // example, if the caller passes true, the user flips it to false, and the caller then passes
    // false, the state is rebuilt from false.
    val (isChecked, setChecked) = remember(checked) {
        mutableStateOf(checked)
    }

    // An explicit onChange takes over; otherwise the local state follows the switch
    val onToggle: (Boolean) -> Unit = remember(onChange, setChecked, onCheckedChange) {
        { newValue ->
            if (onChange != null) {
                // Local state is not set here, so the switch shows the new value only once the
                // caller recomposes with it as checked.
                onChange(newValue)
            } else {
                setChecked(newValue)
                onCheckedChange?.invoke(newValue)
            }
        }
    }

    Row(
        modifier = modifier
            .testTag(tag = "interactive-list-item-view")
            .semantics(mergeDescendants = true) {
                // mergeDescendants folds the label and subtitle text into this node, so one switch
                // is announced together with its text.
                role = Role.Switch
                toggleableState = ToggleableState(isChecked)
                if (enabled) {
                    onClick {
                        // Sends the inverse of the shown state, the same value a tap on the switch
                        // would send. Returning true reports the action as handled.
                        onToggle(!isChecked)
                        true
                    }
                } else {
                    // When enabled is false, no click action is exposed and the node is marked
                    // disabled. The separate disabled parameter has no effect on semantics.
                    disabled()
                }
            }
            .padding(vertical = Spacing.itemVertical)
            .fillMaxWidth()
    ) {

        Column(
            modifier = Modifier
                .padding(end = Spacing.labelEnd)
                .weight(1f)
                .align(Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            CompositionLocalProvider(
                LocalContentAlpha provides if (disabled) {
                    ContentAlpha.disabled
                } else {
                    ContentAlpha.high
                }
            ) {
                // The provided alpha is read back and set as the alpha of each text color through
                // copy.
                val alpha = LocalContentAlpha.current
                val theme = ThemeAccessor
                LiskovText(
                    text = AnnotatedString(label),
                    typeScale = Tier1One,
                    color = theme.colors.palette.textPrimary.copy(alpha = alpha),
                    style = TypographyTheme.primarySansLf.regular
                )
                // The subtitle line appears if either the plain or the annotated text is
                // non-empty. annotatedSubtitle wins whenever it is non-null: with subtitle "A" and
                // an empty annotatedSubtitle, the condition holds but the empty annotated text is
                // drawn.
                if (subtitle.isNotEmpty() || annotatedSubtitle?.text?.isNotEmpty() == true) {
                    Spacer(modifier = Modifier.height(theme.dimen.base.spacing.subtitleGap))
                    LiskovText(
                        text = annotatedSubtitle ?: AnnotatedString(subtitle),
                        typeScale = Tier1Two,
                        color = theme.colors.palette.textSecondary.copy(alpha = alpha),
                        style = TypographyTheme.primarySansLf.regular
                    )
                }
            }
        }
        // switchDisabled dims the switch on its own, independent of enabled and disabled.
        CompositionLocalProvider(
            value = LocalContentAlpha provides if (switchDisabled) ContentAlpha.disabled else ContentAlpha.high
        ) {
            val alpha = LocalContentAlpha.current
            // Fixes the switch footprint to the theme's width and height.
            Box(
                modifier = Modifier.size(
                    width = ThemeAccessor.dimen.base.switchWidth,
                    height = ThemeAccessor.dimen.base.switchHeight
                )
            ) {
                // The row carries the merged toggle semantics, so the switch itself is hidden
                Switch(
                    checked = isChecked,
                    onCheckedChange = if (enabled) {
                        onToggle
                    } else {
                        // A null callback, together with enabled false, leaves the switch
                        // non-interactive.
                        null
                    },
                    modifier = Modifier
                        .semantics { invisibleToUser() }
                        .alpha(alpha = alpha)
                        .testTag(tag = "settings-switcher"),
                    enabled = enabled,
                    colors = colors
                )
            }
        }
    }
}

/**
 * Maps theme palette colors onto the switch slots. Any slot not named here keeps the
 * SwitchDefaults value.
 */
@Composable
private fun switchDefaultsColors(): SwitchColors {
    val theme = ThemeAccessor
    return SwitchDefaults.colors(
        checkedTrackColor = theme.colors.palette.accent,
        uncheckedTrackColor = theme.colors.palette.backgroundMuted,
        uncheckedThumbColor = theme.colors.palette.textSecondary,
        uncheckedBorderColor = theme.colors.palette.textSecondary,
        disabledUncheckedTrackColor = theme.colors.palette.backgroundMuted,
        disabledUncheckedThumbColor = theme.colors.palette.textSecondary,
        disabledUncheckedBorderColor = theme.colors.palette.textSecondary,
        disabledCheckedTrackColor = theme.colors.palette.accent
    )
}

/**
 * Shows a checked, enabled row with a subtitle.
 */
@Preview
@Composable
public fun ToggleItemPreview() {
    LiskovTheme {
        ToggleItem(
            label = "Label",
            checked = true,
            subtitle = "Subtitle"
        )
    }
}

/**
 * Sets all three flags together to show a row that is both non-interactive and dimmed.
 */
@Preview
@Composable
public fun ToggleItemDisablePreview() {
    LiskovTheme {
        ToggleItem(
            label = "Label",
            checked = false,
            enabled = false,
            disabled = true,
            switchDisabled = true
        )
    }
}
