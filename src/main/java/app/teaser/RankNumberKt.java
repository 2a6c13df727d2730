/*
 * Draws a rank number as text. RankNumber turns the int into a string, takes a style from
 * AppTypography and a colour from AppTheme, and passes all three to bj_2.Text_Nvy7gAk. It follows
 * the restartable-composable protocol: compute change flags, possibly skip, then register a lambda
 * so the runtime can re-run it with the same arguments.
 */
package app.teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.podcasts.feed.SkeletonComposableLambda;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;

import app.compose.bj_2;

import org.jetbrains.annotations.Nullable;

public abstract class RankNumberKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -820914659, startOffset = 376, endOffset = 737)
    public static final void RankNumber(final int number, @Nullable rm.t modifier2, @Nullable Composer composer, final int i, final int i2) {
        int i3;
        rm.t modifier;
        Composer composerStartRestartGroup = composer.startRestartGroup(-820914659);
        // When bits 1–2 of i carry no state for number, changed() decides: 4 means it differs from
        // the last composition, 2 means it is the same.
        if ((i & 6) == 0) {
            i3 = i | (composerStartRestartGroup.changed(number) ? 4 : 2);
        } else {
            i3 = i;
        }
        // Bit 2 of i2 means the caller left modifier to its default; 48 then records it without
        // calling changed().
        if ((i2 & 2) != 0) {
            i3 |= 48;
            modifier = modifier2;
        } else if ((i & 48) == 0) {
            modifier = modifier2;
            i3 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier = modifier2;
        }
        // 19 masks the force bit and both parameters' unchanged bits. If both are unchanged, i3 =
        // 2 + 16 = 18 and the body is skipped; with number changed, i3 = 4 + 16 = 20 and it runs.
        if (!composerStartRestartGroup.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // The default is applied only on the execute path, after the skip check, so a skipped
            // call never evaluates it.
            if ((i2 & 2) != 0) {
                modifier = rm.q_2.a;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-820914659, i3, -1, "com.priraro.liskov.core.ui.compose.card.components.RankNumber (RankNumber.kt:14)");
            }
            rm.t numberModifier = androidx.compose.foundation.layout.e3.b(modifier, 0.0f, -8, 1);
            // Plain decimal with no padding or grouping, for example 12 gives "12" and -3 gives
            // "-3".
            String text = String.valueOf(number);
            zn.q0_2 textStyle = zn.q0_2.a(AppTypography.INSTANCE.getSansDisplayLf(composerStartRestartGroup, 0).a, 0L, oo.z_2.c(55), null, null, 0L, 0, oo.z_2.c(48), null, null, 16646141);
            long textColor = AppTheme.INSTANCE.getColors(composerStartRestartGroup, 0).b.h;
            bj_2.Text_Nvy7gAk(text, numberModifier, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerStartRestartGroup, 0, 0, 131064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing read in this group can invalidate it.
        // Otherwise the lambda lets the runtime recompose RankNumber on its own with the captured
        // number, flags and modifier.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new SkeletonComposableLambda(number, i, i2, 3, modifier));
        }
    }
}
