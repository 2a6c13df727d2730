/*
 * Draws a screen's top bar as one column layout node, holding a full-width divider in the theme's
 * divider color above a title bar whose text comes from a string resource. MainScreenAppBar
 * follows the Compose restart-group protocol. It folds whether titleRes and modifier changed into
 * a bit mask and skips its body when both are known unchanged. On exit it hands the runtime a
 * ScreenComposableLambda that calls it again with the same arguments.
 */
package app.compose.dispatch;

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

import app.insider2.ScreenComposableLambda;
import androidx.compose.ui.res.StringResources_androidKt;
import app.theme.DimenDefaults;
import app.theme.ThemeAccessor;
import app.theme.TypographyTheme;
import app.typography.Tier3Six;

import com.google.android.gms.internal.measurement.a4_2;

import app.lambdas2.y5_2;

import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import org.jetbrains.annotations.Nullable;

import pn.b1_2;

import modifier.b_2;

public abstract class MainScreenAppBarKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1318, key = 235957539, startOffset = 598)
    public static final void MainScreenAppBar(int titleRes, @Nullable Modifier modifier, @Nullable Composer composer, int i, int i2) {
        // Opens the restart group; both the run branch and the skip branch fall through to
        // endRestartGroup, which closes it.
        Composer restartComposer = composer.startRestartGroup(235957539);
        int changed;
        // Bits 1-3 hold titleRes's state; when the caller left them 0 the composer is asked,
        // giving 4 for changed or 2 for unchanged.
        if ((i & 6) == 0) {
            changed = (restartComposer.changed(titleRes) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        // Bit 1 of i2 marks the modifier as defaulted. Its slot, 0x30, is then filled without a
        // comparison, and Modifier.Companion is substituted below.
        int modifierDefaulted = i2 & 2;
        if (modifierDefaulted != 0) {
            changed |= 0x30;
        } else if ((i & 0x30) == 0) {
            // Same check for the modifier's slot: 32 if changed, 16 if not.
            changed |= restartComposer.changed(modifier) ? 32 : 16;
        }
        // The body is skipped only when titleRes and modifier are both known unchanged (2 | 16 =
        // 18) and bit 0, which forces a run, is clear; e.g. changed 0x12 skips, while 0x14 runs
        // because titleRes changed.
        if (restartComposer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefaulted != 0) {
                // The default is put in only on this branch, so a skipped call leaves modifier as
                // passed; the restart lambda still carries i2, so the next run substitutes the
                // default again.
                modifier = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(235957539, changed, -1, "com.priraro.liskov.core.ui.compose.MainScreenAppBar (MainScreenAppBar.kt:18)");
            }
            // Column node holding the divider and the title bar.
            b1_2 measurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, b_2.m, restartComposer, 0);
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(restartComposer, modifier);
            ComposeNodeFactory nodeConstructor = ComposeNodeSetters.nodeConstructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition a new node is created from nodeConstructor; on recomposition
            // the existing node is reused in place.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeConstructor);
            } else {
                restartComposer.useNode();
            }
            // The setters push the measure policy, locals and key hash onto the node, then it is
            // reconciled before the modifier is set.
            Composer nodeUpdater = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(nodeUpdater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeUpdater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeUpdater, hash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeUpdater, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(nodeUpdater, materializedModifier, ComposeNodeSetters.setModifier);
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long dividerColor = theme.getColors(restartComposer, 0).neutral.divider;
            y5_2.HorizontalDivider_9IZ8Weo(SizeKt.fillMaxWidth(companion, 1.0F), 4, dividerColor, restartComposer, 54, 0);
            // changed & 0xe passes titleRes's three state bits through, so stringResource can
            // reuse what is already known about its argument.
            String title = StringResources_androidKt.stringResource(titleRes, restartComposer, changed & 0xe);
            float horizontalPadding = theme.getDimen(restartComposer, 0).layout.horizontalPadding();
            theme.getDimen(restartComposer, 0).appBar.padding.getClass();
            TopTitleAppBarKt.TopTitleAppBar(PaddingKt.padding_VpY3zN4(companion, horizontalPadding, DimenDefaults.appBarVerticalPadding), title,
                    TypographyTheme.INSTANCE.getPrimarySansLf(restartComposer, 0).appBarTitle, Tier3Six.INSTANCE, restartComposer, 0, 0);
            // Closes the node opened by startReusableNode; the divider and title bar emitted in
            // between are its children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        // When the runtime returns a scope, it is given a lambda that calls again with the
        // captured titleRes, i, i2 and modifier.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenComposableLambda(titleRes, i, i2, 1, modifier));
        }
    }
}
