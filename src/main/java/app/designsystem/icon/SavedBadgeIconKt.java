/*
 * Draws the saved-badge vector drawable through km.v7_2.Icon_ww6aTOc, filling in a tint, a string
 * and a color when the caller leaves them out, and provides a preview that wraps stored content in
 * LiskovTheme. The icon function compares each argument with the previous composition to decide
 * whether its body can be skipped. It then registers a restart object that carries the arguments
 * together with the original i and i2, so a later recomposition replays the same call.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import restarts.OptionalColorIconRestart;
import theme.LiskovThemeKt;

public abstract class SavedBadgeIconKt {
    /**
     * Each parameter owns a three-bit slot of i and i3: iconTint uses bits 1-3, str bits 4-6 and
     * iconColor bits 7-9, while bit 0 carries the force flag. Within a slot, 2, 4 and 6 read as
     * unchanged, changed and static.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SavedBadgeIcon_gKt5lHk(@Nullable rm.t iconTint, @Nullable String str, @Nullable ym.u iconColor, @Nullable Composer composer, int i, int i2) {
        int i3;
        long value;
        String stringResource;
        rm.t defaultTint;
        String str2;
        ym.u iconColor2;
        Composer startRestartGroup = composer.startRestartGroup(2015416355);
        // Bits of i2 mark the parameters left at their default values
        int i4 = i2 & 1;
        if (i4 != 0) {
            // A defaulted argument is marked static, 6, so it is never compared.
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // changed() runs only when the caller left this slot at zero; it yields 4 if iconTint
            // differs from the last composition, else 2.
            i3 = i | (startRestartGroup.changed(iconTint) ? 4 : 2);
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(iconColor) ? 256 : 128;
        }
        // 147 keeps bit 0 and the low bit of each slot, and 146 means all three slots read
        // unchanged with no force. For example, i3 = 2|16|128 = 146 lets the composer skip, but a
        // changed tint gives 4|16|128 = 148, and 148 & 147 = 144, so the body runs.
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i4 != 0) {
                // No defaults group is opened here, so defaults are resolved inline every time the
                // body runs.
                iconTint = rm.q_2.a;
            }
            str2 = i5 != 0 ? null : str;
            iconColor2 = i6 != 0 ? null : iconColor;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2015416355, i3, -1, "com.priraro.liskov.core.designsystem.icon.SavedBadgeIcon (SavedBadge.kt:22)");
            }
            // The trailing 6 marks en.g.k as static for vectorResource.
            en.g vectorResource = un.g.vectorResource(en.g.k, R.drawable.ic_saved_badge, startRestartGroup, 6);
            // With no caller string, R.string.icon_saved_badge goes through fh.i_2.l under its own
            // group key.
            if (str2 == null) {
                stringResource = fh.i_2.l(startRestartGroup, -215124879, R.string.icon_saved_badge, startRestartGroup, 0);
            } else {
                // This empty replace group has a key different from the other branch's, so the
                // slot table stays aligned whichever branch runs.
                startRestartGroup.startReplaceGroup(-215125561);
                startRestartGroup.endReplaceGroup();
                stringResource = str2;
            }
            if (iconColor2 == null) {
                startRestartGroup.startReplaceGroup(-215121110);
                // A null iconColor falls back to the composition local km.g5_2.a, read as ym.u and
                // unwrapped to its long a field.
                value = ((ym.u) startRestartGroup.consume(km.g5_2.a)).a;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-215121947);
                startRestartGroup.endReplaceGroup();
                value = iconColor2.a;
            }
            defaultTint = iconTint;
            // (i3 << 6) & 896 moves iconTint's slot from bits 1-3 to bits 7-9, Icon's third
            // parameter, so a changed tint (4) becomes 256. The string and color slots are not
            // forwarded because both values may have been replaced above.
            km.v7_2.Icon_ww6aTOc(vectorResource, stringResource, defaultTint, value, startRestartGroup, (i3 << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the raw arguments are kept, so on a replay the defaults
            // are resolved again from i2.
            startRestartGroup.skipToGroupEnd();
            defaultTint = iconTint;
            str2 = str;
            iconColor2 = iconColor;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // A null scope means no restart is registered. Otherwise the scope gets an object holding
        // the current values plus the original i and i2.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new OptionalColorIconRestart(defaultTint, str2, iconColor2, i, i2, 11));
        }
    }

    /**
     * Renders SavedBadgeSingletons.previewContent inside LiskovTheme. With no parameters, i != 0
     * is the only change signal, so with i = 0 the composer may skip the body.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SavedBadgeIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1758861202);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1758861202, i, -1, "com.priraro.liskov.core.designsystem.icon.SavedBadgeIconPreview (SavedBadge.kt:34)");
            }
            // 7 sets the default bits of LiskovTheme's first three parameters, and 3072 is 3
            // shifted to bits 10-12, marking the content lambda static.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) SavedBadgeSingletons.previewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconPreviewDispatcher(i, 2));
        }
    }
}
