/*
 * Holds two static composable lambdas that each draw one calendar icon on a themed surface, plus
 * static invoke methods that forward to their private bodies. Both bodies follow the same order:
 * read the theme colors and build a background modifier from the surface color and the default
 * shape. They then emit one layout node with a top-start box policy, configure it through Updater,
 * emit the icon as its child and close the node. The icon gets null for its first two arguments
 * and the theme's primary foreground color as its tint.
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

public abstract class CalendarComposableSingletonsKt {
    /**
     * Both lambdas are built once when the class loads, so every caller shares one instance per
     * icon; this one wraps a ComposableDispatcher built from 7, and calendarAddLambda one built
     * from 8.
     */
    public static final ComposableLambda calendarMonthLambda = ComposableLambdaKt.composableLambdaInstance(-884571812, false, new ComposableDispatcher(7));
    public static final ComposableLambda calendarAddLambda = ComposableLambdaKt.composableLambdaInstance(-449025637, false, new ComposableDispatcher(8));

    /**
     * Public static entry points that pass the composer and the change mask straight to the
     * matching private body.
     */
    public static Unit invokeCalendarAdd(Composer composer, int i) {
        return lambda__449025637$lambda$0(composer, i);
    }

    public static Unit invokeCalendarMonth(Composer composer, int i) {
        return lambda__884571812$lambda$0(composer, i);
    }

    // Shows the calendar add icon inside a box filled with the theme background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__449025637$lambda$0(Composer composer, int i) {
        // Only (i & 3) == 2, for example i = 2, offers the body for skipping; i = 0 or i = 3 makes
        // it run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-449025637, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CalendarKt.lambda$-449025637.<anonymous> (Calendar.kt:63)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // The surface color fills the box background; the theme is read a second time further
            // down for the icon tint.
            long backgroundColor = themeAccessor.getColors(composer, 6).background.surface;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // The box's measure policy aligns its content to Alignment.topStart.
            MeasurePolicy maxMeasurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.topStart, false);
            // The composite key hash is a long; Long.hashCode folds it into the int that the
            // node's key-hash setter receives.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The key hash, the composition locals and this modifier are all read before
            // startReusableNode, while the composer is still positioned at the box.
            Modifier interopModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            // A missing applier is reported through invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the node is built from the factory; on later passes the
            // existing node is reused, and the Updater calls below configure whichever node is
            // current.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer constructor2 = Updater.constructor_impl(composer);
            // The setters run in this order: measure policy, composition locals, key hash,
            // reconcile, modifier; the key hash alone goes through init_impl_2 instead of
            // set_impl_2.
            Updater.set_impl_2(constructor2, maxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(constructor2, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(constructor2, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(constructor2, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(constructor2, interopModifier, ComposeNodeSetters.setModifier);
            // This call comes after the setters and before endNode, so the icon becomes the box's
            // only child.
            CalendarIconsKt.CalendarAddRoundedIcon_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).foreground.primary, composer, 0, 3);
            // endNode must pair with the startReusableNode above; otherwise the composer's node
            // nesting is left unbalanced.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Shows the calendar month icon inside a box filled with the theme background.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__884571812$lambda$0(Composer composer, int i) {
        // Same steps and skip rule as the add body; only the group key and the child icon differ.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-884571812, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CalendarKt.lambda$-884571812.<anonymous> (Calendar.kt:49)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            long backgroundColor = themeAccessor.getColors(composer, 6).background.surface;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy maxMeasurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier interopModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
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
            // CalendarMonthRoundedIcon_FNF3uiM is emitted as the child here, tinted with the
            // primary foreground color.
            CalendarIconsKt.CalendarMonthRoundedIcon_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).foreground.primary, composer, 0, 3);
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
