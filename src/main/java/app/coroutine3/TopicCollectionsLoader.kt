/*
 * Builds the item list for a topic screen by interleaving content items with ad slots, then
 * publishes it through the TopicViewModel. With ads v2 on, an ad placeholder follows every Nth
 * item, where N comes from remote config, and each slot's ad is requested as it is placed.
 * Otherwise the page decides for each item whether a teaser follows it. Ads the view model already
 * holds are then attached to empty placeholders. The list is then arranged, sent as an action,
 * stored in state and reported as loaded.
 */
package app.coroutine3

import topic.ui.TopicUiModel
import app.coroutine.ActionLambda
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import topic.Topic
import app.collection.teaser.AdCollection
import app.collection.teaser.AdCollectionGroup
import app.collection.teaser.CollectionItem
import ug0.SnackbarState
import app.article.state.TopicViewModel

class TopicCollectionsLoader(
    private val collectionItems: MutableList<CollectionItem>,
    private val viewModel: TopicViewModel,
    private val uiModel: TopicUiModel,
    private val currentTopic: Topic,
    private val isTopicsEntered: Boolean,
    private val snackbarState: SnackbarState
) {

    suspend operator fun invoke() {
        // The spare capacity of 8 allows for inserted ad or teaser items.
        val finalList: MutableList<CollectionItem> = ArrayList(collectionItems.size + 8)

        for ((index, collectionItem) in (collectionItems.withIndex())) {
            if (viewModel.adsV2Enabled) {
                // The value is read again on every item; a zero or negative value falls back to 4.
                var repeatEvery =
                    viewModel.page.remoteConfig.getLong(RemoteConfigKey.ADS_MANUAL_TOPICS_PLACEMENT).toInt()
                if (repeatEvery <= 0) repeatEvery = 4
                finalList.add(collectionItem)
                // With N=4, index 3 gives pos 1 and index 7 gives pos 2, so ad positions start at
                // 1.
                if (repeatEvery > 0 && (index + 1) % repeatEvery == 0) {
                    val pos = (index + 1) / repeatEvery
                    val uri = viewModel.buildTopicAdUrl(pos, currentTopic.slug)
                    viewModel.requestTopicAd(currentTopic.slug, pos, uri, false)
                    // finalList.size is read before the ad is added, so it equals the ad's own
                    // index in the list, for example 4 after the first four items.
                    finalList.add(
                        AdCollection(
                            AdCollectionGroup(position = pos, path = uri), finalList.size
                        )
                    )
                }
            } else {
                finalList.add(collectionItem)
                // A non-null result is an item inserted right after this one; the last argument is
                // true when topics were not entered.
                val restart =
                    viewModel.page.restartTeaserLoading(
                        currentTopic.slug,
                        index,
                        finalList.size,
                        !isTopicsEntered
                    )
                if (restart != null) finalList.add(restart)
            }
        }

        // Attach ads that were already loaded to the placeholders that have none yet
        var items: List<CollectionItem> = finalList
        val loadedAds = viewModel.loadedAds
        if (loadedAds.isNotEmpty()) {
            items = finalList.map { item ->
                if (item is AdCollection && item.group.ad == null) {
                    // The lookup uses the placeholder's position, the same pos that was passed
                    // when the ad was requested.
                    val ad = loadedAds[item.group.position]
                    // The copies build new items and leave the placeholders in finalList
                    // unchanged.
                    if (ad != null) item.copy(group = item.group.copy(ad = ad)) else item
                } else {
                    item
                }
            }
        }
        // The one arranged list feeds both the action and the stored state, so the two match.
        val arranged = viewModel.arrangeItems(items)
        viewModel.sendAction(ActionLambda(uiModel, arranged, isTopicsEntered, snackbarState))
        // A successful load clears any earlier error from the state.
        viewModel.updateState(uiModel.copy(items = arranged, error = null))
        viewModel.onItemsLoaded()
    }

}
