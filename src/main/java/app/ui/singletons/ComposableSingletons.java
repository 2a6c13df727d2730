/*
 * Holds two prebuilt composable lambdas that each lay out a full-size box and show the paywall
 * editor bottom sheet inside it. One passes a sample JSON document and the other a short literal.
 * Each static ComposableLambda is created once, when the class loads, under an integer key equal
 * to the FunctionKeyMeta key of one of the two bodies. Each body follows the same sequence: decide
 * whether to skip, open a trace section, emit and configure the box node, remember a callback,
 * call the sheet, then close the node and the trace. The public content methods expose the private
 * bodies to callers outside the class.
 */
package app.ui.singletons;

import androidx.compose.foundation.layout.SizeKt;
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

import app.compose.LambdaDispatcher;
import app.videoplayer.chapters.ReducerLambda;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class ComposableSingletons {
    /**
     * Key 1569581816 matches emptyEditorBody, and the false argument creates the lambda untracked.
     */
    public static final ComposableLambda emptyEditorLambda = ComposableLambdaKt.composableLambdaInstance(1569581816, false, new LambdaDispatcher(28));
    /**
     * Key 540573089 matches jsonEditorBody.
     */
    public static final ComposableLambda jsonEditorLambda = ComposableLambdaKt.composableLambdaInstance(540573089, false, new LambdaDispatcher(29));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5245, key = 540573089, startOffset = 3909)
    private static final Unit jsonEditorBody(Composer composer, int i) {
        // The composer may skip when the low two bits of i equal 2 and bit 0 is clear: i = 2 gives
        // shouldExecute(false, 0), while i = 3 passes 1 as the force argument.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is checked again before traceEventEnd, so each start is paired with an end
            // whenever tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(540573089, i, -1, "com.priraro.liskov.feature.paywall.debug.editor.compose.ComposableSingletons$PaywallEditorBottomSheetKt.lambda$540573089.<anonymous> (PaywallEditorBottomSheet.kt:121)");
            }
            // A fraction of 1.0 fills the whole incoming width and height.
            Modifier modifierFillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy measurePolicyC = g0.c(Alignment.boxAlignment, false);
            // Long.hashCode folds the 64-bit key into an int by XOR of its two halves; a key of
            // 0x100000002 gives 1 ^ 2 = 3.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierH = a4_2.H(composer, modifierFillMaxSize);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // A Composer without an applier cannot host nodes, so this reports an invalid applier
            // before any node is emitted.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // emit the full-size box layout node hosting the editor sheet
            composer.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // The setters below write the values gathered above into the node just created or
            // reused.
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(composerConstructor_impl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(composerConstructor_impl, modifierH, ComposeNodeSetters.setModifier);
            // Sample editor input: an assignTo of "*" and four data entries, with tag set to null
            // and the other texts carrying placeholders in braces.
            String str = "{\n    \"assignTo\": \"*\",\n    \"data\": [\n      {\n        \"property\": \"tag\",\n        \"text\": null\n      },\n      {\n        \"property\": \"term\",\n        \"text\": \"**{PERIOD}**\"\n      },\n      {\n        \"property\": \"pricePerMonth\",\n        \"text\": \"**{PRICE_MONTHLY}**/month\"\n      },\n      {\n        \"property\": \"footer\",\n        \"text\": \"Cancel auto-renewal at any time\"\n      }\n    ]\n  }";
            // The callback is created only when nothing has been remembered yet, so recompositions
            // pass the same ReducerLambda instance instead of a new one each time.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ReducerLambda(18);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Both booleans are true here and the modifier is null, the same modifier and default
            // mask the empty body passes.
            PaywallEditorBottomSheetKt.PaywallEditorBottomSheet(str, (Function1) objRememberedValue, true, true, null, composer, 3504, 16);
            // endNode closes the node opened by startReusableNode; leaving it out would unbalance
            // the composer's group nesting.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry point that forwards to the private body with the same Composer and mask.
     */
    public static Unit jsonEditorContent(Composer composer, int i) {
        return jsonEditorBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3822, key = 1569581816, startOffset = 3499)
    private static final Unit emptyEditorBody(Composer composer, int i) {
        // Same skip rule as jsonEditorBody.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1569581816, i, -1, "com.priraro.liskov.feature.paywall.debug.editor.compose.ComposableSingletons$PaywallEditorBottomSheetKt.lambda$1569581816.<anonymous> (PaywallEditorBottomSheet.kt:104)");
            }
            Modifier modifierFillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy measurePolicyC = g0.c(Alignment.boxAlignment, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierH = a4_2.H(composer, modifierFillMaxSize);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // emit the full-size box layout node hosting the editor sheet
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(composerConstructor_impl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(composerConstructor_impl, modifierH, ComposeNodeSetters.setModifier);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                // A different ReducerLambda variant from the JSON body's, remembered the same way.
                objRememberedValue = new ReducerLambda(17);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Passes the literal "{,}" and false as the second flag, where the JSON body passes
            // its sample document and true.
            PaywallEditorBottomSheetKt.PaywallEditorBottomSheet("{,}", (Function1) objRememberedValue, true, false, null, composer, 3510, 16);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards to emptyEditorBody unchanged.
     */
    public static Unit emptyEditorContent(Composer composer, int i) {
        return emptyEditorBody(composer, i);
    }
}
