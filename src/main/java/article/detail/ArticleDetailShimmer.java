/*
 * Draws a loading placeholder for the article detail screen. A full-width column carrying a
 * shimmer modifier holds a stack of blocks filled with the theme's surface color, separated by
 * fixed spacers, plus one row of three equal-weight blocks. Layout nodes are emitted by hand in a
 * fixed sequence: open a reusable node, create or reuse it, set measure policy, composition
 * locals, key hash and modifier, emit children, then call endNode. ArticleDetailShimmerRoute wraps
 * DaoHolderL.Instance content in the theme, and both composables register a PreviewWrapper to be
 * restarted.
 */
package article.detail;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.helper.ShimmerEffectKt;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.node.NodeReconciler;
import app.ui.node.NodeSetter;

import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;

import graphics.Shape;
import graphics.Shapes;

import kotlin.jvm.functions.Function2;

import measure.MeasurePolicy;

import modifierutil.ModifierUtils;

import org.jetbrains.annotations.Nullable;

import ui.compose.button.PreviewWrapper;

import uicore.Alignment;
import androidx.compose.ui.Modifier;

import updater.ComposerUpdater;

public abstract class ArticleDetailShimmer {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3110, key = 936920578, startOffset = 750)
    public static final void ArticleDetailShimmer(@Nullable Composer composer, int $changed) {
        // The restart group brackets the whole body so that endRestartGroup below can attach a
        // recomposition callback to it.
        Composer $composer = composer.startRestartGroup(936920578);
        // When shouldExecute is false, skipToGroupEnd keeps the previous output and none of the
        // nodes below are touched.
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(936920578, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.ArticleDetailShimmer (ArticleDetailShimmer.kt:18)");
            }
            // The shimmer modifier is attached to the column node below rather than to the
            // individual blocks.
            Modifier shimmerModifier = ShimmerEffectKt.shimmerEffect(
                    PaddingKt.padding_VpY3zN4(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 10, 10), 0L, 7);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.CenterHorizontally, $composer, 0);
            // The 64-bit composite key hash is folded into an int with Long.hashCode before it is
            // stored on the node.
            int key = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap compositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierUtils.materialize($composer, shimmerModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Emitting a node requires an applier, so invalidApplier is called when none is
            // present.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition getInserting is true and a new node is created from the
            // factory. On recomposition the existing node is reused and only the setters below
            // update it.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // The setters run in a fixed order: measure policy, composition locals, composite key
            // hash, reconcile, then the materialized modifier.
            Composer $this$skipToGroupEnd = Updater.constructor_impl($composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2($this$skipToGroupEnd, measurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setResolvedCompositionLocals;
            Updater.set_impl_2($this$skipToGroupEnd, compositionLocalMap, setCompositionLocals);
            Integer keyValue = key;
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2($this$skipToGroupEnd, keyValue, setCompositeKeyHash);
            NodeReconciler reconciler = ComposeNodeSetters.reconciler;
            Updater.reconcile_impl($this$skipToGroupEnd, reconciler);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2($this$skipToGroupEnd, modifier, setModifier);
            // Children start here. The first spacer is 30 + 2 = 32 high.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, (float) (30 + 2)), $composer, 6);
            Modifier itemModifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.6f);
            // Each block reads the AppTheme surface color and passes the packed long to background
            // together with RectangleShape.
            long packedValue = AppTheme.Instance.getColors($composer, 0).surface.packedValue;
            Shape shape = Shapes.RectangleShape;
            // A 60%-width block 20 high, followed by full-width blocks 40, 25 and 1 high, each
            // preceded by a spacer.
            BoxKt.Box(SizeKt.height_3ABfNKs(BackgroundKt.background_bw27NRU(itemModifier, packedValue, shape), 20), $composer, 0);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, (float) 16), $composer, 6);
            BoxKt.Box(SizeKt.height_3ABfNKs(BackgroundKt.background_bw27NRU(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), AppTheme.Instance.getColors($composer, 0).surface.packedValue, shape), 40), $composer, 0);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, (float) 25), $composer, 6);
            BoxKt.Box(SizeKt.height_3ABfNKs(BackgroundKt.background_bw27NRU(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), AppTheme.Instance.getColors($composer, 0).surface.packedValue, shape), 25), $composer, 0);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, (float) 15), $composer, 6);
            BoxKt.Box(SizeKt.height_3ABfNKs(BackgroundKt.background_bw27NRU(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), AppTheme.Instance.getColors($composer, 0).surface.packedValue, shape), (float) 1), $composer, 0);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, (float) 25), $composer, 6);
            // The row is 70% of the column width, has a surface background and centers its
            // children vertically.
            Modifier authorRowModifier = SizeKt.fillMaxWidth(BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.Instance.getColors($composer, 0).surface.packedValue, shape), 0.7f);
            MeasurePolicy authorRowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.b, Alignment.CenterVertically, $composer, 0);
            int authorRowKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap authorRowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier authorRowMaterialized = ModifierUtils.materialize($composer, authorRowModifier);
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Same node setup as the column, done through the ComposerUpdater helpers and reusing
            // the column's factory and setters.
            Composer $composerAuthorRow = ComposerUpdater.createUpdater($composer, authorRowPolicy, setMeasurePolicy, authorRowLocals, setCompositionLocals);
            ComposerUpdater.setHashAndReconcile(authorRowKey, $composerAuthorRow, setCompositeKeyHash, $composerAuthorRow, reconciler);
            Updater.set_impl_2($composerAuthorRow, authorRowMaterialized, setModifier);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // Three boxes with weight 1 each split the row equally. The first carries no
            // background of its own.
            BoxKt.Box(SizeKt.height_3ABfNKs(rowScope.weight(Modifier.Companion, 1.0f, true), 20), $composer, 0);
            BoxKt.Box(SizeKt.height_3ABfNKs(rowScope.weight(BackgroundKt.background_bw27NRU(PaddingKt.d(Modifier.Companion, 16, 0.0f, 0.0f, 0.0f, 14), AppTheme.Instance.getColors($composer, 0).surface.packedValue, shape), 1.0f, true), 20), $composer, 0);
            BoxKt.Box(SizeKt.height_3ABfNKs(PaddingKt.d(BackgroundKt.background_bw27NRU(rowScope.weight(Modifier.Companion, 1.0f, true), AppTheme.Instance.getColors($composer, 0).surface.packedValue, shape), 16, 0.0f, 0.0f, 0.0f, 14), 20), $composer, 0);
            // Closes the row node, and the next endNode closes the column. Each endNode must pair
            // with one startReusableNode.
            $composer.endNode();
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, (float) 30), $composer, 6);
            // The last block is full width and 300 high.
            BoxKt.Box(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.Instance.getColors($composer, 0).surface.packedValue, shape), 1.0f), 300), $composer, 0);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the
        // PreviewWrapper is stored so the function can be re-run with the same $changed.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewWrapper($changed, 7));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3223, key = 55677641, startOffset = 3133)
    public static final void ArticleDetailShimmerRoute(@Nullable Composer composer, int $changed) {
        // Same restart, skip and trace structure as ArticleDetailShimmer, wrapped around a single
        // theme call.
        Composer $composer = composer.startRestartGroup(55677641);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(55677641, $changed, -1, "com.priraro.liskov.feature.article_detail.compose.ArticleDetailShimmerRoute (ArticleDetailShimmer.kt:100)");
            }
            // The content comes from DaoHolderL.Instance, cast to Function2 to fill the theme's
            // content parameter.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) DaoHolderL.Instance, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Same PreviewWrapper restart hook as ArticleDetailShimmer, with 8 as the second
            // argument instead of 7.
            endRestartGroup.updateScope(new PreviewWrapper($changed, 8));
        }
    }
}
