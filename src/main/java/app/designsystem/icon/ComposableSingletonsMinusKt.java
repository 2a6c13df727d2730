/*
 * Holds a singleton composable lambda used as preview content. When run, it emits a Box-like
 * layout node filled with the theme's base background colour on a rectangle. Inside it draws
 * MinusCircleIcon with all of its optional parameters defaulted. The node steps must keep their
 * order: check the applier, start a reusable node, create or reuse it, apply its properties
 * through Updater, and end the node.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import app.ui.theme.AppTheme;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import androidx.compose.ui.layout.MeasurePolicy;
import json.Alignment;
import androidx.compose.ui.Modifier;
import modifiers.ModifierUtils;
import drawing.Shapes;

public abstract class ComposableSingletonsMinusKt {

    /**
     * The lambda is created once with a fixed key, so every use shares the same instance and can
     * be treated as static.
     */
    public static final ComposableLambda minusIconLambda = ComposableLambdaKt.composableLambdaInstance(1778790276, false, new PreviewLambdaSet3(23));

    public static Unit minusIconLambdaContent(Composer composer, int changed) {
        return minusIconLambda$lambda$1(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit minusIconLambda$lambda$1(Composer composer, int changed) {
        // The lambda has no parameters, so it skips only when bit 1 alone is set (same) and the
        // force bit is clear.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1778790276, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$MinusKt.lambda$1778790276.<anonymous> (Minus.kt:46)");
            }
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 6).background.base;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, Shapes.RECTANGLE);
            // The Box content is aligned top-start and does not propagate minimum constraints.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.COMPANION.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
            // Emitting a node requires an applier; without one, invalidApplier reports the error
            // before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only while inserting; on recomposition, the node already in
            // this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            // The key hash is written only when the node is first created. The set calls update a
            // property only when its value differs.
            Updater.init_impl_2(updater, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier);
            // Mask 7 leaves MinusCircleIcon's first three arguments to its own defaults, so the
            // null and 0.0f values passed are not used.
            MinusCircleIconPreviews.MinusCircleIcon_6a0pyJM(null, null, 0.0f, composer, 0, 7);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
