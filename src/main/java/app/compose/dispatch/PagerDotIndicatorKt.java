/*
 * Draws a pager page indicator: a full-width themed strip holding a centred row with one small
 * circular dot per page, where the dot at currentPage is filled and the others are outlined.
 * PagerDotIndicator first folds the caller's changed and default flags into one dirty mask that
 * decides whether the body runs or the previous output is kept. It then emits two nested layout
 * nodes, an outer box and an inner row, and each must be started and ended in matching order.
 * After either path it registers a restart scope so the runtime can call it again with the same
 * arguments. The preview wraps a prebuilt lambda in LiskovTheme, and the static invoker lets a
 * restart run it.
 */
package app.compose.dispatch;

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

import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;

import com.google.android.gms.internal.measurement.a4_2;

import draw.ClipModifiers;
import draw.DrawModifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.layout.MeasurePolicy;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import androidx.compose.foundation.shape.RoundedCornerShape;
import shape.RoundedCornerShapeKt;

import app.ui.helpers.ViewHelpers;

import app.metric.query.MetricsQueryAction;

import graphics.Color2;
import androidx.compose.ui.graphics.Shape;
import graphics.ShapeDefaults;

public abstract class PagerDotIndicatorKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -154373250, startOffset = 964, endOffset = 2927)
    public static final void PagerDotIndicator(@Nullable Modifier modifier, int pageCount, int currentPage, @Nullable Composer composer, int changedFlags, int defaultFlags) {
        // The restart group uses the same key as FunctionKeyMeta and stays open until
        // endRestartGroup at the bottom; both the running path and the skipping path must reach
        // that call.
        Composer startRestartGroup = composer.startRestartGroup(-154373250);
        // recomposition flags for this call, built from the caller's flags
        int dirty = changedFlags;
        // Bit 1 of defaultFlags means the caller left out modifier, so its slot is marked with 6
        // and no change check is made.
        if ((defaultFlags & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            // Each parameter has its own bit field in dirty: modifier uses 4 for changed and 2 for
            // same, pageCount uses 32 and 16, and currentPage uses 256 and 128. A field is only
            // checked when the caller has not already filled it in.
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= startRestartGroup.changed(pageCount) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= startRestartGroup.changed(currentPage) ? 256 : 128;
        }
        Modifier modifier2 = modifier;
        // 147 masks bit 0 plus the "same" bit of all three parameters; if nothing changed, dirty
        // is 2|16|128 = 146, the test is false and the body may be skipped, while any changed
        // parameter or a forced bit 0 makes it run.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if ((defaultFlags & 1) != 0) {
                // The empty modifier is the default, and modifier2 is also what the restart scope
                // receives below.
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-154373250, dirty, -1, "com.example.app.core.ui.compose.PagerDotIndicator (PagerDotIndicator.kt:27)");
            }
            long dividerColor = ThemeAccessor.INSTANCE.getColors(startRestartGroup, 0).neutral.divider;
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(startRestartGroup, 0).neutral.background;
            Shape rectangleShape = ShapeDefaults.INSTANCE;
            // The caller's modifier gets backgroundColor first, and surface.base is painted over
            // it afterwards. The inner row below starts from an empty modifier.
            Modifier modifier3 = BackgroundKt.background_bw27NRU(SizeKt.fillMaxWidth(SizeKt.g(BackgroundKt.background_bw27NRU(modifier2, backgroundColor, rectangleShape), 3), 1.0f), ThemeAccessor.INSTANCE.getColors(startRestartGroup, 0).surface.base, rectangleShape);
            // The draw-behind callback is remembered and built again only on the first composition
            // or when dividerColor changes, so it keeps the same identity between recompositions
            // with an unchanged colour.
            boolean zChanged = startRestartGroup.changed(dividerColor);
            Object objRememberedValue = startRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new MetricsQueryAction(dividerColor, 3);
                startRestartGroup.updateRememberedValue(objRememberedValue);
            }
            // The remembered callback is attached after the two backgrounds, so it draws on the
            // outer box behind any children.
            Modifier boxModifier = DrawModifiers.drawBehind(modifier3, (Function1) objRememberedValue);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignment.DEFAULT, false);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedBoxModifier = a4_2.H(startRestartGroup, boxModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // Emitting a node requires a UI applier; without one the composable was called from
            // the wrong kind of composition.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created; on later passes the existing node
            // at this slot is reused.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            // The measure policy, composition locals, key hash, reuse handler and modifier are
            // written onto the box node before its children are emitted.
            Composer boxComposer = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl_2(boxComposer, boxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(boxComposer, Integer.valueOf(iHashCode), ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.onReuse);
            Updater.set_impl_2(boxComposer, materializedBoxModifier, ComposeNodeSetters.setModifier);
            Modifier rowBaseModifier = SizeKt.fillMaxWidth(SizeKt.g(Modifier.Companion, 3), 1.0f);
            // The same value of 4 is passed both for the row's padding and for each dot's padding.
            float dotSpacing = 4;
            Modifier rowModifier = PaddingKt.c(rowBaseModifier, 0.0f, dotSpacing, 1);
            // The row uses a vertical-centre alignment, so the dots line up on the strip's middle
            // line.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.f, Alignment.VERTICAL_CENTER, startRestartGroup, 54);
            int iHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedRowModifier = a4_2.H(startRestartGroup, rowModifier);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer rowComposer = ViewHelpers.constructorImpl(startRestartGroup, rowPolicy, ComposeNodeSetters.setMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.setCompositionLocalMap);
            ViewHelpers.setCompositeKeyHash(iHashCode2, rowComposer, ComposeNodeSetters.setCompositeKeyHash, rowComposer, ComposeNodeSetters.onReuse);
            Updater.set_impl_2(rowComposer, materializedRowModifier, ComposeNodeSetters.setModifier);
            // The loop sits in a replace group, so a change in pageCount adds or removes dot
            // groups without shifting the slots that come after it.
            startRestartGroup.startReplaceGroup(-1749253147);
            // one dot per page: the current page is filled with the highlight colour,
            // the others with the base colour and a highlight border
            int i5 = 0;
            // A pageCount of zero or less emits no dots, and a currentPage outside 0..pageCount-1
            // leaves every dot outlined.
            while (i5 < pageCount) {
                Color2[] colors;
                // The two branches use different group keys, so moving the selection swaps the
                // groups. For pageCount 3 and currentPage 1, dots 0 and 2 get surface.base fill
                // with a highlight border, and dot 1 gets highlight for both.
                if (currentPage == i5) {
                    startRestartGroup.startReplaceGroup(1162207427);
                    colors = new Color2[2];
                    colors[0] = new Color2(ThemeAccessor.INSTANCE.getColors(startRestartGroup, 0).neutral.highlight);
                    colors[1] = new Color2(ThemeAccessor.INSTANCE.getColors(startRestartGroup, 0).neutral.highlight);
                    startRestartGroup.endReplaceGroup();
                } else {
                    startRestartGroup.startReplaceGroup(1162399658);
                    colors = new Color2[2];
                    colors[0] = new Color2(ThemeAccessor.INSTANCE.getColors(startRestartGroup, 0).surface.base);
                    colors[1] = new Color2(ThemeAccessor.INSTANCE.getColors(startRestartGroup, 0).neutral.highlight);
                    startRestartGroup.endReplaceGroup();
                }
                // colors[0] is the fill and colors[1] is the border.
                long fillColor = colors[0].value;
                long borderColor = colors[1].value;
                Modifier dotModifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, dotSpacing, 12);
                RoundedCornerShape circleShape = RoundedCornerShapeKt.CircleShape;
                // The chain applies padding, then a 1-wide circular border, then a circle clip,
                // then the fill and the size of 8. Because of the clip, the fill drawn with the
                // rectangle shape still appears round.
                BoxKt.Box(SizeKt.size_3ABfNKs(BackgroundKt.background_bw27NRU(ClipModifiers.clip(BorderKt.border_xT4_qwU(dotModifier, 1, borderColor, circleShape), circleShape), fillColor, rectangleShape), 8), startRestartGroup, 0);
                i5++;
            }
            startRestartGroup.endReplaceGroup();
            // The first endNode closes the row and the second closes the box, matching the two
            // startReusableNode calls in reverse order.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously emitted nodes stay as they were.
            startRestartGroup.skipToGroupEnd();
        }
        // A scope is returned only if the body read state that can invalidate it; the wrapper then
        // rebuilds the call with the original flags and the resolved modifier.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PagerDotIndicatorWrapper(pageCount, currentPage, changedFlags, defaultFlags, modifier2));
        }
    }

    /**
     * Preview entry point with no parameters besides the composer and flags; it renders the
     * indicator lambda inside the app theme.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1430179631, startOffset = 2964, endOffset = 3211)
    private static final void PagerDotIndicatorPreview(Composer composer, int changedFlags) {
        Composer startRestartGroup = composer.startRestartGroup(1430179631);
        // With no parameters, a nonzero changedFlags makes the body run, and zero lets the
        // composer skip when allowed.
        if (startRestartGroup.shouldExecute(changedFlags != 0, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1430179631, changedFlags, -1, "com.example.app.core.ui.compose.PagerDotIndicatorPreview (PagerDotIndicator.kt:82)");
            }
            // The indicator content is passed as the theme's content lambda, so it composes with
            // the preview theme's colours.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PagerDotIndicatorPreviews.PagerDotIndicatorLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewDispatcher(changedFlags, 2));
        }
    }

    /**
     * Restart entry point: OR-ing in bit 1 forces the preview body to run instead of skipping, and
     * Unit is returned to satisfy the function-type contract.
     */
    public static Unit invokePagerDotIndicatorPreview(Composer composer, int changedFlags) {
        PagerDotIndicatorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
