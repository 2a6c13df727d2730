/*
 * Builds a sample that stacks one fly title per MediaKind inside a single Column node; every title
 * has the text "The Intelligence". The public static method forwards to the private content
 * method. flyTitleLambda is created once, with the same key as that method's FunctionKeyMeta. The
 * content method sets up the Column by hand. First it computes the measure policy, the key hash,
 * the composition locals and the materialized modifier. Then it creates or reuses the node and
 * writes those values into it. Only after that does it compose the children, so each fly title
 * lands inside the Column.
 */
package app.audio.teaser;

import androidx.compose.foundation.layout.Arrangement;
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

import com.google.android.gms.internal.measurement.a4_2;

import java.util.Iterator;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import node.ComposeNodeSetters;
import node.NodeFactory;

import app.textmenu2.Utils;

public abstract class EpisodeTeaserFlyTitleSingletons {
    public static final ComposableLambda flyTitleLambda = ComposableLambdaKt.composableLambdaInstance(1638096573, false, new PreviewDispatchLambda(1));

    public static Unit renderIntelligenceFlyTitles(Composer $composer, int $changed) {
        return EpisodeTeaserFlyTitleSingletons.renderIntelligenceFlyTitlesContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1638096573, startOffset = 2792, endOffset = 2986)
    private static final Unit renderIntelligenceFlyTitlesContent(Composer $composer, int $changed) {
        // Uses the same skip test as the other samples: low two bits of $changed equal to 2, with
        // bit 0 clear, let the composer skip the whole Column.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1638096573, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeTeaserFlyTitleKt.lambda$1638096573.<anonymous> (EpisodeTeaserFlyTitle.kt:66)");
            }
            pn.b1_2 measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, rm.b_2.m, $composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = a4_2.H($composer, Modifier.Companion);
            NodeFactory factory = ComposeNodeSetters.constructor;
            // A missing applier is reported through ComposablesKt.invalidApplier before any node
            // work starts.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new node comes from the ComposeNodeSetters.constructor
            // factory. On later passes the existing node is reused, and the setters below run in
            // both cases.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer composer = Updater.constructor_impl($composer);
            // The measure policy, the composition locals and the key hash are written first. Then
            // reconcileNode runs, and the modifier is set last.
            Updater.set_impl_2(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(composer, materializeModifier, ComposeNodeSetters.setModifier);
            $composer.startReplaceGroup(29227818);
            // MediaKind.entries fixes both the number and the order of the titles, so adding a
            // kind adds a row here.
            Iterator it = MediaKind.entries.iterator();
            while (it.hasNext()) {
                MediaKind mediaKind = (MediaKind) it.next();
                // Every row shares the same text and differs only in mediaKind. The null, 0L and 0
                // arguments are the same for each kind.
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitle_fWhpE4E("The Intelligence", mediaKind, null, 0L, 0, null, $composer, 6, 60);
            }
            // The boolean returned by Utils.endAndTraceInProgress decides whether the trace event
            // opened above is closed.
            if (Utils.endAndTraceInProgress($composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
