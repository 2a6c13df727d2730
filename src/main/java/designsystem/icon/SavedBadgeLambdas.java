/*
 * Holds one composable lambda that shows the saved-badge icon inside a box filled with the theme's
 * surface color and the default shape. The body builds the background modifier and box measure
 * policy, starts or reuses a layout node, and writes policy, composition locals, key hash and
 * modifier onto it. It then reads the theme's saved color and emits the badge as the node's child
 * before closing it. Unlike the icons tinted with the content color, this one receives its color
 * wrapped in a Color2 object.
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
import app.style.Color2;
import app.style.Shape2;
import app.style.ShapeDefaults2;
import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class SavedBadgeLambdas {
    /**
     * Key 1042506991 is the one renderContent reports to traceEventStart; the instance is created
     * untracked.
     */
    public static final ComposableLambda savedBadgeLambda = ComposableLambdaKt.composableLambdaInstance(1042506991, false, new ComposeLambdaDispatch(22));

    /**
     * Static entry that forwards the composer and flags to the private body.
     */
    public static Unit invoke(Composer composer, int i) {
        return renderContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderContent(Composer composer, int i) {
        // The body is skipped only when the flags' low two bits equal 2 and the composer allows
        // skipping; bit 0 forces a run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1042506991, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SavedBadgeKt.lambda$1042506991.<anonymous> (SavedBadge.kt:36)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // The surface color paints the background; the badge takes a different theme color
            // further down.
            long surfaceColor = theme.getColors(composer, 6).surface.value;
            Shape2 shape = ShapeDefaults2.Default;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, surfaceColor, shape);
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.Default, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            // Fails fast by throwing if the composer has no applier, before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the
            // existing node is reused.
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
            // Read after the node's setters; the badge takes the theme's saved color, not the
            // content color.
            long savedColor = theme.getColors(composer, 6).saved.value;
            // The color goes in as a Color2 object rather than a raw long. Mask 3 defaults the
            // first two arguments, and flag word 0 makes the badge compare the color itself.
            SavedBadgeIcons.SavedBadgeIcon_gKt5lHk(null, null, new Color2(savedColor), composer, 0,
                    3
            );
            // endNode closes the box after its child has been emitted, so the badge stays inside
            // it.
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
