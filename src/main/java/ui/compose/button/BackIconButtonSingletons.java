/*
 * Renders a back icon button inside a box whose background is the theme's primary color in the
 * default shape. The static backIconButtonLambda is built once around a LambdaDispatcher, and
 * content forwards to the private body. The body emits one layout node, configures it through the
 * Composer, remembers a click handler and calls BackIconButton inside that node. All composition
 * state lives in the Composer passed in, and the only field is a static final one.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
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

import app.theme.ThemeAccessor;
import app.ui.bottomsheet.LambdaDispatcher;
import consent.supplier2.ConsentValueSupplier;
import graphics.ShapeSpec;
import graphics.Shapes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layout.LayoutMeasurePolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import node.NodeFactory;
import node.UiNodeCompanion;

public abstract class BackIconButtonSingletons {
    /**
     * Built once when the class loads. The key 1002237704 is the same as the body's
     * FunctionKeyMeta key and trace key, and these should be kept equal if any of them changes.
     */
    public static final ComposableLambda backIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(1002237704, false, new LambdaDispatcher(25));

    public static Unit content(final Composer composer, int i) {
        return backIconButtonLambdaContent(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = 1002237704, startOffset = 1392, endOffset = 1592)
    private static final Unit backIconButtonLambdaContent(Composer composer, int $changed) {
        // The body is skipped only when the composer allows it. For example, $changed 2 gives
        // (false, 0), so a skipping composer jumps to the group end. $changed 0 or 3 gives true as
        // the first argument, so the body runs.
        if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1002237704, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$BackIconButtonKt.lambda$1002237704.<anonymous> (BackIconButton.kt:42)");
            }
            long primaryColor = ThemeAccessor.INSTANCE.getColors(composer, 0).primary.value;
            ShapeSpec shape = Shapes.DEFAULT;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, primaryColor, shape);
            LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.START, false);
            // Long.hashCode folds the 64-bit key hash into an int by XOR-ing its high and low
            // halves before it is stored on the node.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            NodeFactory constructor = UiNodeCompanion.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a node is created from the factory. On recomposition the node
            // already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The updates below act on the current node, so they must stay between node creation
            // or reuse and endNode.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, UiNodeCompanion.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, UiNodeCompanion.setResolvedCompositionLocals);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHash, UiNodeCompanion.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, UiNodeCompanion.reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, UiNodeCompanion.setModifier);
            // The handler is created only while the slot still holds the Empty sentinel. Reusing
            // it afterwards hands BackIconButton the same Function0 on every recomposition.
            Object next = composer.rememberedValue();
            if (next == Composer.Companion.getEmpty()) {
                next = new ConsentValueSupplier(14);
                composer.updateRememberedValue(next);
            }
            // The final ints are $changed 6 and default mask 30. 30 is binary 11110, so by the
            // Compose default-bitmask convention the second through fifth arguments take their
            // defaults.
            BackIconButtonKt.BackIconButton_yrwZFoE((Function0) next, null, false, null, 0L, composer, 6, 30);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
