/*
 * Holds a composable lambda that renders a sample ButtonSetting on the theme background; it is
 * built once as a static field and run through invokeButtonSetting, which forwards to the private
 * body.
 */
package app.settings.menu;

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
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.dispatch16.ComposableFunctionDispatcher;
import app.ui.theme.AppTheme;

import kotlin.Unit;

import pn.b1_2;

import ym.z0_2;

public abstract class ButtonSettingLambdas {
    /**
     * Key 1161340149 matches the body's FunctionKeyMeta; false means the lambda is not tracked for
     * recomposition, and it wraps ComposableFunctionDispatcher(16).
     */
    public static final ComposableLambda buttonSettingLambda = ComposableLambdaKt.composableLambdaInstance(1161340149, false, new ComposableFunctionDispatcher(16));

    public static Unit invokeButtonSetting(Composer composer, int changed) {
        return buttonSettingBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2860, key = 1161340149, startOffset = 2587)
    private static final Unit buttonSettingBody(Composer composer, int changedValue) {
        // A changed value whose low two bits are exactly 2 means nothing changed and no run is
        // forced, so the body is skipped; any other value draws it.
        if (!composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1161340149, changedValue, -1, "com.priraro.liskov.feature.settings.compose.menu.ComposableSingletons$ButtonSettingKt.lambda$1161340149.<anonymous> (ButtonSetting.kt:70)");
            }
            // The Box is painted with the theme's content background using the shape z0_2.a.
            rm.t background = BackgroundKt.background_bw27NRU(rm.q_2.a, AppTheme.INSTANCE.getColors(composer, 0).content.background, z0_2.a);
            b1_2 measurePolicy = BoxKt.c(rm.b_2.a, false);
            int compositeHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            rm.t nodeModifier = xw.r_2.z(composer, background);
            rn.i_2.y0.getClass();
            rn.g nodeFactory = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The node is configured in the same order as the other Box nodes: measure policy,
            // locals, key hash, reconcile, then modifier.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(updater, localMap, rn.h_2.f);
            Updater.set_impl_2(updater, compositeHash, rn.h_2.i);
            Updater.reconcile_impl(updater, rn.h_2.j);
            Updater.set_impl_2(updater, nodeModifier, rn.h_2.d);
            // Changed 3078 is 6 plus 3072, marking the first and fourth arguments, both literals,
            // as static; defaults 54, binary 110110, marks the second, third, fifth and sixth
            // parameters as defaulted.
            ButtonSettingKt.ButtonSetting("Text size", null, 0, "View", null, false, composer, 3078, 54);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
