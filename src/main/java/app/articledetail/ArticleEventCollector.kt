/*
 * Turns values from the item fragment's flows into screen effects. emit casts each value by the
 * index fixed at construction, then reads and writes state owned by the ArticleDetailItemFragment:
 * its binding, its item and detail view models, Compose state holders and the parent detail
 * fragment reached through detailFragment or articleDetailFragment. runArticleCollection creates
 * one collector per flow with the matching index, so a value of the wrong type for that index ends
 * in a ClassCastException. Each value is handled completely inside emit before the next one is
 * taken.
 */
package app.articledetail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.navOptions
import androidx.viewpager2.widget.ViewPager2
import app.helpers3.SharedHelpers
import app.logging4.SubscriberRegistry
import app.deeplink3.NavActionSimple
import app.deeplink3.NavActionWithArgs
import app.model.content.CollectionType
import anr.CoreHelper
import actions.ActionDispatchFunction
import app.insider2.UiStateReducer
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.h5_2
import com.google.android.material.snackbar.Snackbar
import com.uber.rxdogtag.p
import detailui.DetailScreenState
import io.talbelia.internal.functions.b_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * EVENT COLLECTOR: Collects one of the fragment's flows. caseIndex selects snackbar messages (0),
 * UI events routed by their class (1) or data events (2).
 */
internal class ArticleEventCollector(
    private val owner: ArticleDetailItemFragment,
    private val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * Index 0 and 1 match the first two flows of runArticleCollection, and any other index falls
     * to the data-event branch, just as the else branch there does.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Show the message in a snackbar
                val message = value as String
                // binding!! throws when the view binding is null, so a message must arrive while
                // the fragment's view exists.
                val binding = owner.binding!!
                val layout = binding.container as ConstraintLayout
                val snackbar = Snackbar.make(layout, message, -1)
                snackbar.show()
            }
            1 -> {
                // Type switch dispatch for specific ArticleEvents
                val event = value as ArticleEvent
                // Branches are tried top to bottom and the first type match wins; an event type
                // not listed here is ignored without any logging.
                when {
                    event is OpenNewArticleDetailWindow -> {
                        // Open the related article in a new detail screen
                        val fragment = owner.detailFragment as ArticleDetailFragment?
                        if (fragment != null) {
                            val window = event as OpenNewArticleDetailWindow
                            // SymeZaData receives an empty string when the event has no
                            // tegId.
                            val loadArticle = SymeZaData(window.articleId, window.tegId ?: "")
                            // The new detail screen gets a STANDARD collection bundle built from
                            // this article and tagged with the related_article playlist behavior;
                            // without a detail fragment the event is dropped.
                            val args = CoreHelper.createCollectionBundle(
                                CollectionType.STANDARD,
                                loadArticle,
                                playlistBehaviorType = "related_article"
                            )
                            // Navigates with null NavOptions, so the destination's default options
                            // from the graph apply.
                            p.p(fragment).navigate(R.id.navigationArticleDetail, args, null)
                        }
                    }
                    event is SelectArticleFromMiveViaTocAction -> {
                        // Select article from Weekly ToC
                        val fragment = owner.detailFragment as ArticleDetailFragment?
                        if (fragment != null) {
                            val selectEvent = event as SelectArticleFromMiveViaTocAction
                            // The article id is handed to the parent's view model as a
                            // ChangeSelectedPageByArticleId action; the pager itself is not
                            // touched here.
                            fragment.articleDetailViewModel.dispatch(ChangeSelectedPageByArticleId(selectEvent.articleId))
                        }
                    }
                    event is SetBookmarkStateAction -> {
                        // Bookmark state set - update UI
                        val selectEvent = event as SetBookmarkStateAction
                        // The cast assumes the parent's state currently holds an
                        // ArticleDetailUIState; any other state type throws.
                        val model = owner.articleDetailViewModel.state.value as ArticleDetailUIState
                        // getOrNull returns null when currentPageIndex is outside symeZaData, e.g.
                        // index 5 with 3 items, so a non-null event id cannot match below.
                        val currentAd = model.symeZaData.getOrNull(owner.articleDetailViewModel.currentPageIndex)
                        
                        // Only an event for the article on the current page changes the shown
                        // bookmark state; events for other pages are discarded.
                        if (selectEvent.articleId == (currentAd?.articleId)) {
                            val fragment = owner.detailFragment as ArticleDetailFragment?
                            if (fragment != null) {
                                val stateDelegate = fragment.screenState
                                // The cast assumes screenState is a MutableState holding a
                                // DetailScreenState; assigning a new value through the same holder
                                // lets Compose observers see the change.
                                val currentState = (stateDelegate as MutableState<Any?>).value as DetailScreenState
                                // copy replaces only isBookmarked and keeps every other field of
                                // the screen state.
                                val newState = currentState.copy(isBookmarked = selectEvent.isBookmarked)
                                (stateDelegate as MutableState<Any?>).value = newState
                            }
                        }
                    }
                    event is ShareArticleLink -> {
                        // Trigger Android share intent
                        val shareEvent = event as ShareArticleLink
                        val title = shareEvent.title
                        val link = shareEvent.link
                        // The shared text comes from a format string filled with title first and
                        // link second; title is also used as subject and chooser heading.
                        val formattedLink = owner.getString(R.string.article_detail_share_link_format, title, link)
                        val intent = Intent("android.intent.action.SEND").apply {
                            type = "text/plain"
                            putExtra("android.intent.extra.SUBJECT", title)
                            putExtra("android.intent.extra.TEXT", formattedLink)
                        }
                        // Wrapping the intent in a chooser makes the system list the share targets
                        // under the title instead of launching a default app.
                        owner.startActivity(Intent.createChooser(intent, title))
                    }
                    // The event object itself becomes the new giftingState value, replacing any
                    // previous one.
                    event is GiftArticle -> {
                        // Show the gift article content
                        owner.giftingState.value = event as GiftArticle
                    }
                    // This branch only ever sets aiSummaryVisible to true; nothing in this
                    // collector sets it back to false.
                    event is ArticleLoadingRequested -> {
                        // Set the visibility flag
                        owner.aiSummaryVisible.value = true
                    }
                    event is OpenWebViewAction -> {
                        // Open web view
                        val navController = p.p(owner)
                        navController.navigate(
                            R.id.navigationGeneralWebview,
                            b_2.m((event as OpenWebViewAction).url, null),
                            null
                        )
                    }
                    event is PerformWeeklySwipe -> {
                        // Swipe the article pager in the given direction
                        val direction = (event as PerformWeeklySwipe).direction
                        // Uses articleDetailFragment rather than the detailFragment used by other
                        // branches; when it is null the swipe is skipped and nothing is logged.
                        val fragment = owner.articleDetailFragment
                        if (fragment != null) {
                            val logger = SubscriberRegistry.logger
                            logger.tag("LISKOV_AD_MODULE")
                            logger.debug("onPerformSwipe called with direction: $direction")

                            // Branching is by ordinal, so reordering the direction enum's
                            // constants would swap RIGHT and LEFT here.
                            when (direction.ordinal) {
                                0 -> { // RIGHT
                                    logger.tag("LISKOV_AD_MODULE")
                                    val adapter = fragment.binding!!
                                    val currentIdx = (adapter.viewPager as ViewPager2).currentItem
                                    val adapter2 = fragment.binding!!
                                    val nextIdx = (adapter2.viewPager as ViewPager2).currentItem + 1
                                    logger.debug("Auto-swiping RIGHT from position $currentIdx to $nextIdx")
                                    val adapter3 = fragment.binding!!
                                    // The pager position is read again for the call, e.g. at item
                                    // 3 a RIGHT swipe asks swipeToPage for page 4 with step 1.
                                    fragment.swipeToPage((adapter3.viewPager as ViewPager2).currentItem + 1, 1)
                                }
                                1 -> { // LEFT
                                    logger.tag("LISKOV_AD_MODULE")
                                    val adapter = fragment.binding!!
                                    val currentIdx = (adapter.viewPager as ViewPager2).currentItem
                                    val adapter2 = fragment.binding!!
                                    val prevIdx = (adapter2.viewPager as ViewPager2).currentItem - 1
                                    logger.debug("Auto-swiping LEFT from position $currentIdx to $prevIdx")
                                    val adapter3 = fragment.binding!!
                                    // At item 3 a LEFT swipe asks for page 2 with step -1; the
                                    // target is not clamped here, so at item 0 it asks for page
                                    // -1.
                                    fragment.swipeToPage((adapter3.viewPager as ViewPager2).currentItem - 1, -1)
                                }
                                else -> {
                                    logger.tag("LISKOV_AD_MODULE")
                                    logger.warn("Unsupported gesture direction")
                                }
                            }
                        }
                    }
                    event is PaywallCheckRequested -> {
                        // Refresh the article when the loaded data requires it
                        val dataFlow = owner.itemViewModel.state.value
                        if (dataFlow is DataLoaded) {
                            val data = dataFlow as DataLoaded
                            if (data.needsRefresh) {
                                owner.articleDetailViewModel.dispatch(ArticleRefresh)
                            }
                        }
                    }
                    event is OpenImageViewerUIEvent -> {
                        // Open image viewer
                        val navController = p.p(owner)
                        val url = (event as OpenImageViewerUIEvent).imageUrl
                        val bundle = h5_2.c(
                            Pair("image_url", url)
                        )
                        navController.navigate(R.id.navigationImageViewer, bundle, null)
                    }
                    event is OpenEmailIntent -> {
                        // Open email intent
                        val context = owner.requireContext()
                        val email = (event as OpenEmailIntent).emailUrl
                        val emailIntent = Intent("android.intent.action.SENDTO").apply {
                            // The bare mailto: data URI limits resolution to email apps, and the
                            // recipient travels in the EMAIL extra instead.
                            data = Uri.parse("mailto:")
                            // Only the text after the first mailto: becomes the recipient, e.g.
                            // mailto:X gives X; a string without the prefix is used whole, since
                            // substringAfter returns the input when the delimiter is missing.
                            putExtra("android.intent.extra.EMAIL", arrayOf(email.substringAfter("mailto:")))
                        }
                        // With no app to handle the intent, startActivity throws
                        // ActivityNotFoundException, which is swallowed so the tap does nothing.
                        try {
                            context.startActivity(emailIntent)
                        } catch (ignored: ActivityNotFoundException) {
                        }
                    }
                    event is OpenExternalIntent -> {
                        // Open the link in an external app
                        val context = owner.requireContext()
                        val url = (event as OpenExternalIntent).url
                        val browserIntent = Intent("android.intent.action.VIEW").apply {
                            data = Uri.parse(url)
                        }
                        // Uri.parse accepts any string, so which app opens depends on the URL's
                        // scheme; when none matches, the thrown ActivityNotFoundException is
                        // caught and ignored.
                        try {
                            context.startActivity(browserIntent)
                        } catch (ignored: ActivityNotFoundException) {
                        }
                    }
                    event is RouteToDestinationAction -> {
                        // Navigate to the link destination
                        val action = (event as RouteToDestinationAction).destination
                        val navController = p.p(owner)
                        // NavActionWithArgs navigates with no NavOptions, NavActionSimple gets
                        // options built from UiStateReducer, and any other destination type is
                        // only logged as an error.
                        when (action) {
                            is NavActionWithArgs -> {
                                navController.navigate(action.destinationId, action.args, null)
                            }
                            is NavActionSimple -> {
                                navController.navigate(action.destinationId, action.args, navOptions(UiStateReducer(25)))
                            }
                            else -> {
                                SubscriberRegistry.logger.error("Invalid destination for links from article detail")
                            }
                        }
                    }
                    event is NavigateToPaywall -> {
                        // Paywall navigator trigger
                        val navController = p.p(owner)
                        val navigateEvent = event as NavigateToPaywall
                        // The paywall type and the free-articles-consumed flag are forwarded
                        // unchanged to the shared paywall navigation.
                        SharedHelpers.navigateToPaywall(navController, navigateEvent.paywallType, navigateEvent.areFreeArticlesConsumed)
                    }
                    event is ArticleLoaded -> {
                        // Pass the loaded article to the topic follow view model
                        val topicFollowDelegate = owner.topicFollowViewModelDelegate
                        val viewModel = topicFollowDelegate.value as ArticleTopicFollowViewModel
                        // Order is fixed here: the loaded article is passed to updateState first,
                        // then execute is started on the same view model.
                        viewModel.updateState(ActionDispatchFunction(event.article, 14))
                        viewModel.execute(ArticleFunction1(viewModel, 0))
                    }
                }
            }
            else -> {
                // Data events other than the initial one
                val dataEvent = value as ArticleDataEvent
                // Every data event except ArticleDetailInit, such as WeeklyAdLoading or
                // ZingerArticleDataLoaded, is forwarded to handleDataEvent.
                if (dataEvent !is ArticleDetailInit) {
                    owner.handleDataEvent(dataEvent)
                }
            }
        }
    }
}
