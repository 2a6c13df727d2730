/*
 * Provides two previews of the same warning icon that differ only in tint: one uses the theme's
 * warning colour, the other warningAlt. Each private body skips when nothing changed; otherwise it
 * builds a box node with the theme background and emits the icon inside it. invokeWarningContent
 * and invokeWarningAltContent give outside callers access to the bodies. The two static
 * ComposableLambda fields are registered under the same keys the bodies trace with, so each field
 * pairs with one body.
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

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import app.ui.theme.AppTheme;
import pn.b1_2;
import rm.b_2;
import rm.q_2;
import rm.t;
import app.ui.node.g;
import app.ui.node.h_2;
import app.ui.node.i_2;
import xw.r_2;
import ym.z0_2;

import kotlin.Unit;

public abstract class WarningSingletons {
    /**
     * Forwards to the body tinted with icons.warning; flags pass through unchanged.
     */
    public static Unit invokeWarningContent(Composer composer, int i) {
        return warningContent(composer, i);
    }

    /**
     * Forwards to the body tinted with icons.warningAlt.
     */
    public static Unit invokeWarningAltContent(Composer composer, int i) {
        return warningAltContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit warningContent(Composer composer, int i) {
        // Low two bits of i equal to 2 signal unchanged inputs, and only then may skipToGroupEnd
        // replace the body. With i of 0 or 1 the body is asked to run.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-116663044, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$WarningKt.lambda$-116663044.<anonymous> (Warning.kt:50)");
            }
            AppTheme appTheme = AppTheme.instance;
            t backgroundModifier = BackgroundKt.background_bw27NRU(q_2.a, appTheme.getColors(composer, 6).background.color, z0_2.a);
            b1_2 measurePolicy = BoxKt.c(b_2.a, false);
            // The composite key arrives as a long, and Long.hashCode XORs its upper and lower
            // halves, so a key of 0x100000001 yields 0.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            t modifier = r_2.z(composer, backgroundModifier);
            i_2.y0.getClass();
            g nodeFactory = h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // createNode runs only on first insertion. On recomposition useNode picks up the
            // existing node, so the property writes below update it in place.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, h_2.f);
            Updater.init_impl_2(nodeComposer, hashCode, h_2.i);
            Updater.reconcile_impl(nodeComposer, h_2.j);
            Updater.set_impl_2(nodeComposer, modifier, h_2.d);
            // This is the only line that differs from warningAltContent: the tint is
            // icons.warning.
            WarningIconKt.WarningIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icons.warning, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit warningAltContent(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Traces under the key of warningAltPreview, not warningPreview, keeping each body
                // paired with its field.
                ComposerKt.traceEventStart(-1976771379, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$WarningKt.lambda$-1976771379.<anonymous> (Warning.kt:36)");
            }
            AppTheme appTheme = AppTheme.instance;
            t backgroundModifier = BackgroundKt.background_bw27NRU(q_2.a, appTheme.getColors(composer, 6).background.color, z0_2.a);
            b1_2 measurePolicy = BoxKt.c(b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            t modifier = r_2.z(composer, backgroundModifier);
            i_2.y0.getClass();
            g nodeFactory = h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, h_2.f);
            Updater.init_impl_2(nodeComposer, hashCode, h_2.i);
            Updater.reconcile_impl(nodeComposer, h_2.j);
            Updater.set_impl_2(nodeComposer, modifier, h_2.d);
            // Same icon call as in warningContent, with icons.warningAlt as the tint.
            WarningIconKt.WarningIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icons.warningAlt, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Declared before warningPreview, so it is initialised first; both fields use LambdaDispatcher
     * and differ only in the values 13 and 14.
     */
    public static final ComposableLambda warningAltPreview = ComposableLambdaKt.composableLambdaInstance(-1976771379, false, new LambdaDispatcher(13));

    /**
     * Key -116663044 matches the trace key in warningContent, pairing this field with the
     * icons.warning body.
     */
    public static final ComposableLambda warningPreview = ComposableLambdaKt.composableLambdaInstance(-116663044, false, new LambdaDispatcher(14));
}
