/*
 * Draws the ic_drag_handle_rounded vector as an icon inside a restart group, and provides a themed
 * preview of it. HandleIcon_FNF3uiM turns the caller's changed and defaults masks into a dirty
 * mask, decides whether it may skip, resolves defaulted arguments and draws. It then registers a
 * restart lambda that holds the resolved values. HandleIconPreview follows the same restart-group
 * shape with no parameters of its own.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import app.ui.theme.LiskovThemeKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class HandleIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void HandleIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaults) {
        int dirty;
        String description;
        long color;
        rm.t iconTint;
        Composer endComposer;
        Composer startRestartGroup = composer.startRestartGroup(80444067);
        // Each parameter owns three bits of changed and dirty: modifier uses bits 1-3, description
        // 4-6 and tint 7-9. Within a slot, 2 means same, 4 different, 6 static and 0 unknown, so a
        // defaulted modifier is marked static.
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            // With no caller information (slot bits 0), the composer compares the value itself and
            // records 4 if it changed or 2 if not.
            if ((changed & 6) == 0) {
                dirty |= startRestartGroup.changed(modifier) ? 4 : 2;
            }
        }
        int defaultDescription = defaults & 2;
        if (defaultDescription != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        // A defaulted tint is marked 128, unchanged, without any comparison, because the value
        // actually used is read later through consume.
        if ((changed & 384) == 0) {
            dirty |= ((defaults & 4) == 0 && startRestartGroup.changed(tint)) ? 256 : 128;
        }
        // 147 selects bit 0 plus the low bit of each slot, and 146 is 2 + 16 + 128: all three
        // unchanged with no forced run. For example, a changed modifier gives dirty 148, and 148 &
        // 147 = 144, so the body runs.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            // Resolve default arguments unless the caller asked to skip them.
            if ((changed & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (defaultModifier != 0) {
                    modifier = rm.q_2.a;
                }
                if (defaultDescription != 0) {
                    contentDescription = null;
                }
                // A defaulted tint comes from consume on km.g5_2.a. Its slot bits (896) are
                // cleared with -897 because the caller's flags no longer describe the value in
                // use.
                if ((defaults & 4) != 0) {
                    long contentColor = ((ym.u) startRestartGroup.consume(km.g5_2.a)).a;
                    dirty &= -897;
                    color = contentColor;
                } else {
                    color = tint;
                }
                // iconTint holds the modifier, and color holds the tint.
                iconTint = modifier;
                description = contentDescription;
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                color = tint;
                iconTint = modifier;
                description = contentDescription;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(80444067, dirty, -1, "com.priraro.liskov.core.designsystem.icon.HandleIcon (Handle.kt:21)");
            }
            // Flags are remapped to Icon's parameter order: modifier bits shift left by 6 into
            // bits 7-9, description stays at 4-6, and tint shifts left by 3 into 10-12. For
            // example, dirty 148 yields 256 | 16 | 1024 = 1296.
            km.v7_2.Icon_ww6aTOc(un.g.vectorResource(en.g.k, R.drawable.ic_drag_handle_rounded, startRestartGroup, 6), description, iconTint, color, startRestartGroup, ((dirty << 6) & 896) | (dirty & 112) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            endComposer = startRestartGroup;
        } else {
            endComposer = startRestartGroup;
            startRestartGroup.skipToGroupEnd();
            iconTint = modifier;
            color = tint;
            description = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = endComposer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda receives the resolved modifier, description and color, plus the
        // caller's original changed and defaults values.
        endRestartGroup.updateScope(new CalendarIconUpdateScope(iconTint, description, color, changed, defaults, 23));
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void HandleIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(7538030);
        // With no parameters, any nonzero i runs the body; only i = 0 lets the composer skip.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(7538030, i, -1, "com.priraro.liskov.core.designsystem.icon.HandleIconPreview (Handle.kt:33)");
            }
            // Wraps HandleSingletons.handleLambda in the app theme. 3072 marks the fourth
            // argument, the content lambda, as static (3 in bits 10-12), and 7 marks the first
            // three arguments as defaulted.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) HandleSingletons.handleLambda, startRestartGroup, 3072, 7);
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
        endRestartGroup.updateScope(new IconPreviewLambda(i, 13));
    }
}
