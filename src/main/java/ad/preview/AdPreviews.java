/*
 * Two composable preview functions render ad banners inside the app theme. Each opens a restart
 * group keyed by its own constant. It runs its body only when the composer's shouldExecute check
 * passes on the incoming flags, and otherwise skips to the end of the group. Trace events wrap the
 * body only while a trace is in progress. After the group closes, any restart scope it returns is
 * given a PreviewRunner built from the same flags, so the function can be run again.
 */
package ad.preview;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import autoplay.PreviewRunner;

import org.jetbrains.annotations.Nullable;

import app.theme.LiskovThemeKt;

public abstract class AdPreviews {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 815, key = -1631464244, startOffset = 724)
    public static final void Component_Simple_Ad_Banner(@Nullable Composer composer, int i) {
        // This key also appears in FunctionKeyMeta and in traceEventStart, and all three must
        // change together.
        Composer composerStartRestartGroup = composer.startRestartGroup(-1631464244);
        if (composerStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1631464244, i, -1, "com.priraro.liskov.feature.ads.weltatec.preview.Component_Simple_Ad_Banner (AdPreviews.kt:16)");
            }
            // The simple banner content lambda held by RennoFenLambdas is passed to the theme call
            // as its content.
            LiskovThemeKt.LiskovTheme(false, null, null, RennoFenLambdas.simpleAdBanner, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // A null scope leaves nothing to register, so the method returns early.
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        scopeUpdateScopeEndRestartGroup.updateScope(new PreviewRunner(i, 15));
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1068, key = 915371229, startOffset = 977)
    public static final void Component_Weekly_Ad_Banner(@Nullable Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(915371229);
        if (composerStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(915371229, i, -1, "com.priraro.liskov.feature.ads.weltatec.preview.Component_Weekly_Ad_Banner (AdPreviews.kt:28)");
            }
            // This mirrors the simple banner and differs only in its key, its content lambda and
            // the second PreviewRunner argument.
            LiskovThemeKt.LiskovTheme(false, null, null, RennoFenLambdas.weeklyAdBanner, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        scopeUpdateScopeEndRestartGroup.updateScope(new PreviewRunner(i, 14));
    }
}
