/*
 * Fills a bottom app bar's row with a weighted, vertically centered inner row that takes the
 * remaining width and holds the body content, followed by an optional Box that fills the bar's
 * height for the leading slot. The three-argument invoke unpacks the row scope, composer and
 * change mask and forwards them to the typed invoke. That method first folds into the mask whether
 * the row scope changed, then either skips or emits the row node. When it emits, it composes the
 * body into the row, closes the row, and only then emits the optional Box as a sibling.
 */
package app.lambdas2

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import com.google.android.gms.internal.measurement.a4_2
import compose.ComposeSupport
import content.ContentInvoker
import modifier.Alignment
import androidx.compose.ui.Modifier
import node.ComposeNodeFactory
import updater.NodeUpdater

/**
 * leadingContent is optional and is composed with no scope. bodyContent is required and receives a
 * row scope, so it can use weights and row alignment.
 */
class BottomAppBarContent(
    val leadingContent: Function2<Any?, Any?, Any?>?,
    val bodyContent: Function3<Any?, Any?, Any?, Any?>
) : Function3<Any?, Any?, Any?, Any?> {

    fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1 and 2 of the mask describe the row scope. When both are zero, the state is
        // unknown and composer.changed decides it: 4 means changed, 2 means the same.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(rowScope)) 4 else 2)
        }
        // Mask 0x13 keeps bits 0, 1 and 4. Example: changed = 16 with an unchanged scope gives
        // dirty = 18, and 18 and 0x13 = 18, so skipping is allowed. changed = 0 gives dirty = 2,
        // which is not 18, so the row is rebuilt.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1943077286,
                    dirty,
                    -1,
                    "androidx.compose.material3.BottomAppBar.<anonymous> (AppBar.kt:1119)"
                )
            }
            val companion = Modifier
            // Weight 1 with fill true makes the inner row take, and fill, all width left over in
            // the parent row.
            val rowWeightedModifier = rowScope.weight(
                companion,
                1.0f,
                true
            )
            // Children of the inner row are centered vertically.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                x_2.b,
                Alignment.centerVertically,
                composer,
                54
            )
            val rowCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowCurrentCompositionLocalMap = composer.currentCompositionLocalMap
            val rowMaterializedModifier = a4_2.H(
                composer,
                rowWeightedModifier
            )
            val rowNodeFactory = ComposeNodeFactory.constructor
            // Without an applier no node can be emitted, so invalidApplier is called before any
            // node work.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // First composition creates the row node; later passes reuse the node already in the
            // slot.
            if (composer.inserting) {
                composer.createNode(rowNodeFactory)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.`constructor-impl`(composer)
            val setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy
            Updater.`set-impl`(
                rowComposer,
                rowMeasurePolicy,
                setMeasurePolicy
            )
            val setCompositionLocalMap = ComposeNodeFactory.setCompositionLocalMap
            Updater.`set-impl`(
                rowComposer,
                rowCurrentCompositionLocalMap,
                setCompositionLocalMap
            )
            val setCompositeKeyHash = ComposeNodeFactory.setCompositeKeyHash
            // The key hash is written only for a new node or when it differs from the stored hash.
            if (
                rowComposer.inserting
                || (rowComposer.rememberedValue() != rowCurrentCompositeKeyHash)
            ) {
                ComposeSupport.setCompositeKeyHash(
                    rowCurrentCompositeKeyHash,
                    rowComposer,
                    rowCurrentCompositeKeyHash,
                    setCompositeKeyHash
                )
            }
            val setModifier = ComposeNodeFactory.setModifier
            Updater.`set-impl`(
                rowComposer,
                rowMaterializedModifier,
                setModifier
            )
            // The body always receives the shared RowScopeInstance rather than the incoming
            // rowScope, with a fixed mask of 6.
            bodyContent.invoke(
                RowScopeInstance.INSTANCE,
                composer,
                6
            )
            // The row node is closed before the leading Box starts, so the Box becomes the row's
            // sibling inside the parent row, not its child.
            composer.endNode()
            val localLeadingContent = leadingContent
            // Both branches open a replace group with distinct keys, so adding or removing leading
            // content replaces that group instead of shifting what follows.
            if (localLeadingContent != null) {
                composer.startReplaceGroup(1354051795)
                // Box filling the bar height, padded at top and end
                val leadingContainerModifier = PaddingKt.d(
                    SizeKt.fillMaxHeight(
                        companion,
                        1.0f
                    ),
                    0.0f,
                    BottomAppBarPadding.fabVerticalPadding,
                    BottomAppBarPadding.fabHorizontalPadding,
                    0.0f,
                    9
                )
                val leadingMeasurePolicy = g0.c(
                    Alignment.topStart,
                    false
                )
                val leadingCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val leadingCompositionLocalMap = composer.currentCompositionLocalMap
                val leadingMaterialized = a4_2.H(
                    composer,
                    leadingContainerModifier
                )
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    // The leading Box node is created with the same factory as the row.
                    composer.createNode(rowNodeFactory)
                } else {
                    composer.useNode()
                }
                // Receives the Box's policy and locals along with the row's setters, and returns
                // the handle that the key hash and modifier are applied through.
                val leadingComposer = NodeUpdater.setPolicyAndLocals(
                    composer,
                    leadingMeasurePolicy,
                    setMeasurePolicy,
                    leadingCompositionLocalMap,
                    setCompositionLocalMap
                )
                if (leadingComposer.inserting
                    || (leadingComposer.rememberedValue() != leadingCompositeKeyHash)
                ) {
                    ComposeSupport.setCompositeKeyHash(
                        leadingCompositeKeyHash,
                        leadingComposer,
                        leadingCompositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                Updater.`set-impl`(
                    leadingComposer,
                    leadingMaterialized,
                    setModifier
                )
                // Leading content is composed inside the Box with a change mask of 0.
                ContentInvoker.invokeContent(composer, 0, localLeadingContent)
                // endNode closes the Box before the replace group closes, the reverse of the order
                // in which they were opened.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1354317992)
                composer.endReplaceGroup()
            }
            // The trace end runs only while tracing, matching the start marker emitted above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            return
        }
        // Skipped path: the composer jumps to the end of this group and keeps the previously
        // emitted row and Box.
        composer.skipToGroupEnd()
    }

    /**
     * Generic entry: casts the three arguments to RowScope, Composer and Number; an argument of
     * the wrong type fails the cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }
}
