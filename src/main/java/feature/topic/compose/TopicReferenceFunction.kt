/*
 * Dispatches on caseIndex to one of many unrelated callback bodies behind a single three-argument
 * function type, covering topic articles, notification settings, web views, paging, list events,
 * item actions and tag registration. Each branch casts receiver and p1 to p3 to the types it
 * needs, so a caller must pair each index with the matching receiver and argument order or a
 * ClassCastException follows. Most branches return Unit; the paging, suspend and settings branches
 * return values.
 */
package feature.topic.compose

import android.webkit.WebView
import app.actioncontext.ActionContext
import app.content.article.ArticleType
import app.channels.NotificationChannel
import app.collection.ContentCollection
import app.content.CatalogItems
import app.content.ContentRequest
import app.eventhandling.ListEventsViewModel
import app.feed.FeedItem
import app.feedactions.FeedItemHandler
import app.itemactions.ItemAction
import app.itemactions.ItemActionHandler
import app.listevents.ListEvent
import app.notifications.ChannelChanged
import app.notifications.ChannelSelectionHandler
import app.notifications.ChannelToggles
import app.notifications.FilterChanged
import app.notifications.GroupItemsToggled
import app.notifications.LoadFailed
import app.notifications.LoadStarted
import app.notifications.LoadedSettings
import app.notifications.NotificationSettingsAction
import app.notifications.NotificationSettingsState
import app.notifications.NotificationSettingsViewModel
import app.notifications.SettingsError
import app.notifications.SettingsLoaded
import app.notifications.SettingsLoading
import app.notifications.TopicToggled
import app.paging.ContentPager
import app.query.QueryHost
import app.registry.TagRegistry
import app.teaser.ArticleTeaser
import app.article.state.TopicViewModel
import app.web.WebError
import app.webpages.PageFailed
import app.webpages.PageUnavailable
import app.webpages.WebViewStateHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class TopicReferenceFunction(private val caseIndex: Int, private val receiver: Any?) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (this.caseIndex) {
        // Opening the article runs in the view model's scope, so invoke returns before the article
        // is opened.
        0 -> {
            val articleTeaser = p1 as ArticleTeaser
            val collection = p2 as ContentCollection
            val articleType = p3 as ArticleType
            val viewModel = this.receiver as TopicViewModel
            viewModel.scope.launch { viewModel.openArticle(articleTeaser, collection, articleType) }
            Unit
        }
        // Cases 1 and 2 are identical: the number in p1 is narrowed to Int before it reaches the
        // handler.
        1 -> {
            (this.receiver as ChannelSelectionHandler).onSelectionChanged((p1 as Number).toInt(), p2 as Set<String>, p3 as Boolean)
            Unit
        }
        2 -> {
            (this.receiver as ChannelSelectionHandler).onSelectionChanged((p1 as Number).toInt(), p2 as Set<String>, p3 as Boolean)
            Unit
        }
        // Reduces a settings action against the current state and returns a function that yields
        // the new state, not the state itself.
        3 -> {
            val state = p1 as NotificationSettingsState
            val action = p2 as NotificationSettingsAction
            val viewModel = this.receiver as NotificationSettingsViewModel
            val newState = when (action) {
                is LoadStarted -> SettingsLoading
                is SettingsLoaded -> if (state is LoadedSettings) {
                    val update = action.settings
                    val onNewChannel: (NotificationChannel) -> ChannelToggles = { channel ->
                        viewModel.newChannelToggles(channel)
                    }
                    val onExistingChannel: (NotificationChannel, ChannelToggles) -> ChannelToggles = { channel, toggles ->
                        viewModel.existingChannelToggles(channel, toggles)
                    }
                    // Merging example: current channels A and B, active channels A, update
                    // channels A and C gives A refreshed through existingChannelToggles, B
                    // dropped, and C created through newChannelToggles.
                    val current = state.channels
                    // Channels that are still active keep their entry, refreshed by onExistingChannel
                    val kept = current
                        .filterKeys { update.activeChannels.contains(it) }
                        .mapValues { (channel, toggles) -> onExistingChannel(channel, toggles) }
                    // Channels not known yet get a fresh entry from onNewChannel
                    val added = update.channels
                        .filterKeys { !current.containsKey(it) }
                        .map { (channel, _) -> channel to onNewChannel(channel) }
                    // Everything except filter and the merged channels comes straight from the
                    // loaded settings; kept and added never share a key because added skips every
                    // channel already present.
                    state.copy(
                        catalog = update.catalog,
                        items = update.items,
                        title = update.title,
                        description = update.description,
                        selectedTopics = update.selectedTopics,
                        selectedGroupItems = update.selectedGroupItems,
                        activeChannels = update.activeChannels,
                        channels = kept + added,
                    )
                } else {
                    // Without loaded state there is nothing to merge, so the incoming settings
                    // replace the state wholesale.
                    action.settings
                }
                is LoadFailed -> SettingsError(null, action.error)
                is TopicToggled -> if (state is LoadedSettings) {
                    val selectedTopics = if (action.selected) state.selectedTopics + action.id else state.selectedTopics - action.id
                    state.copy(selectedTopics = selectedTopics)
                } else {
                    state
                }
                is GroupItemsToggled -> if (state is LoadedSettings) {
                    val groups = state.selectedGroupItems
                    // A group with no entry yet counts as empty, so selecting into it creates the
                    // group.
                    val current = groups[action.groupId] ?: emptySet()
                    val updated = if (action.selected) current + action.ids else current - action.ids
                    // The map is copied before writing, so the previous state's map is left as it
                    // was.
                    val newGroups = groups.toMutableMap()
                    newGroups[action.groupId] = updated
                    state.copy(selectedGroupItems = newGroups)
                } else {
                    state
                }
                is FilterChanged -> if (state is LoadedSettings) {
                    // Items are recomputed from the full catalog, not from the current items, so a
                    // narrower filter followed by a wider one brings entries back.
                    state.copy(
                        filter = action.filter,
                        items = CatalogItems.flatten(CatalogItems.applyFilter(state.catalog, action.filter)),
                    )
                } else {
                    state
                }
                is ChannelChanged -> if (state is LoadedSettings) {
                    // Only the channel equal to action.channel takes the action's enabled and
                    // visible values; every other entry keeps its toggles.
                    val channels = state.channels.map { (channel, toggles) ->
                        val value = if (channel == action.channel) {
                            toggles.copy(action.toggles.enabled, action.toggles.visible)
                        } else {
                            toggles
                        }
                        channel to value
                    }.toMap()
                    state.copy(channels = channels)
                } else {
                    state
                }
            }
            val result: () -> NotificationSettingsState = { newState }
            result
        }
        // Handling a page error: any pending load job for the key is cancelled, loading is stopped
        // on the holder's scope, and the page state for the key is replaced.
        4 -> {
            val error = p1 as WebError
            val key = p2 as String
            val view = p3 as WebView
            val holder = this.receiver as WebViewStateHolder
            holder.loadJobs[key]?.cancel()
            holder.scope.launch { view.stopLoading() }
            // One specific status code marks the page as unavailable; every other error keeps its
            // description in PageFailed.
            if (error.details.status.code() == "NWKNNA") {
                // update retries the copy-and-put until its swap succeeds, so concurrent changes
                // to other keys are not lost.
                holder.pageStates.update { states ->
                    states.toMutableMap().apply { put(key, PageUnavailable(view)) }
                }
            } else {
                holder.pageStates.update { states ->
                    states.toMutableMap().apply { put(key, PageFailed(view, error.description())) }
                }
            }
            Unit
        }
        5 -> {
            (this.receiver as WebViewStateHolder).onLoadingChanged(p1 as Boolean, p2 as String, p3 as WebView)
            Unit
        }
        // The view argument moves first, ahead of the two strings.
        6 -> {
            (this.receiver as WebViewStateHolder).onPageFinished(p3 as WebView, p1 as String, p2 as String)
            Unit
        }
        // p3 is the nullable Int and p2 the Boolean, so the last two arguments swap places when
        // forwarded; the result of load is returned.
        7 -> (this.receiver as ContentPager).load(p1 as String, p3 as Int?, p2 as Boolean)
        8 -> (this.receiver as ContentPager).load(p1 as String, p3 as Int?, p2 as Boolean)
        // Both numbers are narrowed to Int before the event is handled in the view model's scope.
        9 -> {
            val event = p1 as ListEvent
            val first = (p2 as Number).toInt()
            val second = (p3 as Number).toInt()
            val viewModel = this.receiver as ListEventsViewModel
            viewModel.scope.launch { viewModel.handleEvent(event, first, second) }
            Unit
        }
        // The receiver is itself a two-argument function; p3 is ignored.
        10 -> (this.receiver as (Any?, Any?) -> Any?).invoke(p1, p2)
        // p3 is the caller's continuation: the suspend block runs directly on it and returns
        // either its result or the suspension marker, with resumption later going through p3.
        11 -> {
            val item = p1 as FeedItem
            val handler = this.receiver as FeedItemHandler
            (suspend { handler.handle(item) }).startCoroutineUninterceptedOrReturn(p3 as Continuation<Any?>)
        }
        12 -> {
            val host = this.receiver as QueryHost
            val request = ContentRequest(p1 as String, p2 as String)
            (suspend { host.repository.submit(request) }).startCoroutineUninterceptedOrReturn(p3 as Continuation<Any?>)
        }
        13 -> {
            val handler = this.receiver as ItemActionHandler
            val action = p1 as ItemAction
            val context = p2 as ActionContext
            (suspend { handler.handle(action, context) }).startCoroutineUninterceptedOrReturn(p3 as Continuation<Any?>)
        }
        // The cast only checks the receiver's type; the result is always false.
        14 -> {
            this.receiver as ItemActionHandler
            false
        }
        else -> {
            val key = p1 as String
            val value = p2 as String
            val owner = p3 as String
            val registry = this.receiver as TagRegistry
            if (registry.entries[owner] != null) {
                registry.tagsByEntry
                    .getOrPut(owner) { LinkedHashMap() }
                    .getOrPut(key) { LinkedHashSet() }
                    .add(value)
            }
            Unit
        }
    }
}
