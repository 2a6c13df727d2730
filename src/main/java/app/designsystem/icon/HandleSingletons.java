/*
 * Draws the handle icon preview inside a box filled with the theme background, tinted with the
 * primary icon colour. invokeContent is the public entry to the private body. handlePreview holds
 * a static ComposableLambda registered under the key the body also uses for tracing.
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

public abstract class HandleSingletons {
    public static Unit invokeContent(Composer composer, int i) {
        return content(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit content(Composer composer, int i) {
        // The body runs unless the composer reports an unchanged input (low bits of i equal to 2)
        // and also allows skipping. In that case skipToGroupEnd jumps past the recorded group.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Emitted only while a trace is active, and paired with the traceEventEnd after
                // endNode so start and end events balance.
                ComposerKt.traceEventStart(969773807, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$HandleKt.lambda$969773807.<anonymous> (Handle.kt:35)");
            }
            AppTheme appTheme = AppTheme.instance;
            t backgroundModifier = BackgroundKt.background_bw27NRU(q_2.a, appTheme.getColors(composer, 6).background.color, z0_2.a);
            b1_2 measurePolicy = BoxKt.c(b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            t modifier = r_2.z(composer, backgroundModifier);
            i_2.y0.getClass();
            g nodeFactory = h_2.b;
            // A missing applier means there is no UI tree to attach to, so invalidApplier throws
            // before any node is built.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Properties are written between opening and closing the node, in this fixed order,
            // before the handle icon is emitted as its child.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, h_2.f);
            Updater.init_impl_2(nodeComposer, hashCode, h_2.i);
            Updater.reconcile_impl(nodeComposer, h_2.j);
            Updater.set_impl_2(nodeComposer, modifier, h_2.d);
            HandleIconKt.HandleIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icons.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Built at class initialisation with key 969773807, the same key the body traces under, and
     * untracked; its block is InfoContentLambda constructed with 8.
     */
    public static final ComposableLambda handlePreview = ComposableLambdaKt.composableLambdaInstance(969773807, false, new InfoContentLambda(8));
}
