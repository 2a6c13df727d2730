/*
 * Keeps one shared composable lambda that previews ShareIconButtonCircle on a circular
 * surface.primary background. The lambda is built once at class load with a key equal to its
 * body's FunctionKeyMeta key, and invoke reaches the same body directly. The body emits a box
 * node, then the share button inside it with a remembered click action and every other argument
 * left at its default.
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

public abstract class ShareIconButtonCircleSingletons {
    /**
     * The lambda is created untracked (false) with the same key as the private body below.
     */
    public static final ComposableLambda shareButtonCircleLambda = ComposableLambdaKt.composableLambdaInstance(
            -1510630704, false, new CollectionItemFragmentAdapter(19));

    public static Unit invoke(Composer composer, int changed) {
        return lambda__1510630704$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2438, key = -1510630704, startOffset = 2231)
    private static final Unit lambda__1510630704$lambda$0(Composer $composer, int $changed) {
        // Low bits equal to 2 mean no forced run and nothing changed. In that case the previous
        // box and button are kept through skipToGroupEnd.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1510630704, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$ShareIconButtonCircleKt.lambda$-1510630704.<anonymous> (ShareIconButtonCircle.kt:57)");
            }
            long primary = AppTheme.INSTANCE.getColors($composer, 0).surface.primary;
            RoundShape CircleShape = RoundShapes.circle;
            // The box gets no size modifier, so the circle takes the size of the button it wraps.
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
            // First composition creates the box node; later passes reuse it and rewrite only the
            // changed properties.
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
            // Remembering ButtonClickAction(4) keeps one instance for this call site across
            // recompositions, so the button sees an unchanged onClick.
            Object remembered = $composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ButtonClickAction(4);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            // changed 6 marks onClick as static. The default mask 126 (binary 1111110, bits 1 to
            // 6) leaves all six arguments after onClick to the button's own defaults.
            ShareIconButtonCircleKt.ShareIconButtonCircle_vtnTUvE(onClick, null, false, null, 0L, 0L, 0L, $composer, 6, 126);
            // endNode comes after the button, making the button the box's only child.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
