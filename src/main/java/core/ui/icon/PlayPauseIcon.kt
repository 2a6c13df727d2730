/*
 * Turns a playback state into a play or pause icon, in either the primary or the secondary icon
 * style. Both composables use the same state-to-icon mapping and the same test tags, and only the
 * style wrapper differs. The Int extension turns integer codes into that state, so callers holding
 * a raw code convert it first.
 */
package core.ui.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.designsystem.icon.IconStyle
import app.designsystem.icon.PauseIcon
import app.designsystem.icon.PlayFilledIcon
import app.designsystem.icon.PlayRoundedIcon

/**
 * The PLAYING state shows the pause icon, since that is the action available. DEFAULT and PAUSED
 * show two different play icons.
 */
@Composable
fun PlayPausePrimaryIcon(
    state: ArticleTeaserStyle,
    modifier: Modifier = Modifier,
) {
    IconStyle.Primary {
        when (state) {
            ArticleTeaserStyle.DEFAULT -> PlayRoundedIcon(
                modifier = modifier.testTag("audio-toolbar-play-icon")
            )

            ArticleTeaserStyle.PLAYING -> PauseIcon(
                modifier = modifier.testTag("audio-toolbar-pause-icon")
            )

            ArticleTeaserStyle.PAUSED -> PlayFilledIcon(
                modifier = modifier.testTag("audio-toolbar-play-rounded-icon")
            )
        }
    }
}

@Composable
fun PlayPauseSecondaryIcon(
    state: ArticleTeaserStyle,
    modifier: Modifier = Modifier,
) {
    IconStyle.Secondary {
        when (state) {
            ArticleTeaserStyle.DEFAULT -> PlayRoundedIcon(
                modifier = modifier.testTag("audio-toolbar-play-icon")
            )

            ArticleTeaserStyle.PLAYING -> PauseIcon(
                modifier = modifier.testTag("audio-toolbar-pause-icon")
            )

            ArticleTeaserStyle.PAUSED -> PlayFilledIcon(
                modifier = modifier.testTag("audio-toolbar-play-rounded-icon")
            )
        }
    }
}

/**
 * Any code other than 1 or 2 falls back to DEFAULT, so unknown values never throw. For example, 1
 * gives PLAYING, while 0, 3 or -1 give DEFAULT.
 */
fun Int.toPlayPauseState(): ArticleTeaserStyle {
    return when (this) {
        1 -> ArticleTeaserStyle.PLAYING
        2 -> ArticleTeaserStyle.PAUSED
        else -> ArticleTeaserStyle.DEFAULT
    }
}
