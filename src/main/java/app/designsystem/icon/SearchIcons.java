/*
 * Draws the ic_search_rounded vector as an icon and provides a themed preview of it.
 * SearchIcon_FNF3uiM records change bits for modifier, description and tint. It skips the body
 * only when all three are reported unchanged. Otherwise it fills in omitted arguments: an empty
 * modifier, a null description and a tint from LocalIconColor. It then passes everything to
 * IconComponents.Icon_ww6aTOc. Both methods run inside a restart group whose update scope is set
 * on exit.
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
 * Compose icon for {@code Search.kt}.
 */
public abstract class SearchIcons {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static void SearchIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tintColor, @Nullable Composer composer, int changedFlags, int defaultsFlags) {
        // Per-parameter bits: a modifier uses 2 or 4 in mask 6, a description 16 or 32 in mask 48,
        // and a tint 128 or 256 in mask 384, where the lower value means unchanged.
        int restartFlags = changedFlags;
        Composer restartComposer = composer.startRestartGroup(-422827357);
        // Defaulted arguments are marked without comparison; explicit ones are compared only when
        // the caller's bits for that slot are empty.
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
            // A defaulted tint is reported as unchanged (128) without a comparison, because its
            // value is read from LocalIconColor further down.
            restartFlags |= (defaultsFlags & 4) == 0 && restartComposer.changed(tintColor) ? 256 : 128;
        }

        // The body is skipped only when bit 0 and the three "same" bits (mask 147) give exactly
        // 146. Example: changedFlags 0 with every argument equal to the last pass gives 146, so
        // the body is skipped.
        if (restartComposer.shouldExecute((restartFlags & 147) != 146, restartFlags & 1)) {
            restartComposer.startDefaults();
            // Bit 0 plus still-valid defaults means the previous pass's defaults are reused, and
            // the defaults group is skipped.
            if ((changedFlags & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaultsFlags & 4) != 0) {
                    // ~896 (-897) clears the tint's bits 128, 256 and 512 whenever the tint comes
                    // from the local, so it is never passed on as known to be unchanged.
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
                    // The local's current icon colour is used only when the caller omitted the
                    // tint.
                    tintColor = ((ColorValue) restartComposer.consume(LocalIconColor.compositionLocal)).value;
                    restartFlags &= -897;
                }
            }

            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-422827357, restartFlags, -1, "com.priraro.liskov.core.designsystem.icon.SearchIcon (Search.kt:21)");
            }

            // The shifts reorder flag slots to Icon_ww6aTOc's arguments: description stays in 112,
            // modifier moves left 6 into 896, and tint moves left 3 into 7168. Example: an
            // unchanged modifier (2) becomes 128.
            IconComponents.Icon_ww6aTOc(VectorResourcesKt.vectorResource(VectorResource.companion, R.drawable.ic_search_rounded, restartComposer, 6), contentDescription, modifier, tintColor, restartComposer, (restartFlags & 112) | (restartFlags << 6 & 896) | (restartFlags << 3 & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // When a scope is returned, it receives the possibly defaulted arguments, the caller's
        // original flags, and 2.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new LoadingMessageUpdate(modifier, contentDescription, tintColor, changedFlags, defaultsFlags, 2));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static void SearchIconPreview(@Nullable Composer composer, int changedFlags) {
        Composer restartComposer = composer.startRestartGroup(-1036331666);
        // The body runs for any non-zero changedFlags, since this method has no parameters to
        // compare.
        if (restartComposer.shouldExecute(changedFlags != 0, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1036331666, changedFlags, -1, "com.priraro.liskov.core.designsystem.icon.SearchIconPreview (Search.kt:33)");
            }

            // Shows SearchSingletons.searchIconLambda inside the app theme with false as the first
            // argument, the next two null, and flags 3072 and 7.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) SearchSingletons.searchIconLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Registers an IconPreviewDispatcher built from the caller's flags and index 3.
            scopeUpdateScope.updateScope(new IconPreviewDispatcher(changedFlags, 3));
        }
    }
}
