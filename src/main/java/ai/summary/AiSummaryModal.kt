/*
 * Chooses how to present the AI summary from the window width class, after building one feedback
 * handler from onFeedbackClicked. The handler is obtained only while showAsSheet is true, and the
 * same instance is passed to whichever container is picked.
 */
package ai.summary

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import bodyparts.ArticleBodyPart
import ai_summary.AiSummaryBottomSheet
import feedback.FeedbackData
import ui.compose.feedback.rememberFeedbackHandler

// Shows nothing unless showAsSheet is set; compact widths get a bottom sheet, wider ones a dialog.
@Composable
fun AiSummaryModal(
    onDismissRequest: () -> Unit,
    onLinkClicked: (String) -> Unit,
    aiSummaryParts: List<ArticleBodyPart>,
    onFeedbackClicked: (FeedbackData) -> Unit,
    onHowWeUseAiClicked: (String) -> Unit,
    windowWidthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
    showAsSheet: Boolean = false,
) {
    if (showAsSheet) {
        val feedbackHandler = rememberFeedbackHandler(onFeedbackClicked = onFeedbackClicked)

        // Only Compact counts as narrow, so Medium and Expanded both take the dialog path. Either
        // container gets the same modifier and callbacks.
        if (windowWidthSizeClass == WindowWidthSizeClass.Compact) {
            AiSummaryBottomSheet(
                modifier = modifier,
                onDismissRequest = onDismissRequest,
                onLinkClicked = onLinkClicked,
                onHowWeUseAiClicked = onHowWeUseAiClicked,
                aiSummaryParts = aiSummaryParts,
                feedbackHandler = feedbackHandler
            )
        } else {
            AiSummaryDialog(
                modifier = modifier,
                onDismissRequest = onDismissRequest,
                onLinkClicked = onLinkClicked,
                onHowWeUseAiClicked = onHowWeUseAiClicked,
                aiSummaryParts = aiSummaryParts,
                feedbackHandler = feedbackHandler
            )
        }
    }
}
