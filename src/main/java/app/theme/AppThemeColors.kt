/*
 * Bundles the per-component colour sets of the app theme into one object, alongside a dark-mode
 * flag. Each property holds its own palette type for one UI area. Types do not always match
 * property names: dialogColors has type Spacing, snackbarColors has type Bounds and
 * primaryButtonColors has type OutlinedButtonColors. The class carries values only and has no
 * behaviour. defaultThemeColors builds one from DEFAULT palettes, and LocalThemeColors hands it to
 * composables.
 */
package app.theme

import app.content.AdvertisementColors
import app.content.ArticleDetailColors
import app.content.InsiderColors
import app.content.PodcastDetailColors
import app.content.PodcastFeaturedColors
import app.content.VideoPlayerColors
import app.podcast.AudioPlayerColors
import app.podcast.AudioProgressIndicatorColor
import app.podcast.EpisodeToolbarColor
import app.podcast.QuickLinksColors
import app.podcast.SelectionButtonColors
import app.podcast.StandardEpisodeTeaserColor

/**
 * This is a plain class, not a data class, so there is no copy(), and == compares identity. No
 * parameter has a default, so changing a single palette means passing all 42 arguments again.
 */
class AppThemeColors(
    val isDarkMode: Boolean,
    val appColors: ThemePalette,
    val iconColors: IconPalette,
    val cardColors: ContainerColors,
    val rippleColor: IconColors,
    val audioPlayerColors: AudioPlayerColors,
    val articleDetailColors: ArticleDetailColors,
    val podcastDetailColors: PodcastDetailColors,
    val advertisementColors: AdvertisementColors,
    val podcastFeaturedColors: PodcastFeaturedColors,
    val videoPlayerColors: VideoPlayerColors,
    val dialogColors: Spacing,
    val snackbarColors: Bounds,
    val productCardColors: ChipColors,
    val videoColors: VideoColors,
    val bannerAlertColors: BannerAlertColors,
    val bannerInfoColors: BannerInfoColors,
    val primaryButtonColors: OutlinedButtonColors,
    val secondaryButtonColors: SecondaryButtonColors,
    val londonPrimaryTextButtonColors: LondonPrimaryTextButtonColors,
    val baseTextButtonColors: BaseTextButtonColors,
    val scrollIndicatorColors: ContentColor,
    val searchBarColors: Margins,
    val aiBannerColors: ColorValue,
    val checkBoxColors: SurfaceColors,
    val tooltipColors: TooltipColors,
    val scrollableTabColors: IndicatorColors,
    val heroCarouselCardColors: HeroCarouselCardColors,
    val audioProgressIndicatorColor: AudioProgressIndicatorColor,
    val focusIndicatorColors: Radius,
    val navigationBarColors: NavigationBarColors,
    val dropdownMenuColors: Dimensions,
    val insiderColors: InsiderColors,
    val tagPillColors: TagPillColors,
    val forYouTabsColors: ForYouTabsColors,
    val podcastMarketingCardColors: TextColors,
    val fdaMarketingCardColors: Border,
    val selectionButtonColors: SelectionButtonColors,
    val chapterColors: ChapterColors,
    val quickLinksColors: QuickLinksColors,
    val episodeToolbarColor: EpisodeToolbarColor,
    val standardEpisodeTeaserColor: StandardEpisodeTeaserColor,
)
