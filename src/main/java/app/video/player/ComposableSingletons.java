/*
 * Holds two fixed composable lambdas that draw CompactVideoPlayerControls inside a single layout
 * node. The controls get preview callbacks and a hard-coded VideoUiState, and the node's modifier
 * is built from fillMaxSize and the theme's surface background color. The static initializer
 * registers both lambdas as ComposableLambda instances over a DispatchingFunction2 with code 8 or
 * 9, keyed by the same numbers used in their trace events. The public invokeLambda methods give
 * outside code a way to run the private bodies. Each body checks whether it may skip, traces if
 * tracing is on, creates or reuses its node, applies the node settings, emits the controls, and
 * then ends the node.
 */
package app.video.player;

import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.r_2;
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

import app.theme.ThemeAccessor;

import kotlin.Unit;

import app.player.queue.DispatchingFunction2;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import graphics.ShapeDefaults;

public abstract class ComposableSingletons
{
    /**
     * Registered at class load with key 541701516. Its body passes VideoUiState(34, true, false)
     * to the controls.
     */
    public static final ComposableLambda lambda_541701516;
    /**
     * Registered with key -2095656683. Its body differs from the other only in its key, its trace
     * label and the VideoUiState(32, false, true) it passes.
     */
    public static final ComposableLambda lambda__2095656683;

    /**
     * Public bridge so that code outside this class can run the private body. Both bridges return
     * Unit.
     */
    public static Unit invokeLambda__2095656683(final Composer composer, final int n) {
        return lambda__2095656683$lambda$0(composer, n);
    }

    public static Unit invokeLambda_541701516(final Composer composer, final int n) {
        return lambda_541701516$lambda$0(composer, n);
    }
    
    /**
     * Runs only when shouldExecute allows it; otherwise it skips to the end of the group. When it
     * runs, it emits exactly one layout node holding the controls.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4692, key = 541701516, startOffset = 4209)
    private static final Unit lambda_541701516$lambda$0(final Composer composer, final int n) {
        // When the low two bits of n equal 2, the first argument is false, so with bit 0 also
        // clear (n = 2) the composer may skip. For n = 0, 1 or 3 the first argument is true.
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            // Tracing is opt-in. The traceEventEnd call below is guarded the same way, so it pairs
            // with this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(541701516, n, -1, "com.example.reader.core.ui.player.ComposableSingletons$CompactVideoPlayerControlsKt.lambda$541701516.<anonymous> (CompactVideoPlayerControls.kt:114)");
            }
            final Modifier modifier = r_2.background_bw27NRU(j4.fillMaxSize(Modifier.Companion, 1.0f), ThemeAccessor.INSTANCE.getColors(composer, 0).surface.background, ShapeDefaults.DEFAULT);
            final MeasurePolicy measurePolicy = g0.c(Alignment.DEFAULT, false);
            // The 64-bit composite key is folded into an int with Long.hashCode before it is
            // stored on the node.
            final int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            final CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            final Modifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodes.Companion.getClass();
            final ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            // A null applier means the node cannot be attached, so invalidApplier is called before
            // any node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node comes from the factory. On recomposition the
            // existing node is reused, and the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            }
            else {
                composer.useNode();
            }
            final Composer constructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(constructor_impl, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(constructor_impl, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
            Updater.set_impl_2(constructor_impl, hashCode, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(constructor_impl, ComposeNodeSetters.RECONCILE);
            Updater.set_impl_2(constructor_impl, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
            // Emitted inside the node, so the controls are the node's only child. The call passes
            // a null modifier, enabled set to false, changed flags of 0 and defaultFlags of 12.
            CompactVideoPlayerControlsKt.CompactVideoPlayerControls(new VideoUiState(34, true, false), new PreviewPlayerControlCallbacks(), null, false, composer, 0, 12);
            // Closes the node opened by startReusableNode above and must stay paired with it.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // Skipping leaves the node from the previous composition untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Uses the same skip and node logic as the first body, under its own key and trace label.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5324, key = -2095656683, startOffset = 4803)
    private static final Unit lambda__2095656683$lambda$0(final Composer composer, final int n) {
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2095656683, n, -1, "com.example.reader.core.ui.player.ComposableSingletons$CompactVideoPlayerControlsKt.lambda$-2095656683.<anonymous> (CompactVideoPlayerControls.kt:136)");
            }
            final Modifier modifier = r_2.background_bw27NRU(j4.fillMaxSize(Modifier.Companion, 1.0f), ThemeAccessor.INSTANCE.getColors(composer, 0).surface.background, ShapeDefaults.DEFAULT);
            final MeasurePolicy measurePolicy = g0.c(Alignment.DEFAULT, false);
            final int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            final CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            final Modifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodes.Companion.getClass();
            final ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            }
            else {
                composer.useNode();
            }
            final Composer constructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(constructor_impl, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(constructor_impl, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
            Updater.set_impl_2(constructor_impl, hashCode, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(constructor_impl, ComposeNodeSetters.RECONCILE);
            Updater.set_impl_2(constructor_impl, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
            // This VideoUiState(32, false, true) is the only argument that differs from the first
            // body.
            CompactVideoPlayerControlsKt.CompactVideoPlayerControls(new VideoUiState(32, false, true), new PreviewPlayerControlCallbacks(), null, false, composer, 0, 12);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    static {
        // Both instances are built once at class load with the tracked argument set to false. They
        // are never replaced, because the fields are final.
        lambda_541701516 = ComposableLambdaKt.composableLambdaInstance(541701516, false, new DispatchingFunction2(8));
        lambda__2095656683 = ComposableLambdaKt.composableLambdaInstance(-2095656683, false, new DispatchingFunction2(9));
    }
}
