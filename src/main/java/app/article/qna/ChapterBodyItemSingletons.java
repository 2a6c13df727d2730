/*
 * Holds two composable lambda singletons for chapter previews, both drawn in a column fixed at
 * width 328. Each singleton is built once at class load from a fixed key and a
 * PreviewComposableDispatcher selector (9 or 10), and the public render methods reach the private
 * bodies. Each body emits its column node by hand: it computes the measure policy, key hash and
 * locals, creates or reuses the node, applies the setters, emits its content and closes the node
 * with endNode. singleItemBody shows one chapter row. chapterListBody passes a three-item chapter
 * part to ChapterBodyItems.
 */
package app.article.qna;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.article.ui4.PreviewComposableDispatcher;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;

import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart;
import com.priraro.liskov.core.model.articlebody.part.ChapterItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import layout.MeasurePolicy;
import modifiers.ModifierUtils;
import typography.TextScale;
import json.Alignment;
import androidx.compose.ui.Modifier;

public abstract class ChapterBodyItemSingletons {
    /**
     * The key matches singleItemBody's function key. Tracking is off (false), so the lambda is
     * shared as a constant.
     */
    public static final ComposableLambda singleItemContent = ComposableLambdaKt.composableLambdaInstance(972250022, false,
            new PreviewComposableDispatcher(9));
    /**
     * The key matches chapterListBody's function key, and the dispatcher selector is 10.
     */
    public static final ComposableLambda chapterListContent = ComposableLambdaKt.composableLambdaInstance(-511920716, false,
            new PreviewComposableDispatcher(10));

    /**
     * Public bridge so the dispatcher can reach the private list body.
     */
    public static Unit renderChapterList(Composer composer, int i) {
        return chapterListBody(composer, i);
    }

    /**
     * Public bridge so the dispatcher can reach the private single-row body.
     */
    public static Unit renderSingleItem(Composer composer, int i) {
        return singleItemBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4723, key = 972250022, startOffset = 4534)
    private static final Unit singleItemBody(Composer $composer, int $changed) {
        // The body is skipped only when the low bits of $changed equal 2 (no change) and bit 0
        // does not force a run.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(972250022, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$ChapterBodyItemKt.lambda$972250022.<anonymous> (ChapterBodyItem.kt:125)");
            }
            // The column is fixed at 328 width units, so the preview does not depend on the screen
            // size.
            float width = 328;
            Modifier modifierVar41Ii = SizeKt.width_3ABfNKs(Modifier.Companion, width);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.start, $composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap compositionLocalMap = $composer.getCurrentCompositionLocalMap();
            // The width modifier is materialized before the node exists, then applied last through
            // setModifier.
            Modifier modifierVar41Ii2 = ModifierUtils.materialize($composer, modifierVar41Ii);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructor;
            // A node needs an applier, so a missing one is reported before startReusableNode.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // A new node is created while inserting. On recomposition the existing node is reused,
            // and the setters below update it.
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl($composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, compositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(composerConstructor_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(composerConstructor_impl, modifierVar41Ii2, ComposeNodeSetters.setModifier);
            // Sample entry. The same values open the list in chapterListBody, so both previews
            // show a matching first row.
            ChapterItem chapterItem = new ChapterItem(0, "Brazil, Lula, Bolsonaro");
            TextScale.Companion.getClass();
            // The row is drawn with the default text scale and given no changed flags.
            ChapterBodyItemKt.showChapterRow(chapterItem, TextScale.DEFAULT, $composer);
            // endNode closes the node opened by startReusableNode. Without it, later emits would
            // nest inside this column.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5503, key = -511920716, startOffset = 4876)
    private static final Unit chapterListBody(Composer $composer, int $changed) {
        // Same skip rule as singleItemBody: skipped only when the low bits report no change.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-511920716, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$ChapterBodyItemKt.lambda$-511920716.<anonymous> (ChapterBodyItem.kt:136)");
            }
            // The same width goes to the column modifier and to ChapterBodyItems, so the list and
            // its container agree.
            float width = 328;
            Modifier modifierVar41Ii = SizeKt.width_3ABfNKs(Modifier.Companion, width);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.start, $composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap compositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifierVar41Ii2 = ModifierUtils.materialize($composer, modifierVar41Ii);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl($composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, compositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(composerConstructor_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(composerConstructor_impl, modifierVar41Ii2, ComposeNodeSetters.setModifier);
            // Three sample items with first arguments 0, 828 and 1123, kept in ascending order.
            ChapterBodyPart part = new ChapterBodyPart("CHAPTER", CollectionsKt.listOf(
                    new ChapterItem[]{new ChapterItem(0, "Brazil, Lula, Bolsonaro"),
                            new ChapterItem(828, "Women, honour culture, equality"),
                            new ChapterItem(1123, "Phone-free, concerts, gigs")}));
            TextScale.Companion.getClass();
            // Flag 384 fills both bits of the third slot, so the width is treated as static and
            // not compared. Default mask 8 (bit 3) makes the fourth argument, passed as null, take
            // its default.
            ChapterBodyItemKt.ChapterBodyItems_942rkJo(part, TextScale.DEFAULT, width, null, $composer, 384, 8);
            // endNode closes the column opened above, pairing with startReusableNode.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
