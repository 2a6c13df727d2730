/*
 * Keeps a shared composable lambda that draws a box filled with the theme's secondary background
 * colour and composes MoreIcons.MoreIcon_FNF3uiM inside it, tinted with the theme's primary
 * content colour. The static field is built from an IconComposableDispatch under a fixed key, and
 * renderLambda is the public way into the private body. The body emits the box layout node by
 * hand. It prepares the measure policy and modifier, creates or reuses the node, writes the node's
 * properties through Updater, composes the icon as its child and closes the node.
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

import app.theme.ThemeAccessor;
import graphics.Shape;
import graphics.ShapeDefaults;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import kotlin.Unit;

public abstract class MoreIconSingletons {
    /**
     * Built once when the class loads, with tracking off (false), so every reader of the field
     * gets the same instance.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-180847409, false, new IconComposableDispatch(11));

    public static Unit renderLambda(Composer composer, int i) {
        return lambda__180847409$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__180847409$lambda$0(Composer composer, int i) {
        // The body may be skipped only when i & 3 equals 2, meaning bit 2 is set and bit 1 is
        // clear. Any other pattern, such as 3, runs it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-180847409, i, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$MoreKt.lambda$-180847409.<anonymous> (More.kt:35)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // The fill uses the secondary background colour on a rectangle shape, so it covers the
            // box's whole bounds.
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.rectangle;
            Modifier boxModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Children are aligned top-start without propagating minimum constraints. The policy
            // may come from a cache instead of being built on each run.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // The key hash, the current composition locals and the modifier are all captured
            // before the node starts, so they describe this position in the composition.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, boxModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.nodeFactory;
            // Emitting a node needs an applier; without one, invalidApplier is called before any
            // node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emits the box node that hosts the icon
            composer.startReusableNode();
            // On the first composition a node is created from the factory. On later passes the
            // node already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Every property is written through the updater before the child is composed, so the
            // box is fully set up when the icon is placed inside it.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Because this call comes between the node start and endNode, the icon becomes the
            // box's only child. It is tinted with the primary content colour from the same theme.
            MoreIcons.MoreIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass keeps the previous output. Unit is returned on both paths.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
