/*
 * Renders a column that shows the same fixed episode headline once for each distinct content spec
 * found in TeaserItem.items. The public content method forwards to the private composable body.
 * The body builds the column node by hand through the composer: measure policy, locals, key hash
 * and modifier are set on the node. It then loops over the unique specs in first-seen order.
 * composableLambda is created untracked, with the same key that body declares in its
 * FunctionKeyMeta.
 */
package app.teaser;

import androidx.compose.foundation.layout.ColumnKt;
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

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.content.ButtonContentSpec;
import app.layout.dimens.TeaserItem;
import app.util.HashHelper;

public abstract class EpisodeTeaserHeadlineComposables {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-399992611, false, new IndexedFunction2(27));

    public static Unit content(Composer composer, int i) {
        return body(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -399992611, startOffset = 1675, endOffset = 1945)
    private static final Unit body(Composer composer, int i) {
        // Bit 0 of i forces execution; when the two low bits equal 2 the caller reports nothing
        // changed, so for i = 2 the first argument is false and shouldExecute may route to the
        // else branch, which skips the whole group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-399992611, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeTeaserHeadlineKt.lambda$-399992611.<anonymous> (EpisodeTeaserHeadline.kt:41)");
            }
            pn.b1_2 measurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, rm.b_2.m, composer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t modifier = xw.r_2.z(composer, rm.q_2.a);
            rn.i_2.y0.getClass();
            final rn.g factory = rn.h_2.b;
            // Emitting a node needs an attached applier; invalidApplier is the runtime's failure
            // path when there is none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the node is created from factory; on recomposition the node
            // already in this slot is reused, and the set_impl_2 calls below push the current
            // values onto it.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(composerConstructor_impl, hashCode, rn.h_2.i);
            Updater.reconcile_impl(composerConstructor_impl, rn.h_2.j);
            Updater.set_impl_2(composerConstructor_impl, modifier, rn.h_2.d);
            composer.startReplaceGroup(-69389466);
            Iterable items = TeaserItem.items;
            // The list is pre-sized from CollectionsKt.k(items) and receives every item's
            // contentSpec, duplicates included.
            ArrayList contentSpecs = new ArrayList<>(CollectionsKt.k(items));
            for (Object item : items) {
                contentSpecs.add(((TeaserItem) item).contentSpec);
            }
            // distinct drops repeats but keeps first-seen order, so specs [A, B, A] yield two
            // headlines, A then B; an empty items list leaves the column empty.
            Iterable distinctSpecs = (Iterable) CollectionsKt.distinct(contentSpecs);
            Iterator specIterator = distinctSpecs.iterator();
            while (specIterator.hasNext()) {
                ButtonContentSpec spec = (ButtonContentSpec) specIterator.next();
                // Only spec varies between calls; 28 is 4 + 8 + 16, marking the third to fifth
                // arguments (null, 0L, null) as defaulted.
                EpisodeTeaserHeadlineKt.EpisodeTeaserHeadline_uDo3WH8("Brazil rut: Lula v Bolsonaro, again", spec, null, 0L, null, composer, 6, 28);
            }
            if (HashHelper.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted column and headlines in place.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
