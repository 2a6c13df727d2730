package ads.demo.launch;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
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
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose3.LoadingComposableLambda;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import font.BannerStyle;
import font.FontFamilies;

import app.theme.ThemeAccessor;
import app.theme.TextStyles;
import app.theme.Dimens;

import app.lambdas2.ButtonComponents;
import app.lambdas2.TextComponents;
import material.DividerKt;

import app.brush.RubricActions;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import modifier.VerticalAlignment;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.NodeReconciler;
import node.NodeSetter;

import shape.BackgroundShapes;

import text.PlatformTextOptions;
import androidx.compose.ui.text.TextStyle;

import app.density.SpUnits;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.helpers.ViewHelpers;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class DesignPreviewsScreenKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5664, key = -1461173475, startOffset = 1817)
    public static final void DesignPreviewsRoute(@Nullable Modifier inputModifier, @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1461173475);
        // Bit 0 of defaults means the caller left out the modifier, so the bare companion modifier
        // is put in its place.
        int useDefaultModifier = defaults & 1;
        int dirty;
        Modifier routeModifier;
        if (useDefaultModifier != 0) {
            // Setting the bits in mask 6 marks this argument as settled, so no changed()
            // comparison runs for it.
            dirty = changed | 6;
            routeModifier = inputModifier;
        } else if ((changed & 6) == 0) {
            routeModifier = inputModifier;
            // The value is 4 when the modifier differs from the last composition and 2 when it is
            // the same. That choice decides whether the body below may be skipped.
            dirty = changed | (restartComposer.changed(inputModifier) ? 4 : 2);
        } else {
            routeModifier = inputModifier;
            dirty = changed;
        }
        // The body runs unless bits 0-1 of dirty equal 2, meaning the argument reported unchanged
        // and no run was forced. Otherwise the earlier output is kept.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (useDefaultModifier != 0) {
                // The default is resolved only here, so a skipped pass leaves routeModifier as the
                // caller's argument.
                routeModifier = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1461173475, dirty, -1,
                        "com.priraro.liskov.feature.settings.debug.previews.DesignPreviewsRoute (DesignPreviewsScreen.kt:43)");
            }
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(routeModifier, theme.getColors(restartComposer, 0).palette.background, BackgroundShapes.defaultShape);
            // This same 12 is used for the outer padding and again in the title's modifier.
            float padding = 12;
            Modifier paddedModifier = PaddingKt.padding_3ABfNKs(backgroundModifier, padding);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.start, restartComposer, 0);
            // The composite key hash is folded from long to int before it is stored on the node.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = a4_2.H(restartComposer, paddedModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.factory;
            // A node cannot be emitted without an applier, so this fails early instead of creating
            // a detached node.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created; on later passes the existing one
            // is reused. Every call from here until endNode at the method's end belongs to this
            // column.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer columnComposer = Updater.constructor_impl(restartComposer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            // The measure policy, locals and key hash are applied before reconcile, and the
            // modifier is set last.
            Updater.set_impl_2(columnComposer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeSetters.setLocalMap;
            Updater.set_impl_2(columnComposer, currentCompositionLocalMap, setLocalMap);
            Integer keyHash = columnKeyHash;
            NodeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
            Updater.set_impl_2(columnComposer, keyHash, setKeyHash);
            NodeReconciler reconcile = ComposeNodeSetters.reconcile;
            Updater.reconcile_impl(columnComposer, reconcile);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(columnComposer, columnModifier, setModifier);
            float spacing = Dimens.medium;
            // The same medium spacer height is used between every section, so changing
            // Dimens.medium moves all gaps together.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, spacing), restartComposer, 0);
            Arrangement.Horizontal rowArrangement = Arrangement.g;
            VerticalAlignment rowAlignment = Alignment.centerVertically;
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, restartComposer, 54);
            int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap headerLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier headerModifier = a4_2.H(restartComposer, companion);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The header row is a nested node, closed by the endNode that follows its button.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer headerComposer = ViewHelpers.initNode(restartComposer, headerPolicy, setMeasurePolicy, headerLocalMap, setLocalMap);
            ViewHelpers.updateKeyHash(headerKeyHash, headerComposer, setKeyHash, headerComposer, reconcile);
            Updater.set_impl_2(headerComposer, headerModifier, setModifier);
            String title = StringResources_androidKt.stringResource(R.string.previews_details, restartComposer, 0);
            long fontSize = SpUnits.sp(16);
            long lineHeight = SpUnits.sp(16);
            long textColor = theme.getColors(restartComposer, 0).palette.text;
            theme.getTypography(restartComposer, 0).getClass();
            FontFamilies fontFamily = TextStyles.body.regular.fontFamily;
            BannerStyle fontWeight = BannerStyle.emphasis;
            PlatformTextOptions platformStyle = new PlatformTextOptions();
            TextStyle textStyle = new TextStyle(textColor, 0L, fontWeight, null, fontFamily, 0L, 0, 0, 0L, platformStyle, 16252890);
            Modifier titlePadding = PaddingKt.d(companion, 0.0F, 0.0F, padding, 0.0F, 11);
            androidx.compose.foundation.layout.a4_2 rowScope = b4_2.a;
            // A weight of 1 with fill lets the title take all width the button leaves over, so the
            // button sits at the row's end.
            TextComponents.Text_Nvy7gAk(title, rowScope.weight(titlePadding, 1.0F, true), 0L, null, fontSize, null, null, null, 0L, null, new RubricActions(5), lineHeight, 0,
                    false, 0, 0, null, textStyle, restartComposer, 24576, 48, 127980);
            // The action is rebuilt only when the context instance changes or nothing is stored
            // yet. Remembered slots are read in a fixed order, so the three actions must keep
            // their sequence.
            boolean launchChanged = restartComposer.changedInstance(context);
            Object launchPreviewsAction = restartComposer.rememberedValue();
            if (launchChanged || launchPreviewsAction == Composer.Companion.getEmpty()) {
                // The three actions differ only in the index passed here: 0, 1 and 2.
                launchPreviewsAction = new DemoActionLambda(context, 0);
                restartComposer.updateRememberedValue(launchPreviewsAction);
            }
            ButtonComponents.Button((Function0) launchPreviewsAction, null, false, null, null, null, null, null, null, (Function3) DesignPreviewsSingletons.launchPreviewsLambda, restartComposer,
                    805306368, 510);
            // Closes the header row, not the column.
            restartComposer.endNode();
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, spacing), restartComposer, 0);
            theme.getDimen(restartComposer, 0).spacing.horizontal.getClass();
            float dividerPadding = Dimens.large;
            Modifier dividerModifier = PaddingKt.c(companion, 0.0F, dividerPadding, 1);
            // The divider is 1 dp thick and has the dividerPadding modifier on both dividers.
            float dividerThickness = 1;
            DividerKt.HorizontalDivider_9IZ8Weo(dividerModifier, dividerThickness, theme.getColors(restartComposer, 0).palette.divider, restartComposer, 48, 0);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, spacing), restartComposer, 0);
            Modifier buttonsModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // The two buttons are spaced 8 dp apart and centred vertically.
            MeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(8), rowAlignment, restartComposer, 54);
            int buttonsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap buttonsLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier buttonsNodeModifier = a4_2.H(restartComposer, buttonsModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer buttonsComposer = ViewHelpers.initNode(restartComposer, buttonsPolicy, setMeasurePolicy, buttonsLocalMap, setLocalMap);
            ViewHelpers.updateKeyHash(buttonsKeyHash, buttonsComposer, setKeyHash, buttonsComposer, reconcile);
            Updater.set_impl_2(buttonsComposer, buttonsNodeModifier, setModifier);
            // Both buttons carry weight 1, so each gets half of the row width left after the 8 dp
            // gap.
            Modifier dralaRiaModifier = rowScope.weight(companion, 1.0F, true);
            boolean dralaRiaChanged = restartComposer.changedInstance(context);
            Object dralaRiaAction = restartComposer.rememberedValue();
            if (dralaRiaChanged || dralaRiaAction == Composer.Companion.getEmpty()) {
                dralaRiaAction = new DemoActionLambda(context, 1);
                restartComposer.updateRememberedValue(dralaRiaAction);
            }
            ButtonComponents.Button((Function0) dralaRiaAction, dralaRiaModifier, false, null, null, null, null, null, null, (Function3) DesignPreviewsSingletons.dralaRiaLambda, restartComposer,
                    805306368, 508);
            Modifier inspectorModifier = rowScope.weight(companion, 1.0F, true);
            boolean inspectorChanged = restartComposer.changedInstance(context);
            Object inspectorAction = restartComposer.rememberedValue();
            if (inspectorChanged || inspectorAction == Composer.Companion.getEmpty()) {
                inspectorAction = new DemoActionLambda(context, 2);
                restartComposer.updateRememberedValue(inspectorAction);
            }
            ButtonComponents.Button((Function0) inspectorAction, inspectorModifier, false, null, null, null, null, null, null, (Function3) DesignPreviewsSingletons.inspectorLambda, restartComposer,
                    805306368, 508);
            // Closes the buttons row; the column stays open for the last spacer and divider.
            restartComposer.endNode();
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, spacing), restartComposer, 0);
            theme.getDimen(restartComposer, 0).spacing.horizontal.getClass();
            DividerKt.HorizontalDivider_9IZ8Weo(PaddingKt.c(companion, 0.0F, dividerPadding, 1), dividerThickness, theme.getColors(restartComposer, 0).palette.divider, restartComposer, 48, 0);
            // Closes the column opened at the first startReusableNode.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped passes keep the previously emitted nodes unchanged.
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body can trigger a restart, and then no
        // restart lambda is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The original changed and defaults flags are passed on, so a restart resolves the
            // default modifier again.
            scope.updateScope(new LoadingComposableLambda(routeModifier, changed, defaults, 4));
        }
    }
}
