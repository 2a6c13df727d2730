/*
 * Draws a main-screen app bar: a column centred horizontally that holds a full-width divider above
 * a title bar, whose text comes from a string resource id. MainScreenAppBar first folds its
 * arguments into a dirty bit mask to decide whether it may skip. It then emits the column layout
 * node by hand: it creates or reuses the node, applies the measure policy, locals, key hash and
 * modifier, composes the two children into it and closes the node. Its restart callback is
 * registered last, so a later recomposition calls it again with the same arguments.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import appbar.AppBarDefaults;

import app.compose.DividerComponents;

import measure.MeasurePolicy;

import modifier.ModifierUtils;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;

import org.jetbrains.annotations.Nullable;

import resources.StringResources;

import restart.GroupRestartLambda;

import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;
import theme.Dimens;

import json.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

public abstract class MainScreenAppBarKt {
    /**
     * Each parameter owns a pair of bits in $changed. For textResId the mask is 6, where 4 means
     * changed and 2 means same. For the modifier the mask is 48, with 32 and 16 in the same roles.
     * Bit 0 forces the body to run. In $default, bit 2 set means the caller omitted the modifier.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1318, key = 235957539, startOffset = 598)
    public static final void MainScreenAppBar(final int textResId, @Nullable Modifier __modifier, @Nullable Composer $composer, int $changed, final int $default) {
        int $dirty;
        Modifier __modifier2;
        $composer = $composer.startRestartGroup(235957539);
        // The composer is asked to compare textResId only when the caller left its pair of bits
        // empty; a caller that already knows passes its bits through unchanged.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed(textResId) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        int i = $default & 2;
        // An omitted modifier is marked with 48, so it never counts as a changed argument and
        // never blocks skipping.
        if (i != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.changed(__modifier) ? 32 : 16;
        }
        // Mask 19 keeps the force bit and the "same" bit of both parameters, and 18 means both are
        // known unchanged with nothing forcing. For example, an unchanged id (2) plus an omitted
        // modifier (48) gives 50, and 50 & 19 = 18, so the composer may skip the body.
        if ($composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Modifier __modifier3 = i != 0 ? Modifier.Companion : __modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(235957539, $dirty, -1, "com.example.liskov.core.ui.compose.MainScreenAppBar (MainScreenAppBar.kt:18)");
            }
            // Column policy: children are stacked vertically and centred horizontally.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.centerHorizontally, $composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierUtils.materialize($composer, __modifier3);
            ComposeNodes.Constructor.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // A node can only be emitted into a composition that has an applier; otherwise
            // invalidApplier is called before any node is touched.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new layout node is created. On recomposition the existing
            // node at this slot is reused, and only its properties are updated below.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer constructor_impl = Updater.constructor_impl($composer);
            Updater.set_impl_2(constructor_impl, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(constructor_impl, localMap, ComposeNodeSetters.SetLocalMap);
            Updater.set_impl_2(constructor_impl, compositeKeyHash, ComposeNodeSetters.SetHash);
            Updater.reconcile_impl(constructor_impl, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(constructor_impl, modifier, ComposeNodeSetters.SetModifier);
            AppTheme appTheme = AppTheme.INSTANCE;
            long dividerColor = appTheme.getColors($composer, 0).content.contrastNoOpacity;
            // The divider spans the full width with thickness 4 and takes the theme's contrast
            // content colour.
            DividerComponents.HorizontalDivider_9IZ8Weo(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 4, dividerColor, $composer, 54, 0);
            // $dirty & 14 forwards only textResId's change bits, so the resource lookup sees
            // whether the id changed.
            String text = StringResources.stringResource(textResId, $composer, $dirty & 14);
            float horizontalPadding = appTheme.getDimen($composer, 0).spacing.horizontal();
            // only checked for null; the vertical padding itself is the constant below
            appTheme.getDimen($composer, 0).appBar.vertical.getClass();
            // The title bar's horizontal inset comes from the theme spacing.
            Modifier composed = PaddingKt.padding_VpY3zN4(Modifier.Companion, horizontalPadding, Dimens.appBarVertical);
            TopTitleAppBarKt.TopTitleAppBar(composed, text, AppTypography.INSTANCE.getPrimarySansLf($composer, 0).headline, AppBarDefaults.topAppBarColors, $composer, 0, 0);
            // Closes the column node opened above; each startReusableNode needs exactly one
            // endNode, or the node tree falls out of step.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            __modifier2 = __modifier3;
        } else {
            $composer.skipToGroupEnd();
            // When the body is skipped, the caller's original argument is kept, possibly null,
            // rather than the default modifier.
            __modifier2 = __modifier;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // A null scope means nothing in this group can trigger a restart, so no callback is
        // registered.
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new GroupRestartLambda(textResId, $changed, $default, 1, __modifier2));
    }
}
