/*
 * Draws a fixed loading placeholder for the bookmark list: one outer column holding eight items,
 * each a row of three full-width bars beside a second block, followed by a divider. Every layout
 * node is emitted by hand in the same order: check the applier, start a reusable node, create or
 * reuse it, set measure policy, locals, key hash, reconcile and modifier, and close nodes
 * innermost first. Sizes and colours are read from ThemeAccessor's dimens and palette on each
 * pass. recomposeBookmarkListShimmerPreviews is the entry that replays the private preview, which
 * wraps preview content in the app theme.
 */
package bookmark.compose;

import androidx.compose.foundation.layout.b4_2;
import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.foundation.layout.r0_2;
import androidx.compose.foundation.layout.x3;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.foundation.r_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.content.ContentRenderer;
import app.lambdas2.DividerKt;
import app.theme.Dimens;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;
import app.ui.helpers.ViewHelpers;
import com.google.android.gms.internal.measurement.a4_2;
import compose.preview.RestartLambda;
import compose.restart.ModifierRestartLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.MeasurePolicy;

import modifier.Alignment;
import modifier.AlignmentHorizontal;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.NodeReconciler;
import node.NodeSetter;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.Shape;
import shape.ShapeDefaults;

import ui.util.FlowLayoutBuildStrategy;

public abstract class BookmarkListShimmerKt {

    /**
     * The low bit of $default marks modifier as defaulted, and it is then replaced by
     * Modifier.Companion. $changed carries the caller's flags: modifier's flags sit in mask 6 and
     * the force flag in the low bit.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3127, key = -993999423, startOffset = 1022)
    public static final void BookmarkListShimmer(@Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.startRestartGroup(-993999423);
        int defaultModifier = $default & 1;
        int $dirty;
        Modifier modifier2;
        // Builds $dirty for modifier. A defaulted modifier gets 6, so it never counts as changed.
        // An unknown slot (mask 6 is zero) asks the composer and records 4 for changed or 2 for
        // same. A slot the caller already filled is kept. Example: $changed 0, $default 0 and an
        // equal modifier give $dirty 2.
        if (defaultModifier != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = $changed | ($composer2.changed(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        // The body runs when $dirty & 3 is not 2, that is, when modifier reads as changed (4 & 3 =
        // 0) or the force bit is set. $dirty & 1 passes that force bit on. In the example, 2 & 3 =
        // 2, so the composer may skip the body.
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // The default is applied only in the executing branch, and modifier2 is also what the
            // restart lambda captures at the end.
            if (defaultModifier != 0) {
                modifier2 = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-993999423, $dirty, -1,
                        "com.priraro.liskov.feature.bookmark.compose.BookmarkListShimmer (BookmarkListShimmer.kt:26)");
            }
            // The shimmer modifier is applied once, to the outer column, not to each item. It
            // wraps the caller's modifier after it passes through m3_2.d with
            // Dimens.listTopPadding.
            Modifier listModifier = ContentRenderer.shimmerEffect(m3_2.d(modifier2, 0.0F, Dimens.listTopPadding, 0.0F, 0.0F, 13), 0L, 7);
            q_2 verticalArrangement = x_2.d;
            AlignmentHorizontal start = Alignment.Start;
            MeasurePolicy columnPolicy = r0_2.columnMeasurePolicy(verticalArrangement, start, $composer2, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = a4_2.H($composer2, listModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.nodeFactory;
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Every node here is emitted this way. If there is no applier, invalidApplier fails
            // the call. Otherwise a reusable node starts, is created from the factory on first
            // composition or reused afterwards, and the Updater setters then write only the values
            // that differ on reuse.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer updater = Updater.constructor_impl($composer2);
            Updater.set_impl_2(updater, columnPolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            $composer2.startReplaceGroup(892321466);
            // Eight placeholder rows, each followed by a divider.
            for (int index = 0; index < 8; index++) {
                Modifier fullWidth = j4.fillMaxWidth(companion, 1.0F);
                ThemeAccessor theme = ThemeAccessor.INSTANCE;
                float topPadding;
                // topPadding is 0 for index 0 and listItem.spacing() for index 1 to 7. Each branch
                // opens and closes its own replace group under a distinct key, so taking a
                // different branch keeps the slot table aligned.
                if (index > 0) {
                    $composer2.startReplaceGroup(-1906313000);
                    topPadding = theme.getDimen($composer2, 0).listItem.spacing();
                    $composer2.endReplaceGroup();
                } else {
                    $composer2.startReplaceGroup(-1906312215);
                    $composer2.endReplaceGroup();
                    topPadding = 0;
                }
                Modifier itemModifier = m3_2.d(fullWidth, 0.0F, topPadding, 0.0F, theme.getDimen($composer2, 0).listItem.spacing(), 5);
                x_2 arrangement = x_2.a;
                // Each item is a column with the same x_2.d and Alignment.Start policy as the
                // outer node. x_2.a is held for the row's spacedBy arrangement below.
                MeasurePolicy itemPolicy = r0_2.columnMeasurePolicy(x_2.d, start, $composer2, 0);
                int itemKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
                CompositionLocalMap itemLocalMap = $composer2.getCurrentCompositionLocalMap();
                Modifier itemMaterialized = a4_2.H($composer2, itemModifier);
                ComposeNodes.Companion.getClass();
                ComposeNodeFactory itemFactory = ComposeNodeSetters.nodeFactory;
                if ($composer2.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(itemFactory);
                } else {
                    $composer2.useNode();
                }
                // The setters are kept in locals because the row node and the bars node reuse the
                // same setters and the same reconcile step.
                Composer itemUpdater = Updater.constructor_impl($composer2);
                NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                Updater.set_impl_2(itemUpdater, itemPolicy, setMeasurePolicy);
                NodeSetter setLocalMap = ComposeNodeSetters.setCompositionLocalMap;
                Updater.set_impl_2(itemUpdater, itemLocalMap, setLocalMap);
                Integer boxedKeyHash = itemKeyHash;
                NodeSetter setKeyHash = ComposeNodeSetters.setCompositeKeyHash;
                Updater.set_impl_2(itemUpdater, boxedKeyHash, setKeyHash);
                NodeReconciler reconcile = ComposeNodeSetters.reconcileNode;
                Updater.reconcile_impl(itemUpdater, reconcile);
                NodeSetter setModifier = ComposeNodeSetters.setModifier;
                Updater.set_impl_2(itemUpdater, itemMaterialized, setModifier);
                // The row node has a fixed height of listItem.height(), children spaced by
                // Dimens.rowSpacing and aligned to the top. It is created with the same
                // itemFactory as the item column.
                Modifier rowModifier = j4.height_3ABfNKs(companion, theme.getDimen($composer2, 0).listItem.height());
                MeasurePolicy rowPolicy = x3.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dimens.rowSpacing), Alignment.Top, $composer2, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
                CompositionLocalMap rowLocalMap = $composer2.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = a4_2.H($composer2, rowModifier);
                if ($composer2.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(itemFactory);
                } else {
                    $composer2.useNode();
                }
                Composer rowUpdater = ViewHelpers.initNodeUpdater($composer2, rowPolicy, setMeasurePolicy, rowLocalMap, setLocalMap);
                ViewHelpers.updateKeyHash(rowKeyHash, rowUpdater, setKeyHash, rowUpdater, reconcile);
                Updater.set_impl_2(rowUpdater, rowMaterialized, setModifier);
                // The row's first child is a column weighted by listItem.weight() that fills the
                // row height and holds the three bars.
                float contentWeight = theme.getDimen($composer2, 0).listItem.weight();
                androidx.compose.foundation.layout.a4_2 rowScope = b4_2.a;
                Modifier linesModifier = j4.fillMaxHeight(rowScope.weight(companion, contentWeight, true), 1.0F);
                MeasurePolicy linesPolicy = r0_2.columnMeasurePolicy(x_2.h, start, $composer2, 6);
                int linesKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
                CompositionLocalMap linesLocalMap = $composer2.getCurrentCompositionLocalMap();
                Modifier linesMaterialized = a4_2.H($composer2, linesModifier);
                if ($composer2.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(itemFactory);
                } else {
                    $composer2.useNode();
                }
                Composer linesUpdater = ViewHelpers.initNodeUpdater($composer2, linesPolicy, setMeasurePolicy, linesLocalMap, setLocalMap);
                ViewHelpers.updateKeyHash(linesKeyHash, linesUpdater, setKeyHash, linesUpdater, reconcile);
                Updater.set_impl_2(linesUpdater, linesMaterialized, setModifier);
                $composer2.startReplaceGroup(-1289232696);
                int line = 0;
                Shape rectangle;
                // rectangle is assigned before the break test on every pass, including the last
                // one when line reaches 3. Java can therefore see it as definitely assigned for
                // the Box after the loop.
                while (true) {
                    rectangle = ShapeDefaults.Rectangle;
                    if (line >= 3) {
                        break;
                    }
                    // Each bar fills the column width, is listItem.lineHeight() tall and is
                    // painted in the placeholder colour with a rectangle shape. With line = 0, 1
                    // and 2 this draws three bars.
                    g0.Box(r_2.background_bw27NRU(j4.height_3ABfNKs(j4.fillMaxWidth(companion,
                            1.0F), theme.getDimen($composer2, 0).listItem.lineHeight()), theme.getColors($composer2, 0).palette.placeholder, rectangle), $composer2,
                            0);
                    line++;
                }
                $composer2.endReplaceGroup();
                // Closes the bars column. The two endNode calls after the next Box close the row
                // and then the item column, innermost first.
                $composer2.endNode();
                // The row's second child has weight 1 with fill, fillMaxHeight and then height
                // listItem.lineHeight(), in the same colour and shape. The row's free width is
                // split by contentWeight and 1. If weight() returned 2, the bars would take two
                // thirds and this block one third.
                g0.Box(r_2.background_bw27NRU(j4.height_3ABfNKs(j4.fillMaxHeight(rowScope.weight(companion,
                        1.0F, true), 1.0F), theme.getDimen($composer2, 0).listItem.lineHeight()), theme.getColors($composer2, 0).palette.placeholder, rectangle),
                        $composer2, 0);
                $composer2.endNode();
                $composer2.endNode();
                // A divider follows every item, the last one included, in the palette's divider
                // colour.
                DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0F, theme.getColors($composer2, 0).palette.divider, $composer2, 0, 3);
            }
            if (FlowLayoutBuildStrategy.endGroupTracing($composer2)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is no scope to restart. Otherwise the scope is
        // handed a lambda carrying modifier2 and the original $changed and $default, so a later
        // recomposition calls this function again.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ModifierRestartLambda(modifier2, $changed, $default, 16));
        }
    }

    /**
     * Preview composable with no parameters. shouldExecute gets $changed != 0, so a call with
     * $changed 0 may be skipped. Its content is BookmarkListShimmerPreviewContent rendered inside
     * the app theme composable.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3255, key = 427263075, startOffset = 3164)
    private static final void BookmarkListShimmerPreviews(Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(427263075);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(427263075, $changed, -1,
                        "com.priraro.liskov.feature.bookmark.compose.BookmarkListShimmerPreviews (BookmarkListShimmer.kt:77)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) BookmarkListShimmerPreviewContent.INSTANCE, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda($changed, 27));
        }
    }

    /**
     * Replay entry for the preview. It ORs 1 into $changed before updateChangedFlags and returns
     * Unit so it can serve as a function result.
     */
    public static Unit recomposeBookmarkListShimmerPreviews(Composer $composer, int $changed) {
        BookmarkListShimmerPreviews($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
