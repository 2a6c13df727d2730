/*
 * Routes a numbered entry to one of many composable bodies, or to a constructor, so that one
 * Function3 class can back many lambda instances. A caller builds the dispatcher with a fixed
 * index; for example, ForYouComposableSingletons passes 0 to composableLambdaInstance. Each later
 * invoke casts the three untyped arguments to the types the chosen target expects and forwards
 * them. The index never changes after construction, so one instance always reaches the same
 * target. A wrong argument type shows up only at call time, as a ClassCastException from the cast.
 */
package feature.foryou.compose

import actions.ActionRowSingletons
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composer
import app.buildqueue.BuildQueueScreenComposables
import app.callbacks4.BackIconButtonPreviews
import app.compose.SnackBarData
import app.coroutine4.ArticleSectionTabsSingletons
import app.coroutines4.BookmarkLambda
import app.coroutines4.CollectionItemLambda
import buttons.ButtonRowSingletons
import cache.Records
import common.CommonRowSingletons
import gifting.GiftingComposables
import hl.n_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import listing.ListItemSingletons
import player.composables.BaseFeatureGate
import solvetia.compose.SolvetiaEngagementContentDoubleColumnLambdas
import solvetia.compose.SolvetiaEngagementContentSingleColumnLambdas
import solvetia.compose.SolvetiaEngagementTopBarLambdas
import solvetia.compose.SolvetiaOnboardingLoginPromptLambdas
import shared.SharedRowSingletons
import toolbar.ToolbarRowSingletons

/**
 * The index chooses the branch of invoke: 0 through 28 each have their own target, and every other
 * value, negative ones included, falls to the final branch.
 */
class ComposableLambdaDispatcher(
    val index: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Most branches take a list, item or scope value as p1, the Composer as p2 and the
     * changed-flags Int as p3, and invoke returns whatever the target returns as Any?.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        // ForYouComposableSingletons uses index 0, so calls on its lambda-710747614 instance land
        // here, and the List reaches the static function of the same name.
        0 -> ForYouComposableSingletons.`lambda-710747614`(
            p1 as List<*>,
            p2 as Composer,
            p3 as Int
        )
        1 -> BaseFeatureGate.`lambda-734902977`(p1 as RowScope, p2 as Composer, p3 as Int)
        2 -> SharedRowSingletons.rowContent(p1 as RowScope, p2 as Composer, p3 as Int)
        3 -> BuildQueueScreenComposables.`lambda-833689004`(
            p1 as n_2,
            p2 as Composer,
            p3 as Int
        )
        4 -> BuildQueueScreenComposables.`lambda-1030238189`(
            p1 as o3_2,
            p2 as Composer,
            p3 as Int
        )
        5 -> CommonRowSingletons.leadingContent(p1 as RowScope, p2 as Composer, p3 as Int)
        6 -> CommonRowSingletons.centerContent(p1 as RowScope, p2 as Composer, p3 as Int)
        7 -> CommonRowSingletons.trailingContent(p1 as RowScope, p2 as Composer, p3 as Int)
        8 -> CommonRowSingletons.paddedContent(p1 as o3_2, p2 as Composer, p3 as Int)
        9 -> GiftingComposables.primaryRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
        10 -> GiftingComposables.secondaryRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
        // Indices 11 through 15 reorder the arguments: p1 is the nested content lambda and goes
        // last, after the Composer and the Int.
        11 -> CollectionItemLambda.hostContent(
            p2 as Composer,
            p3 as Int,
            p1 as Function2<Composer, Int, Unit>
        )
        12 -> CollectionItemLambda.surfaceContent(
            p2 as Composer,
            p3 as Int,
            p1 as Function2<Composer, Int, Unit>
        )
        13 -> CollectionItemLambda.boxContent(
            p2 as Composer,
            p3 as Int,
            p1 as Function2<Composer, Int, Unit>
        )
        14 -> CollectionItemLambda.columnContent(
            p2 as Composer,
            p3 as Int,
            p1 as Function2<Composer, Int, Unit>
        )
        15 -> BookmarkLambda.hostContent(
            p2 as Composer,
            p3 as Int,
            p1 as Function2<Composer, Int, Unit>
        )
        16 -> BackIconButtonPreviews.itemContent(p1 as n_2, p2 as Composer, p3 as Int)
        17 -> SolvetiaEngagementContentDoubleColumnLambdas.rowContent(
            p1 as RowScope,
            p2 as Composer,
            p3 as Int
        )
        18 -> SolvetiaEngagementContentSingleColumnLambdas.rowContent(
            p1 as RowScope,
            p2 as Composer,
            p3 as Int
        )
        19 -> SolvetiaEngagementTopBarLambdas.rowContent(
            p1 as RowScope,
            p2 as Composer,
            p3 as Int
        )
        20 -> SolvetiaOnboardingLoginPromptLambdas.primaryRowContent(
            p1 as RowScope,
            p2 as Composer,
            p3 as Int
        )
        21 -> SolvetiaOnboardingLoginPromptLambdas.secondaryRowContent(
            p1 as RowScope,
            p2 as Composer,
            p3 as Int
        )
        // Index 22 is the one branch that builds a value instead of calling a composable: it
        // constructs Records from a Long and two Strings and returns it.
        22 -> Records(
            p1 as Long,
            p2 as String,
            p3 as String
        )
        23 -> ActionRowSingletons.actionRow(p1 as RowScope, p2 as Composer, p3 as Int)
        24 -> ToolbarRowSingletons.toolbarRow(p1 as RowScope, p2 as Composer, p3 as Int)
        25 -> ButtonRowSingletons.buttonRow(p1 as RowScope, p2 as Composer, p3 as Int)
        26 -> ArticleSectionTabsSingletons.`lambda-1813763420`(
            p1 as List<*>,
            p2 as Composer,
            p3 as Int
        )
        27 -> ListItemSingletons.headerItem(
            p1 as n_2,
            p2 as Composer,
            p3 as Int
        )
        // This is the last numbered case, so any index above it, such as 29, reaches the
        // snackbarItem branch below, which requires SnackBarData as p1.
        28 -> ListItemSingletons.footerItem(
            p1 as n_2,
            p2 as Composer,
            p3 as Int
        )
        else -> ListItemSingletons.snackbarItem(
            p1 as SnackBarData,
            p2 as Composer,
            p3 as Int
        )
    }
}
