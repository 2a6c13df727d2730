/*
 * Holds two cached composable lambdas that show PlayerInlineOverlayControls inside a full-width
 * background box with a 1.77 aspect ratio. Each lambda uses a different fixed
 * PlayerMediaControlState and its own remembered callback. Both private composables skip when
 * nothing changed and build the sized background modifier. They emit a layout node by hand with
 * its measure policy, locals, key hash and modifier. They compose the controls as its child and
 * close the node. Each field's key matches the FunctionKeyMeta and trace key of its composable.
 */
package player.unified.component;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.SizeKt;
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

import app.player.state.PlayerMediaControlState;
import com.google.android.gms.internal.measurement.a4_2;
import event.pip.EventCallbacks;
import graphics.Color2;
import graphics.ShapeDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import solvetia.lambdas.SwitchFunction2;

public abstract class InlineOverlayControlsSingletons {
    /**
     * Key -851584650 ties this lambda to inlineOverlayContent; key -1780798488 below ties the
     * second one to inlineOverlayAltContent.
     */
    public static final ComposableLambda inlineOverlayLambda = ComposableLambdaKt.composableLambdaInstance(-851584650, false, new SwitchFunction2(20));
    public static final ComposableLambda inlineOverlayAltLambda = ComposableLambdaKt.composableLambdaInstance(-1780798488, false, new SwitchFunction2(21));

    /**
     * Forwards the Composer and change flags to the private composable; renderInlineOverlayAlt
     * does the same for the second variant.
     */
    public static Unit renderInlineOverlay(Composer composer, int i) {
        return inlineOverlayContent(composer, i);
    }

    public static Unit renderInlineOverlayAlt(Composer composer, int i) {
        return inlineOverlayAltContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5176, key = -851584650, startOffset = 4595)
    private static final Unit inlineOverlayContent(Composer composer, int i) {
        // When (i & 3) == 2 no input changed and the composer may skip to the group end; any other
        // value, or bit 0 set, runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-851584650, i, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerInlineOverlayControlsKt.lambda$-851584650.<anonymous> (PlayerInlineOverlayControls.kt:102)");
            }
            // Width is filled first and aspectRatio derives the height from it: a box 354 px wide
            // becomes 354 / 1.77 = 200 px tall; with false, width constraints are tried before
            // height constraints.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(Modifier.Companion.defaultInstance, 1.0f), 1.77f, false), Color2.inlineBackground, ShapeDefaults.defaultShape);
            Alignment alignment = Alignment.defaultAlignment;
            MeasurePolicy measurePolicy = g0.c(alignment, false);
            // Long.hashCode turns the 64-bit key hash into an int by XOR of its two halves.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructorFactory;
            // Emitting a node needs an applier; without one, invalidApplier is called before any
            // node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Paired with the endNode after the controls; while inserting, a node is built from
            // the factory, otherwise the node already in this slot is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Measure policy, locals, key hash and modifier are written onto the node, each only
            // when inserting or when the value changed since the last composition.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileMarker);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Besides the remembered callback, these five flags are the only input that differs
            // from inlineOverlayAltContent, which passes true, false, false, true, true.
            PlayerMediaControlState playerMediaControlState = new PlayerMediaControlState(false, true, true, true, true);
            // One positional remembered slot: EventCallbacks(7) is created on the first
            // composition and reused afterwards, so the controls get the same callback each time.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EventCallbacks(7);
                composer.updateRememberedValue(rememberedValue);
            }
            // Composed between node start and endNode, so the controls become children of the
            // background box; 48 and 4 are the change and default masks for this call.
            PlayerInlineOverlayControlsKt.PlayerInlineOverlayControls(playerMediaControlState, (Function1)rememberedValue, null, composer, 48, 4);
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
    @FunctionKeyMeta(endOffset = 5873, key = -1780798488, startOffset = 5291)
    private static final Unit inlineOverlayAltContent(Composer composer, int i) {
        // Same skip rule as inlineOverlayContent: (i & 3) == 2 allows skipping, bit 0 forces the
        // body to run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1780798488, i, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerInlineOverlayControlsKt.lambda$-1780798488.<anonymous> (PlayerInlineOverlayControls.kt:126)");
            }
            // Same full-width, 1.77 aspect-ratio background as the first variant, so both render
            // at an identical size.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(Modifier.Companion.defaultInstance, 1.0f), 1.77f, false), Color2.inlineBackground, ShapeDefaults.defaultShape);
            Alignment alignment = Alignment.defaultAlignment;
            MeasurePolicy measurePolicy = g0.c(alignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructorFactory;
            // The applier check, node creation or reuse, and Updater writes below repeat the first
            // variant step for step.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileMarker);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // This state and the remembered EventCallbacks(6) are all that set this variant apart
            // from inlineOverlayContent.
            PlayerMediaControlState playerMediaControlState = new PlayerMediaControlState(true, false, false, true, true);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EventCallbacks(6);
                composer.updateRememberedValue(rememberedValue);
            }
            PlayerInlineOverlayControlsKt.PlayerInlineOverlayControls(playerMediaControlState, (Function1)rememberedValue, null, composer, 48, 4);
            // Must follow the child call so the controls stay inside the node started by
            // startReusableNode.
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
