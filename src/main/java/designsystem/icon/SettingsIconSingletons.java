/*
 * Provides a composable preview body for the settings icon. A single ComposableLambda instance
 * wraps ComposeLambdaDispatch(28), and content forwards to settingsIconContent. That function
 * emits a layout node with the theme's surface background and default shape and places
 * SettingsIcon_FNF3uiM inside it, tinted with the primary icon colour.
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

import graphics.Shape;
import graphics.ShapeDefaults;
import kotlin.Unit;
import layout.MeasurePolicy;
import modifier.AlignmentDefaults;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import app.theme.ThemeAccessor;

public abstract class SettingsIconSingletons {
    /**
     * The key -694154097 matches the trace key in settingsIconContent; false is passed as the
     * lambda's tracked flag.
     */
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(-694154097, false,
            new ComposeLambdaDispatch(28));

    public static Unit content(Composer composer, int i) {
        return settingsIconContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit settingsIconContent(Composer composer, int i) {
        // With no parameters, only bits 0 and 1 of i matter: i & 3 equal to 2 means unchanged and
        // not forced, which allows a skip, while i = 3 sets the force bit and runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-694154097, i, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SettingsKt.lambda$-694154097.<anonymous> (Settings.kt:36)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // Colours are read through the composer with flag 6, and read again for the icon tint
            // inside the node.
            long background = theme.getColors(composer, 6).background.surface;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(AlignmentDefaults.defaultAlignment, false);
            // The key hash, the locals and the modifier are gathered before the node starts,
            // because the Updater calls below write them into it.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node with the themed background hosting the settings icon
            composer.startReusableNode();
            // On first composition the node is created from the factory; on later passes the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Default mask 3 leaves the modifier and description to the icon's defaults while the
            // tint is given explicitly; change flags 0 leave the state of every argument
            // uncertain.
            SettingsKt.SettingsIcon_FNF3uiM(null, null, theme.getColors(composer, 6).icon.primary, composer, 0, 3);
            // The icon is emitted before endNode so it becomes the node's child; endNode pairs
            // with startReusableNode.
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
