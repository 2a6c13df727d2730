/*
 * Produces size-sweep previews for the play and pause circle icons. Two list bodies loop over
 * CircleIconSize.entries and emit one icon per size. Two row bodies emit a single node with the
 * theme background, Shapes.DEFAULT and a row measure policy spaced by AppDimens.iconSpacing, then
 * pass the matching list lambda to PreviewSurface.INSTANCE.Secondary. Each public Content method
 * forwards to its private body, and each static lambda field carries the same key as the trace
 * call in the body it names.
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

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.LayoutPolicy;
import modifier.ModifierMaterializer;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import preview.PreviewSurface;
import shape.AppShapes;
import shape.Shapes;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import json.UiAlignment;
import json.UiModifier;
import json.UiModifierCompanion;

public abstract class PlayPauseCircleSizeComposables {
    /**
     * Static fields initialise in declaration order. The row bodies read playCircleLambda and
     * pauseCircleLambda only when they run, after class initialisation has finished, so they see
     * the built instances.
     */
    public static final ComposableLambda playCircleLambda = ComposableLambdaKt.composableLambdaInstance(505884030, false, new JumpToLiveButtonPreviews(23));
    /**
     * Each field wraps a JumpToLiveButtonPreviews block with a distinct number from 23 to 26, and
     * that block decides what the lambda draws.
     */
    public static final ComposableLambda playCircleRowLambda = ComposableLambdaKt.composableLambdaInstance(-2129836399, false, new JumpToLiveButtonPreviews(24));
    public static final ComposableLambda pauseCircleLambda = ComposableLambdaKt.composableLambdaInstance(-772234226, false, new JumpToLiveButtonPreviews(25));
    public static final ComposableLambda pauseCircleRowLambda = ComposableLambdaKt.composableLambdaInstance(-875188901, false, new JumpToLiveButtonPreviews(26));

    /**
     * The four forwarding methods expose the private bodies. Each passes composer and changed
     * through untouched and returns the body's Unit.INSTANCE.
     */
    public static Unit playCircleContent(Composer composer, int changed) {
        return playCircleLambdaContent(composer, changed);
    }

    public static Unit pauseCircleContent(Composer composer, int changed) {
        return pauseCircleLambdaContent(composer, changed);
    }

    public static Unit playCircleRowContent(Composer composer, int changed) {
        return playCircleRowLambdaContent(composer, changed);
    }

    public static Unit pauseCircleRowContent(Composer composer, int changed) {
        return pauseCircleRowLambdaContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit playCircleLambdaContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(505884030, changed, -1, "com.examplepublisher.liskov.core.designsystem.icon.ComposableSingletons$PlayPauseCircleSizeKt.lambda$505884030.<anonymous> (PlayPauseCircleSize.kt:71)");
            }
            // Icons are emitted in the enum's declaration order, one per entry: with three sizes
            // there are three PlayCircleIcon calls. An empty entries list would emit no icons but
            // still close the trace.
            Iterator iterator = CircleIconSize.entries.iterator();
            while (iterator.hasNext()) {
                // Only the size changes between calls; the two null arguments and the trailing 0
                // and 6 are the same for every entry.
                PlayPauseIcons.PlayCircleIcon((CircleIconSize) iterator.next(), null, null, composer, 0, 6);
            }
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
    private static final Unit playCircleRowLambdaContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2129836399, changed, -1, "com.examplepublisher.liskov.core.designsystem.icon.ComposableSingletons$PlayPauseCircleSizeKt.lambda$-2129836399.<anonymous> (PlayPauseCircleSize.kt:65)");
            }
            // Only the background fill is read from the theme here. Unlike the collapse and expand
            // bodies, no icon tint is passed down.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 6).background.fill;
            AppShapes shape = Shapes.DEFAULT;
            UiModifier modifier = androidx.compose.foundation.p.background_bw27NRU(UiModifierCompanion.INSTANCE, backgroundColor, shape);
            // Spacing between children comes from AppDimens.iconSpacing and alignment from
            // UiAlignment.ROW_ALIGNMENT.
            LayoutPolicy measurePolicy = androidx.compose.foundation.layout.x3.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.a.spacedBy_0680j_4(AppDimens.iconSpacing),
                    UiAlignment.ROW_ALIGNMENT, composer, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = ModifierMaterializer.materialize(composer, modifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // First composition creates the row node; later passes reuse it, which keeps the node
            // stable across recompositions.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            }
            else {
                composer.useNode();
            }
            Composer composer2 = Updater.constructor_impl(composer);
            Updater.set_impl_2(composer2, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer2, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(composer2, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer2, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(composer2, materializedModifier, ComposeNodeSetters.setModifier);
            // This call sits between startReusableNode and endNode, so whatever Secondary emits
            // lands inside the row node. The cast lets the ComposableLambda field be passed where
            // Secondary takes a Function2.
            PreviewSurface.INSTANCE.Secondary((Function2) PlayPauseCircleSizeComposables.playCircleLambda, composer, 54);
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
    private static final Unit pauseCircleLambdaContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-772234226, changed, -1, "com.examplepublisher.liskov.core.designsystem.icon.ComposableSingletons$PlayPauseCircleSizeKt.lambda$-772234226.<anonymous> (PlayPauseCircleSize.kt:88)");
            }
            // Mirrors the play list using PauseCircleIcon. Both loops read the same entries, so
            // adding a CircleIconSize value adds one icon to each list.
            Iterator iterator = CircleIconSize.entries.iterator();
            while (iterator.hasNext()) {
                PlayPauseIcons.PauseCircleIcon((CircleIconSize) iterator.next(), null, null, composer, 0, 6);
            }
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
    private static final Unit pauseCircleRowLambdaContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-875188901, changed, -1, "com.examplepublisher.liskov.core.designsystem.icon.ComposableSingletons$PlayPauseCircleSizeKt.lambda$-875188901.<anonymous> (PlayPauseCircleSize.kt:82)");
            }
            // Same node setup as playCircleRowLambdaContent. A change to the background, spacing
            // or alignment in one row body has to be repeated in the other for the two previews to
            // match.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 6).background.fill;
            AppShapes shape = Shapes.DEFAULT;
            UiModifier modifier = androidx.compose.foundation.p.background_bw27NRU(UiModifierCompanion.INSTANCE, backgroundColor, shape);
            LayoutPolicy measurePolicy = androidx.compose.foundation.layout.x3.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.a.spacedBy_0680j_4(AppDimens.iconSpacing),
                    UiAlignment.ROW_ALIGNMENT, composer, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = ModifierMaterializer.materialize(composer, modifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            }
            else {
                composer.useNode();
            }
            Composer composer2 = Updater.constructor_impl(composer);
            Updater.set_impl_2(composer2, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer2, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(composer2, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer2, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(composer2, materializedModifier, ComposeNodeSetters.setModifier);
            // Only the content lambda differs from the play row: pauseCircleLambda goes to
            // Secondary here.
            PreviewSurface.INSTANCE.Secondary((Function2) PlayPauseCircleSizeComposables.pauseCircleLambda, composer, 54);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the row node and its content from the previous composition stay in
            // place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
