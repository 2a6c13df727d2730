/*
 * Singleton entry point for theme values inside Compose. Each getter takes the current Composer
 * and an int, which is passed unchanged to the trace call. Each getter wraps its work in a trace
 * section only while tracing is in progress and returns one theme object. Colors, dimen and font
 * size are read from composition locals with composer.consume, so those getters need a non-null
 * composer and return whatever the nearest provider supplies. Dimens, text size and typography
 * never touch the composer.
 */
package app.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ReadOnlyComposable;

import app.compose.locals.AppTextSizeConfig;
import app.compose.locals.FontSizeLocals;
import app.theme.dimen.AudioPlayerAction;
import app.theme.dimen.PreviewLambdas;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeAccessor {
    public static final ThemeAccessor INSTANCE = new ThemeAccessor();

    @Composable
    @ReadOnlyComposable
    @NotNull
    public final AppThemeColors getColors(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1686514028, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.<get-colors> (LiskovTheme.kt:45)");
        }
        // The cast throws ClassCastException if the LocalThemeColors provider holds another type,
        // and a null composer throws here despite the Nullable annotation.
        AppThemeColors appThemeColors = (AppThemeColors) composer.consume(ThemeColorsKt.LocalThemeColors);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return appThemeColors;
    }

    @Composable
    @ReadOnlyComposable
    @NotNull
    public final PreviewLambdas getDimen(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(77585689, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.<get-dimen> (LiskovTheme.kt:62)");
        }
        // Reads AudioPlayerAction.LocalDimen, so unlike getDimens the result follows the enclosing
        // provider rather than being built fresh.
        PreviewLambdas previewLambdas = (PreviewLambdas) composer.consume(AudioPlayerAction.LocalDimen);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return previewLambdas;
    }

    @Composable
    @ReadOnlyComposable
    @NotNull
    public final Metrics getDimens(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1458375202, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.<get-dimens> (LiskovTheme.kt:57)");
        }
        // A new Metrics is built on every call, so two reads never return the same instance, and
        // nothing is read from the composition.
        Metrics metrics = new Metrics();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return metrics;
    }

    @Composable
    @ReadOnlyComposable
    @NotNull
    public final AppTextSizeConfig getFontSize(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-243538247, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.<get-fontSize> (LiskovTheme.kt:73)");
        }
        // Font size comes from FontSizeLocals.LocalValue, so an outer provider can replace it for
        // the subtree below it.
        AppTextSizeConfig appTextSizeConfig = (AppTextSizeConfig) composer.consume(FontSizeLocals.LocalValue);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return appTextSizeConfig;
    }

    @Composable
    @ReadOnlyComposable
    @NotNull
    public final TextSizes getTextSize(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2078804618, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.<get-textSize> (LiskovTheme.kt:68)");
        }
        // Returns the shared TextSizes singleton, which is the same for every composition and
        // unaffected by any provider.
        TextSizes textSizes = TextSizes.INSTANCE;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textSizes;
    }

    @Composable
    @ReadOnlyComposable
    @NotNull
    public final TextStyles getTypography(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1888708117, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.<get-typography> (LiskovTheme.kt:51)");
        }
        // Returns the TextStyles singleton without consulting the composer, so a null composer
        // causes no failure in this getter.
        TextStyles textStyles = TextStyles.INSTANCE;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textStyles;
    }
}
