/*
 * Defines playback control buttons: four seek and skip icon buttons, two 10-second playback
 * buttons, and previews that render each inside LiskovTheme. Each icon-button function picks a
 * regular or large icon from its `large` flag and hands it to PrimaryPlaybackIconButton. That
 * function chooses between a Material3 IconButton with its own ripple colour and the shared
 * LiskovIconButtons.Primary, based on `size`. The playback-button functions work out the icon size
 * from PlaybackButtonSize and the tint from `enabled`, then pass everything to PlaybackButton.
 * `large` only chooses the icon asset and `size` only sets the button bounds, so a caller wanting
 * a big button must set both.
 */
package ui.compose.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.Forward10Icon
import designsystem.icon.Forward10LargeIcon
import designsystem.icon.Replay10Icon
import designsystem.icon.Replay10LargeIcon
import designsystem.icon.SkipNextIcon
import designsystem.icon.SkipNextLargeIcon
import designsystem.icon.SkipPreviousIcon
import designsystem.icon.SkipPreviousLargeIcon

/**
 * Seeks forward with the Forward10 icon. Passing large = true with the default size draws the
 * large asset inside a default-sized button, because the two parameters are never tied together
 * here.
 */
@Composable
fun Forward10sIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = AppTheme.dimen.iconButton.defaultSize,
    large: Boolean = false,
) {
    PrimaryPlaybackIconButton(
        onClick = onClick,
        size = size,
        enabled = enabled,
        content = {
            if (large) {
                // fillMaxSize lets the icon stretch to whatever area the button gives its content.
                // On the oversized path that area is a Box exactly `size` square.
                Forward10LargeIcon(Modifier.fillMaxSize())
            } else {
                Forward10Icon(Modifier.fillMaxSize())
            }
        },
        modifier = modifier,
    )
}

/**
 * Same as Forward10sIconButton but uses the Replay10 icons, so the two stay visually paired.
 */
@Composable
fun Backward10sIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = AppTheme.dimen.iconButton.defaultSize,
    large: Boolean = false,
) {
    PrimaryPlaybackIconButton(
        onClick = onClick,
        size = size,
        enabled = enabled,
        content = {
            if (large) {
                Replay10LargeIcon(Modifier.fillMaxSize())
            } else {
                Replay10Icon(Modifier.fillMaxSize())
            }
        },
        modifier = modifier,
    )
}

/**
 * [SkipNextIconButton] is a pre-configured variant of a primary icon button showing the skip next icon.
 *
 * @param onClick A lambda that will be invoked when the button is clicked.
 * @param modifier An optional modifier to be applied to the Composable.
 * @param enabled An optional flag to disable the button, making it non-interactive.
 * @param large An optional flag to use the large skip next icon.
 * @param size An optional [Dp] value of the width and height in which hit, focus and press handling takes place for the button.
 */
@Composable
fun SkipNextIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = AppTheme.dimen.iconButton.defaultSize,
    large: Boolean = false,
) {
    PrimaryPlaybackIconButton(
        onClick = onClick,
        size = size,
        enabled = enabled,
        content = {
            if (large) {
                SkipNextLargeIcon(Modifier.fillMaxSize())
            } else {
                SkipNextIcon(Modifier.fillMaxSize())
            }
        },
        modifier = modifier,
    )
}

/**
 * Mirrors SkipNextIconButton with the SkipPrevious icons. Any change to one should keep the
 * other's parameters and defaults in step.
 */
@Composable
fun SkipPreviousIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = AppTheme.dimen.iconButton.defaultSize,
    large: Boolean = false,
) {
    PrimaryPlaybackIconButton(
        onClick = onClick,
        size = size,
        enabled = enabled,
        content = {
            if (large) {
                SkipPreviousLargeIcon(Modifier.fillMaxSize())
            } else {
                SkipPreviousIcon(Modifier.fillMaxSize())
            }
        },
        modifier = modifier,
    )
}

/**
 * `size` is nullable and also forwarded to PlaybackButton as is, so null reaches that function
 * unchanged. `contentDescription` becomes PlaybackButton's `label`.
 */
@Composable
fun Forward10sPlaybackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: PlaybackButtonSize? = PlaybackButtonSize.COMPACT,
    contentDescription: String? = null,
    enabled: Boolean = true,
) {
    // Only FULL gets fullIconSize. COMPACT, null and any other value fall into the else branch and
    // get compactIconSize.
    val iconSize = when (size) {
        PlaybackButtonSize.FULL -> AppTheme.dimen.playbackButton.fullIconSize
        else -> AppTheme.dimen.playbackButton.compactIconSize
    }
    // The tint is resolved here from `enabled`, so the icon greys out even though PlaybackButton
    // also receives `enabled` for its own handling.
    PlaybackButton(
        icon = {
            Forward10Icon(
                modifier = Modifier.size(iconSize),
                tint =
                    if (enabled) {
                        AppTheme.colors.playback.icon
                    } else {
                        AppTheme.colors.playback.iconDisabled
                    },
            )
        },
        onClick = onClick,
        modifier = modifier,
        size = size,
        label = contentDescription,
        enabled = enabled,
    )
}

/**
 * Identical to Forward10sPlaybackButton except for the Replay10 icon. The size mapping and tint
 * logic are duplicated, so edits must be made in both.
 */
@Composable
fun Backward10sPlaybackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: PlaybackButtonSize? = PlaybackButtonSize.COMPACT,
    contentDescription: String? = null,
    enabled: Boolean = true,
) {
    val iconSize = when (size) {
        PlaybackButtonSize.FULL -> AppTheme.dimen.playbackButton.fullIconSize
        else -> AppTheme.dimen.playbackButton.compactIconSize
    }
    PlaybackButton(
        icon = {
            Replay10Icon(
                modifier = Modifier.size(iconSize),
                tint =
                    if (enabled) {
                        AppTheme.colors.playback.icon
                    } else {
                        AppTheme.colors.playback.iconDisabled
                    },
            )
        },
        onClick = onClick,
        modifier = modifier,
        size = size,
        label = contentDescription,
        enabled = enabled,
    )
}

/**
 * Uses every default: COMPACT size, enabled, no label, so it shows the compact icon size with the
 * enabled tint.
 */
@Composable
fun Forward10sPlaybackButtonPreview() {
    LiskovTheme {
        Forward10sPlaybackButton(onClick = {})
    }
}

@Composable
fun Backward10sPlaybackButtonPreview() {
    LiskovTheme {
        Backward10sPlaybackButton(onClick = {})
    }
}

@Composable
fun Forward10sIconButtonPreview() {
    LiskovTheme {
        Forward10sIconButton(
            onClick = {},
        )
    }
}

/**
 * Sets both largeSize and large = true because size and icon asset are chosen independently.
 * Whether this takes the custom-ripple path depends on largeSize exceeding maxStandardSize.
 */
@Composable
fun Forward10sIconButtonLargePreview() {
    LiskovTheme {
        Forward10sIconButton(
            onClick = {},
            size = AppTheme.dimen.iconButton.largeSize,
            large = true,
        )
    }
}

@Composable
fun Backward10sIconButtonPreview() {
    LiskovTheme {
        Backward10sIconButton(
            onClick = {},
        )
    }
}

@Composable
fun Backward10sIconButtonLargePreview() {
    LiskovTheme {
        Backward10sIconButton(
            onClick = {},
            size = AppTheme.dimen.iconButton.largeSize,
            large = true,
        )
    }
}

@Composable
fun SkipNextIconButtonPreview() {
    LiskovTheme {
        SkipNextIconButton(
            onClick = {},
        )
    }
}

@Composable
fun SkipNextIconButtonLargePreview() {
    LiskovTheme {
        SkipNextIconButton(
            onClick = {},
            size = AppTheme.dimen.iconButton.largeSize,
            large = true,
        )
    }
}

@Composable
fun SkipPreviousIconButtonPreview() {
    LiskovTheme {
        SkipPreviousIconButton(
            onClick = {},
        )
    }
}

@Composable
fun SkipPreviousIconButtonLargePreview() {
    LiskovTheme {
        SkipPreviousIconButton(
            onClick = {},
            size = AppTheme.dimen.iconButton.largeSize,
            large = true,
        )
    }
}

/**
 * Shared body of the four icon buttons. The comparison is strict, so a size equal to
 * maxStandardSize still uses LiskovIconButtons.Primary; only larger sizes get the Material3
 * IconButton.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PrimaryPlaybackIconButton(
    onClick: () -> Unit,
    size: Dp,
    enabled: Boolean,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Buttons above the standard size get their own ripple colour; the rest use the shared primary button.
    if (size > AppTheme.dimen.iconButton.maxStandardSize) {
        // The provider scopes the primary ripple colour to this IconButton alone, leaving the
        // ripple of surrounding composables untouched.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(color = AppTheme.colors.ripple.primary),
        ) {
            // `size` is appended after the caller's modifier. The caller's own modifiers run
            // first, and this size constraint is still applied on top of them.
            IconButton(
                onClick = onClick,
                modifier = modifier.size(size),
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = AppTheme.colors.iconButton.content,
                    disabledContentColor = AppTheme.colors.iconButton.contentDisabled,
                ),
                content = {
                    Box(
                        modifier = Modifier.size(size),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The centred Box fixes the content area at `size`, which is what the
                        // icons' fillMaxSize expands into.
                        content()
                    }
                },
            )
        }
    } else {
        // Arguments are passed by position, so their order must match LiskovIconButtons.Primary's
        // parameter order. Reordering either side would silently swap same-typed values or break
        // compilation.
        LiskovIconButtons.Primary(content, onClick, modifier, enabled, size)
    }
}
