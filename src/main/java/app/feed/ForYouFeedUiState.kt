/*
 * Holds the immutable state of the For You feed screen. Each change is made by copying it with one
 * field replaced, and a null snackbarState means no snackbar is shown.
 */
package app.feed

import app.mvi.UiState
import app.snackbar.SnackBarState
import app.collections.CollectionsState

data class ForYouFeedUiState(
    val collectionsState: CollectionsState,
    val isRefreshing: Boolean,

    val savedArticleIds: Set<String>,

    val jobTitleUiState: JobTitleUiState,
    val snackbarState: SnackBarState?,

    val greeting: String,
    val orgName: String?,
    val showAccountCreationMessage: Boolean,

    val articleRecommenderMetadata: Map<String, Any?>,
    val unexpectedReadsRecommenderMetadata: Map<String, Any?>,
) : UiState
