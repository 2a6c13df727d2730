/*
 * Holds one composable lambda that places the handle icon in a box painted with the theme's
 * surface color and the default shape. The body emits that box node itself. It starts or reuses
 * the node and writes the measure policy, composition locals, key hash and modifier. It then emits
 * the icon, tinted with the theme's content color, as the box's only child before calling endNode.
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

public abstract class HandleLambdas {
    /**
     * Key 969773807 matches the key traced in renderContent; the instance is created untracked.
     */
    public static final ComposableLambda handleLambda = ComposableLambdaKt.composableLambdaInstance(969773807, false, new IconPreviewDispatcherC(23));

    /**
     * Static entry that forwards to the private body without touching the flags.
     */
    public static Unit invoke(Composer composer, int i) {
        return renderContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderContent(Composer composer, int i) {
        // If the flags show nothing changed and skipping is allowed, skipToGroupEnd keeps the
        // earlier output and none of the node work below runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(969773807, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$HandleKt.lambda$969773807.<anonymous> (Handle.kt:35)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long surfaceColor = theme.getColors(composer, 6).surface.value;
            Shape2 shape = ShapeDefaults2.Default;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, surfaceColor, shape);
            // The false argument keeps the box from passing minimum constraints on to its child;
            // content is placed with Alignment2.Default.
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.Default, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must come before createNode or useNode, and it is paired with
            // endNode below; leaving either out unbalances the composer's node stack.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setters write to the node opened above; the modifier is set last, after the key
            // hash and the reconcile step.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SetLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.ReconcileBlock);
            Updater.set_impl_2(nodeComposer, materializeModifier, ComposeNodeSetters.SetModifier);
            // Emitted inside the open node; mask 3 defaults the modifier and description, so only
            // the tint is supplied, and flag word 0 leaves it uncompared.
            HandleIconKt.HandleIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.value, composer, 0,
                    3
            );
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skip path emits nothing, so no node is started and there is no endNode to
            // balance.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
