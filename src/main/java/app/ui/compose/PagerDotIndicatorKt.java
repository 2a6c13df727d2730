/*
 * Renders a row of page dots for a pager inside a full-width strip. A box carries the theme's base
 * and surface backgrounds plus a remembered drawing in the line colour, and it holds a row with
 * one dot per page. PagerDotIndicator computes a dirty mask from its three arguments, emits the
 * box node and the row node by hand and fills the row in a loop. It closes both nodes in reverse
 * order, then registers PagerDotIndicatorLambda as its restart callback. A private preview wraps
 * fixed content in the app theme, and previewPagerDotIndicatorContent forces that preview to run.
 */
package app.ui.compose;

import app.dispatch3.LongKeyActionFunction;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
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

import draw.ClipKt;
import draw.DrawModifiers;

import graphics.ColorValue;
import graphics.Shape;
import graphics.Shapes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import measure.MeasurePolicy;

import modifier.ModifierUtils;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.node.NodeReconciler;
import app.ui.node.NodeSetter;

import org.jetbrains.annotations.Nullable;

import app.designsystem.icon.PreviewLambda;

import shapes.ButtonShape;
import shapes.ShapeFactory;

import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;

import json.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import updater.ComposerUpdater;

public abstract class PagerDotIndicatorKt {
    /**
     * Change bits per argument: the modifier uses mask 6 (4 changed, 2 same), pageCount uses 48
     * (32/16) and selectedPage uses 384 (256/128). Bit 1 of $default means the modifier was
     * omitted; the default value is only assigned once the body runs.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2927, key = -154373250, startOffset = 964)
    public static final void PagerDotIndicator(@Nullable Modifier __modifier, final int pageCount, final int selectedPage, @Nullable Composer $composer, int $changed, final int $default) {
        int $dirty;
        Modifier modifier;
        $composer = $composer.startRestartGroup(-154373250);
        // An omitted modifier gets both of its bits (6), so the composer never compares it and it
        // never forces the body.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
            modifier = __modifier;
        } else if (($changed & 6) == 0) {
            modifier = __modifier;
            $dirty = $changed | ($composer.changed(__modifier) ? 4 : 2);
        } else {
            modifier = __modifier;
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(pageCount) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(selectedPage) ? 256 : 128;
        }
        // Mask 147 keeps the force bit and the three "same" bits, and 146 means all three
        // arguments are known unchanged. For example, 2 | 16 | 128 = 146, which lets the composer
        // skip the body.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (($default & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-154373250, $dirty, -1, "com.example.liskov.core.ui.compose.PagerDotIndicator (PagerDotIndicator.kt:27)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long lineColor = appTheme.getColors($composer, 0).content.line;
            long baseColor = appTheme.getColors($composer, 0).content.base;
            Shape rectangle = Shapes.rectangle;
            // The strip background is built in layers: the base colour on the caller's modifier,
            // then the surface colour on the full-width result, both in a rectangle shape.
            Modifier composeModifier = BackgroundKt.background_bw27NRU(SizeKt.fillMaxWidth(SizeKt.g(BackgroundKt.background_bw27NRU(modifier, baseColor, rectangle), 3), 1.0f), appTheme.getColors($composer, 0).background.surface, rectangle);
            // The draw callback is remembered. It is rebuilt only when lineColor changes or the
            // slot is still empty on first composition, so recompositions with an unchanged colour
            // hand the same instance to drawModifier.
            boolean invalid$iv = $composer.changed(lineColor);
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new LongKeyActionFunction(lineColor, 5);
                $composer.updateRememberedValue(it$iv);
            }
            Modifier drawnModifier = DrawModifiers.drawModifier(composeModifier, (Function1) it$iv);
            // The outer box aligns its content to the top start and carries the strip modifier
            // with the line drawing.
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize($composer, drawnModifier);
            ComposeNodes.Constructor.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // First of two nested nodes: the box is opened here, and the row below is opened
            // inside it before the box is closed.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl($composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy;
            Updater.set_impl_2(boxUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeSetters.SetLocalMap;
            Updater.set_impl_2(boxUpdater, localMap, setLocalMap);
            NodeSetter setHash = ComposeNodeSetters.SetHash;
            Updater.set_impl_2(boxUpdater, compositeKeyHash, setHash);
            NodeReconciler reconciler = ComposeNodeSetters.Reconciler;
            Updater.reconcile_impl(boxUpdater, reconciler);
            NodeSetter setModifier = ComposeNodeSetters.SetModifier;
            Updater.set_impl_2(boxUpdater, boxModifier, setModifier);
            // The row starts from an empty modifier, not from the strip chain, so the
            // backgrounds and line drawing stay on the box only.
            Modifier rowModifier = SizeKt.fillMaxWidth(SizeKt.g(Modifier.Companion, 3), 1.0f);
            float dotPadding = 4;
            Modifier paddedRowModifier = PaddingKt.c(rowModifier, 0.0f, dotPadding, 1);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.f, Alignment.centerVertically, $composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap rowLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier rowNodeModifier = ModifierUtils.materialize($composer, paddedRowModifier);
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // These helpers apply the same steps used for the box (measure policy, locals, hash
            // and reconcile) before the modifier is set.
            Composer rowUpdater = ComposerUpdater.createUpdater($composer, rowMeasurePolicy, setMeasurePolicy, rowLocalMap, setLocalMap);
            ComposerUpdater.updateRow(rowKeyHash, rowUpdater, setHash, rowUpdater, reconciler);
            Updater.set_impl_2(rowUpdater, rowNodeModifier, setModifier);
            // A replace group around the loop lets the number of dots change between compositions,
            // for example pageCount going from 3 to 5, without disturbing the slots that follow.
            $composer.startReplaceGroup(-1749253147);
            // one dot per page; the selected one is filled with the contrast colour
            for (int i = 0; i < pageCount; i++) {
                // A pageCount of zero or less gives no dots, and a selectedPage outside
                // 0..pageCount-1 leaves every dot unfilled. With pageCount 3 and selectedPage 1,
                // dots 0 and 2 get the surface fill and dot 1 the contrast fill; all three have
                // contrast borders.
                ColorValue[] dotColors;
                if (selectedPage == i) {
                    // Each branch sits in its own group with its own key, so the composer keeps
                    // the theme reads of the selected and unselected cases apart when a dot
                    // changes state.
                    $composer.startReplaceGroup(1162207427);
                    dotColors = new ColorValue[2];
                    long fillColor = appTheme.getColors($composer, 0).content.contrastNoOpacity;
                    dotColors[0] = new ColorValue(fillColor);
                    long borderColor = appTheme.getColors($composer, 0).content.contrastNoOpacity;
                    dotColors[1] = new ColorValue(borderColor);
                    $composer.endReplaceGroup();
                } else {
                    $composer.startReplaceGroup(1162399658);
                    dotColors = new ColorValue[2];
                    long fillColor = appTheme.getColors($composer, 0).background.surface;
                    dotColors[0] = new ColorValue(fillColor);
                    long borderColor = appTheme.getColors($composer, 0).content.contrastNoOpacity;
                    dotColors[1] = new ColorValue(borderColor);
                    $composer.endReplaceGroup();
                }
                long dotFillColor = dotColors[0].value;
                long dotBorderColor = dotColors[1].value;
                // Order matters here. The padding is outermost, then a border of width 1 and a
                // clip in the same shape, then the fill drawn inside that clip, and size 8
                // innermost. Each visible dot is therefore 8 by 8, with dotPadding on each side
                // and 12 above and below.
                Modifier dotModifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, dotPadding, 12);
                ButtonShape dotShape = ShapeFactory.Default;
                BoxKt.Box(SizeKt.size_3ABfNKs(BackgroundKt.background_bw27NRU(ClipKt.clip(BorderKt.border_xT4_qwU(dotModifier, 1, dotBorderColor, dotShape), dotShape), dotFillColor, rectangle), 8), $composer, 0);
            }
            $composer.endReplaceGroup();
            // The row closes first and then the box, the reverse of the order they were opened.
            $composer.endNode();
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // Without a scope there is nothing to restart.
        if (endRestartGroup == null) {
            return;
        }
        // modifier holds the resolved default only if the body ran; after a skip it is still the
        // caller's argument, which may be null.
        endRestartGroup.updateScope(new PagerDotIndicatorLambda(pageCount, selectedPage, $changed, $default, modifier));
    }

    /**
     * Preview only: it runs when any flag is set and may otherwise skip. It passes
     * BackIconButtonPreviews.INSTANCE as content to the theme, with false and null for the other
     * theme arguments.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3211, key = 1430179631, startOffset = 2964)
    private static final void PagerDotIndicatorPreview(Composer $composer, int $changed) {
        $composer = $composer.startRestartGroup(1430179631);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1430179631, $changed, -1, "com.example.liskov.core.ui.compose.PagerDotIndicatorPreview (PagerDotIndicator.kt:82)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) BackIconButtonPreviews.INSTANCE, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 20));
        }
    }

    /**
     * Sets bit 0 so the preview body always runs, then returns Unit so it can serve as a function
     * value.
     */
    public static Unit previewPagerDotIndicatorContent(Composer $composer, int $changed) {
        PagerDotIndicatorPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
