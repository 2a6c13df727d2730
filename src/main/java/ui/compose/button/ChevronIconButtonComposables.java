/*
 * Provides two composable singletons that draw a chevron-down and a chevron-up button on the theme
 * background. Each static ComposableLambda wraps a ButtonPreviewDispatcher under a fixed key, and
 * the public invoke methods route to the private content functions. Both content functions emit a
 * Box node, remember a ClickAction once per slot, and compose the button as the box's child. They
 * differ only in key, trace text, ClickAction variant and the button they call.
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

import com.google.android.gms.internal.measurement.a4_2;

import ui.compose.button.ClickAction;

import app.theme.ThemeAccessor;

import modifier.AlignmentDefaults;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import layout.LayoutPolicy;

import shape.OutlineShape;
import shape.RectangleShapes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ChevronIconButtonComposables {
    /**
     * The key given to composableLambdaInstance equals the FunctionKeyMeta and trace key of
     * chevronDownLambdaContent. The two must be changed together.
     */
    public static final ComposableLambda chevronDownLambda = ComposableLambdaKt.composableLambdaInstance(1367876726, false, new ButtonPreviewDispatcher(12));
    public static final ComposableLambda chevronUpLambda = ComposableLambdaKt.composableLambdaInstance(863343261, false, new ButtonPreviewDispatcher(13));

    /**
     * Public entry points onto the private content functions; they add no logic of their own.
     */
    public static Unit invokeChevronUp(Composer composer, int changed) {
        return chevronUpLambdaContent(composer, changed);
    }

    public static Unit invokeChevronDown(Composer composer, int changed) {
        return chevronDownLambdaContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1367876726, startOffset = 1766, endOffset = 1973)
    private static final Unit chevronDownLambdaContent(Composer composer, int changed) {
        // When the low two bits equal 2, no parameter change was reported, so the composer may
        // skip the body unless the force bit (changed & 1) is set. Example: changed 2 can skip,
        // while changed 0 makes the first argument true and the body runs. A skip must go through
        // skipToGroupEnd to keep the slot table aligned.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing runs only while a trace is active. traceEventStart must be matched by the
            // traceEventEnd at the end of the branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1367876726, changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$ChevronIconButtonKt.lambda$1367876726.<anonymous> (ChevronIconButton.kt:59)");
            }
            // Box node on the theme background that hosts the button
            long bgColor = ThemeAccessor.INSTANCE.getColors(composer, 0).surface.background;
            OutlineShape shape = RectangleShapes.rectangle;
            Modifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, bgColor, shape);
            // Top-start Box alignment without propagating minimum constraints, taken from the
            // shared policy cache.
            LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(AlignmentDefaults.topStart, false);
            // Folds the long composite key into an int, the type the key-hash setter takes.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, bgModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Emitting a node requires an applier. invalidApplier reports its absence before any
            // node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Must be paired with endNode below. Anything composed in between becomes a child of
            // this box.
            composer.startReusableNode();
            // On first composition the factory creates a new node. On recomposition the existing
            // node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setters run in this fixed order on the node's updater. The modifier is applied
            // last, after reconcile.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The slot keeps the click action across recompositions. Empty means this is the first
            // pass, so a ClickAction is built and stored. Later passes read back the same
            // instance, so the button receives a stable callback.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new ClickAction(20);
                composer.updateRememberedValue(onClick);
            }
            // Composed between startReusableNode and endNode, so the button becomes the Box's
            // child. Only the callback is supplied explicitly; the other arguments are null or
            // false.
            ChevronIconButtonKt.ChevronDownIconButton((Function0) onClick, null, null, false, composer, 6, 14);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 863343261, startOffset = 2134, endOffset = 2339)
    private static final Unit chevronUpLambdaContent(Composer composer, int changed) {
        // Follows the same steps as chevronDownLambdaContent. Only the key, the ClickAction
        // variant and the called ChevronUpIconButton differ.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(863343261, changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$ChevronIconButtonKt.lambda$863343261.<anonymous> (ChevronIconButton.kt:73)");
            }
            // Box node on the theme background that hosts the button
            long bgColor = ThemeAccessor.INSTANCE.getColors(composer, 0).surface.background;
            OutlineShape shape = RectangleShapes.rectangle;
            Modifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, bgColor, shape);
            LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(AlignmentDefaults.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, bgModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            Object onClick = composer.rememberedValue();
            // On first composition this stores a ClickAction of variant 19; later passes reuse
            // that same instance.
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new ClickAction(19);
                composer.updateRememberedValue(onClick);
            }
            ChevronIconButtonKt.ChevronUpIconButton((Function0) onClick, null, null, false, composer, 6, 14);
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
