/*
 * Holds a composable lambda that lays out two sample ShowHost entries inside a 300-wide column
 * node. The body follows the composer's node steps in order. It builds the modifier and the column
 * measure policy. It creates a node on first insert or reuses the existing one. It writes the
 * node's properties through Updater. Then it emits one HostBodyItem per sample host inside a
 * replace group. When the caller reports no change, the whole block is skipped.
 */
package app.article.bodyitem;

import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.r0_2;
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
import app.textmenu2.Utils;
import com.priraro.liskov.core.model.podcast.ShowHost;
import com.google.android.gms.internal.measurement.a4_2;
import measure.LayoutPolicy;
import modifier.Alignments;
import modifier.ModifierChain;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import typography.TextScale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Composable lambda singleton that lays out sample hosts in a column.
 */
public abstract class HostBodyItemSingletons {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(185694768, false,
            new PreviewDispatcher(11));

    public static Unit hostBodyItemContent(Composer composer, int changed) {
        return hostBodyItemBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6677, key = 185694768, startOffset = 5938)
    private static final Unit hostBodyItemBody(Composer $composer, int $dirty) {
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(185694768, $dirty, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$HostBodyItemKt.lambda$185694768.<anonymous> (HostBodyItem.kt:175)");
            }
            float width = 300;
            // Starts from Modifier.Companion and adds only the width of 300.
            ModifierChain modifier = j4.width_3ABfNKs(Modifier.Companion, width);
            LayoutPolicy measurePolicy = r0_2.columnMeasurePolicy(x_2.d, Alignments.DEFAULT_HORIZONTAL, $composer, 0);
            // The composite key hash, the current CompositionLocalMap and the materialized
            // modifier are read before the node starts and written into it below.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            ModifierChain materializedModifier = a4_2.H($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            // A node can only be emitted when the composer has an applier, so invalidApplier is
            // called when there is none.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // While inserting, a new node is built from the factory. On recomposition the existing
            // node is reused instead.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Each set_impl_2 call writes a value through its setter. reconcile_impl runs
            // onReconcile between the hash write and the modifier write, so the modifier is
            // applied last.
            Composer updater = Updater.constructor_impl($composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier);
            $composer.startReplaceGroup(415939229);
            for (ShowHost host : CollectionsKt.listOf(new ShowHost[]{new ShowHost("Host", "Jordan Ellis",
                    "Deputy editor", ""),
                    new ShowHost("Guest", "Ada Lovelace",
                    "Former Under Secretary of Defense for Policy, Defense Strategist", "")})) {
                TextScale.Companion.getClass();
                // Both sample hosts get the same default text scale, so only the ShowHost fields
                // differ between the two items drawn.
                HostBodyItemKt.HostBodyItem(host, TextScale.DEFAULT, null, false, $composer, 0, 12);
            }
            // The trace event is closed only when endAndTraceInProgress returns true.
            if (Utils.endAndTraceInProgress($composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
