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
import graphics.ShapeSpec;
import graphics.Shapes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layout.LayoutMeasurePolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import node.NodeFactory;
import node.UiNodeCompanion;

/**
 * Holds a composable lambda that draws TextSettingsIconButton inside a Box filled with the theme's
 * primary color.
 */
public abstract class TextSettingsIconButtonSingletons {
    /**
     * The key here matches the FunctionKeyMeta key below, so keep the two equal.
     */
    public static final ComposableLambda textSettingsIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(-890753816, false, new ClearPlaybackAction(16));

    public static Unit content(final Composer composer, int i) {
        return textSettingsIconButtonLambdaContent(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -890753816, startOffset = 1250, endOffset = 1458)
    private static final Unit textSettingsIconButtonLambdaContent(Composer composer, int $changed) {
        // When the low two bits of $changed are 2, nothing changed and the body may be skipped.
        if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-890753816, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$TextSettingsIconButtonKt.lambda$-890753816.<anonymous> (TextSettingsIconButton.kt:38)");
            }
            // The color is read from the theme on every run, so a theme change recolors the box.
            long primaryColor = ThemeAccessor.INSTANCE.getColors(composer, 0).primary.value;
            ShapeSpec shape = Shapes.DEFAULT;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, primaryColor, shape);
            LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.START, false);
            // The 64-bit composite key is folded to an int by Long.hashCode, which xors its high
            // and low halves.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            NodeFactory constructor = UiNodeCompanion.constructor;
            // This has to run before startReusableNode, because no node can be created or reused
            // without an applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // Each setter writes only when inserting or when the value differs from what the node
            // holds.
            Updater.set_impl_2(nodeComposer, measurePolicy, UiNodeCompanion.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, UiNodeCompanion.setResolvedCompositionLocals);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHash, UiNodeCompanion.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, UiNodeCompanion.reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, UiNodeCompanion.setModifier);
            // The click callback is remembered, so it is built only on the first run, when the
            // slot is Empty, and keeps its identity afterwards.
            Object next = composer.rememberedValue();
            if (next == Composer.Companion.getEmpty()) {
                next = new CollectionHolder(25);
                composer.updateRememberedValue(next);
            }
            // Default mask 14 is 0b1110, so parameters one to three take their defaults. A changed
            // value of 6 marks the callback as static.
            TextSettingsIconButtonKt.TextSettingsIconButton((Function0) next, null, false, null, composer, 6, 14);
            // This closes the node from startReusableNode, which makes the icon button its only
            // child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
