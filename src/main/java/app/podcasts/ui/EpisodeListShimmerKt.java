/*
 * Draws a loading placeholder for an episode list: a full-width, vertically padded column with a
 * shimmer modifier holding count placeholder episodes, three when count is defaulted. Each episode
 * is a nested column holding a spacer, a title bar at 60% width, a row of two short bars, another
 * spacer and a divider. Every node, including the outer column and each episode's inner row, is
 * created or reused and then given its measure policy, locals, key hash and modifier. The call
 * runs in a restart group whose ShimmerRestartLambda replays it with the same modifier, count and
 * flags.
 */
package app.podcasts.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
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

import b4.ComposerUpdater;

import app.podcasts.feed.ShimmerRestartLambda;

import app.ui.theme.AppTheme;

import app.ui.helper.ShimmerEffectKt;

import app.compose.v5;

import org.jetbrains.annotations.Nullable;

import pn.b1_2;

import vq.HashHelper;

import ym.y0_2;
import ym.z0_2;

public abstract class EpisodeListShimmerKt {
    /**
     * Bit 0 of defaults selects emptyModifier and bit 1 selects a count of 3. In changed, bits 1-2
     * carry the modifier's state, bits 4-5 carry the count's state, and bit 0 forces execution.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2697, key = 1575236331, startOffset = 890)
    public static final void EpisodeListShimmer(@Nullable rm.t modifier, int count, @Nullable Composer composer, int changed, int defaults) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1575236331);
        int useDefaultModifier = defaults & 1;
        int dirty;
        rm.t currentModifier;
        if (useDefaultModifier != 0) {
            // A defaulted modifier is marked 6 (static) and is never compared.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int useDefaultCount = defaults & 2;
        if (useDefaultCount != 0) {
            // 48 is the count slot's static marker, the same as 6 shifted left by three bits.
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // 32 marks count as different and 16 as the same.
            dirty |= composerStartRestartGroup.changed(count) ? 32 : 16;
        }
        // Mask 19 keeps the force bit and the low state bit of each argument, and 18 (2 + 16)
        // means both are the same. For example, both arguments defaulted give dirty 6 | 48 = 54,
        // and 54 & 19 = 18, so the pass skips unless it is forced.
        if (composerStartRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            rm.q_2 emptyModifier = rm.q_2.a;
            if (useDefaultModifier != 0) {
                currentModifier = emptyModifier;
            }
            if (useDefaultCount != 0) {
                // Like the modifier default, this applies only on an executing pass. The restart
                // lambda receives defaults as well, so it restores 3 on the next run.
                count = 3;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1575236331, dirty, -1, "com.priraro.liskov.feature.podcasts.compose.EpisodeListShimmer (EpisodeListShimmer.kt:25)");
            }
            // Horizontal padding is 0 and vertical padding is 10, applied before the shimmer and
            // after full width.
            rm.t columnModifier = ShimmerEffectKt.shimmer(PaddingKt.padding_VpY3zN4(SizeKt.fillMaxWidth(currentModifier, 1.0f), 0, 10), 0L, 7);
            androidx.compose.foundation.layout.q_2 verticalArrangement = Arrangement.d;
            // Kept in a local because every episode column reuses the same horizontal alignment.
            rm.h_2 horizontalAlignment = rm.b_2.m;
            b1_2 columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerStartRestartGroup, 0);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            rm.t modifierZ = xw.r_2.z(composerStartRestartGroup, columnModifier);
            rn.i_2.y0.getClass();
            rn.g columnConstructor = rn.h_2.b;
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(columnConstructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerM = Updater.constructor_impl(composerStartRestartGroup);
            Updater.set_impl_2(composerM, columnMeasurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(composerM, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(composerM, iHashCode, rn.h_2.i);
            Updater.reconcile_impl(composerM, rn.h_2.j);
            Updater.set_impl_2(composerM, modifierZ, rn.h_2.d);
            // The group surrounds the count-driven loop, and a count of zero or less emits no
            // episodes inside it. As in PodcastShimmer, the group and the outer column are left
            // for closeGroupsAndIsTracing to close.
            composerStartRestartGroup.startReplaceGroup(-699973021);
            // One placeholder episode per iteration: title bar, meta row and a divider
            for (int episode = 0; episode < count; episode++) {
                // Each episode is its own column node, using the same vertical arrangement and
                // alignment as the outer column.
                b1_2 itemMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, horizontalAlignment, composerStartRestartGroup, 0);
                int iHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
                CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
                rm.t modifierZ2 = xw.r_2.z(composerStartRestartGroup, emptyModifier);
                rn.i_2.y0.getClass();
                rn.g itemConstructor = rn.h_2.b;
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(itemConstructor);
                } else {
                    composerStartRestartGroup.useNode();
                }
                Composer composerM2 = Updater.constructor_impl(composerStartRestartGroup);
                // The setter references are kept in locals so the inner row node can pass the same
                // ones to ComposerUpdater.
                rn.f_2 setMeasurePolicy = rn.h_2.g_2;
                Updater.set_impl_2(composerM2, itemMeasurePolicy, setMeasurePolicy);
                rn.f_2 setCompositionLocalMap = rn.h_2.f;
                Updater.set_impl_2(composerM2, currentCompositionLocalMap2, setCompositionLocalMap);
                Integer itemHashCode = iHashCode2;
                rn.f_2 setCompositeKeyHash = rn.h_2.i;
                Updater.set_impl_2(composerM2, itemHashCode, setCompositeKeyHash);
                rn.c_2 reconcileKeyHash = rn.h_2.j;
                Updater.reconcile_impl(composerM2, reconcileKeyHash);
                rn.f_2 setModifier = rn.h_2.d;
                Updater.set_impl_2(composerM2, modifierZ2, setModifier);
                // The value 20 is reused as both spacer height and the height of both bars in the
                // row.
                float f = 20;
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(emptyModifier, f), composerStartRestartGroup, 6);
                // The title bar is 25 high and takes 60% of the available width, e.g. 180 of a 300
                // column.
                rm.t modifierFillMaxWidth2 = SizeKt.fillMaxWidth(SizeKt.height_3ABfNKs(emptyModifier, 25), 0.6f);
                AppTheme appTheme = AppTheme.INSTANCE;
                long placeholderColor = appTheme.getColors(composerStartRestartGroup, 0).palette.placeholder;
                y0_2 shape = z0_2.a;
                BoxKt.Box(BackgroundKt.background_bw27NRU(modifierFillMaxWidth2, placeholderColor, shape), composerStartRestartGroup, 0);
                rm.t rowModifier = SizeKt.fillMaxWidth(PaddingKt.d(emptyModifier, 0.0f, 16, 0.0f, 0.0f, 13), 1.0f);
                rm.i_2 verticalAlignment = rm.b_2.k;
                b1_2 rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.b, verticalAlignment, composerStartRestartGroup, 48);
                int iHashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
                CompositionLocalMap currentCompositionLocalMap3 = composerStartRestartGroup.getCurrentCompositionLocalMap();
                rm.t modifierZ3 = xw.r_2.z(composerStartRestartGroup, rowModifier);
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    // The row node reuses itemConstructor, the same constructor reference as the
                    // column nodes.
                    composerStartRestartGroup.createNode(itemConstructor);
                } else {
                    composerStartRestartGroup.useNode();
                }
                // Applies the row's measure policy, locals and key hash in the same order used
                // inline for the other nodes, using values captured just above.
                Composer composerM3 = ComposerUpdater.setPolicyAndLocals(composerStartRestartGroup, rowMeasurePolicy, setMeasurePolicy, currentCompositionLocalMap3, setCompositionLocalMap);
                ComposerUpdater.setKeyHash(iHashCode3, composerM3, setCompositeKeyHash, composerM3, reconcileKeyHash);
                Updater.set_impl_2(composerM3, modifierZ3, setModifier);
                // The first bar in the row is 20 high and spans 20% of the width.
                BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(PaddingKt.d(emptyModifier, 0.0f, 0.0f, 8, 0.0f, 11), 0.2f), f), appTheme.getColors(composerStartRestartGroup, 0).palette.placeholder, shape), composerStartRestartGroup, 0);
                // The second bar has a fixed size of 24 by 20.
                BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(emptyModifier, 24), f), appTheme.getColors(composerStartRestartGroup, 0).palette.placeholder, shape), composerStartRestartGroup, 0);
                // Closes the row node only. The episode column stays open for the trailing spacer
                // and divider.
                composerStartRestartGroup.endNode();
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(emptyModifier, f), composerStartRestartGroup, 6);
                // The divider uses the theme's divider colour, read here instead of the
                // placeholder colour.
                v5.HorizontalDivider_9IZ8Weo(emptyModifier, 1, appTheme.getColors(composerStartRestartGroup, 0).palette.divider, composerStartRestartGroup, 54, 0);
                // Closes this episode's column. The next iteration opens a fresh one under the
                // outer column.
                composerStartRestartGroup.endNode();
            }
            if (HashHelper.closeGroupsAndIsTracing(composerStartRestartGroup)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // count is the defaulted value only on an executing pass, but defaults is passed too,
            // so a restart recomputes it consistently.
            scopeUpdateScopeEndRestartGroup.updateScope(new ShimmerRestartLambda(currentModifier, count, changed, defaults));
        }
    }
}
