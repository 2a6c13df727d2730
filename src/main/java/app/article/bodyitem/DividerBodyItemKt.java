/*
 * Draws a horizontal divider between a top and a bottom spacer whose heights come from a
 * ButtonSpacing built from the text scale, inside a DisableSelection wrapper.
 * DividerBodyItem_uFdPcIQ records which of its three arguments changed in a dirty mask, resolves
 * defaults (empty Modifier, NaN width, TextScale.DEFAULT), then passes a remembered lambda
 * capturing the spacing and sized modifier to DisableSelection. The column body itself is the
 * private lambda$0, reachable from outside through renderDividerContent. Both composables end
 * their restart group and, when a scope comes back, register a lambda that carries the original
 * flags.
 */
package app.article.bodyitem;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose3.RestartGroupLambda;
import app.home.SelectionContainers;
import app.theme.LiskovTheme;
import app.theme.LiskovThemeKt;
import app.lazylayout.CapturingComposableLambda;
import k40.TextScale;
import app.lambdas2.DividerKt;
import player.unified.component.IntRestartLambda;
import app.typography.ButtonSpacing;
import app.density.Dp;
import pn.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import rn.ComposeNodeSetters;
import rn.NodeConstructor;
import app.transition.ComposeLayoutHelpers;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class DividerBodyItemKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1688, key = -1745600591, startOffset = 947)
    public static final void DividerBodyItem_uFdPcIQ(@Nullable Modifier modifier, float width, @Nullable TextScale textScale,
            @Nullable Composer composer, int changed, int defaults) {
        // The group key matches the FunctionKeyMeta key and the trace event key of this function.
        Composer restartComposer = composer.startRestartGroup(-1745600591);
        // Bit 1 of defaults means modifier was omitted; bits 2 and 4 do the same for width and
        // textScale.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            // A defaulted argument gets 6 in its slot, the static value, so it never counts as
            // changed.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Only when the caller left the slot uncertain is the value compared: 4 means
            // different, 2 means same.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int widthDefault = defaults & 2;
        if (widthDefault != 0) {
            // Width uses the next slot: 0x30 static, 32 different, 16 same.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(width) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // TextScale is compared by ordinal, with -1 standing for null; a defaulted textScale
            // is recorded as same (128) without comparing.
            dirty |= (defaults & 4) == 0 && restartComposer.changed(textScale == null ? -1 : textScale.ordinal()) ? 256 : 128;
        }
        // The mask 0x93 keeps bit 0 and the low bit of each slot; 146 is the all-same result.
        // Example: modifier same (2), width different (32), textScale same (128) gives 130, not
        // 146, so the body runs; static slots (6) also leave bit 1 and count as same.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // On a forced call whose defaults are still valid, the defaults group is skipped and
            // earlier values are kept.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Clears the textScale slot when it was defaulted, as the fresh-default branch
                    // below also does.
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (widthDefault != 0) {
                    width = Float.NaN;
                }
                if ((defaults & 4) != 0) {
                    textScale = TextScale.DEFAULT;
                    dirty &= ~0x380;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1745600591, dirty, -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.body.item.DividerBodyItem (DividerBodyItem.kt:24)");
            }
            // The spacing built from the resolved textScale supplies both spacer heights used in
            // the column body.
            ButtonSpacing spacing = new ButtonSpacing(textScale);
            // A NaN width means unspecified: the divider then fills the available width
            Modifier sizedModifier = Dp.equals_impl0(width, Float.NaN) ? SizeKt.fillMaxWidth(modifier, 1.0F) : SizeKt.width_3ABfNKs(modifier, width);
            // The remembered lambda uses key 1449447490, the same key as lambda$0 below, and
            // captures the spacing and the sized modifier.
            SelectionContainers.DisableSelection((Function2) ComposableLambdaKt.rememberComposableLambda(1449447490, true,
                    new CapturingComposableLambda(13, spacing, sizedModifier), restartComposer, 54), restartComposer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The restart lambda receives the resolved modifier, width and textScale together with the
        // caller's original changed and defaults masks.
        Modifier finalModifier = modifier;
        TextScale finalTextScale = textScale;
        // endRestartGroup yields null when there is no scope to update, and then no restart lambda
        // is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartGroupLambda(finalModifier, width, finalTextScale, changed, defaults, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1957, key = -2001977017, startOffset = 1781)
    public static final void DividerBodyItemPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-2001977017);
        // The preview takes no arguments, so it runs whenever changed is nonzero and may skip only
        // when it is 0.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2001977017, changed, -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.body.item.DividerBodyItemPreview (DividerBodyItem.kt:48)");
            }
            // 3072 puts the static value in the fourth argument's slot, the content lambda, and
            // defaults mask 7 marks the first three arguments as defaulted.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) DividerBodyItemSingletons.previewContent, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntRestartLambda(changed, 13));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1686, key = 1449447490, startOffset = 1337)
    private static final Unit DividerBodyItem_uFdPcIQ$lambda$0(ButtonSpacing spacing, Modifier modifier, Composer composer, int changed) {
        // Runs the body unless the low two bits report unchanged inputs with no force bit.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1449447490, changed, -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.body.item.DividerBodyItem.<anonymous> (DividerBodyItem.kt:33)");
            }
            // Column holding a top spacer, the divider and a bottom spacer
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.START, composer, 0);
            // Key hash, current composition locals and the materialized modifier are gathered
            // first so they can be written into the node once it is open.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier materializedModifier = a4_2.H(composer, emptyModifier);
            NodeConstructor constructor = ComposeNodeSetters.Constructor;
            // Calls ComposablesKt.invalidApplier when no applier is present, before any node is
            // started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node in this
            // slot is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Measure policy, locals and key hash are set, Reconcile runs, and only then is the
            // modifier set.
            Composer nodeUpdater = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeUpdater, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeUpdater, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2(nodeUpdater, hashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeUpdater, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(nodeUpdater, materializedModifier, ComposeNodeSetters.SetModifier);
            // Top spacer on an empty modifier with the spacing's top height; the caller's modifier
            // is not applied here.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(emptyModifier, spacing.topSpacing), composer, 0);
            // The sized modifier goes to the divider line, so a given width or fillMaxWidth shapes
            // the line rather than the column; the color comes from the theme palette.
            DividerKt.HorizontalDivider_9IZ8Weo(modifier, 1, LiskovTheme.INSTANCE.getColors(composer, 0).palette.divider, composer, 48, 0);
            // The helper places the bottom spacer; when it returns true the trace event started
            // above is ended here.
            if (ComposeLayoutHelpers.finishColumnWithSpacer(emptyModifier, spacing.bottomSpacing, composer, 0)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public forwarder to the private column body, taking the same spacing, modifier, composer and
     * flags.
     */
    public static Unit renderDividerContent(ButtonSpacing spacing, Modifier modifier, Composer composer, int changed) {
        return DividerBodyItem_uFdPcIQ$lambda$0(spacing, modifier, composer, changed);
    }
}
