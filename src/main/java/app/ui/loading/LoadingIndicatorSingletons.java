/*
 * Supplies one cached composable lambda that stacks the small and then the medium loading
 * indicator inside a single column-measured layout node. The lambda is built once in a static
 * field, and invoke passes the composer and change flags to the private body. The body either
 * skips, when the composer allows it, or emits the node, writes its measure policy, composition
 * locals, key hash and modifier, and composes both indicators inside it.
 */
package app.ui.loading;

import androidx.compose.foundation.layout.ColumnKt;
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

import kotlin.Unit;

import app.buildqueue.ComposableSingletonsDispatcher;

import pn.b1_2;

import rm.q_2;
import rm.t;

import app.ui.node.g;
import app.ui.node.h_2;

import xw.r_2;

public abstract class LoadingIndicatorSingletons {
    /**
     * Built once at class load and shared by every caller, under the same key that the body
     * reports to tracing.
     */
    public static final ComposableLambda LoadingIndicatorLambda = ComposableLambdaKt.composableLambdaInstance(-903473149, false, new ComposableSingletonsDispatcher(6));

    public static Unit invoke(Composer $composer, int $changed) {
        return loadingIndicatorContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1414, key = -903473149, startOffset = 1307)
    private static final Unit loadingIndicatorContent(Composer $composer, int $changed) {
        // The first argument is false only when the low two bits equal 2, meaning unchanged and
        // not forced; bit 0 carries the force flag.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-903473149, $changed, -1, "com.example.liskov.core.ui.compose.loading.ComposableSingletons$LoadingIndicatorKt.lambda$-903473149.<anonymous> (LoadingIndicator.kt:39)");
            }
            b1_2 measurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, rm.b_2.m, $composer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            t modifier = r_2.z($composer, q_2.a);
            g nodeFactory = h_2.b;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition the node is created from nodeFactory; on recomposition the
            // existing node is reused, and the Updater calls below write only values that changed.
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, h_2.f);
            Updater.set_impl_2(nodeComposer, hashCode, h_2.i);
            Updater.reconcile_impl(nodeComposer, h_2.j);
            Updater.set_impl_2(nodeComposer, modifier, h_2.d);
            // The children are composed after the node's properties are set and before endNode, so
            // the column places the small indicator above the medium one.
            LoadingIndicatorPreviews.SmallLoadingIndicator(null, $composer, 0, 1);
            LoadingIndicatorPreviews.MediumLoadingIndicator(null, $composer, 0, 1);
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
