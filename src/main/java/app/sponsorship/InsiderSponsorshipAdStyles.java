/*
 * Builds the NativeCustomFormatAdAppearance values used to draw sponsorship ads, reading the app
 * theme inside composition. insiderSponsorshipAdStyle(composer) mixes static light defaults with
 * the theme's dark colours, which it stores as nullable ColorValue dark variants. The boolean
 * overload starts from that result and, in dark mode, moves each set dark variant into its base
 * slot. pageSponsorshipAdStyle uses only the theme's light colours and leaves every dark variant
 * null. Each function reads the theme through the composer, so it must run during composition, and
 * it brackets its body with trace start and end calls when tracing is on.
 */
package app.sponsorship;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import ads.nativead.compose.NativeCustomFormatAdAppearance;

import app.ads.nativecustomformat.NativeCustomFormatAdConfig;

import app.ui.theme.AppColors;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;
import app.ui.theme.ColorPalette;

import colors.ColorValue;

import fonts.AppFontFamily;
import fonts.AppFontWeight;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import typography.SpanStyle;

public abstract class InsiderSponsorshipAdStyles {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final NativeCustomFormatAdConfig insiderAdConfig = new NativeCustomFormatAdConfig("insider", "CUSTOM_FORMAT_ID", "Header", "Description", "Logolight", "Logodark");

    @Composable
    @FunctionKeyMeta(endOffset = 2800, key = -314184252, startOffset = 1828)
    @NotNull
    public static final NativeCustomFormatAdAppearance insiderSponsorshipAdStyle(@Nullable Composer composer, int changed) {
        // The start and end trace checks must pair up, so any early return added here would need
        // its own traceEventEnd.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-314184252, changed, -1, "com.example.liskov.feature.insider.sponsorship.insiderSponsorshipAdStyle (InsiderSponsorshipAd.kt:45)");
        }
        // Light colours come from the static AppColors.defaults, not from appTheme.getColors as
        // the dark ones do.
        AppColors defaults = AppColors.defaults;
        long background = defaults.background;
        long text = defaults.text;
        long divider = defaults.divider;
        AppTheme appTheme = AppTheme.INSTANCE;
        // Logo width and height come from the theme's dimensions, read through the composer.
        float width = appTheme.getDimen(composer, 0).logoSize.width;
        float height = appTheme.getDimen(composer, 0).logoSize.height;
        long paletteDivider = ColorPalette.lightPalette.divider;
        SpanStyle spanStyles = AppTypography.sansTextRegular.spanStyles;
        AppFontFamily sansFamily = spanStyles.sansFamily;
        AppFontWeight sansWeight = spanStyles.sansWeight;
        // Each dark colour is wrapped in a ColorValue; a non-null wrapper is what makes the
        // dark-mode overload use it in place of the light value.
        long darkBackground = appTheme.getColors(composer, 0).darkColors.background;
        ColorValue darkBackgroundColor = new ColorValue(darkBackground);
        long darkText = appTheme.getColors(composer, 0).darkColors.text;
        ColorValue darkTextColor = new ColorValue(darkText);
        long darkDivider = appTheme.getColors(composer, 0).darkColors.divider;
        ColorValue darkDividerColor = new ColorValue(darkDivider);
        long verticalDivider = appTheme.getColors(composer, 0).verticalDivider.old;
        ColorValue verticalDividerColor = new ColorValue(verticalDivider);
        // The dark border reads darkColors.divider, the same colour as the dark divider.
        long darkBorder = appTheme.getColors(composer, 0).darkColors.divider;
        ColorValue darkBorderColor = new ColorValue(darkBorder);
        // The light divider fills two consecutive slots; argument order must match the constructor
        // exactly, because most neighbouring parameters share the long type and a swap would not
        // fail to compile.
        NativeCustomFormatAdAppearance nativeCustomFormatAdAppearance = new NativeCustomFormatAdAppearance(background, text, divider, divider, width, height, paletteDivider, sansFamily, sansWeight, darkBackgroundColor, darkTextColor, darkDividerColor, verticalDividerColor, darkBorderColor);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return nativeCustomFormatAdAppearance;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 3623, key = 639754863, startOffset = 2907)
    @NotNull
    public static final NativeCustomFormatAdAppearance pageSponsorshipAdStyle(@Nullable Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(639754863, changed, -1, "com.example.liskov.feature.insider.sponsorship.pageSponsorshipAdStyle (InsiderSponsorshipAd.kt:64)");
        }
        AppTheme appTheme = AppTheme.INSTANCE;
        // Only light colours are used here, with the theme's old vertical divider in the slot
        // where the insider style passes the light palette divider.
        AppColors lightColors = appTheme.getColors(composer, 0).lightColors;
        long divider;
        SpanStyle spanStyles;
        // The five trailing nulls leave every dark variant unset, so a null-checked swap like the
        // one in the dark-mode overload would keep these light colours.
        NativeCustomFormatAdAppearance nativeCustomFormatAdAppearance = new NativeCustomFormatAdAppearance(lightColors.background, lightColors.text, divider = lightColors.divider, divider, appTheme.getDimen(composer, 0).logoSize.width, appTheme.getDimen(composer, 0).logoSize.height,
                appTheme.getColors(composer, 0).verticalDivider.old, (spanStyles = AppTypography.sansTextRegular.spanStyles).sansFamily, spanStyles.sansWeight, null, null, null, null, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return nativeCustomFormatAdAppearance;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 4564, key = -1383307716, startOffset = 3735)
    @NotNull
    public static final NativeCustomFormatAdAppearance insiderSponsorshipAdStyle(boolean darkMode, @Nullable Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1383307716, changed, -1, "com.example.liskov.feature.insider.sponsorship.insiderSponsorshipAdStyle (InsiderSponsorshipAd.kt:81)");
        }
        // Always starts from the insider style, so this overload never returns the page style.
        NativeCustomFormatAdAppearance appearance = insiderSponsorshipAdStyle(composer, 0);
        if (darkMode) {
            // Swap in the dark variants where they are set.
            ColorValue darkBackground = appearance.darkBackground;
            // Each slot falls back to its light value when the variant is null; for example, a
            // null darkText leaves text unchanged while a set darkBackground replaces background.
            long background = darkBackground != null ? darkBackground.value : appearance.background;
            ColorValue darkText = appearance.darkText;
            long text = darkText != null ? darkText.value : appearance.text;
            ColorValue darkDivider = appearance.darkDivider;
            long divider = darkDivider != null ? darkDivider.value : appearance.divider;
            ColorValue darkAccent = appearance.darkAccent;
            long accent = darkAccent != null ? darkAccent.value : appearance.accent;
            ColorValue darkBorder = appearance.darkBorder;
            // The border slot takes darkBorder when it is set and otherwise keeps the current
            // border; the mask tells copy$default which of the other fields keep their existing
            // values.
            appearance = NativeCustomFormatAdAppearance.copy$default(appearance, background, text, divider, darkBorder != null ? darkBorder.value : appearance.border, accent, 16304);
        }
        // Drops the dark variants, keeping everything else.
        NativeCustomFormatAdAppearance clearColors = NativeCustomFormatAdAppearance.copy$default(appearance, 0L, 0L, 0L, 0L, 0L, 511);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return clearColors;
    }
}
