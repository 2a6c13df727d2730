/*
 * Renders a full-width, clickable listen banner. It shows a play or pause icon chosen from the
 * playback state, a title followed by the duration in a separate style, and optional AI-narration
 * elements and caller-supplied trailing content. The whole row handles one click and exposes one
 * spoken description, built separately from the visible text. When isAiNarrated is true,
 * showAiVoicesLink chooses between two layouts: a badge with an underlined voices link below the
 * row, or an AiGeneratedButton that is handed learnMoreClick. Three previews render the banner
 * without AI narration, with it, and with it plus the voices link.
 */
package ui.compose.button

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import media.MediaUtils
import app.textscale.TextScale
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.ButtonSpacing
import app.typography.Tier2One
import app.ui.text2.LiskovScalableText
import designsystem.icon.PauseIcon
import designsystem.icon.PlayFilledIcon
import designsystem.icon.PlayRoundedIcon
import com.priraro.lamarr.R

/**
 * Only the two AI flags and learnMoreContent change which elements appear. textScale is passed as
 * given to ButtonSpacing and every scalable text, so icon size, spacing and font scale together.
 */
@Composable
fun PlayPauseBannerButton(
    playbackDuration: String,
    state: PlayPauseState,
    onClick: () -> Unit,
    learnMoreClick: () -> Unit,
    isAiNarrated: Boolean,
    modifier: Modifier = Modifier,
    textScale: TextScale? = TextScale.Default,
    learnMoreContent: (@Composable () -> Unit)? = null,
    @StringRes titleRes: Int = R.string.listen,
    @StringRes labelRes: Int = R.string.listen_to_this_story,
    showAiVoicesLink: Boolean = false,
) {
    val title = stringResource(titleRes)
    val buttonSpacing = ButtonSpacing(textScale)

    // The parsed form is used only in the spoken label, while the visible text shows the raw
    // playbackDuration string.
    val durationDescription = MediaUtils.parseColonDuration(playbackDuration)

    // With a title T and playbackDuration "12:34", the visible text is "T 12:34" with only "12:34"
    // in the secondary colour and body font. An empty duration leaves just the title, with no
    // trailing space.
    val text = buildAnnotatedString {
        append(title)
        if (playbackDuration.isNotEmpty()) {
            append(" ")
            withStyle(
                SpanStyle(
                    color = AppTheme.getColors().text.secondary,
                    fontFamily = AppTypography.primarySansLf.body.fontFamily,
                    fontWeight = AppTypography.primarySansLf.body.fontWeight,
                )
            ) {
                append(playbackDuration)
            }
        }
    }
    // Spoken description of the whole banner
    val label = buildString {
        append(stringResource(labelRes) + ". " + durationDescription)
        // The AI note is added only when both flags are true, the same condition under which the
        // badge and voices link are drawn.
        if (isAiNarrated && showAiVoicesLink) {
            append(". " + stringResource(R.string.ai_narrated))
        }
    }
    // clickable sits outside the background and padding, so the whole padded area responds to
    // taps. The semantics block gives the row the combined label as its content description. The
    // vertical padding reuses the icon size, so it grows with the text scale.
    Row(
        modifier = modifier
            .testTag("article-listen-to-this-story-banner-play-button")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClick() },
            )
            .fillMaxWidth()
            .background(
                color = AppTheme.getColors().background.secondary,
                shape = RoundedCornerShape(AppTheme.getDimen().layout.spacing.extraSmall),
            )
            .padding(
                horizontal = AppTheme.getDimen().layout.spacing.large,
                vertical = buttonSpacing.iconSize,
            )
            .semantics { contentDescription = label },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // FlowRow lets the icon, title, badge and trailing content wrap onto further lines
            // when they no longer fit, for example at large text scales. Wrapped lines are
            // separated by the small spacing.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.getDimen().layout.spacing.small),
                maxItemsInEachRow = Int.MAX_VALUE,
            ) {
                val color = AppTheme.getColors().icon.primary
                val iconModifier = Modifier.size(buttonSpacing.iconSize)

                Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                    // The when covers all three states: PAUSED shows the rounded play icon,
                    // PLAYING the pause icon and RESET the filled play icon.
                    when (state) {
                        PlayPauseState.PAUSED -> PlayRoundedIcon(modifier = iconModifier, tint = color)
                        PlayPauseState.PLAYING -> PauseIcon(modifier = iconModifier, tint = color)
                        PlayPauseState.RESET -> PlayFilledIcon(modifier = iconModifier, tint = color)
                    }
                }
                Spacer(modifier = Modifier.width(buttonSpacing.spacing))
                LiskovScalableText(
                    text = text,
                    style = Tier2One,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    textScale = textScale,
                    fontStyle = AppTypography.primarySansLf.title,
                    color = AppTheme.getColors().text.primary,
                )
                // The weighted spacer takes up leftover width, pushing the badge and trailing
                // content to the end whenever they share a line with the title.
                Spacer(modifier = Modifier.weight(1f))
                if (isAiNarrated) {
                    val border = if (!isSystemInDarkTheme()) {
                        BorderStroke(1.dp, Color.Transparent)
                    } else {
                        BorderStroke(1.dp, AppTheme.getColors().text.border)
                    }
                    // With the voices link on, the badge is not given learnMoreClick, and the link
                    // below the row takes that callback instead. Otherwise AiGeneratedButton
                    // receives it.
                    if (showAiVoicesLink) {
                        AiNarratedBadge(
                            badgeText = stringResource(R.string.ai_narrated),
                            textScale = textScale!!,
                        )
                    } else {
                        AiGeneratedButton(
                            badgeText = stringResource(R.string.ai_narrated),
                            learnMoreClick = learnMoreClick,
                            textScale = textScale!!,
                        )
                    }
                }
                if (learnMoreContent != null) {
                    // The gap is added only when an AI element comes before the trailing content,
                    // so the content sits flush after the weighted spacer otherwise.
                    if (isAiNarrated) {
                        Spacer(modifier = Modifier.width(AppTheme.getDimen().layout.spacing.small))
                    }
                    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                        learnMoreContent()
                    }
                }
            }
            // Because the link sits in the Column below the FlowRow, it always gets its own line
            // beneath the icon, title and badge.
            if (isAiNarrated && showAiVoicesLink) {
                AboutOurVoicesLink(
                    onClick = learnMoreClick,
                    textScale = textScale!!,
                )
            }
        }
    }
}

/**
 * Draws the voices call-to-action as underlined text in the link colour. Its own clickable with
 * Role.Button marks it as a button for accessibility and handles taps on the text, nested inside
 * the banner's clickable row.
 */
@Composable
private fun AboutOurVoicesLink(onClick: () -> Unit, textScale: TextScale, modifier: Modifier = Modifier) =
    LiskovScalableText(
        text = AnnotatedString(stringResource(R.string.ai_narrated_tooltip_cta)),
        style = Tier2One,
        textScale = textScale,
        modifier = modifier
            .testTag("article-audio-banner-about-voices-link")
            .clickable(role = Role.Button, onClick = onClick),
        fontStyle =
            AppTypography.primarySansLf.body.copy(
                textDecoration = TextDecoration.Underline,
            ),
        color = AppTheme.getColors().text.link,
    )

/**
 * Previews the AI-narrated layout without the voices link, so the AiGeneratedButton branch is
 * drawn. The default textScale is used.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
@Preview(name = "PlayPauseBannerButtonAI")
fun PlayPauseBannerButtonAiPreview() {
    LiskovThemePreview {
        PlayPauseBannerButton(
            playbackDuration = "12:34",
            state = PlayPauseState.PAUSED,
            onClick = {},
            learnMoreClick = {},
            isAiNarrated = true,
        )
    }
}

/**
 * Previews the badge-plus-link layout, with the AI note included in the spoken label.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
@Preview(name = "PlayPauseBannerButtonAiVoicesLink")
private fun PlayPauseBannerButtonAiVoicesLinkPreview() {
    LiskovThemePreview {
        PlayPauseBannerButton(
            playbackDuration = "12:34",
            state = PlayPauseState.PAUSED,
            onClick = {},
            learnMoreClick = {},
            isAiNarrated = true,
            showAiVoicesLink = true,
        )
    }
}

/**
 * Previews the plain banner with no AI elements and no trailing content. Only the icon, title and
 * duration are drawn.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
@Preview(name = "PlayPauseBannerButton")
fun PlayPauseBannerButtonPreview() {
    LiskovThemePreview {
        PlayPauseBannerButton(
            playbackDuration = "12:34",
            state = PlayPauseState.PAUSED,
            onClick = {},
            learnMoreClick = {},
            isAiNarrated = false,
        )
    }
}
