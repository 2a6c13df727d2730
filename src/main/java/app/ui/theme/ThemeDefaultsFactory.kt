/*
 * Builds the fallback theme by filling every property of the color holder with the Default of that
 * property's own type. The composition local's factory calls it when no theme has been provided,
 * so it supplies the colors whenever a composable reads them outside any provider.
 */
package app.ui.theme

import app.ui.theme.features.InsiderColors
import app.ui.theme.player.EpisodeToolbarColors
import app.ui.theme.player.QuickLinksColors
import app.ui.theme.player.SelectionButtonColors
import app.ui.theme.player.StandardEpisodeTeaserColors

/**
 * The result sets isDarkTheme = true, so any code that branches on that flag treats the fallback
 * as dark, whatever colors the Default values hold. Every argument is named, which keeps the long
 * mapping aligned. Types this file doesn't import are written with their full package path. Each
 * new ThemeColors property needs a matching line here, since the constructor has no defaults.
 */
fun createDefaultColors() = ThemeColors(
    isDarkTheme = true,
    appColors = AppColors.Default,
    iconColors = IconColors.Default,
    cardColors = ColorPalette.Default,
    rippleColor = OutlineColors.Default,
    audioPlayerColors = app.ui.theme.player.AudioPlayerColors.Default,
    articleDetailColors = app.ui.theme.features.ArticleDetailColors.Default,
    podcastDetailColors = app.ui.theme.features.PodcastDetailColors.Default,
    advertisementColors = app.ui.theme.features.AdvertisementColors.Default,
    podcastFeaturedColors = app.ui.theme.features.PodcastFeaturedColors.Default,
    videoPlayerColors = app.ui.theme.features.VideoPlayerColors.Default,
    dialogColors = ButtonColors.Default,
    snackbarColors = HighlightColors.Default,
    productCardColors = ShadowColors.Default,
    videoColors = VideoColors.Default,
    bannerAlertColors = BannerAlertColors.Default,
    bannerInfoColors = BannerInfoColors.Default,
    primaryButtonColors = ColorScheme.Default,
    secondaryButtonColors = SecondaryButtonColors.Default,
    londonPrimaryTextButtonColors = LondonPrimaryTextButtonColors.Default,
    baseTextButtonColors = BaseTextButtonColors.Default,
    scrollIndicatorColors = IconTint.Default,
    searchBarColors = TabColors.Default,
    aiBannerColors = AiBannerColors.Default,
    checkBoxColors = ContentColors.Default,
    tooltipColors = TooltipColors.Default,
    scrollableTabColors = CardColors.Default,
    heroCarouselCardColors = HeroCarouselCardColors.Default,
    audioProgressIndicatorColor = app.ui.theme.player.AudioProgressIndicatorColors.Default,
    focusIndicatorColors = DividerTint.Default,
    navigationBarColors = NavigationBarColors.Default,
    dropdownMenuColors = ChipColors.Default,
    insiderColors = InsiderColors.Default,
    tagPillColors = TagPillColors.Default,
    forYouTabsColors = ForYouTabsColors.Default,
    podcastMarketingCardColors = AccentColors.Default,
    fdaMarketingCardColors = SwitchColors.Default,
    selectionButtonColors = SelectionButtonColors.Default,
    chapterColors = ChapterColors.Default,
    quickLinksColors = QuickLinksColors.Default,
    episodeToolbarColor = EpisodeToolbarColors.Default,
    standardEpisodeTeaserColor = StandardEpisodeTeaserColors.Default
)
