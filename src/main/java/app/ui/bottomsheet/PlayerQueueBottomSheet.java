/*
 * Draws a bottom sheet of three queue actions (play now or resume, add next, add to end), each a
 * tappable row built by the private Item composable, followed by a spacer sized from the
 * navigation-bar insets. PlayerFixedQueueBottomSheet resolves defaulted parameters and builds each
 * row's click callback from onPlayPause and that row's action, remembering it. It then hands Item
 * a slot lambda, a localized title and a test-tagged modifier. Item lays out a full-width row with
 * the slot content, the title text and, when showDivider is true, a horizontal divider. Both
 * composables use per-parameter change bits to skip unchanged work and register a restart lambda
 * so Compose can re-run them with the same arguments.
 */
package app.ui.bottomsheet;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.c2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.foundation.layout.w4_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.TestTagKt;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import app.trace.Helpers;

import app.theme.Dimens;
import app.theme.TypographyTheme;
import app.theme.ThemeAccessor;
import app.ui.theme.TextSizes;

import app.player.ui.PreviewLambda;
import app.player.ui.UnitCallbackWrapper;
import app.player.ui.ComposeBinderLambda;

import app.util.AppendUtil;

import app.lambdas2.TextComponents;
import app.lambdas2.BorderFactory;
import app.lambdas2.DividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import measure.MeasurePolicy;

import shape.ShapeDefaults;

import androidx.compose.ui.text.TextStyle;

import interaction.InteractionSource;

import modifier.Alignment;
import modifier.AlignmentVertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import app.dispatch2.FieldFactory;

import app.ui.helpers.ViewHelpers;

import androidx.compose.ui.res.StringResources_androidKt;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.NodeReconciler;
import node.NodeSetter;

/**
 * Abstract and without instance state; it serves only as a holder for static composables and their
 * restart helpers.
 */
public abstract class PlayerQueueBottomSheet {
    /**
     * Renders one action row: slotContent is composed as leading content, title as body text,
     * onClick is tied to the row, and showDivider adds a divider under the text. changed holds the
     * caller's three-bits-per-parameter change state, and default_0 marks which of modifier_0 (4),
     * showDivider (8) and onClick (16) take their defaults. For example, default_0 = 8 replaces an
     * explicit false for showDivider with true, because defaults are applied after the arguments
     * arrive.
     */
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    @FunctionKeyMeta(key = 222782933, startOffset = 3380, endOffset = 4964)
    private static final void Item(Function2<? super Composer, ? super Integer, Unit> slotContent, String title, Modifier modifier_0, boolean showDivider, Function0<Unit> onClick, Composer composer, int changed, int default_0) {
        Modifier modifier_1;
        int dirtyFlags_0;
        // The group key equals the FunctionKeyMeta key, and the group must be closed by
        // endRestartGroup on both the execute and the skip path.
        composer = composer.startRestartGroup(222782933);
        // Each parameter owns three bits of changed and dirtyFlags_0. For slotContent these are
        // bits 1 and 2: 4 means it differs from last time, 2 means it is the same, and when the
        // caller left them 0 the composer compares the instance itself.
        if ((changed & 6) == 0) {
            dirtyFlags_0 = (composer.changedInstance(slotContent) ? 4 : 2) | changed;
        } else {
            dirtyFlags_0 = changed;
        }
        // title uses bits 4 and 5 (32 differs, 16 same) and is compared by value through changed
        // rather than by instance.
        if ((changed & 48) == 0) {
            dirtyFlags_0 |= composer.changed(title) ? 32 : 16;
        }
        // A defaulted parameter gets both of its bits set (384 = 256 | 128). The skip check then
        // counts it as unchanged, because only the low bit 128 falls inside its mask.
        if ((default_0 & 4) != 0) {
            dirtyFlags_0 |= 384;
            modifier_1 = modifier_0;
        } else {
            modifier_1 = modifier_0;
            if ((changed & 384) == 0) {
                dirtyFlags_0 |= composer.changed(modifier_0) ? 256 : 128;
            }
        }
        if ((default_0 & 8) != 0) {
            dirtyFlags_0 |= 3072;
        } else if ((changed & 3072) == 0) {
            dirtyFlags_0 |= composer.changed(showDivider) ? 2048 : 1024;
        }
        if ((default_0 & 16) != 0) {
            dirtyFlags_0 |= 24576;
        } else if ((changed & 24576) == 0) {
            dirtyFlags_0 |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the low "same" bit of all five parameters, so 9362 means every
        // parameter reported unchanged and no forced run. If all are unchanged, dirty =
        // 2|16|128|1024|8192 = 9362 and the body may be skipped. If title changed, 32 replaces 16,
        // giving 9378 & 9363 = 9346, so the row is composed.
        if (composer.shouldExecute((dirtyFlags_0 & 9363) != 9362, dirtyFlags_0 & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Defaults are resolved only on the execute path; when skipping, modifier_1 and
            // showDivider keep the values passed in.
            if ((default_0 & 4) != 0) {
                modifier_1 = modifierCompanion;
            }
            if ((default_0 & 8) != 0) {
                showDivider = true;
            }
            if ((default_0 & 16) != 0) {
                // The default click handler is remembered so the same ClickHandler instance
                // survives recompositions. This remember slot is read only when onClick is
                // defaulted.
                Object value$iv = composer.rememberedValue();
                if (value$iv == Composer.Companion.getEmpty()) {
                    value$iv = new ClickHandler(1);
                    composer.updateRememberedValue(value$iv);
                }
                onClick = (Function0<Unit>) value$iv;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(222782933, dirtyFlags_0, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.Item (PlayerQueueBottomSheet.kt:90)");
            }
            // The row takes the full available width, whatever modifier the caller gave.
            Modifier modifier_2 = SizeKt.fillMaxWidth(modifier_1, 1.0f);
            Modifier modifier_3 = modifier_2;
            // rememberedValue reads slots in call order, so the interaction source and the click
            // wrapper below must keep this order between compositions.
            Object value$iv2 = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (value$iv2 == companion.getEmpty()) {
                value$iv2 = FieldFactory.createInteractionSource(composer);
            }
            InteractionSource interactionSource = (InteractionSource) value$iv2;
            c2 ripple = BorderFactory.ripple(0.0f, 7, 0L, false);
            // Bits 13 to 15 of dirty equal 16384 only when onClick was found to differ. In that
            // case a new UnitCallbackWrapper is built; otherwise the remembered one is reused.
            boolean z = (57344 & dirtyFlags_0) == 16384;
            Object value$iv3 = composer.rememberedValue();
            if (z || value$iv3 == companion.getEmpty()) {
                value$iv3 = new UnitCallbackWrapper(onClick, 10);
                composer.updateRememberedValue(value$iv3);
            }
            Modifier thenN3iCV2E = ClickableKt.c(modifier_3, interactionSource, ripple, false, null, null, (Function0) value$iv3, 28);
            // Row measure policy with Alignment.top as the vertical alignment of its children.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.b, Alignment.top, composer, 0);
            // Key hash of this position in the composition, stored on the node below together with
            // the current composition locals.
            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier_4 = a4_2.H(composer, thenN3iCV2E);
            // Null check on the node companion object.
            ComposeNodes.companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.factory;
            // A missing applier is reported through invalidApplier before any node is emitted.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created from the factory; on later ones
            // the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Pushes measure policy, composition locals, key hash and modifier into the row node;
            // Compose's Updater writes a value only when it differs from the stored one.
            Composer composer2 = Updater.constructor_impl(composer);
            NodeSetter function2 = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composer2, measurePolicy, function2);
            NodeSetter function3 = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composer2, compositionLocalMap, function3);
            Integer value = compositeKeyHashCode;
            NodeSetter function4 = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composer2, value, function4);
            NodeReconciler function5 = ComposeNodeSetters.reconcile;
            Updater.reconcile_impl(composer2, function5);
            NodeSetter function6 = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composer2, modifier_4, function6);
            RowScopeInstance rowScopeInstance = RowScopeInstance.a;
            // The leading column is centred vertically inside the row.
            Modifier modifier_5 = rowScopeInstance.align(modifierCompanion, Alignment.centerVertically);
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // The dimens object is only null-checked through getClass(); the padding itself is
            // read from the static field Dimens.horizontalPadding.
            themeAccessor.getDimen(composer, 0).values.dimens.getClass();
            float figmaPadding = Dimens.horizontalPadding;
            Modifier modifier_6 = PaddingKt.d(modifier_5, figmaPadding, 0.0f, 0.0f, 0.0f, 14);
            q_2 verticalArrangement = Arrangement.d;
            AlignmentVertical alignmentVertical = Alignment.start;
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(verticalArrangement, alignmentVertical, composer, 0);
            int compositeKeyHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier_7 = a4_2.H(composer, modifier_6);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Same node setup as the row, done through ViewHelpers with the same setter objects.
            Composer composer3 = ViewHelpers.constructNode(composer, measurePolicy2, function2, compositionLocalMap2, function3);
            ViewHelpers.setCompositeKeyHash(compositeKeyHashCode2, composer3, function4, composer3, function5);
            Modifier modifier_8 = modifier_7;
            Updater.set_impl_2(composer3, modifier_8, function6);
            Function2 content = slotContent;
            // Only slotContent's own change bits (dirty & 14) are forwarded, so the slot lambda
            // can skip when it has not changed.
            Helpers.invokeAndEnd(composer, dirtyFlags_0 & 14, content);
            // A second column with the same arrangement and alignment but a bare
            // Modifier.Companion holds the title text and the optional divider.
            MeasurePolicy measurePolicy3 = ColumnKt.columnMeasurePolicy(verticalArrangement, alignmentVertical, composer, 0);
            int compositeKeyHashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            Modifier modifier_9 = a4_2.H(composer, modifierCompanion);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer composer4 = ViewHelpers.constructNode(composer, measurePolicy3, function2, compositionLocalMap3, function3);
            ViewHelpers.setCompositeKeyHash(compositeKeyHashCode3, composer4, function4, composer4, function5);
            Modifier modifier_10 = modifier_9;
            Updater.set_impl_2(composer4, modifier_10, function6);
            // Text style comes from the regular weight of the primary sans typography, with size
            // TextSizes.body and the theme's content text colour.
            TextStyle textStyle = TypographyTheme.INSTANCE.getPrimarySansLf(composer, 0).regular;
            themeAccessor.getFontSize(composer, 0).sizes.getClass();
            long fontSize = TextSizes.body;
            long textColor = themeAccessor.getColors(composer, 0).content.text;
            themeAccessor.getDimen(composer, 0).values.dimens.getClass();
            float figmaPadding2 = Dimens.textPadding;
            // (dirty >> 3) & 14 moves title's bits 4 to 6 down to bits 1 to 3, the slot of Text's
            // first parameter. For example, a changed title (32) arrives as 4.
            TextComponents.Text_Nvy7gAk(title, PaddingKt.padding_3ABfNKs(modifierCompanion, figmaPadding2), textColor, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, (dirtyFlags_0 >> 3) & 14, 0, 131048);
            // Separate replace groups with distinct keys keep each branch's slots apart, so
            // toggling showDivider cannot misread slots. The else branch emits an empty group to
            // keep the structure matched.
            if (showDivider) {
                composer.startReplaceGroup(-797313231);
                Modifier modifier_11 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                themeAccessor.getDimen(composer, 0).values.dimens.getClass();
                themeAccessor.getDimen(composer, 0).values.dimens.getClass();
                Modifier modifier_12 = modifier_11;
                // The divider modifier is given textPadding and horizontalPadding; the two
                // getDimen calls above only null-check the dimens object.
                Modifier modifier_13 = PaddingKt.d(modifier_12, figmaPadding2, 0.0f, figmaPadding, 0.0f, 10);
                // Divider of thickness 1 in the theme's divider colour.
                DividerKt.HorizontalDivider_9IZ8Weo(modifier_13, 1, themeAccessor.getColors(composer, 0).content.divider, composer, 48, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-796872132);
                composer.endReplaceGroup();
            }
            Composer composer5 = composer;
            // The returned flag decides whether the trace event opened before the layout is
            // closed.
            if (AppendUtil.endNodesAndIsTracing(composer5)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path: the group's stored content is kept and no defaults are resolved.
            composer.skipToGroupEnd();
        }
        boolean showDivider_1 = showDivider;
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the resolved modifier and showDivider along with the
            // original changed and default_0, so a re-run applies the same defaults again.
            endRestartGroup.updateScope(new ComposeBinderLambda(slotContent, title, modifier_1, showDivider_1, onClick, changed, default_0, 2));
        }
    }

    /**
     * Public entry for the sheet. changed1 marks defaulted parameters: 1 modifier, 2
     * hasResumeAction, 4 onPlayNow, 8 onAddNext, 16 onAddToEnd, 32 onPlayPause. Defaults are
     * Modifier.Companion, false, and four remembered ClickHandler instances. Each row's click
     * callback is built from onPlayPause and that row's action, and is rebuilt only when either
     * one was found to differ.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -564645948, startOffset = 1478, endOffset = 3358)
    public static final void PlayerFixedQueueBottomSheet(@Nullable Modifier modifier_0, boolean hasResumeAction, @Nullable Function0<Unit> onPlayNow, @Nullable Function0<Unit> onAddNext, @Nullable Function0<Unit> onAddToEnd, @Nullable Function0<Unit> onPlayPause, @Nullable Composer composer, int changed, int changed1) {
        int dirtyFlags_0;
        Modifier modifier_1;
        Composer composer2 = composer.startRestartGroup(-564645948);
        // Bit 0 of changed1 marks the modifier as defaulted; it is kept in default_0 because it is
        // checked again once execution starts.
        int default_0 = changed1 & 1;
        if (default_0 != 0) {
            // A defaulted modifier gets both change bits (6), which the skip check counts as
            // unchanged.
            dirtyFlags_0 = changed | 6;
            modifier_1 = modifier_0;
        } else if ((changed & 6) == 0) {
            modifier_1 = modifier_0;
            dirtyFlags_0 = changed | (composer2.changed(modifier_1) ? 4 : 2);
        } else {
            modifier_1 = modifier_0;
            dirtyFlags_0 = changed;
        }
        if ((changed1 & 2) != 0) {
            dirtyFlags_0 |= 48;
        } else if ((changed & 48) == 0) {
            dirtyFlags_0 |= composer2.changed(hasResumeAction) ? 32 : 16;
        }
        if ((changed1 & 4) != 0) {
            dirtyFlags_0 |= 384;
        } else if ((changed & 384) == 0) {
            dirtyFlags_0 |= composer2.changedInstance(onPlayNow) ? 256 : 128;
        }
        if ((changed1 & 8) != 0) {
            dirtyFlags_0 |= 3072;
        } else if ((changed & 3072) == 0) {
            dirtyFlags_0 |= composer2.changedInstance(onAddNext) ? 2048 : 1024;
        }
        if ((changed1 & 16) != 0) {
            dirtyFlags_0 |= 24576;
        } else if ((changed & 24576) == 0) {
            dirtyFlags_0 |= composer2.changedInstance(onAddToEnd) ? 16384 : 8192;
        }
        if ((changed1 & 32) != 0) {
            dirtyFlags_0 |= 196608;
        } else if ((changed & 196608) == 0) {
            dirtyFlags_0 |= composer2.changedInstance(onPlayPause) ? 131072 : 65536;
        }
        // 74899 is bit 0 plus the low "same" bit of all six parameters; 74898 means nothing
        // changed and no forced run. If hasResumeAction flips, 32 replaces 16, giving 74914 &
        // 74899 = 74882, so the sheet is composed again.
        if (!composer2.shouldExecute((dirtyFlags_0 & 74899) != 74898, dirtyFlags_0 & 1)) {
            composer2.skipToGroupEnd();
        } else {
            Modifier.Companion modifier_2 = Modifier.Companion;
            if (default_0 != 0) {
                modifier_1 = modifier_2;
            }
            if ((changed1 & 2) != 0) {
                hasResumeAction = false;
            }
            if ((changed1 & 4) != 0) {
                // Each defaulted callback is remembered in its own slot, so a defaulted action
                // keeps one ClickHandler instance across recompositions.
                Object value$iv = composer2.rememberedValue();
                if (value$iv == Composer.Companion.getEmpty()) {
                    value$iv = new ClickHandler(2);
                    composer2.updateRememberedValue(value$iv);
                }
                onPlayNow = (Function0<Unit>) value$iv;
            }
            if ((changed1 & 8) != 0) {
                Object value$iv2 = composer2.rememberedValue();
                if (value$iv2 == Composer.Companion.getEmpty()) {
                    value$iv2 = new ClickHandler(3);
                    composer2.updateRememberedValue(value$iv2);
                }
                onAddNext = (Function0<Unit>) value$iv2;
            }
            if ((changed1 & 16) != 0) {
                Object value$iv3 = composer2.rememberedValue();
                if (value$iv3 == Composer.Companion.getEmpty()) {
                    value$iv3 = new ClickHandler(4);
                    composer2.updateRememberedValue(value$iv3);
                }
                onAddToEnd = (Function0<Unit>) value$iv3;
            }
            if ((changed1 & 32) != 0) {
                Object value$iv4 = composer2.rememberedValue();
                if (value$iv4 == Composer.Companion.getEmpty()) {
                    value$iv4 = new ClickHandler(5);
                    composer2.updateRememberedValue(value$iv4);
                }
                onPlayPause = (Function0<Unit>) value$iv4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-564645948, dirtyFlags_0, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.PlayerFixedQueueBottomSheet (PlayerQueueBottomSheet.kt:39)");
            }
            // The test tag is applied to the caller's modifier before the full-width constraint.
            Modifier modifier_3 = SizeKt.fillMaxWidth(TestTagKt.testTag(modifier_1, "queue-drawer-menu"), 1.0f);
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer2, 0).content.background;
            // The sheet background uses the theme's content background colour and the
            // ShapeDefaults.DEFAULT shape.
            Modifier thenMM5tWBw = BackgroundKt.background_bw27NRU(modifier_3, backgroundColor, ShapeDefaults.DEFAULT);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.start, composer2, 0);
            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap compositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier modifier_4 = a4_2.H(composer2, thenMM5tWBw);
            // Null check on the node companion object.
            ComposeNodes.companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.factory;
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            // Pushes measure policy, locals, key hash and modifier into the column node that holds
            // all three rows.
            Composer composer3 = Updater.constructor_impl(composer2);
            Updater.set_impl_2(composer3, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer3, compositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(composer3, compositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer3, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composer3, modifier_4, ComposeNodeSetters.setModifier);
            // Every row starts from a bare Modifier.Companion plus its own test tag; the caller's
            // modifier applies only to the outer column.
            Modifier modifier_5 = modifier_2;
            Modifier modifier_6 = TestTagKt.testTag(modifier_5, "queue-drawer-menu-play-now-button");
            // The first row's title is player_resume when hasResumeAction is true, and
            // player_play_now otherwise.
            String str = StringResources_androidKt.stringResource(hasResumeAction ? R.string.player_resume : R.string.player_play_now, composer2, 0);
            ComposableLambda nextInQueueLambda = PlayerQueueBottomSheetSingletons.nextInQueueLambda;
            // True when onPlayPause (bits 16 to 18 equal 131072) or onPlayNow (bits 7 to 9 equal
            // 256) was found to differ, which forces a new combined callback.
            boolean z2 = ((458752 & dirtyFlags_0) == 131072) | ((896 & dirtyFlags_0) == 256);
            Object value$iv5 = composer2.rememberedValue();
            if (z2 || value$iv5 == Composer.Companion.getEmpty()) {
                SequentialCallbacks sequentialCallbacks = new SequentialCallbacks(onPlayPause, onPlayNow, 1);
                composer2.updateRememberedValue(sequentialCallbacks);
                value$iv5 = sequentialCallbacks;
            }
            // 390 = 6 | 384 marks the slot lambda and the modifier as unchanged, leaving title and
            // onClick for Item to compare. default_0 = 8 makes Item replace the passed false with
            // true, so this row shows a divider.
            Item((Function2) nextInQueueLambda, str, modifier_6, false, (Function0<Unit>) value$iv5, composer2, 390, 8);
            Modifier modifier_7 = TestTagKt.testTag(modifier_5, "tracklist-ellipsis-menu-add-next-button");
            String str2 = StringResources_androidKt.stringResource(R.string.player_queue_add_next, composer2, 0);
            ComposableLambda playIconLambda = PlayerQueueBottomSheetSingletons.playIconLambda;
            // Rebuilt when onAddNext (bits 10 to 12 equal 2048) or onPlayPause was found to
            // differ.
            boolean z3 = ((7168 & dirtyFlags_0) == 2048) | ((458752 & dirtyFlags_0) == 131072);
            Object value$iv6 = composer2.rememberedValue();
            if (z3 || value$iv6 == Composer.Companion.getEmpty()) {
                SequentialCallbacks sequentialCallbacks2 = new SequentialCallbacks(onPlayPause, onAddNext, 2);
                composer2.updateRememberedValue(sequentialCallbacks2);
                value$iv6 = sequentialCallbacks2;
            }
            // Same flags as the first row, so this row also shows a divider.
            Item((Function2) playIconLambda, str2, modifier_7, false, (Function0<Unit>) value$iv6, composer2, 390, 8);
            Modifier modifier_8 = TestTagKt.testTag(modifier_5, "tracklist-ellipsis-menu-add-to-end-button");
            String str3 = StringResources_androidKt.stringResource(R.string.player_queue_add_end, composer2, 0);
            ComposableLambda endOfQueueLambda = PlayerQueueBottomSheetSingletons.endOfQueueLambda;
            // Rebuilt when onAddToEnd (bits 13 to 15 equal 16384) or onPlayPause was found to
            // differ.
            boolean z4 = ((458752 & dirtyFlags_0) == 131072) | ((57344 & dirtyFlags_0) == 16384);
            Object value$iv7 = composer2.rememberedValue();
            if (z4 || value$iv7 == Composer.Companion.getEmpty()) {
                SequentialCallbacks sequentialCallbacks3 = new SequentialCallbacks(onPlayPause, onAddToEnd, 0);
                composer2.updateRememberedValue(sequentialCallbacks3);
                value$iv7 = sequentialCallbacks3;
            }
            // 3462 = 6 | 384 | 3072 also marks showDivider as given, and default_0 is 0. The
            // passed false therefore holds, and only this last row has no divider.
            Item((Function2) endOfQueueLambda, str3, modifier_8, false, (Function0<Unit>) value$iv7, composer2, 3462, 0);
            // The spacer's size comes from the navigation-bar window insets converted to padding
            // values.
            SpacerKt.Spacer(PaddingKt.d(modifier_5, 0.0f, 0.0f, 0.0f, WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getNavigationBars(w4_2.a, composer2, 6), composer2, 0).a(), 7), composer2, 0);
            // Closes the column node opened for the sheet; the rows and the spacer are its
            // children.
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        Modifier modifier_9 = modifier_1;
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda re-runs the sheet with the resolved modifier, flag and callbacks
            // plus the original changed and changed1.
            endRestartGroup.updateScope(new ScreenContent(modifier_9, hasResumeAction, onPlayNow, onAddNext, onAddToEnd, onPlayPause, changed, changed1));
        }
    }

    /**
     * Composes the sheet with changed1 = 63, setting all six default bits. Every parameter takes
     * its default: Modifier.Companion, the play-now title, and remembered ClickHandler callbacks.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1602040511, startOffset = 4995, endOffset = 5073)
    private static final void PlayerFixedQueueBottomSheetPreview(Composer composer, int changed) {
        Composer composer2 = composer.startRestartGroup(1602040511);
        // With no parameters of its own, the preview may skip only when changed is 0;
        // recomposePreview sets bit 0, so a restart always composes it.
        if (composer2.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1602040511, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.PlayerFixedQueueBottomSheetPreview (PlayerQueueBottomSheet.kt:139)");
            }
            PlayerQueueBottomSheet.PlayerFixedQueueBottomSheet(null, false, null, null, null, null, composer2, 0, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda(changed, 26));
        }
    }

    // Re-runs Item when its recompose scope is invalidated.
    public static Unit recomposeItem(Function2 slotContent, String title, Modifier modifier_0, boolean showDivider, Function0 onClick, Composer composer, int changed, int default_0) {
        // changed | 1 sets bit 0. Because 9362 is even, Item's mask test can no longer equal it,
        // so the restart always composes the row.
        Item(slotContent, title, modifier_0, showDivider, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), default_0);
        return Unit.INSTANCE;
    }

    // Re-runs the preview when its recompose scope is invalidated.
    public static Unit recomposePreview(Composer composer, int changed) {
        // Bit 0 makes changed non-zero, so the preview's shouldExecute check takes the compose
        // path.
        PlayerFixedQueueBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
