/*
 * Holds two preview content lambdas for the calendar icons, each built once when the class loads
 * so every use shares the same instance. Each lambda emits one layout node whose modifier paints
 * the theme's secondary background in shape ym.z0_2.a. Inside that node it draws one calendar icon
 * tinted with the theme's primary icon colour. The node is created on first composition and reused
 * afterwards, and its measure policy, composition locals, key hash and modifier are written
 * through Updater in a fixed order before the child icon is emitted.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class CalendarComposableSingletons {
    /**
     * The integer is the lambda's group key, reused for tracing in monthRoundedIconPreviewContent,
     * so the two must match.
     */
    public static final ComposableLambda monthRoundedIconPreview = ComposableLambdaKt.composableLambdaInstance(-884571812, false,
            (Function2<Composer, Integer, Unit>) CalendarComposableSingletons::monthRoundedIconPreviewContent);
    public static final ComposableLambda addRoundedIconPreview = ComposableLambdaKt.composableLambdaInstance(-449025637, false,
            (Function2<Composer, Integer, Unit>) CalendarComposableSingletons::addRoundedIconPreviewContent);

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit addRoundedIconPreviewContent(Composer composer, int i) {
        // A lambda with no parameters of its own uses bits 0-1: the value 2 means unchanged and
        // not forced, which is the only case that allows skipping. For example, i = 3 sets the
        // forced bit and runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-449025637, i, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CalendarKt.lambda$-449025637.<anonymous> (Calendar.kt:63)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            // Passing 6 to getColors marks the theme receiver as static, so reading the colours
            // adds no change tracking for it.
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            ym.y0_2 shape = ym.z0_2.a;
            rm.t background = androidx.compose.foundation.p.background_bw27NRU(rm.q_2.a, backgroundColor, shape);
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            // Long.hashCode folds the 64-bit composite key hash into the int that init_impl_2
            // stores on a newly created node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t modifier = xw.r_2.z(composer, background);
            rn.g constructor = rn.h_2.b;
            // Emitting a node requires an applier; invalidApplier is called when there is none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node with the themed background hosting the icon
            composer.startReusableNode();
            // On first composition the node is built with rn.h_2.b; on later passes the existing
            // node is reused, so its setters must tolerate unchanged values.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // set_impl_2 writes a value only when it differs from the stored one, and init_impl_2
            // writes only while the node is new. The modifier goes last, after the measure policy
            // and composition locals it may depend on.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, hashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, modifier, rn.h_2.d);
            // Defaults mask 3 leaves the modifier and description to the icon's own defaults, as
            // in PauseIcon_gKt5lHk, while the third argument carries icon.primary. Changed 0
            // leaves every argument's state uncertain, so the icon compares them itself. Being
            // emitted before endNode makes the icon a child of this node.
            CalendarIconKt.CalendarAddRoundedIcon_FNF3uiM(null, null, theme.getColors(composer, 6).icon.primary, composer, 0, 3);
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
    private static final Unit monthRoundedIconPreviewContent(Composer composer, int i) {
        // This is the same skip rule as the add-icon lambda: only i with bits 0-1 equal to 2 lets
        // the body be skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-884571812, i, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CalendarKt.lambda$-884571812.<anonymous> (Calendar.kt:49)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            ym.y0_2 shape = ym.z0_2.a;
            rm.t background = androidx.compose.foundation.p.background_bw27NRU(rm.q_2.a, backgroundColor, shape);
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t modifier = xw.r_2.z(composer, background);
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node with the themed background hosting the icon
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The node setup repeats the order used for the add icon, so both previews build
            // identical containers and differ only in the child icon.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, hashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, modifier, rn.h_2.d);
            // The month icon uses the same defaults mask 3 and explicit primary icon tint as the
            // add icon.
            CalendarIconKt.CalendarMonthRoundedIcon_FNF3uiM(null, null, theme.getColors(composer, 6).icon.primary, composer, 0, 3);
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
