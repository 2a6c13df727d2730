/*
 * Draws a loading placeholder for a menu: a shimmering column of rows, each a themed bar, a spacer
 * and a divider. MenuShimmer follows the restartable composable pattern. It opens a restart group,
 * decides from its flags whether the body must run, emits layout nodes through the Composer, and
 * registers a lambda that can run it again. MenuShimmerPreview does the same around themed preview
 * content.
 */
package app.composables;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.q_2;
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

import app.theme.ThemeAccessor;
import app.theme.LiskovThemeKt;
import app.theme.Dimens;

import shimmer.ShimmerModifierKt;

import divider.Dividers;

import modifier.Alignments;
import modifier.HorizontalAlignment;
import androidx.compose.ui.Modifier;

import node.NodeConstructor;
import node.NodeSetters;
import node.UiNode;

import app.compose3.LoadingComposableLambda;

import autoplay.PreviewRunner;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import layout.LayoutPolicy;

import app.textmenu2.Utils;

import shapes.AppShapes;

public abstract class MenuShimmerKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1601, key = -311155971, startOffset = 824)
    public static final void MenuShimmer(@Nullable Modifier modifier2, @Nullable Composer composer, int changed, int defaults) {
        // The restart group key equals the FunctionKeyMeta key and the trace key used below.
        Composer startRestartGroup = composer.startRestartGroup(-311155971);
        // Bit 0 of defaults means the caller omitted the modifier. It is then treated as static
        // (changed | 6) and replaced with Modifier.Companion below.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier m;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            m = modifier2;
        } else if ((changed & 6) == 0) {
            m = modifier2;
            dirty = (startRestartGroup.changed(modifier2) ? 4 : 2) | changed;
        } else {
            m = modifier2;
            dirty = changed;
        }
        // The body runs unless the low two bits of dirty equal 2. For example, changed 0 with an
        // unchanged modifier gives dirty 2 and skips. A changed modifier gives 4, and 4 & 3 = 0,
        // so it runs. A defaulted modifier gives 6 & 3 = 2, which skips unless bit 0 of changed
        // was set.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefault != 0) {
                // The default is resolved only when the body runs. When it is skipped, m keeps the
                // caller's value, and that value is what the restart lambda captures.
                m = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-311155971, dirty, -1, "com.priraro.liskov.feature.explore.compose.menu.MenuShimmer (MenuShimmer.kt:22)");
            }
            // The shimmer wraps the outer column's modifier, so one effect covers every row. Its
            // other arguments are fixed here.
            Modifier shimmerModifier = ShimmerModifierKt.shimmer(m, 0L, 7);
            q_2 vertical = x_2.d;
            HorizontalAlignment horizontal = Alignments.start;
            LayoutPolicy columnPolicy = ColumnKt.columnMeasurePolicy(vertical, horizontal, startRestartGroup, 0);
            // The long composite key hash is folded to an int with Long.hashCode before it is
            // stored on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = a4_2.H(startRestartGroup, shimmerModifier);
            UiNode.Companion.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            // A missing applier is reported through invalidApplier before any node is emitted.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // On first composition the node is created from the shared constructor. Later passes
            // reuse the existing node, and the Updater calls that follow refresh its measure
            // policy, locals, key hash and modifier.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl_2(updater, columnPolicy, NodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, NodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, compositeKeyHash, NodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, NodeSetters.reconcile);
            Updater.set_impl_2(updater, materialized, NodeSetters.setModifier);
            startRestartGroup.startReplaceGroup(1140799747);
            // 30 placeholder rows, each a bar, a spacer and a divider
            for (int row = 0; row < 30; row++) {
                // Rows are built from Modifier.Companion, not from m, so the caller's modifier
                // affects only the outer column.
                Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                float spacing = Dimens.itemSpacing;
                // The row is full width and padded using Dimens.itemSpacing. The same spacing also
                // sets the bar and spacer heights below.
                Modifier rowModifier = PaddingKt.d(fullWidth, 0.0F, 0.0F, 0.0F, spacing, 7);
                LayoutPolicy rowPolicy = ColumnKt.columnMeasurePolicy(x_2.d, horizontal, startRestartGroup, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
                CompositionLocalMap rowCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = a4_2.H(startRestartGroup, rowModifier);
                UiNode.Companion.getClass();
                NodeConstructor rowConstructor = NodeSetters.constructor;
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(rowConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                Composer rowUpdater = Updater.constructor_impl(startRestartGroup);
                Updater.set_impl_2(rowUpdater, rowPolicy, NodeSetters.setMeasurePolicy);
                Updater.set_impl_2(rowUpdater, rowCompositionLocalMap, NodeSetters.setCompositionLocalMap);
                Updater.set_impl_2(rowUpdater, rowKeyHash, NodeSetters.setCompositeKeyHash);
                Updater.reconcile_impl(rowUpdater, NodeSetters.reconcile);
                Updater.set_impl_2(rowUpdater, rowMaterialized, NodeSetters.setModifier);
                Modifier bar = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0F), spacing);
                ThemeAccessor theme = ThemeAccessor.INSTANCE;
                // Placeholder and divider colors are read from the theme on every row, so a theme
                // change recolours all rows.
                BoxKt.Box(BackgroundKt.background_bw27NRU(bar, theme.getColors(startRestartGroup, 0).palette.placeholder, AppShapes.placeholder), startRestartGroup, 0);
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, spacing), startRestartGroup, 0);
                Dividers.HorizontalDivider_9IZ8Weo(null, 0.0F, theme.getColors(startRestartGroup, 0).palette.divider, startRestartGroup, 0, 3);
                // Closes the row node opened in this iteration, so the next row is emitted as a
                // sibling rather than a child.
                startRestartGroup.endNode();
            }
            // The boolean result decides whether the trace section started above is closed.
            if (Utils.endAndTraceInProgress(startRestartGroup)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // When the composer returns no scope, there is nothing to register for a restart.
        if (endRestartGroup != null) {
            // The restart captures m along with the original changed and defaults flags, so a
            // re-run passes through the same flag checks.
            endRestartGroup.updateScope(new LoadingComposableLambda(m, changed, defaults, 5));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1698, key = 1752237460, startOffset = 1624)
    public static final void MenuShimmerPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1752237460);
        // With no parameters, any non-zero changed value is a reason to run, while zero lets the
        // composer skip.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1752237460, changed, -1, "com.priraro.liskov.feature.explore.compose.menu.MenuShimmerPreview (MenuShimmer.kt:45)");
            }
            // Renders PreviewLambdas.content inside LiskovTheme, with fixed flag values for the
            // theme's own parameters.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PreviewLambdas.content, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart re-enters through PreviewRunner with the original changed value.
            endRestartGroup.updateScope(new PreviewRunner(changed, 16));
        }
    }
}
