/*
 * Defines a small and a medium circular loading indicator, both tinted with the theme's primary
 * palette color, and a preview that shows the shared column of both inside the theme wrapper. Each
 * indicator takes an optional modifier, records in $dirty whether that modifier changed, and
 * substitutes q_2.a when bit 0 of i marks it as omitted. Every function opens a restart group and,
 * when closing it, registers a block the runtime can call to rerun it.
 */
package app.ui.loading;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;

import app.compose.xb_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.compose.button.PreviewWrapper;

import app.buildqueue.LoadingPlaceholderLambda;

import org.jetbrains.annotations.Nullable;

import rm.q_2;
import rm.t;

public abstract class LoadingIndicatorPreviews {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1416, key = 590125954, startOffset = 1268)
    private static final void LoadingPreview(Composer composer, int $changed) {
        // The preview has no parameters, so any nonzero $changed, even the force bit alone, makes
        // it run.
        Composer $composer = composer.startRestartGroup(590125954);
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(590125954, $changed, -1, "com.example.liskov.core.ui.compose.loading.LoadingPreview (LoadingIndicator.kt:37)");
            }
            // The shared singleton lambda is the theme's content, so the preview shows both
            // indicators in one column.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) LoadingIndicatorSingletons.LoadingIndicatorLambda, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewWrapper($changed, 13));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1231, key = 1233770119, startOffset = 996)
    public static final void MediumLoadingIndicator(@Nullable t modifier2, @Nullable Composer composer, int $changed, int i) {
        int $dirty;
        Composer $composer = composer.startRestartGroup(1233770119);
        // If bit 0 of i is set, the modifier was omitted: 6 is ORed in so its slot is never
        // compared, and q_2.a replaces it below. Otherwise, when bits 1-2 are empty, changed()
        // records 4 for a new value or 2 for the same one.
        int i2 = i & 1;
        if (i2 != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed(modifier2) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // For example, $changed 0 with an unchanged modifier gives $dirty 2, so $dirty & 3 is 2
        // and the call may skip; a new modifier gives 4, so the body runs.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (i2 != 0) {
                modifier2 = q_2.a;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1233770119, $dirty, -1, "com.example.liskov.core.ui.compose.loading.MediumLoadingIndicator (LoadingIndicator.kt:27)");
            }
            // Fixes the indicator at 40 dp square.
            xb_2.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(modifier2, 40), AppTheme.INSTANCE.getColors($composer, 0).palette.primary, 0.0f, 0L, 1, 0.0f, $composer, 0, 44);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // The restart block gets the caller's original $changed and i, not $dirty, so a rerun goes
        // through the same default handling again.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LoadingPlaceholderLambda(modifier2, $changed, i, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 982, key = 436135933, startOffset = 630)
    public static final void SmallLoadingIndicator(@Nullable t modifier2, @Nullable Composer composer, int $changed, int i) {
        int $dirty;
        Composer $composer = composer.startRestartGroup(436135933);
        int i2 = i & 1;
        if (i2 != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed(modifier2) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (i2 != 0) {
                modifier2 = q_2.a;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(436135933, $dirty, -1, "com.example.liskov.core.ui.compose.loading.SmallLoadingIndicator (LoadingIndicator.kt:15)");
            }
            // Size is applied before padding, so AppDimens.Small is taken from inside the 24 dp
            // box. The indicator is drawn within 24 dp minus twice that value, and the same value
            // is also the call's third argument.
            t sized = SizeKt.size_3ABfNKs(modifier2, 24);
            float dp = AppDimens.Small;
            xb_2.CircularProgressIndicator_4lLiAd8(PaddingKt.padding_3ABfNKs(sized, dp), AppTheme.INSTANCE.getColors($composer, 0).palette.primary, dp, 0L, 1, 0.0f, $composer, 0, 40);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LoadingPlaceholderLambda(modifier2, $changed, i, 2));
        }
    }

    public static Unit restartLoadingPreview(Composer composer, int i) {
        // ORing in 1 sets the force bit, so the rerun cannot skip; updateChangedFlags adjusts the
        // remaining bits for the restart.
        LoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
