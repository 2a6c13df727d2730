/*
 * Holds one cached composable lambda, backIconLambda, whose body previews the back icon. That body
 * emits a single layout node painted with the theme background color and places BackIcon_FNF3uiM
 * inside it, tinted with the theme icon color. invoke is a plain static entry that forwards to
 * that body.
 */
package designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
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
import lambdas.BackLambdaDispatcher;
import layout.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import kotlin.Unit;

public abstract class BackIconSingletons {
    /**
     * Created once at class load with a fixed key and a BackLambdaDispatcher, so every composition
     * that reads it gets the same instance.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(2014282767, false, new BackLambdaDispatcher(28));

    public static Unit invoke(Composer composer, int changed) {
        return backIconContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit backIconContent(Composer composer, int changed) {
        // Skips only when the low two bits of changed equal 2 (unchanged, not forced); changed 0,
        // 1 or 3 runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2014282767, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$BackKt.lambda$2014282767.<anonymous> (Back.kt:36)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.instance;
            long backgroundColor = themeAccessor.getColors(composer, 6).background.color;
            Shape shape = ShapeDefaults.instance;
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.instance, false);
            // The key hash, current locals and modifier are gathered before the node starts,
            // because the setters below apply them to it.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = com.google.android.gms.internal.measurement.a4_2.H(composer, background);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // A missing applier is reported before startReusableNode is reached, so no node is
            // started without one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only on first insertion; otherwise the node already at this
            // position is reused and only updated.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Called between the setters and endNode so the icon becomes this node's child. In
            // AiIcon_FNF3uiM's layout, mask 3 means modifier and description take their defaults.
            BackIcons.BackIcon_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).icon.color, composer, 0, 3);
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
