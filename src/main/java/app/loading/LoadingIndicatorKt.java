/*
 * Defines two Compose circular progress indicators and a preview that shows both inside
 * LiskovTheme. SmallLoadingIndicator and MediumLoadingIndicator each open a restart group and use
 * $changed and $default to decide whether their modifier may have changed. They skip when nothing
 * needs redrawing, and otherwise draw an indicator colored from the theme. Each then registers a
 * restart callback so Compose can rerun it on its own. LoadingPreview hands the column lambda from
 * LoadingIndicatorSingletons to LiskovTheme.
 */
package app.loading;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose3.LoadingComposableLambda;

import app.lambdas2.CircularIndicators;

import app.theme.Dimens;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import ui.compose.button.PreviewRenderer;

/* compiled from: LoadingIndicator.kt */
public abstract class LoadingIndicatorKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1416, key = 590125954, startOffset = 1268)
    private static final void LoadingPreview(Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(590125954);
        // This function has no parameters, so its body may be skipped only when $changed is 0.
        if (!$composer2.shouldExecute($changed != 0, $changed & 1)) {
            $composer2.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(590125954, $changed, -1, "com.priraro.liskov.core.ui.compose.loading.LoadingPreview (LoadingIndicator.kt:37)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) LoadingIndicatorSingletons.loadingIndicatorLambda, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            // When a scope is returned, it gets a PreviewRenderer built from $changed so this
            // group can be recomposed.
            scope.updateScope(new PreviewRenderer($changed, 21));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1231, key = 1233770119, startOffset = 996)
    public static final void MediumLoadingIndicator(@Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
        final Composer $composer2 = $composer.startRestartGroup(1233770119);
        int $dirty = $changed;
        // If the caller omitted the modifier ($default bit 0), its slot is marked 6 without asking
        // the composer. Otherwise, if bits 1 and 2 of $changed carry nothing, changed(modifier)
        // adds 4 when the modifier changed or 2 when it is the same.
        if (($default & 1) != 0) {
            $dirty |= 6;
        }
        else {
            if (($changed & 6) == 0) {
                $dirty |= $composer2.changed(modifier) ? 4 : 2;
            }
        }
        // ($dirty & 3) equals 2 for both 2 and 6, so skipping is possible only when the modifier
        // is unchanged and force bit 1 is clear. A value of 4 gives 0, so the body always
        // executes.
        if (!$composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            $composer2.skipToGroupEnd();
        }
        else {
            if (($default & 1) != 0) {
                // The default is substituted only after the skip decision, and the restart
                // callback below captures the substituted value.
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1233770119, $dirty, -1, "com.priraro.liskov.core.ui.compose.loading.MediumLoadingIndicator (LoadingIndicator.kt:27)");
            }
            // Forces size 40 on the caller's modifier and takes the color from the theme palette's
            // progressIndicator.
            CircularIndicators.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(modifier, 40), ThemeAccessor.INSTANCE.getColors($composer2, 0).palette.progressIndicator, 0.0F, 0L, 1, 0.0F, $composer2, 0, 44);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            // The callback captures the original $changed rather than $dirty, so a rerun performs
            // the changed() check again.
            scope.updateScope(new LoadingComposableLambda(modifier, $changed, $default, 23));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 982, key = 436135933, startOffset = 630)
    public static final void SmallLoadingIndicator(@Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
        final Composer $composer2 = $composer.startRestartGroup(436135933);
        int $dirty = $changed;
        if (($default & 1) != 0) {
            $dirty |= 6;
        }
        else {
            if (($changed & 6) == 0) {
                $dirty |= $composer2.changed(modifier) ? 4 : 2;
            }
        }
        if (!$composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            $composer2.skipToGroupEnd();
        }
        else {
            if (($default & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(436135933, $dirty, -1, "com.priraro.liskov.core.ui.compose.loading.SmallLoadingIndicator (LoadingIndicator.kt:15)");
            }
            // The size of 24 is applied first, and the padding is then applied inside it, so the
            // drawn ring is smaller than 24.
            Modifier sizedModifier = SizeKt.size_3ABfNKs(modifier, 24);
            float spacing = Dimens.smallSpacing;
            // The same spacing value is also passed as the indicator's third argument, which
            // MediumLoadingIndicator leaves at 0.
            CircularIndicators.CircularProgressIndicator_4lLiAd8(PaddingKt.padding_3ABfNKs(sizedModifier, spacing), ThemeAccessor.INSTANCE.getColors($composer2, 0).palette.progressIndicator, spacing, 0L, 1, 0.0F, $composer2, 0, 40);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LoadingComposableLambda(modifier, $changed, $default, 24));
        }
    }

    public static Unit LoadingPreview$lambda$1(Composer $composer, int $changed) {
        // ORs in the force bit before updateChangedFlags, so the rerun of the preview is not
        // skipped.
        LoadingIndicatorKt.LoadingPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
