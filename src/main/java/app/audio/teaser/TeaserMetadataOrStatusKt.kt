/*
 * Draws a teaser's metadata row: a read tick when the item is read, otherwise one text item chosen
 * from the flags, followed by an audio progress indicator in remaining-duration mode.
 * TeaserMetadataOrStatus places its children in a FlowRow, builds the visible AnnotatedString and
 * a separate spoken description in one when expression, then hands both to LiskovText. The preview
 * composables below cover each branch: read, minutes-read text, duration only, duration with date,
 * and remaining duration in single-line and multiline form.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.priraro.lamarr.R
import app.ui.theme.AppFontFamilies
import designsystem.icon.IconType
import designsystem.icon.TickIcon
import app.ui.text2.LiskovText
import media.MediaUtils
import designsystem.progress.AudioProgressIndicator
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.typography.TypeScaleBase

/**
 * isRead overrides every other parameter. When it is false, timeFormat24Hour takes precedence over
 * the read-chip flags. publishDate is parsed as a colon-separated duration, so the previews pass
 * "12:34", and publishDateToRead carries the date text.
 */
@Composable
fun TeaserMetadataOrStatus(
    isRead: Boolean,
    modifier: Modifier = Modifier.testTag("teaser-metadata-or-status"),
    typeScale: TypeScaleBase = Tier1One,
    bodyTypeStyle: TextStyle = TypographyTheme.primarySansLf.body,
    bodyTextColor: Color = ThemeAccessor.colors.text.metadata,
    publishDate: String? = null,
    minutesRead: String? = null,
    publishDateToRead: String? = null,
    shouldShowReadChip: Boolean = false,
    shouldShowEstimatedReadingDuration: Boolean = false,
    timeFormat24Hour: Boolean = false,
    iconType: IconType = IconType.LEFT_ALIGNED,
    estimatedDuration: String = "",
    currentTimestamp: Float = 0f,
    testTag: String? = "liskov-text",
    progressIndicatorTestTag: String = "podcast-audio-progress-indicator",
    singleLine: Boolean = false,
    shouldHandleB2BStyles: Boolean = false,
    ) {
  // The same spacing applies between items on a line and between wrapped lines, so the progress
  // indicator moves to a new line when it does not fit beside the text.
  FlowRow(
      modifier = modifier,
      verticalArrangement = Arrangement.spacedBy(Dimens.metadataSpacing),
      horizontalArrangement = Arrangement.spacedBy(Dimens.metadataSpacing),
      ) {
    // In the read state only the tick icon is composed. No text or progress indicator appears.
    if (isRead) {
      TickIcon(
          contentDescription =
              stringResource(R.string.read_listened_ticks_description),
          tint = ThemeAccessor.colors.status.read,
          iconType = iconType,
      )
    } else {
      // Every branch yields a Pair of visible text and description string, so a screen reader can
      // speak a different form from what is drawn.
      val textAndDescription =
          when {
            // Remaining-duration mode formats estimatedDuration into the teaser_remaining_duration
            // resource, then parses that full string for the spoken description.
            timeFormat24Hour -> {
              val remaining =
                  stringResource(
                      R.string.teaser_remaining_duration,
                      estimatedDuration,
                  )
              val spannedString = AnnotatedString(remaining)
              val description = MediaUtils.parseDurationWithSuffix(remaining)

              spannedString to description
            }
          else -> {
              val spannedString2: AnnotatedString
              val accessibilityString2: String

              // The combined form needs all four conditions. For example, "12:34" and "Jan 1st
              // 2024" render as "12:34  •  Jan 1st 2024", with both halves semibold sans.
              // Color.Unspecified lets those halves inherit the text color, and only the bullet
              // takes the separator color.
              if (shouldShowReadChip && publishDate != null && shouldShowEstimatedReadingDuration && publishDateToRead != null) {
                val spanStyles: AnnotatedString = buildAnnotatedString {
                withStyle(
                  style = SpanStyle(
                    color = Color.Unspecified,
                    fontFamily = AppFontFamilies.sans,
                    fontWeight = FontWeight.SemiBold,

                  ),
                  ) {
                    append(publishDate)
                  }

                  withStyle(
                      style =
                          SpanStyle(
                          color = ThemeAccessor.colors.content.separator,
                              fontFamily = AppFontFamilies.sans,
                              fontWeight = FontWeight.SemiBold,
                      ),
                  ) { append("  \u2022  ") }

                  withStyle(
                      style =
                          SpanStyle(
                              color = Color.Unspecified,
                              fontFamily = AppFontFamilies.sans,
                              fontWeight = FontWeight.SemiBold,
                          ),
                  ) { append(publishDateToRead) }
                  }
                spannedString2 = spanStyles
                // The spoken form leaves out the bullet and joins the parsed duration and the date
                // with a comma.
                accessibilityString2 = "${MediaUtils.parseColonDuration(publishDate)}, $publishDateToRead"

              } else if (shouldShowReadChip && publishDate != null) {
                val spannedString3 = AnnotatedString(publishDate)
                val accessibilityString3 = MediaUtils.parseColonDuration(publishDate)
                spannedString2 = spannedString3
                accessibilityString2 = accessibilityString3

              } else {
                // This fallback also catches a read chip requested without publishDate. A null
                // minutesRead gives empty text and an empty description.
                val spannedString4 = AnnotatedString(minutesRead ?: "")
                val accessibilityString4 = minutesRead ?: ""
                spannedString2 = spannedString4
                accessibilityString2 = accessibilityString4
              }

              spannedString2 to accessibilityString2
              }

    }

      val accessibilityText = textAndDescription.second
      // shouldHandleB2BStyles turns off wrapping and limits the text to one line; otherwise it
      // wraps with no line limit. A null testTag becomes an empty tag.
      LiskovText(
          text = textAndDescription.first,
          typeScale = typeScale,
          modifier = Modifier.semantics { contentDescription = accessibilityText },
          style = bodyTypeStyle,
          color = bodyTextColor,
          softWrap = !shouldHandleB2BStyles,
          testTag = testTag.orEmpty(),
          maxLines = if (!shouldHandleB2BStyles) Int.MAX_VALUE else 1,

      )
      // The indicator appears only in remaining-duration mode and is centred vertically on its
      // FlowRow line. currentTimestamp is passed through unchanged as progress.
      if (timeFormat24Hour) {
        var progressModifier =
            Modifier.align(Alignment.CenterVertically)
                .testTag(progressIndicatorTestTag)
        // Only singleLine strips the semantics, so in the default multiline layout the indicator
        // stays visible to accessibility services.
        if (singleLine) {
          // Hides the progress indicator from accessibility services
          progressModifier = progressModifier.clearAndSetSemantics {}
        }

        AudioProgressIndicator(
            progress = currentTimestamp,
            modifier = progressModifier,
        )
      }
    }
  }
}

@Composable
fun TeaserMetadataOrStatusReadPreview() {
  // Read-state preview, which shows only the tick icon.
  LiskovTheme { TeaserMetadataOrStatus(isRead = true) }
}

@Composable
fun TeaserMetadataOrStatusArticlePreview() {
  LiskovTheme { TeaserMetadataOrStatus(isRead = false, minutesRead = "5 min read") }
}

@Composable
fun TeaserMetadataOrStatusAudioPreview() {
  LiskovTheme {
    // Exercises the duration-only branch, since shouldShowEstimatedReadingDuration stays false.
    TeaserMetadataOrStatus(isRead = false, publishDate = "12:34", shouldShowReadChip = true)
  }
}

@Composable
fun TeaserMetadataOrStatusAudioWithPublishedDatePreview() {
  LiskovTheme {
    // Exercises the combined duration, bullet and date branch.
    TeaserMetadataOrStatus(
        isRead = false,
        publishDate = "12:34",
        publishDateToRead = "Jan 1st 2024",
        shouldShowReadChip = true,
        shouldShowEstimatedReadingDuration = true,
    )
  }
}

@Composable
fun TeaserMetadataOrStatusAudioWithRemainingDurationPreview() {
  LiskovThemePreview {
    // Remaining-duration preview with the text held to one unwrapped line. singleLine is false, so
    // the indicator keeps its semantics.
    TeaserMetadataOrStatus(
        isRead = false,
        timeFormat24Hour = true,
        estimatedDuration = "10 min",
        currentTimestamp = 0.5f,
        shouldHandleB2BStyles = true,
    )
  }
}

@Composable
fun TeaserMetadataOrStatusAudioWithRemainingDurationMultilinePreview() {
  LiskovThemePreview {
    // Same as the previous preview but without shouldHandleB2BStyles, so the remaining-duration
    // text may wrap.
    TeaserMetadataOrStatus(
        isRead = false,
        timeFormat24Hour = true,
        estimatedDuration = "10 min",
        currentTimestamp = 0.5f,
    )
  }
}
