/*
 * Holds one composable preview that lays out a fixed three-chapter list inside a column 328 wide.
 * The static lambda carries the same key as the private body, and previewContent is the public
 * entry that forwards to that body. The body builds the column node by hand: it computes the
 * measure policy, key hash, locals and modifier, creates or reuses the node, writes those values
 * into it, then emits the chapter items and closes the column.
 */
package app.article.bodyitem;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.x_2;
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

import app.compose4.PreviewDispatcher;
import app.theme.Dimens;
import columns.ColumnHelpers;
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart;
import com.priraro.liskov.core.model.articlebody.part.ChapterItem;
import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import textscale.TextScale;

public abstract class ChapterBodyItemSingletons {
    /**
     * Built once at class load and shared by every caller; its key equals the FunctionKeyMeta key
     * on previewContentBody.
     */
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-262106029, false, new PreviewDispatcher(5));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -262106029, startOffset = 4471, endOffset = 5163)
    private static final Unit previewContentBody(Composer composer, int $changed) {
        // When shouldExecute returns false, nothing is emitted and skipToGroupEnd keeps the
        // earlier output; low bits equal to 2 make the first argument false, so the choice then
        // rests on the composer and bit 0.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-262106029, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$ChapterBodyItemKt.lambda$-262106029.<anonymous> (ChapterBodyItem.kt:125)");
            }
            // The same 328 both constrains the column and is passed to the chapter items, so the
            // list lays out against the column's own width.
            float width = 328;
            Modifier.Companion companion = Modifier.Companion.companion;
            Modifier columnModifier = SizeKt.width_3ABfNKs(companion, width);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.columnAlignment, composer, 0);
            // Hash, locals and modifier are captured before the node starts because they are
            // written into it right after it is created or reused.
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierH = a4_2.H(composer, columnModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a new node comes from the factory; on recomposition the node
            // already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer composer2 = Updater.constructor_impl(composer);
            Composer it = composer2;
            Composer nodeComposer = it;
            // Measure policy, locals and hash are written before reconcile runs, and the modifier
            // only after it.
            Updater.set_impl_2(nodeComposer, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(it, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(it, modifierH, ComposeNodeSetters.setModifier);
            ChapterBodyPart model = new ChapterBodyPart("CHAPTER", CollectionsKt.listOf(new ChapterItem[]{new ChapterItem(0, "Brazil, Lula, Bolsonaro"), new ChapterItem(828, "Women, honour culture, equality"), new ChapterItem(1123, "Phone-free, concerts, gigs")}));
            // The last argument 8 has only bit 3 set, the position of the null fourth argument.
            ChapterBodyItemKt.ChapterBodyItems_942rkJo(model, TextScale.defaultStyle, width, null, composer, 384, 8);
            // finishes the column and reports whether tracing is on
            if (ColumnHelpers.endColumn(companion, Dimens.spacing, composer, 0)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit previewContent(Composer composer, int i) {
        return previewContentBody(composer, i);
    }
}
