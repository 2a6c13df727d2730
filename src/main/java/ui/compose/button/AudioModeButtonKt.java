/*
 * Draws a rounded, clickable audio-mode chip: a row holding an icon and a text label, both built
 * from the text_audio_mode string, plus a theme-wrapped preview of it. AudioModeButton reads its
 * change and default bitmasks and fills in omitted arguments. It then picks a background from the
 * enabled flag and the live press state, and emits one row node whose children are the icon and
 * the label. Both functions open a restart group first and close it last, registering an object
 * that can call them again with the same arguments when only this part must recompose.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import buttonscope.AudioModeButtonScope;

import callbacks.ClickActionLambda;

import com.priraro.lamarr.R;

import app.ui.node.ComposeNodeSetters;
import composenode.NodeFactory;

import composeui.AlignmentValues;
import androidx.compose.ui.Modifier;
import composeui.VerticalAlignment;

import cornershapes.CornerShapes;

import interaction.InteractionStates;
import interaction.InteractionTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import liskovtext.LiskovTextKt;

import material.IconComposables;
import material.Ripples;

import measure.LayoutPolicy;

import modifiers.ComposedModifiers;

import org.jetbrains.annotations.Nullable;

import previewscope.PreviewRestartLambda;

import remember.RememberHelpers;

import resources.PainterResources;
import resources.StringResources;

import textids.LiskovTextIds;

import androidx.compose.ui.text.AnnotatedString;

import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;
import app.ui.theme.LiskovThemeKt;

public abstract class AudioModeButtonKt {
    /**
     * Each argument owns a three-bit slot in $changed (bits 1–3, 4–6, 7–9) and one bit in $default
     * (1, 2, 4), and bit 0 of $changed is passed to shouldExecute as the force flag. A caller
     * omits an argument by setting its $default bit, and the body then assigns the default.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2879, key = 314831008, startOffset = 1175)
    public static final void AudioModeButton(@Nullable Modifier modifier2, boolean enabled, @Nullable Function0<Unit> onClick,
                                             @Nullable Composer $composer, final int $changed, final int $default) {
        int changed;
        // The group key equals the FunctionKeyMeta key, which ties this call's slots to this
        // function. Every path, skipped or not, reaches endRestartGroup, keeping the groups
        // balanced.
        Composer $composer2 = $composer.startRestartGroup(314831008);
        if (($default & 1) != 0) {
            changed = $changed | 6;
        } else {
            // If the caller already reported the modifier's state in $changed, that state is kept.
            // Otherwise the composer compares the modifier with the last composition and stores 4
            // for different or 2 for same. A defaulted modifier gets 6 instead, which reads as
            // unchanged.
            changed = ($changed & 6) == 0 ? ($composer2.changed(modifier2) ? 4 : 2) | $changed : $changed;
        }
        if (($default & 2) != 0) {
            changed |= 48;
        } else if (($changed & 48) == 0) {
            // This is the same scheme shifted three bits: 32 means enabled differs from last time,
            // and 16 means it is the same.
            changed |= $composer2.changed(enabled) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            changed |= 384;
        } else if (($changed & 384) == 0) {
            // onClick is compared by instance, so a new lambda object on each call counts as
            // changed (256) even when it behaves the same.
            changed |= $composer2.changedInstance(onClick) ? 256 : 128;
        }
        // The mask 147 keeps bit 0 and the low bit of each slot, and 146 means all three arguments
        // are unchanged and nothing is forced. For example, 2|16|128 = 146 lets the group skip. A
        // changed enabled instead gives 2|32|128 = 162, and 162 & 147 = 130, so the body runs.
        if ($composer2.shouldExecute((changed & 147) != 146, changed & 1)) {
            // companion is the empty modifier. It also serves as the root of the label's own
            // modifier below.
            Modifier.Companion companion = Modifier.Companion;
            if (($default & 1) != 0) {
                modifier2 = companion;
            }
            // An omitted enabled means false. That selects the surface.secondary background except
            // while the chip is pressed.
            if (($default & 2) != 0) {
                enabled = false;
            }
            // The default click action is remembered, so recompositions get the same instance and
            // not a fresh object that changedInstance would treat as new.
            if (($default & 4) != 0) {
                Object rememberedClick = $composer2.rememberedValue();
                if (rememberedClick == Composer.Companion.getEmpty()) {
                    rememberedClick = new ClickActionLambda(3);
                    $composer2.updateRememberedValue(rememberedClick);
                }
                onClick = (Function0<Unit>) rememberedClick;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(314831008, changed, -1, "com.priraro.liskov.core.ui.compose.button.AudioModeButton (AudioModeButton.kt:30)");
            }
            // The tracker is taken from the slot table when one is already stored. The same
            // tracker feeds both the pressed-state collector and the click modifier, which is how
            // touches on the chip reach isPressed.
            Object remembered = $composer2.rememberedValue();
            final InteractionTracker interactionSource2 = (InteractionTracker) (remembered == Composer.Companion.getEmpty()
                    ? RememberHelpers.createInteractionTracker($composer2) : remembered);
            final State<Boolean> isPressed = InteractionStates.collectIsPressedAsState(interactionSource2, $composer2, 6);
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor;
            // Enabled always gives accent.container; otherwise a press shows accent.container
            // while held and surface.secondary at rest. Each branch has its own replace-group key,
            // so switching branches swaps its slots instead of misreading another branch's.
            if (enabled) {
                $composer2.startReplaceGroup(1904898962);
                backgroundColor = appTheme.getColors($composer2, 0).accent.container;
                $composer2.endReplaceGroup();
            } else if (isPressed.getValue().booleanValue()) {
                $composer2.startReplaceGroup(1904901234);
                backgroundColor = appTheme.getColors($composer2, 0).accent.container;
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1904903283);
                backgroundColor = appTheme.getColors($composer2, 0).surface.secondary;
                $composer2.endReplaceGroup();
            }
            appTheme.getDimen($composer2, 0);
            // The background is applied first, then the click handling, then padding, so the
            // rounded fill and ripple cover the padded area. enabled is not passed here and only
            // affects the colour.
            Modifier modifier4 = ClickableKt.c(BackgroundKt.background_bw27NRU(modifier2, backgroundColor,
                    CornerShapes.rounded(AppDimens.cornerRadius)), interactionSource2, Ripples.create(false, 7, 0L),
                    false, null, null, onClick, 28);
            appTheme.getDimen($composer2, 0);
            float spacing = AppDimens.spacing;
            appTheme.getDimen($composer2, 0);
            // Horizontal padding is horizontalPadding, and vertical padding is spacing, the same
            // value the label uses to keep clear of the icon.
            Modifier modifier5 = PaddingKt.padding_VpY3zN4(modifier4, AppDimens.horizontalPadding, spacing);
            VerticalAlignment verticalAlignment = AlignmentValues.rowVerticalAlignment;
            // The 48 marks the vertical alignment argument as static for the row policy.
            LayoutPolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.b,
                    verticalAlignment, $composer2, 48);
            // These three values and the materialized modifier are gathered first, then written
            // onto the node by the Updater steps.
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap currentCompositionLocals = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier6 = ComposedModifiers.materialize($composer2, modifier5);
            NodeFactory constructor = ComposeNodeSetters.constructor;
            // invalidApplier reports a composer without an applier before any node is created.
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // On first composition a new row node is built with ComposeNodeSetters.constructor.
            // Later passes reuse it, and the set_impl_2 calls rewrite only values that differ.
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer2);
            Updater.set_impl_2(nodeComposer, rowMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocals, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compoundKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, modifier6, ComposeNodeSetters.setModifier);
            // Everything emitted before endNode becomes a child of the row in emission order: the
            // icon first, then the label.
            long iconTint = appTheme.getColors($composer2, 0).content.icon;
            // The icon's content description is the same text_audio_mode string the label shows.
            IconComposables.Icon_ww6aTOc_3(PainterResources.painterResource(R.drawable.ic_audio_mode, $composer2, 0),
                    StringResources.stringResource(R.string.text_audio_mode, $composer2, 0), null, iconTint, $composer2, 8, 4);
            appTheme.getDimen($composer2, 0);
            // The label's modifier starts from the bare companion, so the row's background, click
            // handling and padding are not repeated on it.
            Modifier textModifier = PaddingKt.c(companion, spacing, 0.0f, 2);
            // The label colour is accent.onContainer in every state, including the
            // surface.secondary background of the not-enabled, unpressed case.
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources.stringResource(R.string.text_audio_mode, $composer2, 0)),
                    LiskovTextIds.label, textModifier, AppTypography.INSTANCE.getPrimarySansLf($composer2, 0).labelStyle,
                    appTheme.getColors($composer2, 0).accent.onContainer, null, null, null, 0L, null, null, 0, false, 0, 0,
                    null, null, null, null, $composer2, 0, 0, 524256);
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // All arguments are unchanged and nothing is forced, so the previous output of the
            // whole group is kept.
            $composer2.skipToGroupEnd();
        }
        // A null result means no restart scope is needed. Otherwise the scope stores the arguments
        // with the original $changed and $default, so a restart applies the same defaults again.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new AudioModeButtonScope(modifier2, enabled, onClick, $changed, $default));
        }
    }

    /**
     * Wraps AudioModeButtonPreviewContent.content in LiskovTheme. The default mask 7 marks the
     * first three theme arguments as omitted, so the theme uses its own defaults for them, and
     * 3072 flags the content lambda as static.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2990, key = -1751778131, startOffset = 2908)
    public static final void AudioModeButtonPreview(@Nullable Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-1751778131);
        // With no parameters, a nonzero $changed, such as the force bit, lets the body run. Zero
        // allows a skip.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1751778131, $changed, -1, "com.priraro.liskov.core.ui.compose.button.AudioModeButtonPreview (AudioModeButton.kt:72)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) AudioModeButtonPreviewContent.content, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRestartLambda($changed, 29));
        }
    }
}
