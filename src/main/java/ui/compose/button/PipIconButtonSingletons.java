/*
 * Holds two composable lambdas and the bodies they stand for. One body draws PipRoundedIcon across
 * all the space it is given. The other places PipIconInverseButton inside a box node painted with
 * the theme's surface colour. Each lambda is built once, when the class is initialised, from
 * composableLambdaInstance with a fixed key and a PreviewLambdaSwitch index. Both bodies keep the
 * same Compose contract: skip when the composer allows it, otherwise emit their content between
 * optional trace start and end calls.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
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

import app.designsystem.icon.PipIconPreviews;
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

public abstract class PipIconButtonSingletons {
    /**
     * Built once at class load with the false argument to composableLambdaInstance. Its key equals
     * the rounded-icon body's FunctionKeyMeta key and trace key, so change all three together.
     */
    public static final ComposableLambda pipRoundedIconLambda = ComposableLambdaKt.composableLambdaInstance(-230674689, false, new PreviewLambdaSwitch(16));

    public static final ComposableLambda pipIconInverseButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1474331072, false, new PreviewLambdaSwitch(17));

    /**
     * Public path into the private body, so code outside the class can run it with a composer and
     * a changed-flags int.
     */
    public static Unit pipRoundedIconContent(Composer composer, int i) {
        return lambda__230674689$lambda$0(composer, i);
    }

    public static Unit pipIconInverseButtonContent(Composer composer, int i) {
        return lambda__1474331072$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1366, key = -1474331072, startOffset = 1099)
    private static final Unit lambda__1474331072$lambda$0(Composer composer, int i) {
        // When the low two bits of i equal 2 (for example i = 6), the first argument is false and
        // the composer may report that the body can be skipped. skipToGroupEnd then keeps the
        // content emitted earlier.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1474331072, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$PipIconButtonKt.lambda$-1474331072.<anonymous> (PipIconButton.kt:34)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            // The backdrop is the current theme's surface colour on a rectangle, so the inverse
            // button is shown against that surface.
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, appTheme.getColors(composer, 0).palette.surface, Shapes.rectangle);
            LayoutMeasurePolicy measurePolicy = BoxKt.c(Alignments.DEFAULT, false);
            // The composite key hash is a long; Long.hashCode folds it into the int that
            // SetCompositeKeyHash stores on the node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier modifier2 = ModifierUtils.materialize(composer, modifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A node is created from Constructor only while the composer is inserting, on first
            // composition. On recomposition the node already in place is reused, and the setters
            // below act on it.
            composer.startReusableNode();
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
            // The click action is built only while the slot is still empty, so
            // PipIconInverseButton receives the same instance on every later recomposition.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickActionLambda(25);
                composer.updateRememberedValue(rememberedValue);
            }
            PipIconButtonKt.PipIconInverseButton((Function0) rememberedValue, null, true, composer, 390, 2);
            // Closes the node opened by startReusableNode. The button must be emitted before this
            // call to become the box's child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 890, key = -230674689, startOffset = 828)
    private static final Unit lambda__230674689$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-230674689, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$PipIconButtonKt.lambda$-230674689.<anonymous> (PipIconButton.kt:22)");
            }
            // fillMaxSize with fraction 1.0 lets the icon take the full width and height its
            // parent offers.
            PipIconPreviews.PipRoundedIcon_gKt5lHk(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, null, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
