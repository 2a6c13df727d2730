/*
 * Draws one selectable settings row in Compose: a clickable Box holding a Column with a title and
 * an optional subtitle, plus a tick icon when the row is selected. The function first folds the
 * caller's changed flags and its own equality checks into one dirty mask. It skips the whole body
 * when nothing changed; otherwise it fills in defaults, builds the modifier chain and emits the
 * Box and Column nodes in nested order. Clicking calls onItemClick with the row's position through
 * a remembered IndexedAction, and at the end a CollectionsListBuilder is registered so the restart
 * scope can run the function again.
 */
package app.settings.menu;

import androidx.compose.foundation.d2_2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.k0_2;
import androidx.compose.foundation.layout.m0_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.designsystem.icon.ReadStatusIcons;
import app.teaser.SwitchFunction;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography2;

import builders.CollectionsListBuilder;

import callbacks.IndexedAction;

import app.compose.bj_2;
import app.compose.jc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.bugs2.z_2;

import org.jetbrains.annotations.Nullable;

import pn.b1_2;

import zn.q0_2;

public abstract class ChecklistItemSettingKt {
    /**
     * Each parameter owns a three-bit slot in dirty, starting at bit 1 for modifier; per slot, 2
     * means unchanged, 4 changed and 6 static, the last used whenever the matching defaults bit is
     * set. Bits already supplied in changed are kept, and no equality check is made for that slot.
     * Example: with changed 0 and no defaults, a position that differs from the last call adds 32
     * to dirty.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3197, key = 1846811921, startOffset = 1230)
    public static final void ChecklistItemSetting(@Nullable rm.t modifier, int position, @Nullable String title, @Nullable String subtitle, boolean selected, @Nullable Function1<? super Integer, Unit> onItemClick, boolean enabled, @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1846811921);
        // Flags of the arguments that changed since the last composition.
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= restartComposer.changed(modifier) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(position) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(title) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(selected) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restartComposer.changedInstance(onItemClick) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restartComposer.changed(enabled) ? 1048576 : 524288;
        }
        // 599187 keeps bit 0 (forced) and the low bit of every slot; the body is skipped only when
        // that equals 599186, meaning every slot reads unchanged or static and nothing forces a
        // run. One changed argument, say title as 256, clears its low bit, so the body runs.
        if (restartComposer.shouldExecute((dirty & 599187) != 599186, dirty & 1)) {
            // Defaults are applied only inside the executing branch, so on a skipped pass the
            // values handed to CollectionsListBuilder are the caller's, not these defaults.
            modifier = (defaults & 1) != 0 ? rm.q_2.a : modifier;
            position = (defaults & 2) != 0 ? -1 : position;
            title = (defaults & 4) != 0 ? "Title" : title;
            subtitle = (defaults & 8) != 0 ? null : subtitle;
            selected = (defaults & 16) != 0 ? true : selected;
            // The default click handler is remembered, so one SwitchFunction(23) instance is
            // created on first composition and reused afterwards.
            if ((defaults & 32) != 0) {
                Object defaultClick = restartComposer.rememberedValue();
                if (defaultClick == Composer.Companion.getEmpty()) {
                    defaultClick = new SwitchFunction(23);
                    restartComposer.updateRememberedValue(defaultClick);
                }
                onItemClick = (Function1) defaultClick;
            }
            enabled = (defaults & 64) != 0 ? true : enabled;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1846811921, dirty, -1, "com.priraro.liskov.feature.settings.compose.menu.ChecklistItemSetting (ChecklistItemSetting.kt:38)");
            }
            // A disabled row is drawn at half opacity; enabled is also passed to the clickable
            // modifier below.
            rm.t alphaModifier = vm.a_2.alpha(SizeKt.c(modifier, 50, 0.0F, 2), enabled ? 1.0F : 0.5F);
            Object rememberedSource = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The interaction source comes from the remembered slot when one exists; otherwise
            // a31.d_2.h builds it.
            el.o_2 interactionSource = (el.o_2) (rememberedSource == companion.getEmpty() ? a31.d_2.h(restartComposer) : rememberedSource);
            d2_2 indication = jc.a(0.0F, 7, 0L, false);
            // The click action is rebuilt when the callback or the position changed.
            int clickInvalid = ((0x70000 & dirty) == 131072 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object clickAction = restartComposer.rememberedValue();
            if (clickInvalid != 0 || clickAction == companion.getEmpty()) {
                clickAction = new IndexedAction(position, 6, onItemClick);
                restartComposer.updateRememberedValue(clickAction);
            }
            rm.t clickableModifier = j0_2.c(alphaModifier, interactionSource, indication, enabled, null, null, (Function0) clickAction, 24);
            b1_2 boxPolicy = BoxKt.c(rm.b_2.a, false);
            int boxHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
            rm.t boxModifier = xw.r_2.z(restartComposer, clickableModifier);
            rn.i_2.y0.getClass();
            rn.g nodeFactory = rn.h_2.b;
            // Nodes can only be emitted through an applier, so a missing one is reported before
            // any node is started.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition a new layout node is created from nodeFactory; on later passes
            // the existing node at this position is reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            // The updater writes the measure policy, composition locals and composite key hash,
            // then reconciles and finally sets the modifier; the Column node below follows the
            // same order through the b4.a_2 helpers.
            Composer boxUpdater = Updater.constructor_impl(restartComposer);
            rn.f_2 setMeasurePolicy = rn.h_2.g_2;
            Updater.set_impl_2(boxUpdater, boxPolicy, setMeasurePolicy);
            rn.f_2 setLocalMap = rn.h_2.f;
            Updater.set_impl_2(boxUpdater, boxLocalMap, setLocalMap);
            Integer boxHashValue = boxHash;
            rn.f_2 setCompositeHash = rn.h_2.i;
            Updater.set_impl_2(boxUpdater, boxHashValue, setCompositeHash);
            rn.c_2 reconcileNode = rn.h_2.j;
            Updater.reconcile_impl(boxUpdater, reconcileNode);
            rn.f_2 setModifier = rn.h_2.d;
            Updater.set_impl_2(boxUpdater, boxModifier, setModifier);
            rm.t fullWidth = SizeKt.fillMaxWidth(rm.q_2.a, 1.0F);
            AppTheme appTheme = AppTheme.INSTANCE;
            appTheme.getDimen(restartComposer, 0).layout.padding.getClass();
            // The text column fills the width and is padded by AppDimens.rowVerticalPadding and a
            // fixed 30, then aligned inside the Box with rm.b_2.d.
            rm.t paddedContent = PaddingKt.d(PaddingKt.c(fullWidth, 0.0F, AppDimens.rowVerticalPadding, 1), 0.0F, 0.0F, 30, 0.0F, 11);
            rm.j_2 contentAlignment = rm.b_2.d;
            k0_2 boxScope = m0_2.a;
            rm.t columnModifier = boxScope.align(paddedContent, contentAlignment);
            b1_2 columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, rm.b_2.m, restartComposer, 0);
            int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            rm.t columnNodeModifier = xw.r_2.z(restartComposer, columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = b4.a_2.c(restartComposer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap);
            b4.a_2.u(columnHash, columnUpdater, setCompositeHash, columnUpdater, reconcileNode);
            Updater.set_impl_2(columnUpdater, columnNodeModifier, setModifier);
            long titleFontSize = z_2.c(17);
            long titleLineHeight = z_2.c(24);
            long titleColor = appTheme.getColors(restartComposer, 0).content.primaryText;
            appTheme.getTypography(restartComposer, 0).getClass();
            q0_2 textStyle = AppTypography2.sansTextRegular;
            // dirty >> 6 & 0xe moves the title slot from bits 7 and 8 down to bits 1 and 2, the
            // first argument slot of Text, so a changed title (256) reaches Text as 4.
            bj_2.Text_Nvy7gAk(title, rm.q_2.a, titleColor, null, titleFontSize, null, null, null, 0L, null, new lo.l_2(5), titleLineHeight, 0, false, 0, 0, null, textStyle, restartComposer, dirty >> 6 & 0xe | 0x6030, 48, 127976);
            // Each branch opens a replace group with its own key, including the empty one, so
            // toggling subtitle between null and text swaps a whole group instead of shifting
            // later slots.
            if (subtitle != null) {
                restartComposer.startReplaceGroup(671433229);
                rm.t subtitleModifier = PaddingKt.d(rm.q_2.a, 0.0F, AppDimens.subtitleTopPadding, 0.0F, AppDimens.subtitleBottomPadding, 5);
                long subtitleFontSize = z_2.c(15);
                long subtitleLineHeight = z_2.c(20);
                long subtitleColor = appTheme.getColors(restartComposer, 0).content.secondaryText;
                appTheme.getTypography(restartComposer, 0).getClass();
                // Here dirty >> 9 & 0xe moves the subtitle slot from bits 10 and 11 down to Text's
                // first slot; 2048 becomes 4.
                bj_2.Text_Nvy7gAk(subtitle, subtitleModifier, subtitleColor, null, subtitleFontSize, null, null, null, 0L, null, null, subtitleLineHeight, 0, false, 0, 0, null, textStyle, restartComposer, dirty >> 9 & 0xe | 0x6000, 48, 129000);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(671816141);
                restartComposer.endReplaceGroup();
            }
            // The first endNode closes the Column; the tick is then emitted as a sibling inside
            // the Box, aligned by rm.b_2.f.
            restartComposer.endNode();
            if (selected) {
                restartComposer.startReplaceGroup(-555266122);
                rm.t alignedModifier = boxScope.align(rm.q_2.a, rm.b_2.f);
                appTheme.getDimen(restartComposer, 0).layout.padding.getClass();
                ReadStatusIcons.TickIcon_T042LqI(PaddingKt.d(alignedModifier, AppDimens.iconStartPadding, 0.0F, 0.0F, 0.0F, 14), null, appTheme.getColors(restartComposer, 0).icon.tick, null, null, restartComposer, 0, 26);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-555019145);
                restartComposer.endReplaceGroup();
            }
            // This endNode closes the Box opened for the whole row.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing changed, the previous output is kept and only the group is skipped.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        // A non-null scope gets a CollectionsListBuilder that captures the current arguments
        // together with the original changed and defaults masks, so a rerun repeats the same
        // default handling.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new CollectionsListBuilder(modifier, position, title, subtitle, selected, onItemClick, enabled, changed, defaults));
        }
    }
}
