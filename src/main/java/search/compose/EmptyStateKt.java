/*
 * Emits one column node holding a "TRY ASKING" heading and three quoted sample questions separated
 * by spacers. The changed flags are derived from the caller's bits and from whether the modifier
 * changed, and the body is skipped when shouldExecute allows it. Otherwise one layout node is
 * created or reused, configured through the Updater setters, and filled with the spacers and
 * texts. On both paths a restart block is finally handed to the composer's scope.
 */
package search.compose;

import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.l4_2;
import androidx.compose.foundation.layout.r0_2;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose3.LoadingComposableLambda;
import app.density.SpUnits;
import app.lambdas2.TextComponents;
import app.theme.ThemeAccessor;

import com.google.android.gms.internal.measurement.a4_2;

import font.BannerStyle;
import font.FontStyle2;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import org.jetbrains.annotations.Nullable;

public abstract class EmptyStateKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1895, key = 1501875172, startOffset = 667)
    public static final void EmptyState(@Nullable Modifier modifier2, @Nullable Composer composer, int i, int i2) {
        int i3;
        Modifier currentModifier;
        Composer startedComposer = composer.startRestartGroup(1501875172);
        // Bit 1 of i2 marks the modifier as defaulted; its slot in the flags is then set to 6 so
        // no comparison is made, and the body swaps in Modifier.Companion.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            currentModifier = modifier2;
        } else if ((i & 6) == 0) {
            currentModifier = modifier2;
            i3 = i | (startedComposer.changed(currentModifier) ? 4 : 2);
        } else {
            currentModifier = modifier2;
            i3 = i;
        }
        // With i3 = 2, i3 & 3 equals 2 and shouldExecute may let the group be skipped; with i3 = 4
        // the first argument is true and the body runs.
        if (!startedComposer.shouldExecute((i3 & 3) != 2, i3 & 1)) {
            startedComposer.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            if ((i2 & 1) != 0) {
                currentModifier = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1501875172, i3, -1, "com.priraro.liskov.feature.explore.compose.search.EmptyState (EmptyState.kt:20)");
            }
            MeasurePolicy measurePolicy = r0_2.columnMeasurePolicy(x_2.d, Alignment.horizontalAlignment, startedComposer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(startedComposer, currentModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.factory;
            // A null applier is reported through invalidApplier before any node is started.
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node must be started before the Updater setters run and closed by endNode only
            // after the spacers and texts, which makes them its children.
            startedComposer.startReusableNode();
            // During first insertion a new node is built from the factory; on recomposition the
            // existing node is reused.
            if (startedComposer.getInserting()) {
                startedComposer.createNode(composeNodeFactory);
            } else {
                startedComposer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(startedComposer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The four spacers pass 10, 30, 10 and 10; the 30 sits between the heading and the
            // first question.
            l4_2.Spacer(j4.c(companion, 10, 0.0f, 2), startedComposer, 6);
            // The heading alone uses the accent content color and an explicit size of
            // SpUnits.textUnit(18); the questions use the body color and pass 0L for size.
            TextComponents.Text_Nvy7gAk("TRY ASKING", null, ThemeAccessor.INSTANCE.getColors(startedComposer, 0).content.accent, null, SpUnits.textUnit(18), null, BannerStyle.heading, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 1597446, 0, 262058);
            l4_2.Spacer(j4.c(companion, 30, 0.0f, 2), startedComposer, 6);
            // Each question repeats the same styling: FontStyle2(1), BannerStyle.quote and the
            // body color read from ThemeAccessor on every call.
            TextComponents.Text_Nvy7gAk("\"How big is the app economy?\"", null, ThemeAccessor.INSTANCE.getColors(startedComposer, 0).content.body, null, 0L, new FontStyle2(1), BannerStyle.quote, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 1572870, 0, 262042);
            l4_2.Spacer(j4.c(companion, 10, 0.0f, 2), startedComposer, 6);
            TextComponents.Text_Nvy7gAk("\"Will the US become a dictatorship?\"", null, ThemeAccessor.INSTANCE.getColors(startedComposer, 0).content.body, null, 0L, new FontStyle2(1), BannerStyle.quote, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 1572870, 0, 262042);
            l4_2.Spacer(j4.c(companion, 10, 0.0f, 2), startedComposer, 6);
            TextComponents.Text_Nvy7gAk("\"Will Ukraine lose war?\"", null, ThemeAccessor.INSTANCE.getColors(startedComposer, 0).content.body, null, 0L, new FontStyle2(1), BannerStyle.quote, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 1572870, 0, 262042);
            startedComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Reached on both the skip and the execute path; a restart block is set only when
        // endRestartGroup returns a scope.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the current modifier and the caller's original i and i2,
            // not i3, with kind 8 of LoadingComposableLambda.
            scope.updateScope(new LoadingComposableLambda(currentModifier, i, i2, 8));
        }
    }
}
