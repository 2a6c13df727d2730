/*
 * Holds three reusable composable lambdas that lay out EpisodeTeaserFlyTitle samples for every
 * EpisodeType entry. intelligenceBody builds a column and draws "The Intelligence" once per entry.
 * moneyTalksBody draws two titles per entry into whatever layout invokes it. densityBody builds a
 * 240-wide column and runs moneyTalksLambda twice, each time under an overridden local density.
 * Each ComposableLambda key matches the FunctionKeyMeta key of one body, and the public content
 * methods only forward to the private bodies.
 */
package app.teaser;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.CompositionLocalsKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class EpisodeTeaserFlyTitleSingletons {
    /**
     * Key 1638096573 matches intelligenceBody, 1566208496 matches moneyTalksBody and -323922955
     * matches densityBody, in their FunctionKeyMeta and in their trace calls.
     */
    public static final ComposableLambda intelligenceLambda = ComposableLambdaKt.composableLambdaInstance(
            1638096573, false, new IndexedFunction2(23));
    public static final ComposableLambda moneyTalksLambda = ComposableLambdaKt.composableLambdaInstance(1566208496,
            false, new IndexedFunction2(24));
    public static final ComposableLambda densityLambda = ComposableLambdaKt.composableLambdaInstance(-323922955,
            false, new IndexedFunction2(25));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4396, key = -323922955, startOffset = 3818)
    private static final Unit densityBody(Composer composer, int changed) {
        // When the low two bits of changed equal 2 (for example changed = 2), the first argument
        // is false and the composer may skip to the group end. With changed = 0 or 3 the first
        // argument is true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-323922955, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeTeaserFlyTitleKt.lambda$-323922955.<anonymous> (EpisodeTeaserFlyTitle.kt:92)");
            }
            // The width is given in dp, so the column stays 240 dp wide and both font-scale passes
            // below lay out at the same width.
            float width = 240;
            rm.t modifier = SizeKt.width_3ABfNKs(rm.q_2.a, width);
            // The column node is assembled by hand. The measure policy, composite key hash,
            // current locals and a modifier materialized against this composer are gathered first,
            // then written onto the node after it is created or reused.
            pn.b1_2 measurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d,
                    rm.b_2.m, composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, modifier);
            rn.i_2.y0.getClass();
            rn.g factory = rn.h_2.b;
            // A null applier is reported through invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a new node is created from factory; on a later pass the existing
            // node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updaterComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updaterComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(updaterComposer, compositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(updaterComposer, compositeKeyHash, rn.h_2.i);
            Updater.reconcile_impl(updaterComposer, rn.h_2.j);
            Updater.set_impl_2(updaterComposer, materializedModifier, rn.h_2.d);
            composer.startReplaceGroup(-927594743);
            // Renders the same titles once per font scale.
            Iterator iterator2 = CollectionsKt.listOf(new Float[]{0.85f, Float.valueOf(2.0f)}).iterator();
            while (iterator2.hasNext()) {
                float fontScale = ((Number) iterator2.next()).floatValue();
                // Each pass keeps the current density value and replaces only the font scale. On a
                // device with density 3.0, for example, the first pass provides (3.0, 0.85) and
                // the second (3.0, 2.0). moneyTalksLambda draws 2 titles per EpisodeType entry, so
                // the column ends up with 4 × N titles for N entries.
                CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalDensity().provides(oo.f_2.Density(composer.consume(
                        CompositionLocalsKt.getLocalDensity()).getDensity(), fontScale)),
                        EpisodeTeaserFlyTitleSingletons.moneyTalksLambda, composer, ProvidedValue.$stable | 0x30);
            }
            if (vq.u0.z(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit densityContent(Composer composer, int changed) {
        return EpisodeTeaserFlyTitleSingletons.densityBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3618, key = 1638096573, startOffset = 3424)
    private static final Unit intelligenceBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1638096573, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeTeaserFlyTitleKt.lambda$1638096573.<anonymous> (EpisodeTeaserFlyTitle.kt:79)");
            }
            pn.b1_2 measurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d,
                    rm.b_2.m, composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, rm.q_2.a);
            rn.i_2.y0.getClass();
            rn.g factory = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updaterComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updaterComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(updaterComposer, compositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(updaterComposer, compositeKeyHash, rn.h_2.i);
            Updater.reconcile_impl(updaterComposer, rn.h_2.j);
            Updater.set_impl_2(updaterComposer, materializedModifier, rn.h_2.d);
            composer.startReplaceGroup(29227818);

            // One title is drawn per element of EpisodeType.entries, so every added entry adds one
            // more title to this column.
            for (Object episodeType :
                    EpisodeType.entries) {
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitle_fWhpE4E("The Intelligence", (EpisodeType) episodeType, null, 0L, 0, null, composer, 6, 60);
            }
            if (vq.u0.z(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit intelligenceContent(Composer composer, int changed) {
        return EpisodeTeaserFlyTitleSingletons.intelligenceBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4366, key = 1566208496, startOffset = 4038)
    private static final Unit moneyTalksBody(Composer composer, int changed) {
        // Unlike the other two bodies, this one creates no node of its own. Its titles go straight
        // into the caller's layout, which inside densityBody is the 240 dp column under the
        // overridden density.
        Iterator iterator;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1566208496, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeTeaserFlyTitleKt.lambda$1566208496.<anonymous> (EpisodeTeaserFlyTitle.kt:95)");
            }
            iterator = ((Iterable) EpisodeType.entries).iterator();
            while (iterator.hasNext()) {
                EpisodeType episodeType = (EpisodeType) iterator.next();
                // The two calls differ in the fifth argument (1 versus 0) and in their masks,
                // 24582/44 against 6/60. The long show name is drawn with the same trailing
                // arguments that intelligenceBody uses.
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitle_fWhpE4E("Money Talks", episodeType, null, 0L, 1, null, composer, 24582, 44);
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitle_fWhpE4E("Daily Ledger Asks Very Long Show Name", episodeType, null, 0L, 0, null, composer, 6, 60);
            }
            // Here the trace end is guarded by isTraceInProgress, while the other two bodies use
            // vq.u0.z. Whichever check is used, each end must stay paired with the traceEventStart
            // above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit moneyTalksContent(Composer composer, int changed) {
        return EpisodeTeaserFlyTitleSingletons.moneyTalksBody(composer, changed);
    }
}
