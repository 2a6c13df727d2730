/*
 * Builds one composable lambda, keyed 1399222064 and wrapping a ComposableSwitchLambda with code
 * 29. Its body emits a centred box painted with the theme's primary background and holding a
 * ShareIconButton. The public render method forwards to the private body. The body either skips,
 * or opens the box node, sets its measure policy, composition locals, key hash and modifier,
 * places the button and closes the node. The button's click callback is a CollectionHolder kept in
 * the composer's remembered slot, so it is built only once.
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

// Composable lambda that draws the share icon button inside a box on the theme's background colour.
public abstract class ShareIconButtonSingletons {
    /**
     * The key matches the body's FunctionKeyMeta key and its trace key, and false creates the
     * lambda untracked.
     */
    public static final ComposableLambda shareIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(
        1399222064,
        false,
        new ComposableSwitchLambda(29)
    );

    public static Unit renderShareIconButton(Composer composer, int i) {
        return shareIconButtonContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 1430,
        key = 1399222064,
        startOffset = 1229
    )
    private static final Unit shareIconButtonContent(Composer composer, int i) {
        // Changed flags whose low bits are 2 with no force bit, as in i = 2, let the composer skip
        // the body; any other low-bit value runs it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1399222064, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$ShareIconButtonKt.lambda$1399222064.<anonymous> (ShareIconButton.kt:38)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            Shape shape = ShapeDefaults.shape;
            Modifier modifierBackground = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.center, false);
            // Long.hashCode narrows the long key hash to the int that the node setter stores.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifierBackground);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Inserting means first composition, so a node is created; otherwise the existing node
            // is reused. The endNode call below must match startReusableNode.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Setters write only when inserting or when the value has changed since the last pass.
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
            // The Empty sentinel appears only before anything is stored, so the CollectionHolder
            // with code 14 is made once and reused after that.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CollectionHolder(14);
                composer.updateRememberedValue(rememberedValue);
            }
            // The default mask 14, binary 1110, hands the second to fourth parameters to the
            // callee's defaults, and the changed mask 6 marks the callback as static.
            ShareIconButtonKt.ShareIconButton((Function0) rememberedValue, null, false, null, composer, 6, 14
            );
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing has changed, the box and button emitted earlier are kept untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
