/*
 * Applies one transformation to an untyped argument, chosen by the kind fixed at construction.
 * Most kinds take a ForYouFeedUiState and return a copy with one part changed, such as the
 * snackbar, collections loading, job-title editing status or the refresh flag. Other kinds read
 * item ids from a feed item, read an account's email, or update a NavigationBarState. Every cast
 * is unchecked, so a caller that pairs a kind with the wrong input type gets a ClassCastException.
 */
package app.feed

import account.model.Account2
import app.dispatch19.NavigationBarState

class FeedStateTransform(private val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {

            // Item ids of the collection shown by a feed item
            0 -> when (val item = p1 as CrossheadBodyItem) {
                is FeaturedCollectionItem -> item.collectionTeaser.defaultCollectionTeaser.itemIds
                is TrendingCollectionItem -> item.collectionTeaser.defaultCollectionTeaser.itemIds
                is PopularInOrgItem -> item.collectionTeaser.defaultCollectionTeaser.itemIds
                is LatestCollectionItem -> item.collectionTeaser.defaultCollectionTeaser.itemIds
                is TopicCollectionItem -> item.collectionTeaser.defaultCollectionTeaser.itemIds
                is EditorsPickCollectionItem -> item.collectionTeaser.defaultCollectionTeaser.itemIds
                is RecommendedItem -> item.collectionTeaser.defaultCollectionTeaser.itemIds
                is SeriesCollectionItem -> item.collectionTeaser.defaultCollectionTeaser.itemIds
                is PlaceholderItem -> emptyList()
            }

            // Clearing snackbarState to null hides the snackbar.
            1 -> (p1 as ForYouFeedUiState).copy(snackbarState = null)

            2 -> (p1 as ForYouFeedUiState).copy(showAccountCreationMessage = false)

            // Kinds 3 and 6 produce the same result.
            3 -> (p1 as ForYouFeedUiState).copy(collectionsState = LoadingState)

            4 -> {
                val state = p1 as ForYouFeedUiState
                // Only a loading state is resolved, to an empty success. An error or an existing
                // success is returned unchanged, so a loaded list is never wiped.
                when (state.collectionsState) {
                    is LoadingState -> state.copy(
                        collectionsState = Success(data = emptyList())
                    )
                    else -> state
                }
            }

            // A null account gives a null result rather than throwing.
            5 -> (p1 as Account2?)?.email

            6 -> (p1 as ForYouFeedUiState).copy(collectionsState = LoadingState)
            // Kinds 7 and 8 build a fresh JobTitleUiState, so any earlier status is replaced by
            // the declared defaults.
            7 -> (p1 as ForYouFeedUiState).copy(jobTitleUiState = JobTitleUiState(editingJobTitle = true))

            8 -> (p1 as ForYouFeedUiState).copy(jobTitleUiState = JobTitleUiState(editingJobTitle = false))

            // Unlike kinds 7 and 8, kinds 9 and 10 keep the editing flag and change only the
            // status.
            9 -> {
                val state = p1 as ForYouFeedUiState
                state.copy(
                    jobTitleUiState = state.jobTitleUiState.copy(
                        status = JobTitleSaving
                    )
                )
            }

            10 -> {
                val state = p1 as ForYouFeedUiState
                state.copy(
                    jobTitleUiState = state.jobTitleUiState.copy(
                        status = JobTitleSaveError
                    )
                )
            }

            11 -> (p1 as ForYouFeedUiState).copy(isRefreshing = true)

            12 -> (p1 as ForYouFeedUiState).copy(isRefreshing = false)

            13 -> {
                val state = p1 as NavigationBarState
                state.copy(
                    navigationBarItems = state.navigationBarItems.map {
                        // Only the entry with id "navigationWeekly" is deselected, and every other
                        // entry is returned as is. If no entry matches, the list is unchanged.
                        if (it.navBarPageId == "navigationWeekly") {
                            it.copy(
                                isSelected = false
                            )
                        } else {
                            it
                        }
                    }
                )
            }

            // Kinds 14 through 28, and any other kind, ignore the argument and return Unit.
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit

            else -> Unit
        }
    }
}
