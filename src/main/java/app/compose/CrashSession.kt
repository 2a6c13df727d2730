/*
 * Runs one of many two-argument bodies, chosen by the integer kind set at construction, so one
 * class can serve as composable content, value callbacks and layout measure policies. Most
 * branches cast the two captured values, plus a Composer and an Int, and pass them to a content
 * function elsewhere. The other branches update float refs or float states, build a text context
 * menu, start a coroutine, or work out grid track sizes and positions. Kind 2 creates a kind 3
 * instance to use as subcomposed content, so those two kinds work as a pair. Each branch casts its
 * inputs to fixed types, so a mismatched kind, captured value or argument throws
 * ClassCastException.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import appbar.AppBarScreens
import async.TaskLauncher
import async.TaskScope
import callbacks.CallbackDispatcher
import androidx.media3.exoplayer.scheduler.Requirements
import com.priraro.liskov.feature.for_you.ForYouFragment
import com.priraro.liskov.feature.player.PlayerFragment
import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment
import com.google.android.gms.internal.ads.h80_2
import controls.LabelSlotScope
import controls.RangeController
import controls.SlotColors
import controls.SlotContent
import controls.SurfaceContent
import controls.SurfaceStyle
import controls.TrailingSlotScope
import app.explore.screen.ExploreScreenKt
import gesture.DeltaFilter
import ui.compose.button.InsiderButtonKt
import app.insider2.CymeDexViewModel
import app.insider2.SponsorNameCoroutine
import ads.interstitial.WeeklyInterstitialViewModel
import ads.weeklyinterstitial.WeeklyInterstitialDemoKt
import kotlin.jvm.internal.Ref
import lazygrid.GridColumnsCalculator
import lazygrid.GridColumnsSpec
import lazygrid.GridLayoutResult
import lazylayout.LazyItemFactory
import lazylayout.LazyItemHost
import lazylayout.LazyMeasurer
import lazylayout.LazyScopeImpl
import measure.LayoutMeasurer
import measure.SubcomposeScope
import app.channels.DualQueueHolder
import app.debug.MockGraphQlQueriesDebugState
import navigation.ScreenRouter
import pages.PagesState
import paywall.PaywallDebugScreenKt
import app.feature.base.PaywallViewModel
import app.jobs.Loaded
import app.layout.PdfViewerComposeKt
import ranges.RangePacker
import app.home.DrawState
import app.home.SelectionContainers
import textfield.TextContextMenu
import androidx.compose.foundation.text.TextFieldDelegate
import textmodel.InsiderText
import textmodel.TextSpan
import app.lambdas2.Actions
import units.Direction
import units.LayoutConstraints
import units.PixelDensity

/**
 * Shared [Function2] that runs one of several composable bodies and callbacks, selected by [kind].
 * [first] and [second] hold the values captured for that body.
 */
class CrashSession(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Puts the function into second and the captured value into first. A caller that lists the
     * function first still gets the field layout that the branches read, such as kind 1, which
     * casts second to Function1.
     */
    constructor(function: Function1<*, *>, captured: Any?, kind: Int) : this(kind, captured, function)

    /**
     * The meaning of p1 and p2 depends on kind. Composable kinds get the Composer and an Int.
     * Callback kinds get plain values such as floats, strings or a Boolean. Measure kinds get a
     * scope and LayoutConstraints. Callback kinds return Unit. Other kinds return whatever their
     * target returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> AudioRelationLoader.actionContent(
                this.first as ActionCallback,
                this.second as Function1<Any?, Any?>,
                p1 as Composer,
                p2 as Int
            )
            // The captured function is passed before the captured value, which is the reverse of
            // the field order.
            1 -> ItemContent.itemContent(this.second as Function1<Any?, Any?>, this.first, p1 as Composer, p2 as Int)
            // Acts as a measure policy: the captured content is subcomposed once under the key
            // Unit, and the result goes to the captured LayoutMeasurer.
            2 -> {
                val policy = this.first as LayoutMeasurer
                val content = this.second as Function3<Any?, Any?, Any?, Any?>
                val scope = p1 as SubcomposeScope
                val constraints = p2 as LayoutConstraints
                // The q0_2 built from the scope and the packed constraints is captured into the
                // kind 3 instance below, so the subcomposed content receives it.
                val boxScope = q0_2(scope, constraints.value)
                policy.measure(
                    scope,
                    scope.subcompose(
                        Unit,
                        composableLambdaInstance(-431986394, true, CrashSession(3, content, boxScope))
                    ),
                    constraints.value
                )
            }
            // Body of the instance created by kind 2: first is the captured content and second is
            // the q0_2 value built during that measure pass.
            3 -> o0_2.a(
                this.first as Function3<Any?, Any?, Any?, Any?>,
                this.second as q0_2,
                p1 as Composer,
                p2 as Int
            )
            4 -> PaywallDebugScreenKt.paywallDebugContent(
                this.first as PaywallViewModel,
                this.second as MutableState<Any?>,
                p1 as Composer,
                p2 as Int
            )
            5 -> MockGraphQlQueriesDebugFragment.mockQueriesContent(
                this.first as MockGraphQlQueriesDebugState,
                this.second as MockGraphQlQueriesDebugFragment,
                p1 as Composer,
                p2 as Int
            )
            6 -> WeeklyInterstitialDemoKt.callWeeklyAdPage(
                this.first as PagesState,
                this.second as WeeklyInterstitialViewModel,
                p1 as Composer,
                p2 as Int
            )
            // p1 is ignored. Only the Boolean in p2 is forwarded, paired with a fixed key string,
            // to the captured two-argument callback.
            7 -> {
                (this.first as Function2<Any?, Any?, Any?>).invoke(
                    "DEBUG_MOCK_QUERY_FIND_HOMEPAGE_ENABLED",
                    p2 as Boolean
                )
                Unit
            }
            // Callback on a float delta that writes the adjusted value back into the shared
            // FloatRef. The same ref carries the previous value into the next call.
            8 -> {
                val offset = this.first as Ref.FloatRef
                val filter = this.second as DeltaFilter
                val delta = p1 as Float
                val previous = offset.element
                // The filter sees only the change since the last stored value. For example, with
                // previous 10 and delta 14 it receives 4. If it returns 4 the ref becomes 14, and
                // if it returns 0 the ref stays 10.
                offset.element = filter.filter(delta - previous) + previous
                Unit
            }
            9 -> SelectionContainers.selectionContent(
                this.first as Function2<Any?, Any?, Any?>,
                this.second as DrawState,
                p1 as Composer,
                p2 as Int
            )
            // Builds a context menu for a text field from the delegate's current state. The
            // variable names below do not describe the values they hold.
            10 -> {
                val first = this.first as TextFieldDelegate
                val second = this.second as TaskScope
                val holder = p1 as DualQueueHolder
                val activity = p2 as Context
                // Holds the result of isEnabled(). Since transformedText() may be null, the text
                // passed on may also be null.
                val searchTerm = first.isEnabled()
                val settings = first.transformedText()
                val bookmarks = settings?.text
                // The packed selection keeps the start in the high 32 bits and the end in the low
                // 32 bits. For example, (3 shl 32) or 7 gives the ends 3 and 7, and each end is
                // mapped before repacking. With no selection, null is passed.
                val sort = first.selection?.let {
                    val packed = it.packed
                    val mapper = first.offsetMapper
                    // Maps both ends of the packed range through the offset mapping.
                    TextSpan(
                        RangePacker.pack(
                            mapper.map((packed shr 32).toInt()),
                            mapper.map((packed and 0xffffffffL).toInt())
                        )
                    )
                }
                // The CallbackDispatcher passed last captures the delegate, the task scope and the
                // context, so menu actions can reach all three.
                TextContextMenu.build(
                    holder,
                    activity,
                    searchTerm,
                    bookmarks,
                    sort,
                    first.menuOptions,
                    CallbackDispatcher(8, first, second, activity)
                )
                Unit
            }
            11 -> ExploreScreenKt.exploreContent(
                this.first as Function0<Unit>,
                this.second as Function0<Unit>,
                p1 as Composer,
                p2 as Int
            )
            // Range callback: p1 and p2 are the new start and end.
            12 -> {
                val controller = this.first as RangeController
                val lastStart = this.second as Ref.FloatRef
                val start = p1 as Float
                val end = p2 as Float
                // The holder's k and m fields are cast to MutableFloatState and overwritten, so
                // composables reading those states see the new range. The start is also kept in
                // the captured ref for later calls.
                val holder: h80_2 = controller.holder
                (holder.k as MutableFloatState).floatValue = start
                (holder.m as MutableFloatState).floatValue = end
                lastStart.element = start
                Unit
            }
            13 -> SurfaceContent.surfaceContent(
                this.first as SurfaceStyle,
                this.second as Function2<Any?, Any?, Any?>,
                p1 as Composer,
                p2 as Int
            )
            14 -> SlotContent.leadingSlot(
                this.first as SlotColors,
                this.second as Function2<Any?, Any?, Any?>,
                p1 as Composer,
                p2 as Int
            )
            15 -> SlotContent.trailingSlot(
                this.first as Function3<Any?, Any?, Any?, Any?>,
                this.second as TrailingSlotScope,
                p1 as Composer,
                p2 as Int
            )
            16 -> SlotContent.labelSlot(
                this.first as Function3<Any?, Any?, Any?, Any?>,
                this.second as LabelSlotScope,
                p1 as Composer,
                p2 as Int
            )
            // The captured value goes last, after the String and Boolean call arguments. A null
            // Int? is passed on as null. The result must be a String or the cast fails.
            17 -> (this.first as Function3<Any?, Any?, Any?, Any?>).invoke(p1 as String, p2 as Boolean, this.second as Int?) as String
            18 -> PdfViewerComposeKt.titleContent(
                this.first as Loaded,
                this.second as String,
                p1 as Composer,
                p2 as Int
            )
            19 -> PdfViewerComposeKt.pagesContent(
                this.first as Loaded,
                this.second as Function1<Any?, Any?>,
                p1 as Composer,
                p2 as Int
            )
            20 -> SubscriptionTypeDebugFragment.subscriptionTypeContent(
                this.first as State<Any?>,
                this.second as SubscriptionTypeDebugFragment,
                p1 as Composer,
                p2 as Int
            )
            // Link callback: p1 is the link and p2 is the name.
            21 -> {
                val onLink = this.second as Function1<Any?, Any?>
                val viewModel = this.first as CymeDexViewModel
                val link = p1 as String
                val name = p2 as String
                // The link callback runs before the coroutine starts, so it always happens first
                // and does not wait on that work.
                onLink.invoke(link)
                // Starts SponsorNameCoroutine with the name in the view model's scope. The call
                // returns without waiting for the coroutine to finish.
                TaskLauncher.start(
                    viewModel.scope,
                    null,
                    null,
                    SponsorNameCoroutine(
                        viewModel,
                        name,
                        null,
                        0
                    ),
                    3
                )
                Unit
            }
            22 -> PlayerFragment.playerContent(
                this.first as PlayerFragment,
                this.second as State<Any?>,
                p1 as Composer,
                p2 as Int
            )
            23 -> ForYouFragment.forYouContent(
                this.first as ForYouFragment,
                this.second as ScreenRouter,
                p1 as Composer,
                p2 as Int
            )
            // Computes vertical-grid column sizes and offsets from the available width.
            24 -> {
                val columnsSpec = this.first as GridColumnsSpec
                val spacing = this.second as androidx.compose.foundation.layout.s_2
                val measure = p1 as PixelDensity
                val constraints = p2 as LayoutConstraints
                // An unbounded width is reported through Requirements.fail with the grid message.
                // If that call returns, Int.MAX_VALUE is used as the available width.
                val availableMain = if (LayoutConstraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    Requirements.fail("LazyVerticalGrid's width should be bound by parent.")
                    Int.MAX_VALUE
                } else {
                    LayoutConstraints.maxWidth(constraints.value)
                }
                // The spacing from spacing.a() is rounded to whole pixels before the calculator
                // splits the width, so cell sizes and gaps are both in pixels.
                val gridSpacingPx = measure.roundToPx(spacing.a())
                val trackSizes = (columnsSpec as GridColumnsCalculator).cellSizes(availableMain, gridSpacingPx).toIntArray()
                // Allocates one position per track. spacing.c fills the array in place using
                // left-to-right direction, and GridLayoutResult then pairs each size with its
                // position at the same index.
                val itemsPositions = IntArray(trackSizes.size).also {
                    spacing.c(measure, availableMain, trackSizes, Direction.Ltr, it)
                }
                GridLayoutResult(trackSizes, itemsPositions)
            }
            // Counterpart of kind 24 for horizontal grids: it works from the available height and
            // does not pass a direction.
            25 -> {
                val rowsSpec = this.first as GridColumnsSpec
                val spacing = this.second as androidx.compose.foundation.layout.w
                val measure = p1 as PixelDensity
                val constraints = p2 as LayoutConstraints
                // An unbounded height is reported the same way, again falling back to
                // Int.MAX_VALUE if Requirements.fail returns.
                val availableMain = if (LayoutConstraints.maxHeight(constraints.value) == Int.MAX_VALUE) {
                    Requirements.fail("LazyHorizontalGrid's height should be bound by parent.")
                    Int.MAX_VALUE
                } else {
                    LayoutConstraints.maxHeight(constraints.value)
                }
                val gridSpacingPx = measure.roundToPx(spacing.a())
                val trackSizes = (rowsSpec as GridColumnsCalculator).cellSizes(availableMain, gridSpacingPx).toIntArray()
                // spacing.b fills the positions in place, one per track, just as spacing.c does
                // for columns.
                val itemsPositions = IntArray(trackSizes.size).also {
                    spacing.b(measure, availableMain, trackSizes, it)
                }
                GridLayoutResult(trackSizes, itemsPositions)
            }
            26 -> AppBarScreens.renderAppBarTopBar(
                this.first as Actions,
                this.second as Function0<Unit>,
                p1 as Composer,
                p2 as Int
            )
            27 -> InsiderButtonKt.insiderTextContent(
                this.first as InsiderText,
                this.second as Map<Any?, Any?>,
                p1 as Composer,
                p2 as Int
            )
            28 -> LazyItemHost.itemHostContent(
                this.first as LazyItemFactory,
                this.second as LazyItemHost,
                p1 as Composer,
                p2 as Int
            )
            else -> {
                // Handles every kind not matched above, including negative values and values above
                // 28. The factory and the subcompose scope are wrapped in a LazyScopeImpl, which
                // is then measured with the packed constraints.
                val first = this.first as LazyItemFactory
                val second = this.second as LazyMeasurer
                second.measure(
                    LazyScopeImpl(
                        first,
                        p1 as SubcomposeScope
                    ),
                    (p2 as LayoutConstraints).value
                )
            }
        }
    }
}
