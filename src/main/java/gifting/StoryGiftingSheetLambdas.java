/*
 * Keeps one shared composable lambda instance and the body that renders it. The body builds a
 * full-size layout node by hand through the Composer and composes StoryGiftingBottomSheet inside
 * it with every argument left empty. Content is the public entry point that forwards to the
 * private body. The body follows the Compose node protocol in order: decide whether to execute,
 * start or reuse a node, set its properties, compose children, then end the node.
 */
package gifting;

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

import app.compose.ui.AiIconPreviewLambda;

import com.google.android.gms.internal.measurement.a4_2;

import config.SetConstants;

import java.util.Set;

import kotlin.Unit;

import measure.NodeMeasurePolicy;

import modifier.Alignments;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

// Composable lambda holder for ComposableSingletons
public abstract class StoryGiftingSheetLambdas {

    /**
     * Created once at class load with key 590758597 and tracked set to false; the same key appears
     * in the FunctionKeyMeta and trace calls below.
     */
    public static final ComposableLambda storyGiftingSheetLambda =
        ComposableLambdaKt.composableLambdaInstance(590758597, false, new AiIconPreviewLambda(10));

    public static Unit content(Composer composer, int i) {
        return storyGiftingSheetLambdaBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 590758597, startOffset = 11433, endOffset = 11653)
    private static final Unit storyGiftingSheetLambdaBody(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2 and shouldExecute then allows
        // skipping. For example, i = 2 can skip to the group end, while i = 0 or i = 3 executes.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(590758597, i, -1,
                        "com.priraro.liskov.feature.gifting.ComposableSingletons$StoryGiftingBottomSheetKt.lambda$590758597.<anonymous> (StoryGiftingBottomSheet.kt:298)");
            }
            // Box(fillMaxSize) { StoryGiftingBottomSheet() }
            Modifier modifier2 = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            NodeMeasurePolicy measurePolicy = g0.c(Alignments.topStart, false);
            // The composite key hash is a long, folded to an int with Long.hashCode before it is
            // stored on the node.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = a4_2.H(composer, modifier2);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.nodeConstructor;
            // A missing applier is reported through invalidApplier before any node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // CreateNode runs only while inserting, as on first composition; otherwise the node
            // already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // Properties are written in a fixed sequence through the ComposeNodeSetters hooks:
            // measure policy, composition locals, key hash, the reconcile block, then the
            // modifier.
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap,
                ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, modifier3, ComposeNodeSetters.setModifier);
            Set defaultSet = SetConstants.defaultSet;
            // The sheet gets null or 0 for every argument, 0 as its changed flags, and the
            // constant 223 in its defaults slot.
            GiftingBottomSheets.StoryGiftingBottomSheet_JtN6PqU(null, null, null, null, null, 0,
                null, null, composer, 0, 223);
            // Closes the node opened by startReusableNode. Without it, the Composer's node and
            // group structure would be left unbalanced.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When execution is skipped, the whole group, including the node and the sheet call,
            // is left as previously composed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
