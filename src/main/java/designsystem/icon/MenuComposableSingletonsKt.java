/*
 * Keeps one static composable lambda that draws the menu icon on a themed surface, with invokeMenu
 * forwarding to its private body. The body reads the theme's surface color and builds a background
 * modifier with the default shape. It then emits one top-start box node configured through
 * Updater, adds MenuIcon_FNF3uiM tinted with the primary foreground color as its child, and closes
 * the node.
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
import layout.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import kotlin.Unit;

public abstract class MenuComposableSingletonsKt {
    /**
     * Built once when the class loads around IconComposableDispatch(5), so every user shares this
     * single instance.
     */
    public static final ComposableLambda menuLambda = ComposableLambdaKt.composableLambdaInstance(435822351, false, new IconComposableDispatch(5));

    public static Unit invokeMenu(Composer composer, int i) {
        return lambda_435822351$lambda$0(composer, i);
    }

    // Shows the menu icon inside a box filled with the theme background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda_435822351$lambda$0(Composer composer, int i) {
        // Only (i & 3) == 2 offers the body for skipping; i = 0 or i = 3, for example, makes it
        // run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(435822351, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$MenuKt.lambda$435822351.<anonymous> (Menu.kt:35)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            long backgroundColor = themeAccessor.getColors(composer, 6).background.surface;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy maxMeasurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.topStart, false);
            // The key hash, the locals and the interop modifier are read before the node starts,
            // while the composer is still positioned at the box.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier interopModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Creates the node on first composition and reuses it afterwards. The setters below
            // then configure it in a fixed order, with the key hash going through init_impl_2.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer constructor2 = Updater.constructor_impl(composer);
            Updater.set_impl_2(constructor2, maxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(constructor2, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(constructor2, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(constructor2, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(constructor2, interopModifier, ComposeNodeSetters.setModifier);
            // Emitted after the setters and before endNode, so the menu icon is the box's child;
            // null fills its first two arguments.
            MenuIconKt.MenuIcon_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).foreground.primary, composer, 0, 3);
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
