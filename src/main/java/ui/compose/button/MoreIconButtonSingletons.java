/*
 * Holds three shared composable lambdas that preview the primary, secondary and base more-buttons,
 * each centred on a circular surface.primary background. Each lambda is built once at class load
 * with a key equal to its body's FunctionKeyMeta key and its own EventDetailUiState block, and the
 * public methods call the matching body directly. Every body takes the same steps: check whether
 * it may skip, open a box node, remember a click action in that box's slot, emit the button with
 * its remaining arguments defaulted, then close the node.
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

import app.ui.node.ComposeNodeSetters;
import composenode.NodeFactory;

import composeui.AlignmentValues;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import measure.LayoutPolicy;

import modifiers.ComposedModifiers;

import shapes.RoundShape;
import shapes.RoundShapes;

import app.ui.theme.AppTheme;

public abstract class MoreIconButtonSingletons {
    /**
     * Key -461494366 pairs this lambda with the body that calls MorePrimaryIconButton.
     */
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(
            -461494366, false, new EventDetailUiState(11));
    /**
     * Key 708735124 pairs this lambda with the body that calls MoreSecondaryIconButton.
     */
    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(
            708735124, false, new EventDetailUiState(12));
    /**
     * Key 44655225 pairs this lambda with the body that calls MoreBaseIconButton.
     */
    public static final ComposableLambda baseLambda = ComposableLambdaKt.composableLambdaInstance(
            44655225, false, new EventDetailUiState(13));

    public static Unit invokeSecondaryLambda(Composer composer, int changed) {
        return lambda_708735124$lambda$0(composer, changed);
    }

    /**
     * invokeMoreLambda runs the MoreBaseIconButton body, the one behind baseLambda.
     */
    public static Unit invokeMoreLambda(Composer composer, int changed) {
        return lambda_44655225$lambda$0(composer, changed);
    }

    public static Unit invokePrimaryLambda(Composer composer, int changed) {
        return lambda__461494366$lambda$0(composer, changed);
    }

    /**
     * This is the base-button preview. The other two bodies differ only in key, click action and
     * the button they call.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3085, key = 44655225, startOffset = 2881)
    private static final Unit lambda_44655225$lambda$0(Composer $composer, int $changed) {
        // Low bits 0 and 1 equal to 2 mean no forced run and no change, the only case in which the
        // group may be skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(44655225, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MoreIconButtonKt.lambda$44655225.<anonymous> (MoreIconButton.kt:106)");
            }
            // The circle uses the theme's surface.primary colour. The box has no size of its own,
            // so the circle wraps the button.
            long primary = AppTheme.INSTANCE.getColors($composer, 0).surface.primary;
            RoundShape CircleShape = RoundShapes.circle;
            Modifier modifier2 = BackgroundKt.background_bw27NRU(Modifier.Companion, primary, CircleShape);
            LayoutPolicy measurePolicy = BoxKt.c(AlignmentValues.boxContentAlignment, false);
            // The key hash, locals and modifier are collected before the node starts, then applied
            // in the Updater steps. set_impl_2 writes only values that differ from the node's
            // current ones.
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocals = $composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = ComposedModifiers.materialize($composer, modifier2);
            NodeFactory constructor = ComposeNodeSetters.constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // inserting is true only when this slot is first composed. Otherwise useNode adopts
            // the existing box.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocals, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compoundKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, modifier3, ComposeNodeSetters.setModifier);
            // ClickActionLambda(23) lives in this body's own slot, so recompositions hand the
            // button the same instance. Each of the three bodies keeps a separate one (23, 22,
            // 24).
            Object remembered = $composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new callbacks.ClickActionLambda(23);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            // changed 6 marks onClick as static. The default mask 14 sets bits 1 to 3, so the
            // three arguments after onClick take MoreBaseIconButton's defaults.
            MoreIconButtonPreviews.MoreBaseIconButton(onClick, null, false, null, $composer, 6, 14);
            // endNode must follow the button so the button becomes the box's child. Leaving it out
            // would unbalance the node stack.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // skipToGroupEnd keeps the box and button from the previous run without emitting them
            // again.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the secondary-button preview, built like the base body but with
     * ClickActionLambda(22) and MoreSecondaryIconButton.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2722, key = 708735124, startOffset = 2513)
    private static final Unit lambda_708735124$lambda$0(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(708735124, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MoreIconButtonKt.lambda$708735124.<anonymous> (MoreIconButton.kt:92)");
            }
            long primary = AppTheme.INSTANCE.getColors($composer, 0).surface.primary;
            RoundShape CircleShape = RoundShapes.circle;
            Modifier modifier2 = BackgroundKt.background_bw27NRU(Modifier.Companion, primary, CircleShape);
            LayoutPolicy measurePolicy = BoxKt.c(AlignmentValues.boxContentAlignment, false);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocals = $composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = ComposedModifiers.materialize($composer, modifier2);
            NodeFactory constructor = ComposeNodeSetters.constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocals, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compoundKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, modifier3, ComposeNodeSetters.setModifier);
            Object remembered = $composer.rememberedValue();
            // An empty slot means first composition, so a click action is created and stored.
            // Otherwise the stored one is reused.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new callbacks.ClickActionLambda(22);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            // The flags are the same as the base call: onClick static (6), and the next three
            // arguments defaulted (14 = 2+4+8).
            MoreIconButtonPreviews.MoreSecondaryIconButton(onClick, null, false, null, $composer, 6, 14);
            // Closing the node here, after the button, keeps the secondary button inside its
            // circle box.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the primary-button preview, following the same steps with ClickActionLambda(24) and
     * MorePrimaryIconButton.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2344, key = -461494366, startOffset = 2137)
    private static final Unit lambda__461494366$lambda$0(Composer $composer, int $changed) {
        // Tracing start and end are both guarded by isTraceInProgress, so they stay paired.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-461494366, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MoreIconButtonKt.lambda$-461494366.<anonymous> (MoreIconButton.kt:78)");
            }
            long primary = AppTheme.INSTANCE.getColors($composer, 0).surface.primary;
            RoundShape CircleShape = RoundShapes.circle;
            Modifier modifier2 = BackgroundKt.background_bw27NRU(Modifier.Companion, primary, CircleShape);
            LayoutPolicy measurePolicy = BoxKt.c(AlignmentValues.boxContentAlignment, false);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocals = $composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = ComposedModifiers.materialize($composer, modifier2);
            NodeFactory constructor = ComposeNodeSetters.constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode lets the composer recycle this box node instead of always building
            // a new one.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocals, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compoundKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, modifier3, ComposeNodeSetters.setModifier);
            Object remembered = $composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new callbacks.ClickActionLambda(24);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            // In the flags, 6 (binary 110) fills onClick's slot with both low bits, marking it
            // static. 14 (binary 1110) marks parameters 1, 2 and 3 as defaulted, leaving only
            // onClick supplied.
            MoreIconButtonPreviews.MorePrimaryIconButton(onClick, null, false, null, $composer, 6, 14);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skipped branch still reaches the Unit return, so the caller gets the same result
            // either way.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
