/*
 * Holds two composable lambdas that each draw the warning icon on a box painted with the theme's
 * surface color and the default shape. They differ only in their keys and tint: warningLow for the
 * first, warningHigh for the second. Each has a static entry, invokeFirst or invokeSecond, that
 * forwards to its private body. A body emits the box node itself: it starts or reuses the node and
 * sets measure policy, composition locals, key hash, reconcile step and modifier. It then emits
 * WarningIcon inside the node and closes it.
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

import app.compose.layout.MeasurePolicy2;
import app.compose.nodes.ComposeNodeFactory;
import app.compose.nodes.ComposeNodeSetters;
import app.compose.nodes.ComposeNodes;
import app.modifier.Alignment2;
import androidx.compose.ui.Modifier;
import app.style.Shape2;
import app.style.ShapeDefaults2;
import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class WarningLambdas {
    /**
     * Both fields are created untracked, and each key is the one its body passes to
     * traceEventStart.
     */
    public static final ComposableLambda warningFirstLambda = ComposableLambdaKt.composableLambdaInstance(-1976771379, false, new IconPreviewDispatcherB(28));
    /**
     * This second instance wraps a different dispatcher argument (29 rather than 28) from the
     * first.
     */
    public static final ComposableLambda warningSecondLambda = ComposableLambdaKt.composableLambdaInstance(-116663044, false, new IconPreviewDispatcherB(29));

    /**
     * Declared before invokeFirst, but it routes to warningSecondContent, the body tinted with
     * warningHigh.
     */
    public static Unit invokeSecond(Composer composer, int i) {
        return warningSecondContent(composer, i);
    }

    /**
     * Routes to warningFirstContent, the body tinted with warningLow.
     */
    public static Unit invokeFirst(Composer composer, int i) {
        return warningFirstContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit warningFirstContent(Composer composer, int i) {
        // The body runs unless the low two flag bits equal 2 and the composer may skip; the skip
        // path keeps the earlier box and icon.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1976771379, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$WarningKt.lambda$-1976771379.<anonymous> (Warning.kt:36)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long surfaceColor = theme.getColors(composer, 6).surface.value;
            Shape2 shape = ShapeDefaults2.Default;
            // The background uses the surface color and ShapeDefaults2.Default; both lambdas share
            // the same background.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, surfaceColor, shape);
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.Default, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            // invalidApplier throws, so no node is started without an applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A node is created only while inserting; otherwise the one already in the slot table
            // is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setters below target the node just opened, with the modifier written last.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SetLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.ReconcileBlock);
            Updater.set_impl_2(nodeComposer, materializeModifier, ComposeNodeSetters.SetModifier);
            // Tinted with warningLow, read from the theme's content colors; default mask 3 leaves
            // the modifier and description at their defaults.
            WarningIcons.WarningIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.warningLow, composer, 0,
                    3
            );
            // Closes the node opened by startReusableNode after the icon child has been emitted.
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
    private static final Unit warningSecondContent(Composer composer, int i) {
        // Same skip rule as the first body: only the unchanged pattern with skipping allowed
        // avoids the node work.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-116663044, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$WarningKt.lambda$-116663044.<anonymous> (Warning.kt:50)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long surfaceColor = theme.getColors(composer, 6).surface.value;
            Shape2 shape = ShapeDefaults2.Default;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, surfaceColor, shape);
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.Default, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The current composition locals are captured here and written onto the node by the
            // SetLocalMap setter.
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The create-or-reuse choice is the same as in the first body, keyed on whether the
            // composer is inserting.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SetLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.ReconcileBlock);
            Updater.set_impl_2(nodeComposer, materializeModifier, ComposeNodeSetters.SetModifier);
            // Identical to the first body except for the warningHigh tint; flag word 0 leaves the
            // icon to compare this color itself.
            WarningIcons.WarningIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.warningHigh, composer, 0,
                    3
            );
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously emitted box and its warning icon stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
