/*
 * Renders a teaser's compact metadata row: a tick once the item is read, or otherwise one text
 * element, plus a progress indicator for audio in progress. The composable checks its flags in a
 * fixed priority order to pick one branch. Each branch builds the visible AnnotatedString and a
 * separate spoken description, and both are handed to the text component, the description through
 * semantics. The preview functions call it with sample inputs inside the app theme, one preview
 * per branch.
 */
package app.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import audio.AudioProgressIndicator
import com.priraro.lamarr.R
import duration.parseDurationText
import duration.parseDurationWithSuffix
import fonts.metadataFontFamily
import app.designsystem.icon.TextAlignment
import icon.TickIcon
import resources.stringResource
import spec.ButtonContentSpec
import spec.TextAlignmentOptions
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview

/**
 * Shows either a tick for the read status or:
 * - Non-audio teaser: word count (e.g., "16999 words")
 * - Audio teaser without published date: duration
 * - Audio teaser with published date: duration and published date with a separator (e.g., "10 mins and 36 sec  •  20 Dec 2024")
 * - Audio progress: remaining duration followed by an audio progress indicator
 */
@Composable
fun TeaserMetadataOrStatus(
    isRead: Boolean,
    modifier: Modifier =
        Modifier.testTag("teaser-metadata-or-status"),
    buttonContentSpec: ButtonContentSpec? = TextAlignmentOptions.standard,
    style: TextStyle? = AppTypography.primarySansLf.textStyle,
    color: Color = AppTheme.colors.teaserColors.text,
    audioRemainingDuration: String? = null,
    audioDuration: String? = null,
    podcastPublishedDate: String? = null,
    showRemainingWithProgress: Boolean = false,
    isAudio: Boolean = false,
    showPublishedDate: Boolean = false,
    alignment: TextAlignment? = TextAlignment.LEFT_ALIGNED,
    wordCount: String? = "",
    audioProgressFraction: Float = 0f,
    liskoveTextTestTag: String? = "liskov-text",
    audioProgressIndicatorTestTag: String =
        "podcast-audio-progress-indicator",
    oneLine: Boolean = false,
    hasBeenListenedTo: Boolean = false,
) {
    // FlowRow lets the text and the progress indicator wrap onto a new line when width runs out,
    // using the same spacing horizontally and vertically.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
    ) {
        // isRead takes priority over every other flag. When it is true, no duration, word count or
        // progress is shown, even if showRemainingWithProgress is set.
        if (isRead) {
            TickIcon(
                contentDescription = R.string.read_listened_ticks_description.stringResource(),
                tint = AppTheme.colors.iconColors.tick,
                alignment = alignment,
            )
        } else {
            // Both vals are declared without initialisers, so the compiler checks that every
            // branch below assigns each of them exactly once.
            val annotatedString: AnnotatedString
            val contentDescription: String

            // Branches are checked in this order: remaining-with-progress, audio with date, audio
            // alone, then word count. This branch checks neither isAudio nor whether
            // audioRemainingDuration is null before passing it to the string resource.
            if (showRemainingWithProgress) {
                // Show remaining time only
                val remainingTimeDescription =
                    R.string.teaser_remaining_duration.stringResource(audioRemainingDuration)
                annotatedString = AnnotatedString(remainingTimeDescription)
                // The text on screen keeps the formatted resource string, while the spoken
                // description goes through parseDurationWithSuffix, so the two wordings may
                // differ.
                contentDescription = remainingTimeDescription.parseDurationWithSuffix()
            } else if (isAudio && audioDuration != null && showPublishedDate && podcastPublishedDate != null) {
                // Audio teaser with published date - use styled spans for the separator
                annotatedString =
                    buildAnnotatedString {
                        // All three spans share the same weight and font family. Only the
                        // separator span adds a colour, so the duration and the date keep the
                        // colour passed to the text.
                        withStyle(SpanStyle(fontWeight = FontWeight.c, fontFamily = metadataFontFamily)) {
                            append(audioDuration)
                        }
                        withStyle(
                            SpanStyle(
                                color = AppTheme.colors.textColors.separator,
                                fontWeight = FontWeight.c,
                                fontFamily = metadataFontFamily,
                            ),
                        ) {
                            // The bullet is padded by two spaces on each side. The content
                            // description uses a comma in its place, so the bullet itself is not
                            // read aloud.
                            append("  •  ")
                        }
                        withStyle(SpanStyle(fontWeight = FontWeight.c, fontFamily = metadataFontFamily)) {
                            append(podcastPublishedDate)
                        }
                    }
                // Accessibility: "10 mins and 36 sec, 20 Dec 2024"
                contentDescription = "${audioDuration.parseDurationText()}, $podcastPublishedDate"
            } else if (isAudio && audioDuration != null) {
                // Audio teaser without published date - just show duration
                annotatedString = AnnotatedString(audioDuration)
                // If showPublishedDate is true but podcastPublishedDate is null, control falls
                // through to this branch and only the duration appears.
                contentDescription = audioDuration.parseDurationText()
            } else {
                // Non-audio teaser - show word count
                annotatedString = AnnotatedString(wordCount ?: "")
                // Reached for non-audio teasers and for audio teasers whose audioDuration is null.
                // A null wordCount becomes an empty string, so the row shows empty text.
                contentDescription = wordCount ?: ""
            }

            LiskovText(
                text = annotatedString,
                contentSpec = buttonContentSpec,
                modifier =
                    Modifier
                        .semantics {
                            // The this. prefix is needed because the local val contentDescription
                            // shadows the semantics property. Assigning it sets what a screen
                            // reader announces for this text.
                            this.contentDescription = contentDescription
                        },
                style = style,
                color = color,
                singleLine = oneLine,
                maxLines = if (!oneLine) Int.MAX_VALUE else 1,
                testTag = liskoveTextTestTag,
            )

            // The indicator is added only in remaining-with-progress mode and comes after the
            // text, so FlowRow places it beside the text or wraps it below.
            if (showRemainingWithProgress) {
                AudioProgressIndicator(
                    progressFraction = audioProgressFraction,
                    modifier =
                        Modifier
                            .align(Alignment.k)
                            .testTag(audioProgressIndicatorTestTag)
                            .let { currentModifier ->
                                if (hasBeenListenedTo) {
                                    // clearAndSetSemantics drops the indicator's own semantics and
                                    // marks it disabled once the item has been listened to.
                                    // Otherwise the modifier passes through unchanged.
                                    currentModifier.clearAndSetSemantics { disabled() }
                                } else {
                                    currentModifier
                                }
                            },
                )
            }
        }
    }
}

/**
 * Only isRead and wordCount are set, so no audio branch matches and the word-count branch shows
 * "16999 words".
 */
@Composable
fun TeaserMetadataOrStatusArticlePreview() {
    LiskovTheme(
        content = {
            TeaserMetadataOrStatus(isRead = false, wordCount = "16999 words")
        },
    )
}

/**
 * showPublishedDate keeps its default of false, so the audio-only branch shows just the duration.
 */
@Composable
fun TeaserMetadataOrStatusAudioPreview() {
    LiskovTheme(
        content = {
            TeaserMetadataOrStatus(isRead = false, isAudio = true, audioDuration = "10 mins and 36 sec")
        },
    )
}

@Composable
fun TeaserMetadataOrStatusAudioWithPublishedDatePreview() {
    // isAudio, showPublishedDate, audioDuration and podcastPublishedDate are all set, so the
    // separator branch draws duration, bullet and date.
    LiskovTheme(
        content = {
            TeaserMetadataOrStatus(
                isRead = false,
                isAudio = true,
                showPublishedDate = true,
                audioDuration = "10 mins and 36 sec",
                podcastPublishedDate = "20 Dec 2024",
            )
        },
    )
}

@Composable
fun TeaserMetadataOrStatusAudioWithRemainingDurationPreview() {
    // Takes the remaining-with-progress branch: "29:20" goes into the remaining-duration resource,
    // and the indicator is drawn at 0.36.
    LiskovThemePreview(
        content = {
            TeaserMetadataOrStatus(
                isRead = false,
                isAudio = true,
                showRemainingWithProgress = true,
                audioRemainingDuration = "29:20",
                audioProgressFraction = 0.36f,
            )
        },
    )
}

@Composable
fun TeaserMetadataOrStatusAudioWithRemainingDurationMultilinePreview() {
    LiskovThemePreview(
        content = {
            Column(modifier = Modifier.fillMaxWidth(0.8f)) {
                // The Column limits the width to 80%, which gives FlowRow a narrower space to wrap
                // the text and indicator in.
                TeaserMetadataOrStatus(
                    isRead = false,
                    isAudio = true,
                    showRemainingWithProgress = true,
                    audioRemainingDuration = "29:20",
                    audioProgressFraction = 0.36f,
                )
            }
        },
    )
}

@Composable
fun TeaserMetadataOrStatusReadPreview() {
    // With isRead true, only the tick is drawn, and every other parameter keeps its default
    // unused.
    LiskovTheme(
        content = {
            TeaserMetadataOrStatus(isRead = true)
        },
    )
}
