/*
 * Holds two cached composable lambdas that each draw a cast icon, one rounded and one filled, on
 * top of a box with a secondary background and a rounded shape. Each lambda instance wraps a
 * ComposableDispatcher built with its own number. The public content methods forward to private
 * bodies. Each body builds the box layout node by hand, then emits the icon as its child, tinted
 * with the theme's primary content color.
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

import modifier.Alignment;
import modifier.Modifier4;
import androidx.compose.ui.Modifier;

import measure.MeasurePolicy;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.Unit;

public abstract class CastIconSingletons {
    /**
     * Key -1319135552 is the same key the rounded body passes to traceEventStart. The false
     * argument creates an untracked lambda, built once at class load around
     * ComposableDispatcher(19).
     */
    public static final ComposableLambda castRoundedIconLambda = ComposableLambdaKt.composableLambdaInstance(-1319135552, false, new ComposableDispatcher(19));
    /**
     * Filled variant of the same pattern: key -251793775 matches the filled body's trace key, and
     * the dispatcher is built with 20.
     */
    public static final ComposableLambda castFilledIconLambda = ComposableLambdaKt.composableLambdaInstance(-251793775, false, new ComposableDispatcher(20));

    /**
     * Forwards to the private rounded body, passing the composer and change flags through
     * unchanged.
     */
    public static Unit castRoundedIconContent(Composer composer, int i) {
        return castRoundedIconBody(composer, i);
    }

    /**
     * Forwards to the private filled body in the same way.
     */
    public static Unit castFilledIconContent(Composer composer, int i) {
        return castFilledIconBody(composer, i);
    }

    // Draws the rounded cast icon inside a box with a rounded background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit castRoundedIconBody(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2, the caller reports no parameter change, so
        // the composer may skip the body and jump to the group end. Bit 0 is passed as the force
        // flag, so a value of 3 is not treated the same as 2.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            // Trace events are only emitted while a trace is running; this start is paired with
            // the traceEventEnd after endNode.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1319135552, $changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CastKt.lambda$-1319135552.<anonymous> (Cast.kt:49)");
            }
            // The color is read through the composer from the theme's secondary background, so it
            // follows the current theme.
            long backgroundColor = ThemeAccessor.INSTANCE.getColors($composer, 6).background.secondary;
            Shape roundedCornerShape = ShapeDefaults.roundedShape;
            // The background starts a fresh Modifier chain and fills only the rounded shape, not
            // the full rectangle.
            Modifier4 modifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, roundedCornerShape);
            // Box layout policy with top-start alignment and false as its second argument; it is
            // stored on the node below.
            MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // The 64-bit composite key hash is folded to an int with Long.hashCode before it is
            // stored on the node.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            // The modifier is passed through a4_2.H together with the composer, and the node
            // receives that result rather than the raw background modifier.
            modifier = com.google.android.gms.internal.measurement.a4_2.H($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            // A null applier means there is no tree to insert into, so invalidApplier is called
            // before any node work starts.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node opened here is closed by endNode after the icon call, so everything emitted
            // in between becomes its child.
            $composer.startReusableNode();
            // On first composition the factory creates the node; on recomposition the existing
            // node is reused instead.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Updater wraps the same composer to write properties onto the current node, so these
            // writes must come after createNode or useNode.
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, boxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            // Unlike the set calls, which write when the value differs, init writes the key hash
            // only when the node is new.
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            // The reconcile block runs on every pass, including when the node is reused.
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);
            // The icon is emitted inside the open box node. Its first two arguments are null and
            // the theme's primary content color is its tint.
            CastIcons.CastRoundedIcon_FNF3uiM(null, null, ThemeAccessor.INSTANCE.getColors($composer, 6).content.primary, $composer, 0, 3);
            // Closing the node here ends the box; an icon call moved after this line would become
            // a sibling of the box instead of its child.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned on both the skip path and the draw path, so the method fits the
        // signature the lambda dispatch expects.
        return Unit.INSTANCE;
    }

    // Draws the filled cast icon inside a box with a rounded background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit castFilledIconBody(Composer $composer, int $changed) {
        // Uses the same skip rule and node-building sequence as the rounded body; only the trace
        // key and the icon call differ.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-251793775, $changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CastKt.lambda$-251793775.<anonymous> (Cast.kt:63)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors($composer, 6).background.secondary;
            Shape roundedCornerShape = ShapeDefaults.roundedShape;
            Modifier4 modifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, roundedCornerShape);
            MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            modifier = com.google.android.gms.internal.measurement.a4_2.H($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, boxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);
            // Draws the filled cast icon instead of the rounded one, with the same null arguments
            // and primary tint.
            CastIcons.CastFilledIcon_FNF3uiM(null, null, ThemeAccessor.INSTANCE.getColors($composer, 6).content.primary, $composer, 0, 3);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
