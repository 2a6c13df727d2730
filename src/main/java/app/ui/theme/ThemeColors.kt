/*
 * Gathers every color set the UI draws with into one immutable holder: a dark-mode flag plus one
 * palette property per component or feature. Each property has its own palette type, many from the
 * features and player subpackages, so a screen reads only the group it needs. The holder has no
 * logic of its own. Its values arrive complete through the constructor, for example from the
 * default factory, and are passed down the composition through the theme local.
 */
package app.ui.theme

import app.ui.theme.features.AdvertisementColors
import app.ui.theme.features.ArticleDetailColors
import app.ui.theme.features.InsiderColors
import app.ui.theme.features.PodcastDetailColors
import app.ui.theme.features.PodcastFeaturedColors
import app.ui.theme.features.VideoPlayerColors
import app.ui.theme.player.AudioPlayerColors
import app.ui.theme.player.AudioProgressIndicatorColors
import app.ui.theme.player.EpisodeToolbarColors
import app.ui.theme.player.QuickLinksColors
import app.ui.theme.player.SelectionButtonColors
import app.ui.theme.player.StandardEpisodeTeaserColors

/**
 * This is a plain class, not a data class, so it has no generated copy or structural equals.
 * Changing one palette means building a new instance with all 42 arguments, and two instances with
 * identical contents still compare unequal. No parameter has a default value, so adding a property
 * breaks every constructor call until that call supplies it.
 */
class ThemeColors(
    val isDarkTheme: Boolean,
    val appColors: AppColors,
    val iconColors: IconColors,
    val cardColors: ColorPalette,
    val rippleColor: OutlineColors,
    val audioPlayerColors: AudioPlayerColors,
    val articleDetailColors: ArticleDetailColors,
    val podcastDetailColors: PodcastDetailColors,
    val advertisementColors: AdvertisementColors,
    val podcastFeaturedColors: PodcastFeaturedColors,
    val videoPlayerColors: VideoPlayerColors,
    val dialogColors: ButtonColors,
    val snackbarColors: HighlightColors,
    val productCardColors: ShadowColors,
    val videoColors: VideoColors,
    val bannerAlertColors: BannerAlertColors,
    val bannerInfoColors: BannerInfoColors,
    val primaryButtonColors: ColorScheme,
    val secondaryButtonColors: SecondaryButtonColors,
    val londonPrimaryTextButtonColors: LondonPrimaryTextButtonColors,
    val baseTextButtonColors: BaseTextButtonColors,
    val scrollIndicatorColors: IconTint,
    val searchBarColors: TabColors,
    val aiBannerColors: AiBannerColors,
    val checkBoxColors: ContentColors,
    val tooltipColors: TooltipColors,
    val scrollableTabColors: CardColors,
    val heroCarouselCardColors: HeroCarouselCardColors,
    val audioProgressIndicatorColor: AudioProgressIndicatorColors,
    val focusIndicatorColors: DividerTint,
    val navigationBarColors: NavigationBarColors,
    val dropdownMenuColors: ChipColors,
    val insiderColors: InsiderColors,
    val tagPillColors: TagPillColors,
    val forYouTabsColors: ForYouTabsColors,
    val podcastMarketingCardColors: AccentColors,
    val fdaMarketingCardColors: SwitchColors,
    val selectionButtonColors: SelectionButtonColors,
    val chapterColors: ChapterColors,
    val quickLinksColors: QuickLinksColors,
    val episodeToolbarColor: EpisodeToolbarColors,
    val standardEpisodeTeaserColor: StandardEpisodeTeaserColors,
)
