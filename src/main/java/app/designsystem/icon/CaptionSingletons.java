/*
 * Holds two cached composable lambdas that preview the filled and rounded caption icons. Each
 * public render method forwards to a private body with the same shape. That body paints a
 * rectangle in the theme's surface colour, emits a Box node carrying that background and the Box
 * measure policy, and composes the chosen caption icon inside it in the primary content colour.
 * The two bodies differ only in their keys and in which icon they call.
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

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.text.PreviewComposableLambda;
import app.ui.theme.AppTheme;
import graphics.IconColor;
import androidx.compose.ui.graphics.Shape;
import graphics.Shapes;
import kotlin.Unit;
import androidx.compose.ui.layout.MeasurePolicy;
import modifier.ModifierUtils;
import json.Alignment;
import json.IconDefaults;
import json.IconTint;

public abstract class CaptionSingletons {
    /**
     * Created once at class load with index 28 and tracking off. The key matches the trace key in
     * the rounded body.
     */
    public static final ComposableLambda captionRoundedIconLambda = ComposableLambdaKt.composableLambdaInstance(-243093614, false, new PreviewComposableLambda(28));
    /**
     * The companion lambda for the filled icon, built with index 29. Its key equals the one the
     * filled body passes to traceEventStart.
     */
    public static final ComposableLambda captionFilledIconLambda = ComposableLambdaKt.composableLambdaInstance(1026462767, false, new PreviewComposableLambda(29));

    public static Unit renderCaptionFilledIcon(Composer composer, int i) {
        return renderCaptionFilledIconContent(composer, i);
    }

    public static Unit renderCaptionRoundedIcon(Composer composer, int i) {
        return renderCaptionRoundedIconContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderCaptionFilledIconContent(Composer composer, int i) {
        // Only the value 2 in the two low bits skips the body. With i = 2 the composer jumps to
        // the group end, while i = 0 or i = 1 composes.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1026462767, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CaptionKt.lambda$1026462767.<anonymous> (Caption.kt:64)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.surface;
            Shape shape = Shapes.rectangle;
            IconTint background = BackgroundKt.background_bw27NRU(IconDefaults.DEFAULT, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // The 64-bit composite key hash is folded to an int by XOR-ing its high and low
            // halves.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The background modifier is materialized against this composer before it is stored on
            // the node by the setModifier setter below.
            IconTint materialized = ModifierUtils.materialize(composer, background);
            ComposeNodeFactory factory = ComposeNodeSetters.nodeConstructor;
            // Box layout node emitted inline
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Node start and create-or-reuse must happen before the Updater writes, which apply to
            // the node just opened. endNode closes it after the child is composed.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, localMap, ComposeNodeSetters.setCompositionLocalMap);
            // init writes the key hash only when the node is created, whereas the set calls around
            // it update on every recomposition when the value differs.
            Updater.init_impl_2(updater, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // The tint is wrapped in an IconColor here, unlike the raw long passed in the other
            // singletons. Mask 3 defers the first two arguments to defaults.
            CaptionIconKt.CaptionFilledIcon_gKt5lHk(null, null, new IconColor(appTheme.getColors(composer, 6).content.primary), composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderCaptionRoundedIconContent(Composer composer, int i) {
        // This uses the same skip rule as the filled body, keyed separately for tracing.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-243093614, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CaptionKt.lambda$-243093614.<anonymous> (Caption.kt:50)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.surface;
            Shape shape = Shapes.rectangle;
            IconTint background = BackgroundKt.background_bw27NRU(IconDefaults.DEFAULT, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            IconTint materialized = ModifierUtils.materialize(composer, background);
            ComposeNodeFactory factory = ComposeNodeSetters.nodeConstructor;
            // Box layout node emitted inline
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Like the filled call, but it composes the rounded caption icon as the Box's child.
            CaptionIconKt.CaptionRoundedIcon_gKt5lHk(null, null, new IconColor(appTheme.getColors(composer, 6).content.primary), composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
