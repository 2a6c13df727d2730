/*
 * Bundles many unrelated two-argument lambdas into one Function2 class. classId picks the branch,
 * arg0 to arg2 hold the values the lambda captured, and p1 and p2 are the arguments given at call
 * time. Most branches forward to a composable function, passing p1 as the Composer and p2 as the
 * Int that goes with it. The other branches handle drags, scroll steps, seeking, consent
 * filtering, event-batch bookkeeping, zoom launches and tab-row measurement. They often write into
 * a captured Ref holder so a running total survives between calls. No type is checked before
 * casting, so each captured value must match what its branch expects.
 */
package app.contextmenu

import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.ads.InterScrollerAdKt
import app.adsconfig.AdSettings
import app.async.TaskLaunchers
import app.async.TaskScope
import app.audio.AudioControlsKt
import app.audio.AudioTitleKt
import app.audiomodel.AudioTrack
import app.banner.BannerKt
import app.bylines.BylineKt
import app.callbacks.CallbackBase
import app.cards.CardKt
import app.cardsmodel.CardModel
import app.cardsmodel.CardStyle
import androidx.compose.material3.carousel.CarouselKt
import androidx.compose.material3.carousel.CarouselState
import app.chips.ChipRowKt
import app.chipsmodel.ChipActions
import app.chipsmodel.ChipGroup
import app.compare.Comparisons
import app.consent.ConsentConfig
import app.consentmerge.ConsentMerge
import app.consentstate.ConsentState
import app.consentstate.UserConsent
import app.events.EventUploader
import app.eventsdata.QueuedEvent
import app.feed.FeedCallbacks
import app.feedrows.FeedRowKt
import app.feedstyle.FeedRowStyle
import app.geometry.PointOffset
import app.haptics.HapticFeedbackHandle
import app.haptics.ViewHapticFeedback
import app.headers.SectionHeaderKt
import app.headers.SectionHeaderModel
import app.headerstyle.HeaderStyle
import app.labels.LabelRowKt
import app.labelstyle.LabelStyle
import app.layout.MeasureResults
import app.layout.SubcomposeScope
import app.layout.TabMeasurable
import app.listing.ListingModel
import app.listingui.ListingSectionKt
import app.measure.MeasureSteps
import app.metrics.CountMetric
import app.metrics.MetricsRecorder
import app.overlay.OverlayKt
import app.pager.PagerTabsKt
import app.panels.PanelScaffoldKt
import app.panels.PanelSheetKt
import app.player.PlayerController
import app.playerapi.PlayerSession
import app.playerbridge.PlayerBridge
import app.pointer.PointerChange
import app.pointer.PointerScope
import app.pointer.PointerScopeNode
import app.promo.PromoBannerKt
import app.promo.PromoCardKt
import app.promoactions.PromoAction
import app.promodata.PromoContent
import app.ranges.RangeMath
import app.scroll.FlingStep
import androidx.compose.foundation.gestures.ScrollLogic
import app.settings.SettingsRowKt
import app.settingsmodel.SettingsItem
import app.sheets.BottomSheetKt
import app.tabs.TabBounds
import app.tabs.TabMetrics
import app.tabs.TabPlacement
import app.tabs.TabSlot
import app.tasks.TaskHandle
import app.taskstate.TaskStates
import app.textselect.TextSelectionController
import app.textselectmodel.SelectionHandle
import app.topics.TopicListKt
import app.topicsmodel.TopicActions
import app.topicsmodel.TopicGroup
import app.ui.UiModifier
import app.units.DpValue
import app.units.LayoutConstraints
import app.zoom.ZoomTarget
import app.zoomstate.ZoomAnimator
import app.zoomtasks.ZoomUpdate

import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart

import kotlin.jvm.internal.Ref

/**
 * The three captured slots are positional, and their types depend entirely on classId; the same
 * slot holds a modifier in one branch and a list or a Ref in another.
 */
class ChapterBodyItemsKt(
    val classId: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes its values in a different order from the primary constructor and reorders them, so the
     * second parameter always lands in arg0.
     */
    constructor(arg1: Any?, arg0: UiModifier, arg2: CallbackBase, classId: Int) : this(classId, arg0, arg1, arg2)

    /**
     * Always builds branch 24; the list, callback and int state are stored as arg0, arg2 and arg1,
     * which is the slot order branch 24 reads them back in.
     */
    constructor(arg0: ArrayList<*>, arg2: Function1<*, *>, arg1: MutableIntState) : this(24, arg0, arg1, arg2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composable branches return the callee's result, most gesture branches return Unit, and
        // branch 9 returns a new ConsentState.
        return when (classId) {
            // Branches 2, 14, 24 and 27 pass the captured values to their callee in a different
            // order from how they are stored, so a new case must mirror its constructor call.
            0 -> ContextMenuPopupKt.contextMenuPopup(
                arg0 as UiModifier, arg1 as ContextMenuScope, arg2 as Function1<Any?, Unit>, p1 as Composer, p2 as Int
            )
            1 -> {
                val task = arg0 as TaskHandle
                val onDismiss = arg1 as Function0<Unit>
                val dragOffset = arg2 as MutableState<Float>
                val change = p1 as PointerChange
                val dragAmount = p2 as PointOffset
                // Drags are ignored while the task is running; otherwise the change is consumed so
                // no other pointer handler reacts to it as well.
                if (!TaskStates.isRunning(task)) {
                    change.consume()
                    val current = dragOffset.value
                    // Adds the vertical component of the drag to the accumulated offset.
                    dragOffset.value = Float.fromBits((dragAmount.packedValue and 0xffffffffL).toInt()) + current
                    // Dismisses once the running offset passes 140 in either direction. For
                    // example, three drags of 50 reach 150 and dismiss, and the callback fires
                    // again on each later drag that keeps the offset past the limit while the task
                    // is not running.
                    if (dragOffset.value > 140.0f || dragOffset.value < -140.0f) {
                        onDismiss.invoke()
                    }
                }
                Unit
            }
            2 -> PromoBannerKt.promoBanner(
                arg1 as PromoContent, arg0 as UiModifier, arg2 as Function0<Unit>, p1 as Composer, p2 as Int
            )
            3 -> PromoCardKt.promoCard(
                arg0 as UiModifier, arg1 as Function0<Unit>, arg2 as PromoAction, p1 as Composer, p2 as Int
            )
            // consumed holds how much of the fling value has already been scrolled, and each call
            // scrolls only the remainder. For example, value 30 after 20 consumed requests 10. It
            // then adds what the scroll actually reported, so a scroll cut short leaves the rest
            // for the next call.
            4 -> {
                val consumed = arg0 as Ref.FloatRef
                val logic = arg1 as ScrollLogic
                val step = arg2 as FlingStep
                val value = p1 as Float
                // reverse is applied before scrolling and again to the result, so consumed stays
                // in the same sign convention as value.
                val offset = logic.toOffset(logic.reverse(value - consumed.element))
                val stepLogic = step.logic
                val delta = logic.reverse(logic.offsetToFloat(stepLogic.scrollBy(stepLogic.scrollScope, offset, 1)))
                consumed.element += delta
                Unit
            }
            5 -> PanelScaffoldKt.panelScaffold(
                arg0 as State<*>, arg1 as o3_2, arg2 as Function3<Any?, Any?, Any?, Unit>, p1 as Composer, p2 as Int
            )
            6 -> PanelSheetKt.panelSheet(
                arg0 as MutableState<*>, arg1 as o3_2, arg2 as Function2<Any?, Any?, Unit>, p1 as Composer, p2 as Int
            )
            7 -> LabelRowKt.labelRow(arg0 as String, arg1 as String, arg2 as LabelStyle, p1 as Composer, p2 as Int)
            8 -> {
                val pointerScope = arg0 as PointerScope
                val player = arg1 as PlayerController
                val position = arg2 as Ref.FloatRef
                val change = p1 as PointerChange
                val dragAmount = p2 as Float
                change.consume()
                // The width is taken from the high 32 bits of the packed bounds size.
                val width = ((pointerScope as PointerScopeNode).boundsSize shr 32).toInt()
                // A zero or negative width becomes 1 so the division below can never divide by
                // zero.
                val safeWidth = if (width <= 0) 1 else width
                val duration = player.duration
                // Maps drag distance linearly onto playback time, so dragging the full width moves
                // by one whole duration. For example, width 200, duration 60 and a drag of 50 from
                // 10 give 50/200*60+10 = 25, which is then clamped to 0..duration.
                val target = RangeMath.clamp(dragAmount / safeWidth * duration + position.element, 0.0f, duration)
                val session: PlayerSession? = player.session
                // Without a session the seek is skipped, but position still moves to the target,
                // so later drags continue from where the finger left it.
                if (session != null) {
                    val bridge = session as PlayerBridge
                    bridge.call(bridge.handle, "seekTo", target)
                }
                position.element = target
                Unit
            }
            // Builds a fresh ConsentState from the user's consent with unknown purposes removed,
            // merged against the defaults, the source string and the configured vendors.
            9 -> {
                val config = arg0 as ConsentConfig
                val source = arg1 as String
                val defaults = arg2 as ConsentState
                val us = p2 as UserConsent
                val vendors = config.vendors
                val known = defaults.purposes
                val choices = us.choices
                // Keeps only the user's choices for purposes that are still known.
                val filtered = LinkedHashMap<Any?, Any?>()
                for (entry in choices.entries) {
                    // Every choice key is cast to String, so a non-String key throws here.
                    if (known.containsKey(entry.key as String)) {
                        filtered[entry.key] = entry.value
                    }
                }
                val updated = UserConsent.copyOf(us, filtered, null, 14)
                ConsentState.create(updated, ConsentMerge(defaults, updated, source, vendors))
            }
            10 -> SectionHeaderKt.sectionHeader(
                arg0 as SectionHeaderModel, arg1 as String, arg2 as HeaderStyle, p1 as Composer, p2 as Int
            )
            11 -> ChipRowKt.chipRow(arg0 as List<*>, arg1 as ChipGroup, arg2 as ChipActions, p1 as Composer, p2 as Int)
            12 -> FeedRowKt.feedRow(
                arg0 as List<*>, arg1 as FeedRowStyle, arg2 as FeedCallbacks, p1 as Composer, p2 as Int
            )
            // Measures a tab row: each tab gets an equal share of the maximum width, the row is as
            // tall as the tallest tab at that width, and per-tab indicator bounds are collected
            // for placement.
            13 -> {
                val tabs = arg0 as Function2<Any?, Any?, Unit>
                val divider = arg1 as Function2<Any?, Any?, Unit>
                val indicator = arg2 as Function3<Any?, Any?, Any?, Unit>
                val scope = p1 as SubcomposeScope
                val constraints = p2 as LayoutConstraints
                val tabRowWidth = LayoutConstraints.maxWidth(constraints.value)
                val tabMeasurables = scope.subcompose(TabSlot.Tabs, tabs)
                val tabCount = tabMeasurables.size
                val tabWidth = Ref.IntRef()
                if (tabCount > 0) {
                    // Integer division drops the remainder, so 1000 px over 3 tabs gives 333 each
                    // and 1 px stays unused. With no tabs the width stays 0 and the loops below do
                    // nothing.
                    tabWidth.element = tabRowWidth / tabCount
                }
                var tabRowHeight = 0
                val measurableCount = tabMeasurables.size
                for (index in 0 until measurableCount) {
                    val measurable = tabMeasurables[index] as TabMeasurable
                    tabRowHeight = maxOf(measurable.maxHeight(tabWidth.element), tabRowHeight)
                }
                val placeables = ArrayList<Any?>(tabMeasurables.size)
                var index = 0
                while (index < measurableCount) {
                    val measurable = tabMeasurables[index] as TabMeasurable
                    val width = tabWidth.element
                    // Each tab is measured at exactly tabWidth by tabRowHeight, and the loop
                    // advances only through the index this call returns.
                    index = MeasureSteps.measureAndAdd(
                        measurable, LayoutConstraints.fixed(width, width, tabRowHeight, tabRowHeight), placeables, index, 1
                    )
                }
                val tabPositions = ArrayList<Any?>(tabCount)
                for (position in 0 until tabCount) {
                    // Content width is the tab's intrinsic width at the row height, capped at its
                    // equal share, converted to dp, with the padding on both sides removed.
                    val contentWidth = scope.toDp_u2uoSUM(
                        minOf((tabMeasurables[position] as TabMeasurable).maxWidth(tabRowHeight), tabWidth.element)
                    ) - TabMetrics.horizontalPadding * 2
                    // The indicator width is floored at 24 dp, so a label whose padded result is
                    // 10 dp still gets a 24 dp indicator.
                    val clampedWidth = (Comparisons.maxOf(DpValue(contentWidth), DpValue(24f)) as DpValue).value
                    tabPositions.add(
                        TabBounds(
                            scope.toDp_u2uoSUM(tabWidth.element) * position,
                            scope.toDp_u2uoSUM(tabWidth.element),
                            clampedWidth
                        )
                    )
                }
                // Reports the full constraint width rather than tabCount times tabWidth, and
                // leaves placement to TabPlacement, which receives the placeables, divider,
                // indicator and tab positions.
                MeasureResults.layout(
                    scope, tabRowWidth, tabRowHeight,
                    TabPlacement(
                        placeables, scope, divider, tabWidth, constraints, tabRowHeight, indicator, tabPositions,
                        tabRowWidth
                    )
                )
            }
            14 -> AudioControlsKt.audioControls(
                arg1 as AudioTrack, arg0 as UiModifier, arg2 as Function0<Unit>, p1 as Composer, p2 as Int
            )
            15 -> AudioTitleKt.audioTitle(
                arg0 as UiModifier, arg1 as String, arg2 as Function0<Unit>, p1 as Composer, p2 as Int
            )
            // Removes every batch event's id from the pending set while holding the set's own
            // lock, so other code locking the same set never sees it half-updated. It then records
            // the batch size, which is 0 for an empty batch.
            16 -> {
                val pendingIds = arg0 as LinkedHashSet<Any?>
                val uploader = arg1 as EventUploader
                val batch = arg2 as List<QueuedEvent>
                synchronized(pendingIds) {
                    pendingIds.removeAll(batch.map { it.id })
                }
                val metrics: MetricsRecorder = uploader.metrics
                val size = batch.size
                metrics.record(CountMetric("sdk_events_batch_size_total", size))
                Unit
            }
            17 -> InterScrollerAdKt.interScrollerAd(
                arg0 as String, arg1 as NexdInterScrollerBodyPart, arg2 as AdSettings, p1 as Composer, p2 as Int
            )
            18 -> BottomSheetKt.bottomSheet(
                arg0 as MutableState<*>, arg1 as Function0<Unit>, arg2 as Function1<Any?, Unit>, p1 as Composer,
                p2 as Int
            )
            19 -> {
                val scope = arg0 as TaskScope
                val target = arg1 as ZoomTarget
                val animator = arg2 as ZoomAnimator
                val value = p1 as Float
                // Each call launches a separate ZoomUpdate task in scope carrying the value,
                // instead of applying the zoom within this call.
                TaskLaunchers.launch(scope, null, null, ZoomUpdate(value, target, animator, null), 3)
                Unit
            }
            20 -> BylineKt.byline(arg0 as String, arg1 as String, arg2 as String, p1 as Composer, p2 as Int)
            21 -> CarouselKt.carousel(arg0 as List<*>, arg1 as CarouselState, arg2 as TaskScope, p1 as Composer, p2 as Int)
            22 -> OverlayKt.overlay(
                arg0 as UiModifier, arg1 as MutableState<*>, arg2 as Function2<Any?, Any?, Unit>, p1 as Composer,
                p2 as Int
            )
            23 -> TopicListKt.topicList(
                arg0 as UiModifier, arg1 as TopicGroup, arg2 as TopicActions, p1 as Composer, p2 as Int
            )
            24 -> PagerTabsKt.pagerTabs(
                arg0 as ArrayList<*>, arg2 as Function1<Any?, Unit>, arg1 as MutableIntState, p1 as Composer, p2 as Int
            )
            25 -> BannerKt.banner(arg0 as UiModifier, arg1 as Function0<Unit>, arg2 as State<*>, p1 as Composer, p2 as Int)
            26 -> CardKt.card(
                arg0 as CardModel, arg1 as Function3<Any?, Any?, Any?, Unit>, arg2 as CardStyle, p1 as Composer,
                p2 as Int
            )
            27 -> SettingsRowKt.settingsRow(
                arg1 as SettingsItem, arg0 as UiModifier, arg2 as Function1<Any?, Unit>, p1 as Composer, p2 as Int
            )
            28 -> ListingSectionKt.listingSection(
                arg0 as ListingModel, arg1 as String, arg2 as Function3<Any?, Any?, Any?, Unit>, p1 as Composer,
                p2 as Int
            )
            else -> {
                // Any classId not listed above lands here, where a drag moves the text cursor
                // handle.
                val totalDrag = arg0 as Ref.LongRef
                val selection = arg1 as TextSelectionController
                val startPosition = arg2 as Ref.LongRef
                val change = p1 as PointerChange
                val dragAmount = p2 as PointOffset
                // totalDrag sums every drag it has received, and the handle goes to startPosition
                // plus that sum, so its position is absolute. For example, a start of (10,5) with
                // drags (3,0) and (2,1) places it at (15,6).
                totalDrag.element = PointOffset.plus_MK_Hz9U(totalDrag.element, dragAmount.packedValue)
                val total = totalDrag.element
                selection.updateHandlePosition(
                    SelectionHandle.Cursor, PointOffset.plus_MK_Hz9U(startPosition.element, total)
                )
                // The change is consumed and haptic feedback is given only when moveCursor returns
                // true; otherwise the event stays available to other handlers.
                if (selection.moveCursor(selection.currentValue())) {
                    change.consume()
                    val haptics: HapticFeedbackHandle? = selection.haptics
                    if (haptics != null) {
                        (haptics as ViewHapticFeedback).perform(9)
                    }
                }
                Unit
            }
        }
    }
}
