/*
 * Two static composable lambdas, each drawing one sleep-timer icon inside a filled box. Each
 * lambda is created once by composableLambdaInstance with a fixed key and an IconPreviewDispatch
 * block. The public Content methods forward to private bodies, which emit a Box layout node by
 * hand. That node has a background in the theme's secondary surface color and top-start alignment,
 * and its icon is tinted with the theme's primary on-surface color. The two bodies differ only in
 * their trace key and the icon they draw.
 */
package designsystem.icon;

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

import app.layout.MeasurePolicy;
import app.nodes.ComposeNodeFactory;
import app.nodes.ComposeNodeSetters;
import app.nodes.ComposeNodes;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.ShapeDefaults;
import app.theme.ThemeAccessor;
import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

public abstract class SleepTimerSingletons {
    /**
     * The key is the same number the filled body passes to traceEventStart. Passing false creates
     * the lambda untracked, and its block is an IconPreviewDispatch built with 24.
     */
    public static final ComposableLambda sleepTimerFilledLambda = ComposableLambdaKt.composableLambdaInstance(148822385, false, new IconPreviewDispatch(24));
    /**
     * This is the outlined counterpart, keyed 1436381489 and built with 23.
     */
    public static final ComposableLambda sleepTimerOutlinedLambda = ComposableLambdaKt.composableLambdaInstance(1436381489, false, new IconPreviewDispatch(23));

    /**
     * These public entry points reach the private bodies and pass the composer and change mask
     * through unchanged.
     */
    public static Unit sleepTimerFilledContent(Composer composer, int i) {
        return sleepTimerFilledBody(composer, i);
    }

    public static Unit sleepTimerOutlinedContent(Composer composer, int i) {
        return sleepTimerOutlinedBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit sleepTimerFilledBody(Composer composer, int i) {
        // The lambda has no parameters, so only the two low bits of i matter. The body may be
        // skipped only when they equal 2, meaning unchanged and not forced. For example, i = 2
        // allows skipping, while i = 3 or 0 runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(148822385, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SleepTimerKt.lambda$148822385.<anonymous> (SleepTimer.kt:63)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long j = theme.getColors(composer, 6).surface.secondary;
            Shape shape = ShapeDefaults.rectangleShape;
            // The box is painted in the theme's secondary surface color with a rectangle shape.
            Modifier modifier2Then = BackgroundKt.background_bw27NRU(Modifier.Companion, j, shape);
            Alignment topStart = Alignment.topStart;
            MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            // Long.hashCode folds the 64-bit composite key hash into an int by XORing its two
            // halves before it is stored on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = a4_2.H(composer, modifier2Then);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeConstructor;
            // Emitting a node requires an applier, so invalidApplier is called when the composer
            // has none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The first insertion builds a new node with the factory, and later passes reuse the
            // existing node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // The updater applies to the current node, in this order, the measure policy, the
            // composition locals, the key hash, a reconcile step and the modifier returned by
            // a4_2.H.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, maybeCachedBoxMeasurePolicy, ComposeNodeSetters.MeasurePolicySetter);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.CompositionLocalsSetter);
            Updater.init_impl_2(updater, compositeKeyHash, ComposeNodeSetters.CompositeKeyHashSetter);
            Updater.reconcile_impl(updater, ComposeNodeSetters.ReconcileSetter);
            Updater.set_impl_2(updater, modifierMaterialize, ComposeNodeSetters.ModifierSetter);
            // The child icon gets a null modifier and description with default mask 3, so its
            // first two parameters take their defaults. The tint is passed explicitly, and changed
            // is 0.
            SleepTimerIcons.SleepTimerFilledIcon_FNF3uiM(null, null, theme.getColors(composer, 6).onSurface.primary, composer, 0, 3);
            // This closes the node opened by startReusableNode. The icon composed between the two
            // calls becomes the node's child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the group's previous content is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This body follows the same steps as the filled one, with its own trace key and the outlined
     * icon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit sleepTimerOutlinedBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1436381489, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SleepTimerKt.lambda$1436381489.<anonymous> (SleepTimer.kt:49)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long j = theme.getColors(composer, 6).surface.secondary;
            Shape shape = ShapeDefaults.rectangleShape;
            Modifier modifier2Then = BackgroundKt.background_bw27NRU(Modifier.Companion, j, shape);
            Alignment topStart = Alignment.topStart;
            MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = a4_2.H(composer, modifier2Then);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, maybeCachedBoxMeasurePolicy, ComposeNodeSetters.MeasurePolicySetter);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.CompositionLocalsSetter);
            Updater.init_impl_2(updater, compositeKeyHash, ComposeNodeSetters.CompositeKeyHashSetter);
            Updater.reconcile_impl(updater, ComposeNodeSetters.ReconcileSetter);
            Updater.set_impl_2(updater, modifierMaterialize, ComposeNodeSetters.ModifierSetter);
            SleepTimerIcons.SleepTimerOutlinedIcon_FNF3uiM(null, null, theme.getColors(composer, 6).onSurface.primary, composer, 0, 3);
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
