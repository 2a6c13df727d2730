/*
 * Holds a shared composable lambda for a delete icon preview. It emits a centered layout node
 * painted with the theme's background surface and shape, then the delete icon tinted with the
 * theme's primary content color. invokeDeleteIconLambda exposes the private body so other classes
 * can call it directly.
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

import graphics.Shape;
import graphics.ShapeDefaults;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class DeleteSingletons {
    /**
     * Built once at class load, so every reader of this field shares one lambda instance, which
     * wraps LambdaDispatcher(17).
     */
    public static final ComposableLambda lambda_1993261583 = ComposableLambdaKt.composableLambdaInstance(1993261583, false, new LambdaDispatcher(17));

    public static Unit invokeDeleteIconLambda(Composer composer, int i) {
        return lambda_1993261583$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda_1993261583$lambda$0(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2, that is bit 1 set and bit 0 clear. For
        // example, i = 0 or i = 3 runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1993261583, i, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$DeleteKt.lambda$1993261583.<anonymous> (Delete.kt:35)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // The background color and shape are combined into one modifier, which is set on the
            // layout node and not on the icon.
            long background = themeAccessor.getColors(composer, 6).surfaces.background;
            Shape shape = ShapeDefaults.INSTANCE;
            Modifier background_bw27NRU = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, background, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.CENTER, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = com.google.android.gms.internal.measurement.a4_2.H(composer, background_bw27NRU);
            ComposeNodes.COMPANION.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.CONSTRUCTOR;
            // A missing applier is reported before the node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A node is created only while inserting. On recomposition the existing node is
            // reused, and the Updater calls below refresh its measure policy, composition locals,
            // key hash and modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_RESOLVED_COMPOSITION_LOCALS);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.RECONCILE);
            Updater.set_impl_2(nodeComposer, materialize, ComposeNodeSetters.SET_MODIFIER);
            // Default flags 3 set the low two default bits, which in CollapseIcon's layout mean
            // the modifier and description take their defaults. The primary content color is
            // passed as tint, and changed 0 leaves every slot for the callee to compare.
            DeleteIconKt.DeleteIcon_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).contents.primary, composer, 0, 3);
            // Closes the node only after the icon has been emitted, so the icon becomes its child
            // and is placed by the centered measure policy.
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
