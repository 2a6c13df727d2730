/*
 * Holds two composable lambdas that render LabelSetting samples on the theme background, one for
 * text size and one for download preferences. Each static field wraps a
 * ComposableFunctionDispatcher with its own number, and the invoke methods forward to the matching
 * private body. Both bodies follow the same steps: skip when unchanged, build a background Box
 * node, call LabelSetting inside it and close the node.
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

public abstract class LabelSettingLambdas {
    /**
     * The keys -778483581 and 649677806 match the FunctionKeyMeta of textSizeBody and
     * downloadPreferencesBody, and each wraps its own dispatcher number, 19 and 20.
     */
    public static final ComposableLambda textSizeLambda = ComposableLambdaKt.composableLambdaInstance(-778483581, false, new ComposableFunctionDispatcher(19));
    public static final ComposableLambda downloadPreferencesLambda = ComposableLambdaKt.composableLambdaInstance(649677806, false, new ComposableFunctionDispatcher(20));

    /**
     * Public entry that forwards the composer and flags to the private download preferences body.
     */
    public static Unit invokeDownloadPreferences(Composer composer, int changed) {
        return downloadPreferencesBody(composer, changed);
    }

    public static Unit invokeTextSize(Composer composer, int changed) {
        return textSizeBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3282, key = 649677806, startOffset = 3004)
    private static final Unit downloadPreferencesBody(Composer composer, int changedValue) {
        // Low two bits of 2 mean no argument changed and no run is forced, so the group is skipped
        // and earlier output is kept.
        if (!composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(649677806, changedValue, -1, "com.priraro.liskov.feature.settings.compose.menu.ComposableSingletons$LabelSettingKt.lambda$649677806.<anonymous> (LabelSetting.kt:88)");
            }
            // The Box is painted with the theme's content background and shape z0_2.a before its
            // node is emitted.
            rm.t background = BackgroundKt.background_bw27NRU(rm.q_2.a, AppTheme.INSTANCE.getColors(composer, 0).content.background, z0_2.a);
            b1_2 measurePolicy = BoxKt.c(rm.b_2.a, false);
            int compositeHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            rm.t nodeModifier = xw.r_2.z(composer, background);
            rn.i_2.y0.getClass();
            rn.g nodeFactory = rn.h_2.b;
            // A missing applier is reported before startReusableNode, since no node can be emitted
            // without one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // First composition creates the layout node; later passes reuse the existing one.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Measure policy, locals and key hash are written before reconcile and the modifier,
            // matching the order used for every Box node here.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(updater, localMap, rn.h_2.f);
            Updater.set_impl_2(updater, compositeHash, rn.h_2.i);
            Updater.reconcile_impl(updater, rn.h_2.j);
            Updater.set_impl_2(updater, nodeModifier, rn.h_2.d);
            // Changed 3078 marks the first and fourth arguments, both literals, as static (6 and
            // 3072); defaults 22, binary 10110, marks the second, third and fifth parameters as
            // defaulted, so only the label and "Wi-Fi" are taken as given.
            LabelSettingKt.LabelSetting("Download preferences", null, 0, "Wi-Fi", null, composer, 3078, 22);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2844, key = -778483581, startOffset = 2610)
    private static final Unit textSizeBody(Composer composer, int changedValue) {
        // Same skip rule as the download preferences body.
        if (!composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-778483581, changedValue, -1, "com.priraro.liskov.feature.settings.compose.menu.ComposableSingletons$LabelSettingKt.lambda$-778483581.<anonymous> (LabelSetting.kt:72)");
            }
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
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(updater, localMap, rn.h_2.f);
            Updater.set_impl_2(updater, compositeHash, rn.h_2.i);
            Updater.reconcile_impl(updater, rn.h_2.j);
            Updater.set_impl_2(updater, nodeModifier, rn.h_2.d);
            // Changed 6 marks only the literal first argument as static; defaults 30, binary
            // 11110, marks the second to fifth parameters as defaulted, so unlike the download
            // preferences sample the fourth argument is not supplied.
            LabelSettingKt.LabelSetting("Text size", null, 0, null, null, composer, 6, 30);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
