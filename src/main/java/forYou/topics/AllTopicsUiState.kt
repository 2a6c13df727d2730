/*
 * Immutable state holding collections, snackbar, a feature flag, tabs and the selected tab, with a
 * reducer that rewrites the followed flag of topic models. reduce picks a per-topic transform from
 * the action and applies it to the following list and to every topic nested in each collection. It
 * returns a copy in which only collectionsState changes.
 */
package forYou.topics

import app.cleanup.SqlExecutor
import app.identity.CollectionItem
import app.identity.EditorialPicksAllTopicsUICollection
import app.identity.ManageTopicsUiModel
import app.identity.TagSectionAllTopicsUiCollection
import app.identity.TopicListAllTopicsUICollection
import app.mvi.UiState
import app.snackbar.SnackBarState
import app.result.IllegalInitException

data class AllTopicsUiState internal constructor(
    val collectionsState: SqlExecutor,
    val snackbarState: SnackBarState?,
    val isFeatureManageTopicEnabled: Boolean,
    val tabs: List<Any>,
    val selectedTabPosition: Int,
) : UiState {

    /**
     * Returns a copy of the state with the given [TopicsStateAction] applied to it.
     */
    fun reduce(action: TopicsStateAction): AllTopicsUiState {
        // ReconciledCollectionState takes the followed flag from the first selected topic whose
        // slug equals the model id, and FlipFollowStatus toggles the flag for ids listed in
        // tagIds. Models that don't match stay the same, and any other action throws
        // IllegalInitException.
        val func = when (action) {
            is ReconciledCollectionState -> fun(e: ManageTopicsUiModel): ManageTopicsUiModel = action.selectedTopics.firstOrNull { it.slug == e.id }?.let { e.withFollowed(it.isFollowed) } ?: e
            is FlipFollowStatus -> fun(e: ManageTopicsUiModel): ManageTopicsUiModel = if (action.tagIds.contains(e.id)) e.withFollowed(!e.isFollowed) else e
            else -> throw IllegalInitException(0)
        }
        var localCollectionsState = collectionsState
        // Only a LoadSuccess is rewritten; any other collections state is copied as it is, so
        // these actions have no effect before loading succeeds.
        if (localCollectionsState is LoadSuccess) {
            localCollectionsState = LoadSuccess(
                localCollectionsState.followingCollections.map(func),
                localCollectionsState.collections.map { it.mapTopics(func) }
            )
        }
        return this.copy(collectionsState = localCollectionsState)
    }

    private fun CollectionItem.mapTopics(t: (ManageTopicsUiModel) -> ManageTopicsUiModel): CollectionItem {
        // Each collection is rebuilt with its id and title kept and its topics mapped, and topic
        // lists are rebuilt section by section. Any other CollectionItem type throws
        // IllegalInitException.
        return when(this) {
            is EditorialPicksAllTopicsUICollection -> EditorialPicksAllTopicsUICollection(id, title, forYouTopicUiModels.map(t))
            is TopicListAllTopicsUICollection -> TopicListAllTopicsUICollection(topics.map { topicsUiModel ->
                TagSectionAllTopicsUiCollection(topicsUiModel.id, topicsUiModel.title, topicsUiModel.forYouTopicUiModels.map(t))
            })
            else -> throw IllegalInitException(0)
        }
    }
}
