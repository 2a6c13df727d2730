package foryou.topics.compose

import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.foryou2.ForYouViewModel
import app.foryou2.NavigateToManageTopics
import app.foryou2.OnArticleTeaserClick
import app.foryou2.OnAudioClick
import app.foryou2.OnBookmarkClick
import app.foryou2.OnTopicHeaderClick
import app.foryou2.OnboardingTopicSelection
import app.foryou2.Success
import app.identity.ForYouTopicUiModel
import app.identity.OnboardingTopicsUICollection
import app.identity.YourTopicsUICollection
import app.model.article.Article

/*
 * The topics route's taps as app.foryou2.ForYouViewModel takes them: each finds what the view
 * model's event carries (the topic, the article's topic collection) in the view model's state.
 */

/** A topic of the topic picker, by its id (the view model toggles the selection by id). */
internal fun ForYouViewModel.topic(id: String): ForYouTopicUiModel =
    (state.value.collectionsState as? OnboardingTopicSelection)?.collections
        ?.filterIsInstance<OnboardingTopicsUICollection>()
        ?.flatMap { it.forYouTopicUiModel }
        ?.firstOrNull { it.id == id }
        ?: ForYouTopicUiModel(id, "")

/** The reader's topic collections as shown. */
private fun ForYouViewModel.topicCollections(): List<YourTopicsUICollection> =
    (state.value.collectionsState as? Success)?.collections?.filterIsInstance<YourTopicsUICollection>().orEmpty()

private fun ArticleTeaser.toArticle() = Article(id = id, title = title, flyTitle = flyTitle, imageUrl = imageUrl, audio = audio)

/** Opens the tapped article of a topic collection's carousel. */
internal fun ForYouViewModel.teaserClick(teaser: ArticleTeaser, collection: CollectionTeaser, itemType: ItemType) {
    dispatchAction(OnArticleTeaserClick(teaser.toArticle(), collection, itemType))
}

/** Plays the tapped article's audio. */
internal fun ForYouViewModel.audioClick(teaser: ArticleTeaser) {
    dispatchAction(OnAudioClick(teaser.toArticle()))
}

/** Saves the article, or removes it when saved. */
internal fun ForYouViewModel.bookmarkClick(teaser: ArticleTeaser, itemType: ItemType, position: Int) {
    dispatchAction(OnBookmarkClick(teaser.toArticle(), itemType, position))
}

/** Opens the topic of a collection's header, by the collection's id. */
internal fun ForYouViewModel.topicHeaderClick(collectionId: String, title: String) {
    val collections = topicCollections()
    val index = collections.indexOfFirst { it.id == collectionId }
    if (index < 0) return
    dispatchAction(OnTopicHeaderClick(collections[index], index))
}

/** Opens the all-topics and manage-topics screen on its all-topics tab. */
internal fun ForYouViewModel.seeAllTopics() = sendEvent(NavigateToManageTopics(defaultTabIndex = 1))
