/*
 * Play/pause buttons in several visual forms, each mapping a PlayPauseState to an icon: PLAYING
 * shows the pause icon and every other state shows the filled play icon. Each button composable
 * takes the caller's onClick, modifier and enabled flag and hands them to a shared button wrapper
 * (PlaybackButton, LiskovIconButtons or a standalone static button), building only the icon
 * content here. The two player icon buttons first install a ripple colour through
 * LocalRippleConfiguration, so the button drawn inside them uses the theme's accent or inverse
 * ripple colour. The preview functions at the end render one button per state in a Row under
 * LiskovTheme.
 */
package ui.compose.button

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import app.ui.style.IconStyles
import designsystem.icon.PauseIcon
import designsystem.icon.PlayFilledIcon

/**
 * Play / pause button built on [PlaybackButton].
 *
 * The [state] controls which icon is shown (play or pause).
 */
@Composable
fun PlayPausePlaybackButton(
    onClick: () -> Unit,
    state: PlayPauseState,
    modifier: Modifier = Modifier,
    size: PlaybackButtonSize? = PlaybackButtonSize.COMPACT,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    // FULL picks the full icon dimension; COMPACT and a null size both fall to the compact one, so
    // size = null still yields a sized icon. The size itself is passed unchanged to
    // PlaybackButton.
    val iconSize = when (size) {
        PlaybackButtonSize.FULL -> AppTheme.dimen.playbackIcon.full
        else -> AppTheme.dimen.playbackIcon.compact
    }
    // The tint is chosen here from enabled, so a disabled button draws its icon in the disabled
    // playback colour.
    val iconColor = if (enabled) {
        AppTheme.colors.playbackIcon.enabled
    } else {
        AppTheme.colors.playbackIcon.disabled
    }
    // contentDescription becomes PlaybackButton's label and is null unless the caller sets it.
    PlaybackButton(
        onClick = onClick,
        modifier = modifier,
        size = size,
        label = contentDescription,
        enabled = enabled,
        icon = {
            when (state) {
                // Only PLAYING shows pause; any other PlayPauseState entry falls through to the
                // play icon.
                PlayPauseState.PLAYING -> {
                    PauseIcon(
                       Modifier.size(iconSize),
                        tint = iconColor
                    )
                }
                else -> {
                    PlayFilledIcon(
                       Modifier.size(iconSize),
                        tint = iconColor
                    )
                }
            }
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayPausePlayerIconButton(
    onClick: () -> Unit,
    state: PlayPauseState,
    modifier: Modifier = Modifier,
    size: Dp = AppTheme.dimen.iconButton.defaultSize,
    enabled: Boolean = true
) {
    // The ripple colour is provided around both branches below, so the plain IconButton and the
    // accent button share the accent ripple.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = AppTheme.colors.iconButtonRipple.accent),
    ) {
        // Built once and reused by either branch; the icons fill whatever bounds the enclosing
        // button gives them.
        val content: @Composable () -> Unit = {
            when (state) {
                PlayPauseState.PLAYING -> PauseIcon(Modifier.fillMaxSize())
                else -> PlayFilledIcon(Modifier.fillMaxSize())
            }
        }

        // Sizes above the accent maximum use a plain icon button with the icon centred in it.
        when {
            // The comparison is strict, so a size equal to accentMaxSize still takes the accent
            // branch. The caller's modifier is extended with size(size) so the IconButton takes
            // the requested dimension.
            size > AppTheme.dimen.iconButton.accentMaxSize -> IconButton(
                onClick = onClick,
                modifier = modifier.size(size),
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = AppTheme.colors.iconButton.content,
                    disabledContentColor = AppTheme.colors.iconButton.disabledContent,
                ),
            ) {
                // The Box repeats the size so the fillMaxSize icon is bounded by the requested
                // size and centred inside the IconButton.
                Box(
                    modifier = Modifier.size(size),
                    contentAlignment = Alignment.Center,
                ) {
                    content()
                }
            }
            else -> LiskovIconButtons.Accent(icon = content, onClick = onClick, modifier = modifier, enabled = enabled, size = size)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayPausePlayerIconInverseButton(
    onClick: () -> Unit,
    state: PlayPauseState,
    modifier: Modifier = Modifier,
    size: Dp = AppTheme.dimen.iconButton.defaultSize,
    enabled: Boolean = true
) {
    // Same pattern as the accent button but with the inverse ripple colour and no size threshold:
    // every size goes to LiskovIconButtons.Inverse.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = AppTheme.colors.iconButtonRipple.inverse),
    ) {
        LiskovIconButtons.Inverse(
            icon = {
                when (state) {
                    PlayPauseState.PLAYING -> PauseIcon(Modifier.fillMaxSize())
                    else -> PlayFilledIcon(Modifier.fillMaxSize())
                }
            },
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            size = size,
        )
    }
}

@Composable
fun PlayPausePlayerStandaloneStaticIconPrimaryButton(
    onClick: () -> Unit,
    state: PlayPauseState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The icon lambda receives badgeSize from StandaloneStaticIconButton, so the icon's size is
    // set by that button rather than by a parameter here.
    StandaloneStaticIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        icon = { badgeSize ->
            IconStyles.Primary {
                // The state choice sits inside IconStyles.Primary, so whichever icon is drawn is
                // wrapped in the same style scope.
                when (state) {
                    PlayPauseState.PLAYING -> PauseIcon(Modifier.size(badgeSize))
                    else -> PlayFilledIcon(Modifier.size(badgeSize))
                }
            }
        },
    )
}

@Composable
fun PlayPausePlayerStandaloneStaticIconTextPrimaryButton(
    text: String,
    onClick: () -> Unit,
    state: PlayPauseState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Same as the icon-only variant, with text also passed to StandaloneStaticIconTextButton.
    StandaloneStaticIconTextButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        icon = { badgeSize ->
            IconStyles.Primary {
                when (state) {
                    PlayPauseState.PLAYING -> PauseIcon(Modifier.size(badgeSize))
                    else -> PlayFilledIcon(Modifier.size(badgeSize))
                }
            }
        },
    )
}

@Composable
fun PlayPausePlayerIconButtonPreview() {
    LiskovTheme {
        Row {
            // entries covers every PlayPauseState, so the preview shows one button per state side
            // by side.
            PlayPauseState.entries.forEach { state ->
                PlayPausePlayerIconButton(onClick = {}, state = state)
            }
        }
    }
}

@Composable
fun PlayPausePlayerStandaloneStaticIconPrimaryButtonPreview() {
    // Rendered with errorInfo = ThemeVariant.INSIDER, unlike the default LiskovTheme used by the
    // icon button previews.
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        Row {
            PlayPauseState.entries.forEach { state ->
                PlayPausePlayerStandaloneStaticIconPrimaryButton(onClick = {}, state = state)
            }
        }
    }
}

@Composable
fun PlayPausePlayerStandaloneStaticIconTextPrimaryButtonPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        Row {
            // state.name is the button text, so each button is labelled with its enum name.
            PlayPauseState.entries.forEach { state ->
                PlayPausePlayerStandaloneStaticIconTextPrimaryButton(text = state.name, onClick = {}, state = state)
            }
        }
    }
}

@Composable
fun PlayPauseMainPlayerIconButtonPreview() {
    LiskovTheme {
        Row {
            // Uses PlaybackButtonSize.FULL, so these buttons take the full playback icon
            // dimension.
            PlayPauseState.entries.forEach { state ->
                PlayPausePlaybackButton(onClick = {}, state = state, size = PlaybackButtonSize.FULL)
            }
        }
    }
}

@Composable
fun PlayPauseMainPlayerIconButtonDisabledPreview() {
    LiskovTheme {
        Row {
            // With enabled = false, each icon is tinted with the disabled playback colour.
            PlayPauseState.entries.forEach { state ->
                PlayPausePlaybackButton(onClick = {}, state = state, size = PlaybackButtonSize.FULL, enabled = false)
            }
        }
    }
}
