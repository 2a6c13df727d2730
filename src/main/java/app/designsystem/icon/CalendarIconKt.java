/*
 * Draws two calendar vector drawables, add-rounded and month-rounded, each with an optional tint,
 * string and long color, and gives each a preview wrapped in LiskovTheme. Both icon functions
 * follow the same path. They record per-argument change bits in i3, decide whether the body can be
 * skipped, and resolve omitted arguments inside a defaults group: the tint from rm.q_2.a, the
 * string to null and the color from the composition local km.g5_2.a. They then forward the
 * drawable, string, tint and color to km.v7_2.Icon_ww6aTOc. Finally they register a
 * FixedColorIconRestart that holds the resolved values with the original i and i2, so
 * recomposition can replay the call.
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

import previewrestarts.PreviewRestartLambda;
import theme.LiskovThemeKt;

public abstract class CalendarIconKt {
    /**
     * iconTint, str and j take bits 1-3, 4-6 and 7-9 of i and i3, with bit 0 as the force flag.
     * The second mask i2 marks which of the three the caller omitted.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CalendarAddRoundedIcon_FNF3uiM(@Nullable rm.t iconTint, @Nullable String str, long j, @Nullable Composer composer, int i, int i2) {
        rm.t iconTint2;
        int i3;
        long j2;
        String str2;
        rm.t iconTint3;
        Composer startRestartGroup = composer.startRestartGroup(-965991857);
        // Bits of i2 mark the parameters left at their default values
        int i4 = i2 & 1;
        // A defaulted tint is marked static, 6, so changed() is never called on it.
        if (i4 != 0) {
            i3 = i | 6;
            iconTint2 = iconTint;
        } else {
            // The caller's slot is zero only when it gave no verdict; changed() then stores
            // iconTint and yields 4 if it differs, else 2.
            if ((i & 6) == 0) {
                iconTint2 = iconTint;
                i3 = i | (startRestartGroup.changed(iconTint2) ? 4 : 2);
            } else {
                iconTint2 = iconTint;
                i3 = i;
            }
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        // A defaulted j is recorded as unchanged (128) without comparison; only a caller-supplied
        // color goes through changed(j).
        if ((i & 384) == 0) {
            i3 |= ((i2 & 4) == 0 && startRestartGroup.changed(j)) ? 256 : 128;
        }
        Composer composer2 = startRestartGroup;
        // The body is skipped only when i3 & 147 equals 146, meaning every slot reports unchanged
        // and bit 0 is clear.
        if (composer2.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composer2.startDefaults();
            // Defaults are resolved when bit 0 of i is clear or the composer marks them invalid.
            // Otherwise the defaults group is skipped and the incoming values stand.
            if ((i & 1) == 0 || composer2.getDefaultsInvalid()) {
                if (i4 != 0) {
                    iconTint2 = rm.q_2.a;
                }
                if (i5 != 0) {
                    // Resetting the parameter itself lets both branches below copy the same
                    // resolved str.
                    str = null;
                }
                if ((i2 & 4) != 0) {
                    j2 = ((ym.u) composer2.consume(km.g5_2.a)).a;
                    // Clearing bits 7-9 (~896) drops j's slot, so Icon is not told that a locally
                    // read color came unchanged from the caller.
                    i3 &= -897;
                    str2 = str;
                    iconTint3 = iconTint2;
                } else {
                    str2 = str;
                    iconTint3 = iconTint2;
                    j2 = j;
                }
            } else {
                composer2.skipToGroupEnd();
                // Even on the reuse path, a defaulted j's slot is cleared, matching the fresh path
                // above.
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
                j2 = j;
                str2 = str;
                iconTint3 = iconTint2;
            }
            composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-965991857, i3, -1, "com.priraro.liskov.core.designsystem.icon.CalendarAddRoundedIcon (Calendar.kt:35)");
            }
            // Unlike the warning icon, str2 goes to Icon as it stands, even when null, so (i3 &
            // 112) passes the string slot unchanged. For example, i3 = 4|32|256 = 292 yields 32 +
            // 256 + 2048 = 2336: the string slot stays, the tint moves to bits 7-9 and j moves to
            // bits 10-12.
            km.v7_2.Icon_ww6aTOc(un.g.vectorResource(en.g.k, R.drawable.ic_calendar_add_rounded, composer2, 6), str2, iconTint3, j2, composer2, (i3 & 112) | ((i3 << 6) & 896) | ((i3 << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the raw arguments are kept and the restart resolves them
            // again from i2.
            composer2.skipToGroupEnd();
            str2 = str;
            iconTint3 = iconTint2;
            j2 = j;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // A null scope means no restart is registered. Otherwise the scope replays this call with
        // the resolved values and the original masks.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FixedColorIconRestart(iconTint3, str2, j2, i, i2, 4));
        }
    }

    /**
     * Renders CalendarComposableSingletons.addRoundedIconPreview in LiskovTheme; with no
     * parameters, only a nonzero i forces the body to run.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CalendarAddRoundedIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-263450150);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-263450150, i, -1, "com.priraro.liskov.core.designsystem.icon.CalendarAddRoundedIconPreview (Calendar.kt:61)");
            }
            // 7 marks LiskovTheme's first three parameters as defaulted, and 3072 places the
            // static value 3 in bits 10-12 for the content lambda.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CalendarComposableSingletons.addRoundedIconPreview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRestartLambda(i, 19));
        }
    }

    /**
     * Same resolution as CalendarAddRoundedIcon_FNF3uiM, differing only in its group key, drawable
     * and restart object. A change to one usually needs the same change in the other.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CalendarMonthRoundedIcon_FNF3uiM(@Nullable rm.t iconTint, @Nullable String str, long j, @Nullable Composer composer, int i, int i2) {
        rm.t iconTint2;
        int i3;
        long j2;
        String str2;
        rm.t iconTint3;
        Composer startRestartGroup = composer.startRestartGroup(150048912);
        // Bits of i2 mark the parameters left at their default values
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
            iconTint2 = iconTint;
        } else {
            if ((i & 6) == 0) {
                iconTint2 = iconTint;
                i3 = i | (startRestartGroup.changed(iconTint2) ? 4 : 2);
            } else {
                iconTint2 = iconTint;
                i3 = i;
            }
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= ((i2 & 4) == 0 && startRestartGroup.changed(j)) ? 256 : 128;
        }
        Composer composer2 = startRestartGroup;
        // Skips only when i3 & 147 equals 146: all three slots unchanged and no force bit.
        if (composer2.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composer2.startDefaults();
            if ((i & 1) == 0 || composer2.getDefaultsInvalid()) {
                if (i4 != 0) {
                    iconTint2 = rm.q_2.a;
                }
                if (i5 != 0) {
                    str = null;
                }
                if ((i2 & 4) != 0) {
                    j2 = ((ym.u) composer2.consume(km.g5_2.a)).a;
                    // Clears j's slot after the composition-local read, as in the add-rounded
                    // icon.
                    i3 &= -897;
                    str2 = str;
                    iconTint3 = iconTint2;
                } else {
                    str2 = str;
                    iconTint3 = iconTint2;
                    j2 = j;
                }
            } else {
                composer2.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
                j2 = j;
                str2 = str;
                iconTint3 = iconTint2;
            }
            composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(150048912, i3, -1, "com.priraro.liskov.core.designsystem.icon.CalendarMonthRoundedIcon (Calendar.kt:21)");
            }
            // The flags forward the string slot in place, the tint slot to bits 7-9 and j's slot
            // to bits 10-12; a null str2 is passed through unchanged.
            km.v7_2.Icon_ww6aTOc(un.g.vectorResource(en.g.k, R.drawable.ic_calendar_month_rounded, composer2, 6), str2, iconTint3, j2, composer2, (i3 & 112) | ((i3 << 6) & 896) | ((i3 << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
            str2 = str;
            iconTint3 = iconTint2;
            j2 = j;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FixedColorIconRestart(iconTint3, str2, j2, i, i2, 5));
        }
    }

    /**
     * Renders monthRoundedIconPreview in LiskovTheme with the same theme flags as the
     * add-rounded preview. Its own group key keeps the two previews in separate slots.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CalendarMonthRoundedIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(1359812059);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1359812059, i, -1, "com.priraro.liskov.core.designsystem.icon.CalendarMonthRoundedIconPreview (Calendar.kt:47)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CalendarComposableSingletons.monthRoundedIconPreview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRestartLambda(i, 20));
        }
    }
}
