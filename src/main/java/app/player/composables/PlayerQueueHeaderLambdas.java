/*
 * Holds three reusable composable lambdas that render player queue headers with fixed values. The
 * clear-queue and home headers are each wrapped in a column node that has the theme background.
 * The edit-queue header is drawn directly with a full-width, background and padded modifier. Each
 * field's lambda key matches the FunctionKeyMeta key of its private content method, and the public
 * static methods return that method's result. Every content method follows the same sequence:
 * decide whether to skip, open a trace section, emit UI, close the trace section and return Unit.
 */
package app.player.composables;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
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

import app.ui.composed.ModifierUtils;
import androidx.compose.ui.graphics.Shape;
import app.ui.graphics.Shapes;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PlayerQueueHeaderLambdas {
    /**
     * The fields are not in method order, so pair them by key: 1103749116 goes with
     * clearQueueHeaderContent, -1976094143 with homeHeaderContent and 114102211 with
     * editQueueHeaderContent.
     */
    public static final ComposableLambda clearQueueHeaderLambda = ComposableLambdaKt.composableLambdaInstance(1103749116, false, new ExecutionContext(12));
    public static final ComposableLambda homeHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1976094143, false, new ExecutionContext(13));
    public static final ComposableLambda editQueueHeaderLambda = ComposableLambdaKt.composableLambdaInstance(114102211, false, new ExecutionContext(14));

    public static Unit editQueueHeader(Composer composer, int changed) {
        return editQueueHeaderContent(composer, changed);
    }

    public static Unit homeHeader(Composer composer, int changed) {
        return homeHeaderContent(composer, changed);
    }

    public static Unit clearQueueHeader(Composer composer, int changed) {
        return clearQueueHeaderContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8965, key = 1103749116, startOffset = 8707)
    private static final Unit clearQueueHeaderContent(Composer composer, int changed) {
        // Executes unless the low two bits of changed equal 2 and the composer may skip; when
        // skipping, skipToGroupEnd reuses the column and header emitted last time.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is opened only while a trace is running and is closed at the end of the same
            // branch, so a skipped call never emits an unmatched end event.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1103749116, changed, -1,
                        "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueHeaderKt.lambda$1103749116.<anonymous> (PlayerQueueHeader.kt:220)");
            }
            // The background color is read through the composer on every execution and paired with
            // the shared default shape to form the column's modifier.
            long background = AppTheme.instance.getColors(composer, 0).surface.background;
            Shape shape = Shapes.defaultShape;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.m, composer, 0);
            // The composite key hash and the current composition locals are captured here and
            // written onto the node below, so the node carries the position and locals of this
            // call site.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier1 = ModifierUtils.materializeModifier(composer, modifier);
            ComposeNodes.nodeTypeMarker.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeConstructor;
            // A node can only be emitted when the composer has an applier; without one,
            // invalidApplier is called before any node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the composer is inserting, so a fresh column node is built with
            // nodeFactory. On recomposition the existing node is reused through useNode, and only
            // its properties are updated.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The setters run in a fixed order on the node composer: measure policy, composition
            // locals, key hash, the reconcile block, then the modifier.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicySetter);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalMapSetter);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.hashCodeSetter);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, modifier1, ComposeNodeSetters.modifierSetter);
            // It is emitted between startReusableNode and endNode, so it becomes the column's only
            // child. The arguments are fixed: queue type custom, the title Clear queue, an empty
            // string and false.
            PlaceholderSlot.PlaylistQueueTypeHeader("custom", null, null, "Clear queue", null, "", false, composer, 199686, 86);
            // This closes the node opened by startReusableNode. Every open must be matched here,
            // or the composer's group structure falls out of step.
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
    @FunctionKeyMeta(endOffset = 10032, key = 114102211, startOffset = 9465)
    private static final Unit editQueueHeaderContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(114102211, changed, -1,
                        "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueHeaderKt.lambda$114102211.<anonymous> (PlayerQueueHeader.kt:247)");
            }
            // Unlike the other two headers, this one emits no wrapping node. The full-width,
            // background and padding modifiers are chained and handed straight to
            // PlayerQueueHeader.
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            AppTheme theme = AppTheme.instance;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(fillWidth, theme.getColors(composer, 0).surface.background, Shapes.defaultShape);
            theme.getDimen(composer, 0).dimens.spacing.getClass();
            Modifier paddedModifier = PaddingKt.c(backgroundModifier, AppDimens.padding, 0.0F, 2);
            // The Function1 callback is created once and remembered, so every recomposition passes
            // the identical object to PlayerQueueHeader.
            Object value = composer.rememberedValue();
            if (value == Composer.Companion_2.getEmpty()) {
                value = new SwitchLambda(1);
                composer.updateRememberedValue(value);
            }
            // The arguments are fixed: the label 14 min, a count of 3, queue type custom, the
            // title Edit queue and a true flag, followed by the padded modifier built above.
            PlaceholderSlot.PlayerQueueHeader("14 min", 3, "custom", (Function1) value, paddedModifier, null, "Edit queue", null, null, true, false, false, composer, 806882742, 6, 2464);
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
    @FunctionKeyMeta(endOffset = 9370, key = -1976094143, startOffset = 9053)
    private static final Unit homeHeaderContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1976094143, changed, -1,
                        "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueHeaderKt.lambda$-1976094143.<anonymous> (PlayerQueueHeader.kt:232)");
            }
            // This builds the same background column as clearQueueHeaderContent; only the child
            // header differs.
            long background = AppTheme.instance.getColors(composer, 0).surface.background;
            Shape shape = Shapes.defaultShape;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.m, composer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier1 = ModifierUtils.materializeModifier(composer, modifier);
            ComposeNodes.nodeTypeMarker.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeConstructor;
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
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicySetter);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalMapSetter);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.hashCodeSetter);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, modifier1, ComposeNodeSetters.modifierSetter);
            // The subtitle comes from the player_header_today string resource, looked up through
            // the composer on every execution. The other text slots are null and the queue type is
            // home.
            PlaceholderSlot.PlaylistQueueTypeHeader("home", null, null, null, null, StringResources_androidKt.stringResource(R.string.player_header_today, composer, 0), false, composer, 6, 94);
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
