/*
 * Renders a survey rating block as emoji, star or number-scale choices, picked by the block's
 * rating type, with an optional row of scale end labels beneath. SurveyRatingView chooses the
 * theme button style and the matching sub-view, and narrows the shared response to the subtype
 * that sub-view expects. Every choice goes back out as a new response through onResponseChanged;
 * no selection state is held here.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyRatingType
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyResponseEmoji
import com.amplitude.android.engagement.types.SurveyResponseNumber
import com.amplitude.android.engagement.types.getEmojiValue
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
fun SurveyRatingView(
    block: SurveyRatingBlock,
    step: NudgeStep,
    response: SurveyResponse?,
    onResponseChanged: (SurveyResponse) -> Unit,
) {
    val theme = NudgeTheme.theme
    // NUMBERS and any unrecognised type share the number button style. This style's font weight is
    // also used for the end labels further down.
    val themeButton =
        when (block.meta.type) {
            SurveyRatingType.EMOJIS -> theme.emojiButton
            SurveyRatingType.STARS -> theme.starButton
            SurveyRatingType.NPS -> theme.numberButton
            else -> theme.numberButton
        }

    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(
                    color = theme.backgroundPrimaryColor,
                    shape = RectangleShape,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // ignore unknown values (this won't render anything)
        when (block.meta.type) {
            // The as? casts turn a response of another subtype into null, so a mismatched stored
            // response shows nothing selected instead of failing.
            SurveyRatingType.EMOJIS ->
                SurveyRatingViewEmoji(
                    block = block,
                    step = step,
                    emoji = response as? SurveyResponseEmoji,
                    onResponseChanged = onResponseChanged,
                )

            SurveyRatingType.STARS ->
                SurveyRatingViewStars(
                    block = block,
                    step = step,
                    number = response as? SurveyResponseNumber,
                    onResponseChanged = onResponseChanged,
                )

            // NPS and plain numbers both use the labeled scale, but the flag is true only for NPS.
            // The untyped response is passed on whole.
            SurveyRatingType.NPS,
            SurveyRatingType.NUMBERS ->
                SurveyRatingViewLabeledNumberScale(
                    block = block,
                    step = step,
                    labeledNumberScale = (block.meta.type == SurveyRatingType.NPS),
                    response = response,
                    onResponseChanged = onResponseChanged,
                )

            else -> {} // do not render anything unknown
        }
        // The end-label row appears only when the type does not embed its own end labels and at
        // least one label is non-empty. An empty label still holds its side of the SpaceBetween
        // row, so the other label stays at its end.
        if (!block.meta.type.embedsScaleEndLabels() &&
            (block.meta.lowerLabel.isNotEmpty() || block.meta.upperLabel.isNotEmpty())
        ) {
            // The gap comes from theme.gaps only when paddingV2 is set; otherwise it is a fixed
            // 8dp.
            val groupSpacing = if (theme.paddingV2 != null) theme.gaps.dp else 8.dp
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = groupSpacing),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = block.meta.lowerLabel,
                    color = theme.contentSecondaryColor,
                    style = theme.contentSmallFont(themeButton.fontWeight),
                )
                Text(
                    text = block.meta.upperLabel,
                    color = theme.contentSecondaryColor,
                    style = theme.contentSmallFont(themeButton.fontWeight),
                )
            }
        }
    }
}

@Composable
private fun SurveyRatingViewEmoji(
    block: SurveyRatingBlock,
    step: NudgeStep,
    emoji: SurveyResponseEmoji?,
    onResponseChanged: (SurveyResponseEmoji) -> Unit,
) {
    // Without an emoji list the block draws nothing.
    val emojis = block.meta.emojis ?: return
    // Stored values are 1-based, so the emoji at index 2 is saved as 3 and matched back by
    // selected == index + 1.
    val selected = emoji?.getEmojiValue(blockUUID = block.uuid)?.first
    val theme = NudgeTheme.theme
    val themeButton = theme.emojiButton
    // With a button padding of 8, each item needs at least 24 + 16 = 40dp. This minimum is passed
    // to RatingFlowRowsLayout along with the emoji count.
    val minItemWidth = 24.dp + themeButton.padding.dp * 2 // size of icon plus padding
    RatingFlowRowsLayout(step, emojis.size, minItemWidth) { index ->
        val emojiValue = emojis[index]
        // A tap sends a fresh SurveyResponseEmoji with the display string and the 1-based value.
        // The highlight changes only after the caller passes that response back in.
        EmojiRatingToggleButton(
            text = emojiValue,
            selected = (selected == index + 1),
            onSelectionChanged = {
                onResponseChanged(
                    SurveyResponseEmoji.emoji(
                        blockUUID = block.uuid,
                        displayValue = emojiValue,
                        value = index + 1,
                    ),
                )
            },
            theme = themeButton,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun SurveyRatingViewEmojiPreview() {
    NudgeTheme {
    }
}
