/*
 * Shows a feedback prompt under the search results only while the state is a SearchResult with at
 * least one item. The handler built from sendFeedback is shared by the effect, which reports the
 * results screen, and by the Feedback prompt.
 */
package search.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import explore.SearchResult
import explore.UiState
import feedback.ArticleLoader
import androidx.compose.ui.Modifier
import res.stringResource
import ui.compose.feedback.Feedback
import ui.compose.feedback.rememberFeedbackHandler

@Composable
fun SearchFeedback(
    searchState: UiState,
    sendFeedback: (ArticleLoader) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions, so the effect and the prompt below use the same handler.
    val feedbackHandler = rememberFeedbackHandler(sendFeedback)
    // Keyed on searchState, so the report runs again each time a new state value arrives. Empty or
    // non-result states send nothing.
    LaunchedEffect(
        key1 = searchState,
        block = {
            if (searchState is SearchResult && searchState.items.isNotEmpty()) {
                feedbackHandler.onUiStateChanged("explore_search_results")
            }
        },
    )

    // The feedback prompt is only shown below a non-empty result list
    if (searchState is SearchResult && searchState.items.isNotEmpty()) {
        // The gap separates the prompt from the list above it.
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.sectionGap))
        Feedback(
            state = feedbackHandler,
            modifier = modifier.fillMaxWidth(),
            question = stringResource(R.string.explore_search_feedback),
        )
    }
}
