/*
 * Draws the rounded search vector resource as a tinted Compose icon, and offers a themed preview
 * of it. SearchIcon_FNF3uiM builds a change mask from its three arguments and fills in the omitted
 * ones: Modifier.Companion, a null description, or the LocalContentColor tint. It then calls
 * IconKt.Icon_ww6aTOc with the resolved values. SearchIconPreview wraps
 * SearchIconSingletons.searchLambda in LiskovThemeKt.LiskovTheme. Each method brackets its work in
 * a restart group and registers a restart scope object at the end.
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

public abstract class SearchIcons {
    /**
     * The default mask uses bit 1 for the modifier, bit 2 for the description and bit 4 for the
     * tint. changed carries the caller's prior classification of each argument.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SearchIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String str, long j, @Nullable Composer composer, int changed, int defaultFlags) {
        Modifier resolvedModifier;
        String contentDescription;
        long tint;
        Composer $composer = composer.startRestartGroup(-422827357);
        // Each argument owns a bit pair in $dirty: 6 for the modifier, 48 for the description and
        // 384 for the tint. A pair the caller left at 0 is filled with its low bit when unchanged
        // or defaulted, and its high bit when the composer reports a change.
        int $dirty = changed;
        if ((defaultFlags & 1) != 0) {
            $dirty |= 6;
        } else if ((changed & 6) == 0) {
            $dirty |= $composer.changed(modifier) ? 4 : 2;
        }
        if ((defaultFlags & 2) != 0) {
            $dirty |= 48;
        } else if ((changed & 48) == 0) {
            $dirty |= ($composer.changed(str) ? 32 : 16);
        }
        // An omitted tint always counts as unchanged here, since the passed j is replaced by the
        // composition local value.
        if ((changed & 384) == 0) {
            $dirty |= ((defaultFlags & 4) != 0 || !$composer.changed(j)) ? 128 : 256;
        }
        // A skip is allowed only when the three low bits 2, 16 and 128 are set and bit 1 is clear,
        // giving 146 under mask 147. A changed description sets 32 instead of 16, so the body
        // runs.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.startDefaults();
            // Defaults are resolved on a first run or after the composer invalidates them.
            // Otherwise the defaults group is skipped and the arguments are used directly.
            if (($dirty & 1) == 0 || $composer.getDefaultsInvalid()) {
                resolvedModifier = (defaultFlags & 1) != 0 ? Modifier.Companion : modifier;
                contentDescription = (defaultFlags & 2) != 0 ? null : str;
                if ((defaultFlags & 4) != 0) {
                    tint = ((Color2) $composer.consume(LocalContentColor.LOCAL)).value;
                    // Masking with -897 clears bits 128, 256 and 512. The tint was read from
                    // LocalContentColor, so the change flags for j no longer apply to it.
                    $dirty &= -897;
                } else {
                    tint = j;
                }
            } else {
                $composer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    $dirty &= -897;
                }
                resolvedModifier = modifier;
                contentDescription = str;
                tint = j;
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-422827357, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.SearchIcon (Search.kt:21)");
            }
            // Icon takes the description second, the modifier third and the tint fourth. So 112
            // keeps the description pair in place, the modifier pair shifts left 6 into 896, and
            // the tint pair shifts left 3 into 7168.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_search_rounded, $composer, 6), contentDescription, resolvedModifier, tint, $composer, ($dirty & 112) | (($dirty << 6) & 896) | (($dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped body still needs values for the restart scope, so the raw arguments stand
            // in as the resolved ones.
            $composer.skipToGroupEnd();
            resolvedModifier = modifier;
            contentDescription = str;
            tint = j;
        }
        // The scope object captures the resolved values plus the untouched changed and
        // defaultFlags; no scope object is created when the composer returns null.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconComposableLambda2(resolvedModifier, contentDescription, tint, changed, defaultFlags, 2));
        }
    }

    /**
     * It may skip only when changed is 0. Otherwise it renders SearchIconSingletons.searchLambda
     * inside LiskovThemeKt.LiskovTheme.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SearchIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(-1036331666);
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1036331666, changed, -1, "com.priraro.liskov.core.designsystem.icon.SearchIconPreview (Search.kt:33)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) SearchIconSingletons.searchLambda, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // changed is this preview's only input, so it is all the scope object captures.
            PreviewContentLambda previewContentLambda = new PreviewContentLambda(changed, 12);
            endRestartGroup.updateScope(previewContentLambda);
        }
    }
}
