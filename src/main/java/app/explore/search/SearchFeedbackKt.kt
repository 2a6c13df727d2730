/*
 * Reports every change of the explore search state to a feedback handler and, below a non-empty
 * result list, shows a spaced feedback prompt that sends its events through the given callback.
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
import app.explore.navigation.ExploreResult
import app.feedback.EventSink
import feedbackui.Feedback
import feedbackui.rememberFeedbackHandler
import strings.stringResource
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
        feedbackHandler.onSearchStateChanged(searchState)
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
            handler = feedbackHandler,
            modifier = modifier.fillMaxWidth(),
            heading = stringResource(R.string.explore_search_feedback)
        )
    }
}
