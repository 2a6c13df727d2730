/*
 * Draws the audio banner at the top of an article: a play/pause banner button, optionally with a
 * download button in its learn-more slot, followed by a spacer sized from the current text scale.
 * The public AudioInformationBar checks whether audio is available and hands everything to a
 * private composable that builds the layout. The previews show the bar in the app theme.
 */
package app.ui.titles

import androidx.annotation.StringRes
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
import app.articleheader.HeaderDownloadData
import ui.compose.button.DownloadSecondaryIconButton
import ui.compose.button.PlayPauseBannerButton
import ui.compose.button.PlayPauseState
import app.typography.forScale
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import app.typography.Tier2Two
import app.textscale.TextScale
import com.priraro.lamarr.R

@Composable
fun AudioInformationBar(
    onAudioClick: () -> Unit,
    learnMoreClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    label: String? = "",
    durationMillis: Long? = 0,
    timeText: String? = "",
    textScale: TextScale = TextScale.Default,
    playerStatus: Int = 0,
    downloadData: HeaderDownloadData? = null,
    @StringRes labelRes: Int = R.string.listen,
    @StringRes learnMoreRes: Int = R.string.listen_to_this_story,
    showLearnMore: Boolean = false
) {
    // The bar appears only when label is non-empty and the duration is positive, with a null
    // duration counted as 0. The label text itself is never shown; the title comes from labelRes.
    if (!label.isNullOrEmpty() && (durationMillis ?: 0L) > 0) {
        // Keeps the banner's text out of any surrounding selection container, so long-pressing the
        // button does not start text selection.
        DisableSelection {
            AudioInformationBarLambda(
                modifier,
                timeText ?: "",
                playerStatus,
                downloadData,
                onAudioClick,
                learnMoreClick,
                enabled,
                textScale,
                labelRes,
                learnMoreRes,
                showLearnMore
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun AudioInformationBarLambda(
    modifier: Modifier,
    timeText: String,
    playerStatus: Int,
    downloadData: HeaderDownloadData?,
    onAudioClick: () -> Unit,
    learnMoreClick: () -> Unit,
    enabled: Boolean,
    textScale: TextScale,
    @StringRes labelRes: Int,
    @StringRes learnMoreRes: Int,
    showLearnMore: Boolean
) {
    Column(modifier) {
        val testTag = "listen-play-button"
        PlayPauseBannerButton(
            playbackDuration = timeText,
            // 1 = playing, 2 = paused, anything else shows the default state
            state = when (playerStatus) {
                1 -> PlayPauseState.PLAYING
                2 -> PlayPauseState.PAUSED
                else -> PlayPauseState.DEFAULT
            },
            onAudioClick,
            learnMoreClick,
            enabled,
            Modifier.testTag(testTag).semantics { testTagsAsResourceId = true },
            textScale,
            titleRes = labelRes,
            labelRes = learnMoreRes,
            showAiVoicesLink = showLearnMore,
            learnMoreContent = if (downloadData != null) {
                { AudioInformationBarInnerLambda(downloadData) }
            } else {
                null
            }
        )
        // The gap below the banner equals the Tier2Two text size at the current scale, read as dp.
        // For example, a text size of 16 gives a 16.dp gap.
        Spacer(
            modifier = Modifier.height(Tier2Two.forScale(textScale).metrics.textSize.dp * 1f)
        )
    }
}

@Composable
private fun AudioInformationBarInnerLambda(downloadData: HeaderDownloadData) {
    // Progress, state and click handling all come straight from downloadData, and the test tag
    // lets tests find the download button.
    DownloadSecondaryIconButton(
        modifier = Modifier.testTag("article-header-download-button"),
        downloadProgress = downloadData.progress,
        downloadState = downloadData.state,
        onClick = downloadData.onClick
    )
}

@Preview
@Composable
private fun AudioInformationBarLightPreview() {
    LiskovTheme {
        // A non-empty label and a 60-second duration are needed to pass the visibility check;
        // without them the preview would be blank.
        AudioInformationBar(
            label = "Listen",
            durationMillis = 60_000L,
            onAudioClick = {},
            learnMoreClick = {},
            enabled = true,
            textScale = TextScale.Default,
            downloadData = null
        )
    }
}

@Preview
@Composable
private fun AudioInformationBarWithDownloadPreview() {
    LiskovTheme {
        AudioInformationBar(
            label = "Listen",
            durationMillis = 60_000L,
            onAudioClick = {},
            learnMoreClick = {},
            enabled = true,
            textScale = TextScale.Default,
            downloadData = null
        )
    }
}
