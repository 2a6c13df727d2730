/*
 * Immutable screen state holding the loading flag, page data, selected page and action bar.
 */
package app.article.ui3

import app.mvi.UiState

data class ArticleDetailUIState(val isLoading: Boolean, val symeZaData: List<*>,
    val childIndexes: List<*>, val selectedPage: Int, val actionBarState: ActionBarState) : UiState
