/*
 * Holds a singleton composable lambda that shows PipRoundedIcon_gKt5lHk centered on a rectangle
 * filled with the theme's secondary background color. invokePipIcon forwards to the private body.
 * The body first checks whether it may skip, then emits one layout node directly. It gathers the
 * modifier, measure policy, composite key hash and composition locals, creates or reuses the node,
 * and writes each value through Updater. It then emits the icon as the node's child and closes the
 * node. Both colors are read from ThemeAccessor for the current composition.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ThemeAccessor;

import graphics.Color;
import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.Unit;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class PipIconSingletons {
    /**
     * Built once in the static initializer with a fixed key and tracked set to false, so every use
     * shares this single instance.
     */
    public static final ComposableLambda pipIcon = ComposableLambdaKt.composableLambdaInstance(-1577110414, false, new SingletonContentDispatch(25));

    // Entry point used by the dispatcher to run the lambda body below.
    public static Unit invokePipIcon(Composer composer, int changed) {
        return lambda__1577110414$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__1577110414$lambda$0(Composer composer, int changed) {
        // The lambda has no parameters of its own. (changed & 3) == 2 means the caller reports
        // nothing changed and no force bit, which lets the composer skip the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1577110414, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PipKt.lambda$-1577110414.<anonymous> (Pip.kt:36)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // The background uses the theme's secondary background color, and the shape is a plain
            // rectangle.
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.RECTANGLE;
            Modifier backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.CENTER, false);
            // The composite key hash is read before the node is started, so it belongs to this
            // call position. Long.hashCode folds it to an int.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            // A node can only be emitted when an applier is attached. Otherwise invalidApplier is
            // called before any node work begins.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // During insertion a new node is built from CONSTRUCTOR. On recomposition, useNode
            // moves to the existing node instead.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // All the Updater calls below target the node that was just created or reused. They
            // must come after startReusableNode and before endNode.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCAL_MAP);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.APPLY_ON_DEACTIVATED_NODE);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
            long contentColor = theme.getColors(composer, 6).content.primary;
            // The icon is emitted while the node is open, so it becomes this node's child.
            // Defaults mask 3 leaves the child's modifier and description to its own defaults. The
            // content color is wrapped in a Color for this call.
            PipIconKt.PipRoundedIcon_gKt5lHk(null, null, new Color(contentColor), composer, 0, 3);
            // endNode pairs with startReusableNode. Without it, the next emitted node would nest
            // inside this one.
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
