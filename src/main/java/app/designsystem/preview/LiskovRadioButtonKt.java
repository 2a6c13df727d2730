/*
 * Draws a theme-colored radio button and a preview entry for it through the Compose runtime.
 * LiskovRadioButton works out per-parameter change bits, skips when nothing changed, and otherwise
 * provides an overlay-based ColorProvider to BorderFactory.local and runs a remembered
 * ComposeLambda that calls radioButtonContent. That content draws RadioButtonKt.RadioButton with
 * the theme's selected and unselected control colors. Each restartable function registers an
 * update callback at group end so the runtime can call it again with the same arguments.
 */
package app.designsystem.preview;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;

import app.lambdas2.BorderFactory;
import app.lambdas2.ColorProvider;
import app.lambdas2.RadioButtonColors;
import app.lambdas2.RadioButtonKt;

import autoplay.PreviewRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

public abstract class LiskovRadioButtonKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void LiskovRadioButton(boolean z, @Nullable Function0<Unit> function0, @Nullable Modifier modifier2, boolean z2, @Nullable Composer composer, int i, int i2) {
        int i3;
        int i4;
        int i5;
        Modifier modifier22 = modifier2;
        boolean z3 = z2;
        // The group key is the same number used by traceEventStart below; endRestartGroup closes
        // the group on both the execute and skip paths.
        Composer startRestartGroup = composer.startRestartGroup(1892332959);
        // Mask 6 holds z's state; if the caller left it unset, the composer is asked and 4 for
        // changed or 2 for same is recorded.
        if ((i & 6) == 0) {
            if (startRestartGroup.changed(z)) {
                i5 = 4;
            } else {
                i5 = 2;
            }
            i3 = i5 | i;
        } else {
            i3 = i;
        }
        // Mask 48 holds function0's state: 32 if the instance changed, 16 if not.
        if ((i & 48) == 0) {
            if (startRestartGroup.changedInstance(function0)) {
                i4 = 32;
            } else {
                i4 = 16;
            }
            i3 |= i4;
        }
        // The value 4 in i2 marks the modifier as defaulted; it is then recorded as 384, which
        // includes the same bit 128, so a defaulted modifier never forces execution by itself.
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(modifier22) ? 256 : 128;
        }
        // The value 8 in i2 marks z2 as defaulted and is handled the same way with 3072, 2048 and
        // 1024.
        int i7 = i2 & 8;
        if (i7 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changed(z3) ? 2048 : 1024;
        }
        // 1171 masks the force bit and each parameter's same bit, so the body is skipped only at
        // 1170. Example: i3 = 2|16|384|3072 gives 1170 and skips; using 4 instead of 2 gives 1168
        // and runs.
        if (startRestartGroup.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            // Defaults are applied only when executing: Modifier.Companion for modifier
            // and true for z2.
            if (i6 != 0) {
                modifier22 = Modifier.Companion;
            }
            if (i7 != 0) {
                z3 = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1892332959, i3, -1, "com.priraro.liskov.core.designsystem.component.radiobutton.LiskovRadioButton (LiskovRadioButton.kt:24)");
            }
            // The remembered lambda's key matches the trace key in radioButtonContent, and it
            // captures the resolved modifier and z3, so defaults reach the drawn button.
            CompositionLocalKt.CompositionLocalProvider(BorderFactory.local.provides(new ColorProvider(ThemeAccessor.INSTANCE.getColors(startRestartGroup, 6).overlay.color, 2)), (Function2) ComposableLambdaKt.rememberComposableLambda(-827643681, true, new ComposeLambda(function0, modifier22, z, z3), startRestartGroup, 54), startRestartGroup, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        Modifier modifier23 = modifier22;
        // endRestartGroup may return null; a non-null scope gets a callback re-calling this
        // function with the original i and i2, so defaults are re-applied from i2.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposeUpdateLambda(z, function0, modifier23, z3, i, i2, 0));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit radioButtonContent(boolean z, Function0 function0, Modifier modifier2, boolean z2, Composer composer, int i) {
        // The low two bits of i equal 2 only when nothing changed and the force bit is clear; any
        // other value draws.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-827643681, i, -1, "com.priraro.liskov.core.designsystem.component.radiobutton.LiskovRadioButton.<anonymous> (LiskovRadioButton.kt:26)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // cursorColor holds the theme's unselected control color and selectedColor the
            // selected one; both go to colors_ro_MJ88 with 0L as its third and fourth arguments.
            long cursorColor = themeAccessor.getColors(composer, 6).control.unselected;
            long selectedColor = themeAccessor.getColors(composer, 6).control.selected;
            RadioButtonKt.RadioButton(z, function0, modifier2, z2, RadioButtonColors.INSTANCE.colors_ro_MJ88(selectedColor, cursorColor, 0L, 0L, composer, 0, 12), null, composer, 0, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void LiskovRadioButtonPrimaryPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(1668878062);
        // The changed condition is just i != 0, as this function has no parameters to compare.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1668878062, i, -1, "com.priraro.liskov.core.designsystem.component.radiobutton.LiskovRadioButtonPrimaryPreview (LiskovRadioButton.kt:41)");
            }
            // Renders PreviewLambdas.content inside LiskovTheme with false as its first argument.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PreviewLambdas.content, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart callback here is a PreviewRunner carrying i and 10, not a
            // ComposeUpdateLambda.
            endRestartGroup.updateScope(new PreviewRunner(i, 10));
        }
    }

    // Entry point used by the content lambda of LiskovRadioButton.
    public static Unit invokeRadioButtonContent(boolean z, Function0 function0, Modifier modifier2, boolean z2, Composer composer, int i) {
        return radioButtonContent(z, function0, modifier2, z2, composer, i);
    }
}
