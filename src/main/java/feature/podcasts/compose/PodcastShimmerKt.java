/*
 * Draws a loading placeholder grid: a full-width padded column of four rows, each holding two
 * square blocks in the theme's paper.ultradim color. It follows the same restart protocol as
 * EpisodeListShimmer with a single parameter. The changed bits and a comparison fold into a dirty
 * mask, the body runs or skips by that mask, and a ComposableDispatcher built from the arguments
 * is registered on exit. Each row's startReusableNode is paired with an endNode inside the loop.
 */
package feature.podcasts.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.b4_2;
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

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import org.jetbrains.annotations.Nullable;

import app.textmenu2.Utils;
import app.theme.ThemeAccessor;

import app.weekly.ComposableDispatcher;

import app.compose.content.ContentRenderer;

import androidx.compose.ui.graphics.Shape;
import shape.ShapeDefaults;

public abstract class PodcastShimmerKt {
    /**
     * The modifier is applied to the outer column, and bit 1 of defaults swaps it for
     * Modifier.Companion. In changed, mask 6 covers the modifier and bit 0 is passed on to
     * shouldExecute.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(
            key = -1279310818,
            startOffset = 709,
            endOffset = 1654
    )
    public static final void PodcastShimmer(@Nullable Modifier modifier, @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1279310818);
        int defaultModifier = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // A defaulted modifier is marked 6 without comparison. Otherwise, when the caller supplied
        // no bits, the composer compares the value and records 4 for changed or 2 for unchanged.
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

        // Mask 3 picks bit 0 and the low bit of the modifier slot; a value of 2 means unchanged
        // with bit 0 clear, so false is passed and the composer may skip. Example: defaults 1 with
        // changed 0 gives dirty 6, and 6 & 3 = 2.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (defaultModifier != 0) {
                currentModifier = companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1279310818, dirty, -1, "com.priraro.liskov.feature.podcasts.compose.PodcastShimmer (PodcastShimmer.kt:20)");
            }

            Modifier fullWidth = SizeKt.fillMaxWidth(currentModifier, 1.0F);
            float padding = 10;
            // padding_VpY3zN4 gets 10 for both arguments, then ContentRenderer.background$default
            // with 0L and 7 wraps the padded, full-width modifier.
            Modifier columnModifier = ContentRenderer.background$default(PaddingKt.padding_VpY3zN4(fullWidth, padding, padding), 0L, 7);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, restartComposer, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedColumn = a4_2.H(restartComposer, columnModifier);
            ComposeNodeFactory columnFactory = ComposeNodeSetters.constructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // The applier is checked first. The column node is then created when inserting or
            // reused when recomposing, and its modifier is set last.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnFactory);
            } else {
                restartComposer.useNode();
            }

            Composer columnUpdater = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(columnUpdater, columnPolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(columnUpdater, localMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(columnUpdater, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(columnUpdater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(columnUpdater, materializedColumn, ComposeNodeSetters.setModifier);
            // A replace group keyed 25497751 wraps the fixed four-row loop.
            restartComposer.startReplaceGroup(25497751);

            // Four rows of two square placeholder cells
            for (int row = 0; row < 4; row++) {
                // Each row is a separate node built from ComposeNodeSetters.constructor with
                // Alignment.top and a plain Modifier.Companion.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.b, Alignment.top, restartComposer, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier materializedRow = a4_2.H(restartComposer, companion);
                ComposeNodeFactory rowFactory = ComposeNodeSetters.constructor;
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }

                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(rowFactory);
                } else {
                    restartComposer.useNode();
                }

                Composer rowUpdater = Updater.constructor_impl(restartComposer);
                Updater.set_impl_2(rowUpdater, rowPolicy, ComposeNodeSetters.setMeasurePolicy);
                Updater.set_impl_2(rowUpdater, rowLocalMap, ComposeNodeSetters.setCompositionLocals);
                Updater.set_impl_2(rowUpdater, rowKeyHash, ComposeNodeSetters.setCompositeKeyHash);
                Updater.reconcile_impl(rowUpdater, ComposeNodeSetters.reconcile);
                Updater.set_impl_2(rowUpdater, materializedRow, ComposeNodeSetters.setModifier);
                // Each cell is padded by 8, given weight 1.0 with fill true through rowScope, held
                // to aspect ratio 1.0 so its height equals its width, and then filled to full
                // width.
                float cellPadding = 8;
                Modifier paddedCell = PaddingKt.padding_3ABfNKs(companion, cellPadding);
                androidx.compose.foundation.layout.a4_2 rowScope = b4_2.a;
                Modifier cell = SizeKt.fillMaxWidth(AspectRatioKt.aspectRatio(rowScope.weight(paddedCell, 1.0F, true), 1.0F, false), 1.0F);
                ThemeAccessor theme = ThemeAccessor.INSTANCE;
                long shimmerColor = theme.getColors(restartComposer, 0).paper.ultradim;
                Shape shape = ShapeDefaults.defaultShape;
                BoxKt.Box(BackgroundKt.background_bw27NRU(cell, shimmerColor, shape), restartComposer, 0);
                // The second cell repeats the first cell's modifier chain and color, so any change
                // to the cell look must be made in both places.
                BoxKt.Box(
                        BackgroundKt.background_bw27NRU(
                                SizeKt.fillMaxWidth(
                                        AspectRatioKt.aspectRatio(
                                                rowScope.weight(PaddingKt.padding_3ABfNKs(companion, cellPadding), 1.0F, true),
                                                1.0F,
                                                false
                                        ),
                                        1.0F
                                ),
                                theme.getColors(restartComposer, 0).paper.ultradim,
                                shape
                        ),
                        restartComposer,
                        0
                );
                // Closes the row node opened at the top of this iteration.
                restartComposer.endNode();
            }

            // Utils.endNodeIsTracing receives the composer after the loop, and its result decides
            // whether the trace started above is ended.
            if (Utils.endNodeIsTracing(restartComposer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // When a scope is returned, it stores a ComposableDispatcher built from the resolved
        // modifier, the original changed and defaults masks and the value 16, which re-runs this
        // call.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableDispatcher(currentModifier, changed, defaults, 16));
        }
    }
}
