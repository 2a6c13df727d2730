/*
 * Renders an error sheet as Compose UI. An outer column with a fixed height and the theme's
 * primary background holds two children: a full-width row with a close icon button, and a padded
 * inner column that shows either a generic or a no-internet error message with a retry action.
 * ErrorBottomSheet compares each argument with the previous composition and packs the results into
 * a dirty bitmask. It skips the body when nothing changed. Afterwards it registers an
 * ErrorSheetRecomposer so the runtime can call it again with the resolved arguments.
 * ErrorBottomSheetPreview shows prepared content inside LiskovTheme.
 */
package app.ui.bottomsheet;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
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

import app.composables.ComposableWrapper;
import app.coroutines10.AudioRelationLoader;
import app.lambdas2.IconButtonHost;
import app.player.ui.PreviewLambda;
import app.theme.Dimens;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;
import app.ui.helpers.ViewHelpers;

import com.google.android.gms.internal.measurement.a4_2;

import compose.error.ErrorMessageKt;

import util.AppendUtil;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import modifier.VerticalAlignment;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.NodeReconciler;
import node.NodeSetter;

import sheets.ErrorSheetRecomposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import shape.ShapeDefaults;

/**
 * Holds only static composable functions, and being abstract it is never instantiated.
 */
public abstract class ErrorBottomSheetKt {
    /**
     * Bit n of defaults set means argument n takes its default: 2 is modifier, 4 is errorType, 8
     * is onRetry and 0x10 is onClose. The changed word carries the caller's per-argument status in
     * the same slot layout as dirty.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3067, key = -219996369, startOffset = 1367)
    public static final void ErrorBottomSheet(int messageId, @Nullable Modifier modifier, @Nullable PreviewLambdas errorType,
            @Nullable Function0<Unit> onRetry, @Nullable Function0<Unit> onClose, @Nullable Composer composer,
            int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-219996369);
        // Each argument owns a three-bit slot in dirty starting at bit 1: messageId uses bits 1–3,
        // modifier 4–6, errorType 7–9, onRetry 10–12 and onClose 13–15. Bit 0 is the force flag.
        int dirty;
        // A slot is compared here only when the caller left it empty. A result of 4 marks the
        // value as different and 2 marks it as the same.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(messageId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        Modifier currentModifier;
        if (defaultModifier != 0) {
            // A defaulted argument fills its slot with both bits, 0x30 for modifier, so it reads
            // as static and is never compared.
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int defaultErrorType = defaults & 4;
        if (defaultErrorType != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            // Compares errorType by ordinal, with null mapped to -1, so switching between null and
            // a real type still counts as a change.
            dirty |= restartComposer.changed(errorType == null ? -1 : errorType.ordinal()) ? 256 : 128;
        }
        int defaultOnRetry = defaults & 8;
        Function0 retry;
        if (defaultOnRetry != 0) {
            dirty |= 0xc00;
            retry = onRetry;
        } else if ((changed & 0xc00) == 0) {
            retry = onRetry;
            // changedInstance compares lambdas by identity, so a new lambda instance with the same
            // behavior still marks the slot as different.
            dirty |= restartComposer.changedInstance(onRetry) ? 2048 : 1024;
        } else {
            retry = onRetry;
        }
        int defaultOnClose = defaults & 0x10;
        Function0 close;
        if (defaultOnClose != 0) {
            dirty |= 0x6000;
            close = onClose;
        } else if ((changed & 0x6000) == 0) {
            close = onClose;
            dirty |= restartComposer.changedInstance(onClose) ? 16384 : 8192;
        } else {
            close = onClose;
        }
        // The body may be skipped only when every slot reads as same or static, meaning its lowest
        // slot bit is set, and the force bit is clear. In that case dirty & 0x2493 equals 0x2492,
        // which is 9362. One argument marked different (4) clears its lowest slot bit, the
        // comparison fails and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // Defaults are resolved only inside the executed body; on the skip path the arguments
            // stay exactly as passed.
            if (defaultModifier != 0) {
                currentModifier = companion;
            }
            PreviewLambdas type = defaultErrorType != 0 ? PreviewLambdas.GENERIC : errorType;
            // A default callback is created once and kept in the slot table. Later recompositions
            // then get the same instance, which keeps the callback stable for skipping.
            if (defaultOnRetry != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion_2.getEmpty()) {
                    remembered = new AudioRelationLoader(25);
                    restartComposer.updateRememberedValue(remembered);
                }
                retry = (Function0) remembered;
            }
            if (defaultOnClose != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion_2.getEmpty()) {
                    remembered = new AudioRelationLoader(26);
                    restartComposer.updateRememberedValue(remembered);
                }
                close = (Function0) remembered;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-219996369, dirty, -1,
                        "com.priraro.liskov.core.ui.compose.bottomsheet.ErrorBottomSheet (ErrorBottomSheet.kt:36)");
            }
            // Outer sheet: full width, height 402 and the theme's primary background colour drawn
            // with ShapeDefaults.Default.
            Modifier sheetModifier = BackgroundKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(currentModifier, 1.0F),
                    402), ThemeAccessor.INSTANCE.getColors(restartComposer, 0).background.primary, ShapeDefaults.Default);
            Arrangement.Vertical top = Arrangement.d;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.n, restartComposer, 48);
            // Every layout node below follows the same sequence: read the composite key hash and
            // CompositionLocal map, materialize the modifier against the composer, check the
            // applier, then start a reusable node.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = a4_2.H(restartComposer, sheetModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.Constructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On the first composition the node is built from the factory. On later passes the
            // existing node is reused, and only the setters below update it.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            // Sets the measure policy, locals and key hash, then reconciles, then sets the
            // modifier.
            Composer updater = Updater.constructor_impl(restartComposer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy;
            Updater.set_impl_2(updater, columnPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeSetters.SetCompositionLocalMap;
            Updater.set_impl_2(updater, localMap, setLocalMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ComposeNodeSetters.SetCompositeKeyHash;
            Updater.set_impl_2(updater, keyHashValue, setKeyHash);
            NodeReconciler reconcile = ComposeNodeSetters.Reconcile;
            Updater.reconcile_impl(updater, reconcile);
            NodeSetter setModifier = ComposeNodeSetters.SetModifier;
            Updater.set_impl_2(updater, materialized, setModifier);
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            Arrangement.Horizontal start = Arrangement.c;
            VerticalAlignment rowAlignment = Alignment.j;
            // Writes the resolved type back into the parameter so the restart callback at the end
            // receives it rather than the raw argument.
            errorType = type;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, rowAlignment, restartComposer, 6);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = a4_2.H(restartComposer, rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            // The row receives the same measure-policy, local-map, key-hash, reconcile and
            // modifier setters that the outer column used.
            Composer rowUpdater = ViewHelpers.setPolicyAndLocals(restartComposer, rowPolicy, setMeasurePolicy, rowLocalMap, setLocalMap);
            ViewHelpers.setKeyHashAndReconcile(rowKeyHash, rowUpdater, setKeyHash, rowUpdater, reconcile);
            Updater.set_impl_2(rowUpdater, rowMaterialized, setModifier);
            // The close button's changed bits come from onClose's slot: dirty >> 12 & 0xe moves
            // bits 13–15 down to bits 1–3, the first-parameter slot of IconButton.
            IconButtonHost.IconButton(close, PaddingKt.padding_3ABfNKs(companion, Dimens.iconPadding), false, null, null, null,
                    (Function2) ComposableSingletons$ErrorBottomSheetKt.iconContent, restartComposer,
                    dirty >> 12 & 0xe | 0x180000, 60);
            // Closes the row, so the content column built next is the row's sibling inside the
            // outer column.
            restartComposer.endNode();
            float contentPadding = Dimens.contentPadding;
            // Builds the content column's modifier from Dimens.contentPadding.
            Modifier contentModifier = PaddingKt.d(PaddingKt.c(companion, contentPadding, 0.0F, 2), 0.0F, 0.0F, 0.0F,
                    contentPadding, 7);
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.m, restartComposer, 0);
            int contentKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap contentLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = a4_2.H(restartComposer, contentModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer contentUpdater = ViewHelpers.setPolicyAndLocals(restartComposer, contentPolicy, setMeasurePolicy,
                    contentLocalMap, setLocalMap);
            ViewHelpers.setKeyHashAndReconcile(contentKeyHash, contentUpdater, setKeyHash, contentUpdater, reconcile);
            Updater.set_impl_2(contentUpdater, contentMaterialized, setModifier);
            // Dispatch is by the enum's position. Ordinal 0 selects the generic message and
            // ordinal 1 the no-internet message. Any other ordinal throws the exception returned
            // by ComposableWrapper.unmatchedBranch.
            int ordinal = errorType.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw ComposableWrapper.unmatchedBranch(restartComposer, -1474726506);
                }
                // Each branch has its own replace-group key, so switching error type replaces the
                // message subtree instead of updating it.
                restartComposer.startReplaceGroup(-1474724521);
                // Forwards messageId's slot unchanged and moves onRetry's slot from bits 10–12
                // down to 7–9, because retry is the third parameter here. For example, 0xc00 >> 3
                // gives 0x180.
                ErrorMessageKt.ErrorMessageNoInternet(messageId, null, retry, restartComposer,
                        dirty & 0xe | dirty >> 3 & 0x380, 2);
                restartComposer.endReplaceGroup();
                Unit unit = Unit.INSTANCE;
            } else {
                restartComposer.startReplaceGroup(-1474718956);
                // Here retry is the fourth parameter, so its slot stays at bits 10–12. Masking
                // with 0x1c0e keeps both that slot and messageId's slot unshifted.
                ErrorMessageKt.ErrorMessageGeneric(messageId, null, null, retry, restartComposer, dirty & 0x1c0e, 6);
                restartComposer.endReplaceGroup();
                Unit unit = Unit.INSTANCE;
            }
            // The boolean result of AppendUtil.finishLayout decides whether the trace event is
            // closed.
            if (AppendUtil.finishLayout(restartComposer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        PreviewLambdas finalType = errorType;
        // endRestartGroup returns null when nothing read state that could invalidate this call,
        // and then no restart callback is needed.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart callback gets the resolved modifier, type and callbacks together with
            // the original changed and defaults words.
            scope.updateScope(new ErrorSheetRecomposer(messageId, currentModifier, finalType, retry, close, changed, defaults));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3446, key = -2137857979, startOffset = 3096)
    public static final void ErrorBottomSheetPreview(@Nullable Composer outerComposer, int i) {
        // Shows previewContent inside LiskovTheme and, like the main composable, skips when not
        // forced and registers a PreviewLambda restart callback carrying the same flags.
        Composer composer;
        Composer startRestartGroup = outerComposer.startRestartGroup(-2137857979);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2137857979, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ErrorBottomSheetPreview (ErrorBottomSheet.kt:86)");
            }
            composer = startRestartGroup;
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$ErrorBottomSheetKt.previewContent, composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer = startRestartGroup;
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda(i, 23));
        }
    }
}
