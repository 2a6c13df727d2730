/*
 * Shows page dots for the article pager, driven by two flows. The view state supplies the loading
 * flag, the page count taken from the size of symeZaData, and the starting page. Page-selection
 * events then move the highlighted dot. Nothing is drawn while loading or when showIndicator is
 * false.
 */
package app.articledetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f5_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.articledetail.ArticleDetailUIState
import app.compose.dispatch.PagerDotIndicator
import app.theme.ThemeAccessor
import ni1.g2
import ni1.u1_2
import ym.z0_2

/**
 * Route for pager dot indicator that collects view and event state
 */
@Composable
fun PagerDotIndicatorRoute(
    uiViewState: g2<ArticleDetailUIState.UIViewState>,
    uiEventState: u1_2<ArticleDetailUIState.UIEventState>,
    modifier: Modifier = Modifier,
    showIndicator: Boolean = true,
) {
    val state by uiViewState.collectAsStateWithLifecycle()
    // ClearPlaybackAction is the initial value, so no page change is applied before the first real
    // event arrives.
    val event by uiEventState.collectAsStateWithLifecycle(ArticleDetailUIState.ClearPlaybackAction)

    Box(
        modifier =
            f5_2.b(
                modifier
                    .fillMaxWidth()
                    .background(
                        color = ThemeAccessor.colors.background.primary,
                        shape = z0_2.a
                    )
            )
    ) {
        // Hide indicator when loading
        if (showIndicator && !state.isLoading) {
            // Local state for the currently shown page
            val currentPage = remember { mutableIntStateOf(state.selectedPage) }

            // Handle one-off events
            when (val latestEvent = event) {
                is ArticleDetailUIState.UIEvent.PageSelectionChanged -> {
                    // The page is remembered without keys, so later changes to state.selectedPage
                    // are ignored until the indicator leaves composition. Only these events move
                    // it. Hiding it during loading resets it from selectedPage.
                    currentPage.intValue = latestEvent.position
                }

                else -> {
                }
            }

            // For example, five items in symeZaData with a PageSelectionChanged event at position
            // 2 draw five dots with the third one highlighted.
            PagerDotIndicator(
                pageCount = state.symeZaData.size,
                currentPage = currentPage.intValue
            )
        }
    }
}
