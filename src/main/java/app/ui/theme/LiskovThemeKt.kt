/*
 * Builds the app's Compose theme and the window-size helpers around it. LiskovTheme picks a
 * ThemeColors set, dimensions and a PlatformInfo from the dark flag, an optional ThemeVariant
 * and the window size class. It publishes them, with ripple, preview and font values, through
 * CompositionLocalProvider, with the design system's colour, text size and shape tokens (which
 * AppTheme reads), then sets a default text style for the content.
 * loadLocalWindowSizeClass and findActivity supply the default size class from the hosting
 * Activity. computeWindowSizeClass instead derives one from the Configuration's dp size, and the
 * preview wrapper and both width helpers use that.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalMaterial3Api::class)
@file:JvmName("LiskovThemeKt")

package app.ui.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.fonts.PrimarySansDisplayLf as PrimarySansDisplayLfStyles
import app.fonts.PrimarySansLf as PrimarySansLfStyles
import app.fonts.PrimarySansOsf as PrimarySansOsfStyles
import app.fonts.PrimarySansSc as PrimarySansScStyles
import app.fonts.PrimarySerifLf as PrimarySerifLfStyles
import app.fonts.PrimarySerifOsf as PrimarySerifOsfFamily
import app.fonts.PrimarySerifSc as PrimarySerifScFamily
import app.fonts.Secondary1843Lf as Secondary1843LfStyles
import app.fonts.Secondary1843Osf as Secondary1843OsfStyles
import app.ui.theme.AccentColors as PodcastMarketingCardColors
import app.ui.theme.ButtonColors as DialogColors
import app.ui.theme.CardColors as ScrollableTabColors
import app.ui.theme.ChipColors as DropdownMenuColors
import app.ui.theme.ContentColors as CheckBoxColors
import app.ui.theme.DividerTint as FocusIndicatorColors
import app.ui.theme.HighlightColors as SnackbarColors
import app.ui.theme.IconTint as ScrollIndicatorColors
import app.ui.theme.LocalDimenTokens as LocalAppDimens
import app.ui.theme.OutlineColors as CommonColors
import app.ui.theme.SecondaryButtonColors as DefaultSearchState
import app.ui.theme.ShadowColors as ProductCardColors
import app.ui.theme.SwitchColors as FdaMarketingCardColors
import app.ui.theme.TabColors as SearchBarColors
import app.ui.theme.features.AdvertisementColors
import app.ui.theme.features.ArticleDetailColors
import app.ui.theme.features.InsiderColors as InsiderPaywallTabUnselectedColors
import app.ui.theme.features.PodcastDetailColors
import app.ui.theme.features.PodcastFeaturedColors
import app.ui.theme.features.VideoPlayerColors
import app.ui.theme.player.AudioPlayerColors
import app.ui.theme.player.AudioProgressIndicatorColors as AudioProgressIndicatorColor
import app.ui.theme.player.EpisodeToolbarColors as EpisodeToolbarColor
import app.ui.theme.player.QuickLinksColors
import app.ui.theme.player.SelectionButtonColors
import app.ui.theme.player.StandardEpisodeTeaserColors as StandardEpisodeTeaserColor

/**
 * Everything the content reads through these locals is decided here, so a caller only chooses the
 * dark flag, an optional size class or an errorInfo. When the default loadLocalWindowSizeClass()
 * finds no Activity, windowSizeClass is null, and both dimensFor and the platform choice receive
 * null.
 */
@Composable
fun LiskovTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    windowSizeClass: WindowSizeClass? = loadLocalWindowSizeClass(),
    errorInfo: ThemeVariant? = null,
    content: @Composable () -> Unit
) {
    // A non-null errorInfo outranks isDarkTheme, so passing one gives this branch even when
    // isDarkTheme is false. The branch uses the Dark sets, except that productCardColors and
    // tooltipColors take their Override values.
    val themeColors = if (errorInfo != null) {
        ThemeColors(
            isDarkTheme = false,
            appColors = AppColors.Dark,
            iconColors = IconColors.Dark,
            cardColors = ColorPalette.Dark,
            rippleColor = CommonColors.Dark,
            audioPlayerColors = AudioPlayerColors.Dark,
            articleDetailColors = ArticleDetailColors.Dark,
            podcastDetailColors = PodcastDetailColors.Dark,
            advertisementColors = AdvertisementColors.Dark,
            podcastFeaturedColors = PodcastFeaturedColors.Dark,
            videoPlayerColors = VideoPlayerColors.Dark,
            dialogColors = DialogColors.Dark,
            snackbarColors = SnackbarColors.Dark,
            productCardColors = ProductCardColors.Override,
            videoColors = VideoColors.Dark,
            bannerAlertColors = BannerAlertColors.Dark,
            bannerInfoColors = BannerInfoColors.Dark,
            primaryButtonColors = ColorScheme.Dark,
            secondaryButtonColors = DefaultSearchState.Dark,
            londonPrimaryTextButtonColors = LondonPrimaryTextButtonColors.Dark,
            baseTextButtonColors = BaseTextButtonColors.Dark,
            scrollIndicatorColors = ScrollIndicatorColors.Dark,
            searchBarColors = SearchBarColors.Dark,
            aiBannerColors = AiBannerColors.Dark,
            checkBoxColors = CheckBoxColors.Dark,
            tooltipColors = TooltipColors.Override,
            heroCarouselCardColors = HeroCarouselCardColors.Dark,
            scrollableTabColors = ScrollableTabColors.Dark,
            audioProgressIndicatorColor = AudioProgressIndicatorColor.Dark,
            focusIndicatorColors = FocusIndicatorColors.Dark,
            navigationBarColors = NavigationBarColors.Dark,
            dropdownMenuColors = DropdownMenuColors.Dark,
            insiderColors = InsiderPaywallTabUnselectedColors.Dark,
            tagPillColors = TagPillColors.Dark,
            forYouTabsColors = ForYouTabsColors.Dark,
            podcastMarketingCardColors = PodcastMarketingCardColors.Dark,
            fdaMarketingCardColors = FdaMarketingCardColors.Dark,
            selectionButtonColors = SelectionButtonColors.Dark,
            chapterColors = ChapterColors.Dark,
            quickLinksColors = QuickLinksColors.Dark,
            episodeToolbarColor = EpisodeToolbarColor.Dark,
            standardEpisodeTeaserColor = StandardEpisodeTeaserColor.Dark
        )
    } else if (isDarkTheme) {
        // Same sets as the errorInfo branch except productCardColors and tooltipColors, which use
        // Dark here.
        ThemeColors(
            isDarkTheme = true,
            appColors = AppColors.Dark,
            iconColors = IconColors.Dark,
            cardColors = ColorPalette.Dark,
            rippleColor = CommonColors.Dark,
            audioPlayerColors = AudioPlayerColors.Dark,
            articleDetailColors = ArticleDetailColors.Dark,
            podcastDetailColors = PodcastDetailColors.Dark,
            advertisementColors = AdvertisementColors.Dark,
            podcastFeaturedColors = PodcastFeaturedColors.Dark,
            videoPlayerColors = VideoPlayerColors.Dark,
            dialogColors = DialogColors.Dark,
            snackbarColors = SnackbarColors.Dark,
            productCardColors = ProductCardColors.Dark,
            videoColors = VideoColors.Dark,
            bannerAlertColors = BannerAlertColors.Dark,
            bannerInfoColors = BannerInfoColors.Dark,
            primaryButtonColors = ColorScheme.Dark,
            secondaryButtonColors = DefaultSearchState.Dark,
            londonPrimaryTextButtonColors = LondonPrimaryTextButtonColors.Dark,
            baseTextButtonColors = BaseTextButtonColors.Dark,
            scrollIndicatorColors = ScrollIndicatorColors.Dark,
            searchBarColors = SearchBarColors.Dark,
            aiBannerColors = AiBannerColors.Dark,
            checkBoxColors = CheckBoxColors.Dark,
            tooltipColors = TooltipColors.Dark,
            heroCarouselCardColors = HeroCarouselCardColors.Dark,
            scrollableTabColors = ScrollableTabColors.Dark,
            audioProgressIndicatorColor = AudioProgressIndicatorColor.Dark,
            focusIndicatorColors = FocusIndicatorColors.Dark,
            navigationBarColors = NavigationBarColors.Dark,
            dropdownMenuColors = DropdownMenuColors.Dark,
            insiderColors = InsiderPaywallTabUnselectedColors.Dark,
            tagPillColors = TagPillColors.Dark,
            forYouTabsColors = ForYouTabsColors.Dark,
            podcastMarketingCardColors = PodcastMarketingCardColors.Dark,
            fdaMarketingCardColors = FdaMarketingCardColors.Dark,
            selectionButtonColors = SelectionButtonColors.Dark,
            chapterColors = ChapterColors.Dark,
            quickLinksColors = QuickLinksColors.Dark,
            episodeToolbarColor = EpisodeToolbarColor.Dark,
            standardEpisodeTeaserColor = StandardEpisodeTeaserColor.Dark
        )
    } else {
        // The light case is not listed field by field. createDefaultColors() builds
        // the whole set.
        createDefaultColors()
    }

    // Receives the nullable size class as it is, so any null handling belongs to dimensFor.
    val dimens = dimensFor(windowSizeClass)

    // The width size class selects the platform implementation
    val platformInfo = if (windowSizeClass == null || windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        // A null size class falls in with Compact here. For example, with no Activity found, the
        // platform is a phone.
        PlatformInfo(Platform.Phone())
    } else if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium) {
        // Medium and Expanded both are a tablet, so those two branches give the same
        // result.
        PlatformInfo(Platform.Tablet())
    } else if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
        PlatformInfo(Platform.Tablet())
    } else {
        // Reached only by a width class that is none of Compact, Medium or Expanded. It takes the
        // same phone path as Compact.
        PlatformInfo(Platform.Phone())
    }

    // A fixed value, so LocalMinimumInteractiveComponentEnforcement gets false from every caller,
    // LiskovThemePreview included: touch targets keep their drawn size.
    val isPreview = false

    // Each font style object is constructed again whenever this composable recomposes. The ripple
    // value is read from AppTheme.colors, not from the themeColors chosen above.
    CompositionLocalProvider(
        LocalAppDimens provides dimens,
        PlatformLocals provides platformInfo,
        LocalThemeColors provides themeColors,
        LocalMinimumInteractiveComponentEnforcement provides isPreview,
        LocalFonts.primarySansLf provides PrimarySansLfStyles(),
        LocalFonts.primarySerifSc provides PrimarySerifScFamily(),
        LocalFonts.primarySerifLf provides PrimarySerifLfStyles(),
        LocalFonts.primarySansOsf provides PrimarySansOsfStyles(),
        LocalFonts.primarySansSc provides PrimarySansScStyles(),
        LocalFonts.primarySerifOsf provides PrimarySerifOsfFamily(),
        LocalFonts.secondary1843Osf provides Secondary1843OsfStyles(),
        LocalFonts.secondary1843Lf provides Secondary1843LfStyles(),
        LocalFonts.primarySansDisplayLf provides PrimarySansDisplayLfStyles(),
        // The design system's tokens, which AppTheme reads: a variant (the Insider look) always
        // takes the dark colours, and text grows a little on wider windows (a null size class
        // counts as Compact).
        LocalColorTokens provides ColorTokens(isDark = errorInfo != null || isDarkTheme),
        LocalTextSizeTokens provides TextSizeTokens(factor = textScaleFor(windowSizeClass)),
        LocalShapeTokens provides ShapeTokens()
    ) {
        // Sits inside the provider block, so content sees every local above along with the default
        // text style.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(AppTheme.colors.interaction.ripple)
        ) {
            ProvideTextStyle(AppTypography.defaultTextStyle, content)
        }
    }
}

/**
 * In inspection mode the size class comes from the Configuration's screen dp. Otherwise
 * LiskovTheme's Activity-based default is used. The dark flag and errorInfo keep their defaults in
 * both cases.
 */
@Composable
fun LiskovThemePreview(
    content: @Composable () -> Unit
) {
    val isInspectionMode = LocalInspectionMode.current
    if (isInspectionMode) {
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp

        val dpSize = DpSize(screenWidthDp.dp, screenHeightDp.dp)
        // Same steps as computeWindowSizeClass. For example, a 411×891 dp configuration is
        // classified as a 411 dp by 891 dp size.
        val windowSizeClass = WindowSizeClass.calculateFromSize(dpSize)

        LiskovTheme(
            windowSizeClass = windowSizeClass,
            content = content
        )
    } else {
        LiskovTheme(
            content = content
        )
    }
}

/**
 * Never returns null, unlike loadLocalWindowSizeClass, because it needs only the Configuration and
 * no Activity.
 */
fun computeWindowSizeClass(configuration: Configuration): WindowSizeClass {
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp

    val dpSize = DpSize(screenWidthDp.dp, screenHeightDp.dp)
    val windowSizeClass = WindowSizeClass.calculateFromSize(dpSize)

    return windowSizeClass
}

/**
 * Walks the baseContext chain of wrappers, returning the first Activity it meets. Returns null
 * once it reaches a context that is not a ContextWrapper.
 */
fun Context.findActivity(): Activity? {
    var currentContext: Context = this

    while (currentContext is ContextWrapper) {
        // The Activity check must come before unwrapping, because an Activity is itself a
        // ContextWrapper. Unwrapping first would step past it.
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }

    return null
}

/**
 * Returns a width cap: 500 dp for Medium and 600 dp for Expanded. Any other class gets the full
 * screen width, so a Compact screen 360 dp wide returns 360 dp.
 */
@Composable
fun calculateMaxScreenWidth(): Dp {
    val configuration = LocalConfiguration.current
    val windowSizeClass = computeWindowSizeClass(configuration = configuration)

    val sizeClass = windowSizeClass.widthSizeClass
    // On Medium and Expanded the cap does not depend on the actual screen width.
    val maxWidth = when (sizeClass) {
        WindowWidthSizeClass.Medium -> 500.dp
        WindowWidthSizeClass.Expanded -> 600.dp
        else -> configuration.screenWidthDp.dp
    }

    return maxWidth
}

// Fraction of the screen width given to content
@Composable
fun getScreenContentWidth(): Float {
    // Returns a fraction, not a dp value. The caller multiplies it by the available width.
    val configuration = LocalConfiguration.current
    val windowSizeClass = computeWindowSizeClass(configuration = configuration)
    val sizeClass = windowSizeClass.widthSizeClass

    // 0.8333333 is 5/6 and 0.6666667 is 2/3. A Medium screen 700 dp wide therefore gives about 583
    // dp of content, and Compact keeps the full width.
    val widthFraction = when (sizeClass) {
        WindowWidthSizeClass.Medium -> 0.8333333f
        WindowWidthSizeClass.Expanded -> 0.6666667f
        else -> 1.0f
    }

    return widthFraction
}

/**
 * Used as LiskovTheme's default argument. It reads LocalContext, so it only works inside
 * composition.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun loadLocalWindowSizeClass(): WindowSizeClass? {
    val context = LocalContext.current
    val activity = context.findActivity()

    // calculateWindowSizeClass needs an Activity. With no Activity in the context chain, this
    // returns null instead of a size class.
    return if (activity != null) {
        calculateWindowSizeClass(activity)
    } else {
        null
    }
}
