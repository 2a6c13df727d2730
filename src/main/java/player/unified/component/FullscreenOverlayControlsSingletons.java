/*
 * Holds one cached composable lambda that shows PlayerFullscreenOverlayControls over a full-size
 * colored background, using fixed sample inputs. The private composable emits a layout node by
 * hand. It computes the modifier, measure policy, composite key hash and current locals, then
 * creates or reuses the node and writes those values through Updater. It composes the controls as
 * the node's child, then closes the node. Two callbacks sit in remembered slots, so every
 * recomposition passes the same instances.
 */
package player.unified.component;

import androidx.compose.foundation.BackgroundKt;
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

import app.content.DefaultsProvider;
import app.player.state.PlayerMediaControlState;
import app.player.ui.PlayerSurfaceOption;
import app.playback4.PlaybackProgress;
import com.google.android.gms.internal.measurement.a4_2;
import event.pip.EventCallbacks;
import graphics.Color2;
import graphics.ShapeDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import playback.PlaybackSpeed;
import solvetia.lambdas.SwitchFunction2;

public abstract class FullscreenOverlayControlsSingletons {
    /**
     * Key 1277584954 matches the FunctionKeyMeta and trace key of fullscreenOverlayContent.
     */
    public static final ComposableLambda fullscreenOverlayLambda = ComposableLambdaKt.composableLambdaInstance(1277584954, false, new SwitchFunction2(19));

    public static Unit renderFullscreenOverlay(Composer composer, int i) {
        return fullscreenOverlayContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11185, key = 1277584954, startOffset = 10287)
    private static final Unit fullscreenOverlayContent(Composer composer, int i) {
        // Runs the body unless (i & 3) == 2, meaning nothing changed, and the composer allows
        // skipping; bit 0 of i forces a run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1277584954, i, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerFullscreenOverlayControlsKt.lambda$1277584954.<anonymous> (PlayerFullscreenOverlayControls.kt:258)");
            }
            // Size is applied before background, so the color and shape cover the whole filled
            // area.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(SizeKt.fillMaxSize(Modifier.Companion.defaultInstance, 1.0f), Color2.fullscreenBackground, ShapeDefaults.defaultShape);
            Alignment alignment = Alignment.defaultAlignment;
            MeasurePolicy measurePolicy = g0.c(alignment, false);
            // Long.hashCode folds the 64-bit key hash into an int by XOR of its high and low
            // halves before it is stored on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructorFactory;
            // A node can only be emitted with an applier, so invalidApplier is called when none is
            // present.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Must be matched by the endNode after the children; a node is created from the
            // factory only while inserting, and otherwise the node already at this position is
            // reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Each set_impl_2 writes its value to the node only when inserting or when the value
            // differs from the one stored last time.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileMarker);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Fixed sample inputs rebuilt on every run, unlike the remembered callbacks below.
            PlayerMediaControlState playerMediaControlState = new PlayerMediaControlState(1);
            PlaybackSpeed playbackSpeed = PlaybackSpeed.SPEED_1X;
            PlaybackProgress playbackProgress = new PlaybackProgress(90000L, 420000L);
            // The two remembered reads are positional and must keep this order across
            // recompositions.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new DefaultsProvider(18);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new EventCallbacks(5);
                composer.updateRememberedValue(rememberedValue2);
            }
            // Called between node start and endNode, so the controls are composed as children of
            // the background box; the last two ints are Compose's change and default masks.
            PlayerFullscreenOverlayControlsKt.PlayerFullscreenOverlayControls("The man putting self-driving cars on Britain's streets", PlayerSurfaceOption.defaultSurface, true, playerMediaControlState, true, playbackSpeed, playbackProgress, function0, (Function1)rememberedValue2, null, composer, 113467830, 512);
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
