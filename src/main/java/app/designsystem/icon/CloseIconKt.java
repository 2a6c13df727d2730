/*
 * Draws the close icon from a vector drawable through the icon composable, with an optional
 * modifier, content description and tint. The changed mask holds what the caller knows about each
 * argument, and defaultFlags marks which arguments take defaults. The two combine into a dirty
 * mask that decides whether the body may be skipped. Afterwards, the restart group registers a
 * callback holding the resolved values, so the icon can recompose on its own.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose.IconKt;
import app.compose.LocalContentColor;
import app.explore.VectorImage;
import app.ui.theme.LiskovThemeKt;
import com.priraro.lamarr.R;
import graphics.IconColor;
import kotlin.jvm.functions.Function2;
import resources.VectorResources;
import strings.StringResources;
import json.IconDefaults;
import json.IconTint;

import org.jetbrains.annotations.Nullable;

public abstract class CloseIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CloseIcon_FNF3uiM(@Nullable IconTint iconTint, @Nullable String str, long j, @Nullable Composer composer, int changed, int defaultFlags) {
        IconTint modifier;
        int dirty;
        long tint;
        String contentDescription;
        Composer $composer;
        Composer $composer2 = composer.startRestartGroup(1953596855);
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
            modifier = iconTint;
        } else if ((changed & 6) == 0) {
            modifier = iconTint;
            dirty = changed | ($composer2.changed(modifier) ? 4 : 2);
        } else {
            modifier = iconTint;
            dirty = changed;
        }
        int $dirty = dirty;
        if ((defaultFlags & 2) != 0) {
            contentDescription = str;
            $dirty |= 48;
        } else if ((changed & 48) == 0) {
            $dirty |= $composer2.changed(str) ? 32 : 16;
            contentDescription = str;
        } else {
            contentDescription = str;
        }
        if ((changed & 384) == 0) {
            // A defaulted tint is always recorded as unchanged (128), because its value will come
            // from the content-colour local rather than from j.
            $dirty |= (defaultFlags & 4) == 0 && $composer2.changed(j) ? 256 : 128;
        }
        // Mask 147 keeps the force bit plus each argument's unchanged bit. The body is skippable
        // only when the result is 146, which is 2 + 16 + 128: all three arguments unchanged and no
        // force.
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer2.startDefaults();
            // Defaults are computed on an ordinary call, or when the composer reports them
            // invalid. A restart with valid defaults skips the defaults group and keeps the values
            // passed back in.
            if ((changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    modifier = IconDefaults.DEFAULT;
                }
                if ((defaultFlags & 2) != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((IconColor) $composer2.consume(LocalContentColor.local)).value;
                    // Clearing bits 7 to 9 (~896) drops the tint's change state, since its value
                    // now comes from the local rather than from the caller.
                    $dirty &= -897;
                } else {
                    tint = j;
                }
            } else {
                $composer2.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    $dirty &= -897;
                }
                tint = j;
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1953596855, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.CloseIcon (Close.kt:22)");
            }
            VectorImage resource = VectorResources.vectorResource(VectorImage.Companion, R.drawable.ic_close_rounded, $composer2, 6);
            String resource2;
            if (contentDescription == null) {
                resource2 = StringResources.resource($composer2, 505878279, R.string.icon_close_rounded, $composer2, 0);
            } else {
                // An empty replace group with its own key keeps this branch's group structure
                // parallel to the resource lookup in the null branch.
                $composer2.startReplaceGroup(505877597);
                $composer2.endReplaceGroup();
                resource2 = contentDescription;
            }
            int i = $dirty;
            $composer = $composer2;
            // Shifting moves the modifier's bits up by 6, from 1–3 to 7–9, and the tint's bits up
            // by 3, from 7–9 to 10–12. For example, a changed tint (256) arrives as 2048.
            IconKt.Icon_ww6aTOc(resource, resource2, modifier, tint, $composer, (i << 3) & 7168 | (i << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
            tint = j;
            $composer = $composer2;
        }
        ScopeUpdateScope endRestartGroup2 = $composer.endRestartGroup();
        // A null scope means no restart is needed. Otherwise, the callback captures the resolved
        // modifier, description and tint along with the original masks.
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope(new CalendarIconUpdateScope(modifier, contentDescription, tint, changed, defaultFlags, 11));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CloseIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(927959692);
        // With no parameters, any nonzero changed is treated as a reason to run. When changed is
        // 0, the composer may jump to the group end.
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(927959692, changed, -1, "com.priraro.liskov.core.designsystem.icon.CloseIconPreview (Close.kt:34)");
            }
            // Mask 7 leaves the theme's first three arguments at their defaults, so only the
            // preview content is supplied.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ArticleRepository2.previewContent, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup2 = $composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope(new IconPreviewLambda(changed, 0));
        }
    }
}
