/*
 * Holds two shared composable lambdas for queue icon previews, one for the next-in-queue icon and
 * one for the end-of-queue icon. Each body places its icon in a centered layout node painted with
 * the theme's background surface and shape, and tints the icon with the theme's secondary content
 * color. The two invoke methods expose the private bodies. Each field is built once at class load
 * with a negative group key and its own ComposeLambdaDispatch id.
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

import graphics.Shape;
import graphics.ShapeDefaults;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class QueueSingletons {
    /**
     * The field name drops the minus sign of its group key: this one uses -2004960589 and wraps
     * ComposeLambdaDispatch(14).
     */
    public static final ComposableLambda lambda_2004960589 = ComposableLambdaKt.composableLambdaInstance(-2004960589, false,
            new ComposeLambdaDispatch(14));
    /**
     * Uses group key -311640049 and wraps ComposeLambdaDispatch(15).
     */
    public static final ComposableLambda lambda_311640049 = ComposableLambdaKt.composableLambdaInstance(-311640049, false,
            new ComposeLambdaDispatch(15));

    /**
     * Calls the body keyed -311640049, the one that draws EndOfQueue, even though its field is
     * declared second.
     */
    public static Unit invokeEndOfQueueLambda(Composer composer, int i) {
        return lambda__311640049$lambda$0(composer, i);
    }

    /**
     * Calls the body keyed -2004960589, the one that draws NextInQueue.
     */
    public static Unit invokeNextInQueueLambda(Composer composer, int i) {
        return lambda__2004960589$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__2004960589$lambda$0(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2, that is bit 1 set and bit 0 clear. For
        // example, i = 0 or i = 3 runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2004960589, i, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$QueueKt.lambda$-2004960589.<anonymous> (Queue.kt:35)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // The background color and shape are combined into one modifier, which is set on the
            // node and not on the icon.
            long background = themeAccessor.getColors(composer, 6).surfaces.background;
            Shape shape = ShapeDefaults.INSTANCE;
            Modifier background_bw27NRU = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, background, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.CENTER, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = com.google.android.gms.internal.measurement.a4_2.H(composer, background_bw27NRU);
            ComposeNodes.COMPANION.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.CONSTRUCTOR;
            // Checked before startReusableNode, so a missing applier is reported before the node
            // opens.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Creates the node only while inserting. Otherwise the existing node is reused and
            // refreshed by the Updater calls.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The Updater steps run only after the node exists, in this order: measure policy,
            // composition locals, composite key hash, reconcile, then modifier.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_RESOLVED_COMPOSITION_LOCALS);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.RECONCILE);
            Updater.set_impl_2(nodeComposer, materialize, ComposeNodeSetters.SET_MODIFIER);
            // Default flags 3 leave the modifier and description to the icon's defaults, following
            // CollapseIcon's bit layout, while the secondary content color is passed as tint.
            // changed 0 leaves every slot for the callee to compare.
            QueueKt.NextInQueue_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).contents.secondary, composer, 0, 3);
            // Closes the node only after the icon has been emitted, so the icon is its child and
            // is centered by the measure policy.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__311640049$lambda$0(Composer composer, int i) {
        // Uses the same skip rule as the next-in-queue body: only a low-bit value of 2 skips.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-311640049, i, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$QueueKt.lambda$-311640049.<anonymous> (Queue.kt:63)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // The background and node setup match the next-in-queue body; only the icon emitted
            // inside differs.
            long background = themeAccessor.getColors(composer, 6).surfaces.background;
            Shape shape = ShapeDefaults.INSTANCE;
            Modifier background_bw27NRU = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, background, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.CENTER, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = com.google.android.gms.internal.measurement.a4_2.H(composer, background_bw27NRU);
            ComposeNodes.COMPANION.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_RESOLVED_COMPOSITION_LOCALS);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.RECONCILE);
            Updater.set_impl_2(nodeComposer, materialize, ComposeNodeSetters.SET_MODIFIER);
            // EndOfQueue gets the same flags and secondary tint as NextInQueue above, so both
            // queue previews look alike apart from their vector.
            QueueKt.EndOfQueue_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).contents.secondary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the existing node and icon are left as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
