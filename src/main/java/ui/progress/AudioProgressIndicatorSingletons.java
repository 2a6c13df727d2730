/*
 * Pairs a cached composable lambda with invokeContent. The lambda is created once, with key
 * 906602180, around a DispatchingFunction2 built with 6, and invokeContent is the body for that
 * same key. The body follows the Compose node-emitting pattern: it computes a measure policy, key
 * hash, locals and modifier, opens a reusable layout node and writes those values into it. It then
 * emits PreviewLambdas.AudioProgressIndicator with 0.7f as the node's child and closes the node,
 * with optional tracing around the work.
 */
package ui.progress;

import androidx.compose.foundation.layout.g0;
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

import app.player.queue.DispatchingFunction2;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

/* compiled from: AudioProgressIndicator.kt */
public abstract class AudioProgressIndicatorSingletons {

    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(906602180, false, new DispatchingFunction2(6));

    public static Unit invokeContent(Composer composer, int i) {
        return audioProgressIndicatorLambda(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3227, key = 906602180, startOffset = 3114)
    private static final Unit audioProgressIndicatorLambda(Composer composer, int $changed) {
        // Runs whenever the low two bits of $changed are not 2. Otherwise the decision is left to
        // shouldExecute, which gets bit 0 of $changed as its second argument.
        if (composer.shouldExecute((($changed & 3) != 2), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(906602180, $changed, -1, "com.priraro.liskov.core.ui.compose.progress.ComposableSingletons$AudioProgressIndicatorKt.lambda$906602180.<anonymous> (AudioProgressIndicator.kt:80)");
            }

            final MeasurePolicy measurePolicy = g0.c(Alignment.topStart, false);
            // Long.hashCode folds the 64-bit composite key hash into the int that
            // setCompositeKeyHash receives.
            final int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            final CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            final Modifier modifier = a4_2.H(composer, Modifier.Companion);
            final ComposeNodeFactory factory = ComposeNodeSetters.constructor;

            // Without an applier no node can be emitted here, so invalidApplier is called before
            // startReusableNode.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();

            // On first composition a fresh node comes from the factory. On later passes, useNode
            // keeps the node already stored for this position.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            final Composer nodeComposer = Updater.constructor_impl(composer);

            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);

            // This call is emitted between node creation and endNode, so the indicator becomes
            // this node's child. By the Compose convention, 6 and 2 are its change and default
            // flags.
            PreviewLambdas.AudioProgressIndicator(0.7f, null, composer, 6, 2);

            composer.endNode();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the node and child from the last run in place.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
