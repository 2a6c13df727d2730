/*
 * Two preview composables render the simple and weekly ad banners by passing a stored lambda from
 * RennoFenLambdas into LiskovTheme. Both follow the same restartable pattern. Each opens a
 * restart group under its function key and decides from $changed whether to run or skip the body.
 * It wraps the body in trace events while a trace is active, then closes the group and registers a
 * PreviewLambda so the runtime can recompose that scope alone.
 */
package rennofen;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.designsystem.radiobutton.PreviewLambda;
import app.ui.theme.LiskovThemeKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class AdPreviews {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1631464244, startOffset = 724, endOffset = 815)
    public static final void Component_Simple_Ad_Banner(@Nullable Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(-1631464244);
        // Any nonzero $changed counts as a change, so the body runs; with zero, the composer may
        // skip it and keep what it drew before.
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1631464244, $changed, -1, "com.priraro.liskov.feature.ads.weltatec.preview.Component_Simple_Ad_Banner (AdPreviews.kt:16)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) RennoFenLambdas.simpleAdBanner, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the composer jumps over the group and leaves the previously emitted
            // content in place.
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // endRestartGroup returns null when nothing read in the body can invalidate this scope,
        // and then no restart lambda is needed.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 5));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 915371229, startOffset = 977, endOffset = 1068)
    public static final void Component_Weekly_Ad_Banner(@Nullable Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(915371229);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(915371229, $changed, -1, "com.priraro.liskov.feature.ads.weltatec.preview.Component_Weekly_Ad_Banner (AdPreviews.kt:28)");
            }
            // This differs from the simple banner only in the group key and the lambda handed to
            // the theme.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) RennoFenLambdas.weeklyAdBanner, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 4));
        }
    }
}
