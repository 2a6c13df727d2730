/*
 * A single FlowCollector whose emit runs one of several unrelated behaviours, chosen by kind, with
 * source and target cast to whatever that branch needs. Most branches filter or transform the
 * incoming value and pass the result on to a downstream collector held in source. The other
 * branches act on the value directly: paging load and presentation, navigation for For You
 * effects, launching preference-handling coroutines, starting or cancelling a crash-monitor job,
 * and animating an offset. The kind must agree with the runtime types of source, target and the
 * emitted values, otherwise the casts throw ClassCastException on the first emission.
 */
package app.collections3

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.article.articleDetailArgs
import app.billing.BillingContext
import app.cohorts.ClassificationModelRepository
import app.dispatch25.PayloadMerger
import app.event.EventDetailResult
import app.foryou2.ForYouEffect
import app.foryou2.ForYouTopicsEventCallbacks
import app.foryou2.NavigateToArticleDetails
import app.foryou2.NavigateToManageTopics
import app.foryou2.NavigateToSolvetia
import app.foryou2.NavigateToTopic
import app.foryou2.OpenLink
import app.foryou2.PlayAudio
import app.foryou2.RefreshFeed
import app.links.openLink
import app.listing.ListItem
import app.listing.ListState
import app.motion.OffsetAnimationState
import app.preferences.ChannelState
import app.preferences.ContentState
import app.preferences.PreferenceAction
import app.preferences.BravoVelViewModel
import app.preferences.PreferenceData
import app.preferences.StateChange
import app.preferences.config.ConditionState
import app.preferences.items.filterByConditions
import app.preferences.items.isPending
import app.preferences.items.toListItems
import app.privacy.PrivacyManager
import app.purchases.Purchase
import app.reader.navigateToArticle
import app.shared2.SessionCoordinator
import com.airbnb.mvrx.MavericksState as UiState
import com.priraro.lamarr.R
import com.welredor.android.classificationmodels.api.model.ClmSegmentationRequest
import com.urbanairship.UALog
import crashreporting.CrashReportHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Nothing is checked at construction; a wrong source or target type only fails when a value
 * reaches the branch for this kind.
 */
class ForwardingCollector(val kind: Int, val source: Any?, val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            // The load type is fixed per collector by target, while each emitted value supplies
            // the viewport hint.
            0 -> (this.source as PageLoader).load(this.target as LoadType, value as ViewportHint)
            1 -> {
                val event = value as PageEvent
                // The verbose log line is built only when the Paging tag is loggable at VERBOSE,
                // so normal runs skip the string formatting.
                if (Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val presenter = this.source as PagingPresenter
                val receiver = this.target as UiReceiver
                // Processing switches to the presenter's main context and emit suspends until it
                // finishes, so upstream events are handled one at a time and in order.
                withContext(presenter.mainContext) {
                    presenter.process(event, receiver)
                }
            }
            2 -> {
                // Kinds 2 to 7, 9 and 12 all use source as the downstream collector that receives
                // the filtered or mapped value.
                val collector = this.source as FlowCollector<Any?>
                collector.emit((this.target as PageEventTransformer).transform(value as PageEvent))
            }
            3 -> {
                val collector = this.source as FlowCollector<Any?>
                val state = value as ListState
                // First non-null entry of the list, if any
                val item = state.items.firstOrNull { it != null } as? ListItem
                // An empty list, a list of only nulls, or a first non-null entry that is not a
                // ListItem makes the safe cast yield null, so nothing is emitted.
                if (item != null) {
                    collector.emit(item)
                }
            }
            4 -> {
                val collector = this.source as FlowCollector<Any?>
                val purchase = value as Purchase
                // The purchase passes when its id equals the text of the billing request id
                // (request id 42 matches id "42") or when it has no id; any other purchase is
                // dropped.
                if (purchase.id == (this.target as BillingContext).requestId.toString() || purchase.id == null) {
                    collector.emit(value)
                }
            }
            5 -> {
                val collector = this.source as FlowCollector<Any?>
                // While the merger is paused, values are dropped rather than held back, so they
                // are not emitted later.
                if (!(this.target as PayloadMerger).isPaused) {
                    collector.emit(value)
                }
            }
            6 -> {
                val collector = this.source as FlowCollector<Any?>
                val list = value as List<String>
                val api = (this.target as ClassificationModelRepository).api
                // Each emitted id list leads to one segmentation request; an exception thrown by
                // the api call propagates out of emit to the collecting flow.
                collector.emit(api.getClassificationModelSegments(ClmSegmentationRequest(list)))
            }
            7 -> {
                val collector = this.source as FlowCollector<Any?>
                val result = value as EventDetailResult?
                // Without entitlement the detail is passed on with its content cleared
                val output = if ((this.target as SessionCoordinator).isEntitled()) {
                    result
                } else {
                    // A null result stays null and a result without detail keeps its null detail;
                    // only content and the unlock flag are replaced, and the copy keeps every
                    // other field.
                    result?.copy(detail = result.detail?.copy(content = emptyList(), isUnlocked = false))
                }
                collector.emit(output)
            }
            8 -> {
                val effect = value as ForYouEffect
                val callbacks = this.target as ForYouTopicsEventCallbacks
                val navController = this.source as NavController
                // Effects are matched by type in order; an effect of any other type does nothing.
                if (effect is NavigateToArticleDetails) {
                    // Without an anchor the shared article helper handles navigation; with one,
                    // the detail screen is opened directly with explicit arguments tagged with the
                    // "for_you" origin.
                    if (effect.anchor == null) {
                        navigateToArticle(effect.teaser, effect.loadData, navController, sectionId = effect.sectionId)
                    } else {
                        navController.navigate(
                            R.id.navigationArticleDetail,
                            articleDetailArgs(
                                position = effect.position,
                                pageIndex = effect.pageIndex,
                                loadData = effect.loadData,
                                teaser = effect.teaser,
                                sectionId = effect.sectionId,
                                origin = "for_you",
                                anchor = effect.anchor,
                                articleId = effect.articleId
                            ),
                            null
                        )
                    }
                } else if (effect is PlayAudio) {
                    // The source and placement labels are fixed to "for_you" and "teaser"; only
                    // tracks, audio and index come from the effect.
                    callbacks.onPlayAudio.invoke(effect.tracks, effect.audio, "for_you", "teaser", effect.index)
                } else if (effect is OpenLink) {
                    openLink(navController, effect.link, effect.label)
                } else if (effect is NavigateToSolvetia) {
                    navController.navigate(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
                } else if (effect is NavigateToTopic) {
                    // The topic screen reads its content id, slug and analytics data from these
                    // bundle keys.
                    val bundle = Bundle()
                    bundle.putString("content_id", effect.contentId)
                    bundle.putString("content_slug", effect.contentSlug)
                    bundle.putParcelable("topics_analytics_data", effect.analyticsData)
                    navController.navigate(R.id.navigationTopic, bundle, null)
                } else if (effect is NavigateToManageTopics) {
                    navController.navigate(
                        R.id.action_to_manage_topics,
                        bundleOf("default_tab_index" to effect.defaultTabIndex),
                        null
                    )
                } else if (effect is RefreshFeed) {
                    callbacks.onRefresh.invoke()
                }
            }
            9 -> {
                val collector = this.source as FlowCollector<Any?>
                val state = value as UiState
                // The mapping function is read from the State on every emission, so a newly set
                // function applies from the next value onward.
                collector.emit((this.target as State<(UiState) -> Any?>).value(state))
            }
            // Kind 10 passes the value to emitAfterDelay, which uses target as the downstream
            // collector.
            10 -> emitAfterDelay(value as EventDetailResult?)
            11 -> {
                val action = value as PreferenceAction
                UALog.v("< $action")
                // The two launches run independently in the scope, so handling and tracking have
                // no guaranteed order, and emit returns without waiting for either.
                val scope = this.source as CoroutineScope
                val viewModel = this.target as BravoVelViewModel
                scope.launch { viewModel.handleAction(action) }
                scope.launch { viewModel.trackAction(action) }
            }
            12 -> {
                val collector = this.source as FlowCollector<Any?>
                val data = value as PreferenceData
                val config = data.config
                val channelSubscriptions = data.channelSubscriptions
                val contactSubscriptions = data.contactSubscriptions
                val contactChannels = data.contactChannels
                val privacy = ((this.target as BravoVelViewModel).dependencies.privacyManager as PrivacyManager).currentState()
                // Conditions count as met only when analytics, contacts and messaging are all
                // enabled in the current privacy state.
                val enabled = privacy.analyticsEnabled && privacy.contactsEnabled && privacy.messagingEnabled
                val conditionState = ConditionState(enabled)
                // The config is filtered against the condition state before it becomes list items,
                // so items hidden by conditions never reach the content state.
                val items = toListItems(filterByConditions(config, conditionState))
                val display = config.display
                val title = display.title
                val subtitle = display.subtitle
                // A channel that appears more than once in contactChannels keeps a single map
                // entry.
                val channelStates = contactChannels.associateWith { channel ->
                    val pending = isPending(channel)
                    // Both ChannelState flags are the negation of isPending, so a pending channel
                    // gets false for each.
                    ChannelState(!pending, !isPending(channel))
                }
                val content = ContentState(
                    config,
                    conditionState,
                    items,
                    title,
                    subtitle,
                    channelSubscriptions,
                    contactSubscriptions,
                    contactChannels,
                    channelStates
                )
                // Each preference data value produces a full content state, wrapped as a state
                // change for the downstream collector.
                collector.emit(StateChange(content))
            }
            13 -> {
                val active = value as Boolean
                // The Ref keeps the current job between emissions, so a later false can cancel
                // what an earlier true started.
                val jobRef = this.source as Ref.ObjectRef<Job?>
                if (active) {
                    val hub = this.target as CrashReportHub
                    // A true value launches monitoring in the hub's own scope and stores the job,
                    // replacing the reference held before.
                    jobRef.element = hub.scope.launch { hub.monitor() }
                } else {
                    // A false value cancels the stored job if there is one; the reference is left
                    // in place, and a repeated false cancels the same job again.
                    jobRef.element?.cancel()
                }
            }
            else -> {
                // The else branch handles every kind outside 0 to 13.
                val offset = value as Offset
                val state = this.source as OffsetAnimationState
                val animatable = state.animatable
                // Animate only when the vertical position changes between two specified offsets
                if (animatable.value.isSpecified && offset.isSpecified && animatable.value.y != offset.y) {
                    (this.target as CoroutineScope).launch { state.animateTo(offset) }
                } else {
                    // Snapping suspends emit until the animatable holds the new offset, and this
                    // path is taken whenever either offset is unspecified.
                    animatable.snapTo(offset)
                }
            }
        }
    }

    /**
     * The delay depends on the result held in source, not on the emitted one: when source has an
     * error, the emission waits 4000 ms; otherwise it is passed on at once.
     */
    suspend fun emitAfterDelay(result: EventDetailResult?) {
        if ((this.source as EventDetailResult).error != null) {
            delay(4000L)
        }
        (this.target as FlowCollector<Any?>).emit(result)
    }
}
