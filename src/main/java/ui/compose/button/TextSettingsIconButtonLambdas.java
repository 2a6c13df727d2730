/*
 * Provides one composable lambda for a text settings icon button preview and the private body it
 * executes. Both carry the same key, and renderContent hands a composer and changed mask directly
 * to the body. Each pass the body either skips or builds a box node backed by the theme surface
 * colour and assigns its measure policy, locals, key hash and modifier. It then composes the text
 * settings button inside, reusing one remembered click action.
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
import composed.ModifierUtils;
import graphics.OutlineShape;
import graphics.Shapes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layout.LayoutMeasurePolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;

public abstract class TextSettingsIconButtonLambdas {
    /**
     * The negative key is the same value used by the body's FunctionKeyMeta and trace call, and
     * false marks the instance untracked.
     */
    public static final ComposableLambda textSettingsIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(-890753816, false, new ComposableLambdaSwitch(8));

    public static Unit renderContent(Composer composer, int changed) {
        return textSettingsIconButtonPreviewContent(composer, changed);
    }

    // Preview content: the text settings icon button inside a box filled with the theme background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1458, key = -890753816, startOffset = 1250)
    private static final Unit textSettingsIconButtonPreviewContent(Composer composer, int changed) {
        // Executes unless changed & 3 equals 2; with changed 2 the composer may skip, with 0 it
        // must run, and bit 0 is passed on as the force flag.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-890753816, changed, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$TextSettingsIconButtonKt.lambda$-890753816.<anonymous> (TextSettingsIconButton.kt:38)");
            }
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).background.surface;
            OutlineShape shape = Shapes.rectangle;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            // Long.hashCode XORs the upper and lower 32 bits, so a key of 0x300000001L becomes 3 ^
            // 1 = 2.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, modifier);
            // The static read initializes ComposeNodes, and getClass throws if companion is null.
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // invalidApplier fails when no applier is present, because node emission depends on
            // one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Starts the node closed by endNode below, creating it while inserting and otherwise
            // reusing the existing one.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // set_impl only writes on a new node or a changed value, whereas reconcile_impl always
            // runs its setter. The modifier is set after the others.
            Updater.set_impl(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl(updater, materializedModifier, ComposeNodeSetters.setModifier);
            // Unlike the sibling button previews, the action here is a ButtonActionLambda. It is
            // stored once so later passes reuse it.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ButtonActionLambda(16);
                composer.updateRememberedValue(onClick);
            }
            TextSettingsIconButtons.TextSettingsIconButton((Function0) onClick, null, false, null, composer, 6, 14);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass leaves the previously built box and button as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
