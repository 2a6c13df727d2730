/*
 * Renders the AI summary as a card centered in a full-screen dialog, plus a preview with an empty
 * part list. The dialog drops the platform default width so that a transparent full-size Box can
 * turn taps outside the card into onDismissRequest, while the card's no-op clickable absorbs taps
 * on the card itself. Card size and padding come from the theme's dialog dimensions. Parts,
 * callbacks and the feedback handler pass through unchanged to AiSummaryContent.
 */
package ai.summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.theme.LiskovTheme
import bodyparts.ArticleBodyPart
import feedback.FeedbackHandler

/**
 * The caller's modifier styles the card rather than the dialog root, and the content is always
 * given fillMaxWidth.
 */
@Composable
internal fun AiSummaryDialog(
    onDismissRequest: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onHowWeUseAiClicked: (String) -> Unit,
    aiSummaryParts: List<ArticleBodyPart>,
    feedbackHandler: FeedbackHandler,
    modifier: Modifier = Modifier,
) {
    // Back presses and other platform dismiss requests also reach onDismissRequest. With
    // usePlatformDefaultWidth off, the window no longer caps the width, so the card's theme
    // maxWidth becomes the bound.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        // Tapping the area around the card dismisses the dialog
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismissRequest() }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Padding comes before the size caps and the clickable, so it lies outside the visible
            // card. As a result maxWidth and maxHeight bound the card itself, and taps in the
            // padded margin miss the card's clickable and fall through to the dismissing Box.
            Card(
                modifier = modifier
                    .padding(
                        vertical = LiskovTheme.dimen.dialog.verticalPadding,
                        horizontal = LiskovTheme.dimen.dialog.horizontalPadding
                    )
                    .widthIn(max = LiskovTheme.dimen.dialog.maxWidth)
                    .heightIn(max = LiskovTheme.dimen.dialog.maxHeight)
                    // Consumes taps on the card so they do not reach the dismissing background
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                shape = RoundedCornerShape(LiskovTheme.dimen.common.spacing.medium),
                colors = CardDefaults.cardColors(
                    containerColor = LiskovTheme.colors.background.surface
                ),
            ) {
                AiSummaryContent(
                    onDismissRequest = { onDismissRequest() },
                    onLinkClicked = { onLinkClicked(it) },
                    onHowWeUseAiClicked = { onHowWeUseAiClicked(it) },
                    aiSummaryParts = aiSummaryParts,
                    feedbackHandler = feedbackHandler,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

@Preview
@Composable
internal fun AiSummaryDialogPreview() {
    // An empty part list and a handler with thumb up active and no-op actions let the preview
    // render without real data.
    AiSummaryDialog(
        onDismissRequest = {},
        onLinkClicked = {},
        onHowWeUseAiClicked = {},
        aiSummaryParts = emptyList(),
        feedbackHandler = FeedbackHandler(
            isThumbUpActive = true,
            isThumbDownActive = false,
            onThumbUpClick = {},
            onThumbDownClick = {},
            resetState = {}
        )
    )
}
