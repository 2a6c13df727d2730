/*
 * Routes many unrelated flow jobs through one FlowCollector, chosen by the kind number fixed at
 * construction. Source and target are untyped, and each branch of emit casts them to what its job
 * needs. Most branches treat source as a downstream collector and forward a mapped, filtered or
 * picked value, so this collector sits as a link inside a flow chain. The other branches end the
 * chain by driving a Router, writing Compose state, or handing work to a paging worker or a view
 * model. A kind paired with the wrong source or target fails with ClassCastException at the first
 * emitted value, not when the collector is built.
 */
package app.dispatch16

import app.ads4.AdParamsBuilder
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import articles.ArticleArgs
import auth.AuthLoading
import auth.AuthState
import auth.AuthSuccess
import app.launch.SuspendBlock
import bookmarks.EpisodeBookmarkState
import com.bumptech.glide.c_2
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.measurement.k4_2
import app.remoteconfig.StickyFlagParam
import app.deeplink2.ContentDestination
import app.deeplink2.LinkDestination
import app.deeplink2.MainDestination
import app.deeplink2.ShowEpisodeDestination
import events.Identified
import foryou.DefaultMenuGroupsState
import foryou.ManageTopicsClick
import app.foryou2.NavigateToArticleDetails
import foryou.SolvetiaClick
import foryou.SimpleAction
import foryou.TeaserClick
import foryou.TopicClick
import app.foryou2.TopicsEventCallbacks
import app.foryou2.TopicsUpdate
import geometry.OffsetValue
import gestures.SwipeDismissState
import app.broadcast.InsiderEvent
import insider.InsiderEventHolder
import items.Item
import items.ItemList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import app.context.OperationRequest
import options.OptionsBlock
import paging.PageData
import paging.PageDataOps
import paging.PageEventTransformer
import app.coroutine.work.PagingMessage
import paging.PagingWorker
import paging.SnapshotCollector
import paging.SnapshotState
import paging.SnapshotUpdate
import paywall.PaywallNavigation
import app.navigation4.EpisodeLoadContinuation
import app.navigation4.PodcastShowViewModel
import app.navigation4.PodcastsHomeViewModel
import reader.ArticleNavigation
import responses.ResponseFlags
import routing.Router
import state.ScreenState
import tasks.PagingTask
import topics.ArticleEvent
import topics.DeepLinkEvent
import topics.ErrorEvent
import app.article.state.EventSourceBase
import topics.GameEvent
import topics.PaywallEvent
import topics.SolvetiaEvent
import topics.TeaserEvent
import topics.TopicCallbacks
import app.article.state.TopicFollowViewModel
import app.audio.track.SwitchLambda
import app.layout.motion.SuspendWorkLambda
import zoom.ZoomData

/**
 * kind selects the branch in emit, and source and target hold whatever that branch casts them to.
 * All three are fixed for the collector's life, so every emitted value sees the same objects.
 */
class NavigationEventCollector(val kind: Int, val source: Any, val target: Any) : FlowCollector<Any?> {

    /**
     * Used by kind 13 to forward the holder to target unchanged. It first suspends four seconds
     * when source's extra is non-null. The check reads source's extra, not the emitted holder's,
     * so the same wait applies to every value collected.
     */
    suspend fun navigate(event: InsiderEventHolder?) {
        if ((source as InsiderEventHolder).extra != null) {
            delay(4000L)
        }
        (target as FlowCollector<Any?>).emit(event)
    }

    /**
     * Any kind without its own branch falls into the last branch, which handles menu group events.
     * This includes negative values and anything above 15, so an unknown kind only fails when a
     * cast there fails.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Target is a boolean loading flag. AuthLoading sets it, and AuthSuccess clears it and
            // opens the auth web view with create_account taken from the state. Any other
            // AuthState leaves the flag as it is.
            0 -> {
                val state = target as MutableState<Boolean>
                when (val authState = value as AuthState) {
                    is AuthLoading -> state.value = true
                    is AuthSuccess -> {
                        // The flag is cleared before navigate is called, so it is already off even
                        // if navigate throws.
                        state.value = false
                        (source as Router).navigate(
                            R.id.navigationAuthWebViewScreen,
                            k4_2.g("create_account" to authState.createAccount),
                            null
                        )
                    }
                }
            }
            1 -> {
                // Hands each update to SnapshotCollector together with the target state. This
                // branch emits nothing downstream.
                val update = value as SnapshotUpdate
                SnapshotCollector.collect(source as SnapshotCollector, target as SnapshotState, update)
            }
            2 -> {
                val message = value as PagingMessage
                // Priority 2 is Log.VERBOSE, and checking it first means the message string is
                // only built when the Paging tag allows verbose output.
                if (Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $message", null)
                }
                val worker = source as PagingWorker
                // withContext suspends until the PagingTask finishes on the worker's dispatcher.
                // So the next message is not collected before this one is applied, and messages
                // reach the target PageData strictly in order.
                withContext(
                    worker.dispatcher,
                    PagingTask(message, worker, target as PageData, null, 25) as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> {
                val downstream = source as FlowCollector<Any?>
                val message = value as PagingMessage
                val transformer = target as PageEventTransformer
                // Exactly one transformed value is emitted for each paging message.
                downstream.emit(transformer.transform(message))
            }
            4 -> {
                val downstream = source as FlowCollector<Any?>
                val itemList = value as ItemList
                // first non-null entry of the list
                val item = itemList.items.firstOrNull { it != null } as? Item
                // An empty list, an all-null list, or a first non-null entry that is not an Item
                // emits nothing.
                if (item != null) {
                    downstream.emit(item)
                }
            }
            5 -> {
                val downstream = source as FlowCollector<Any?>
                val identified = value as Identified
                // Events pass when their id equals the request id as text or when they carry no
                // id. For example, requestId 7 lets through ids "7" and null but drops "07".
                if (identified.id == (target as OperationRequest).requestId.toString() || identified.id == null) {
                    downstream.emit(value)
                }
            }
            6 -> {
                val downstream = source as FlowCollector<Any?>
                // The blocked flag is read for every value, so changing it on the shared
                // ResponseFlags takes effect from the next emission.
                if (!(target as ResponseFlags).blocked) {
                    downstream.emit(value)
                }
            }
            7 -> {
                val downstream = source as FlowCollector<Any?>
                val screenState = value as ScreenState
                // The mapping function is read from State at each emission, so a replaced function
                // applies from the next ScreenState onward.
                val mapped = (target as State<(ScreenState) -> Any?>).value.invoke(screenState)
                downstream.emit(mapped)
            }
            8 -> {
                val downstream = source as FlowCollector<Any?>
                // Each incoming page is transformed with a continuation bound to the show view
                // model, and the result replaces the page downstream.
                val data = PageDataOps.transform(
                    value as PageData,
                    EpisodeLoadContinuation(2, null, target as PodcastShowViewModel)
                )
                downstream.emit(data)
            }
            9 -> {
                val downstream = source as FlowCollector<Any?>
                // The incoming value is ignored. Each emission only triggers a fresh read of the
                // sticky remote flag, defaulting to false, and emits what was read.
                val enabled = (target as PodcastsHomeViewModel).remoteConfig
                    .getFlag(StickyFlagParam(RemoteConfigKey.LEGACY_PODCASTS_ALL_SHOWS_PORTFOLIO_ENABLED, false))
                downstream.emit(enabled)
            }
            10 -> {
                val event = value as EventSourceBase
                val callbacks = target as TopicCallbacks
                val router = source as Router
                // Deep link, game, article, paywall and solvetia events go through the router,
                // while teasers and errors go to the topic callbacks.
                when (event) {
                    is DeepLinkEvent -> {
                        // Only content and main destinations navigate, and main ones also pass
                        // navigation options. Link and show episode destinations are only logged
                        // at debug level.
                        when (val route = event.route) {
                            is ContentDestination -> router.navigate(route.destinationId, route.args, null)
                            is MainDestination -> router.navigate(
                                route.destinationId,
                                route.args,
                                c_2.E(OptionsBlock(21))
                            )
                            is LinkDestination -> AppLog.instance.debug("Invalid destination for links from topic screen")
                            is ShowEpisodeDestination -> AppLog.instance.debug("Invalid destination for links from topic screen")
                        }
                    }
                    is GameEvent -> {
                        val topicPosition = event.topicPosition
                        // The analytics collection type is always written as null. The topic
                        // position key is added only when the event has a position, converted to
                        // Int.
                        val bundle = Bundle()
                        bundle.putString("gameId", event.gameId)
                        bundle.putString("param_collection_type", event.collectionType)
                        bundle.putString("param_collection_type_analytics", null)
                        bundle.putString("param_collection_title", event.collectionTitle)
                        bundle.putInt("param_collection_child_position", event.childPosition)
                        bundle.putInt("param_collection_parent_position", event.parentPosition)
                        bundle.putString("param_navigation_topic_title", event.topicTitle)
                        if (topicPosition != null) {
                            bundle.putInt("param_navigation_topic_position", topicPosition.toInt())
                        }
                        router.navigate(R.id.navigationGame, bundle, null)
                    }
                    is ArticleEvent -> {
                        val contentUrl = event.contentUrl
                        // Without a content URL the article opens from its load data. With one,
                        // the detail screen opens directly, with source "topic" and the event's
                        // topic title and position.
                        if (contentUrl == null) {
                            ArticleNavigation.openArticle(
                                event.collectionType,
                                event.symeZaData,
                                router,
                                event.collectionTitle,
                                40
                            )
                        } else {
                            router.navigate(
                                R.id.navigationArticleDetail,
                                ArticleArgs.build(
                                    event.childPosition, event.parentPosition, null, null, event.symeZaData, null,
                                    event.collectionType, null, event.collectionTitle, event.topicTitle,
                                    event.topicPosition, "topic", contentUrl, null, false, 0, event.itemId, null, null,
                                    1958060
                                ),
                                null
                            )
                        }
                    }
                    is PaywallEvent -> PaywallNavigation.open(router, event.paywallType, event.isModal)
                    is SolvetiaEvent -> router.navigate(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
                    is TeaserEvent -> callbacks.onTeaserClick(event.items, event.selected, "topic", "teaser")
                    is ErrorEvent -> callbacks.onError(event.error)
                }
            }
            11 -> {
                val followed = value as Set<*>
                val viewModel = source as TopicFollowViewModel
                val topicId = target as String
                // The view model receives the followed set and this topic id together in one state
                // update lambda.
                viewModel.updateState(SwitchLambda(14, followed, topicId))
            }
            12 -> {
                val downstream = source as FlowCollector<Any?>
                val bookmarkState = value as EpisodeBookmarkState
                // Every bookmark state change transforms the same target page, so each result
                // starts from that page and not from the previous emission.
                val data = PageDataOps.transform(target as PageData, SuspendBlock(bookmarkState, null, 8))
                downstream.emit(data)
            }
            // Forwarding may be delayed; see navigate.
            13 -> navigate(value as InsiderEventHolder?)
            14 -> {
                val eligibility = target as AdParamsBuilder
                val downstream = source as FlowCollector<Any?>
                // Eligibility is checked for each value, so while it holds, holders pass through
                // untouched.
                val holder = value as InsiderEventHolder?
                val kept = if (eligibility.isEligible()) holder else null
                // without eligibility the event is passed on with its list cleared
                val result = kept ?: holder?.let { current ->
                    val event = current.event
                    // Rebuilds the holder around a copy of its event with an empty list. A holder
                    // with no event keeps a null event, and a null holder stays null.
                    InsiderEventHolder.withEvent(
                        current,
                        if (event != null) InsiderEvent.copyWith(event, emptyList(), false, 0L, null, 33551359) else null
                    )
                }
                downstream.emit(result)
            }
            15 -> {
                // The sign bits of both halves are masked off before each comparison with the
                // unspecified marker. Launching needs the current and new offsets both specified
                // and their second coordinates different. For example, a current 0f and a new 120f
                // launch SuspendWorkLambda in the target scope, while equal values or an
                // unspecified side settle at once.
                val offset = (value as OffsetValue).packedValue
                val zoom = source as ZoomData
                val dismissState = zoom.dismissState
                // 9205357640488583168L is the packed marker of an unspecified value; the low 32 bits hold the second coordinate
                if (((dismissState.current() as OffsetValue).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (offset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((dismissState.current() as OffsetValue).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((offset and 0xffffffffL).toInt())
                ) {
                    (target as CoroutineScope).launch(
                        block = SuspendWorkLambda(zoom, offset, null, 12) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // This path covers the first offset before any current value is specified, as
                    // well as offsets whose second coordinate has not changed.
                    dismissState.settle(OffsetValue(offset))
                }
            }
            else -> {
                val event = value as DefaultMenuGroupsState
                val callbacks = target as TopicsEventCallbacks
                val router = source as Router
                // For You screen events are handled here; menu group states not matched below are
                // ignored.
                when (event) {
                    is NavigateToArticleDetails -> {
                        val contentUrl = event.contentUrl
                        if (contentUrl == null) {
                            ArticleNavigation.openArticle(
                                event.collectionType,
                                event.symeZaData,
                                router,
                                event.collectionTitle,
                                40
                            )
                        } else {
                            // Mirrors the topic article path but uses source "for_you" and passes
                            // no topic title or position.
                            router.navigate(
                                R.id.navigationArticleDetail,
                                ArticleArgs.build(
                                    event.childPosition, event.parentPosition, null, null, event.symeZaData, null,
                                    event.collectionType, null, event.collectionTitle, null, null, "for_you",
                                    contentUrl, null, false, 0, event.itemId, null, null, 1959596
                                ),
                                null
                            )
                        }
                    }
                    is TeaserClick -> callbacks.onTeaserClick(event.items, event.selected, "for_you", "teaser", event.position)
                    is TopicsUpdate -> PaywallNavigation.open(router, event.paywallType, event.isModal)
                    is SolvetiaClick -> router.navigate(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
                    is TopicClick -> {
                        // The topic screen receives the id, the slug and the parcelable analytics
                        // data of the clicked topic.
                        val bundle = Bundle()
                        bundle.putString("content_id", event.contentId)
                        bundle.putString("content_slug", event.contentSlug)
                        bundle.putParcelable("topics_analytics_data", event.analyticsData)
                        router.navigate(R.id.navigationTopic, bundle, null)
                    }
                    is ManageTopicsClick -> router.navigate(
                        R.id.action_to_manage_topics,
                        k4_2.g("default_tab_index" to event.defaultTabIndex),
                        null
                    )
                    is SimpleAction -> callbacks.onAction()
                    else -> {}
                }
            }
        }
    }
}
