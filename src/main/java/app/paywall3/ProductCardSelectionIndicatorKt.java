/*
 * Draws the round selection marker of a paywall product card as a Jetpack Compose function. It
 * emits an outer layout node sized 24 and padded by the border width, holding a Column whose
 * content is either a tick icon on a filled circle or an empty outlined circle, both circles in
 * circleColor. Changed-flag bits decide whether the body runs or is skipped, and the restart group
 * registers ProductCardSelectionIndicatorLambda so Compose can rerun the function with the same
 * arguments.
 */
package app.paywall3;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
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

import com.google.android.gms.internal.measurement.a4_2;

import designsystem.icon.TickIconKt;

import app.theme.Dimens;

import app.ui.helpers.ViewHelpers;

import util.AppendUtil;

import org.jetbrains.annotations.Nullable;

import layout.MeasurePolicy;

import modifier.Alignments;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.NodeReconciler;
import node.NodeSetter;

import shape.AppShapes;

public abstract class ProductCardSelectionIndicatorKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1693, key = 804647872, startOffset = 681)
    public static final void ProductCardSelectionIndicator_eopBjH0(boolean selected, long tickColor, long circleColor, @Nullable Modifier modifier,
            @Nullable Composer composer, int changed, int defaults) {
        // dirty packs three bits per parameter after bit 0: selected in bits 1-3, tickColor 4-6,
        // circleColor 7-9, modifier 10-12. For each slot the caller left open, the composer
        // compares the argument with its stored value and records 4 (changed) or 2 (same), shifted
        // into that slot.
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(804647872);
        if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(selected) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(tickColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(circleColor) ? 256 : 128;
        }
        // Bit 3 of defaults means no modifier was passed, so its slot gets 3072 without a
        // comparison, and Modifier.Companion is substituted once the body runs.
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        // 1171 selects bit 0 plus the 'same' bit of every slot, and 1170 is those bits without bit
        // 0. With all four arguments unchanged, dirty & 1171 is 2+16+128+1024 = 1170, so the group
        // may be skipped. Bit 0 set (as the restart lambda passes) or any changed argument forces
        // the body to run.
        if (!startRestartGroup.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            if ((defaults & 8) != 0) {
                modifier = modifierCompanion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(804647872, dirty, -1, "com.priraro.liskov.core.ui.compose.paywall.ProductCardSelectionIndicator (ProductCardSelectionIndicator.kt:22)");
            }
            float indicatorSize = 24;
            Modifier modifier2Modifier = SizeKt.size_3ABfNKs(modifier, indicatorSize);
            float borderWidth = Dimens.borderWidth;
            Modifier modifier2Padding = PaddingKt.padding_3ABfNKs(modifier2Modifier, borderWidth);
            MeasurePolicy measureMeasurePolicy = BoxKt.c(Alignments.TopCenter, false);
            int hashCodeCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifier2MaterializeModifier = a4_2.H(startRestartGroup, modifier2Padding);
            ComposeNodes.ComposeNodeFactory.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            // A node can only be emitted when the composer has an applier; otherwise
            // invalidApplier is called.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition the composer is inserting and builds a new node from the
            // factory; on recomposition it reuses the node already recorded.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(startRestartGroup);
            NodeSetter nodeSetter = ComposeNodeSetters.measurePolicySetter;
            Updater.set_impl_2(composerConstructor_impl, measureMeasurePolicy, nodeSetter);
            NodeSetter nodeSetter2 = ComposeNodeSetters.localsSetter;
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, nodeSetter2);
            Integer numValueOf = Integer.valueOf(hashCodeCurrentCompositeKeyHash);
            NodeSetter nodeSetter3 = ComposeNodeSetters.keyHashSetter;
            Updater.set_impl_2(composerConstructor_impl, numValueOf, nodeSetter3);
            NodeReconciler nodeReconciler = ComposeNodeSetters.reconciler;
            Updater.reconcile_impl(composerConstructor_impl, nodeReconciler);
            NodeSetter nodeSetter4 = ComposeNodeSetters.modifierSetter;
            Updater.set_impl_2(composerConstructor_impl, modifier2MaterializeModifier, nodeSetter4);
            // The inner Column uses the plain Modifier and is emitted the same way, with
            // ViewHelpers writing its measure policy, locals and key hash.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignments.Top, startRestartGroup, 0);
            int hashCodeCurrentCompositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifier2MaterializeModifier2 = a4_2.H(startRestartGroup, modifierCompanion);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer composerConstructor_impl2 = ViewHelpers.setPolicyAndLocals(startRestartGroup, measurePolicyColumnMeasurePolicy, nodeSetter, currentCompositionLocalMap2, nodeSetter2);
            ViewHelpers.setKeyHash(hashCodeCurrentCompositeKeyHash2, composerConstructor_impl2, nodeSetter3, composerConstructor_impl2, nodeReconciler);
            Updater.set_impl_2(composerConstructor_impl2, modifier2MaterializeModifier2, nodeSetter4);
            // Selected: filled circle with a tick; otherwise an outlined circle
            if (selected) {
                // Each branch has its own replace-group key, so flipping selected replaces the
                // previous content instead of reusing its slots.
                startRestartGroup.startReplaceGroup(-766460053);
                // The circle is sized 24 and inset by innerPadding, filled with circleColor, then
                // inset by innerPadding again so the tick sits inside the fill.
                Modifier modifier2Size_3ABfNKs = SizeKt.size_3ABfNKs(modifierCompanion, indicatorSize);
                float fC = Dimens.innerPadding;
                Modifier modifier2Padding2 = PaddingKt.padding_3ABfNKs(modifier2Size_3ABfNKs, fC);
                Modifier modifier2Background_bw27NRU = BackgroundKt.background_bw27NRU(modifier2Padding2, circleColor, AppShapes.CIRCLE);
                Modifier modifier2Padding3 = PaddingKt.padding_3ABfNKs(modifier2Background_bw27NRU, fC);
                // Shifting dirty left by 3 moves tickColor's bits 4-6 into bits 7-9, TickIcon's
                // third-parameter slot, which the 896 mask isolates. The 26 marks parameters 1, 3
                // and 4, passed as null, as defaulted.
                int shiftedDirty = dirty << 3;
                TickIconKt.TickIcon_T042LqI(modifier2Padding3, null, tickColor, null, null, startRestartGroup, shiftedDirty & 896, 26);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-766088270);
                // Unselected: same size and inner padding, but only a borderWidth outline in
                // circleColor around the circle, with nothing inside.
                BoxKt.Box(BorderKt.border_xT4_qwU(PaddingKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(modifierCompanion, indicatorSize), Dimens.innerPadding), borderWidth, circleColor, AppShapes.CIRCLE), startRestartGroup, 0);
                startRestartGroup.endReplaceGroup();
            }
            if (AppendUtil.shouldEndTrace(startRestartGroup)) {
                ComposerKt.traceEventEnd();
            }
        }
        // A scope is returned only when this call can be recomposed on its own; the lambda keeps
        // the original arguments and flags for that rerun.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ProductCardSelectionIndicatorLambda(selected, tickColor, circleColor, modifier, changed, defaults));
        }
    }
}
