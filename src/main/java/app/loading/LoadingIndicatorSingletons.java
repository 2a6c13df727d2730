/*
 * Holds one composable lambda keyed -903473149, which is the same key as the private body that
 * content forwards to. That body emits a column layout node containing the small and medium
 * loading indicators. LoadingPreview passes this lambda to the theme.
 */
package app.loading;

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

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import listitem.previews.LambdaDispatcher;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import pn.MeasurePolicy;

import rn.ComposeNodeFactory;
import rn.ComposeNodeSetters;

/* compiled from: LoadingIndicator.kt */
public abstract class LoadingIndicatorSingletons {
    /**
     * Created once when the class loads. Its key matches the body's FunctionKeyMeta key and
     * traceEventStart key, and false is passed as the tracked flag.
     */
    public static final ComposableLambda loadingIndicatorLambda = ComposableLambdaKt.composableLambdaInstance(-903473149, false, new LambdaDispatcher(14));

    public static Unit content(Composer composer, int changed) {
        return loadingIndicatorLambda$lambda$2(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1414, key = -903473149, startOffset = 1307)
    private static final Unit loadingIndicatorLambda$lambda$2(Composer $composer, int $changed) {
        // Skips when the low two bits of $changed read 2, meaning nothing changed and the force
        // bit is clear.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-903473149, $changed, -1, "com.priraro.liskov.core.ui.compose.loading.ComposableSingletons$LoadingIndicatorKt.lambda$-903473149.<anonymous> (LoadingIndicator.kt:39)");
            }
            // The measure policy, composite key hash, current locals and materialized modifier are
            // all gathered before the node starts, and are written to the node below.
            final MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.horizontal, $composer, 0);
            final int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            final CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = a4_2.H($composer, Modifier.Companion);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Emitting a layout node needs an applier, so invalidApplier is called when there is
            // none.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the
            // existing node is reused.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            }
            else {
                $composer.useNode();
            }
            Composer updater = Updater.constructor_impl($composer);
            // Each set_impl_2 call hands a value and its setter to the node through the updater.
            // The reconcile step runs applyOnReconcile before the modifier is set.
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, localMap, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.set_impl_2(updater, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnReconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // The children are composed between startReusableNode and endNode so they become the
            // column's content. Passing $default 1 gives each child its default modifier.
            LoadingIndicatorKt.SmallLoadingIndicator(null, $composer, 0, 1);
            LoadingIndicatorKt.MediumLoadingIndicator(null, $composer, 0, 1);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
