/*
 * Draws a loading placeholder grid: a full-width column with a shimmer modifier holding four rows
 * of two equal square tiles in the theme's placeholder colour. The column and each row are emitted
 * as nodes by hand: create or reuse the node, then apply its measure policy, composition locals,
 * key hash and modifier. The whole call runs inside a restart group. A skipped pass only jumps to
 * the group end. Afterwards a ModifierRestartLambda is registered so the scope can re-run with the
 * same arguments.
 */
package app.podcasts.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.RowScope;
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

import app.ui.theme.AppTheme;

import app.ui.helper.ShimmerEffectKt;

import app.buildqueue.ModifierRestartLambda;

import org.jetbrains.annotations.Nullable;

import pn.b1_2;

import vq.HashHelper;

import ym.y0_2;
import ym.z0_2;

public abstract class PodcastShimmerKt {
    /**
     * Only bit 0 of defaults is read: when it is set, the modifier argument is ignored and
     * emptyModifier is used. In changed, bit 0 forces execution and bits 1-2 carry the modifier's
     * state.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1654, key = -1279310818, startOffset = 709)
    public static final void PodcastShimmer(@Nullable rm.t modifier, @Nullable Composer composer, int changed, int defaults) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1279310818);
        int useDefaultModifier = defaults & 1;
        int dirty;
        rm.t currentModifier;
        if (useDefaultModifier != 0) {
            // A defaulted modifier is marked 6, meaning static, so its value is never compared.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            // The composer is asked only when the caller supplied no state for the modifier. 4
            // means different and 2 means the same.
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // The body is skipped when dirty & 3 is 2. For example, a defaulted modifier with changed
        // 0 gives dirty 6, and 6 & 3 = 2, so the pass skips unless bit 0 is set.
        if (composerStartRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            rm.q_2 emptyModifier = rm.q_2.a;
            if (useDefaultModifier != 0) {
                // The default is applied only on an executing pass. A skipped pass keeps the
                // caller's value in currentModifier, and since defaults also reaches the restart
                // lambda, the next run re-applies the default.
                currentModifier = emptyModifier;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1279310818, dirty, -1, "com.priraro.liskov.feature.podcasts.compose.PodcastShimmer (PodcastShimmer.kt:20)");
            }
            rm.t modifierFillMaxWidth = SizeKt.fillMaxWidth(currentModifier, 1.0f);
            // The same 10 is used for both horizontal and vertical padding. EpisodeListShimmer
            // pads only vertically.
            float outerPadding = 10;
            rm.t columnModifier = ShimmerEffectKt.shimmer(PaddingKt.padding_VpY3zN4(modifierFillMaxWidth, outerPadding, outerPadding), 0L, 7);
            b1_2 columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, rm.b_2.m, composerStartRestartGroup, 0);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            rm.t modifierZ = xw.r_2.z(composerStartRestartGroup, columnModifier);
            rn.i_2.y0.getClass();
            rn.g columnConstructor = rn.h_2.b;
            // Every node emission checks for an applier first. invalidApplier throws when none is
            // attached.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // On first composition a node is created. On recomposition the existing node is reused
            // and only the setters below push changes.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(columnConstructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            // Updater.set_impl_2 writes a value only while inserting or when it differs from the
            // one stored. The row nodes in the loop repeat this sequence.
            Composer composerM = Updater.constructor_impl(composerStartRestartGroup);
            Updater.set_impl_2(composerM, columnMeasurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(composerM, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(composerM, iHashCode, rn.h_2.i);
            Updater.reconcile_impl(composerM, rn.h_2.j);
            Updater.set_impl_2(composerM, modifierZ, rn.h_2.d);
            // After the loop, closeGroupsAndIsTracing is the only call before traceEventEnd. That
            // leaves this replace group and the column node opened above for it to close, and its
            // result decides whether tracing ends.
            composerStartRestartGroup.startReplaceGroup(25497751);
            // Four rows, each holding two square placeholder tiles
            for (int row = 0; row < 4; row++) {
                // Each row gets its own measure policy and composite key hash, read fresh on every
                // iteration. Rows use emptyModifier, so all spacing comes from the tiles' padding.
                b1_2 rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.b, rm.b_2.j, composerStartRestartGroup, 0);
                int iHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
                CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
                rm.t modifierZ2 = xw.r_2.z(composerStartRestartGroup, emptyModifier);
                rn.i_2.y0.getClass();
                rn.g rowConstructor = rn.h_2.b;
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(rowConstructor);
                } else {
                    composerStartRestartGroup.useNode();
                }
                Composer composerM2 = Updater.constructor_impl(composerStartRestartGroup);
                Updater.set_impl_2(composerM2, rowMeasurePolicy, rn.h_2.g_2);
                Updater.set_impl_2(composerM2, currentCompositionLocalMap2, rn.h_2.f);
                Updater.set_impl_2(composerM2, iHashCode2, rn.h_2.i);
                Updater.reconcile_impl(composerM2, rn.h_2.j);
                Updater.set_impl_2(composerM2, modifierZ2, rn.h_2.d);
                // An 8 padding on every side of each tile gives 16 between neighbouring tiles.
                float f = 8;
                rm.t modifierPadding_3ABfNKs = PaddingKt.padding_3ABfNKs(emptyModifier, f);
                RowScope rowScope = b4_2.a;
                // The chain is padding, then rowScope.weight 1 with fill true, then a square
                // aspect ratio, then full width. With two equal weights a row of width 300 gives
                // each tile 150, and the square inside its padding is 134.
                rm.t tileModifier = SizeKt.fillMaxWidth(AspectRatioKt.aspectRatio(rowScope.weight(modifierPadding_3ABfNKs, 1.0f, true), 1.0f, false), 1.0f);
                AppTheme appTheme = AppTheme.INSTANCE;
                // The colour is read from AppTheme on every pass, so a theme change recolours both
                // tiles.
                long placeholderColor = appTheme.getColors(composerStartRestartGroup, 0).palette.placeholder;
                y0_2 shape = z0_2.a;
                BoxKt.Box(BackgroundKt.background_bw27NRU(tileModifier, placeholderColor, shape), composerStartRestartGroup, 0);
                // This second tile repeats the first tile's modifier chain, colour and shape
                // inline, so a change to one tile must be copied to the other.
                BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.fillMaxWidth(AspectRatioKt.aspectRatio(rowScope.weight(PaddingKt.padding_3ABfNKs(emptyModifier, f), 1.0f, true), 1.0f, false), 1.0f), appTheme.getColors(composerStartRestartGroup, 0).palette.placeholder, shape), composerStartRestartGroup, 0);
                // Closes this row's node only. The column node stays open for the remaining rows.
                composerStartRestartGroup.endNode();
            }
            if (HashHelper.closeGroupsAndIsTracing(composerStartRestartGroup)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup may return null, in which case no restart lambda is stored.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The original changed value and defaults are passed, not dirty, so a restart
            // re-derives dirty and the default modifier exactly as this call did.
            scopeUpdateScopeEndRestartGroup.updateScope(new ModifierRestartLambda(currentModifier, changed, defaults, 27));
        }
    }
}
