/*
 * Draws a pill-shaped "audio mode" button: a horizontal row holding an icon and a text label,
 * whose background colour depends on the enabled flag and on whether the button is currently
 * pressed. AudioModeButton first resolves omitted parameters and works out which arguments
 * changed, so recomposition can skip the body when nothing did. Otherwise it emits a row layout
 * node, places the icon and the label inside it, and registers a restart lambda so the runtime can
 * call it again later. AudioModeButtonPreview wraps the default button in the app theme for
 * previews.
 */
package ui.compose.button;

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

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.x_2;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import interaction.InteractionSource;
import interaction.InteractionSourceKt;

import app.dispatch2.FieldFactory;
import app.compose.ui.IconComposables;
import app.compose.ui.RippleDefaults;
import app.store2.PainterResources;
import androidx.compose.ui.res.StringResources_androidKt;
import app.theme.ButtonDimens;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;
import app.theme.TypographyAccessor;
import app.typography.Tier1Two;
import app.ui.liskov.LiskovTextKt;

import shape.RoundedCornerShapeKt;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import modifier.VerticalAlignment;

import measure.MeasurePolicy;

import com.google.android.gms.internal.measurement.a4_2;

import node.ComposeNode;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import androidx.compose.ui.text.AnnotatedString;

import consent.supplier2.ConsentValueSupplier;
import bookmark.compose.PreviewRunner;

public abstract class AudioModeButtonComposables {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2879, key = 314831008, startOffset = 1175)
    public static final void AudioModeButton(@Nullable Modifier modifier, boolean enabled, @Nullable Function0<Unit> onClick,
            @Nullable Composer composer, int changed, int defaults) {
        // The restart group uses the same key as the function metadata and is closed by
        // endRestartGroup at the end. Every path in between must leave the composer's groups
        // balanced.
        Composer restartComposer = composer.startRestartGroup(314831008);
        // Bit 0 of defaults means the caller omitted the modifier. Bits 1 and 2 do the same for
        // enabled and onClick.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // Each parameter has a slot in changed/dirty: modifier uses mask 6, enabled 48 and onClick
        // 384. Within a slot, 4/32/256 mean changed, 2/16/128 mean unchanged, and a defaulted
        // parameter gets the whole mask so it counts as static.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(enabled) ? 32 : 16;
        }
        int onClickDefault = defaults & 4;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 384;
            currentOnClick = onClick;
        } else if ((changed & 384) == 0) {
            currentOnClick = onClick;
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        } else {
            currentOnClick = onClick;
        }
        // Mask 147 reads bit 0 plus the "unchanged" bit of each slot, so 146 means all three
        // arguments are known unchanged. For example, dirty = 2|16|128 = 146 allows skipping,
        // while a changed modifier (slot value 4) makes the test 144 and forces the body to run.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // Defaults are resolved only inside the executing branch: an omitted modifier becomes
            // the empty Modifier and an omitted enabled becomes false.
            if (modifierDefault != 0) {
                currentModifier = companion;
            }
            if (enabledDefault != 0) {
                enabled = false;
            }
            if (onClickDefault != 0) {
                // An omitted click handler is created once, stored in the composition slot and
                // reused on later recompositions, so the click modifier gets the same instance
                // each time.
                Object rememberedClick = restartComposer.rememberedValue();
                if (rememberedClick == Composer.Companion_2.getEmpty()) {
                    rememberedClick = new ConsentValueSupplier(12);
                    restartComposer.updateRememberedValue(rememberedClick);
                }
                currentOnClick = (Function0) rememberedClick;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(314831008, dirty, -1, "com.priraro.liskov.core.ui.compose.button.AudioModeButton (AudioModeButton.kt:30)");
            }
            // The interaction source is reused from the slot when present; only an empty slot asks
            // FieldFactory for a new one.
            Object rememberedValue = restartComposer.rememberedValue();
            InteractionSource interactionSource = (InteractionSource) (rememberedValue == Composer.Companion_2.getEmpty()
                    ? FieldFactory.createInteractionSource(restartComposer) : rememberedValue);
            // The pressed state comes from the same interaction source that is handed to the click
            // modifier below, so presses on the button drive the colour choice.
            State<Boolean> collectIsPressedAsState = InteractionSourceKt.collectIsPressedAsState(interactionSource, restartComposer, 6);
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            long backgroundColor;
            // Enabled uses primaryButton.deselectedEdit. A disabled button that is pressed uses
            // the same colour, and one that is not pressed uses background.borderPrimary. Each
            // branch has its own replace group so switching branches does not mix up slot
            // contents.
            if (enabled) {
                restartComposer.startReplaceGroup(1904898962);
                backgroundColor = themeAccessor.getColors(restartComposer, 0).primaryButton.deselectedEdit;
                restartComposer.endReplaceGroup();
            } else if (collectIsPressedAsState.getValue().booleanValue()) {
                restartComposer.startReplaceGroup(1904901234);
                backgroundColor = themeAccessor.getColors(restartComposer, 0).primaryButton.deselectedEdit;
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1904903283);
                backgroundColor = themeAccessor.getColors(restartComposer, 0).background.borderPrimary;
                restartComposer.endReplaceGroup();
            }
            // The dimension lookup's result is discarded; getClass() only dereferences it. The
            // sizes actually used are the static ButtonDimens fields.
            themeAccessor.getDimen(restartComposer, 0).components.button.getClass();
            // The background fill with ButtonDimens.cornerRadius rounding is applied to the
            // caller's modifier first. The chain then receives the shared interaction source, the
            // ripple and currentOnClick.
            Modifier clickableModifier = j0_2.c(BackgroundKt.background_bw27NRU(currentModifier, backgroundColor,
                    RoundedCornerShapeKt.RoundedCornerShapeDp(ButtonDimens.cornerRadius)), interactionSource,
                    RippleDefaults.rippleWithDefaults(false, 7, 0L), false, null, null, currentOnClick, 28);
            themeAccessor.getDimen(restartComposer, 0).components.button.getClass();
            float spacing = ButtonDimens.spacing;
            themeAccessor.getDimen(restartComposer, 0).components.button.getClass();
            // ButtonDimens.horizontalPadding is applied horizontally and ButtonDimens.spacing
            // vertically. The same spacing value later separates the label from the icon.
            Modifier paddedModifier = PaddingKt.padding_VpY3zN4(clickableModifier, ButtonDimens.horizontalPadding, spacing);
            VerticalAlignment vertical = Alignment.CenterVertically;
            // The row centres its children vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(x_2.b, vertical, restartComposer, 48);
            // The composite key hash and the current composition locals are captured before the
            // node is started, because both are written into the node right after it is created or
            // reused.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowModifier = a4_2.H(restartComposer, paddedModifier);
            ComposeNode.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.nodeFactory;
            // A missing applier is reported through invalidApplier before any node is touched.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A node is created only while inserting new content. On recomposition the existing
            // node is reused and just updated by the setters below.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            // The measure policy, locals, key hash, reconcile step and modifier are applied in
            // that order to the row node.
            Composer nodeUpdater = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(nodeUpdater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeUpdater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeUpdater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeUpdater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeUpdater, rowModifier, ComposeNodeSetters.setModifier);
            long iconTint = themeAccessor.getColors(restartComposer, 0).content.primary;
            // The icon's content description reuses the same string resource as the visible label.
            IconComposables.Icon_ww6aTOc_3(PainterResources.painterResource(R.drawable.ic_audio_mode, restartComposer, 0),
                    StringResources_androidKt.stringResource(R.string.text_audio_mode, restartComposer, 0), null, iconTint, restartComposer, 8, 4);
            themeAccessor.getDimen(restartComposer, 0).components.button.getClass();
            // The label's modifier is built from the shared spacing, giving the gap between icon
            // and text.
            Modifier textModifier = PaddingKt.c(companion, spacing, 0.0f, 2);
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources_androidKt.stringResource(R.string.text_audio_mode, restartComposer, 0)),
                    Tier1Two.INSTANCE, textModifier, TypographyAccessor.INSTANCE.getPrimarySansLf(restartComposer, 0).label,
                    themeAccessor.getColors(restartComposer, 0).primaryButton.emphasisHigh, null, null, null, 0L, null, null, 0,
                    false, 0, 0, null, null, null, null, restartComposer, 0, 0, 524256);
            // endNode closes the row, so the icon and text emitted since startReusableNode become
            // its children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A null scope means nothing read during this call can trigger a restart. Otherwise the
        // lambda keeps the resolved modifier, enabled and click values plus the original changed
        // and defaults, so defaulted parameters are re-resolved on restart.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ButtonActionLambda(currentModifier, enabled, currentOnClick, changed, defaults));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2990, key = -1751778131, startOffset = 2908)
    public static final void AudioModeButtonPreview(@Nullable Composer composer, int changed) {
        // The preview runs unless changed is zero and bit 0 is clear. It then renders the button
        // lambda from AudioModeButtonSingletons inside LiskovTheme.
        Composer startRestartGroup = composer.startRestartGroup(-1751778131);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1751778131, changed, -1, "com.priraro.liskov.core.ui.compose.button.AudioModeButtonPreview (AudioModeButton.kt:72)");
            }
            // Defaults mask 7 marks LiskovTheme's first three arguments as omitted, so only the
            // content lambda is supplied.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) AudioModeButtonSingletons.audioModeButtonLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRunner(changed, 8));
        }
    }
}
