/*
 * Draws an icon for a download's DownloadState2 value, choosing either a static icon or a progress
 * indicator and tagging each result for UI tests. DownloadStatusBaseIcon holds the only
 * state-to-visual mapping. The public variants pass their arguments straight through to it and
 * differ only in the wrapper around the call: DownloadStatusIcon provides a tint as
 * LocalContentColor, while the Accent, Primary and Secondary variants run inside the matching
 * StatusBadges block. The previews render the Primary and Secondary variants under LiskovTheme or
 * LiskovThemePreview.
 */
package app.ui.downloads

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import designsystem.icon.DownloadFilledIcon
import designsystem.icon.DownloadRetryOutlinedIcon
import designsystem.icon.DownloadRoundedIcon
import app.task2.DownloadState2
import ui.progress.DownloadProgressIndicator
import app.result.RuntimeMarker
import androidx.compose.ui.Modifier as Modifier2
import app.ui.preview.StatusBadges
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor

/**
 * Previews for the not-downloaded and progress states use LiskovTheme, while those for the
 * downloaded and failed states use LiskovThemePreview.
 */
@Composable
fun DefaultDownloadPrimaryIconPreview() {
  LiskovTheme {
    DownloadStatusPrimaryIcon(
      downloadState = DownloadState2.NOT_DOWNLOADED,
    )
  }
}

@Composable
fun DefaultDownloadSecondaryIconPreview() {
  LiskovTheme {
    DownloadStatusSecondaryIcon(
      downloadState = DownloadState2.NOT_DOWNLOADED,
    )
  }
}

@Composable
fun DownloadCompletedPrimaryIconPreview() {
  LiskovThemePreview {
    DownloadStatusPrimaryIcon(downloadState = DownloadState2.DOWNLOADED)
  }
}

@Composable
fun DownloadCompletedSecondaryIconPreview() {
  LiskovThemePreview {
    DownloadStatusSecondaryIcon(downloadState = DownloadState2.DOWNLOADED)
  }
}

@Composable
fun DownloadErrorPrimaryIconPreview() {
  LiskovThemePreview {
    DownloadStatusPrimaryIcon(downloadState = DownloadState2.FAILED)
  }
}

@Composable
fun DownloadErrorSecondaryIconPreview() {
  LiskovThemePreview {
    DownloadStatusSecondaryIcon(downloadState = DownloadState2.FAILED)
  }
}

/**
 * None of the wrappers exposes progressTrackColor, so through them the downloading indicator
 * always gets the theme's default progressTrack color.
 */
@Composable
fun DownloadStatusAccentIcon(
  downloadState: DownloadState2,
  modifier: Modifier2 = Modifier2,
  progress: Float = 0F,
  size: Dp = ThemeAccessor.dimen.sizes.icon.standard,
) {
  StatusBadges.Accent {
    DownloadStatusBaseIcon(
      downloadState = downloadState,
      modifier = modifier,
      progress = progress,
      size = size,
    )
  }
}

@Composable
fun DownloadStatusBaseIcon(
  downloadState: DownloadState2,
  modifier: Modifier2 = Modifier2,
  progress: Float = 0F,
  size: Dp = ThemeAccessor.dimen.sizes.icon.standard,
  progressTrackColor: Color = ThemeAccessor.colors.content.progressTrack,
) {
  // The size parameter reaches every branch except FAILED, and the test tags are unique per branch
  // except that PAUSED shares the downloading tag.
  when (downloadState) {
    DownloadState2.NOT_DOWNLOADED ->
      DownloadRoundedIcon(
        modifier = modifier.size(size).testTag("download-button-icon-not-downloaded"),
      )
    DownloadState2.QUEUED,
    DownloadState2.QUEUED_WAITING_FOR_WIFI,
    -> {
      // Remembering the empty lambda keeps the same instance across recompositions, so the
      // semantics modifier is handed the same lambda each time.
      val configure: SemanticsPropertyReceiver.() -> Unit = remember { {} }
      // Queued states are drawn indeterminate even though progress is still passed. The unnamed
      // false fills whichever parameter follows indeterminate. No trackColor is given here, so
      // progressTrackColor has no effect for queued states.
      DownloadProgressIndicator(
        progress = progress,
        modifier =
        modifier.semantics(properties = configure).testTag("download-button-icon-queued"),
        indeterminate = true,
        false,
        size = size,
      )
    }

    // Paused is grouped with Downloading, not with Queued. It gets the progress value and
    // the track color without the indeterminate flag.
    DownloadState2.DOWNLOADING,
    DownloadState2.PAUSED,
    -> {
      val configure: SemanticsPropertyReceiver.() -> Unit = remember { {} }
      // This is the determinate case. For example, the previews' progress of 0.36F is forwarded
      // unchanged along with the caller's track color.
      DownloadProgressIndicator(
        progress = progress,
        modifier =
        modifier.semantics(properties = configure).testTag("download-button-icon-downloading"),
        size = size,
        trackColor = progressTrackColor,
      )
    }

    // Both downloaded variants map to the same filled icon and the same test tag.
    DownloadState2.DOWNLOADED,
    DownloadState2.DOWNLOADED_PLAYED_FULLY ->
      DownloadFilledIcon(
        modifier = modifier.size(size).testTag("download-button-icon-downloaded"),
      )

    // The failed icon always uses the theme's standard icon size.
    DownloadState2.FAILED ->
      DownloadRetryOutlinedIcon(
        modifier =
        modifier
          .size(ThemeAccessor.dimen.sizes.icon.standard)
          .padding(end = 1.75.dp)
          .testTag("download-button-icon-failed"),
      )
  }
}

/**
 * Providing tint as LocalContentColor lets the chosen icon or indicator read it from the
 * composition instead of taking a color argument.
 */
@RuntimeMarker
@Composable
fun DownloadStatusIcon(
  downloadState: DownloadState2,
  modifier: Modifier2 = Modifier2,
  progress: Float = 0F,
  size: Dp = ThemeAccessor.dimen.sizes.icon.standard,
  tint: Color = ThemeAccessor.colors.icon.tint,
) {
  CompositionLocalProvider(
    LocalContentColor provides tint,
  ) {
    DownloadStatusBaseIcon(
      downloadState = downloadState,
      modifier = modifier,
      progress = progress,
      size = size,
    )
  }
}

@Composable
fun DownloadStatusPrimaryIcon(
  downloadState: DownloadState2,
  modifier: Modifier2 = Modifier2,
  progress: Float = 0F,
  size: Dp = ThemeAccessor.dimen.sizes.icon.standard,
) {
  // Same pass-through as the Accent variant, but the call runs inside StatusBadges.Primary.
  StatusBadges.Primary {
    DownloadStatusBaseIcon(
      downloadState = downloadState,
      modifier = modifier,
      progress = progress,
      size = size,
    )
  }
}

@Composable
fun DownloadStatusSecondaryIcon(
  downloadState: DownloadState2,
  modifier: Modifier2 = Modifier2,
  progress: Float = 0F,
  size: Dp = ThemeAccessor.dimen.sizes.icon.standard,
) {
  // Same pass-through as the Accent variant, but the call runs inside StatusBadges.Secondary.
  StatusBadges.Secondary {
    DownloadStatusBaseIcon(
      downloadState = downloadState,
      modifier = modifier,
      progress = progress,
      size = size,
    )
  }
}

/**
 * Progress keeps its default of 0 here, but the QUEUED branch draws an indeterminate indicator
 * anyway.
 */
@Composable
fun DownloadingIndeterminatePrimaryIconPreview() {
  LiskovTheme {
    DownloadStatusPrimaryIcon(
      downloadState = DownloadState2.QUEUED,
    )
  }
}

@Composable
fun DownloadingIndeterminateSecondaryIconPreview() {
  LiskovTheme {
    DownloadStatusSecondaryIcon(
      downloadState = DownloadState2.QUEUED,
    )
  }
}

/**
 * Passing 0.36F exercises the determinate DOWNLOADING branch with a partly filled indicator.
 */
@Composable
fun DownloadingPrimaryIconPreview() {
  LiskovTheme {
    DownloadStatusPrimaryIcon(
      downloadState = DownloadState2.DOWNLOADING,
      progress = 0.36F,
    )
  }
}

@Composable
fun DownloadingSecondaryIconPreview() {
  LiskovTheme {
    DownloadStatusSecondaryIcon(
      downloadState = DownloadState2.DOWNLOADING,
      progress = 0.36F,
    )
  }
}
