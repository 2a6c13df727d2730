/*
 * Defines three fixed composable headers for the player queue, each held as a static
 * ComposableLambda whose key matches the FunctionKeyMeta key of one private body. The public
 * methods forward straight to those bodies. Two bodies emit a layout node themselves: they build a
 * background modifier and a column measure policy, open a reusable node, write its properties,
 * emit one PlaylistQueueTypeHeader inside it and close the node. The third emits no node of its
 * own and passes a modifier and a remembered callback to PlayerQueueHeader. Each body does its
 * work only when the composer says it should execute.
 */
package app.player.queue;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.foundation.layout.x_2;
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

import app.feed.FeedStateTransform;
import app.insider.alerts.PreviewDispatcher;
import androidx.compose.ui.res.StringResources_androidKt;
import app.theme.Dimens;
import app.theme.ThemeAccessor;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodes;
import node.NodeConstructor;

/**
 * Abstract with only static members, so it acts as a holder and is never instantiated itself.
 */
public abstract class PlayerQueueHeaderComposables {
    /**
     * Created once in the static block and shared by every composition that reads it; keyed
     * 1103749116, the key of clearQueueHeaderBody.
     */
    public static final ComposableLambda clearQueueHeaderLambda;
    /**
     * Keyed 114102211, the key of playerQueueHeaderBody.
     */
    public static final ComposableLambda playerQueueHeaderLambda;
    /**
     * Keyed -1976094143, the key of todayHeaderBody.
     */
    public static final ComposableLambda todayHeaderLambda;

    static {
        // composableLambdaInstance takes each PreviewDispatcher as its block, with false as the
        // second argument. The dispatcher's integer argument (14, 15 or 16) is the only thing that
        // differs between the three fields.
        final PreviewDispatcher previewDispatcher = new PreviewDispatcher(14);
        clearQueueHeaderLambda = ComposableLambdaKt.composableLambdaInstance(1103749116, false, previewDispatcher);
        final PreviewDispatcher previewDispatcher2 = new PreviewDispatcher(15);
        todayHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1976094143, false, previewDispatcher2);
        final PreviewDispatcher previewDispatcher3 = new PreviewDispatcher(16);
        playerQueueHeaderLambda = ComposableLambdaKt.composableLambdaInstance(114102211, false, previewDispatcher3);
    }

    /**
     * Forwards the composer and flags unchanged; none of the three public methods adds any logic
     * of its own.
     */
    public static Unit playerQueueHeader(Composer composer, int n) {
        return playerQueueHeaderBody(composer, n);
    }

    public static Unit todayHeader(Composer composer, int n) {
        return todayHeaderBody(composer, n);
    }

    public static Unit clearQueueHeader(Composer composer, int n) {
        return clearQueueHeaderBody(composer, n);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1103749116, startOffset = 8707, endOffset = 8965)
    private static final Unit clearQueueHeaderBody(Composer composer, int n) {
        // The body runs unless the low two bits of n equal 2 and the composer allows skipping.
        // When it does not run, skipToGroupEnd in the else branch keeps the group's earlier output
        // instead of rebuilding it.
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace events are emitted only while a trace is recording, and the matching
                // traceEventEnd is guarded the same way, so start and end stay paired.
                ComposerKt.traceEventStart(1103749116, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueHeaderKt.lambda$1103749116.<anonymous> (PlayerQueueHeader.kt:220)");
            }
            // The theme background colour and a rectangle shape form the only modifier on the
            // column node.
            final long background = ThemeAccessor.instance.getColors(composer, 0).ui.background;
            final Shape rectangle = ShapeDefaults.rectangle;
            final Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, background, rectangle);
            // The node lays out its children as a column, with x_2.d as the vertical arrangement
            // and Alignment.start as the horizontal alignment.
            final MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.start, composer, 0);
            // The composite key hash is folded from long to int with Long.hashCode. It is stored
            // on the node below, together with the current composition locals.
            final int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            final CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            // a4_2.H receives the composer and the background modifier, and its result, not the
            // raw modifier, is what gets set on the node.
            final Modifier materializedModifier = a4_2.H(composer, modifier);
            final NodeConstructor constructor = ComposeNodes.constructor;
            // A null applier means this composer cannot build UI nodes, so invalidApplier is
            // called before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be matched by endNode after the child. While inserting, a new
            // node is created from ComposeNodes.constructor; otherwise the node already at this
            // position is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // All node properties are written through the updater before the child is emitted, so
            // the child is composed into a configured column.
            final Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl_2(updater, compositionLocalMap, ComposeNodes.setCompositionLocalMap);
            Updater.set_impl_2(updater, currentCompositeKeyHashCode, ComposeNodes.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.onReconcile);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodes.setModifier);
            // The single child is a PlaylistQueueTypeHeader of type custom with the label Clear
            // queue and an empty final string. The two trailing ints are passed to it unchanged.
            PlayerQueueHeaderKt.PlaylistQueueTypeHeader("custom", null, null, "Clear queue", null, "", false, composer, 199686, 86);
            // Closes the node opened by startReusableNode; leaving it open would unbalance the
            // node group for everything composed after it.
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
    @FunctionKeyMeta(key = 114102211, startOffset = 9465, endOffset = 10032)
    private static final Unit playerQueueHeaderBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(114102211, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueHeaderKt.lambda$114102211.<anonymous> (PlayerQueueHeader.kt:247)");
            }
            // Unlike the other two bodies, this one opens no node. It builds a full-width modifier
            // (fraction 1.0) with the theme background and hands it to PlayerQueueHeader.
            final Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            final ThemeAccessor theme = ThemeAccessor.instance;
            final Modifier withBackground = BackgroundKt.background_bw27NRU(modifier, theme.getColors(composer, 0).ui.background, ShapeDefaults.rectangle);
            theme.getDimen(composer, 0);
            final Modifier padded = m3_2.c(withBackground, Dimens.horizontalPadding, 0.0f, 2);
            // The FeedStateTransform is created only while this slot is empty and is then stored
            // with updateRememberedValue. Later executions therefore pass PlayerQueueHeader the
            // same callback instance rather than a new one each time.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new FeedStateTransform(20);
                composer.updateRememberedValue(rememberedValue);
            }
            // Every argument is a literal or a value built above: the strings 14 min, custom and
            // Edit queue, the int 3, the remembered callback, the padded modifier and three
            // booleans.
            PlayerQueueHeaderKt.PlayerQueueHeader("14 min", 3, "custom", (Function1) rememberedValue, padded, null, "Edit queue", null, null, true,
                    false, false, composer, 806882742, 6, 2464);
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
    @FunctionKeyMeta(key = -1976094143, startOffset = 9053, endOffset = 9370)
    private static final Unit todayHeaderBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1976094143, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueHeaderKt.lambda$-1976094143.<anonymous> (PlayerQueueHeader.kt:232)");
            }
            // Builds the same background column node as clearQueueHeaderBody; only the child
            // emitted inside it differs.
            final long background = ThemeAccessor.instance.getColors(composer, 0).ui.background;
            final Shape rectangle = ShapeDefaults.rectangle;
            final Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, background, rectangle);
            final MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.start, composer, 0);
            final int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            final CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            final Modifier materializedModifier = a4_2.H(composer, modifier);
            final NodeConstructor constructor = ComposeNodes.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            final Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl_2(updater, compositionLocalMap, ComposeNodes.setCompositionLocalMap);
            Updater.set_impl_2(updater, currentCompositeKeyHashCode, ComposeNodes.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.onReconcile);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodes.setModifier);
            // The child is a PlaylistQueueTypeHeader of type home. Its final string comes from the
            // player_header_today string resource, looked up through the composer each time the
            // body runs.
            PlayerQueueHeaderKt.PlaylistQueueTypeHeader("home", null, null, null, null,
                    StringResources_androidKt.stringResource(R.string.player_header_today, composer, 0), false, composer, 6, 94);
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
