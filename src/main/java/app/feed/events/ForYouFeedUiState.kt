/*
 * Single state value for the feed screen, built from read-only properties. As a data class it gets
 * generated equals, hashCode and copy, so a change is made by copying with new values.
 */
package app.feed.events

import app.model.collection.BoundingBox
import app.model.collection.ExtendedBoundingBox
import app.mvi.UiState
import app.ui.snackbar.SnackbarState
import app.util.AppUtils

data class ForYouFeedUiState(
    val collectionsState: AppUtils<List<Any>>,
    val isRefreshing: Boolean,
    val savedArticleIds: Set<String>,
    val jobTitleUiState: JobTitleUiState,
    val snackbarState: SnackbarState?,
    val greeting: String,
    val orgName: String?,
    val showAccountCreationMessage: Boolean,
    val articleRecommenderMetadata: Map<String, BoundingBox?>,
    val unexpectedReadsRecommenderMetadata: Map<String, ExtendedBoundingBox?>,
    val episodeDownloads:FeedEpisodeDownloadsState,
    val showDeleteDownloadConfirmation: Boolean
) : UiState
