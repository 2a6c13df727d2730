/*
 * Holds one shared composable lambda and the body that previews the collapse icon. The body shows
 * the icon centered in a box painted with the theme background and tinted with the theme's primary
 * content color. collapseIconPreview is the public way in and forwards to the private body. The
 * body either emits the box node with its single icon child or skips to the end of its group,
 * keeping the earlier output.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;

import app.theme.LiskovTheme;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import graphics.Shape;
import graphics.ShapeDefaults;

import measure.MeasurePolicy;

public abstract class CollapseSingletons {
    /**
     * Built once when the class loads, with tracking off, so every use shares this instance. Its
     * key 487655887 is the same one the body passes to its trace event.
     */
    public static final ComposableLambda CollapseIconLambda = ComposableLambdaKt.composableLambdaInstance(487655887, false, new LambdaDispatcher(13));

    /**
     * Public entry that forwards to the private body, so code outside this class can invoke it.
     */
    public static Unit collapseIconPreview(Composer composer, int i) {
        return collapseIconPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit collapseIconPreviewContent(Composer composer, int i) {
        // The lambda takes no parameters, so only the low two flag bits matter. The body runs
        // unless they equal 2 and the composer allows the skip.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(487655887, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CollapseKt.lambda$487655887.<anonymous> (Collapse.kt:36)");
            }
            LiskovTheme liskovTheme = LiskovTheme.INSTANCE;
            // The background is read from the theme each time the body runs, so a theme change
            // repaints the box.
            long backgroundColor = liskovTheme.getColors(composer, 6).background.base;
            Shape shape = ShapeDefaults.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Centers the child and does not pass minimum constraints down to it.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.center, false);
            // Long.hashCode folds the 64-bit composite key into the int that the node setter
            // takes.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            // Emits the centered box node that holds the icon.
            if (composer.getApplier() == null) {
                // invalidApplier throws, so no node is ever emitted without an applier.
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion a new node is built from the constructor factory. On
            // recomposition the node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composerConstructor_impl, materializedModifier, ComposeNodeSetters.setModifier);
            // The icon is emitted between node creation and endNode, which makes it the box's only
            // child. It receives the theme's primary content color as its tint.
            GridCellsCompat.CollapseIcon_FNF3uiM(null, null, liskovTheme.getColors(composer, 6).content.primary, composer, 0, 3);
            // Closes the node opened by startReusableNode. Without it the icon and any later
            // output would stay nested inside the box.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned whether the body ran or skipped, so the method fits the lambda's
        // function shape.
        return Unit.INSTANCE;
    }
}
