/*
 * Provides two cached composable lambdas, one previewing the outlined info icon and one the filled
 * one. Each body emits a single layout node filled with the theme background color and places the
 * matching InfoIcons call inside it. The theme icon color is passed wrapped in a Color2. The
 * invoke methods are static entry points that forward straight to these bodies. The two bodies
 * differ only in key, trace text and which icon they call.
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

import app.theme.ThemeAccessor;
import graphics.Color2;
import graphics.Shape;
import graphics.ShapeDefaults;
import layout.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import kotlin.Unit;

public abstract class InfoIconSingletons {
    /**
     * Each lambda is built once with its own key and an InfoLambdaDispatcher id, 26 for outlined
     * and 27 for filled.
     */
    public static final ComposableLambda infoOutlinedLambda = ComposableLambdaKt.composableLambdaInstance(1407833713, false, new InfoLambdaDispatcher(26));
    public static final ComposableLambda infoFilledLambda = ComposableLambdaKt.composableLambdaInstance(235454129, false, new InfoLambdaDispatcher(27));

    public static Unit invokeInfoOutlined(Composer composer, int changed) {
        return infoOutlinedContent(composer, changed);
    }

    public static Unit invokeInfoFilled(Composer composer, int changed) {
        return infoFilledContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit infoOutlinedContent(Composer composer, int changed) {
        // Runs unless the low bits of changed read 2, meaning nothing changed and no recomposition
        // is forced: changed 2 skips, 0 or 3 runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1407833713, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$InfoKt.lambda$1407833713.<anonymous> (Info.kt:50)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.instance;
            // Theme colors are read once here for the background and again below for the icon
            // tint.
            long backgroundColor = themeAccessor.getColors(composer, 6).background.color;
            Shape shape = ShapeDefaults.instance;
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.instance, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = com.google.android.gms.internal.measurement.a4_2.H(composer, background);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // A missing applier is reported before any node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a fresh node is built from ComposeNodeSetters.constructor; during
            // recomposition the node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // Setters run in this order: measure policy, locals, key hash, reconcile, then the
            // modifier returned by a4_2.H.
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            long iconColor = themeAccessor.getColors(composer, 6).icon.color;
            // Color2 wraps the raw long because the _gKt5lHk call takes a color object; the first
            // two arguments are null with defaults mask 3.
            InfoIcons.InfoOutlinedIcon_gKt5lHk(null, null, new Color2(iconColor), composer, 0, 3);
            // endNode closes the node opened by startReusableNode, so the single icon emitted
            // above is its child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped body still moves the composer past this group, so later groups stay in
            // step.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit infoFilledContent(Composer composer, int changed) {
        // Same skip rule as the outlined body: changed with low bits 2 skips.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(235454129, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$InfoKt.lambda$235454129.<anonymous> (Info.kt:64)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.instance;
            long backgroundColor = themeAccessor.getColors(composer, 6).background.color;
            Shape shape = ShapeDefaults.instance;
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.instance, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The background modifier goes through a4_2.H with the composer before it is set on
            // the node.
            Modifier materialized = com.google.android.gms.internal.measurement.a4_2.H(composer, background);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Same tint source as the outlined body; only the icon called next differs.
            long iconColor = themeAccessor.getColors(composer, 6).icon.color;
            // The filled variant takes the same Color2-wrapped tint and the same default mask 3.
            InfoIcons.InfoFilledIcon_gKt5lHk(null, null, new Color2(iconColor), composer, 0, 3);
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
