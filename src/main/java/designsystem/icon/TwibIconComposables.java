/*
 * Provides a single preview body that places the Twib icon in a box. The box has the theme's
 * secondary background and the default shape. The public content method passes the composer and
 * flags to the private body. That body checks the change bits, emits the box node with its measure
 * policy, locals, key hash and modifier, and then calls the icon with all of its leading
 * parameters left at their defaults.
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

import app.theme.ThemeAccessor;
import graphics.Shape2;
import graphics.ShapeDefaults2;
import kotlin.Unit;
import layout.MeasurePolicy2;
import modifier.Alignment2;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public abstract class TwibIconComposables {
    /**
     * Created once at class load with tracked false and dispatcher index 17.
     */
    public static final ComposableLambda twibLambda = ComposableLambdaKt.composableLambdaInstance(1774773894, false, new IconPreviewDispatcherB(17));

    /**
     * Passes through to the private body without touching the flags.
     */
    public static Unit twibContent(Composer composer, int i) {
        return twibBody(composer, i);
    }

    /**
     * Composes the themed box with the Twib icon inside and returns Unit.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit twibBody(Composer composer, int i) {
        // A value of 2 in the low two bits lets the composer skip this pass; with i = 1, 1 & 3 =
        // 1, so the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1774773894, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TwibKt.lambda$1774773894.<anonymous> (Twib.kt:40)");
            }
            // Unlike the other bodies, this one reads the theme only once, because the icon below
            // is given no tint.
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 6).background.secondary;
            Shape2 shape = ShapeDefaults2.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.$$INSTANCE, false);
            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory setConstructor = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the box node that hosts the icon
            composer.startReusableNode();
            // Either creates the box node on first composition or reuses the existing one on later
            // passes.
            if (composer.getInserting()) {
                composer.createNode(setConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(nodeComposer, compositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialize, ComposeNodeSetters.setModifier);
            // In the mask 7 (binary 111), each of the first three parameters takes its default, so
            // both nulls and the 0.0f are replaced by the icon's own defaults.
            TwibIcons.TwibIcon_6a0pyJM(null, null, 0.0f, composer, 0, 7);
            // Closes the box, so the Twib icon is nested inside it.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the previously emitted box and icon are kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
