/*
 * Supplies one composable lambda that previews the handle icon button, along with its private
 * body. The lambda and body share a key, and renderContent forwards the composer and changed mask
 * into the body unchanged. On a running pass the body emits a box node coloured with the theme
 * surface background and sets that node's measure policy, locals, key hash and modifier in turn.
 * It then composes the handle button inside with a click action remembered once.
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

public abstract class HandleIconButtonLambdas {
    /**
     * The key matches the body's FunctionKeyMeta and trace keys, and false produces an untracked
     * instance.
     */
    public static final ComposableLambda handleIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(390922280, false, new ComposableFunction2Adapter(24));

    public static Unit renderContent(Composer composer, int changed) {
        return handleIconButtonPreviewContent(composer, changed);
    }

    // Preview content: the handle icon button inside a box filled with the theme background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1422, key = 390922280, startOffset = 1220)
    private static final Unit handleIconButtonPreviewContent(Composer composer, int changed) {
        // The composer may skip only when changed & 3 equals 2, as with changed 2; otherwise the
        // body runs, and bit 0 is passed as the force flag.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(390922280, changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$HandleIconButtonKt.lambda$390922280.<anonymous> (HandleIconButton.kt:38)");
            }
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).background.surface;
            OutlineShape shape = Shapes.rectangle;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            // Folding the long hash with Long.hashCode XORs its halves, so 0x400000004L yields 4 ^
            // 4 = 0.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, modifier);
            // Reading the static field initializes ComposeNodes, and getClass throws on a null
            // companion.
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // With no applier, invalidApplier aborts because the node cannot be emitted.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the node that endNode below closes, creating it on insertion and reusing it on
            // recomposition.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // set_impl writes only for a new node or a changed value, reconcile_impl runs every
            // pass, and the modifier is written last.
            Updater.set_impl(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl(updater, materializedModifier, ComposeNodeSetters.setModifier);
            // The click action is built on the first pass and read back afterwards, so the button
            // keeps receiving the same instance.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickActionLambda(16);
                composer.updateRememberedValue(onClick);
            }
            HandleIconButtons.HandleIconButton((Function0) onClick, null, false, null, composer, 6, 14);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The previously emitted box and handle button stay as they are when skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
