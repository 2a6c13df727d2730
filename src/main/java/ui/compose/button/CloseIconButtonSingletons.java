/*
 * Holds three composable lambdas, each created once as a static field around a
 * ButtonPreviewDispatcher with its own code and keyed to match one private content method. Each
 * public render method forwards to its content method. That method either skips or emits one
 * centred box node with a themed background and a close button variant inside. The box node is
 * opened, given its measure policy, composition locals, key hash and modifier, filled and then
 * closed, in that order. Its click callback is remembered, so the same instance survives
 * recompositions.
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
import com.google.android.gms.internal.measurement.a4_2;
import consent.supplier2.ConsentValueSupplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import androidx.compose.ui.graphics.Shape;
import shape.ShapeDefaults;

// Composable lambdas that draw each close icon button inside a box on the theme's background colour.
public abstract class CloseIconButtonSingletons {
    /**
     * Key 53446782 matches the key in closeIconButtonContent's FunctionKeyMeta and its trace call,
     * and the false argument creates the lambda untracked.
     */
    public static final ComposableLambda closeIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            53446782, false,
            new ButtonPreviewDispatcher(17)
    );
    /**
     * Key 1373956502 pairs this lambda with closeIconButtonInverseContent, the only variant that
     * paints the inverse background.
     */
    public static final ComposableLambda closeIconButtonInverseLambda = ComposableLambdaKt.composableLambdaInstance(
            1373956502, false,
            new ButtonPreviewDispatcher(18)
    );
    /**
     * Key 682558606 pairs this lambda with closeIconButtonCircleContent; the dispatcher codes 17,
     * 18 and 19 differ across the three fields.
     */
    public static final ComposableLambda closeIconButtonCircleLambda = ComposableLambdaKt.composableLambdaInstance(
            682558606, false,
            new ButtonPreviewDispatcher(19)
    );

    /**
     * These public entry points only pass the composer and changed flags through to the private
     * bodies, which are not reachable from outside the class.
     */
    public static Unit renderCloseIconButtonCircle(Composer composer, int i) {
        return closeIconButtonCircleContent(composer, i);
    }

    public static Unit renderCloseIconButton(Composer composer, int i) {
        return closeIconButtonContent(composer, i);
    }

    public static Unit renderCloseIconButtonInverse(Composer composer, int i) {
        return closeIconButtonInverseContent(composer, i);
    }

    /**
     * Emits the inverse variant: a box filled with the theme's inverse background colour in the
     * default shape, centring a CloseIconButtonInverse whose click callback is a
     * ConsentValueSupplier with code 22.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 3470,
        key = 1373956502,
        startOffset = 3262
    )
    private static final Unit closeIconButtonInverseContent(Composer composer, int i) {
        // The low two bits of i are the changed flags. When they equal 2 and bit 0, the force bit,
        // is clear, as for i = 2, the composer may skip the body. For i = 3 or i = 0 the first
        // argument is true and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing brackets the body only while a trace is recording, and the traceEventEnd
                // call below closes the event on the same path.
                ComposerKt.traceEventStart(1373956502, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$CloseIconButtonKt.lambda$1373956502.<anonymous> (CloseIconButton.kt:108)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.inverse;
            Shape shape = ShapeDefaults.shape;
            Modifier modifierBackground = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // The box centres its content, and false keeps the box's minimum constraints from
            // being passed down to the child.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.center, false);
            // The composite key hash is a long, and Long.hashCode folds its two halves into the
            // int that the node's key hash setter takes.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifierBackground);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // A missing applier is reported before any node is emitted, because the node
            // operations below need one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition the composer is inserting, so a new node is built from the
            // factory; on recomposition the existing node is reused. The endNode call further down
            // closes this node and must stay paired with this call.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Each setter applied through this updater writes only when inserting or when the
            // value differs from the one stored on the last pass, so unchanged properties cause no
            // node write.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(
                nodeComposer,
                measurePolicy,
                ComposeNodeSetters.measurePolicy
            );
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.compositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifier);
            // Empty is returned only while nothing is stored yet. The supplier is therefore made
            // on the first pass and the same instance comes back afterwards, which keeps the
            // callback stable across recompositions.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ConsentValueSupplier(22);
                composer.updateRememberedValue(rememberedValue);
            }
            // The trailing 6 and 14 are the changed and default masks. The default mask 14, binary
            // 1110, marks the second to fourth parameters as defaulted, so the null, false and
            // null given here yield to the callee's defaults. The changed mask 6 marks the
            // remembered callback as static.
            CloseIconButtons.CloseIconButtonInverse((Function0) rememberedValue, null, false, null, composer, 6, 14
            );
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing has changed, the previous output of this group is kept as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same structure as the inverse variant, but painted with the primary background and holding a
     * plain CloseIconButton whose callback is a supplier with code 23.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 3095,
        key = 53446782,
        startOffset = 2894
    )
    private static final Unit closeIconButtonContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(53446782, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$CloseIconButtonKt.lambda$53446782.<anonymous> (CloseIconButton.kt:94)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            Shape shape = ShapeDefaults.shape;
            Modifier modifierBackground = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.center, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifierBackground);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(
                nodeComposer,
                measurePolicy,
                ComposeNodeSetters.measurePolicy
            );
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.compositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifier);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ConsentValueSupplier(23);
                composer.updateRememberedValue(rememberedValue);
            }
            CloseIconButtons.CloseIconButton((Function0) rememberedValue, null, false, null, composer, 6, 14
            );
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same structure again with the primary background, this time holding a CloseIconButtonCircle
     * whose callback is a supplier with code 21.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 3842,
        key = 682558606,
        startOffset = 3635
    )
    private static final Unit closeIconButtonCircleContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(682558606, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$CloseIconButtonKt.lambda$682558606.<anonymous> (CloseIconButton.kt:122)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            Shape shape = ShapeDefaults.shape;
            Modifier modifierBackground = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.center, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifierBackground);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(
                nodeComposer,
                measurePolicy,
                ComposeNodeSetters.measurePolicy
            );
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.compositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifier);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ConsentValueSupplier(21);
                composer.updateRememberedValue(rememberedValue);
            }
            // The default mask 126, binary 1111110, marks the second to seventh parameters as
            // defaulted, so the null, false, null and three 0L arguments are all replaced by the
            // callee's defaults.
            CloseIconButtons.CloseIconButtonCircle_vtnTUvE(
                (Function0) rememberedValue, null, false, null, 0L, 0L, 0L, composer, 6, 126
            );
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Returning Unit.INSTANCE on both paths lets the body serve as a Unit-returning lambda.
        return Unit.INSTANCE;
    }
}
