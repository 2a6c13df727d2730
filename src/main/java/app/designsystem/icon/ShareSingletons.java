/*
 * Each of the two private bodies places one share icon, tinted with the theme content color,
 * inside a single box node whose modifier paints the theme background. renderShareRoundedIcon and
 * renderShareFilledIcon are the public routes into those bodies. Each ComposableLambda field is
 * keyed with the number its body traces under.
 */
package app.designsystem.icon;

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

import app.ui.theme.AppTheme;
import kotlin.Unit;

// Preview bodies that draw each share icon inside a box filled with the theme background.
public abstract class ShareSingletons {
    /**
     * Untracked instance keyed 1472775346, the key shareRoundedIconBody traces with. The filled
     * field uses -541438339 and ComposableDispatcher index 17 instead of 16.
     */
    public static final ComposableLambda shareRoundedIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1472775346,
                    false,
                    new ComposableDispatcher(16));
    public static final ComposableLambda shareFilledIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -541438339,
                    false,
                    new ComposableDispatcher(17));

    /**
     * Both render methods only delegate, returning the body's Unit.INSTANCE.
     */
    public static Unit renderShareFilledIcon(Composer composer, int i) {
        return shareFilledIconBody(composer, i);
    }

    public static Unit renderShareRoundedIcon(Composer composer, int i) {
        return shareRoundedIconBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit shareRoundedIconBody(Composer composer, int i) {
        // Skips only when i & 3 equals 2, meaning no forced run and nothing changed. Since there
        // are no parameters, any other value, such as 1, runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1472775346, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ShareKt.lambda$1472775346.<anonymous> (Share.kt:49)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            rm.t background = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.value, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.c(rm.b_2.a, false);
            // The int form of the composite key, made by Long.hashCode, is what init stores once
            // on a freshly created node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materialize = xw.r_2.z(composer, background);
            rn.i_2.y0.getClass();
            rn.g constructor = rn.h_2.b;
            // invalidApplier is reached only when the composer has no applier, which the node
            // operations below need.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opening the reusable node before create or use, and closing it with endNode after
            // the icon, makes the icon a child of this box. On recomposition, useNode keeps the
            // old node instead of building a new one.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // nodeComposer wraps the same composer for Updater. Writes go in a fixed order: the
            // BoxKt.c result, the local map, the key hash, the reconcile step, then the modifier
            // from xw.r_2.z.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materialize, rn.h_2.d);
            // Defaults mask 3 lets the icon fill in its own modifier and description; the tint is
            // read again from the theme colors at this point.
            ShareIcons.ShareRoundedIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).content.value, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previous box and icon untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as shareRoundedIconBody, keyed -541438339 and emitting ShareFilledIcon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit shareFilledIconBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-541438339, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ShareKt.lambda$-541438339.<anonymous> (Share.kt:63)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            rm.t background = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.value, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.c(rm.b_2.a, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materialize = xw.r_2.z(composer, background);
            rn.i_2.y0.getClass();
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materialize, rn.h_2.d);
            ShareIcons.ShareFilledIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).content.value, composer, 0, 3);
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
