/*
 * Holds one shared composable lambda that draws a HandleIconButton on the theme's surface
 * background color. The lambda is created once under key 390922280, and the static
 * HandleIconButtonContent method simply runs its body. That body emits one layout node by hand,
 * setting its measure policy, composition locals, key hash and modifier, then composes the button
 * as the node's child before closing it.
 */
package ui.compose.button;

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
import app.material.Shape;
import app.material.ShapeDefaults;
import app.layout.MeasurePolicy;
import app.compose.node.ComposeNodeConstructor;
import app.compose.node.ComposeNodeFactory;
import app.compose.node.ComposeNodes;
import consent.supplier2.ConsentValueSupplier;
import modifier.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class HandleIconButtonSingletons {
    /**
     * Created at class initialization with tracking disabled, under the same key the body reports
     * when tracing.
     */
    public static final ComposableLambda HandleIconButtonContent = ComposableLambdaKt.composableLambdaInstance(390922280, false, new ComposableDispatchLambda(2));

    public static Unit HandleIconButtonContent(Composer composer, int i) {
        return HandleIconButtonContent$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1422, key = 390922280, startOffset = 1220)
    private static final Unit HandleIconButtonContent$lambda$0(Composer composer, int i) {
        // Runs the body unless the low two flag bits equal 2, meaning nothing changed: i = 2 skips
        // to the group end, while i = 3 or i = 0 executes; bit 0 is passed so a forced call still
        // runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(390922280, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$HandleIconButtonKt.lambda$390922280.<anonymous> (HandleIconButton.kt:38)");
            }
            long colorSurfaceToken = ThemeAccessor.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier background = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, colorSurfaceToken, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.DEFAULT, false);
            // The 64-bit composite key hash is folded to an int because the node's key-hash setter
            // takes an int.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = com.google.android.gms.internal.measurement.a4_2.H(composer, background);
            ComposeNodeFactory.companion.getClass();
            ComposeNodeConstructor constructor = ComposeNodes.constructor;
            // A missing applier means the lambda runs outside a UI composition, and invalidApplier
            // throws rather than emitting a node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The first composition creates a new node; later ones reuse it, and the Updater
            // setters below write a value only when it differs from the stored one.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodes.setResolvedCompositionLocals);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodes.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodes.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, modifierMaterialize, ComposeNodes.setModifier);
            // The callback is remembered so every recomposition passes the same
            // ConsentValueSupplier instance; Empty marks the first pass.
            Object next = composer.rememberedValue();
            if (next == Composer.Companion.getEmpty()) {
                next = new ConsentValueSupplier(25);
                composer.updateRememberedValue(next);
            }
            // Composed between startReusableNode and endNode, so the button becomes the child of
            // the node emitted above.
            HandleIconButtonKt.HandleIconButton((Function0) next, null, false, null, composer, 6, 14);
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
