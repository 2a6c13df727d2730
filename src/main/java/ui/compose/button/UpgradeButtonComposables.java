/*
 * Builds a composable body that places one UpgradeButton centred inside a box painted with the
 * theme's surface background. The static ComposableLambda wraps a PreviewBodyLambda under key
 * 954774120, and upgradeButtonContent runs the same body directly. If the body does not skip, it
 * emits one node, applies the measure policy, locals, key hash and modifier, remembers a click
 * callback and draws the button inside before closing the node.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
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

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;
import fenralia.ModifierUtils;
import graphics.ShapeSpec;
import graphics.ShapeSpecs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layoutcore.Alignments;
import androidx.compose.ui.Modifier;
import measure.LayoutPolicy;

public abstract class UpgradeButtonComposables {
    /**
     * Built once at class load with tracking off. Its key matches the trace key below.
     */
    public static final ComposableLambda upgradeButtonLambda = ComposableLambdaKt.composableLambdaInstance(954774120, false, new PreviewBodyLambda(14));

    public static Unit upgradeButtonContent(Composer composer, int i) {
        return lambda_954774120$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3041, key = 954774120, startOffset = 2842)
    private static final Unit lambda_954774120$lambda$0(Composer composer, int i) {
        // The low two bits of i control skipping. Only when they equal 2 is the first argument
        // false, which allows skipToGroupEnd to leave the previous output in place.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(954774120, i, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$UpgradeButtonKt.lambda$954774120.<anonymous> (UpgradeButton.kt:70)");
            }
            // Read through the composer from AppTheme, then used with ShapeSpecs.defaultShape to
            // fill the box.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            ShapeSpec shape = ShapeSpecs.defaultShape;
            Modifier modifierBackground = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            LayoutPolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.center, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, modifierBackground);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // createNode runs only while inserting and useNode otherwise. Either way the setters
            // below run, and the endNode after the button must balance this start.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The PreviewClickLambda is created only when the slot is empty, so every
            // recomposition hands UpgradeButton the same callback instance.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new PreviewClickLambda(17);
                composer.updateRememberedValue(onClick);
            }
            // UpgradeButton receives only the remembered callback, with null for its next two
            // arguments. It is emitted as the box's single child.
            UpgradeButtonKt.UpgradeButton((Function0) onClick, null, null, composer, 6, 6);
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
