/*
 * Draws a rounded close glyph as an Icon, filling in any omitted modifier, content description or
 * tint, and offers a themed preview of it. CloseIcon_FNF3uiM reads the caller's change flags from
 * i and its default mask from i2, and then decides whether the call can be skipped. If it runs, it
 * resolves defaults inside a defaults group, loads the vector resource and hands everything to
 * Icon_ww6aTOc. Both methods register a restart lambda when their group ends, so the runtime can
 * call them again with the same captured arguments and flags.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import app.trace.Helpers;

import com.priraro.lamarr.R;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import graphics.Color2;

public abstract class CloseIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CloseIcon_FNF3uiM(@Nullable Modifier modifier2, @Nullable String str, long j,
            @Nullable Composer composer, int i, int i2) {
        // Change state built from i. Bits 1–2 hold the modifier, bits 4–5 the description and bits
        // 7–8 the color.
        int i3;
        Modifier modifier22;
        Composer composerStartRestartGroup = composer.startRestartGroup(1953596855);
        int i4 = i2 & 1;
        if (i4 != 0) {
            // A defaulted modifier is marked 6. That value keeps bit 1 set, so it passes the skip
            // test below just as an unchanged one (2) does, while a changed one sets 4.
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = i | (composerStartRestartGroup.changed(modifier2) ? 4 : 2);
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(str) ? 32 : 16;
        }
        // The color is only compared when the caller passed one.
        if ((i & 384) == 0) {
            i3 |= ((i2 & 4) == 0 && composerStartRestartGroup.changed(j)) ? 256 : 128;
        }
        // 147 selects bit 0 plus the low bit of each slot (1+2+16+128), and 146 is the pattern
        // where all three slots are unchanged (2+16+128). For example, an unchanged modifier (2),
        // unchanged description (16) and unchanged color (128) give 146, so the body may be
        // skipped. A changed description gives 2+32+128 = 162, and 162 & 147 = 130, so the body
        // runs.
        if (!composerStartRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composerStartRestartGroup.skipToGroupEnd();
            modifier22 = modifier2;
        } else {
            composerStartRestartGroup.startDefaults();
            // Defaults are resolved unless bit 0 of i is set and the stored defaults are still
            // valid. In that case the defaults group is skipped and the incoming values are kept.
            if ((i & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                Modifier modifier23 = i4 != 0 ? Modifier.Companion : modifier2;
                if (i5 != 0) {
                    str = null;
                }
                if ((i2 & 4) != 0) {
                    // The default tint is read from LocalContentColor at this point in the tree.
                    // Clearing bits 7–9 (-897 is ~896) drops the color's change state, so the
                    // resolved value is not reported as the caller's.
                    j = ((Color2) composerStartRestartGroup.consume(LocalContentColor.instance)).value;
                    i3 &= -897;
                }
                modifier22 = modifier23;
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    // The same clearing applies when stored defaults are reused, so the flags
                    // match the branch above.
                    i3 &= -897;
                }
                modifier22 = modifier2;
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1953596855, i3, -1, "com.priraro.liskov.core.designsystem.icon.CloseIcon (Close.kt:22)");
            }
            ImageVector imageVector = VectorResources_androidKt.vectorResource(ImageVector.companion, R.drawable.ic_close_rounded, composerStartRestartGroup, 6);
            String str2;
            // A null description, whether passed or defaulted, is replaced by the close-icon
            // string resource, which is read inside its own group.
            if (str == null) {
                str2 = Helpers.stringResourceInGroup(composerStartRestartGroup, 505878279, R.string.icon_close_rounded, composerStartRestartGroup, 0);
            } else {
                // This empty replace group keeps the group layout aligned between compositions
                // where the description switches between null and supplied.
                composerStartRestartGroup.startReplaceGroup(505877597);
                composerStartRestartGroup.endReplaceGroup();
                str2 = str;
            }
            // (i3 << 6) & 896 moves the modifier slot from bits 1–3 to bits 7–9. (i3 << 3) & 7168
            // moves the color slot from bits 7–9 to bits 10–12. These match the positions of the
            // modifier and color in this call. The description's state is not forwarded, because
            // str2 may be a looked-up string.
            IconKt.Icon_ww6aTOc(imageVector, str2, modifier22, j, composerStartRestartGroup, ((i3 << 6) & 896) | ((i3 << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // str3 holds str after defaults. A defaulted description is therefore captured as null and
        // looked up again on restart.
        String str3 = str;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart replays the call with the resolved modifier and color but with the
            // original i and i2, so default handling runs again on every restart.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconRecomposeLambda(modifier22, str3, j, i, i2, 11));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CloseIconPreview(@Nullable Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(927959692);
        // The preview has no parameters. It can skip only when i is 0; any set bit forces the body
        // to run.
        if (!composerStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(927959692, i, -1, "com.priraro.liskov.core.designsystem.icon.CloseIconPreview (Close.kt:34)");
            }
            // Places the shared closeIconLambda content inside the app theme, passing false and
            // two nulls for the theme's first three arguments.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CloseIconSingletons.closeIconLambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewDispatcher(i, 9));
        }
    }
}
