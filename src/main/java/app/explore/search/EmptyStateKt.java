/*
 * Renders the search empty state: a column with a "TRY ASKING" heading followed by three quoted
 * example questions, separated by spacers. EmptyState first works out its changed flags and skips
 * when the composer allows. Otherwise it creates or reuses the column node, applies the node's
 * setters, and emits the children in order. At the end it registers a restart lambda so the
 * composer can call it again with the same arguments.
 */
package app.explore.search;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.j4_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.background.FontFamily2;
import app.background.RestoreState;

import app.feed.compose.ComposableLoaderLambda;

import app.compose.TextComponents;

import app.bugs2.TextUnits;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;

import app.ui.theme.AppTheme;

import org.jetbrains.annotations.Nullable;

import app.ui.layout.LayoutMeasurePolicy;

import app.ui.core.Alignments;
import androidx.compose.ui.Modifier;

import app.ui.modifier.ModifierUtils;

public abstract class EmptyStateKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1895, key = 1501875172, startOffset = 667)
    public static final void EmptyState(@Nullable Modifier modifier2, @Nullable Composer composer, int changedFlags, int defaultFlags) {
        // Despite its name, this holds the changed flags for this call rather than a hash; its low
        // bits decide whether the body may be skipped.
        int hashCode;
        Modifier composeNodeSetters = modifier2;
        Composer startRestartGroup = composer.startRestartGroup(1501875172);
        // A defaulted modifier counts as static; otherwise record whether it changed.
        if ((defaultFlags & 1) != 0) {
            // Example: defaultFlags 1 with changedFlags 0 gives 6, and (6 & 3) == 2, so the body
            // is eligible to skip.
            hashCode = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            // This asks the composer only when the caller gave no answer in bits 6. Example:
            // changedFlags 0 with an unchanged modifier gives 2, which also makes the body
            // skippable; a changed modifier gives 4, so it runs.
            hashCode = changedFlags | (startRestartGroup.changed(composeNodeSetters) ? 4 : 2);
        } else {
            hashCode = changedFlags;
        }
        if (startRestartGroup.shouldExecute((hashCode & 3) != 2, hashCode & 1)) {
            if ((defaultFlags & 1) != 0) {
                // The empty modifier replaces the defaulted parameter only inside the executing
                // branch. The same variable is captured later by the restart lambda.
                composeNodeSetters = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1501875172, hashCode, -1, "com.priraro.liskov.feature.explore.compose.search.EmptyState (EmptyState.kt:20)");
            }
            int i = 48;
            // The measure policy, composition locals, composite key hash and materialized modifier
            // are gathered before the node starts, because the setters below apply them to it.
            LayoutMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.horizontalAlignment, startRestartGroup, i);
            int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize(startRestartGroup, composeNodeSetters);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.factory;
            // Emitting a node needs an applier, so invalidApplier is called when the composer has
            // none.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // On first composition the node is created from the factory; on later passes the
            // existing node is reused, so the setters below only update it.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer constructor_impl = Updater.constructor_impl(startRestartGroup);
            // These setters run between node start and the first child, in this order: measure
            // policy, locals, key hash, reconcile, then modifier.
            Updater.set_impl_2(constructor_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(constructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(constructor_impl, hashCode2, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(constructor_impl, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(constructor_impl, materialized, ComposeNodeSetters.setModifier);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Children are emitted top to bottom: a spacer, the 18 sp heading in the theme heading
            // color and heading font, and a larger spacer. Then come three quotes in the body
            // color and body font, with a spacer before each of the last two.
            SpacerKt.Spacer(j4_2.c(modifierCompanion, 10, 0.0f, 2), startRestartGroup, 6);
            long fontSize = TextUnits.intToSp(18);
            TextComponents.Text_Nvy7gAk("TRY ASKING", null, AppTheme.INSTANCE.getColors(startRestartGroup, 0).text.heading, null, fontSize, null, FontFamily2.heading, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1597446, 0, 262058);
            SpacerKt.Spacer(j4_2.c(modifierCompanion, 30, 0.0f, 2), startRestartGroup, 6);
            RestoreState restoreState = new RestoreState(1);
            FontFamily2 fontFamily2 = FontFamily2.body;
            // Each quote reads the theme colors again from the composer, gets its own
            // RestoreState(1), and passes 0L instead of an explicit font size.
            TextComponents.Text_Nvy7gAk("\"How big is the app economy?\"", null, AppTheme.INSTANCE.getColors(startRestartGroup, 0).text.body, null, 0L, restoreState, fontFamily2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1572870, 0, 262042);
            SpacerKt.Spacer(j4_2.c(modifierCompanion, 10, 0.0f, 2), startRestartGroup, 6);
            RestoreState restoreState2 = new RestoreState(1);
            long quoteColor = AppTheme.INSTANCE.getColors(startRestartGroup, 0).text.body;
            TextComponents.Text_Nvy7gAk("\"Will the US become a dictatorship?\"", null, quoteColor, null, 0L, restoreState2, fontFamily2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1572870, 0, 262042);
            SpacerKt.Spacer(j4_2.c(modifierCompanion, 10, 0.0f, 2), startRestartGroup, 6);
            RestoreState restoreState3 = new RestoreState(1);
            long quoteColor2 = AppTheme.INSTANCE.getColors(startRestartGroup, 0).text.body;
            TextComponents.Text_Nvy7gAk("\"Will Ukraine lose war?\"", null, quoteColor2, null, 0L, restoreState3, fontFamily2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1572870, 0, 262042);
            // endNode closes the column, so every child above becomes its content; anything
            // emitted after this would fall outside it.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The scope is null when there is nothing to restart. Otherwise the stored lambda reruns
        // EmptyState with the same modifier variable and the original flags.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableLoaderLambda(composeNodeSetters, changedFlags, defaultFlags, 14));
        }
    }
}
