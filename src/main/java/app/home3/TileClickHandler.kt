/*
 * Handles a tap on an article tile in a home collection. It resolves access for the teaser and
 * routes to a paywall, an ad CTA, a game or the article pager, then logs an article card click.
 * All work runs inside the HomeViewModel through with, using its use cases, UI state and
 * emitEvent. The access restriction decides whether tile navigation happens at all and whether the
 * pager's article ids are encoded into the navigation event.
 */
package app.home3

import zg0.ContentAccessResult
import app.access.restriction.AccessRestriction
import app.analytics.click.toArticleCardClick
import app.analytics.events5.ArticleCardClickEvent
import app.article.load.toSymeZaMethod
import app.article.pager.ArticlePagerRequest
import app.article2.ArticlePagerInput
import app.collection.teaser.CarouselCapable
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.content.type.ContentType
import app.entitlement.ui.ItemType
import app.feature.access.ForArticleAccess
import app.feed.list.CollectionsSuccess
import app.feed.list.NavigateToArticleDetails
import app.feed.list.NavigateToGame
import app.feed.list.NavigateToPaywall
import app.feed.list.NavigateToPaywallAfterFreeArticles
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.home.CarouselCollectionType

class TileClickHandler(
    private val inputParams: ArticleTeaser,
    private val eventSink: HomeViewModel,
    private val initialItem: CollectionTeaser,
    private val initialTileType: ItemType
) {
    suspend operator fun invoke() {
        with(eventSink) {
            val selectedItem = inputParams
            val contentType = selectedItem.contentType
            val accessResult = homeUseCases.getContentAccessResolverUseCase.invoke(
                ForArticleAccess(selectedItem)
            )
            // Any other resolver result skips all navigation, and only the click is tracked.
            if (accessResult is ContentAccessResult) {
                // null when the restriction is handled by navigating to a paywall instead
                val firstArticleAccessRestriction = when (val restriction = accessResult.restriction) {
                    is AccessRestriction.Unrestricted -> false
                    is AccessRestriction.Metered -> true
                    is AccessRestriction.FreeLimitReached -> {
                        emitEvent(NavigateToPaywallAfterFreeArticles)
                        null
                    }
                    is AccessRestriction.Paywall -> {
                        emitEvent(NavigateToPaywall(restriction.paywall, restriction.isRegistration))
                        null
                    }
                }

                // Only Unrestricted (false) and Metered (true) reach this point; paywall cases
                // have already emitted their own navigation.
                if (firstArticleAccessRestriction != null) {
                    val item = initialItem
                    val position = selectedItem.position
                    val collectionIndex = selectedItem.collectionIndex
                    // The as? cast yields null when the feed is not in CollectionsSuccess, and the
                    // pager request then gets an empty list.
                    val feedState = uiStateHolder.state.value.collectionsState as? CollectionsSuccess
                    val collections = feedState?.collections
                    // Computed before the game and ad checks, so it runs even when its articleIds
                    // and initialPage go unused.
                    val pagerResult = homeUseCases.getArticlePagerUseCase.execute(
                        ArticlePagerRequest(
                            collections ?: emptyList(),
                            collectionId = item.id,
                            articleUrl = selectedItem.url
                        )
                    )
                    val screenInfo = currentScreenInfo()
                    // A carousel name exists only for CarouselCapable collections; otherwise both
                    // navigation events receive null.
                    val carouselType = if (item is CarouselCapable) {
                        CarouselCollectionType.toCarouselName(item.carouselType)
                    } else {
                        null
                    }
                    // A null id becomes an empty string, which is then used for the ad-session
                    // check and SymeZaData.
                    val articleId = selectedItem.id.orEmpty()

                    if (homeUseCases.welredorTracker.isAdSessionActive(articleId)) {
                        // During an active ad session, the article id is sent as the CTA URL with
                        // position 0, and game or article navigation is skipped.
                        sendCta(articleId, item, 0)
                    } else {
                        when {
                            // Games navigate by itemId rather than URL and ignore the pager
                            // result.
                            contentType == ContentType.GAME -> {
                                emitEvent(
                                    NavigateToGame(
                                        selectedItem.itemId,
                                        item.type.value,
                                        carouselType,
                                        item.title,
                                        position,
                                        collectionIndex,
                                        screenInfo.screenName,
                                        screenInfo.tabIndex
                                    )
                                )
                            }

                            else -> {
                                // Metered access sends no segment, and Unrestricted access encodes
                                // the pager's ids. For example, Unrestricted with articleIds [a,
                                // b, c] sends the encoded list, and Metered sends null.
                                val selectedAccess = if (firstArticleAccessRestriction) {
                                    null
                                } else {
                                    articlePagerInputEncoder.encode(ArticlePagerInput(pagerResult.articleIds))
                                }
                                val tileType = initialTileType
                                // Built from the teaser URL, the possibly empty article id and the
                                // method mapped from the tile type.
                                val symeZaData = SymeZaData(
                                    selectedItem.url,
                                    articleId,
                                    tileType.toSymeZaMethod()
                                )
                                emitEvent(
                                    NavigateToArticleDetails(
                                        position = position,
                                        collectionIndex = collectionIndex,
                                        initialPage = pagerResult.initialPage,
                                        symeZaData = symeZaData,
                                        articleTitle = item.title,
                                        articleTopic = item.type,
                                        screenName = screenInfo.screenName,
                                        tabIndex = screenInfo.tabIndex,
                                        carouselType = carouselType,
                                        accessedSegment = selectedAccess
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Reached after every branch, including paywall, ad and unrecognised access results,
            // so each tap is logged once after any event it emitted.
            val articleCardClickEvent = ArticleCardClickEvent(
                articleCardClick = selectedItem.toArticleCardClick(null)
            )
            analyticsService.trackEvent(articleCardClickEvent, null)
        }
    }
}
