/*
 * Builds the volume-off and volume-up icons and one preview for each. Each icon method first
 * settles its optional modifier, description and tint, falling back to defaults when the caller
 * omits them. It then loads the matching vector drawable and passes everything to
 * km.v7_2.Icon_ww6aTOc. Every method wraps its body in a restart group with its own fixed integer
 * key. When the composer returns a scope, the method gives updateScope a dispatcher built from the
 * values it actually used. The two icon methods differ only in keys, resources and dispatcher id,
 * so they must be changed together.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.ui.theme.LiskovThemeKt;
import com.priraro.lamarr.R;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public abstract class VolumeIcons {
    /**
     * Argument i holds the caller's change flags: bit 0, then three bits per argument (masks 6 for
     * modifier, 48 for str, 384 for j). Argument i2 marks defaulted arguments (1 for modifier, 2
     * for str, 4 for j). The flags this call settles on are collected in i3.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void VolumeOffIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String str, long j, @Nullable Composer composer, int i, int i2) {
        int i3;
        int i4;
        long tint;
        rm.t modifier2;
        String contentDescription;
        long j2;
        String str2;
        int i5 = i;
        Composer startRestartGroup = composer.startRestartGroup(-957885598);
        int i6 = i2 & 1;
        // A defaulted modifier gets the pattern 6 because the caller gave no value. Otherwise,
        // unless the caller already filled its slot, changed() compares it with the stored value
        // and yields 4 if it differs or 2 if it matches. The str slot below follows the same rule
        // with 48, 32 and 16.
        if (i6 != 0) {
            i3 = i5 | 6;
        } else if ((i5 & 6) == 0) {
            i3 = (startRestartGroup.changed(modifier) ? 4 : 2) | i5;
        } else {
            i3 = i5;
        }
        int i7 = i2 & 2;
        if (i7 != 0) {
            i3 |= 48;
        } else if ((i5 & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i5 & 384) == 0) {
            // The tint is compared only when the caller supplied it. A defaulted tint gets 128,
            // the unchanged pattern, because it is read again inside the defaults block.
            if ((i2 & 4) == 0 && startRestartGroup.changed(j)) {
                i4 = 256;
            } else {
                i4 = 128;
            }
            i3 |= i4;
        }
        // The body can be skipped only when all three slots hold their unchanged pattern and bit 0
        // is clear. Example: 2|16|128 = 146, and 146 & 147 is still 146, so the comparison is
        // false. If bit 0 or any 4, 32 or 256 flag is set, the test becomes true.
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            startRestartGroup.startDefaults();
            if ((i5 & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (i6 != 0) {
                    modifier2 = rm.q_2.a;
                } else {
                    modifier2 = modifier;
                }
                if (i7 != 0) {
                    str2 = null;
                } else {
                    str2 = str;
                }
                if ((i2 & 4) != 0) {
                    j2 = ((ym.u) startRestartGroup.consume(km.g5_2.a)).a;
                    // Clearing bits 7 to 9 (mask 896) drops the tint's flags, because the value
                    // now comes from the composition and not from j.
                    i3 &= -897;
                    contentDescription = str2;
                } else {
                    j2 = j;
                    contentDescription = str2;
                }
            } else {
                // This skips the defaults group instead of recomputing it; the tint slot is
                // cleared for the same reason as above.
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
                modifier2 = modifier;
                contentDescription = str;
                j2 = j;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-957885598, i3, -1, "com.priraro.liskov.core.designsystem.icon.VolumeOffIcon (Volume.kt:36)");
            }
            en.g image = un.g.vectorResource(en.g.k, R.drawable.ic_volume_off_rounded, startRestartGroup, 6);
            String description;
            // A null description falls back to the icon_volume_off_rounded string. Each branch
            // uses its own group key (-1405049065 or -1405049747), and the non-null branch still
            // opens an empty replace group, so switching between the branches keeps the group
            // structure consistent.
            if (contentDescription == null) {
                description = fh.i_2.l(startRestartGroup, -1405049065, R.string.icon_volume_off_rounded, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(-1405049747);
                startRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // Flags are moved into the callee's argument slots. The modifier's bits 1 to 3 shift
            // by 6 into mask 896, and the tint's bits 7 to 9 shift by 3 into mask 7168. Example:
            // an unchanged tint, 128 << 3, gives 1024. The description slot is left as 0 because
            // it is derived here.
            km.v7_2.Icon_ww6aTOc(image, description, modifier2, j2, startRestartGroup, ((i3 << 6) & 896) | ((i3 << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved tint, not j, is what the restart dispatcher receives.
            tint = j2;
        } else {
            // When skipped, the original arguments are handed on unchanged.
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            contentDescription = str;
            tint = j;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // A null scope means nothing needs restarting, so no dispatcher is stored.
        if (endRestartGroup == null) {
            return;
        }
        // The trailing 27 is this icon's id for IconRestartDispatcher; the up icon passes 26.
        endRestartGroup.updateScope(new IconRestartDispatcher(modifier2, contentDescription, tint, i5, i2, 27));
    }

    /**
     * Renders the off icon inside the app theme through a stored lambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void VolumeOffIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(194308077);
        // With no arguments, the body runs whenever i is nonzero or bit 0 forces it.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(194308077, i, -1, "com.priraro.liskov.core.designsystem.icon.VolumeOffIconPreview (Volume.kt:62)");
            }
            // The mask 7 marks the first three theme arguments as defaulted. The value 3072 sets
            // bits 10 and 11, the static pattern for the fourth slot, which holds the content
            // lambda.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) VolumeIconLambdas.volumeOffIconPreview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Id 5 is handed to PreviewRestartDispatcher; the up preview uses 4.
        endRestartGroup.updateScope(new PreviewRestartDispatcher(i, 5));
    }

    /**
     * Repeats VolumeOffIcon_FNF3uiM step for step, with key -1926463138, the up drawable and
     * string, and dispatcher id 26.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void VolumeUpIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String str, long j, @Nullable Composer composer, int i, int i2) {
        int i3;
        int i4;
        long tint;
        rm.t modifier2;
        String contentDescription;
        long j2;
        String str2;
        int i5 = i;
        Composer startRestartGroup = composer.startRestartGroup(-1926463138);
        int i6 = i2 & 1;
        if (i6 != 0) {
            i3 = i5 | 6;
        } else if ((i5 & 6) == 0) {
            i3 = (startRestartGroup.changed(modifier) ? 4 : 2) | i5;
        } else {
            i3 = i5;
        }
        int i7 = i2 & 2;
        if (i7 != 0) {
            i3 |= 48;
        } else if ((i5 & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i5 & 384) == 0) {
            if ((i2 & 4) == 0 && startRestartGroup.changed(j)) {
                i4 = 256;
            } else {
                i4 = 128;
            }
            i3 |= i4;
        }
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            startRestartGroup.startDefaults();
            if ((i5 & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (i6 != 0) {
                    modifier2 = rm.q_2.a;
                } else {
                    modifier2 = modifier;
                }
                if (i7 != 0) {
                    str2 = null;
                } else {
                    str2 = str;
                }
                if ((i2 & 4) != 0) {
                    j2 = ((ym.u) startRestartGroup.consume(km.g5_2.a)).a;
                    i3 &= -897;
                    contentDescription = str2;
                } else {
                    j2 = j;
                    contentDescription = str2;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
                modifier2 = modifier;
                contentDescription = str;
                j2 = j;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1926463138, i3, -1, "com.priraro.liskov.core.designsystem.icon.VolumeUpIcon (Volume.kt:22)");
            }
            en.g image = un.g.vectorResource(en.g.k, R.drawable.ic_volume_up_rounded, startRestartGroup, 6);
            String description;
            if (contentDescription == null) {
                description = fh.i_2.l(startRestartGroup, -200161838, R.string.icon_volume_up_rounded, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(-200162520);
                startRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            km.v7_2.Icon_ww6aTOc(image, description, modifier2, j2, startRestartGroup, ((i3 << 6) & 896) | ((i3 << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            tint = j2;
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            contentDescription = str;
            tint = j;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new IconRestartDispatcher(modifier2, contentDescription, tint, i5, i2, 26));
    }

    /**
     * Counterpart of VolumeOffIconPreview, with key 807108329 and dispatcher id 4.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void VolumeUpIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(807108329);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(807108329, i, -1, "com.priraro.liskov.core.designsystem.icon.VolumeUpIconPreview (Volume.kt:48)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) VolumeIconLambdas.volumeUpIconPreview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new PreviewRestartDispatcher(i, 4));
    }
}
