/*
 * Sets up the app's Compose theme: it picks one colour set from the variant or the dark-mode flag,
 * chooses a text size config and screen layout from the window width class, builds the font style
 * holders, and hands all of them down through composition locals before applying a default sans
 * text style and a ripple colour. The window size class normally comes from the nearest Activity,
 * found by unwrapping the Context, while previews compute it from the Configuration instead.
 * Helper functions turn the Configuration's width class into a maximum content width or a width
 * fraction.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3WindowSizeClassApi::class)

package app.theme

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
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.compose.locals.AppTextSizeConfig
import app.compose.locals.LocalTextSize
import app.data.DefaultInterceptor
import app.fonts.LocalPrimarySansDisplayLfStyles
import app.fonts.LocalPrimarySansLfStyles
import app.fonts.LocalPrimarySansOsfStyles
import app.fonts.LocalPrimarySansScStyles
import app.fonts.LocalPrimarySerifLfStyles
import app.fonts.LocalPrimarySerifOsfFamily
import app.fonts.LocalPrimarySerifScFamily
import app.fonts.LocalSecondary1843LfStyles
import app.fonts.LocalSecondary1843OsfStyles
import app.fonts.PrimarySansOsfStyles
import app.fonts.PrimarySansScStyles
import app.fonts.PrimarySerifOsfFamily
import app.fonts.PrimarySerifScFamily
import app.fonts.PrimarySansLfStyles
import app.fonts.PrimarySansDisplayLfStyles
import app.fonts.PrimarySerifLfStyles
import app.fonts.Secondary1843LfStyles
import app.fonts.Secondary1843OsfStyles
import app.layout.LocalScreenLayout
import app.theme.audio.AudioPlayerColors
import app.theme.audio.AudioProgressIndicatorColor
import app.theme.audio.EpisodeToolbarColor
import app.theme.audio.QuickLinksColors
import app.theme.audio.SelectionButtonColors
import app.theme.audio.StandardEpisodeTeaserColor
import app.theme.screens.AdvertisementColors
import app.theme.screens.ArticleDetailColors
import app.theme.screens.InsiderPaywallTabUnselectedColors
import app.theme.screens.PodcastDetailColors
import app.theme.screens.PodcastFeaturedColors
import app.theme.screens.VideoPlayerColors
import com.bumptech.glide.screenLayoutOf
import io.talbelia.internal.functions.ReadQueueHelper

/**
 * Wraps content in every theme local; the windowSizeClass default is null when no Activity sits
 * behind LocalContext, and a null class falls through to the else branch of the text size choice.
 */
@Composable
fun LiskovTheme(
	darkTheme: Boolean = isSystemInDarkTheme(),
	windowSizeClass: WindowSizeClass? = loadLocalWindowSizeClass(),
	variant: ColumnKt? = null,
	content: @Composable() () -> Unit,
) {
	// Because this when is used as a value, it must cover every value of the nullable variant, so
	// Alternate and null are the only cases it can meet.
	val appThemeColors = when (variant) {
		// Alternate uses the Dark sets whatever darkTheme says, except ProductCardColors and
		// TooltipColors, which take their Alternate sets.
		ColumnKt.Alternate -> darkThemeColors(
			appColors = ThemePalette.Dark,
			iconColors = ChapterBodyItemsKt.Dark,
			cardColors = ContainerColors.Dark,
			audioPlayerColors = AudioPlayerColors.Dark,
			articleDetailColors = ArticleDetailColors.Dark,
			podcastDetailColors = PodcastDetailColors.Dark,
			advertisementColors = AdvertisementColors.Dark,
			podcastFeaturedColors = PodcastFeaturedColors.Dark,
			videoPlayerColors = VideoPlayerColors.Dark,
			dialogColors = DialogColors.Dark,
			snackbarColors = SnackbarColors.Dark,
			productCardColors = ProductCardColors.Alternate,
			videoColors = VideoColors.Dark,
			bannerAlertColors = BannerAlertColors.Dark,
			bannerInfoColors = BannerInfoColors.Dark,
			primaryButtonColors = PrimaryButtonColors.Dark,
			secondaryButtonColors = SecondaryButtonColors.Dark,
			londonPrimaryTextButtonColors = LondonPrimaryTextButtonColors.Dark,
			baseTextButtonColors = BaseTextButtonColors.Dark,
			scrollIndicatorColors = ScrollIndicatorColors.Dark,
			searchBarColors = SearchBarColors.Dark,
			aiBannerColors = AiBannerColors.Dark,
			checkBoxColors = CheckBoxColors.Dark,
			tooltipColors = TooltipColors.Alternate,
			heroCarouselCardColors = HeroCarouselCardColors.Dark,
			scrollableTabColors = ScrollableTabColors.Dark,
			audioProgressIndicatorColor = AudioProgressIndicatorColor.Dark,
			focusIndicatorColors = FocusIndicatorColors.Dark,
			navigationBarColors = NavigationBarColors.Dark,
			dropdownMenuColors = DropdownMenuColors.Dark,
			insiderPaywallTabUnselectedColors = InsiderPaywallTabUnselectedColors.Dark,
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
		// With no variant the system dark setting decides; this list matches the Alternate one
		// except for product card and tooltip colours, so a change to a shared dark set has to be
		// made in both lists to keep them alike.
		null -> if (darkTheme) {
			darkThemeColors(
				appColors = ThemePalette.Dark,
				iconColors = ChapterBodyItemsKt.Dark,
				cardColors = ContainerColors.Dark,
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
				primaryButtonColors = PrimaryButtonColors.Dark,
				secondaryButtonColors = SecondaryButtonColors.Dark,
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
				insiderPaywallTabUnselectedColors = InsiderPaywallTabUnselectedColors.Dark,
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
			// Light mode takes defaultThemeColors with its own defaults rather than an explicit
			// list like the dark branches.
			defaultThemeColors()
		}
	}
	// Provided below as LocalScreenLayout, so screens can read the layout from the theme.
	val screenLayout = screenLayoutOf(windowSizeClass)
	// Text size depends only on width: Compact uses ReadQueueHelper and Medium and Expanded use
	// DefaultInterceptor; a null size class, as when no Activity was found, takes the else branch
	// and matches Compact.
	val appTextSizeConfig = when (windowSizeClass?.widthSizeClass) {
		WindowWidthSizeClass.Compact -> AppTextSizeConfig(ReadQueueHelper())
		WindowWidthSizeClass.Medium -> {
			ToastHolder
			AppTextSizeConfig(DefaultInterceptor())
		}
		WindowWidthSizeClass.Expanded -> AppTextSizeConfig(DefaultInterceptor())
		else -> AppTextSizeConfig(ReadQueueHelper())
	}
	// None of these holders is wrapped in remember, so each recomposition of this function builds
	// a fresh set of them.
	val primarySerifOsfFamily = PrimarySerifOsfFamily()
	val primarySerifScFamily = PrimarySerifScFamily()
	val primarySerifLfStyles = PrimarySerifLfStyles()
	val primarySansOsfStyles = PrimarySansOsfStyles()
	val primarySansScStyles = PrimarySansScStyles()
	val primarySansLfStyles = PrimarySansLfStyles()
	val secondary1843OsfStyles = Secondary1843OsfStyles()
	val secondary1843LfStyles = Secondary1843LfStyles()
	val primarySansDisplayLfStyles = PrimarySansDisplayLfStyles()
	// Provides every theme value in one provider; setting
	// LocalMinimumInteractiveComponentEnforcement to false stops Material 3 components from
	// padding small touch targets up to the minimum interactive size.
	CompositionLocalProvider(LocalScreenLayout provides screenLayout, LocalTextSize provides appTextSizeConfig, LocalThemeColors provides appThemeColors, LocalMinimumInteractiveComponentEnforcement provides false, LocalPrimarySerifOsfFamily provides primarySerifOsfFamily, LocalPrimarySerifScFamily provides primarySerifScFamily, LocalPrimarySerifLfStyles provides primarySerifLfStyles, LocalPrimarySansOsfStyles provides primarySansOsfStyles, LocalPrimarySansScStyles provides primarySansScStyles, LocalPrimarySansLfStyles provides primarySansLfStyles, LocalSecondary1843OsfStyles provides secondary1843OsfStyles, LocalSecondary1843LfStyles provides secondary1843LfStyles, LocalPrimarySansDisplayLfStyles provides primarySansDisplayLfStyles) {
		// Read inside the provider, after the font and colour locals above are in place.
		val textStyle = TextStyles.sansRegularStyle
		// The ripple colour is read here, so it comes from the colours provided above.
		CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(color = PreferenceKeys.colors.rippleColors.color)) {
			// ProvideTextStyle merges this style into the current LocalTextStyle, so text in
			// content uses it unless it sets its own style.
			ProvideTextStyle(value = textStyle, content = content)
		}
	}
}
/**
 * In inspection mode the size class is computed from the Configuration's screen size in dp instead
 * of from an Activity; outside it the normal default parameters of LiskovTheme are used. For
 * example, a 411 by 891 dp preview gives a Compact width class.
 */
@Composable()
fun LiskovThemePreview(content: @Composable() () -> Unit) {
	if (LocalInspectionMode.current) {
		val configuration = LocalConfiguration.current
		val inspectionWindowSizeClass = WindowSizeClass.calculateFromSize(DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp))
		LiskovTheme(windowSizeClass = inspectionWindowSizeClass, content = content)
	} else {
		LiskovTheme(content = content)
	}
}
/**
 * Builds a size class from the Configuration's screen size in dp; for example, 700 by 1000 dp
 * gives Medium width, since Material 3 puts Medium at 600 dp up to but not including 840 dp.
 */
fun currentDisplay(configuration: Configuration): WindowSizeClass = WindowSizeClass.calculateFromSize(DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp))
/**
 * Walks down the chain of ContextWrapper base contexts until it meets an Activity; a Context that
 * is not a wrapper ends the search with null. Being tailrec, the recursion compiles to a loop, so
 * a long wrapper chain does not grow the stack.
 */
tailrec fun Context.findActivity(): Activity? = when(this) {
	is ContextWrapper -> {
		// An Activity is itself a ContextWrapper, so the Activity test has to sit inside this
		// branch, or the walk would step past the Activity into its base context.
		if (this !is Activity) {
			baseContext.findActivity()
		} else {
			this
		}
	}
	else -> {
		null
	}
}

/**
 * Calculate the maximum content width for screens based on the window width size class.
 * - Medium: 500 maximum
 * - Expanded: 600 maximum
 * - Otherwise: Returns the full screenWidthDp value as Float
 */
@Composable
fun calculateMaxScreenWidth(): Float {
    // Reads LocalConfiguration, so callers pick up a new width after a configuration change. A 700
    // dp wide screen is Medium and is capped at 500 although it is wider; a 411 dp Compact screen
    // returns 411.
    val windowSizeClass = currentDisplay(LocalConfiguration.current)
    return when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Medium -> 500f
        WindowWidthSizeClass.Expanded -> 600f
        else -> LocalConfiguration.current.screenWidthDp.toFloat()
    }
}

@Composable
fun getScreenContentWidth(): Float {
    // Returns a fraction of the width, not dp: Medium gets five sixths, Expanded two thirds,
    // anything else the full width. For a 720 dp Medium screen the fraction gives 600 dp of
    // content.
    val windowSizeClass = currentDisplay(LocalConfiguration.current)
    return when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Medium -> 0.8333333f
        WindowWidthSizeClass.Expanded -> 0.6666667f
        else -> 1f
    }
}
/**
 * Returns null when the Context chain holds no Activity, which LiskovTheme then treats like a
 * Compact width for text size.
 */
@Composable()
fun loadLocalWindowSizeClass(): WindowSizeClass? {
    val activity = LocalContext.current.findActivity()
    // calculateWindowSizeClass needs an Activity to measure its window, which is why the Activity
    // lookup comes first.
    return if (activity == null) null else calculateWindowSizeClass(activity)
}
