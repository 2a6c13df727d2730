/*
 * Maps an integer id, fixed at construction, to one of thirty branches and runs that branch on
 * each call. Ids 0, 1 and 3 through 28, other than 15, forward a Composer and an Int to a body on
 * another object and return its result. Id 2 only type-checks two strings. Id 15 returns a
 * PackedSize's referenced value. Every other id, negatives included, stores a modifier on an
 * editor state holder. Arguments arrive untyped and each branch casts them, so a caller that
 * passes the wrong types for its id gets a ClassCastException.
 */
package app.ui.singletons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import bs0.MockGraphQlQueriesDebugLambdas
import app.explore.screen.ComposableHeaders
import app.explore.screen.ComposableLists
import androidx.compose.ui.Modifier as Modifier2
import app.home.PackedSize
import app.paywall.shell.ComposableDialogs
import app.paywall.upgrade.PaywallUpgradeComposables
import app.video.ComposableSingletons
import app.video.VerticalVideoPlaybackComposables
import app.video.VerticalVideoPlayerErrorSingletons
import app.video.VerticalVideoPlayerScreenSingletons
import app.video.VerticalVideoScreenSingletons
import compose.error.ComposableCards
import compose.error.ComposableDividers
import compose.error.ErrorViewSingletons
import glance.layout.EditorStateHolder

/** Two-argument callback that runs the body selected by [id]. */
class ComposableLambdaDispatcher(
    private val id: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The when is an expression, so the last value of the chosen branch is what invoke returns:
     * the target's result for forwarding branches, and an explicit Unit for branches that act only
     * by side effect.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (id) {
            // p2 is the Int passed through unchanged. With id 0 the call reaches
            // PaywallEditorDebugComposables.editorContent, which hands both arguments to its
            // stored lambda.
            0 ->
                PaywallEditorDebugComposables.editorContent(
                    p1 as Composer,
                    p2 as Int,
                )

            1 ->
                MockGraphQlQueriesDebugLambdas.topTitleBar(
                    p1 as Composer,
                    p2 as Int,
                )

            // The casts succeed only for two non-null String arguments; anything else throws.
            // Apart from that check the call does nothing and returns Unit.
            2 -> {
                p1 as String
                p2 as String
                Unit
            }

            3 ->
                ComposableSingletons.controllerContent(
                    p1 as Composer,
                    p2 as Int,
                )

            4 ->
                ComposableSingletons.sessionHolderContent(
                    p1 as Composer,
                    p2 as Int,
                )

            5 ->
                ComposableSingletons.snackbarContent(
                    p1 as Composer,
                    p2 as Int,
                )

            6 ->
                VerticalVideoPlaybackComposables.scrubBarPreviewContent(
                    p1 as Composer,
                    p2 as Int,
                )

            7 ->
                VerticalVideoPlaybackComposables.verticalControllerContent(
                    p1 as Composer,
                    p2 as Int,
                )

            8 ->
                VerticalVideoPlayerErrorSingletons.content(
                    p1 as Composer,
                    p2 as Int,
                )

            9 ->
                VerticalVideoPlayerScreenSingletons.content(
                    p1 as Composer,
                    p2 as Int,
                )

            10 ->
                VerticalVideoScreenSingletons.content(
                    p1 as Composer,
                    p2 as Int,
                )

            // Ids 11 and 12 differ only in which error-view body they call; both cast their
            // arguments the same way.
            11 ->
                ErrorViewSingletons.getErrorViewLambda(
                    p1 as Composer,
                    p2 as Int,
                )

            12 ->
                ErrorViewSingletons.getNoInternetErrorViewLambda(
                    p1 as Composer,
                    p2 as Int,
                )

            13 ->
                ComposableCards.cardContent(
                    p1 as Composer,
                    p2 as Int,
                )

            14 ->
                ComposableDividers.dividerContent(
                    p1 as Composer,
                    p2 as Int,
                )

            // The SaverScope is cast only to check its type. The result is whatever the
            // PackedSize's reference holds when the call runs.
            15 -> {
                p1 as SaverScope
                (p2 as PackedSize).reference.get()
            }

            16 ->
                ComposableHeaders.headerContent(
                    p1 as Composer,
                    p2 as Int,
                )

            17 ->
                ComposableLists.sectionListContent(
                    p1 as Composer,
                    p2 as Int,
                )

            18 ->
                ComposableLists.listItemContent(
                    p1 as Composer,
                    p2 as Int,
                )

            19 ->
                ComposableLists.listHeaderContent(
                    p1 as Composer,
                    p2 as Int,
                )

            20 ->
                ComposableLists.listFooterContent(
                    p1 as Composer,
                    p2 as Int,
                )

            21 ->
                ComposableLists.listEmptyContent(
                    p1 as Composer,
                    p2 as Int,
                )

            22 ->
                ComposableDialogs.dialogContent(
                    p1 as Composer,
                    p2 as Int,
                )

            23 ->
                ComposableDialogs.alertDialogContent(
                    p1 as Composer,
                    p2 as Int,
                )

            24 ->
                ComposableDialogs.dialogButtonsContent(
                    p1 as Composer,
                    p2 as Int,
                )

            25 ->
                ComposableDialogs.dialogBodyContent(
                    p1 as Composer,
                    p2 as Int,
                )

            26 ->
                PaywallUpgradeComposables.genericContent(
                    p1 as Composer,
                    p2 as Int,
                )

            27 ->
                PaywallUpgradeComposables.connectionContent(
                    p1 as Composer,
                    p2 as Int,
                )

            // Id 28 is the last explicit case. A new id above it needs its own branch here;
            // otherwise it falls into else and fails the EditorStateHolder cast.
            28 ->
                PaywallUpgradeComposables.closeButtonContent(
                    p1 as Composer,
                    p2 as Int,
                )

            else -> {
                (p1 as EditorStateHolder).modifier = p2 as Modifier2
                // Reached for any id outside 0 to 28. The assignment changes the holder passed in
                // p1, and because an assignment is not an expression in Kotlin, Unit is returned
                // explicitly.
                Unit
            }
        }
}
