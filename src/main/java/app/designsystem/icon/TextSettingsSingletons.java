/*
 * Three private bodies each open one layout node whose modifier paints the theme background color,
 * and compose a single icon tinted with the theme content color inside it. The public render
 * methods only forward to those bodies. Each ComposableLambda field is keyed with the same number
 * its body uses for tracing. Every body keeps one fixed order: open a reusable node, create or
 * reuse it, write its properties through Updater, emit the icon child, then close the node.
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

// Preview bodies that draw each text settings icon inside a box filled with the theme background.
public abstract class TextSettingsSingletons {
    /**
     * Built untracked, with the second argument false. Key -219113297 matches the trace key in
     * textSettingsIconBody, and each field gives PreviewDispatcher its own index, 20 to 22.
     */
    public static final ComposableLambda textSettingsIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -219113297,
                    false,
                    new PreviewDispatcher(20));
    public static final ComposableLambda textSizeSmallIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    138962394,
                    false,
                    new PreviewDispatcher(21));
    public static final ComposableLambda textSizeBigIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -765347373,
                    false,
                    new PreviewDispatcher(22));

    /**
     * Each render method returns whatever its private body returns, which is always Unit.INSTANCE,
     * so code outside the class reaches the bodies only through these three methods.
     */
    public static Unit renderTextSettingsIcon(Composer composer, int i) {
        return textSettingsIconBody(composer, i);
    }

    public static Unit renderTextSizeSmallIcon(Composer composer, int i) {
        return textSizeSmallIconBody(composer, i);
    }

    public static Unit renderTextSizeBigIcon(Composer composer, int i) {
        return textSizeBigIconBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit textSizeSmallIconBody(Composer composer, int i) {
        // The low two bits of i decide skipping. Bit 0 forces a run and is also passed on, so the
        // body may be skipped only when i & 3 is exactly 2. For example, i = 2 may skip, while i =
        // 3 (forced) or i = 0 runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(138962394, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TextSettingsKt.lambda$138962394.<anonymous> (TextSettings.kt:77)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            // The background is added onto rm.q_2.a with the theme background color and ym.z0_2.a
            // as its shape argument. It reaches the node only after passing through xw.r_2.z, as
            // the last value written through Updater.
            rm.t background = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.value, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.c(rm.b_2.a, false);
            // Long.hashCode folds the 64-bit composite key into an int by XORing its two halves,
            // e.g. 0x0000000100000002 gives 1 ^ 2 = 3. That int is written to the node only when
            // the node is first created.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materialize = xw.r_2.z(composer, background);
            rn.i_2.y0.getClass();
            rn.g constructor = rn.h_2.b;
            // Emitting a node needs an applier, so a missing one is reported through
            // invalidApplier before the node group is opened.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must come first and endNode must follow the icon call, so that the
            // icon is composed as this node's child. Inserting is true on first composition, when
            // the node is built from constructor, and false afterwards, when the existing node is
            // reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Updater set writes only when the node is new or the value differs from last time,
            // init writes only for a new node, and reconcile runs on every pass. Dropping one of
            // these writes would leave the node without that property.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materialize, rn.h_2.d);
            // The icon gets null modifier and description with defaults mask 3, which marks both
            // as defaulted. Changed flags 0 make it run its own comparisons, and the theme content
            // color is passed as the tint.
            TextSizeIcons.TextSizeSmallIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).content.value, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the node and icon emitted last time stay as they are.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same node sequence as textSizeSmallIconBody; only the key -219113297 and the emitted
     * TextSettingsIcon differ, so a change to the box setup belongs in all three bodies.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit textSettingsIconBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-219113297, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TextSettingsKt.lambda$-219113297.<anonymous> (TextSettings.kt:63)");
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
            TextSizeIcons.TextSettingsIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).content.value, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Third copy of the sequence, keyed -765347373 and emitting TextSizeBigIcon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit textSizeBigIconBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-765347373, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TextSettingsKt.lambda$-765347373.<anonymous> (TextSettings.kt:91)");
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
            TextSizeIcons.TextSizeBigIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).content.value, composer, 0, 3);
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
