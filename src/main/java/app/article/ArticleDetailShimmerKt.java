/*
 * Draws a loading placeholder for the article detail screen: a padded, full-width column carrying
 * a shimmer modifier, filled with placeholder-coloured boxes of fixed heights separated by
 * spacers, plus one row of three weighted boxes. ArticleDetailShimmer emits both layout nodes
 * itself. For the column and then the row, it builds a measure policy, reads the composite key
 * hash and composition locals, creates or reuses a node, sets those values on it, emits the
 * children and closes it with endNode. ArticleDetailShimmerRoute only wraps stored content in
 * LiskovTheme. Both functions run their body only when shouldExecute allows it, and both register
 * a restart callback.
 */
package app.article;

import androidx.compose.foundation.layout.b4_2;
import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.l4_2;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.foundation.layout.r0_2;
import androidx.compose.foundation.layout.x3;
import androidx.compose.foundation.r_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.content.ShimmerKt;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;
import app.ui.helpers.ViewHelpers;

import com.google.android.gms.internal.measurement.a4_2;

import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.jvm.functions.Function2;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.NodeConstructor;
import node.NodeReconciler;
import node.NodeSetter;

import org.jetbrains.annotations.Nullable;

import ui.compose.button.PreviewRenderer;

public abstract class ArticleDetailShimmerKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3110, key = 936920578, startOffset = 750)
    public static final void ArticleDetailShimmer(@Nullable Composer composer, int i) {
        // Opens a restart group under the same key that appears in the trace call and in
        // FunctionKeyMeta; both branches below must reach endRestartGroup to balance it.
        Composer composerStartRestartGroup = composer.startRestartGroup(936920578);
        // With no parameters, the flag word is the only input: i != 0 and its low bit go to
        // shouldExecute, and a false result keeps the previous output through skipToGroupEnd.
        if (composerStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(936920578, i, -1, "com.example.newsreader.feature.article_detail.compose.ArticleDetailShimmer (ArticleDetailShimmer.kt:18)");
            }
            final Modifier.Companion modifierCompanion = Modifier.Companion;
            // The modifier chain is built inside out: full width, then padding of 10 and 10, then
            // the shimmer wrapper around both.
            Modifier shimmerModifier = ShimmerKt.shimmer(m3_2.padding_VpY3zN4(j4.fillMaxWidth(modifierCompanion, 1.0f), 10, 10), 0L, 7);
            // The column's measure policy is built before the node exists, because it is one of
            // the values set on the node right after creation.
            MeasurePolicy measurePolicyColumnMeasurePolicy = r0_2.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composerStartRestartGroup, 0);
            // The key hash and composition locals are read at this position in the tree and
            // written into the column node; the row later reads its own pair for its own position.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            final Modifier materializedModifier = a4_2.H(composerStartRestartGroup, shimmerModifier);
            ComposeNodes.ComposeNodeFactory.getClass();
            NodeConstructor nodeConstructor = ComposeNodeSetters.constructor;
            // A node must not be emitted without an applier; invalidApplier is called if there is
            // none.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // On first composition getInserting is true and the node is created; on later passes
            // the existing node is reused and only updated.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(nodeConstructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            // Setter order is measure policy, composition locals, key hash, reconcile, then
            // modifier; the row node repeats this sequence through ViewHelpers.
            Composer composerUpdater = Updater.constructor_impl(composerStartRestartGroup);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, measurePolicyColumnMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocalMap = ComposeNodeSetters.setCompositionLocalMap;
            Updater.set_impl_2(composerUpdater, currentCompositionLocalMap, setCompositionLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            NodeReconciler reconcileNode = ComposeNodeSetters.reconcileNode;
            Updater.reconcile_impl(composerUpdater, reconcileNode);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, materializedModifier, setModifier);
            // Column children from top to bottom: 32 spacer, a 60%-width title box 20 high, 16
            // spacer, full-width boxes 40 and 25 high with a 25 spacer between them, 15 spacer, a
            // full-width box 1 high, 25 spacer, the row, 30 spacer, and a full-width box 300 high.
            l4_2.Spacer(j4.height_3ABfNKs(modifierCompanion, 32), composerStartRestartGroup, 6);
            Modifier titleWidth = j4.fillMaxWidth(modifierCompanion, 0.6f);
            ThemeAccessor themeAccessor1 = ThemeAccessor.INSTANCE;
            // Each placeholder reads surface.placeholder from the theme colours during
            // composition, so the boxes follow the current theme. All of them share the rectangle
            // shape.
            long j = themeAccessor1.getColors(composerStartRestartGroup, 0).surface.placeholder;
            Shape shape = ShapeDefaults.rectangle;
            Modifier titleBackground = r_2.background_bw27NRU(titleWidth, j, shape);
            // Holds 20, which is also used as the height of the first box in the row.
            int i2 = 20;
            g0.Box(j4.height_3ABfNKs(titleBackground, i2), composerStartRestartGroup, 0);
            l4_2.Spacer(j4.height_3ABfNKs(modifierCompanion, 16), composerStartRestartGroup, 6);
            g0.Box(j4.height_3ABfNKs(r_2.background_bw27NRU(j4.fillMaxWidth(modifierCompanion, 1.0f), themeAccessor1.getColors(composerStartRestartGroup, 0).surface.placeholder, shape), 40), composerStartRestartGroup, 0);
            int i4 = 25;
            l4_2.Spacer(j4.height_3ABfNKs(modifierCompanion, 25), composerStartRestartGroup, 6);
            g0.Box(j4.height_3ABfNKs(r_2.background_bw27NRU(j4.fillMaxWidth(modifierCompanion, 1.0f), themeAccessor1.getColors(composerStartRestartGroup, 0).surface.placeholder, shape), i4), composerStartRestartGroup, 0);
            l4_2.Spacer(j4.height_3ABfNKs(modifierCompanion, 15), composerStartRestartGroup, 6);
            g0.Box(j4.height_3ABfNKs(r_2.background_bw27NRU(j4.fillMaxWidth(modifierCompanion, 1.0f), themeAccessor1.getColors(composerStartRestartGroup, 0).surface.placeholder, shape), 1), composerStartRestartGroup, 0);
            l4_2.Spacer(j4.height_3ABfNKs(modifierCompanion, 25), composerStartRestartGroup, 6);
            // The background is applied before fillMaxWidth(0.7f), so the row spans 70% of the
            // column width and its placeholder colour covers that whole area.
            Modifier rowModifier = j4.fillMaxWidth(r_2.background_bw27NRU(modifierCompanion, themeAccessor1.getColors(composerStartRestartGroup, 0).surface.placeholder, shape), 0.7f);
            // The row's policy uses Alignment.top and, like the column's, is built before the node
            // it configures.
            MeasurePolicy measurePolicyRowMeasurePolicy = x3.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.b, Alignment.top, composerStartRestartGroup, 0);
            int currentCompositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            final Modifier materializedRowModifier = a4_2.H(composerStartRestartGroup, rowModifier);
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(nodeConstructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            // ViewHelpers performs the same setter calls used for the column, first measure policy
            // and locals, then key hash and reconcile, followed here by the modifier.
            Composer composerUpdater2 = ViewHelpers.initNodeUpdater(composerStartRestartGroup, measurePolicyRowMeasurePolicy, setMeasurePolicy, currentCompositionLocalMap2, setCompositionLocalMap);
            ViewHelpers.updateCompositeKeyHash(currentCompositeKeyHash2, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileNode);
            Updater.set_impl_2(composerUpdater2, materializedRowModifier, setModifier);
            // weight only takes effect inside this row. Each of the three boxes gets weight 1 with
            // fill set to true, so they share the row's width equally.
            androidx.compose.foundation.layout.a4_2 rowScope = b4_2.a;
            // This first box has a height and weight but no background of its own, so the row's
            // background shows through it.
            g0.Box(j4.height_3ABfNKs(rowScope.weight(modifierCompanion, 1.0f, true), i2), composerStartRestartGroup, 0);
            Modifier weightedBackground = rowScope.weight(r_2.background_bw27NRU(m3_2.d(modifierCompanion, 16, 0.0f, 0.0f, 0.0f, 14), themeAccessor1.getColors(composerStartRestartGroup, 0).surface.placeholder, shape), 1.0f, true);
            g0.Box(j4.height_3ABfNKs(weightedBackground, 20), composerStartRestartGroup, 0);
            g0.Box(j4.height_3ABfNKs(m3_2.d(r_2.background_bw27NRU(rowScope.weight(modifierCompanion, 1.0f, true), themeAccessor1.getColors(composerStartRestartGroup, 0).surface.placeholder, shape), 16, 0.0f, 0.0f, 0.0f, 14), 20), composerStartRestartGroup, 0);
            // Closes the row node; the children that follow belong to the column again.
            composerStartRestartGroup.endNode();
            l4_2.Spacer(j4.height_3ABfNKs(modifierCompanion, 30), composerStartRestartGroup, 6);
            g0.Box(j4.height_3ABfNKs(j4.fillMaxWidth(r_2.background_bw27NRU(modifierCompanion, themeAccessor1.getColors(composerStartRestartGroup, 0).surface.placeholder, shape), 1.0f), 300), composerStartRestartGroup, 0);
            // Closes the column node opened by the first startReusableNode call.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, a PreviewRenderer built from the incoming flags is
        // registered so that this function can be run again.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewRenderer(i, 16));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3223, key = 55677641, startOffset = 3133)
    public static final void ArticleDetailShimmerRoute(@Nullable Composer composer, int i) {
        // Follows the same restart-group pattern under its own key, and emits no layout of its
        // own.
        Composer composerStartRestartGroup = composer.startRestartGroup(55677641);
        if (composerStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(55677641, i, -1, "com.example.newsreader.feature.article_detail.compose.ArticleDetailShimmerRoute (ArticleDetailShimmer.kt:100)");
            }
            // All content comes from the static HintHolder.content lambda, cast to Function2 and
            // handed to LiskovTheme with false and two nulls.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) HintHolder.content, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Registers its restart callback the same way as the shimmer, with a different
            // PreviewRenderer variant number.
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewRenderer(i, 17));
        }
    }
}
