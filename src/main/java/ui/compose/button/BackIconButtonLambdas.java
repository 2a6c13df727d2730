/*
 * Holds one composable lambda for a back icon button preview, together with the body that lambda
 * runs. The static lambda carries the same key as the private body. renderContent passes a
 * composer and changed mask straight to that body. The body either skips, or emits a single box
 * node filled with the theme surface colour, sets the node's layout properties, and composes the
 * back button inside it. The button's click action is kept across recompositions.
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

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import app.bookmark.compose.SwitchFunction2;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;
import callbacks.ClickActionLambda;
import composed.ModifierUtils;
import graphics.OutlineShape;
import graphics.Shapes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layout.LayoutMeasurePolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;

public abstract class BackIconButtonLambdas {
    /**
     * The key equals the body's FunctionKeyMeta and trace keys, and false makes the instance
     * untracked.
     */
    public static final ComposableLambda backIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(1002237704, false, new SwitchFunction2(17));

    public static Unit renderContent(Composer composer, int changed) {
        return backIconButtonPreviewContent(composer, changed);
    }

    // Preview content: the back icon button inside a box filled with the theme background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1592, key = 1002237704, startOffset = 1392)
    private static final Unit backIconButtonPreviewContent(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2. For changed 2, 2 & 3 = 2, so
        // the composer may skip; 0 or 1 runs. Bit 0 is handed over as the force flag.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1002237704, changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$BackIconButtonKt.lambda$1002237704.<anonymous> (BackIconButton.kt:42)");
            }
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).background.surface;
            OutlineShape shape = Shapes.rectangle;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            // Long.hashCode folds the 64-bit key by XOR of its two halves, so 0x100000002L becomes
            // 1 ^ 2 = 3.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, modifier);
            // Reading the static field initializes ComposeNodes, and getClass throws if companion
            // is null.
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Emitting a node needs an applier, and invalidApplier fails at once if there is none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the node that endNode closes below. createNode builds it on first composition,
            // and useNode reuses the existing node on recomposition.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // set_impl writes a property only when the node is new or the value changed, while
            // reconcile_impl runs its setter on every pass. The modifier is written last.
            Updater.set_impl(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl(updater, materializedModifier, ComposeNodeSetters.setModifier);
            // The click action is created once and stored in the slot table, so every
            // recomposition passes the same instance to the button.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickActionLambda(5);
                composer.updateRememberedValue(onClick);
            }
            BackIconButtons.BackIconButton_yrwZFoE((Function0) onClick, null, false, null, 0L, composer, 6, 30);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted box and button in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
