/*
 * Draws grey placeholder skeletons for a weekly edition screen: a cover block with text lines
 * under it, a row of short bars above a divider, and a list of article rows, most of them inside a
 * shimmer modifier. Each composable follows the same steps: open a restart group, use the changed
 * and defaults bit masks to decide whether it may skip, emit a layout node (creating it or reusing
 * it), set its measure policy, composition locals, key hash and modifier, add Box, Spacer and
 * Divider children, then close the node with endNode. EditionCoverPortraitLoading places the
 * private text-info composable under its cover box. restartEditionCoverTextInfoActionLoading calls
 * that private composable again with the force bit set. Every colour comes from the AppTheme
 * palette, so the placeholders follow the active theme.
 */
package app.weekly;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.q_2;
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

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import material.DividerKt;
import measure.MeasurePolicy;
import node.ComposeUiNodeSetters;
import node.NodeConstructor;
import node.NodeReconciler;
import node.NodeSetter;
import nodeupdate.NodeUpdates;
import recompose.RecomposeLambda;
import shape.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import shimmer.ShimmerKt;
import theme.AppTheme;
import app.theme.Dimens;
import tracing.TraceUtils;
import ui.AlignmentCompanion;
import ui.HorizontalAlignment;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

/**
 * Holds only static composables, so the class is never instantiated. Each composable takes its
 * caller's composer plus two int masks: changed, which carries the caller's knowledge of the
 * modifier argument, and defaults, whose bit 1 means the modifier was omitted.
 */
public abstract class WeeklyScreenLoadingKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3230, key = -2079750207, startOffset = 2630)
    public static final void EditionCoverPortraitLoading(@Nullable Modifier modifier, @Nullable Composer composer, int changed, int defaults) {
        // The group key matches the FunctionKeyMeta key, so the runtime can find this call again
        // when it recomposes it. Every path must reach endRestartGroup, including the skip branch.
        Composer restartComposer = composer.startRestartGroup(-2079750207);
        int modifierDefault = defaults & 1;
        int dirty;
        // When the modifier was omitted, the value 6 is ORed into dirty. Because 6 & 3 equals 2,
        // the function can still skip unless the force bit is set.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The first argument is false only when dirty & 3 equals 2, meaning the modifier is known
        // to be the same and the force bit is clear. Example: dirty=4 gives 4 & 3 = 0, so the body
        // runs. dirty=3, from a forced restart, gives 3 & 3 = 3, so the body also runs.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // The default is applied only inside the executing branch. The later updateScope call
            // then passes on the resolved value, while defaults still carries bit 1.
            if (modifierDefault != 0) {
                modifier = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2079750207, dirty, -1,
                        "com.example.reader.feature.weekly.EditionCoverPortraitLoading (WeeklyScreenLoading.kt:81)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            theme.getDimen(restartComposer, 0).spacing.page.getClass();
            // The getDimen result is discarded. The padding value used comes from the static
            // Dimens.contentPadding and is applied both horizontally and vertically.
            float padding = Dimens.contentPadding;
            theme.getDimen(restartComposer, 0).spacing.page.getClass();
            // The shimmer wraps the padded modifier of the outer column, so the cover box and the
            // text-info block under it shimmer together.
            Modifier columnModifier = ShimmerKt.shimmer(PaddingKt.padding_VpY3zN4(modifier, padding, padding), 0L, 7);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d,
                    AlignmentCompanion.Start, restartComposer, 0);
            // The composite key hash, a long, is reduced to an int with Long.hashCode before it is
            // stored on the node through setCompositeKeyHash.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = a4_2.H(restartComposer, columnModifier);
            NodeConstructor constructor = ComposeUiNodeSetters.constructor;
            // A node can be emitted only into a UI applier. Without one, the library's
            // invalidApplier is called before any node work starts.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition the node is built with the shared constructor. On later passes
            // the existing node at this position is reused, and the setters below update it.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            // The setters run in a fixed order: measure policy, locals, key hash, reconcile, then
            // the modifier. Each set call takes the value and the node setter that applies it.
            Composer nodeComposer = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeUiNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeUiNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeUiNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialized, ComposeUiNodeSetters.setModifier);
            // Cover image placeholder with a 3:4 aspect ratio
            BoxKt.Box(BackgroundKt.background_bw27NRU(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(companion,
                    1.0F), 0.75F, false), theme.getColors(restartComposer, 0).palette.placeholder, RectangleShapeKt.RectangleShape), restartComposer, 0);
            // The first argument is null and defaults is 1, so the callee replaces the null with
            // Modifier.Companion and adds its own placeholder lines below the cover box.
            EditionCoverTextInfoActionLoading(null, restartComposer, 0, 1);
            // This closes the column opened above. The Box and the text-info block emitted before
            // it become that column's children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is no scope to restart. Otherwise a
        // RecomposeLambda is registered with the same modifier, changed and defaults.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeLambda(modifier, changed, defaults, 28));
        }
    }

    /**
     * A column of three placeholder bars: 120 by 20, 340 by 46 and 290 by 27. It applies no
     * shimmer itself, so it shimmers only when placed inside a shimmered parent, as in
     * EditionCoverPortraitLoading.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4143, key = 1814074315, startOffset = 3267)
    private static final void EditionCoverTextInfoActionLoading(Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1814074315);
        int modifierDefault = defaults & 1;
        int dirty;
        // resolvedModifier is kept apart from the parameter so that the updateScope call at the
        // end passes the value actually used, Modifier.Companion when defaulted.
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefault != 0) {
                resolvedModifier = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1814074315, dirty, -1,
                        "com.example.reader.feature.weekly.EditionCoverTextInfoActionLoading (WeeklyScreenLoading.kt:104)");
            }
            // PaddingKt.d is given 16 and the mask 13 on top of the caller's modifier before the
            // column's measure policy is built.
            Modifier columnModifier = PaddingKt.d(resolvedModifier, 0.0F, 16, 0.0F, 0.0F, 13);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d,
                    AlignmentCompanion.Start, restartComposer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = a4_2.H(restartComposer, columnModifier);
            NodeConstructor constructor = ComposeUiNodeSetters.constructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeUiNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeUiNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeUiNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialized, ComposeUiNodeSetters.setModifier);
            // The first bar is sized directly on Modifier.Companion, with no PaddingKt.d step,
            // unlike the two bars after it.
            Modifier labelModifier = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, 120), 20);
            AppTheme theme = AppTheme.INSTANCE;
            long placeholderColor = theme.getColors(restartComposer, 0).palette.placeholder;
            Shape shape = RectangleShapeKt.RectangleShape;
            BoxKt.Box(BackgroundKt.background_bw27NRU(labelModifier, placeholderColor, shape),
                    restartComposer, 0);
            // topPadding (8) is passed to PaddingKt.d for both remaining bars before their width
            // and height are applied.
            float topPadding = 8;
            BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(PaddingKt.d(companion,
                    0.0F, topPadding, 0.0F, 0.0F, 13), 340), 46), theme.getColors(restartComposer, 0).palette.placeholder, shape), restartComposer, 0);
            BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(PaddingKt.d(companion,
                    0.0F, topPadding, 0.0F, 0.0F, 13), 290), 27), theme.getColors(restartComposer, 0).palette.placeholder, shape), restartComposer, 0);
            // This closes the text column. All three bars emitted since the matching
            // startReusableNode are its children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // This path uses WeeklyLoadingRecomposeLambda with index 0 instead of RecomposeLambda,
            // passing the resolved modifier and the original masks.
            scope.updateScope(new WeeklyLoadingRecomposeLambda(resolvedModifier, changed, defaults, 0));
        }
    }

    /**
     * Emits an outer column built on Modifier.Companion. The caller's modifier goes to the inner
     * row, not to the column. The row holds four placeholder bars, and a full-width divider
     * follows it.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2601, key = -278226267, startOffset = 1021)
    public static final void WeeklyArticleSectionLoading(@Nullable Modifier modifier, @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-278226267);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefault != 0) {
                resolvedModifier = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-278226267, dirty, -1,
                        "com.example.reader.feature.weekly.WeeklyArticleSectionLoading (WeeklyScreenLoading.kt:26)");
            }
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d,
                    AlignmentCompanion.Start, restartComposer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            // The outer column gets plain Modifier.Companion. Any padding or shimmer the caller
            // supplies reaches only the row below, so the divider never shimmers.
            Modifier materialized = a4_2.H(restartComposer, companion);
            NodeConstructor constructor = ComposeUiNodeSetters.constructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(restartComposer);
            // The node setters are held in locals so the same setter objects can be passed again
            // when the inner row node is set up.
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(nodeComposer, measurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocalMap = ComposeUiNodeSetters.setCompositionLocalMap;
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, setCompositionLocalMap);
            Integer boxedHashCode = hashCode;
            NodeSetter setCompositeKeyHash = ComposeUiNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(nodeComposer, boxedHashCode, setCompositeKeyHash);
            NodeReconciler reconcile = ComposeUiNodeSetters.reconcile;
            Updater.reconcile_impl(nodeComposer, reconcile);
            NodeSetter setModifier = ComposeUiNodeSetters.setModifier;
            Updater.set_impl_2(nodeComposer, materialized, setModifier);
            // The caller's modifier is padded 4 horizontally and 14 vertically, then given the
            // shimmer, so only the row of bars shimmers.
            Modifier rowModifier = ShimmerKt.shimmer(PaddingKt.padding_VpY3zN4(resolvedModifier, 4, 14), 0L, 7);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.b, AlignmentCompanion.Top, restartComposer, 0);
            int rowHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = a4_2.H(restartComposer, rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // The row uses the same constructor as the outer column. Only the measure policy and
            // modifier set on it afterwards differ.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            // These two NodeUpdates calls take the same setters the outer column received through
            // Updater, followed by the row's modifier, in the same order.
            Composer rowComposer = NodeUpdates.setPolicyAndLocals(restartComposer, rowPolicy, setMeasurePolicy, rowLocals, setCompositionLocalMap);
            NodeUpdates.setKeyHashAndReconcile(rowHashCode, rowComposer, setCompositeKeyHash, rowComposer, reconcile);
            Updater.set_impl_2(rowComposer, rowMaterialized, setModifier);
            Modifier firstWidth = SizeKt.width_3ABfNKs(companion, 140);
            float lineHeight = 20;
            // Bar widths are 140, 80, 160 and 165, all 20 tall. The first passes 28 to PaddingKt.d
            // with mask 14; the other three pass lineHeight (20).
            Modifier firstModifier = PaddingKt.d(SizeKt.height_3ABfNKs(firstWidth, lineHeight), 28, 0.0F, 0.0F, 0.0F, 14);
            AppTheme theme = AppTheme.INSTANCE;
            long placeholderColor = theme.getColors(restartComposer, 0).palette.placeholder;
            Shape shape = RectangleShapeKt.RectangleShape;
            BoxKt.Box(BackgroundKt.background_bw27NRU(firstModifier, placeholderColor, shape),
                    restartComposer, 0);
            BoxKt.Box(BackgroundKt.background_bw27NRU(PaddingKt.d(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion,
                    80), lineHeight), lineHeight, 0.0F, 0.0F, 0.0F, 14), theme.getColors(restartComposer, 0).palette.placeholder, shape), restartComposer, 0);
            BoxKt.Box(BackgroundKt.background_bw27NRU(PaddingKt.d(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion,
                    160), lineHeight), lineHeight, 0.0F, 0.0F, 0.0F, 14), theme.getColors(restartComposer, 0).palette.placeholder, shape), restartComposer, 0);
            BoxKt.Box(BackgroundKt.background_bw27NRU(PaddingKt.d(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion,
                    165), lineHeight), lineHeight, 0.0F, 0.0F, 0.0F, 14), theme.getColors(restartComposer, 0).palette.placeholder, shape), restartComposer, 0);
            // The first endNode closes the row, so the divider that follows becomes a sibling of
            // the row inside the outer column.
            restartComposer.endNode();
            Modifier dividerModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            theme.getDimen(restartComposer, 0).spacing.page.getClass();
            // The divider's thickness comes from the static Dimens.dividerThickness. The getDimen
            // result just before it is discarded, and the colour comes from the palette's divider
            // entry.
            DividerKt.Divider_9IZ8Weo(dividerModifier, Dimens.dividerThickness, theme.getColors(restartComposer, 0).palette.divider, restartComposer, 6, 0);
            // The second endNode closes the outer column. The two endNode calls must pair with the
            // two startReusableNode calls, or the node tree is left unbalanced.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeLambda(resolvedModifier, changed, defaults, 29));
        }
    }

    /**
     * Emits a full-width shimmered column holding three identical article placeholders. Each one
     * is a column with a spacer, a title bar, a row of two bars, a second spacer and a thin
     * divider.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5934, key = -1273338244, startOffset = 4172)
    public static final void WeeklyArticlesShimmer(@Nullable Modifier modifier, @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1273338244);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefault != 0) {
                resolvedModifier = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1273338244, dirty, -1,
                        "com.example.reader.feature.weekly.WeeklyArticlesShimmer (WeeklyScreenLoading.kt:138)");
            }
            // fillMaxWidth comes first, then padding of 0 horizontally and 10 vertically, then the
            // shimmer, so the whole list shares one shimmer.
            Modifier listModifier = ShimmerKt.shimmer(PaddingKt.padding_VpY3zN4(SizeKt.fillMaxWidth(resolvedModifier, 1.0F), 0, 10), 0L, 7);
            q_2 verticalArrangement = Arrangement.d;
            HorizontalAlignment start = AlignmentCompanion.Start;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, start, restartComposer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = a4_2.H(restartComposer, listModifier);
            NodeConstructor constructor = ComposeUiNodeSetters.constructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeUiNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeUiNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeUiNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialized, ComposeUiNodeSetters.setModifier);
            // The replace group holds the loop's children. The loop count is fixed at three, so
            // each pass emits the same nodes in the same positions and reuse matches them one to
            // one.
            restartComposer.startReplaceGroup(1332408607);
            // Three placeholder article items
            for (int index = 0; index < 3; index++) {
                // Each iteration opens its own item column with a fresh measure policy, key hash
                // and locals. Because the composite key hash is read inside the group, each item's
                // hash is taken at its own position.
                MeasurePolicy itemPolicy = ColumnKt.columnMeasurePolicy(Arrangement.d,
                        start, restartComposer, 0);
                int itemHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap itemLocals = restartComposer.getCurrentCompositionLocalMap();
                Modifier itemMaterialized = a4_2.H(restartComposer, companion);
                NodeConstructor itemConstructor = ComposeUiNodeSetters.constructor;
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(itemConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer itemComposer = Updater.constructor_impl(restartComposer);
                NodeSetter setMeasurePolicy = ComposeUiNodeSetters.setMeasurePolicy;
                Updater.set_impl_2(itemComposer, itemPolicy, setMeasurePolicy);
                NodeSetter setCompositionLocalMap = ComposeUiNodeSetters.setCompositionLocalMap;
                Updater.set_impl_2(itemComposer, itemLocals, setCompositionLocalMap);
                Integer boxedHashCode = itemHashCode;
                NodeSetter setCompositeKeyHash = ComposeUiNodeSetters.setCompositeKeyHash;
                Updater.set_impl_2(itemComposer, boxedHashCode, setCompositeKeyHash);
                NodeReconciler reconcile = ComposeUiNodeSetters.reconcile;
                Updater.reconcile_impl(itemComposer, reconcile);
                NodeSetter setModifier = ComposeUiNodeSetters.setModifier;
                Updater.set_impl_2(itemComposer, itemMaterialized, setModifier);
                float lineHeight = 20;
                // A 20 tall spacer leads each item, and another ends it before the divider, giving
                // equal gaps above and below the content.
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, lineHeight), restartComposer, 6);
                // The title bar is 25 tall and fills 60% of the item's width. Example: a 360 dp
                // wide item gives a 216 dp bar.
                Modifier titleModifier = SizeKt.fillMaxWidth(SizeKt.height_3ABfNKs(companion, 25), 0.6F);
                AppTheme theme = AppTheme.INSTANCE;
                long placeholderColor = theme.getColors(restartComposer, 0).palette.placeholder;
                Shape shape = RectangleShapeKt.RectangleShape;
                BoxKt.Box(BackgroundKt.background_bw27NRU(titleModifier, placeholderColor,
                        shape), restartComposer, 0);
                // PaddingKt.d gets 16 with mask 13 before fillMaxWidth(1.0), so the row spans the
                // item below the title bar.
                Modifier rowModifier = SizeKt.fillMaxWidth(PaddingKt.d(companion, 0.0F, 16, 0.0F, 0.0F, 13), 1.0F);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.b, AlignmentCompanion.CenterVertically, restartComposer, 48);
                int rowHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = a4_2.H(restartComposer, rowModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(itemConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer rowComposer = NodeUpdates.setPolicyAndLocals(restartComposer, rowPolicy, setMeasurePolicy, rowLocals, setCompositionLocalMap);
                NodeUpdates.setKeyHashAndReconcile(rowHashCode, rowComposer, setCompositeKeyHash, rowComposer, reconcile);
                Updater.set_impl_2(rowComposer, rowMaterialized, setModifier);
                // The first bar fills 20% of the row width after PaddingKt.d is given 8 with mask
                // 11. Example: a 360 dp row gives a bar 72 wide and 20 tall.
                BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(PaddingKt.d(companion,
                        0.0F, 0.0F, 8, 0.0F, 11), 0.2F), lineHeight), theme.getColors(restartComposer, 0).palette.placeholder, shape), restartComposer, 0);
                // The second bar has a fixed size of 24 by 20. With the row's vertical centring,
                // it lines up with the 20 tall bar before it.
                BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion,
                        24), lineHeight), theme.getColors(restartComposer, 0).palette.placeholder, shape), restartComposer, 0);
                // This closes the two-bar row. The spacer and divider that follow are placed in
                // the item column, not in the row.
                restartComposer.endNode();
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, lineHeight), restartComposer, 6);
                // The divider is 1 thick, unlike the one in WeeklyArticleSectionLoading, which
                // takes its thickness from Dimens.dividerThickness.
                DividerKt.Divider_9IZ8Weo(companion, 1, theme.getColors(restartComposer, 0).palette.divider, restartComposer, 54, 0);
                // This closes the item column opened at the top of the iteration, so every pass
                // leaves the node depth where it started.
                restartComposer.endNode();
            }
            // Closes the replace group and the outer column, then reports whether tracing is on
            if (TraceUtils.endGroupsAndIsTracing(restartComposer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The recompose lambda carries the resolved modifier and the original masks, so a restart
        // repeats the same default handling.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeLambda(resolvedModifier, changed, defaults, 27));
        }
    }

    // Recomposition entry point for EditionCoverTextInfoActionLoading
    public static Unit restartEditionCoverTextInfoActionLoading(Modifier modifier, Composer composer, int changed, int defaults) {
        // ORing 1 into changed sets the force bit before updateChangedFlags. Example: changed=2
        // becomes 3, so dirty & 3 is not 2 and the body runs again instead of skipping.
        EditionCoverTextInfoActionLoading(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
