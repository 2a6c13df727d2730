/*
 * Renders the article header's audio banner: a play/pause banner button, an optional download
 * button beside it, and a spacer below. The bar draws nothing unless it has a non-empty play label
 * and a positive duration. An integer play state is mapped to a button state, and sizes and
 * spacing come from the body text line height for the current text scale. The rest of the UI
 * passes in every callback and piece of state, so the bar keeps no state of its own.
 */
package app.article.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview

import app.downloads.DownloadIdle
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.theme.LiskovTheme
import app.ui.theme.TextScaleResolvers

import com.priraro.lamarr.R

import ui.compose.button.DownloadSecondaryIconButton
import ui.compose.button.PlayPauseBannerButton
import ui.compose.button.PlayPauseState

/**
 * All inputs are nullable or defaulted, so callers can pass raw header data. With the defaults, an
 * empty label and a zero duration, the bar renders nothing. The caller's modifier is applied only
 * to the outer column, not to the button.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AudioInformationBar(
    onAudioClick: () -> Unit,
    learnMoreClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    playLabel: String? = "",
    durationMilliseconds: Long? = 0L,
    sourceName: String? = "",
    textScale: TextScale = TextScale.Default,
    playState: Int = 0,
    headerDownloadData: HeaderDownloadData? = null,
    playLabelRes: Int = R.string.listen,
    listenLabelRes: Int = R.string.listen_to_this_story,
    showPlayPause: Boolean = false
) {
    // Shown only when there is a label and a positive duration
    if (!playLabel.isNullOrEmpty() && durationMilliseconds != null && durationMilliseconds > 0L) {
        // The banner text cannot be selected, so taps go to the button and do not start a text
        // selection.
        DisableSelection {
            Column(modifier = modifier) {
                // A null source name becomes an empty title. The test tag is exposed as a resource
                // id, so UI automation can find the play button by that id.
                PlayPauseBannerButton(
                    title = sourceName ?: "",
                    // 1 = playing, 2 = paused, anything else = not started
                    playState = when (playState) {
                        // Any other integer, including the default 0, falls through to the
                        // not-started state.
                        1 -> PlayPauseState.PLAYING
                        2 -> PlayPauseState.PAUSED
                        else -> PlayPauseState.DEFAULT
                    },
                    onClick = onAudioClick,
                    onAdaptiveDownloadClick = learnMoreClick,
                    enabled = enabled,
                    modifier = Modifier
                        .testTag("listen-play-button")
                        .semantics { testTagsAsResourceId = true },
                    textScale = textScale,
                    trailingContent = if (headerDownloadData != null) {
                        {
                            // The download button is sized from the body line height for the
                            // current text scale. A line height of 20 gives an icon of 15 and a
                            // button of 25, so it grows with larger text. It appears only when
                            // download data is present.
                            val pillTheme = TextScaleResolvers.Body.resolve(textScale)
                            DownloadSecondaryIconButton(
                                modifier = Modifier.testTag("article-header-download-button"),
                                iconSize = pillTheme.metrics.lineHeight * 0.75f,
                                buttonSize = pillTheme.metrics.lineHeight * 1.25f,
                                status = headerDownloadData.status,
                                annotatedStatusText = headerDownloadData.annotatedStatusText,
                                onAction = headerDownloadData.onAction
                            )
                        }
                    } else null,
                    playLabelRes = playLabelRes,
                    listenLabelRes = listenLabelRes,
                    showPlayPause = showPlayPause
                )

                // The scale is resolved again here because the earlier value only exists inside
                // the trailing-content lambda. The gap below the banner is exactly one body line
                // height.
                val pillTheme = TextScaleResolvers.Body.resolve(textScale)
                Spacer(modifier = Modifier.height(pillTheme.metrics.lineHeight * 1.0f))
            }
        }
    }
}

/**
 * This preview has no download data, so there is no trailing button. A duration of 10000 is
 * positive, so the bar renders, and the default play state of 0 shows the not-started button.
 */
@Preview(showSystemUi = true)
@Composable
private fun AudioInformationBarLightPreview() {
    LiskovTheme {
        AudioInformationBar(
            sourceName = "Test Name",
            onAudioClick = {},
            learnMoreClick = {},
            enabled = true,
            playLabel = "Listen to article, 6 min",
            durationMilliseconds = 10000
        )
    }
}

/**
 * This preview adds idle download data, so the download button appears beside the banner.
 */
@Preview(showSystemUi = true)
@Composable
private fun AudioInformationBarWithDownloadPreview() {
    LiskovTheme {
        AudioInformationBar(
            sourceName = "Test Name",
            onAudioClick = {},
            learnMoreClick = {},
            enabled = true,
            playLabel = "Listen to article, 6 min",
            durationMilliseconds = 10000,
            headerDownloadData = HeaderDownloadData(
                status = DownloadIdle,
                annotatedStatusText = AnnotatedText("Download"),
                onAction = {},
                queuePosition = 3
            )
        )
    }
}
