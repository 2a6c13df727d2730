/*
 * Clears the feedback prompt's thumbs on every change of the explore search state and, below a
 * non-empty result list, shows a spaced feedback prompt that sends its events through the given callback.
 */
package app.explore.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.priraro.lamarr.R
import app.explore.navigation.ClearIconState
import app.explore.navigation.Result as ExploreResult
import feedback.FeedbackData as EventSink
import ui.compose.feedback.Feedback
import ui.compose.feedback.rememberFeedbackHandler
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme

@Composable
fun SearchFeedback(
    searchState: ClearIconState,
    sendFeedback: (EventSink) -> Unit,
    modifier: Modifier = Modifier,
) {
    val feedbackHandler = rememberFeedbackHandler(sendFeedback)
    // Keyed on the search state, so the effect restarts and reports again each time a new state is
    // passed in, while the remembered handler is kept.
    LaunchedEffect(searchState) {
        feedbackHandler.resetState()
    }

    // The feedback prompt is only shown below a non-empty result list.
    if (searchState is ExploreResult && searchState.items.isNotEmpty()) {
        Spacer(
            Modifier.height(
                AppTheme.dimen.spacing.regular()
            )
        )
        // The prompt shares the handler that received the state reports.
        Feedback(
            feedbackHandler = feedbackHandler,
            modifier = modifier.fillMaxWidth(),
            text = stringResource(R.string.explore_search_feedback)
        )
    }
}
