/*
 * Handles a click on an article teaser. It asks the owner's access check about the article, emits
 * one result onto the owner's state channel based on the access level and on whether the content
 * is a game, and then tracks a card-click event. Full and limited access both open games through
 * DaoHolderJ and other content through SymeZaCoroutineResult. Only full access attaches the
 * encoded list of topic articles. Denied and prompted access emit dialog states instead.
 */
package app.article.state

import access.DeniedAccess
import access.FullAccess
import access.LimitedAccess
import access.PromptedAccess
import analytics.events4.ArticleCardClickEvent
import app.domain.toContentInfo
import app.helpers2.AppHelpers
import app.model.article.Article
import app.home.model.ArticleClickSource
import app.model.subscription.SubscriptionEntitlement
import app.navigation.NavigationTracker
import app.collection.teaser.CollectionTeaser
import com.priraro.liskov.core.model.article.SymeZaData
import encoding.ContentListPayload
import entitlement.ArticleAccessRequest
import outcome.Success

/**
 * Holds the clicked article, the teaser collection it sits in, and the click source that sets the
 * article load method.
 */
class SymeZaCoroutine(
    private val owner: TopicViewModel,
    private val request: Article,
    private val document: CollectionTeaser,
    private val category: ArticleClickSource
    ) {

    suspend fun invoke() {
        val state = owner.awaitState()
        // Tab name and position are captured only on tab screens; elsewhere both are null in every
        // emitted result.
        val tabState = if (state.isTabScreen) (owner.screenManager as NavigationTracker).tabsScreenManager.currentTab() else null
        val contentType = request.contentType()

        val result = owner.topicUseCases.checkAccess.execute(ArticleAccessRequest(request))
        // A non-Success result emits nothing, but the analytics event below is still tracked.
        if (result is Success) {
            when (val access = result.value) {
                is FullAccess -> {
                    val collectionPosition = request.collectionPosition
                    val contentPosition = request.contentPosition()
                    if (contentType != SubscriptionEntitlement.GAME) {
                        // Loading topic articles suspends before anything is emitted, and its
                        // encoded list travels as the related field of the result.
                        val items = owner.loadTopicArticles()
                        val related = owner.contentListEncoder.encode(ContentListPayload(items))
                        // The screen state is read again after the topic articles have loaded
                        owner.stateChannel.emit(
                            SymeZaCoroutineResult(
                                owner.awaitState().screenName, collectionPosition, contentPosition,
                                SymeZaData(request.url, request.source ?: "", AppHelpers.toSymeZaMethod(category)),
                                document.title, document.type, tabState?.tabName, tabState?.tabPosition, related
                            )
                        )
                    } else {
                        owner.stateChannel.emit(
                            DaoHolderJ(
                                request.id, document.type.value, document.title, collectionPosition, contentPosition, tabState?.tabName, tabState?.tabPosition
                            )
                        )
                    }
                }
                is LimitedAccess -> {
                    val collectionPosition = request.collectionPosition
                    val contentPosition = request.contentPosition()
                    // The game check is the reverse of the one in the full-access branch but picks
                    // the same states: games get DaoHolderJ and other content gets an article
                    // result.
                    if (contentType == SubscriptionEntitlement.GAME) {
                        owner.stateChannel.emit(
                            DaoHolderJ(
                                request.id, document.type.value, document.title, collectionPosition, contentPosition, tabState?.tabName, tabState?.tabPosition
                            )
                        )
                    } else {
                        // Limited access passes null for related articles, so no topic list is
                        // loaded.
                        owner.stateChannel.emit(
                            SymeZaCoroutineResult(
                                owner.awaitState().screenName, collectionPosition, contentPosition,
                                SymeZaData(request.url, request.source ?: "", AppHelpers.toSymeZaMethod(category)),
                                document.title, document.type, tabState?.tabName, tabState?.tabPosition, null
                            )
                        )
                    }
                }
                is DeniedAccess ->
                {
                    owner.stateChannel.emit(ShowAccessDenied)
                }
                is PromptedAccess ->
                {
                    // The prompt and whether it is required are copied from the access value into
                    // the emitted state.
                    owner.stateChannel.emit(
                        ShowAccessPrompt(
                            access.prompt,
                            access.isRequired
                        )
                    )
                }
            }
        }

        // Runs for every access outcome, after any emission.
        val event = ArticleCardClickEvent(toContentInfo(request, null))
        owner.analyticsRepository.track(event, null)
    }
}
