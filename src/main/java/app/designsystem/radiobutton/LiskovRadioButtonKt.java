/*
 * Draws a themed radio button, plus a preview of it, under Jetpack Compose. The public button
 * reads its argument flags to decide whether to run, fills in defaults, and provides a value built
 * from the theme accent colour through a composition local. It then supplies a remembered content
 * lambda whose key matches the trace key of radioButtonContent, which picks base theme colours and
 * draws the shared RadioButton. Each public composable opens a restart group and, when a scope
 * comes back, registers a lambda from this package so the runtime can call it again with the same
 * arguments.
 */
package app.designsystem.radiobutton;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dispatch5.TeaserImageData;

import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;

import app.compose.AudioSlots;
import app.compose.RadioButtons;

import app.compose.hc_2;
import app.compose.zb_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.Modifier;

public abstract class LiskovRadioButtonKt {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void LiskovRadioButton(final boolean selected, @Nullable final Function0<Unit> onClick, @Nullable Modifier modifier2, boolean enabled, @Nullable Composer $composer, final int $changed, final int $default) {
        // Each argument owns a three-bit slot in $changed above bit 0. In the low two bits of a
        // slot, 2 means same, 4 different, 6 static and 0 unknown, and only an unknown slot makes
        // the composer compare the value.
        Composer $composer2 = $composer.startRestartGroup(1892332959);
        // Record which parameters changed since the last composition.
        int dirty;
        if (($changed & 6) == 0) {
            dirty = ($composer2.changed(selected) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 48) == 0) {
            // onClick is compared with changedInstance, that is, by identity rather than by
            // equality.
            dirty |= $composer2.changedInstance(onClick) ? 32 : 16;
        }
        // Bit 4 of $default means the modifier was omitted. Its slot is then forced to 384, the
        // static value, so a default never counts as a change; bit 8 does the same for enabled
        // below.
        int modifierDefault = $default & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= $composer2.changed(modifier2) ? 256 : 128;
        }
        int enabledDefault = $default & 8;
        if (enabledDefault != 0) {
            dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            dirty |= $composer2.changed(enabled) ? 2048 : 1024;
        }
        // Mask 1171 keeps the force bit plus the low bit of each slot, and 1170 is what that mask
        // leaves when every argument is same or static and nothing forces a run. With $changed 0,
        // $default 12 and an unchanged selected and onClick, dirty is 2|16|384|3072 = 3474, and
        // 3474 & 1171 = 1170, so the composer may skip the body.
        if (!$composer2.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            $composer2.skipToGroupEnd();
        } else {
            // Defaults are filled in only on the executing path, after the skip check. The restart
            // lambda below keeps $default as well, so it applies them again either way.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1892332959, dirty, -1, "com.priraro.liskov.core.designsystem.component.radiobutton.LiskovRadioButton (LiskovRadioButton.kt:24)");
            }
            // The content lambda is remembered under the same key that radioButtonContent traces
            // with. It is handed the current arguments, including the defaults filled in just
            // above.
            CompositionLocalKt.CompositionLocalProvider(AudioSlots.slot.provides(new hc_2(AppTheme.instance.getColors($composer2, 6).accent.color, 2)), (Function2) ComposableLambdaKt.rememberComposableLambda(-827643681, true, new TeaserImageData(onClick, modifier2, selected, enabled), $composer2, 54), $composer2, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope leaves nothing to register. Otherwise the original $changed and $default
        // are stored with kind 0, which routes back to this method.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RadioButtonLambda(selected, onClick, modifier2, enabled, $changed, $default, 0));
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit radioButtonContent(boolean selected, Function0<Unit> function0, Modifier modifier2, boolean enabled, Composer composer, int i) {
        // Only bit 0 and the low bit of the lambda's slot decide here. A value of 2 in the low two
        // bits means unchanged and unforced; anything else runs the body.
        if (composer.shouldExecute(((i & 3) != 2 ? 1 : 0) != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-827643681, i, -1, "com.priraro.liskov.core.designsystem.component.radiobutton.LiskovRadioButton.<anonymous> (LiskovRadioButton.kt:26)");
            }
            AppTheme theme = AppTheme.instance;
            long primary = theme.getColors(composer, 6).base.primary;
            long secondary = theme.getColors(composer, 6).base.secondary;
            // secondary is passed before primary to colors_ro_MJ88, so swapping these two lines
            // swaps which theme colour fills each role in the returned colours.
            RadioButtons.RadioButton(selected, function0, modifier2, enabled, zb_2.a.colors_ro_MJ88(secondary, primary, 0L, 0L, composer, 0, 12), null, composer, 0, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void LiskovRadioButtonPrimaryPreview(@Nullable Composer composer, int i) {
        Composer $composer = composer.startRestartGroup(1668878062);
        // Unlike the button, this preview treats any nonzero flag, even a lone force bit, as a
        // reason to run; only 0 lets the composer skip.
        if (!$composer.shouldExecute(i != 0, i & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1668878062, i, -1, "com.priraro.liskov.core.designsystem.component.radiobutton.LiskovRadioButtonPrimaryPreview (LiskovRadioButton.kt:41)");
            }
            // The three leading theme arguments are passed as false, null and null with default
            // mask 7. That mask sets the low three bits, the same pattern the button uses for
            // omitted arguments.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ExecutionContext.content, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda(i, 0));
        }
    }

    // Public entry point to the radio button content body.
    public static Unit callRadioButtonContent(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, Composer composer, int i) {
        return radioButtonContent(selected, onClick, modifier, enabled, composer, i);
    }
}
