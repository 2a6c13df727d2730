/*
 * Draws two rounded calendar icons and two previews of them. Each icon loads its vector from a
 * drawable resource and passes it to the Icon call with a modifier, a description and a tint, each
 * given by the caller or defaulted. Both icon methods first merge the caller's change bits and the
 * defaults mask into one dirty value. They then either skip their restart group or resolve
 * defaults inside a startDefaults/endDefaults block before drawing. Each method ends by
 * registering a lambda that reruns it with the resolved values and the original changed and
 * defaults masks.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import autoplay.PreviewRunner;
import app.theme.LiskovThemeKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class CalendarIcons {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void CalendarAddRoundedIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, final int changed, final int defaults) {
        // Each parameter owns a field of flag bits: mask 6 for the modifier, 48 for the
        // description and 896 for the tint. Within a field the lower bit marks a value equal to
        // the last one and the next bit marks a changed one, for example 2 versus 4 for the
        // modifier.
        Composer startRestartGroup = composer.startRestartGroup(-965991857);
        // Build the dirty flags from the caller's change bits and the defaulted parameters.
        int modifierDefault = defaults & 1;
        int dirty;
        // A defaulted modifier sets both bits (6), and 6 & 147 leaves only 2, so a defaulted
        // argument reads as unchanged and never forces the body to run by itself.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int contentDescriptionDefault = defaults & 2;
        if (contentDescriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // A defaulted tint is recorded as unchanged (128) without calling changed, because the
            // passed value is replaced below; a caller's tint gets 256 or 128 from changed(tint).
            dirty |= ((defaults & 4) == 0 && startRestartGroup.changed(tint)) ? 256 : 128;
        }
        String resolvedContentDescription;
        rm.t resolvedModifier;
        // Mask 147 keeps the low bit plus the 'same' bit of each field (1|2|16|128). The body may
        // be skipped only when the result is exactly 146, meaning every parameter is known
        // unchanged and the low bit is clear. For example, a changed modifier gives 4|16|128 =
        // 148, which masks to 144, so the body runs.
        if (!startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // Skipping reuses the output already in the composition; the raw arguments still go to
            // the restart lambda below.
            startRestartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedContentDescription = contentDescription;
        } else {
            startRestartGroup.startDefaults();
            // When the low bit of changed is set and the stored defaults are still valid, the
            // defaults group is skipped and the passed arguments are used without substitution.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // The tint bits are cleared because this tint was not chosen by the caller, so
                    // the forwarded flags leave the Icon call to compare it itself.
                    dirty &= ~896;
                }
                resolvedModifier = modifier;
                resolvedContentDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    // A defaulted modifier becomes rm.q_2.a and a defaulted description becomes
                    // null; a null description reaches the Icon call unchanged.
                    modifier = rm.q_2.a;
                }
                if (contentDescriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // The default tint is the value field of the ym.u currently provided for
                    // km.j5_2.a at this point in the composition.
                    tint = ((ym.u) startRestartGroup.consume(km.j5_2.a)).a;
                    dirty &= ~896;
                }
                resolvedModifier = modifier;
                resolvedContentDescription = contentDescription;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-965991857, dirty, -1, "com.priraro.liskov.core.designsystem.icon.CalendarAddRoundedIcon (Calendar.kt:35)");
            }
            // Flags are moved into the Icon call's slots: modifier bits shift from mask 6 to 896,
            // description bits stay at 112, and tint bits shift from 896 to 7168. This matches the
            // order painter, description, modifier, tint. For example, dirty 4|16|128 forwards
            // 256|16|1024.
            km.y7_2.Icon_ww6aTOc(un.g.vectorResource(en.g.k, R.drawable.ic_calendar_add_rounded, startRestartGroup, 6), resolvedContentDescription, resolvedModifier, tint, startRestartGroup, ((dirty << 6) & 896) | (dirty & 112) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup yields a scope only when the runtime may need to rerun this call.
        // Because the original defaults mask is passed on, defaults are resolved again on each
        // rerun.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconRecomposeLambda(resolvedModifier, resolvedContentDescription, tint, changed, defaults, 4));
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void CalendarAddRoundedIconPreview(@Nullable Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-263450150);
        // With changed 0 the first argument is false, so the preview may be skipped unless the low
        // bit forces it.
        if (!startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-263450150, changed, -1, "com.priraro.liskov.core.designsystem.icon.CalendarAddRoundedIconPreview (Calendar.kt:61)");
            }
            // The content lambda held in the singletons class is drawn inside the app theme.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CalendarComposableSingletons$CalendarKt.addRoundedPreview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun lambda gets the same changed value, so a restarted preview follows the
            // same skip rule.
            endRestartGroup.updateScope(new PreviewRunner(changed, 28));
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void CalendarMonthRoundedIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, final int changed, final int defaults) {
        // Same flag layout as the add icon: masks 6, 48 and 896 for modifier, description and
        // tint.
        Composer startRestartGroup = composer.startRestartGroup(150048912);
        // Build the dirty flags from the caller's change bits and the defaulted parameters.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int contentDescriptionDefault = defaults & 2;
        if (contentDescriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((defaults & 4) == 0 && startRestartGroup.changed(tint)) ? 256 : 128;
        }
        String resolvedContentDescription;
        rm.t resolvedModifier;
        // Runs only when the masked flags differ from 146, that is, when some parameter changed,
        // is uncertain, or the low bit is set.
        if (!startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedContentDescription = contentDescription;
        } else {
            startRestartGroup.startDefaults();
            // Passed arguments are kept when the low bit is set and the stored defaults stay
            // valid; otherwise defaults are substituted below.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~896;
                }
                resolvedModifier = modifier;
                resolvedContentDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = rm.q_2.a;
                }
                if (contentDescriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((ym.u) startRestartGroup.consume(km.j5_2.a)).a;
                    // The tint bits are cleared because the substituted tint comes from km.j5_2.a,
                    // not from the caller.
                    dirty &= ~896;
                }
                resolvedModifier = modifier;
                resolvedContentDescription = contentDescription;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(150048912, dirty, -1, "com.priraro.liskov.core.designsystem.icon.CalendarMonthRoundedIcon (Calendar.kt:21)");
            }
            // Uses the same flag shifts as the add icon, with only the drawable resource
            // differing.
            km.y7_2.Icon_ww6aTOc(un.g.vectorResource(en.g.k, R.drawable.ic_calendar_month_rounded, startRestartGroup, 6), resolvedContentDescription, resolvedModifier, tint, startRestartGroup, ((dirty << 6) & 896) | (dirty & 112) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope reruns this method with the resolved modifier and description and the
            // current tint.
            endRestartGroup.updateScope(new IconRecomposeLambda(resolvedModifier, resolvedContentDescription, tint, changed, defaults, 5));
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void CalendarMonthRoundedIconPreview(@Nullable Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1359812059);
        if (!startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1359812059, changed, -1, "com.priraro.liskov.core.designsystem.icon.CalendarMonthRoundedIconPreview (Calendar.kt:47)");
            }
            // Draws this icon's preview lambda inside the app theme; with changed 0 it may be
            // skipped.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CalendarComposableSingletons$CalendarKt.monthRoundedPreview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRunner(changed, 29));
        }
    }
}
