/*
 * Immutable UI state for the article detail screen, compared by value as a data class.
 */
package app.articledetail

import app.mvi.UiState

data class ArticleDetailUIState(
    val isLoading: Boolean,
    val symeZaData: List<LoadedArticleDetailItem>,
    val childIndexes: List<Int>,
    val selectedPage: Int,
    val actionBarState: ActionBarState,
) : UiState
