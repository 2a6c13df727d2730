/*
 * Draws a loading placeholder for an episode list: a full-width padded column holding count
 * identical items, each with a title bar, a row of two blocks and a divider in the theme's paper
 * colors. The composable folds the caller's changed bits and its own comparisons into a dirty
 * mask, then runs or skips the body by that mask. On exit it registers a ScreenComposableLambda
 * with the resolved arguments so the runtime can call it again. Each item and row node is opened
 * with startReusableNode and closed with endNode, so those calls must stay paired.
 */
package feature.podcasts.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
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

import com.google.android.gms.internal.measurement.a4_2;

import app.insider2.ScreenComposableLambda;
import app.lambdas2.DividerKt;
import app.textmenu2.Utils;
import app.ui.helpers.ViewHelpers;
import app.theme.ThemeAccessor;

import measure.MeasurePolicy;

import modifier.Alignment;
import modifier.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import modifier.VerticalAlignment;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.NodeReconciler;
import node.NodeSetter;

import org.jetbrains.annotations.Nullable;

import app.compose.content.ContentRenderer;

import androidx.compose.ui.graphics.Shape;
import shape.ShapeDefaults;

public abstract class EpisodeListShimmerKt {
    /**
     * The modifier is applied to the outer column, and count sets how many placeholder items are
     * drawn. Bit 1 of defaults swaps the modifier for Modifier.Companion, and bit 2 swaps count
     * for 3. In changed, mask 6 covers the modifier and mask 48 covers count. A count of zero or
     * less leaves the outer column empty.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(
            key = 1575236331,
            startOffset = 890,
            endOffset = 2697
    )
    public static final void EpisodeListShimmer(@Nullable Modifier modifier, int count, @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1575236331);
        int defaultModifier = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // A defaulted modifier is marked 6 without any comparison. Otherwise, if the caller left
        // the slot at 0, the composer compares the value and records 4 for changed or 2 for
        // unchanged.
        if (defaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }

        int defaultCount = defaults & 2;
        // Count uses the same scheme one slot higher: 48 when defaulted, otherwise 32 for changed
        // or 16 for unchanged when the caller gave no bits.
        if (defaultCount != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(count) ? 32 : 16;
        }

        // Mask 19 picks bit 0 and the low bit of each parameter slot; a value of 18 means both
        // slots are unchanged and bit 0 is clear, so false is passed and the composer may skip.
        // Example: defaults 3 with changed 0 gives dirty 54, and 54 & 19 = 18.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (defaultModifier != 0) {
                currentModifier = companion;
            }

            if (defaultCount != 0) {
                count = 3;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1575236331, dirty, -1, "com.priraro.liskov.feature.podcasts.compose.EpisodeListShimmer (EpisodeListShimmer.kt:25)");
            }

            // The outer column fills the full width of the incoming modifier, gets padding_VpY3zN4
            // with 0 and 10, and is wrapped by ContentRenderer.background$default with 0L and 7.
            Modifier columnModifier = ContentRenderer.background$default(PaddingKt.padding_VpY3zN4(SizeKt.fillMaxWidth(currentModifier, 1.0F), 0, 10), 0L, 7);
            androidx.compose.foundation.layout.q_2 top = androidx.compose.foundation.layout.x_2.d;
            HorizontalAlignment start = Alignment.start;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, restartComposer, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedColumn = a4_2.H(restartComposer, columnModifier);
            ComposeNodeFactory columnFactory = ComposeNodeSetters.constructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            // On first composition the composer is inserting, so a fresh node is built from
            // ComposeNodeSetters.constructor; on recomposition the node already at this position
            // is reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnFactory);
            } else {
                restartComposer.useNode();
            }

            Composer columnUpdater = Updater.constructor_impl(restartComposer);
            // The measure policy, locals and key hash are set before reconcile_impl, and the
            // modifier is set last; every nested node below repeats this order.
            Updater.set_impl_2(columnUpdater, columnPolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(columnUpdater, localMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(columnUpdater, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(columnUpdater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(columnUpdater, materializedColumn, ComposeNodeSetters.setModifier);
            // A replace group keyed -699973021 wraps the item loop, whose length follows count and
            // can differ between calls.
            restartComposer.startReplaceGroup(-699973021);

            // Each placeholder episode: a title bar, a row of two blocks and a divider
            for (int item = 0; item < count; item++) {
                // Each item is its own column node, built with the same policy arguments as the
                // outer column and a plain Modifier.Companion.
                MeasurePolicy itemPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, start, restartComposer, 0);
                int itemKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap itemLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier materializedItem = a4_2.H(restartComposer, companion);
                ComposeNodeFactory itemFactory = ComposeNodeSetters.constructor;
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }

                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(itemFactory);
                } else {
                    restartComposer.useNode();
                }

                Composer itemUpdater = Updater.constructor_impl(restartComposer);
                NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                Updater.set_impl_2(itemUpdater, itemPolicy, setMeasurePolicy);
                NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
                Updater.set_impl_2(itemUpdater, itemLocalMap, setCompositionLocals);
                NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
                Updater.set_impl_2(itemUpdater, itemKeyHash, setCompositeKeyHash);
                NodeReconciler reconcile = ComposeNodeSetters.reconcile;
                Updater.reconcile_impl(itemUpdater, reconcile);
                NodeSetter setModifier = ComposeNodeSetters.setModifier;
                Updater.set_impl_2(itemUpdater, materializedItem, setModifier);
                // The value 20 serves as the spacer height above and below each item and as the
                // height of both blocks in the row.
                float spacing = 20;
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, spacing), restartComposer, 6);
                // The title bar is 25 high and 0.6 of the available width, i.e. 60 percent of the
                // item, drawn in paper.ultradim with ShapeDefaults.defaultShape.
                Modifier titleBar = SizeKt.fillMaxWidth(SizeKt.height_3ABfNKs(companion, 25), 0.6F);
                ThemeAccessor theme = ThemeAccessor.INSTANCE;
                long shimmerColor = theme.getColors(restartComposer, 0).paper.ultradim;
                Shape shape = ShapeDefaults.defaultShape;
                BoxKt.Box(BackgroundKt.background_bw27NRU(titleBar, shimmerColor, shape), restartComposer, 0);
                // The row node reuses itemFactory and the setters held in the local variables
                // above, passing them through ViewHelpers.updateNode and setHashAndReconcile
                // before setting its modifier last.
                Modifier rowModifier = SizeKt.fillMaxWidth(PaddingKt.d(companion, 0.0F, 16, 0.0F, 0.0F, 13), 1.0F);
                VerticalAlignment centerVertically = Alignment.centerVertically;
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.b, centerVertically, restartComposer, 48);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier materializedRow = a4_2.H(restartComposer, rowModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }

                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(itemFactory);
                } else {
                    restartComposer.useNode();
                }

                Composer rowUpdater = ViewHelpers.updateNode(restartComposer, rowPolicy, setMeasurePolicy, rowLocalMap, setCompositionLocals);
                ViewHelpers.setHashAndReconcile(rowKeyHash, rowUpdater, setCompositeKeyHash, rowUpdater, reconcile);
                Updater.set_impl_2(rowUpdater, materializedRow, setModifier);
                // The first block is 0.2 of the row's width and 20 high; the second has a fixed
                // width of 24 and is 20 high. Both are in paper.ultradim.
                BoxKt.Box(
                        BackgroundKt.background_bw27NRU(
                                SizeKt.height_3ABfNKs(
                                        SizeKt.fillMaxWidth(PaddingKt.d(companion, 0.0F, 0.0F, 8, 0.0F, 11), 0.2F),
                                        spacing
                                ),
                                theme.getColors(restartComposer, 0).paper.ultradim,
                                shape
                        ),
                        restartComposer,
                        0
                );
                BoxKt.Box(
                        BackgroundKt.background_bw27NRU(
                                SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, 24), spacing),
                                theme.getColors(restartComposer, 0).paper.ultradim,
                                shape
                        ),
                        restartComposer,
                        0
                );
                // Closes the row node; the second endNode below closes the item column, so the two
                // must stay in this order.
                restartComposer.endNode();
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, spacing), restartComposer, 6);
                DividerKt.HorizontalDivider_9IZ8Weo(
                        companion,
                        1,
                        theme.getColors(restartComposer, 0).paper.dim,
                        restartComposer,
                        54, 0
                );
                restartComposer.endNode();
            }

            // After the loop, Utils.endNodeIsTracing is given the composer, and its result decides
            // whether the trace started above is ended.
            if (Utils.endNodeIsTracing(restartComposer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // When a scope is returned, it stores a ScreenComposableLambda built from the resolved
        // modifier and count plus the original changed and defaults masks, which re-runs this
        // call.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenComposableLambda(currentModifier, count, changed, defaults));
        }
    }
}
