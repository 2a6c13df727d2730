/*
 * Bundles many small callbacks into one Function1 whose behaviour is fixed at construction by
 * selector. Each invoke call runs exactly one branch: 0 through 28 have their own branch, and any
 * other value, negative ones included, falls to the final one. Each branch casts the captured
 * first and second values and the call's input to the types it expects, so a mismatched type makes
 * the cast throw. The branches cover Compose effect bodies, drawing and placement, database
 * inserts on an SQLite connection, navigation option setup, and Rx identity and geo flows. No
 * state is shared between branches or between calls beyond the two captured values.
 */
package app.content

import android.content.Context
import android.os.Bundle
import android.text.Layout
import android.view.SurfaceView
import androidx.compose.foundation.f3_2
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.SubtitleView
import app.ads2.NexdWebView
import app.alias2.AliasEntity
import analytics6.AnalyticsTracker
import analytics6.FragmentBindings
import analytics6.PipelineCoordinator
import app.bootstrap.AppUtils
import app.compose.state.LinkInteractionState
import app.compose.state.LinkStyleScope
import app.compose.state.ListFilter
import app.compose.state.PathClipShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.TextLinkScope
import app.content.feed.ArticleTeaser
import app.db3.AliasesSource
import androidx.compose.ui.unit.IntOffset
import app.dispatch15.CallbackAdapter
import app.dispatch19.DispatchLambda
import app.dispatch26.DispatchHolder
import app.events.EventStore
import app.events.FeedSectionsStateReducer
import app.events5.EventApiCache
import app.helpers3.SharedHelpers
import app.identify.AliasStorage
import app.identify.GeoInformationLoader
import app.identify.IdentityDependencies
import app.identify.NetworkLogHelper
import app.insider.calendar.InsiderCalendarViewModel
import insider.event.EventDetailUiState
import insider.event.EventDetailViewModel
import insider.event.SponsorStatusSuspendLambda
import app.insider.ui.EventUiModel
import app.lambdas2.OffsetSource
import app.navigation2.ReaderIntentBase
import app.navigation2.ShowListFilterSelected
import app.navigation2.ShowListState
import app.player.queue.DispatchingLambda
import app.player2.FullscreenTrigger
import app.player2.LifecycleDispatcher
import app.player2.VideoPlayerUiState
import app.podcasts.data.FeedSectionsFlow
import app.podcasts.data.FeedSectionsKey
import app.queries.ItemFactory
import app.queries.SequenceUtils
import app.result.IllegalInitException
import app.scheduling.Defaults
import app.serial.Serializer
import ui.model.ShowListUiModel
import app.video2.CaptionConfig
import app.video2.VideoSurfaceState
import app.video2.VideoSurfaceStateHolder
import app.weekly.WeeklyUiState
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.welredor.android.Alias
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.config.api.model.SdkConfiguration
import coroutines.CoroutineLauncher
import database.QueryFlows
import device.ResultMapper
import effects.EffectResult
import events4.EventEntity
import androidx.compose.ui.graphics.drawscope.DrawScope as GraphicsDrawScope
import identity.LookupHit
import androidx.compose.foundation.interaction.InteractionSource
import io.reactivex.internal.operators.completable.e_2
import io.reactivex.internal.operators.completable.f_2
import kotlin.jvm.internal.t0_2
import kotlin.math.min
import lambdas.LinkStyleLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import navigation.NavLambda
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import navigation.NavigationHost
import androidx.navigation.Navigator
import navstate.NavigationState
import nodes.NodeDrawScope
import outcome.Accepted
import outcome.Dismissed
import outcome.Outcome
import outcome.Rejected
import paint.BrushHandle
import paint.LayerScope
import paint.Path
import paint.ReusableLayerScope
import placement.LayoutPainter
import androidx.compose.ui.layout.Placeable
import player.PlayerEvent
import androidx.sqlite.SQLiteConnection as SqlConnection
import storage.EventStore as StorageEventStore
import androidx.media3.common.text.Cue
import text.AnnotationRange
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult

/**
 * Single-argument function whose body is chosen by [selector]; [first] and [second] are the captured values.
 */
class MultiActionLambda(
    val selector: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * The parameters are taken in reverse order, second before first, and are stored in the
     * matching fields, so branch 22 reads first as the NavigationState.
     */
    constructor(second: State<*>, first: NavigationState) : this(22, first, second)
    /**
     * linkScope is accepted but not stored; only the annotation range and the interaction state
     * are captured for branch 9.
     */
    constructor(linkScope: TextLinkScope, first: AnnotationRange, second: LinkInteractionState) : this(9, first, second)

    /**
     * Returns Unit for side-effect branches, and for the others the value built by the branch: an
     * effect result, an insert result, a navigation entry, a saver result or an Rx completable.
     */
    override fun invoke(input: Any?): Any? {
        when (selector) {
            0 -> {
                // The callback receives three arguments in a fixed order: the teaser, the weekly
                // header title, and the weekly items.
                val function = first as Function3<Any?, Any?, Any?, Any?>
                val state = second as State<*>
                val teaser = input as ArticleTeaser
                // State is read at call time, so the title and items reflect the latest
                // WeeklyUiState. Without weekly or header data, empty defaults are passed.
                function.invoke(
                    teaser,
                    (state.value as WeeklyUiState).weekly?.header?.title ?: "",
                    (state.value as WeeklyUiState).weekly?.items ?: emptyList<Any?>(),
                )
                return Unit
            }

            1 -> {
                val state1: MutableState<*> = first as MutableState<*>
                val holder: VideoSurfaceStateHolder = second as VideoSurfaceStateHolder
                input as DisposableEffectScope
                (state1.value as SurfaceView?)?.holder?.let { surfaceHolder ->
                    holder.mutableVideoState.compareAndSet(null, surfaceHolder)
                }
                // The y4_2 value is built from the holder and the state and is returned as the
                // DisposableEffect's result.
                return y4_2(16, holder, state1)
            }

            2 -> {
                val captionConfig = first as CaptionConfig
                val state = second as State<*>
                val subtitleView = input as SubtitleView
                // Both configuration calls on the view run on every update, before any cues are
                // set.
                subtitleView.a()
                subtitleView.b()
                val cues: List<Cue>
                // If captions are turned off, an empty list is passed to setCues, which clears the
                // captions on screen.
                if ((state.value as VideoSurfaceState).isCaptionEnabled) {
                    cues =
                        ((state.value as VideoSurfaceState).captionCues
                            .map { cue ->
                                val cueBuilder = cue.buildUpon()
                                // buildUpon copies each cue, so the originals in the state are
                                // left untouched. Every copy gets the same fixed line, position,
                                // centre alignment and size of 0.8, whatever layout the source cue
                                // had.
                                cueBuilder.line = 0.9f
                                cueBuilder.lineType = 0
                                cueBuilder.lineAnchor = 2
                                cueBuilder.position = 0.5f
                                cueBuilder.positionAnchor = 1
                                cueBuilder.textAlignment = Layout.Alignment.ALIGN_CENTER
                                cueBuilder.size = 0.8f
                                cueBuilder.build()
                            })
                } else {
                    cues = emptyList()
                }
                subtitleView.setCues(cues)
                return Unit
            }

            3 -> {
                val eventStore = first as StorageEventStore
                val list = second as ArrayList<*>
                val connection = input as SqlConnection
                // Inserts the whole captured list through the store's encoder on the given
                // connection and returns the encoder's result unchanged.
                return eventStore.encoder.insertList(connection, list)
            }

            4 -> {
                val eventStore = first as StorageEventStore
                val value = second as Array<EventEntity>
                val connection = input as SqlConnection
                // The same as branch 3, but it inserts an array of EventEntity through the store's
                // buffer instead of the encoder.
                return eventStore.buffer.insertArray(connection, value)
            }

            5 -> {
                val item = first as PlayerEvent?
                val function = second as Function1<Any?, Any?>
                val event = input as PlayerEvent?
                if (item != event) {
                    function.invoke(event)
                }
                return Unit
            }

            6 -> {
                val textFieldState = first as TextFieldState
                val brush = second as BrushHandle
                val drawScope = input as NodeDrawScope
                // The content is drawn first, so the rectangle below is painted over it rather
                // than hidden beneath it.
                drawScope.drawContent()
                // Both flags are read as Boolean state values. The highlight is drawn when the
                // field is focused, hovered or both.
                if (textFieldState.focusedState.value as Boolean || textFieldState.hoveredState.value as Boolean) {
                    GraphicsDrawScope
                        .drawRectWithDefaults(drawScope, brush, 0L, 0L, 0.0f, null, null, 0, 126)
                }
                return Unit
            }

            7 -> {
                val list = first as List<*>
                val te = second as OffsetSource
                val painter = input as LayoutPainter
                // When placementsFor returns null, nothing is placed.
                ListFilter.placementsFor(list, te.provider as Function0<*>)?.let {
                    var i = 0
                    while (i < it.size) {
                        val pair = it[i] as Pair<*, *>
                        val component1 = pair.component1() as Placeable
                        // Each pair holds a Placeable and an optional offset lambda. The lambda is
                        // evaluated at placement time, and a null lambda places the item at packed
                        // offset 0L, which is (0, 0).
                        LayoutPainter.place(
                            painter,
                            component1, (pair.component2() as Function0<*>?)?.let { offset ->
                                (offset() as IntOffset).packedValue
                            } ?: 0L,
                        )

                        i++
                    }
                }

                return Unit
            }

            8 -> {
                val state = first as MutableState<*>?
                val interactionSource = second as InteractionSource?
                input as DisposableEffectScope?
                return y4_2(18, state, interactionSource)
            }

            9 -> {
                val block = first as AnnotationRange
                // flags is a bit set: bit 1 means focused, bit 2 hovered and bit 4 pressed.
                val flags = (second as LinkInteractionState).flags

                val scope = input as LinkStyleScope
                val link = block.item as LinkAnnotation
                val style = link.styles()?.style
                val focusedStyle = if (flags.intValue and 1 != 0) link.styles()?.focusedStyle else null
                // Each active state style is layered on the result so far, in the order focused,
                // then hovered, then pressed. With no base style, the state style stands alone.
                // For example, flags 5 merges focused and then pressed over the base, and skips
                // hovered.
                val withFocused = style?.merge(focusedStyle) ?: focusedStyle
                val hoveredStyle = if (flags.intValue and 2 != 0) link.styles()?.hoveredStyle else null
                val withHovered = withFocused?.merge(hoveredStyle) ?: hoveredStyle
                val pressedStyle = if (flags.intValue and 4 != 0) link.styles()?.pressedStyle else null
                val merged = withHovered?.merge(pressedStyle) ?: pressedStyle
                // A fresh counter starting at 0 is made on every call and handed to the style
                // lambda together with the range and the merged style.
                val counter = t0_2(0)
                scope.style = scope.builder.build(
                    LinkStyleLambda(27, counter, block, merged),
                )
                return Unit
            }

            10 -> {
                val linkScope = first as TextLinkScope
                val textSpan = second as AnnotationRange
                val layerScope = input as LayerScope
                val text = linkScope.text
                val layoutState = linkScope.layoutState
                var path: Path? = null
                // The clip is computed only when the current layout was built from this scope's
                // text. A stale or missing layout leaves the layer unclipped.
                if (text == (layoutState.value as TextLayoutResult?)?.input?.text) {
                    val layout = layoutState.value as TextLayoutResult?
                    if (layout != null) {
                        val lines = layout.paragraph
                        // Returns null when no part of the span is visible, and then no clip is
                        // set.
                        val range = TextLinkScope.visibleRange(textSpan, layout)
                        if (range != null) {
                            val end = range.end
                            val start = range.start
                            val rangePath = layout.pathForRange(start, end)
                            val startBox = layout.boundingBox(start)
                            // end is exclusive, so the last character's box is taken at end - 1.
                            val lastIndex = end - 1
                            val endBox = layout.boundingBox(lastIndex)
                            // If the span fits on one line, the path's left edge is the smaller of
                            // the two box lefts. If it wraps, the span can reach the line start,
                            // so x is 0. For example, boxes at left 30 and 12 on one line give x =
                            // 12.
                            val x = if (lines.lineIndex(start) == lines.lineIndex(lastIndex)) min(endBox.left, startBox.left) else 0.0f
                            val y = startBox.top
                            // Packs (x, y) into one offset and flips both sign bits, moving the path back by that offset
                            rangePath.translate(
                                ((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)) xor
                                    (Long.MIN_VALUE or 0x80000000L),
                            )
                            // After the translate, the path's origin is moved by (-x, -y). For
                            // example, x = 12 and y = 40 shift it by (-12, -40), which brings the
                            // link's top-left to (0, 0) for use as a layer clip.
                            path = rangePath
                        }
                    }
                }
                if (path != null) {
                    // The layer becomes clipped to the link's own text outline, not to its
                    // bounding rectangle.
                    val shape = PathClipShape(path)
                    (layerScope as ReusableLayerScope).setShape(shape)
                    layerScope.setClip(true)
                }
                return Unit
            }

            11 -> {
                val list1 = first as List<*>?
                val list2 = second as List<*>?
                val painter = input as LayoutPainter
                // Pairs in the first list carry a fixed IntOffset and are placed as they are. Each
                // null list is skipped.
                list1?.let { list ->
                    for (element in list) {
                        val pair = element as Pair<*, *>
                        LayoutPainter.place(
                            painter,
                            pair.component1() as Placeable,
                            (pair.component2() as IntOffset).packedValue,
                        )
                    }
                }
                // Pairs in the second list carry an optional offset lambda instead. The lambda is
                // evaluated while placing, and when it is absent the offset is 0L.
                list2?.let { list ->
                    var i = 0
                    while (i < list.size) {
                        val pair = list[i] as Pair<*, *>
                        val component1 = pair.component1() as Placeable
                        LayoutPainter.place(painter, component1, (pair.component2() as Function0<*>?)?.let {
                            (it() as IntOffset).packedValue
                        } ?: 0L)

                        i++
                    }
                }
                return Unit
            }

            12 -> {
                val resultBase = first as NavDestination?
                val navController = second as NavigationHost
                val navController2 = input as NavOptionsBuilder
                val c2 = navController.controller

                // The animation setup is always applied, even when no pop-up-to is added.
                navController2.anim(
                    DispatchingLambda(24),
                )
                // Only a NavGraph destination can add a pop-up-to; any other destination gets just
                // the animation.
                if (resultBase is NavGraph) {
                    // The hierarchy of the given graph is walked, and each step is compared with
                    // the parent of the current destination.
                    val iterator = SharedHelpers.hierarchy(resultBase).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            // No destination of this graph is current: pop up to the graph's start destination
                            val graph = c2.graph()
                            navController2.popUpTo(
                                (SequenceUtils.last(ItemFactory.generate(graph, NavLambda(0))) as NavDestination).key.id,
                                DispatchingLambda(25),
                            )
                            break
                        }

                        val destination = iterator.next() as NavDestination
                        // A match means the current destination already sits in this graph's
                        // hierarchy, so the loop ends without adding any pop.
                        if (destination == c2.currentDestination()?.parent) {
                            break
                        }
                    }
                }
                return Unit
            }

            13 -> {
                val navigator = first as Navigator
                val navOptionsHolder = second as NavOptions
                val backStackEntry = input as NavBackStackEntry

                var result: Any? = null
                val destination = backStackEntry.destination
                val argumentsHolder = backStackEntry.argumentsHolder
                if (destination != null) {
                    // The navigator may return null, or a destination other than the one it was
                    // given.
                    val target = navigator.navigate(destination, argumentsHolder.arguments(), navOptionsHolder)
                    if (target != null) {
                        // If it returns the same destination, the existing entry is reused. For a
                        // different target, a new entry is created from the target's default
                        // arguments, combined with this entry's arguments.
                        result = if (target == destination) {
                            backStackEntry
                        } else {
                            navigator.state().createEntry(target, target.withDefaultArguments(argumentsHolder.arguments()))
                        }
                    }
                }
                // Returns null when the entry has no destination or the navigator returns null.
                return result
            }

            14 -> {
                val serializer = first as Serializer
                val defaults = second as Defaults
                val bundle = input as Bundle
                // Delegates the restore of the Bundle to SerializableSaverKt.a, with the captured
                // serializer and defaults.
                return SerializableSaverKt.a(serializer, defaults, bundle)
            }

            15 -> {
                val fragment = first as EventDetailFragment
                val s = second as String
                val videoPlayerUiState = input as VideoPlayerUiState

                val activity = fragment.activity
                // If there is no activity, the fragment's saved original orientation is used
                // instead, and 0 when that is null too. This means a detached fragment with no
                // saved value compares 0 with 0 below.
                val requestedOrientation = activity?.requestedOrientation
                    ?: (fragment.originalOrientation ?: 0)

                val portraitOrientation = fragment.originalOrientation ?: 0
                // s is matched exactly against these device-orientation strings. Any other value
                // does nothing.
                when (s) {
                    "Portrait Upside Down",
                    "Portrait",
                    -> {
                        // For portrait, full screen is toggled only when the trigger is BUTTON or
                        // NONE, the requested orientation still equals the original one, the
                        // screen is not large, and the player is initialized.
                        if (videoPlayerUiState.fullscreenState.trigger ==
                            FullscreenTrigger.BUTTON ||
                            videoPlayerUiState.fullscreenState.trigger ==
                            FullscreenTrigger.NONE
                        ) {
                            if (requestedOrientation ==
                                portraitOrientation
                            ) {
                                val context: Context = fragment.requireContext()
                                if (!ResultMapper.isLargeScreen(context) &&
                                    videoPlayerUiState.isInitialized
                                ) {
                                    fragment.toggleFullscreen()
                                }
                            }
                        }
                    }

                    "Landscape Right",
                    "Landscape Left",
                    -> {
                        // For landscape, the toggle happens only for a BUTTON trigger and a
                        // requested orientation of exactly 6.
                        if (videoPlayerUiState.fullscreenState.trigger == FullscreenTrigger.BUTTON &&
                            requestedOrientation == 6
                        ) {
                            fragment.toggleFullscreen()
                        }
                    }
                }
                return Unit
            }

            16 -> {
                val fragment = first as EventDetailFragment
                val eventUiModel = second as EventUiModel
                val calendarEventState = input as Outcome
                // An Accepted outcome records the featured event through the calendar view model.
                if (calendarEventState == Accepted) {
                    InsiderCalendarViewModel.trackFeaturedEvent(
                        fragment.calendarViewModel,
                        eventUiModel,
                    )
                } else {
                    val b = Rejected
                    // Rejected and Dismissed are ignored. Any other Outcome value throws
                    // IllegalInitException(0).
                    if (calendarEventState != b) {
                        if (calendarEventState !=
                            Dismissed
                        ) {
                            throw IllegalInitException(
                                0,
                            )
                        }
                    }
                }
                return Unit
            }

            17 -> {
                val viewModel = first as EventDetailViewModel
                val s = second as String
                val eventUiModel = input as EventDetailUiState

                // The sponsor-status coroutine is launched only while the sponsorship has not yet
                // been marked as viewed, so repeated state updates after that launch nothing.
                if (!eventUiModel.sponsorshipViewed) {
                    CoroutineLauncher.launch(
                        viewModel.scope,
                        null,
                        null,
                        SponsorStatusSuspendLambda(
                            viewModel,
                            s,
                            null,
                            2,
                        ),
                        3,
                    )
                }
                return Unit
            }

            18 -> {
                val owner = first as LifecycleOwner
                val adSectionsAdWebView = second as NexdWebView
                input as DisposableEffectScope
                // An observer wrapping the web view is added to the owner's lifecycle. The
                // returned y4_2 value, built from the owner and this observer, serves as the
                // effect's result.
                val lifecycleDispatcher =
                    LifecycleDispatcher(adSectionsAdWebView, 5)
                owner.lifecycle.addObserver(lifecycleDispatcher)
                return y4_2(20, owner, lifecycleDispatcher)
            }

            19 -> {
                val identityDependencies = first as IdentityDependencies
                val adIdentityLifecycleObserver = second as AliasStorage
                val sdkConfiguration = input as SdkConfiguration

                val digest = sdkConfiguration.M.a
                // Without this configured value, the stored automatic identity is cleared and
                // f_2.b is returned.
                if (digest != null) {
                    val sessionIdProvider = identityDependencies.sessionIdProvider
                    val flowableSwitchMapCompletable = sessionIdProvider.identifierUpdates
                    val fetchAndStoreAaidOrCompleteAaid =
                        DispatchLambda(
                            5,
                            identityDependencies,
                            adIdentityLifecycleObserver,
                            digest,
                        )
                    // switchMapCompletable starts a new fetch-and-store completable for each
                    // identifier update and drops the one still running from the previous update.
                    return flowableSwitchMapCompletable
                        .switchMapCompletable(CallbackAdapter(fetchAndStoreAaidOrCompleteAaid, 13))
                }
                IdentityDependencies.clearAutoIdentity(adIdentityLifecycleObserver)
                return f_2.b
            }

            20 -> {
                val aliasStorage = first as AliasStorage
                val s = second as String?
                val throwable = input as Throwable
                // The error is reported with the alias name appended to the message and is not
                // rethrown.
                aliasStorage.errorReporter.report("Unable to delete identity for " + s, throwable)
                return Unit
            }

            21 -> {
                val loader = first as GeoInformationLoader
                val adIdentityLifecycleObserver = second as AliasStorage
                val sdkConfiguration = input as SdkConfiguration

                // f_2.b is returned unless a geo setting is present in the configuration.
                var b = f_2.b
                val b3 = sdkConfiguration.M.b
                if (b3 != null) {
                    val locale = b3.a
                    // The provider is cast to EventApiCache, so any other provider type makes this
                    // branch throw.
                    val deferredRequest = (loader.geoInformationProvider as EventApiCache).getDeferredRequest()
                    val lookup = f3_2(loader, adIdentityLifecycleObserver, locale, 15)
                    // Chains the deferred geo request into the lookup that stores the result for
                    // the given locale.
                    b = e_2(
                        4,
                        deferredRequest,
                        CallbackAdapter(lookup, 26),
                    )
                } else if (loader.geoCountry != null) {
                    // With no geo setting, a previously stored country is cleared and an
                    // "ip_address" log is sent. If nothing was stored, nothing happens.
                    loader.geoCountry = null
                    NetworkLogHelper.sendLog(adIdentityLifecycleObserver, "ip_address")
                }
                return b
            }

            22 -> {
                // This reads the fields set by the reversed constructor: second holds the State
                // and first holds the NavigationState. They are passed on to y4_2 in that order.
                val block2 = second as State<*>?
                val block3 = first as NavigationState?
                input as DisposableEffectScope?
                return y4_2(22, block2, block3)
            }

            23 -> {
                val navBackStackEntry = first as NavController
                val navController = second as LifecycleOwner
                input as DisposableEffectScope?
                navBackStackEntry.setLifecycleOwner(navController)
                return EffectResult(2)
            }

            24 -> {
                val p = first as TriggersProviderImpl
                val configFile = second as String
                val throwable = input as Throwable
                // The error for the given config file is passed to TriggersProviderImpl.l, and its
                // result is returned.
                return TriggersProviderImpl.l(p, configFile, throwable)
            }

            25 -> {
                val aliasesSource = first as AliasesSource
                val aliases = second as Array<AliasEntity>
                val connection = input as SqlConnection
                // Inserts the alias array through the source's cache on the given connection.
                return aliasesSource.cache.insertArray(connection, aliases)
            }

            26 -> {
                val eventStore = first as EventStore
                val podcastData = second as DispatchHolder
                val key = input as FeedSectionsKey

                val enabled = key.enabled

                val arr = arrayOf("podcasts_feed_sections")

                // This observes the "podcasts_feed_sections" table, so the flow emits again when
                // that table changes. Each emission is reduced with the key's enabled flag.
                val flow =
                    QueryFlows.observe(
                        eventStore.database,
                        false,
                        arr,
                        FeedSectionsStateReducer(enabled, 0),
                    )

                // The database flow is wrapped together with the captured holder, so each key gets
                // its own flow.
                return FeedSectionsFlow(
                    0,
                    flow,
                    podcastData,
                )
            }

            27 -> {
                val blockUis = first as ShowListUiModel?
                val blockUis2 = second as ReaderIntentBase?
                return ShowListState.copyWith(
                    input as ShowListState,
                    null, null, false, false, null, false, blockUis,
                    if (blockUis != null) blockUis.selectedFilterId else (blockUis2 as ShowListFilterSelected).filterId,
                    127,
                )
            }

            28 -> {
                val pipelineCoordinator = first as FragmentBindings
                val list: List<Alias> = second as List<Alias>
                val input2 = input as PipelineCoordinator

                // The true signal is emitted before any alias is stored, even when the list is
                // empty.
                AppUtils.emitTrue(pipelineCoordinator)
                for (alias in list) {
                    (input2.aliasStorage.value as AliasStorage)
                        .storeIdentity(
                            LookupHit(alias.identity),
                            alias.tag,
                            alias.priority,
                            alias.expiry,
                        )
                }

                return Unit
            }

            else -> {
                val tracker = first as AnalyticsTracker
                val requestId = second as String
                val coordinator = input as PipelineCoordinator

                // This is the fallback for every selector not matched above. It emits the true
                // signal first and then records the request id in the client context recorder.
                AppUtils.emitTrue(tracker)
                coordinator.clientContextRecorder.record(requestId)
                return Unit
            }
        }
    }
}
