/*
 * Holds one stored composable lambda that draws an AI icon button on a themed background. The
 * static field is created once when the class loads, and its key equals the FunctionKeyMeta and
 * trace key of renderAiButton. content is the public entry point that forwards the composer and
 * change flags to renderAiButton. That body emits one layout node, writes its settings through
 * Updater, and then composes AiIconButton inside it, so the button's output becomes a child of
 * that node.
 */
package ui.compose.button;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.theme.ThemeAccessor;
import app.ui.bottomsheet.LambdaDispatcher;
import consent.supplier2.ConsentValueSupplier;

public abstract class AiButtonComposables {
    /**
     * Shared by every caller, so the same lambda instance is reused wherever it is composed; the
     * key ties it to renderAiButton's group.
     */
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-587516895, false, new LambdaDispatcher(22));

    public static Unit content(Composer composer, int i) {
        return renderAiButton(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1343, key = -587516895, startOffset = 1145)
    private static final Unit renderAiButton(Composer composer, int i) {
        // shouldExecute decides from the caller's flags whether this body must run; when it
        // returns false, nothing is emitted and the else branch calls skipToGroupEnd so the
        // composer stays aligned with its stored groups.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-587516895, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$AiButtonKt.lambda$-587516895.<anonymous> (AiButton.kt:36)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            ym.y0_2 shape = ym.z0_2.a;
            rm.t background_bw27NRU = androidx.compose.foundation.BackgroundKt.background_bw27NRU(rm.q_2.a, backgroundColor, shape);
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            // The composite key hash, the current local map and the composed modifier are all
            // gathered before the node starts, because the Updater calls below write them into the
            // node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t composedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, background_bw27NRU);
            rn.g nodeFactory = rn.h_2.b;
            // A node can only be emitted when an applier is present; without one, invalidApplier
            // stops composition with an error.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is built from nodeFactory; on later passes the
            // existing node is reused and only the values set below are refreshed.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer constructor_impl = Updater.constructor_impl(composer);
            // The Updater writes measurePolicy, the local map and the key hash, runs a reconcile
            // step, and then writes the composed modifier, in that order.
            Updater.set_impl_2(constructor_impl, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(constructor_impl, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(constructor_impl, hashCode, rn.h_2.i);
            Updater.reconcile_impl(constructor_impl, rn.h_2.j);
            Updater.set_impl_2(constructor_impl, composedModifier, rn.h_2.d);
            // The click callback is built once and kept in the slot table. The empty sentinel
            // means no value has been stored yet, so later recompositions hand AiIconButton the
            // same instance.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ConsentValueSupplier(13);
                composer.updateRememberedValue(rememberedValue);
            }
            // Called between startReusableNode and endNode, so whatever AiIconButton emits is
            // placed under the node configured above.
            AiButtonKt.AiIconButton((Function0) rememberedValue, null, null, composer, 6, 6);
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
