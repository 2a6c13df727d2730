/*
 * Draws the filled warning vector drawable with an optional tint, string and long color, and
 * provides two previews that wrap stored content in LiskovTheme. The icon function first records
 * which arguments changed. Inside a defaults group it then resolves omitted arguments: the tint
 * from rm.q_2.a, the string to null and the color from the composition local km.g5_2.a. The
 * resolved values flow to km.v7_2.Icon_ww6aTOc and into a restart object, so recomposition can
 * replay the call with the same i and i2.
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

import theme.LiskovThemeKt;

public abstract class WarningIconKt {
    /**
     * Slots match the badge icon: iconTint in bits 1-3, str in bits 4-6 and the long j in bits
     * 7-9, with bit 0 as force.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void WarningIcon_FNF3uiM(@Nullable rm.t iconTint, @Nullable String str, long j, @Nullable Composer composer, int i, int i2) {
        rm.t iconTint2;
        int i3;
        long j2;
        String str2;
        rm.t iconTint3;
        long j3;
        Composer startRestartGroup = composer.startRestartGroup(-140459537);
        // Bits of i2 mark the parameters left at their default values
        int i4 = i2 & 1;
        if (i4 != 0) {
            iconTint2 = iconTint;
            i3 = i | 6;
        } else {
            iconTint2 = iconTint;
            // A defaulted tint is marked static (6); otherwise it is compared only when the caller
            // gave no verdict for its slot.
            i3 = (i & 6) == 0 ? i | (startRestartGroup.changed(iconTint2) ? 4 : 2) : i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // A defaulted j is never compared and is recorded as unchanged, 128; changed(j) runs
            // only for a value the caller supplied.
            i3 |= ((i2 & 4) == 0 && startRestartGroup.changed(j)) ? 256 : 128;
        }
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            // Defaults are resolved between startDefaults and endDefaults, and this group must
            // close before the trace and the Icon call.
            startRestartGroup.startDefaults();
            // Defaults are computed when bit 0 of i is clear or the composer reports them invalid.
            // Otherwise the group is skipped and the incoming values are used as given.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                rm.t defaultTint = i4 != 0 ? rm.q_2.a : iconTint2;
                String str3 = i5 != 0 ? null : str;
                long value2 = j;
                if ((i2 & 4) != 0) {
                    value2 = ((ym.u) startRestartGroup.consume(km.g5_2.a)).a;
                    // -897 equals ~896 and clears j's whole slot, so the locally read color is not
                    // reported to Icon as caller state. For example, 146 becomes 18.
                    i3 &= -897;
                }
                j2 = value2;
                iconTint3 = defaultTint;
                str2 = str3;
            } else {
                startRestartGroup.skipToGroupEnd();
                // Both branches assign the same values; only the slot clear for a defaulted j
                // differs.
                if ((i2 & 4) != 0) {
                    iconTint3 = iconTint2;
                    str2 = str;
                    j3 = j;
                    i3 &= -897;
                } else {
                    iconTint3 = iconTint2;
                    str2 = str;
                    j3 = j;
                }
                j2 = j3;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-140459537, i3, -1, "com.priraro.liskov.core.designsystem.icon.WarningIcon (Warning.kt:22)");
            }
            en.g vectorResource = un.g.vectorResource(en.g.k, R.drawable.ic_warning_filled, startRestartGroup, 6);
            String stringResource;
            // A null string loads R.string.icon_warning_filled through fh.i_2.l; a caller string
            // sits in an empty replace group with a different key.
            if (str2 == null) {
                stringResource = fh.i_2.l(startRestartGroup, -1837619808, R.string.icon_warning_filled, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(-1837620490);
                startRestartGroup.endReplaceGroup();
                stringResource = str2;
            }
            // (i3 << 6) & 896 forwards the tint slot to Icon's third parameter, and (i3 << 3) &
            // 7168 moves j's slot from bits 7-9 to bits 10-12, its fourth. After the -897 clear, a
            // defaulted j contributes 0.
            km.v7_2.Icon_ww6aTOc(vectorResource, stringResource, iconTint3, j2, startRestartGroup, ((i3 << 6) & 896) | ((i3 << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the arguments are kept as given so the restart replays
            // them with the original masks.
            iconTint3 = iconTint2;
            str2 = str;
            j2 = j;
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // The restart object receives the resolved tint, string and color along with the original
        // i and i2.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LoadingMessageUpdate(iconTint3, str2, j2, i, i2, 28));
        }
    }

    /**
     * Renders WarningSingletons.singaporePreviewContent in LiskovTheme. It uses the same skip rule
     * (i != 0) and theme flags as the other previews: 7 for three defaulted parameters and 3072
     * for a static content lambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void WarningIconSingaporePreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-2027080466);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2027080466, i, -1, "com.priraro.liskov.core.designsystem.icon.WarningIconSingaporePreview (Warning.kt:34)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) WarningSingletons.singaporePreviewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda(i, 6));
        }
    }

    /**
     * Same flow as the Singapore preview, but with tokyoNewYorkPreviewContent and its own group
     * key, so the two previews keep separate slots.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void WarningIconTokyoNewYorkPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(68912443);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(68912443, i, -1, "com.priraro.liskov.core.designsystem.icon.WarningIconTokyoNewYorkPreview (Warning.kt:48)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) WarningSingletons.tokyoNewYorkPreviewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda(i, 7));
        }
    }
}
