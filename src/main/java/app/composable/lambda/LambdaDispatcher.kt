/*
 * Adapts many captured closures to one Function2 type. The kind number picks the body in invoke,
 * and the slots first, second and third hold that body's captured values. Most kinds cast the
 * slots and forward them to a composable render function, with p1 as the Composer and p2 as the
 * Int flags. The rest handle a scroll step, drag gestures, tab-row measurement, tracking state and
 * event-batch cleanup. A kind only works if its values were stored in the slots it reads, which is
 * why the secondary constructors reorder their arguments.
 */
package app.composable.lambda

import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.mergeAccountAlias
import app.article.ArticleContentParams
import app.article.body.renderPreviewContent
import app.article.body.updateUiState
import app.articles.compose.ArticleSwipeComposables
import app.banner.BannerConfig
import app.banner.renderAdvertisementBanner
import app.bridge.EventBuilder
import app.bridge.ScriptBridge
import app.choices.renderCustomTabs
import app.collections.ListOps
import app.windowsize.ComponentItem
import app.compose.LayoutDimens
import app.compose.TabBounds
import app.compose.TabsKey
import app.compose.TabsLayoutBlock
import app.content.renderContentByState
import app.content.renderContentByStateMutable
import app.continuelistening.SeriesSeasonUiModel
import app.coroutines.JobLauncher
import app.coroutines.JobScope
import app.bridge3.EventSyncContext
import app.events.model.QueuedEvent
import app.expandable.renderExpandableSection
import app.foryou2.BulkFollowHandler
import app.foryou2.CollectionSelection
import app.foryou.ui.renderTopicItems
import app.games.ui.ErrorState
import app.games.ui.renderErrorContent
import app.games.ui.renderTopAppBarContent
import app.geometry.OffsetValue
import app.graphics.ColorValue
import app.handlers.ValueListener
import app.input.ConsentRecord
import app.input.PointerScope
import app.input.PointerScopeNode
import app.jobs.ValueChangeJob
import app.labels.renderTabs
import app.layout.LayoutSupport
import app.layout.TabsMeasureScope
import app.layout.motion.ElapsedTimer
import app.listing.ListingItem
import app.metrics.CountMetric
import app.misc.MeterFactory
import app.onboarding.updateLabels
import app.pager.TabPagerState
import app.passcode.renderPasscodeDialogCardBody
import app.dispatch8.PlaybackEntry
import app.player.controls.displayLoadPauseButton
import app.player.state.PlaybackActions
import app.player.state.PlaybackStatus
import app.calendar2.ScrollAnimator
import app.calendar2.Scroller
import app.share.ShareState
import app.tabs.content.renderTabContent
import app.teaser.ArticleTeaserToolbarReadTeaser
import app.text.TextBlock
import app.text.isVideoPlaying
import app.toolbar.invokeLeadingContent
import welredor.engine.WelredorEngine
import app.query.StateProcessor
import app.tracking.event.UserState
import app.textscale.TextScale
import app.ui.UiModifier
import app.ui.tabs.renderSeasonTabs
import androidx.compose.ui.unit.Dp
import app.unit.LayoutConstraints
import app.values.AnimatedValue
import app.core.coroutines.WebViewErrorState
import app.webview.compose.invokeTitleContent
import app.webview.compose.renderError
import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

// Each kind selects one of the captured lambda bodies below.
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores kind 28, which falls to the else branch of invoke. Items go to first, selectedIndex
     * to second and onSelect to third, the slots that branch casts them back from.
     */
    constructor(
        items: ArrayList<*>,
        onSelect: Function1<*, *>,
        selectedIndex: MutableIntState,
    ) : this(28, items, selectedIndex, onSelect)

    /**
     * Puts the modifier in the second slot, where kinds such as 0, 1, 8, 17, 22, 26 and 27 read a
     * UiModifier. Pairing it with a kind whose second slot holds something else fails at the cast
     * in invoke.
     */
    constructor(modifier: UiModifier, first: Any?, third: Any?, kind: Int) : this(
        kind,
        first,
        modifier,
        third,
    )

    /**
     * Slot contents are not checked when the object is built, so a mismatch between kind and slots
     * shows up only here, as a ClassCastException. Any unlisted kind, including 28 and negative
     * values, takes the else branch. The result is what the chosen body returns, such as the
     * placement result for kind 11 and the new processor for kind 12.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> me(
            first as ListingItem,
            second as UiModifier,
            third as Function1<Any?, Unit>,
            p1 as Composer,
            p2 as Int
        )

        1 -> renderAdvertisementBanner(
            second as UiModifier,
            first as BannerConfig,
            third as Function1<Any?, Unit>,
            p1 as Composer,
            p2 as Int
        )

        2 -> renderSeasonTabs(
            first as SeriesSeasonUiModel,
            second as String,
            third as Function3<Any?, Any?, Any?, Unit>,
            p1 as Composer,
            p2 as Int
        )

        // A scroll step where p1 is a running total. Only the part not yet consumed is sent to the
        // scroller, and the amount it actually consumed is added to the FloatRef. Ignoring any
        // sign change by reverse: with consumed at 30 and value 50, 20 is requested. If 15 is
        // consumed, the ref becomes 45, and a later value of 60 requests 15.
        3 -> {
            val consumed = first as Ref.FloatRef
            val animator = second as ScrollAnimator
            val scroller = third as Scroller
            val value = p1 as Float
            val offset = animator.toOffset(animator.reverse(value - consumed.element))
            val target = scroller.animator
            // The offset returned by dispatchScroll goes back through reverseOffset and toFloat,
            // mirroring the conversion above, so delta is in the same units as value.
            val delta = animator.toFloat(animator.reverseOffset(target.dispatchScroll(target.scrollScope, offset, 1)))
            consumed.element += delta
            Unit
        }

        4 -> renderContentByState(
            first as State<*>,
            second as o3_2,
            third as Function3<Any?, Any?, Any?, Unit>,
            p1 as Composer,
            p2 as Int
        )

        5 -> renderContentByStateMutable(
            first as MutableState<*>,
            second as o3_2,
            third as Function2<Any?, Any?, Unit>,
            p1 as Composer,
            p2 as Int
        )

        // Drag to dismiss. While the timer is not running, each pointer change is consumed and its
        // delta is added to dragOffset. With a previous offset of 120 and a delta of 25, the
        // offset becomes 145, which is past 140, so onDismiss runs. Every later event still past
        // the threshold calls it again.
        6 -> {
            val timer = first as ElapsedTimer
            val onDismiss = second as Function0<Unit>
            val dragOffset = third as MutableState<Float>
            val change = p1 as ConsentRecord
            val delta = p2 as OffsetValue
            // While the timer runs, events are neither consumed nor added to the offset.
            if (!ArticleSwipeComposables.isTimerRunning(timer)) {
                change.consume()
                val previous = dragOffset.value
                // The low 32 bits of the packed offset hold the vertical component.
                dragOffset.value = Float.fromBits((delta.packedValue and 0xffffffffL).toInt()) + previous
                // The bound is strict: an offset of exactly 140 or -140 does not dismiss.
                if (dragOffset.value > 140.0f || dragOffset.value < -140.0f) {
                    onDismiss()
                }
            }
            Unit
        }

        7 -> renderErrorContent(
            first as ErrorState,
            second as UiModifier,
            third as Function0<Unit>,
            p1 as Composer,
            p2 as Int,
        )

        // The first two slots are swapped when forwarding, as in kinds 17, 26 and 27.
        8 -> renderTopAppBarContent(
            second as UiModifier,
            first as Function0<Unit>,
            third as ShareState,
            p1 as Composer,
            p2 as Int
        )

        9 -> renderTabs(
            first as String,
            second as String,
            third as MeterFactory,
            p1 as Composer,
            p2 as Int
        )

        // Horizontal seek. The drag distance as a share of the node's width is scaled to the
        // entry's duration and added to the last position.
        10 -> {
            val scope = first as PointerScope
            val entry = second as PlaybackEntry
            val position = third as Ref.FloatRef
            val change = p1 as ConsentRecord
            val dragAmount = p2 as Float
            change.consume()
            val width = ((scope as PointerScopeNode).size shr 32).toInt()
            // The width comes from the high 32 bits of the packed size. A zero or negative width
            // is replaced by 1, so the division never divides by zero.
            val divisor = if (width <= 0) 1 else width
            val duration = entry.duration
            // With width 1000, duration 300, a drag of 100 and position 50, the target is 100 /
            // 1000 * 300 + 50 = 80. A result below 0 or above 300 is pinned to that bound.
            val target = (dragAmount / divisor * duration + position.element).coerceIn(0.0f, duration)
            val player = entry.player
            // Without a player no seek is issued, but position still moves to the target, so the
            // next drag continues from there.
            if (player != null) {
                val bridge = player as ScriptBridge
                bridge.call(bridge.target, "seekTo", target)
            }
            position.element = target
            Unit
        }

        // Tab-row measurement. The tabs are subcomposed, given equal widths and measured at one
        // shared height. They are then placed together with the indicator and divider through
        // TabsLayoutBlock.
        11 -> {
            val tabs = first as Function2<Any?, Any?, Unit>
            val indicator = second as Function2<Any?, Any?, Unit>
            val divider = third as Function3<Any?, Any?, Any?, Unit>
            val scope = p1 as TabsMeasureScope
            val constraints = p2 as LayoutConstraints
            val layoutWidth = LayoutConstraints.maxWidth(constraints.value)
            val measurables = scope.subcompose(TabsKey.Tabs, tabs)
            val tabCount = measurables.size
            // Every tab gets an equal share of the available width.
            val tabWidth = Ref.IntRef()
            // With no tabs, the width stays at the IntRef default of 0. Integer division drops the
            // remainder, so 361 pixels over 3 tabs gives 120 each and leaves 1 pixel unassigned.
            if (tabCount > 0) {
                tabWidth.element = layoutWidth / tabCount
            }
            var tallest = 0
            // The row height is the tallest intrinsic height any tab needs at the shared width, so
            // shorter tabs are stretched to match.
            for (i in 0 until measurables.size) {
                val measurable = measurables[i]
                tallest = max(measurable.maxHeightFor(tabWidth.element), tallest)
            }
            val tabHeight = tallest
            val placeables = ArrayList<Any?>(measurables.size)
            var index = 0
            while (index < measurables.size) {
                val measurable = measurables[index]
                val width = tabWidth.element
                // Each tab is measured with an exact width and height. The index is replaced by
                // what appendMeasured returns, and that value drives the loop.
                index = ListOps.appendMeasured(
                    measurable,
                    LayoutConstraints.create(width, width, tabHeight, tabHeight),
                    placeables,
                    index,
                    1
                )
            }
            val positions = ArrayList<TabBounds>(tabCount)
            // Each TabBounds gets its left edge at tabWidth times i and the full tab width. Its
            // content width is the smaller of the tab's intrinsic width and the tab width, minus
            // padding on both sides.
            for (i in 0 until tabCount) {
                val contentWidth = with(scope) {
                    min(measurables[i].maxWidthFor(tabHeight), tabWidth.element).toDp()
                } - LayoutDimens.tabPadding * 2
                // Narrow content is floored, so a computed width of 8dp becomes 24dp.
                val minWidth = maxOf(contentWidth, Dp(24f))
                positions.add(
                    TabBounds(
                        with(scope) { tabWidth.element.toDp() } * i,
                        with(scope) { tabWidth.element.toDp() },
                        minWidth
                    )
                )
            }
            // The row takes the full constraint width and the shared tab height. The block
            // receives everything needed to place the tabs, indicator and divider.
            LayoutSupport.placeLayout(
                scope,
                layoutWidth,
                tabHeight,
                TabsLayoutBlock(
                    placeables,
                    scope,
                    indicator,
                    tabWidth,
                    constraints,
                    tabHeight,
                    divider,
                    positions,
                    layoutWidth
                )
            )
        }

        // Builds a processor for a new user state; p1 is unused. The user's traits are cut down to
        // the keys present in the event's properties. The state is then copied and handed to an
        // EventBuilder together with the engine's items and the event name.
        12 -> {
            val engine = first as WelredorEngine
            val eventName = second as String
            val event = third as StateProcessor
            val userState = p2 as UserState
            val items = engine.items
            val properties = event.properties
            // Traits whose keys are absent from the properties are dropped, so empty properties
            // leave an empty trait map.
            val filtered = userState.traits.filterKeys { properties.containsKey(it) }
            val updated = userState.copy(traits = filtered)
            StateProcessor.create(updated, EventBuilder(event, updated, eventName, items, 3))
        }

        13 -> isVideoPlaying(
            first as TextBlock,
            second as String,
            third as ColorValue,
            p1 as Composer,
            p2 as Int
        )

        14 -> renderTopicItems(
            first as List<*>,
            second as BulkFollowHandler,
            third as CollectionSelection,
            p1 as Composer,
            p2 as Int
        )

        15 -> invokeLeadingContent(
            first as List<*>,
            second as ComponentItem,
            third as ArticleTeaserToolbarReadTeaser,
            p1 as Composer,
            p2 as Int
        )

        16 -> renderError(
            first as WebViewErrorState,
            second as UiModifier,
            third as Function0<Unit>,
            p1 as Composer,
            p2 as Int
        )

        17 -> invokeTitleContent(
            second as UiModifier,
            first as String,
            third as Function0<Unit>,
            p1 as Composer,
            p2 as Int
        )

        // Each float target launches a new ValueChangeJob in the scope. Nothing here cancels a job
        // launched earlier.
        18 -> {
            val scope = first as JobScope
            val value = second as AnimatedValue
            val listener = third as ValueListener
            val target = p1 as Float
            JobLauncher.launch(scope, null, null, ValueChangeJob(target, value, listener, null), 3)
            Unit
        }

        // Removes the batch's ids from the pending set, then records the batch size as a count
        // metric.
        19 -> {
            val pendingIds = first as LinkedHashSet<Long>
            val context = second as EventSyncContext
            val batch = third as List<QueuedEvent>?
            synchronized(pendingIds) {
                // A null batch throws NullPointerException here, before any metric is recorded.
                pendingIds.removeAll(batch!!.map { it.id })
            }
            val metrics = context.metrics
            val size = batch!!.size
            // The count is the full batch size, including ids that were not in the pending set.
            metrics.record(CountMetric("sdk_events_batch_size_total", size))
            Unit
        }

        20 -> updateUiState(
            first as String,
            second as ArticleContentParams,
            third as TextScale,
            p1 as Composer,
            p2 as Int,
        )

        21 -> renderPreviewContent(
            first as String,
            second as NexdInterScrollerBodyPart,
            third as TextScale,
            p1 as Composer,
            p2 as Int
        )

        22 -> renderExpandableSection(
            second as UiModifier,
            first as MutableState<*>,
            third as Function2<Any?, Any?, Unit>,
            p1 as Composer,
            p2 as Int
        )

        23 -> renderPasscodeDialogCardBody(
            first as MutableState<*>,
            second as Function0<Unit>,
            third as Function1<Any?, Unit>,
            p1 as Composer,
            p2 as Int
        )

        24 -> mergeAccountAlias(
            first as String,
            second as String,
            third as String,
            p1 as Composer,
            p2 as Int
        )

        25 -> renderTabContent(
            first as List<*>,
            second as TabPagerState,
            third as JobScope,
            p1 as Composer,
            p2 as Int
        )

        26 -> displayLoadPauseButton(
            second as UiModifier,
            first as PlaybackStatus,
            third as PlaybackActions,
            p1 as Composer,
            p2 as Int
        )

        27 -> updateLabels(
            second as UiModifier,
            first as Function0<Unit>,
            third as State<*>,
            p1 as Composer,
            p2 as Int
        )

        else -> renderCustomTabs(
            first as ArrayList<*>,
            third as Function1<Any?, Unit>,
            second as MutableIntState,
            p1 as Composer,
            p2 as Int
        )
    }
}
