/*
 * Shows the AI summary in a modal bottom sheet and hands all visible content to AiSummaryContent,
 * passing the caller's callbacks, summary parts and feedback handler straight through. The sheet
 * itself only sets presentation: a state that skips the partially expanded stop, theme background
 * colours for the container and content, and no drag handle. Closing goes through a single
 * onDismissRequest path, whether it starts from the sheet's own dismiss gestures or from the close
 * button inside the content.
 */
package ai_summary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ai.summary.AiSummaryContent
import bodyparts.ArticleBodyPart
import feedback.FeedbackHandler
import app.ui.theme.AppTheme

/**
 * A bottom sheet that displays the AI-generated summary content.
 *
 * @param onDismissRequest Called when the sheet should be dismissed.
 * @param onLinkClicked Called when a link in the summary is clicked.
 * @param onHowWeUseAiClicked Called when the "how we use AI" entry is clicked.
 * @param aiSummaryParts The list of article body parts to display as the AI summary.
 * @param feedbackHandler The handler for feedback actions.
 * @param modifier Modifier to be applied to the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AiSummaryBottomSheet(
    onDismissRequest: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onHowWeUseAiClicked: (String) -> Unit,
    aiSummaryParts: List<ArticleBodyPart>,
    feedbackHandler: FeedbackHandler,
    modifier: Modifier = Modifier
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to its expanded position,
    // and a downward drag hides it instead of stopping half way. The caller's modifier gets the
    // top spacing first and then wraps the content's height.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = modifier
            .padding(top = AppTheme.dimen.spacing.sheetTop)
            .wrapContentHeight(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.neutral.background,
        contentColor = AppTheme.colors.neutral.background,
        dragHandle = null
    ) {
        // The sheet's dismiss and the content's close button both call the same onDismissRequest,
        // so the caller needs only one place to react to closing.
        AiSummaryContent(
            onDismissRequest = { onDismissRequest() },
            onLinkClicked = { onLinkClicked(it) },
            onHowWeUseAiClicked = onHowWeUseAiClicked,
            aiSummaryParts = aiSummaryParts,
            feedbackHandler = feedbackHandler
        )
    }
}
