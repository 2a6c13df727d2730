/*
 * Draws the ic_labs_logo vector as an icon and provides a themed preview of it.
 * LabsLogoIcon_FNF3uiM works out change bits for each parameter and skips the body when all three
 * arguments are known to be unchanged. Otherwise it fills in defaults for omitted arguments: an
 * empty modifier, no description and a tint read from LocalIconColor. It then hands the vector
 * resource to IconComponents.Icon_ww6aTOc. Both methods open a restart group and register an
 * update scope when they close it.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose.IconComponents;
import app.compose.LocalIconColor;
import app.explore.VectorResource;
import androidx.compose.ui.Modifier;
import app.ui.graphics.ColorValue;
import app.ui.resources.VectorResourcesKt;
import app.ui.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * Compose icon for {@code LabsLogo.kt}.
 */
public abstract class LabsLogoIcons {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static void LabsLogoIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tintColor, @Nullable Composer composer, int changedFlags, int defaultsFlags) {
        // Starts from the caller's bits. Each parameter gains a "same" bit (2, 16 or 128) or a
        // "changed" bit (4, 32 or 256); the masks are 6 for modifier, 48 for description and 384
        // for tint.
        int restartFlags = changedFlags;
        Composer restartComposer = composer.startRestartGroup(-695508605);
        // An omitted modifier gets both of its bits (6) and is never compared; otherwise it is
        // compared only when the caller left its bits empty.
        if ((defaultsFlags & 1) != 0) {
            restartFlags |= 6;
        } else if ((changedFlags & 6) == 0) {
            restartFlags |= restartComposer.changed(modifier) ? 4 : 2;
        }

        if ((defaultsFlags & 2) != 0) {
            restartFlags |= 48;
        } else if ((changedFlags & 48) == 0) {
            restartFlags |= restartComposer.changed(contentDescription) ? 32 : 16;
        }

        if ((changedFlags & 384) == 0) {
            // An omitted tint is reported as unchanged (128) without a comparison, because its
            // real value is read from the composition local later.
            restartFlags |= (defaultsFlags & 4) == 0 && restartComposer.changed(tintColor) ? 256 : 128;
        }

        // 147 is bit 0 plus the three "same" bits, and the body is skipped only when the masked
        // value is exactly 146. Example: changedFlags 0 with all three arguments equal gives
        // 2|16|128 = 146, so the body is skipped.
        if (restartComposer.shouldExecute((restartFlags & 147) != 146, restartFlags & 1)) {
            restartComposer.startDefaults();
            // When bit 0 of changedFlags is set and the defaults are still valid, the defaults
            // from the previous pass are kept and this group is skipped instead of being
            // recomputed.
            if ((changedFlags & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaultsFlags & 4) != 0) {
                    // -897 equals ~896, which clears the tint bits 128, 256 and 512 so that a
                    // defaulted tint is never passed on as known to be unchanged.
                    restartFlags &= -897;
                }
            } else {
                if ((defaultsFlags & 1) != 0) {
                    modifier = Modifier.Companion;
                }

                if ((defaultsFlags & 2) != 0) {
                    contentDescription = null;
                }

                if ((defaultsFlags & 4) != 0) {
                    // This is reached only when the tint was omitted; the icon then takes the
                    // nearest provided LocalIconColor value.
                    tintColor = ((ColorValue) restartComposer.consume(LocalIconColor.compositionLocal)).value;
                    restartFlags &= -897;
                }
            }

            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-695508605, restartFlags, -1, "com.priraro.liskov.core.designsystem.icon.LabsLogoIcon (LabsLogo.kt:21)");
            }

            // Flags are remapped to Icon_ww6aTOc's argument order: description bits stay in 112,
            // modifier bits shift left 6 into 896, and tint bits shift left 3 into 7168. Example:
            // a changed modifier (4) becomes 256, and a changed tint (256) becomes 2048.
            IconComponents.Icon_ww6aTOc(VectorResourcesKt.vectorResource(VectorResource.companion, R.drawable.ic_labs_logo, restartComposer, 6), contentDescription, modifier, tintColor, restartComposer, (restartFlags & 112) | (restartFlags << 6 & 896) | (restartFlags << 3 & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // A null result means no update scope is registered. Otherwise the scope receives the
        // modifier and description after defaults were applied, the tint, the caller's original
        // flags, and 24.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new CalendarIconUpdateScope(modifier, contentDescription, tintColor, changedFlags, defaultsFlags, 24));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static void LabsLogoIconPreview(@Nullable Composer composer, int changedFlags) {
        Composer restartComposer = composer.startRestartGroup(232100174);
        // With no parameters, the body runs whenever changedFlags is non-zero; bit 0 is also
        // passed on.
        if (restartComposer.shouldExecute(changedFlags != 0, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(232100174, changedFlags, -1, "com.priraro.liskov.core.designsystem.icon.LabsLogoIconPreview (LabsLogo.kt:33)");
            }

            // Wraps ConnectionRequest.content in the app theme with false as the first argument,
            // the next two left null, and flags 3072 with defaults mask 7.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ConnectionRequest.content, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Registers an IconPreviewLambda built from the original changedFlags and 16.
            scopeUpdateScope.updateScope(new IconPreviewLambda(changedFlags, 16));
        }
    }
}
