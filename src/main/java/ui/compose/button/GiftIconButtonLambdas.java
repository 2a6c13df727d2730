/*
 * Keeps a single composable lambda that previews the gift icon button, plus the private body
 * behind it. The lambda and the body share one key, and renderContent is the public route into the
 * body. When the body does run, it emits one box node painted with the theme surface colour on a
 * rectangle and configures that node's measuring and modifier. It then places the gift button
 * inside with a click action remembered across passes.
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

public abstract class GiftIconButtonLambdas {
    /**
     * The key matches the body's FunctionKeyMeta and trace keys, and passing false builds the
     * instance untracked.
     */
    public static final ComposableLambda giftIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(1201618920, false, new ComposableFunction2Adapter(22));

    public static Unit renderContent(Composer composer, int changed) {
        return giftIconButtonPreviewContent(composer, changed);
    }

    // Preview content: the gift icon button inside a box filled with the theme background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1410, key = 1201618920, startOffset = 1210)
    private static final Unit giftIconButtonPreviewContent(Composer composer, int changed) {
        // The body is skipped only when changed & 3 equals 2; for example changed 6 gives 6 & 3 =
        // 2, so the composer may skip. Bit 0 travels as the force flag.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1201618920, changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$GiftIconButtonKt.lambda$1201618920.<anonymous> (GiftIconButton.kt:38)");
            }
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).background.surface;
            OutlineShape shape = Shapes.rectangle;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            // The long key hash is folded to an int as high half XOR low half, so 0x200000005L
            // becomes 2 ^ 5 = 7.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, modifier);
            // Touching the static field forces ComposeNodes to initialize, and getClass throws on
            // a null companion.
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // A node cannot be emitted without an applier, so invalidApplier stops composition
            // here.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Pairs with endNode below. The node is created only while inserting and is reused on
            // later passes.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // Each set_impl skips the write when the stored value is unchanged on a reused node.
            // reconcile_impl instead runs on every pass. The modifier is written last.
            Updater.set_impl(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl(updater, materializedModifier, ComposeNodeSetters.setModifier);
            // Remembering the click action keeps one instance across recompositions instead of a
            // fresh object each pass.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickActionLambda(15);
                composer.updateRememberedValue(onClick);
            }
            GiftIconButtons.GiftIconButton((Function0) onClick, null, false, null, composer, 6, 14);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the earlier box and gift button untouched when the pass is skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
