/*
 * Draws a loading placeholder for the explore menu. MenuShimmer lays out one shimmering column of
 * thirty identical rows, each holding a full-width bar, a spacer and a divider. MenuShimmerPreview
 * shows a preview lambda inside the app theme. Both open a restart group, use the change bits to
 * decide whether to run or skip, and register a restart lambda on exit. MenuShimmer emits its
 * layout nodes by hand, so every node it starts must be closed in the same order.
 */
package menu;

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

import app.designsystem.radiobutton.PreviewLambda;
import app.feed.compose.ComposableLoaderLambda;
import helper.HashHelper;
import app.compose.DividerComponents;
import measure.MeasurePolicy;
import modifiers.ModifierUtils;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodes;
import shapes.Shapes;
import app.ui.helper.ShimmerEffectKt;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;
import json.Alignment;
import androidx.compose.ui.Modifier;
import json.VerticalAlignment;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class MenuShimmerComposables {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -311155971, startOffset = 824, endOffset = 1601)
    public static final void MenuShimmer(@Nullable Modifier modifier, @Nullable Composer composer, int $changed, int $default) {
        Composer $composer = composer.startRestartGroup(-311155971);
        // Bit 0 of $default is set when the caller omitted the modifier; the companion is
        // substituted only inside the branch that runs the body.
        int defaultModifier = $default & 1;
        int $dirty;
        Modifier modifier2;
        // A defaulted modifier gets change bits 6. Unknown bits are resolved by comparing with the
        // previous value, giving 4 when it differs and 2 when it is equal. Otherwise the caller's
        // bits are kept. For example, $changed 0 with an equal modifier gives $dirty 2.
        if (defaultModifier != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        // ($dirty & 3) equals 2 for both 2 and 6, so only a differing modifier (4 & 3 = 0) marks
        // the parameters as changed; otherwise the composer may skip.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (defaultModifier != 0) {
                modifier2 = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-311155971, $dirty, -1, "com.priraro.liskov.feature.explore.compose.menu.MenuShimmer (MenuShimmer.kt:22)");
            }
            // The shimmer sits on the outer column's modifier, so the whole list animates as one
            // surface.
            Modifier modifier3 = ShimmerEffectKt.shimmerEffect(modifier2, 0L, 7);
            q_2 arrangement = x_2.d;
            VerticalAlignment verticalAlignment = Alignment.centerHorizontally;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement, verticalAlignment, $composer, 0);
            // The composite key hash, the composition locals and the materialized modifier are all
            // captured before the node is started, because they are then written into that node.
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize($composer, modifier3);
            ComposeNodeFactory factory = ComposeNodes.constructor;
            // Emitting nodes needs an applier, so invalidApplier is reached only when this runs
            // outside a UI composition.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new node is created from the factory; on later compositions
            // the node already at this position is reused.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Each setter is applied only when the node is new or the stored value differs, so a
            // recomposition with equal values leaves the node untouched.
            Composer updater = Updater.constructor_impl($composer);
            Updater.set_impl_2(updater, columnMeasurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl_2(updater, localMap, ComposeNodes.setResolvedCompositionLocals);
            Updater.set_impl_2(updater, hash, ComposeNodes.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileCompositeKeyHash);
            Updater.set_impl_2(updater, materialized, ComposeNodes.setModifier);
            // The thirty rows sit under one fixed-key replace group; this group and the outer
            // column node are both still open when the loop ends.
            $composer.startReplaceGroup(1140799747);
            // The row count is fixed at thirty whatever the real menu size is. Each pass repeats
            // the node sequence of the outer column for a nested column.
            for (int row = 0; row < 30; row++) {
                Modifier fillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                // AppDimens.small is read once per row and reused as the bar height and the spacer
                // height.
                float f = AppDimens.small;
                Modifier padding = PaddingKt.d(fillMaxWidth, 0.0f, 0.0f, 0.0f, f, 7);
                MeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(x_2.d, verticalAlignment, $composer, 0);
                int hash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
                CompositionLocalMap localMap2 = $composer.getCurrentCompositionLocalMap();
                Modifier materialized2 = ModifierUtils.materialize($composer, padding);
                ComposeNodeFactory factory2 = ComposeNodes.constructor;
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory2);
                } else {
                    $composer.useNode();
                }
                Composer updater2 = Updater.constructor_impl($composer);
                Updater.set_impl_2(updater2, columnMeasurePolicy2, ComposeNodes.setMeasurePolicy);
                Updater.set_impl_2(updater2, localMap2, ComposeNodes.setResolvedCompositionLocals);
                Updater.set_impl_2(updater2, hash2, ComposeNodes.setCompositeKeyHash);
                Updater.reconcile_impl(updater2, ComposeNodes.reconcileCompositeKeyHash);
                Updater.set_impl_2(updater2, materialized2, ComposeNodes.setModifier);
                Modifier boxModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), f);
                AppTheme theme = AppTheme.INSTANCE;
                // The bar is a sized Box with no content, painted with the theme's tertiary
                // background colour in the default shape.
                BoxKt.Box(BackgroundKt.background_bw27NRU(boxModifier, theme.getColors($composer, 0).background.tertiary, Shapes.defaultShape), $composer, 0);
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, f), $composer, 0);
                // The divider takes the disabled background colour, which sets it apart from the
                // tertiary bar above it.
                DividerComponents.HorizontalDivider_9IZ8Weo(null, 0.0f, theme.getColors($composer, 0).background.disabled, $composer, 0, 3);
                // This closes the row node opened in this pass; without it the next row would nest
                // inside the current one.
                $composer.endNode();
            }
            // The open group and node are handed to HashHelper.closeLayoutAndCheckTrace, and
            // tracing ends only when it returns true.
            if (HashHelper.closeLayoutAndCheckTrace($composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skip leaves the previously emitted column and its rows as they are.
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // modifier2 holds the companion when the modifier was defaulted and the body ran. It
            // is captured along with the original $changed and $default for the restart lambda.
            endRestartGroup.updateScope(new ComposableLoaderLambda(modifier2, $changed, $default, 12));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1752237460, startOffset = 1624, endOffset = 1698)
    public static final void MenuShimmerPreview(@Nullable Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(1752237460);
        // With no parameters, any nonzero $changed forces the body to run; with zero the composer
        // may skip it.
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1752237460, $changed, -1, "com.priraro.liskov.feature.explore.compose.menu.MenuShimmerPreview (MenuShimmer.kt:45)");
            }
            // MenuShimmerPreviewLambdas.preview supplies the content, and LiskovTheme provides the
            // colours and dimensions that MenuShimmer reads.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) MenuShimmerPreviewLambdas.preview, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // A null scope means nothing read here can invalidate it, so no restart lambda is
        // registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 6));
        }
    }
}
