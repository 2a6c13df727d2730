/*
 * Holds one composable lambda whose body shows AiIconButton inside a box node painted with the
 * theme's primary colour. The lambda is built once at class load with a SwitchFunction2 index, and
 * aiIconButtonContent forwards to the private body. The body emits the box node, installs its
 * measure policy, composition locals, key hash and modifier, and then composes the button as its
 * child.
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

import app.bookmark.compose.SwitchFunction2;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.theme.AppTheme;
import callbacks.ClickActionLambda;
import measure.LayoutMeasurePolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import modifier.UiModifier;
import shape.Shapes;
import util.ModifierUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class AiButtonSingletons {
    /**
     * This key must stay equal to the body's FunctionKeyMeta key and trace key; changing one
     * without the others breaks that pairing.
     */
    public static final ComposableLambda aiIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(-587516895, false, new SwitchFunction2(14));

    public static Unit aiIconButtonContent(Composer composer, int i) {
        return lambda__587516895$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1343, key = -587516895, startOffset = 1145)
    private static final Unit lambda__587516895$lambda$0(Composer composer, int i) {
        // When the low two bits of i equal 2, the composer may allow skipping, and skipToGroupEnd
        // keeps the earlier output.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-587516895, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$AiButtonKt.lambda$-587516895.<anonymous> (AiButton.kt:36)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            // The theme's primary colour on a rectangle forms the backdrop behind the button.
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, appTheme.getColors(composer, 0).palette.primary, Shapes.rectangle);
            LayoutMeasurePolicy measurePolicy = BoxKt.c(Alignments.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier modifier2 = ModifierUtils.materialize(composer, modifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // A null applier is reported through invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Inserting means first composition, so a node is created from Constructor. Otherwise
            // the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer constructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(constructor_impl, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(constructor_impl, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocalMap);
            Updater.set_impl_2(constructor_impl, hashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(constructor_impl, ComposeNodeSetters.ReconcileBlock);
            Updater.set_impl_2(constructor_impl, modifier2, ComposeNodeSetters.SetModifier);
            // The click action is created only when the slot is empty, so AiIconButton sees one
            // stable callback across recompositions.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickActionLambda(4);
                composer.updateRememberedValue(rememberedValue);
            }
            AiButtonKt.AiIconButton((Function0) rememberedValue, null, null, composer, 6, 6);
            // Closes the box node. The button composed just above must come before this call so it
            // becomes the box's child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
