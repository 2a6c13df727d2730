/*
 * Checks content access for a tapped article teaser and emits the matching UI event through the
 * owner's channel. Allowed or Limited access emits a game event for game content and an
 * article-loaded event otherwise. Unavailable and Paywall results emit their own events, and a
 * result that is not a ContentAccessResult emits nothing. A card-click analytics event is tracked
 * after the check, whatever the outcome.
 */
package app.topic2

import com.priraro.liskov.core.model.article.SymeZaData
import access.AccessRestriction
import accessrequest.ContentAccessRequest
import zg0.ContentAccessResult
import app.analytics.events5.ArticleCardClickEvent
import analyticsmapping.toContentInfo
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.collection.teaser.CollectionTeaser
import content.ContentType
import formatting.ItemsFormatParams
import loadmethod.toArticleLoadMethod
import app.navigation.state.TabsScreenState
import app.navigation.state.TabsScreenTracker

class SymeZaCoroutine(
    private val owner: TopicViewModel,
    private val request: ArticleTeaser,
    private val pageInfo: CollectionTeaser,
    private val contentTypeArg: ItemType,
) {
    suspend fun run() {
        // Tab info is only read when the topic is shown on the tabs screen
        val tabInfo: TabsScreenState? = if (owner.awaitState().isTabbed)
            (owner.screenManager as TabsScreenTracker).tabsScreenManager.state() else null

        val contentType = request.contentType

        when (val ca = owner.controller.contentAccessChecker.suspendGetContentAccess(ContentAccessRequest(request))) {
            is ContentAccessResult -> {
                when (val restriction = ca.restriction) {
                    is AccessRestriction.Allowed, is AccessRestriction.Limited -> {
                        val topicTabIndex = request.position
                        val pageIndex = request.pageIndex
                        val title = pageInfo.title
                        // Both tab fields stay null outside the tabbed screen and are passed on as
                        // nulls in either event.
                        val tabName = tabInfo?.currentTabTitle
                        val tabIndex = tabInfo?.currentTabIndex

                        if (contentType == ContentType.GAME) {
                            // Emit load event for game content
                            owner.uiEventChannel.emit(
                                SymeZaEvent(request.id, pageInfo.type.key, title, topicTabIndex, pageIndex, tabName, tabIndex)
                            )
                        } else {
                            // Only fully allowed articles carry the formatted item list
                            val formattedItems = if (restriction is AccessRestriction.Allowed)
                                // loadListItems and the formatter are only called on the Allowed
                                // path, so Limited access skips that work.
                                owner.itemsFormatter.format(ItemsFormatParams(owner.loadListItems())) else null
                            // State is awaited a second time here for its origin, separate from
                            // the tabbed check above.
                            val screenState = owner.awaitState()
                            val loadMethod = contentTypeArg.toArticleLoadMethod()
                            val loadData = SymeZaData(
                                request.articleId,
                                request.tegId ?: "",
                                loadMethod
                            )
                            owner.uiEventChannel.emit(
                                ArticleLoadedEvent(
                                    screenState.origin,
                                    topicTabIndex,
                                    pageIndex,
                                    loadData,
                                    title,
                                    pageInfo.type,
                                    tabName,
                                    tabIndex,
                                    formattedItems
                                )
                            )
                        }
                    }
                    is AccessRestriction.Unavailable -> owner.uiEventChannel.emit(ArticleUnavailableEvent)
                    is AccessRestriction.Paywall -> {
                        // Access denied
                        owner.uiEventChannel.emit(SymeZaBlocked(restriction.paywall, restriction.isBlocking))
                    }
                }
            }
            else -> { /* ignore other results */ }
        }

        // Track analytics
        val analyticsEvent = ArticleCardClickEvent(request.toContentInfo(null))
        // This runs after the access when, so a click is tracked for blocked, unavailable and
        // unrecognised results too.
        owner.analyticsTracker.trackEvent(analyticsEvent, null)
    }
}
