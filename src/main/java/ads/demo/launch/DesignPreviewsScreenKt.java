/*
 * Draws a settings debug screen: a padded column on the theme background with a header row, a
 * divider, a row of two equal-width buttons and a second divider. The header row holds a bold
 * title and a launch button. Each of the three buttons runs a DemoActionLambda built from the
 * local Android context and an index. Each action is remembered in the composition and rebuilt
 * only when the context instance changes. The one composable function keeps the Compose compiler's
 * bookkeeping in its own code: it opens a restart group, works out whether its parameter changed,
 * emits layout nodes with explicit start and end calls, and registers itself to run again on
 * recomposition.
 */
package ads.demo.launch;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import android.content.Context;

import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;

import com.priraro.lamarr.R;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class DesignPreviewsScreenKt {
    // Compiled as Java, it takes its composer and flags as written: Kotlin callers pass them as to a
    // plain method (currentComposer), so it is not marked @Composable for the Compose plugin.
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5664, key = -1461173475, startOffset = 1817)
    public static final void DesignPreviewsRoute(@Nullable Modifier inputModifier, @Nullable Composer composer, int changed, int defaults) {
        // Opens the restart group under the same key as FunctionKeyMeta; endRestartGroup must
        // close it on both the executing and the skipping path, or the composer's slots go out of
        // step.
        Composer restartComposer = composer.startRestartGroup(-1461173475);
        // Bit 0 of defaults set means the caller omitted the modifier, so Modifier.Companion is
        // used instead of inputModifier.
        int useDefaultModifier = defaults & 1;
        int dirty;
        Modifier routeModifier;
        if (useDefaultModifier != 0) {
            // A defaulted modifier is marked with 6 and never compared; with defaults = 1 and
            // changed = 0 this gives dirty = 6, and 6 & 3 = 2 lets the body be skipped, since the
            // default never changes.
            dirty = changed | 6;
            routeModifier = inputModifier;
        } else if ((changed & 6) == 0) {
            routeModifier = inputModifier;
            // When bits 1 and 2 of changed are both clear the caller did not know the modifier's
            // state, so the composer compares it with the stored value and records 4 for different
            // or 2 for the same; changed = 0 with a new modifier gives dirty = 4, and the body
            // runs.
            dirty = changed | (restartComposer.changed(inputModifier) ? 4 : 2);
        } else {
            routeModifier = inputModifier;
            // Otherwise the caller already reported the modifier's state in changed, and that is
            // kept as is.
            dirty = changed;
        }
        // The body may be skipped only when dirty & 3 is exactly 2, meaning the modifier was
        // reported unchanged and the force bit 0 is clear; dirty & 1 passes that force bit on to
        // the composer.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // The default is applied only here, inside the executing branch, so a skipped call
            // leaves routeModifier as the caller's value and the restart lambda still passes
            // defaults to reapply it.
            if (useDefaultModifier != 0) {
                routeModifier = companion;
            }
            // Trace events are emitted only while a trace is recording, and each start is matched
            // by traceEventEnd before the group closes.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1461173475, dirty, -1,
                        "com.priraro.liskov.feature.settings.debug.previews.DesignPreviewsRoute (DesignPreviewsScreen.kt:43)");
            }
            // The context read here is captured by all three button actions and is the key each
            // remembered action is checked against.
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            AppTheme theme = AppTheme.INSTANCE;
            // Background comes before padding in the chain, so the theme color fills the whole
            // area, including the padded border, on a rectangle shape.
            Modifier backgroundModifier = ComposeJavaCalls.background_bw27NRU(routeModifier, ComposeJavaCalls.paletteBackground(theme.getColors(restartComposer, 0)), RectangleShapeKt.getRectangleShape());
            // The same value 12 is reused below as the title's end padding, which separates it
            // from the launch button.
            float padding = 12;
            Modifier paddedModifier = ComposeJavaCalls.padding_3ABfNKs(backgroundModifier, padding);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Column children stack from the top and align to the start edge; this policy and the
            // values read just after it are set on the column node once that node exists.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), Alignment.Companion.getStart(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(restartComposer, paddedModifier);
            ComposeUiNode.Companion nodes = ComposeUiNode.Companion;
            // One node factory serves the column and both rows; the nodes differ only in the
            // measure policy and modifier set on them.
            Function0<ComposeUiNode> nodeFactory = nodes.getConstructor();
            // Layout nodes can be emitted only into a composition that has an applier;
            // invalidApplier is called otherwise.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Every startReusableNode in this method is paired with an endNode, the header and
            // button rows closing after their last child and the column closing last.
            restartComposer.startReusableNode();
            // On first composition the node is created from the factory; on later passes the node
            // already in this slot is reused and only its properties are updated.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            // The setters below write the measure policy, composition locals, key hash and
            // modifier into the current node, with the reconcile step run between key hash and
            // modifier.
            Composer columnComposer = ComposeJavaCalls.constructor_impl(restartComposer);
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = nodes.getSetMeasurePolicy();
            ComposeJavaCalls.set_impl_2(columnComposer, columnPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = nodes.getSetResolvedCompositionLocals();
            ComposeJavaCalls.set_impl_2(columnComposer, currentCompositionLocalMap, setLocalMap);
            Integer keyHash = columnKeyHash;
            Function2<ComposeUiNode, Integer, Unit> setKeyHash = nodes.getSetCompositeKeyHash();
            ComposeJavaCalls.set_impl_2(columnComposer, keyHash, setKeyHash);
            Function1<ComposeUiNode, Unit> reconcile = nodes.getApplyOnDeactivatedNodeAssertion();
            ComposeJavaCalls.reconcile_impl(columnComposer, reconcile);
            Function2<ComposeUiNode, Modifier, Unit> setModifier = nodes.getSetModifier();
            ComposeJavaCalls.set_impl_2(columnComposer, columnModifier, setModifier);
            float spacing = ComposeJavaCalls.dimensMedium();
            // Spacers of dimensMedium height separate the column's sections, and all four use the
            // same value.
            SpacerKt.Spacer(ComposeJavaCalls.height_3ABfNKs(companion, spacing), restartComposer, 0);
            Arrangement.Horizontal rowArrangement = arrangement.getStart();
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            // The header row lays out from the start edge and centres its children vertically; the
            // button row reuses the same vertical alignment.
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, restartComposer, 54);
            int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap headerLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier headerModifier = ComposedModifierKt.materializeModifier(restartComposer, companion);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            // initNode and updateKeyHash receive the same setters the column used, applying the
            // header row's policy, locals, key hash and reconcile step.
            Composer headerComposer = ComposeJavaCalls.initNode(restartComposer, headerPolicy, setMeasurePolicy, headerLocalMap, setLocalMap);
            ComposeJavaCalls.updateKeyHash(headerKeyHash, headerComposer, setKeyHash, headerComposer, reconcile);
            ComposeJavaCalls.set_impl_2(headerComposer, headerModifier, setModifier);
            // The title comes from the previews_details string resource and is drawn bold at 16 sp
            // size and line height, in the body font family with the palette text color.
            String title = StringResources_androidKt.stringResource(R.string.previews_details, restartComposer, 0);
            long fontSize = ComposeJavaCalls.sp(16);
            long lineHeight = ComposeJavaCalls.sp(16);
            long textColor = ComposeJavaCalls.paletteText(theme.getColors(restartComposer, 0));
            theme.getTypography(restartComposer, 0).getClass();
            FontFamily fontFamily = AppTypography.INSTANCE.getBody().getFontFamily();
            FontWeight fontWeight = FontWeight.Companion.getBold();
            PlatformTextStyle platformStyle = new PlatformTextStyle(false);
            TextStyle textStyle = ComposeJavaCalls.textStyle(textColor, fontWeight, fontFamily, platformStyle);
            Modifier titlePadding = ComposeJavaCalls.padding_qDBjuR0(companion, 0.0F, 0.0F, padding, 0.0F);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // Weight 1 with fill true makes the title take all row width the button does not use,
            // which pushes the launch button to the end of the row.
            ComposeJavaCalls.Text_Nvy7gAk(title, rowScope.weight(titlePadding, 1.0F, true), 0L, null, fontSize, null, null, null, 0L, null, ComposeJavaCalls.textAlign(5), lineHeight, 0,
                    false, 0, 0, null, textStyle, restartComposer, 24576, 48, 127980);
            // The stored action is reused across recompositions and rebuilt only when the slot is
            // empty on first composition or the context is a different instance, so Button does
            // not receive a new lambda on every pass.
            boolean launchChanged = restartComposer.changedInstance(context);
            Object launchPreviewsAction = restartComposer.rememberedValue();
            if (launchChanged || launchPreviewsAction == Composer.Companion.getEmpty()) {
                // The three actions differ only in the index passed here: 0 (previews), 2 (the ads demo
                // menu) and 1 (the ad inspector).
                launchPreviewsAction = new DemoActionLambda(context, 0);
                restartComposer.updateRememberedValue(launchPreviewsAction);
            }
            // The content comes from the DesignPreviewsSingletons holder; no modifier is passed,
            // so only the title is weighted in this row.
            ButtonKt.Button((Function0) launchPreviewsAction, null, false, null, null, null, null, null, null, (Function3) DesignPreviewsSingletons.INSTANCE.getLaunchPreviewsContent(), restartComposer,
                    805306368, 510);
            // Closes the header row, so the following emissions go back into the column.
            restartComposer.endNode();
            SpacerKt.Spacer(ComposeJavaCalls.height_3ABfNKs(companion, spacing), restartComposer, 0);
            theme.getDimen(restartComposer, 0).getClass();
            // The divider is 1 unit thick in the palette divider color and is padded by the large
            // dimension; an identical divider ends the column.
            float dividerPadding = ComposeJavaCalls.dimensLarge();
            Modifier dividerModifier = ComposeJavaCalls.padding_VpY3zN4(companion, 0.0F, dividerPadding);
            float dividerThickness = 1;
            ComposeJavaCalls.HorizontalDivider_9IZ8Weo(dividerModifier, dividerThickness, ComposeJavaCalls.paletteDivider(theme.getColors(restartComposer, 0)), restartComposer, 48, 0);
            SpacerKt.Spacer(ComposeJavaCalls.height_3ABfNKs(companion, spacing), restartComposer, 0);
            // The buttons row fills the column width and leaves 8 units between children; each
            // button gets weight 1 with fill, so the two split the remaining width equally.
            Modifier buttonsModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            MeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(ComposeJavaCalls.spacedBy_0680j_4(8), rowAlignment, restartComposer, 54);
            int buttonsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap buttonsLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier buttonsNodeModifier = ComposedModifierKt.materializeModifier(restartComposer, buttonsModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer buttonsComposer = ComposeJavaCalls.initNode(restartComposer, buttonsPolicy, setMeasurePolicy, buttonsLocalMap, setLocalMap);
            ComposeJavaCalls.updateKeyHash(buttonsKeyHash, buttonsComposer, setKeyHash, buttonsComposer, reconcile);
            ComposeJavaCalls.set_impl_2(buttonsComposer, buttonsNodeModifier, setModifier);
            Modifier dralaRiaModifier = rowScope.weight(companion, 1.0F, true);
            // Same context-keyed remember as the launch action, but in its own slot, so the three
            // actions never share a stored value.
            boolean dralaRiaChanged = restartComposer.changedInstance(context);
            Object dralaRiaAction = restartComposer.rememberedValue();
            if (dralaRiaChanged || dralaRiaAction == Composer.Companion.getEmpty()) {
                dralaRiaAction = new DemoActionLambda(context, 2);
                restartComposer.updateRememberedValue(dralaRiaAction);
            }
            ButtonKt.Button((Function0) dralaRiaAction, dralaRiaModifier, false, null, null, null, null, null, null, (Function3) DesignPreviewsSingletons.INSTANCE.getDralaRiaContent(), restartComposer,
                    805306368, 508);
            Modifier inspectorModifier = rowScope.weight(companion, 1.0F, true);
            boolean inspectorChanged = restartComposer.changedInstance(context);
            Object inspectorAction = restartComposer.rememberedValue();
            if (inspectorChanged || inspectorAction == Composer.Companion.getEmpty()) {
                inspectorAction = new DemoActionLambda(context, 1);
                restartComposer.updateRememberedValue(inspectorAction);
            }
            ButtonKt.Button((Function0) inspectorAction, inspectorModifier, false, null, null, null, null, null, null, (Function3) DesignPreviewsSingletons.INSTANCE.getAdInspectorContent(), restartComposer,
                    805306368, 508);
            // Closes the buttons row.
            restartComposer.endNode();
            SpacerKt.Spacer(ComposeJavaCalls.height_3ABfNKs(companion, spacing), restartComposer, 0);
            theme.getDimen(restartComposer, 0).getClass();
            ComposeJavaCalls.HorizontalDivider_9IZ8Weo(ComposeJavaCalls.padding_VpY3zN4(companion, 0.0F, dividerPadding), dividerThickness, ComposeJavaCalls.paletteDivider(theme.getColors(restartComposer, 0)), restartComposer, 48, 0);
            // Closes the column node opened at the start of the body.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted nodes and remembered values as they were.
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this call can be recomposed on its own; the
        // lambda then re-enters the function with the same modifier and defaults.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = routeModifier;
            scope.updateScope((Composer nextComposer, Integer ignored) -> {
                // changed | 1 sets the force bit so the restarted call does not skip, and the
                // flags pass through updateChangedFlags first.
                DesignPreviewsRoute(restartModifier, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
