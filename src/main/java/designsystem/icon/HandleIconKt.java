/*
 * Draws a drag-handle icon from a vector resource, plus a preview that shows it inside the app
 * theme. The icon function follows the Compose calling convention. It opens a restart group and
 * folds the caller's changed flags and defaults mask into one dirty value. It then skips when
 * nothing changed, otherwise resolves omitted arguments and forwards to the shared Icon call.
 * Last, it registers a lambda that can rerun it.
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
import com.priraro.lamarr.R;
import graphics.Color2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class HandleIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void HandleIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(80444067);
        // Bit 1 of defaults means the caller omitted the modifier, whose dirty bits then become 6,
        // marking it static so it never forces a rerun. Otherwise, if the caller left bits 1-2
        // empty, the composer compares the value: 4 means changed, 2 means the same.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The description uses bits 4-6 the same way: 0x30 when omitted, 32 when changed, 16 when
        // unchanged.
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        // Tint uses bits 7-9. Unlike the other two, an omitted tint is recorded as unchanged (128)
        // rather than static, because its real value is read from the content color further down.
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        String resolvedDescription;
        Modifier resolvedModifier;
        // 0x93 keeps the force bit and the low bit of each argument's slot. The body is skipped
        // only when the result equals 146 (2 + 16 + 128), meaning all three arguments are
        // unchanged and nothing is forced, and the composer allows skipping.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // If the defaults group is still valid from an earlier pass, skipToGroupEnd keeps the
            // defaults computed then, and the arguments are used exactly as received.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Clears tint bits 7-9, since an omitted tint did not come from the caller and
                    // cannot be reported to Icon as unchanged.
                    dirty &= ~0x380;
                }
                resolvedModifier = modifier;
                resolvedDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // An omitted tint takes the content color currently provided through the
                    // composition local.
                    tint = ((Color2) restartComposer.consume(LocalContentColor.local)).value;
                    dirty &= ~0x380;
                    resolvedModifier = modifier;
                    resolvedDescription = contentDescription;
                } else {
                    resolvedModifier = modifier;
                    resolvedDescription = contentDescription;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(80444067, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.HandleIcon (Handle.kt:21)");
            }
            // The shifts move each argument's flags into its slot in the Icon call. Description
            // bits stay at 4-6, modifier bits move up six places to 7-9, and tint bits move up
            // three to 10-12. For example, an unchanged modifier's 2 becomes 128.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_drag_handle_rounded, restartComposer, 6), resolvedDescription, resolvedModifier,
                    tint, restartComposer, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedDescription = contentDescription;
        }
        // endRestartGroup returns a scope only when this group can be invalidated. The lambda then
        // reruns with the resolved modifier and description, the current tint, and the original
        // flags and defaults.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconUpdateLambda(resolvedModifier, resolvedDescription, tint, changed, defaults, 23));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void HandleIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(7538030);
        // Having no parameters, the preview treats any nonzero flags as a reason to run; with zero
        // flags it can skip when the composer allows.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(7538030, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.HandleIconPreview (Handle.kt:33)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) HandleIconPreviewContent.content, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Registers a rerun with the same flags so the preview can recompose on its own when
            // invalidated.
            scope.updateScope(new PreviewUpdateLambda(changed, 22));
        }
    }
}
