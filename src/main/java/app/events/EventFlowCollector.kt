/*
 * Routes many unrelated flows to their consumers through one FlowCollector, where caseIndex picks
 * the branch that runs for every emitted value. The untyped receiver and context slots mean
 * something different in each branch: a downstream collector to emit into, a view model to update,
 * a scope to launch work in, a mutable ref kept across emissions, or a callback. The casts are
 * unchecked, so a wrong pairing of caseIndex, receiver and context only fails at the first emit,
 * with a ClassCastException. Several branches keep counters, lists or jobs in receiver between
 * emissions, so one instance must stay bound to one collection for that state to stay consistent.
 */
package app.events

import actions.ActionEvent
import actions.ActionHandler
import analytics.VideoAnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.lifecycle.a1
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import articlelist.ArticleListViewModel
import automation.AutomationEngine
import channel.AirshipChannel
import channelsync.ChannelSyncComponent
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.au_2
import com.welredor.android.classificationmodels.api.model.ClmSegmentationRequest
import com.urbanairship.UALog
import com.urbanairship.UAirship
import contacts.ContactManager
import contacts.ContactOperation
import dateformat.DateFormatters
import dateformat.ServerDateFormat
import datetime.CadenceTimeConverter
import app.util.time.DateParser
import episodelist.EpisodeListViewModel
import eventmetadata.EventMetadataFormatter
import featured.FeaturedEventUiModel
import featuredevent.FeaturedEventViewModel
import feed.FeedItem
import forms.FormContextFactory
import forms.FormEvent
import forms.FormEventHandler
import forms.FormState
import highlight.HighlightNode
import highlight.PressStateNode
import insider.InsiderShowsResult
import insider.LiveStatus
import insider.LiveStatusUpdate
import insider.ShowType
import insiderhome.InsiderViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import layoutmodel.ContainerModel
import layoutmodel.FormModel
import layoutmodel.NavigationRequest
import layoutstate.ItemsUpdate
import layoutstate.NavigationEvents
import liveevent.LiveEventViewModel
import liveplayer.LivePlayerViewModel
import newsletter.NewsletterConsentChanged
import newsletter.NewsletterContent
import newsletter.NewsletterError
import newsletter.NewsletterLoading
import newsletter.NewsletterState
import newsletter.NewsletterViewModel
import newsletter.TopicFollowState
import newsletter.TopicFollowViewModel
import notifications.NotificationStatus
import notifications.NotificationStatusProvider
import paywall.PaywallPlatform
import playback.Buffering
import playback.Completed
import playback.Failed
import playback.Paused
import app.playback4.PlayerState
import playback.Playing
import playback.Stopped
import player.PlayerSource
import app.flow2.ChannelState
import app.torlalia.compose.PreferenceAction
import bravovel.BravoVelViewModel
import bravovel.PreferenceContent
import bravovel.PreferenceContentLoaded
import bravovel.PreferenceData
import preferenceconfig.ConditionState
import preferenceitems.PreferenceItems
import pressscale.PressScaleNode
import privacy.PrivacyFeature
import prompt.PromptConfirmed
import prompt.PromptDismissed
import prompt.PromptResult
import remoteconfig.BooleanConfig
import remoteconfig.RemoteConfigRepository
import reporting.FormDisplayData
import reporting.FormDisplayEvent
import resultlist.ResultListViewModel
import screens.ScreenContext
import statusobserver.StatusObserver
import subscription.SubscriptionTier
import timber.log.Timber
import utils.Checks
import videofeed.VideoPlayerViewModel
import videoplayer.PlayerHolder

/**
 * caseIndex is fixed for the instance's lifetime. Any value outside 0 to 28 falls through to the
 * navigation branch, so an unknown index does not throw at once but treats the value as a nullable
 * NavigationRequest.
 */
class EventFlowCollector(@JvmField val caseIndex: Int, @JvmField val receiver: Any?, @JvmField val context: Any?) : FlowCollector<Any?> {
    /**
     * Runs on the collecting coroutine. Branches that emit into a downstream collector suspend
     * until that collector takes the value, so a slow consumer holds back the upstream flow.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // The segmentation call suspends inside emit, so a slow response delays handling of
            // the next label list, and a failing call propagates to the collector of this flow.
            0 -> {
                val activeLabels = value as List<String>
                val response = (context as SegmentationClient).api.getClassificationModelSegments(ClmSegmentationRequest(activeLabels))
                return (receiver as FlowCollector<Any?>).emit(response)
            }
            // Every action event is handled with the same screen context, the one captured when
            // the collector was built.
            1 -> {
                (receiver as ActionHandler).handle(context as ScreenContext, value as ActionEvent)
            }
            // receiver is the Animatable that follows incoming sizes, and context is the scope
            // used to start animations without blocking emit.
            2 -> {
                val cameraMaxHeightPx = value as Size
                val cameraMaxHeightDp = receiver as Animatable<Size, *>
                // Animate only when both sizes are known and the height changed; otherwise jump to the new size.
                if (!cameraMaxHeightDp.value.isSpecified || !cameraMaxHeightPx.isSpecified || cameraMaxHeightDp.value.height == cameraMaxHeightPx.height) {
                    // snapTo also cancels any animation still running on this Animatable, so an
                    // unknown or equal-height size stops a transition that is in progress.
                    cameraMaxHeightDp.snapTo(cameraMaxHeightPx)
                } else {
                    (context as CoroutineScope).launch { cameraMaxHeightDp.animateTo(cameraMaxHeightPx) }
                }
            }
            3 -> {
                val newState = value as PreferenceAction
                // Every action is logged before it is dispatched.
                UALog.v("< $newState")
                val scope = receiver as CoroutineScope
                val viewModel = context as BravoVelViewModel
                // Handling and reducing run in two separately launched coroutines, so the side
                // effect and the state change run concurrently and neither waits for the other.
                scope.launch { viewModel.handleAction(newState) }
                scope.launch { viewModel.reduceState(newState) }
            }
            4 -> {
                val scheduledBroadcast = value as PreferenceData
                // The notification status is read once when data arrives, so the conditions
                // reflect that moment and not later permission changes.
                val status = ((context as BravoVelViewModel).dependencies.statusProvider as NotificationStatusProvider).currentStatus()
                // The three checks collapse into one flag, which is true only when the user is
                // opted in, push is enabled and notifications are allowed.
                val conditions = ConditionState(status.isUserOptedIn && status.isPushEnabled && status.areNotificationsAllowed)
                val highlights = PreferenceItems.toItemList(PreferenceItems.filterItems(scheduledBroadcast.config, conditions))
                val broadcast = scheduledBroadcast.config.display
                val link = broadcast.title
                val linkText = broadcast.description
                val reactions = scheduledBroadcast.contactChannels
                // Each contact channel maps to a ChannelState whose two flags are both the
                // negation of its pending status. A pending channel starts with both false and a
                // settled one with both true.
                return (receiver as FlowCollector<Any?>).emit(PreferenceContentLoaded(PreferenceContent(scheduledBroadcast.config, conditions, highlights, link, linkText, scheduledBroadcast.subscriptions, scheduledBroadcast.contactSubscriptions, reactions, reactions.associateWith { reaction ->
                    ChannelState(!PreferenceItems.isPending(reaction), !PreferenceItems.isPending(reaction))
                })))
            }
            5 -> {
                val viewModel = context as ArticleListViewModel
                // PagingData.map transforms items as pages load, not all at once, and each item
                // goes through the article list view model's mapping.
                return (receiver as FlowCollector<Any?>).emit((value as PagingData<Any>).map { viewModel.toUiModel(it) })
            }
            6 -> {
                // receiver holds the playback observer job across emissions. true launches an
                // observer in the player source's scope, and false cancels whatever job is stored.
                val job = receiver as Ref.ObjectRef<Job?>
                if (value as Boolean) {
                    val playerSource = context as PlayerSource
                    // The job is stored so that a later false emission can reach and cancel it.
                    job.element = playerSource.scope.launch { playerSource.observePlayback() }
                } else {
                    // If no job has been stored yet, the null check skips the call. The reference
                    // is not cleared, so a repeated false cancels an already cancelled job again,
                    // which has no effect.
                    job.element?.cancel(null)
                }
            }
            // Emits which paywall platform applies. If the global launch flag is off, null is
            // emitted whatever the tier. Otherwise B2C_PLAY maps to PLAY_MOBILE and every other
            // tier maps to CORE_MOBILE.
            7 -> {
                val remoteConfig = (context as au_2).c as RemoteConfigRepository
                (receiver as FlowCollector<Any?>).emit(if (!remoteConfig.getBoolean(BooleanConfig(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true))) null else if (value as SubscriptionTier == SubscriptionTier.B2C_PLAY) PaywallPlatform.PLAY_MOBILE else PaywallPlatform.CORE_MOBILE)
            }
            // Numbers are converted to Long before the function in context is applied, so a Double
            // such as 2.9 is truncated to 2.
            8 -> {
                (receiver as FlowCollector<Any?>).emit((context as (Long) -> Any?).invoke((value as Number).toLong()))
            }
            9 -> {
                // Player state handling reads receiver as the player holder and context as the
                // video view model.
                onPlayerStateChanged(value as PlayerState)
            }
            10 -> {
                // The value is the live status update, receiver is the post id and context is the
                // live player view model.
                val liveStatus = value as LiveStatusUpdate?
                val livePlayer = context as LivePlayerViewModel
                Timber.tag("LiskovPlayer")
                Timber.d("Live status changed [${receiver as String}] = ${liveStatus?.status}")
                val playerState = livePlayer.uiState
                // The UI state is rewritten on every emission. A null update clears the live
                // status to an empty string before any refresh is considered.
                playerState.value = playerState.value.copy(liveStatus = liveStatus?.status?.value ?: "")
                if (liveStatus != null) {
                    val postId = receiver as String
                    val playerId = liveStatus.status.value
                    val streamUrl = liveStatus.streamUrl
                    // A refresh is started only for a non-blank status value, and only while a
                    // lifecycle owner is attached. Otherwise the status text changes but nothing
                    // is refreshed.
                    if (playerId.isNotEmpty() && !playerId.isBlank()) {
                        livePlayer.lifecycleOwner?.let { owner ->
                            a1.h(owner).launch { livePlayer.onLiveStatusChanged(postId, playerId, streamUrl) }
                        }
                    }
                }
            }
            11 -> {
                // Takes the first FEATURED show and its first event, turns it into a featured
                // event UI model, and stores it in the view model's state, or stores null when no
                // such event exists.
                val result = value as InsiderShowsResult
                val featuredEventRepo = context as InsiderViewModel
                Timber.d("Insider shows flow success $result")
                val featuredShow = result.shows.firstOrNull { it.type == ShowType.FEATURED }
                // Because the copy clears liveStatus, every later read of
                // topLevelShorts.liveStatus sees null. That includes the value used for the label,
                // the metadata and the UI model.
                val topLevelShorts = featuredShow?.events?.firstOrNull()?.copy(liveStatus = null)
                val liveEvent = if (topLevelShorts != null) {
                    val schedule = topLevelShorts.schedule
                    val startTime = topLevelShorts.startTime
                    val getStringResource = { resId: Int -> featuredEventRepo.getString(resId) }
                    val liveStatus = topLevelShorts.liveStatus
                    val timestamp = startTime ?: ""
                    val inputFormat = ServerDateFormat
                    // The start string is tried first with DateParser and then with the formatter
                    // for the same server format. If neither yields a value, including when
                    // startTime is null, the time becomes 0.
                    val parsedTime = DateParser.parse(timestamp, inputFormat)?.time
                        ?: DateFormatters.forFormat(inputFormat).parse(timestamp)?.time
                        ?: 0L
                    val cadencePeriod = schedule.cadencePeriod
                    // The cadence time is converted to GMT because the calendar arithmetic below
                    // runs in GMT.
                    val cadenceTimeInGmt = schedule.cadenceTime?.let { CadenceTimeConverter.toGmt(it) }
                    // Recurring events that already started move to the configured GMT time of the next period.
                    val actualStartTime: Long? = run {
                        // Without both a cadence period and a cadence time the event is treated as
                        // non-recurring, and the parsed start is used.
                        if (cadencePeriod.isNullOrEmpty() || cadenceTimeInGmt.isNullOrEmpty()) return@run null
                        // A start that is still in the future is kept as it is, and no cadence
                        // adjustment is made.
                        if (parsedTime > System.currentTimeMillis()) return@run parsedTime
                        try {
                            // The hour and minute may be separated by a colon or a dot. Any other
                            // form is logged and gives no adjusted time.
                            val separator = if (cadenceTimeInGmt.contains(":")) {
                                ":"
                            } else if (cadenceTimeInGmt.contains(".")) {
                                "."
                            } else {
                                Timber.w("calculateActualEventStartTimeMs: Invalid cadenceTime format '$cadenceTimeInGmt'. Expected HH:MM or HH.MM.")
                                return@run null
                            }
                            val parts = cadenceTimeInGmt.split(separator)
                            // Missing or non-numeric parts default to 0, so a value of 9: gives
                            // hour 9 and minute 0.
                            val hour = parts.getOrNull(0)?.toIntOrNull() ?: 0
                            val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
                            // Out-of-range values such as 24:00 or 10:60 are rejected and logged,
                            // and no adjusted time is produced.
                            if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60) {
                                // Worked example: a past start on day 15 at 18:00 GMT with a
                                // monthly cadence of 14:30 becomes day 15 of the next month at
                                // 14:30:00.000 GMT. Calendar clamps day 31 to the last day of a
                                // shorter month, and exactly one month is added however old the
                                // start is.
                                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                                calendar.time = Date(parsedTime)
                                if (cadencePeriod.lowercase(Locale.ROOT) == "monthly") {
                                    calendar.add(Calendar.MONTH, 1)
                                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                                    calendar.set(Calendar.MINUTE, minute)
                                    calendar.set(Calendar.SECOND, 0)
                                    calendar.set(Calendar.MILLISECOND, 0)
                                    return@run calendar.time.time
                                }
                                // Periods are compared in lower case, so Monthly also matches. Any
                                // other period ends here with no adjusted time.
                                Timber.w("calculateActualEventStartTimeMs: Unsupported cadence period '$cadencePeriod'. Only 'monthly' is supported.")
                            } else {
                                Timber.w("calculateActualEventStartTimeMs: Invalid hour ($hour) or minute ($minute) in cadenceTime '$cadenceTimeInGmt'.")
                            }
                        } catch (e: Exception) {
                            // A failure in the calculation is logged and gives no adjusted time,
                            // so the caller falls back to the parsed start.
                            Timber.e(e, "calculateActualEventStartTimeMs: Error during cadence time calculation.")
                        }
                        null
                    }
                    // Uses the adjusted time when there is one, and the parsed time otherwise,
                    // which may be 0.
                    val eventStartTime = actualStartTime ?: parsedTime
                    // An adjusted time is formatted back into the server format so the metadata
                    // formatter gets the same shape of string as the original. Otherwise the raw
                    // startTime is passed, and it may be null.
                    val metadataStartTime = if (actualStartTime != null) {
                        DateFormatters.forFormat(inputFormat).format(Date(actualStartTime))
                    } else {
                        startTime
                    }
                    Timber.d("metadataStartTimeString: $metadataStartTime")
                    val metadata = EventMetadataFormatter.metadata(metadataStartTime, topLevelShorts.duration, topLevelShorts.liveStatus, topLevelShorts.video != null, true, getStringResource)
                    val liveLabel = EventMetadataFormatter.liveLabel(metadataStartTime, liveStatus, getStringResource)
                    Timber.d("Event metadata duration: ${topLevelShorts.duration} liveStatus: $liveStatus metadata: $metadata")
                    // eventStartTime carries the chosen start in milliseconds, while the raw
                    // startTime string is passed through unchanged beside it.
                    FeaturedEventUiModel(
                        topLevelShorts.id,
                        topLevelShorts.title,
                        topLevelShorts.subtitle,
                        topLevelShorts.imageUrl,
                        topLevelShorts.location,
                        topLevelShorts.articleUrl,
                        topLevelShorts.liveStatus,
                        topLevelShorts.access,
                        eventStartTime,
                        metadata,
                        liveLabel,
                        topLevelShorts.video,
                        topLevelShorts.tags,
                        schedule,
                        topLevelShorts.duration,
                        topLevelShorts.hosts,
                        topLevelShorts.startTime,
                        topLevelShorts.sponsor,
                    )
                } else null
                // Both outcomes write state, so a later result with no featured show clears an
                // event that was shown before.
                if (liveEvent != null) {
                    featuredEventRepo.updateState { it.copy(featuredEvent = liveEvent) }
                } else {
                    Timber.d("No featured event found")
                    featuredEventRepo.updateState { it.copy(featuredEvent = null) }
                }
            }
            12 -> {
                // Press entries and exits drive the scale animation of the node in context.
                animatePressedEntry(value as Interaction)
            }
            13 -> {
                val sort = value as NotificationStatus
                val config = receiver as StatusObserver
                // receiver keeps the listeners and a dispatched flag, and context is the status
                // compared only before the first dispatch. A first emission equal to it is
                // dropped. Once anything has been dispatched, every later status, repeats
                // included, reaches all listeners.
                if (config.hasDispatched || sort != context) {
                    for (listener in config.listeners) {
                        listener.onStatusChanged(sort)
                    }
                    config.hasDispatched = true
                }
            }
            14 -> {
                // The per-item callback shadows the context property inside this branch.
                val context = context as (ui: FeedItem, index: Int) -> Unit
                // getOrNull skips indices beyond the list, so a set containing 0 and 5 against a
                // three-item list calls back only for index 0.
                for (idx in value as Set<Int>) {
                    val item = (receiver as List<FeedItem>).getOrNull(idx)
                    if (item != null) context(item, idx)
                }
            }
            // Copies the consent flag into whichever newsletter state is current. The
            // consent-changed event, carrying the id from context, is sent even when the state
            // matched none of the three kinds.
            15 -> {
                val hasConsent = value as Boolean
                val cs = receiver as NewsletterViewModel
                // The snapshot chooses the branch, and each updateState lambda then casts the
                // state it receives to that same kind.
                val accState = cs.store.state.value as NewsletterState
                when (accState) {
                    is NewsletterLoading
                        -> cs.updateState { (it as NewsletterLoading).copy(isOptedIn = hasConsent) }
                    is NewsletterContent
                        -> cs.updateState { (it as NewsletterContent).copy(isOptedIn = hasConsent) }
                    is NewsletterError -> cs.updateState { (it as NewsletterError).copy(isOptedIn = hasConsent) }
                    else -> {}
                }
                cs.sendEvent(NewsletterConsentChanged(context as String, hasConsent))
            }
            16 -> {
                val tagCategoryIds = value as Set<String?>
                // Maps the last URL path segment of each tag to whether it is in the followed set.
                // For example, a tag URL ending in /economy maps economy to true when the set
                // contains it. Tags without a URL or path segment are dropped, and a missing page
                // gives an empty map.
                val userCatIds = (receiver as TopicFollowState).page?.content?.tags?.mapNotNull { it.url?.let { l -> Uri.parse(l).lastPathSegment } }?.associateWith { tagCategoryIds.contains(it) } ?: emptyMap()
                (context as TopicFollowViewModel).updateState { it.copy(followedTopics = userCatIds) }
            }
            17 -> {
                val banner = value as PagingData<Any>
                // Pages are mapped lazily, the same way as the article list, but through the
                // episode list view model's mapping.
                val viewModel = context as EpisodeListViewModel
                (receiver as FlowCollector<Any?>).emit(banner.map { viewModel.toUiModel(it) })
            }
            18 -> {
                val liveStatus = value as LiveStatusUpdate?
                Timber.d("Featured event ${receiver as String} | realtime db live status = ${liveStatus?.status}")
                // Only an exact LIVE status sets isLive. Null and every other status set it to
                // false.
                val isLive = liveStatus?.status == LiveStatus.LIVE
                val view = context as FeaturedEventViewModel
                view.updateState { it.copy(isLive = isLive) }
            }
            19 -> {
                val liveStatus = value as LiveStatusUpdate?
                if (liveStatus != null) {
                    // A null update is ignored, so nothing is reset. A refresh runs in the view
                    // model's scope only when the status value is non-blank.
                    val mostRepo = receiver as LiveEventViewModel
                    val url = context as String
                    val postId = liveStatus.status.value
                    if (postId.isNotEmpty() && !postId.isBlank()) {
                        mostRepo.scope.launch { mostRepo.refreshLiveEvent(url, postId) }
                    }
                }
            }
            20 -> {
                // A confirmed prompt runs the callback held in receiver, and a dismissed prompt
                // runs the callback held in context. Any other result type throws
                // NoWhenBranchMatchedException.
                val state = value as PromptResult
                if (state is PromptConfirmed) {
                    val arrAction = receiver as () -> Unit
                    arrAction()
                } else if (state is PromptDismissed) {
                    val png = context as () -> Unit
                    png()
                } else throw NoWhenBranchMatchedException()
            }
            21 -> {
                // Items are mapped, the invisible ones are dropped and the rest are unwrapped to
                // their content, all lazily as pages load. Filtering works within each page, so a
                // page can end up shorter or empty.
                val state = value as PagingData<Any>
                val sareta = context as ResultListViewModel
                (receiver as FlowCollector<Any?>).emit(state.map { sareta.toUiModel(it) }.filter { it.isVisible }.map { it.content })
            }
            22 -> {
                // Reacts to a newly created channel. It may broadcast an intent limited to the app
                // package, then notifies each channel listener according to its kind.
                val channelID = value as String
                val airshipManager = receiver as AirshipChannel
                if (airshipManager.configProvider.getConfig().isChannelCreationBroadcastEnabled) {
                    // The intent is limited both by setPackage and by a category equal to the
                    // package name, and it carries the new id under channel_id.
                    val channelUpdateIntent = Intent("com.urbanairship.CHANNEL_CREATED").setPackage(UAirship.getPackageName()).addCategory(UAirship.getPackageName()).putExtra("channel_id", channelID)
                    try {
                        (context as Context).sendBroadcast(channelUpdateIntent)
                    } catch (e: Exception) {
                        // A failed broadcast is only logged, so the listener notifications below
                        // still run.
                        UALog.e(e) { "Failed to send channel created broadcast" }
                    }
                }
                // Each registered listener kind reacts to the newly created channel.
                for (listener in airshipManager.channelListeners) {
                    // Kind 0 schedules a sync and kind 1 resolves the contact. Every other kind is
                    // cast to an automation engine.
                    when (listener.kind) {
                        0 -> {
                            val component = listener.owner as ChannelSyncComponent
                            if (component.privacyManager.isEnabled(PrivacyFeature.PUSH)) {
                                // The sync is scheduled ten seconds ahead, and only while the PUSH
                                // privacy feature is enabled.
                                component.syncScheduler.schedule(10L, TimeUnit.SECONDS)
                            }
                        }
                        1 -> {
                            val s = listener.owner as ContactManager
                            // The contact is resolved only when a contact id is already present.
                            if (Checks.hasValue(s.contactId)) s.operations.enqueue(ContactOperation.RESOLVE)
                        }
                        else -> {
                            (listener.owner as AutomationEngine).checkSchedules()
                        }
                    }
                }
            }
            23 -> {
                val event = value as Interaction
                // A Press builds an object through the engine and stores it in the node's i state.
                // Release and Cancel both call d on the stored object if there is one. Every other
                // interaction goes to node.b.w with the scope from context.
                val node = receiver as jm.k_2
                if (event is PressInteraction.Press) {
                    val builder = node as jm.a_2
                    // The engine is created on the first press and cached in h, so later presses
                    // reuse it.
                    val engine = builder.h ?: id.a_2.d(builder.g_2).also { builder.h = it }
                    val newPlayer = engine.a(builder)
                    newPlayer.b(event, builder.c, builder.k, builder.l, builder.e.value, builder.f.value.d, builder.m)
                    builder.i.value = newPlayer
                } else if (event is PressInteraction.Release) {
                    val builderPlayer = (node as jm.a_2).i.value as jm.j_2?
                    builderPlayer?.d()
                } else if (event is PressInteraction.Cancel) {
                    val player = (node as jm.a_2).i.value as jm.j_2?
                    player?.d()
                } else node.b.w(event, context as CoroutineScope)
            }
            // Press interactions go to I0 when flag i is set and to j otherwise. Every other
            // interaction goes to the controller held in f, which is created only when f is still
            // null.
            24 -> {
                val event = value as Interaction
                val receiver = receiver as jm.b_2
                if (event is PressInteraction) {
                    if (receiver.i) {
                        receiver.I0(event)
                    } else {
                        receiver.j.g(event)
                    }
                } else {
                    val scope = context as CoroutineScope
                    var controller = receiver.f
                    if (controller == null) {
                        // After creation the controller is kept in f, so it is built at most once
                        // per receiver.
                        controller = `as`.r_2(receiver.b, receiver.e)
                        rn.m.m(receiver)
                        receiver.f = controller
                    }
                    controller.w(event, scope)
                }
            }
            25 -> {
                // receiver holds the list of interactions currently in effect, and context is the
                // node to notify.
                onListChanged(value as Interaction)
            }
            26 -> {
                // receiver counts the presses in progress, and context is the node whose pressed
                // flag follows that count.
                onActiveCountChanged(value as Interaction)
            }
            27 -> {
                // receiver is the form model, and context is the scope cancelled after a
                // successful report.
                reportFormDisplay(value as FormState)
            }
            28 -> {
                val newModel = value as ItemsUpdate
                val taser = receiver as ContainerModel
                val newState = newModel.items
                // The state flow in context is read at emission time, so the container gets its
                // current value together with the new item list.
                taser.onItemsChanged((context as MutableStateFlow<*>).value, newState)
            }
            else -> {
                // A null request emits nothing. NEXT, PREVIOUS and DISMISS are turned into
                // navigation events, which are emitted only when the call returns a non-null
                // value.
                val newState = value as NavigationRequest?
                val dbl = context as NavigationEvents
                val getLiveEv = when (newState) {
                    null -> null
                    NavigationRequest.NEXT -> dbl.next()
                    NavigationRequest.PREVIOUS -> dbl.previous()
                    NavigationRequest.DISMISS -> dbl.dismiss()
                }
                if (getLiveEv != null) {
                    (receiver as FlowCollector<Any?>).emit(getLiveEv)
                }
            }
        }
    }

    /**
     * Records the previous and current player state on the view model, then updates the UI state,
     * player state, progress tracking and metadata fetching for the new state. Mute is derived
     * from a volume of exactly 0, so any nonzero volume counts as unmuted.
     */
    suspend fun onPlayerStateChanged(state: PlayerState) {
        val player = receiver as PlayerHolder
        val vm = context as VideoPlayerViewModel
        Timber.d("Player state: $state | ${player.instanceId}")
        val oldValue = vm.currentPlayerState
        val scope = vm.scope
        val tracker = vm.progressTracker
        // The old state is saved before the current one is overwritten, so both describe this
        // transition.
        vm.previousPlayerState = oldValue
        vm.currentPlayerState = state
        val muted = player.exoPlayer.volume == 0f
        when (state) {
            is Buffering -> {
                vm.updateUiState { it.copy(isBuffering = true, isPlaying = false) }
            }
            is Playing -> {
                // While the app is backgrounded, a Playing state changes nothing, not even the
                // buffering flag.
                if (!vm.isBackgrounded) {
                    vm.updatePlayerState { it.copy(isMuted = muted, isPlaying = true) }
                    // A tracker is started only when none is active. A finished or cancelled job
                    // is cleared first, so repeated Playing states through this path never run two
                    // trackers.
                    if (tracker.job?.isActive != true) {
                        tracker.job?.cancel(null)
                        tracker.job = null
                        Timber.d("Job Stopped")
                        tracker.job = scope.launch(tracker.dispatcher) { tracker.trackProgress(scope) }
                        Timber.d("Job Started")
                    }
                    // Metadata is fetched on the IO dispatcher, and a fetch already in progress is
                    // not restarted.
                    if (vm.metadataJob?.isActive != true) {
                        vm.metadataJob?.cancel(null)
                        vm.metadataJob = scope.launch(vm.ioDispatcher) { vm.fetchVideoMetadata() }
                    }
                    vm.updateUiState { it.copy(isBuffering = false, isPlaying = true) }
                }
            }
            is Paused -> {
                val pl = vm.pipController
                // A pause stops progress tracking and records the pause unless the
                // picture-in-picture view is showing while in the foreground. In that case
                // tracking keeps running.
                if (vm.isBackgrounded || pl == null || !pl.isShowing()) {
                    vm.updatePlayerState { it.copy(isMuted = muted, isPlaying = false) }
                    tracker.job?.cancel(null)
                    tracker.job = null
                    Timber.d("Job Stopped")
                }
            }
            is Stopped -> {
                // Stop cancels only the metadata fetch. The progress tracker job is not touched
                // here.
                vm.updateUiState { it.copy(isBuffering = false, isPlaying = false) }
                vm.metadataJob?.cancel(null)
            }
            is Completed -> {
                vm.updatePlayerState { it.copy(isMuted = muted, isCompleted = true) }
                // This suspends until the layout state is available, so the completion event can
                // report a width.
                val widgetState = vm.awaitLayoutState()
                val dpw = widgetState.layout.width
                val cbPid = vm.video
                // Completion is tracked only when a video is set. It is sent with progress 1.0,
                // and empty strings stand in for a missing playlist id or source.
                if (cbPid != null) vm.analytics.track(VideoAnalyticsEvent("video_complete", cbPid, "vertical", 1.0, vm.playlistId ?: "", vm.source ?: "", vm.feedPosition, vm.screenName, widthDp = dpw))
                // The completion follow-up is launched so that this call returns without waiting
                // for it.
                vm.scope.launch { vm.onPlaybackCompleted() }
            }
            is Failed -> {
                vm.updateUiState { it.copy(isBuffering = false, isPlaying = false) }
                // A failure clears both the buffering and playing flags before the error message
                // is handed on.
                vm.onPlaybackError(state.error.message)
            }
            else -> {}
        }
    }

    /**
     * receiver holds the interactions in effect. An el.h_2 is added, and an el.i_2 removes the
     * interaction in its a field. The node is told only when the list moves between empty and
     * non-empty, so two overlapping entries give one change.
     */
    private suspend fun onListChanged(event: Interaction) {
        val list = receiver as ArrayList<Interaction>
        if (event is el.h_2) list.add(event) else if (event is el.i_2) list.remove(event.a)
        val hasAnyActive = list.isNotEmpty()
        val node = context as HighlightNode
        if (hasAnyActive != node.isActive) {
            node.isActive = hasAnyActive
            node.onActiveChanged()
        }
    }

    /**
     * Press raises the count, and Release or Cancel lowers it. The node is updated only when the
     * count crosses zero. Example: press, press, release leaves 1, which is still pressed, and the
     * next release turns isPressed false.
     */
    private suspend fun onActiveCountChanged(event: Interaction) {
        val counter = receiver as Ref.IntRef
        if (event is PressInteraction.Press) counter.element++
        else if (event is PressInteraction.Release) counter.element--
        else if (event is PressInteraction.Cancel) counter.element--
        val hasAnyActive = counter.element > 0
        val node = context as PressStateNode
        if (hasAnyActive != node.isPressed) {
            node.isPressed = hasAnyActive
            rn.m.v(node).B()
        }
    }

    /**
     * Reports a form display at most once. A submitted form is skipped, and a form with no
     * displayed inputs is only logged. After a report the scope in context is cancelled.
     */
    private suspend fun reportFormDisplay(value: FormState) {
        val model = receiver as FormModel
        if (value.isSubmitted) return
        if (value.displayedInputs.isNotEmpty()) {
            val widgetModel = value.toFormInfo()
            val formInfo = FormDisplayData(widgetModel.identifier, widgetModel.formType, widgetModel.formResponseType)
            val formAui = FormContextFactory.create(model.layoutState, widgetModel)
            val event = FormDisplayEvent(formInfo, formAui)
            // The report is sent before the DISPLAYED broadcast, and both happen before the scope
            // is cancelled.
            model.report(event)
            (model.environment.eventHandler as FormEventHandler).broadcast(FormEvent.DISPLAYED)
            (context as CoroutineScope).cancel("Successfully reported form display.")
        } else UALog.v("Skipped form display reporting! No inputs are currently displayed.")
    }

    /**
     * Counts entries (el.h_2) and exits (el.i_2) in receiver. When the pressed state flips, the
     * scale springs to 0.96 on press and back to 1 on release. animateTo suspends until the spring
     * settles, so the next call and any further emissions wait for the animation to finish.
     */
    suspend fun animatePressedEntry(event: Interaction) {
        val _animationState = context as PressScaleNode
        val counter = receiver as Ref.IntRef
        if (event is el.h_2) counter.element++
        else if (event is el.i_2) counter.element--
        val isPressed = counter.element > 0
        if (_animationState.isPressed != isPressed) {
            _animationState.isPressed = isPressed
            if (isPressed) {
                _animationState.scale.animateTo(0.96f, spring())
            } else _animationState.scale.animateTo(1f, spring())
            rn.m.m(_animationState)
        }
    }
}
