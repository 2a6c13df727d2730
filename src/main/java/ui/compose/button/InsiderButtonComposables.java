/*
 * Builds a composable body that places one InsiderButton centred inside a box filled with the
 * theme's surface background. The static ComposableLambda wraps a SingletonContentLambda under key
 * -1475496652, and insiderButtonContent runs the same body directly. The body may skip. Otherwise
 * it emits a single node, sets its measure policy, locals, key hash and modifier, remembers the
 * click callback and draws the button as the node's child before closing it.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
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

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;
import callbacks.ClickActionLambda;
import fenralia.ModifierUtils;
import graphics.ShapeSpec;
import graphics.ShapeSpecs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layoutcore.Alignments;
import androidx.compose.ui.Modifier;
import measure.LayoutPolicy;

public abstract class InsiderButtonComposables {
    /**
     * Built once at class load with tracking off. Its key equals the trace key used below.
     */
    public static final ComposableLambda insiderButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1475496652, false, new SingletonContentLambda(28));

    public static Unit insiderButtonContent(Composer composer, int i) {
        return lambda__1475496652$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4641, key = -1475496652, startOffset = 4421)
    private static final Unit lambda__1475496652$lambda$0(Composer composer, int i) {
        // As in the other bodies here, i & 3 equal to 2 is the only case where the first argument
        // is false and the composer may jump to the group end.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1475496652, i, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$InsiderButtonKt.lambda$-1475496652.<anonymous> (InsiderButton.kt:111)");
            }
            // The color comes from AppTheme through the current composer rather than being fixed,
            // and it is painted using ShapeSpecs.defaultShape.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            ShapeSpec shape = ShapeSpecs.defaultShape;
            Modifier modifierBackground = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            LayoutPolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.center, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, modifierBackground);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A node is created only while inserting. On recomposition the existing node is reused
            // and the setters below update it, and the endNode after the button must close it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The click lambda is created only when the remembered slot is empty, and the same
            // instance is reused afterwards.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new ClickActionLambda(17);
                composer.updateRememberedValue(onClick);
            }
            // Called after the node setters and before endNode, so the button becomes the box's
            // only child.
            InsiderButtonKt.InsiderButton((Function0) onClick, false, null, composer, 54, 4);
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
