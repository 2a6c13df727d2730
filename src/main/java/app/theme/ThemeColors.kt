/*
 * Publishes the theme colours to Compose through a static composition local and supplies a
 * fallback theme in which every palette is its DEFAULT. The local has no usable default: reading
 * LocalThemeColors.current anywhere outside a provider throws at once. The theme root must
 * therefore provide an AppThemeColors, such as the result of defaultThemeColors, before any
 * composable reads it. Composables below the provider then read colours through LocalThemeColors
 * instead of taking them as parameters.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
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
 * Being static, a change to the provided value recomposes the whole subtree under the provider,
 * not just the composables that read it. For that reason, provide a value that stays the same
 * between recompositions.
 */
val LocalThemeColors: ProvidableCompositionLocal<AppThemeColors> = staticCompositionLocalOf { error("No AppThemeColors provided") }

/**
 * Each call allocates a new instance with isDarkMode true, even though every palette is its
 * DEFAULT. Two results are therefore never equal by ==, so a caller that needs one stable theme
 * value should keep a single instance rather than call this again on every recomposition.
 */
fun defaultThemeColors() =
    AppThemeColors(
        isDarkMode = true,
        appColors = ThemePalette.DEFAULT,
        iconColors = IconPalette.DEFAULT,
        cardColors = ContainerColors.DEFAULT,
        rippleColor = IconColors.DEFAULT,
        audioPlayerColors = AudioPlayerColors.DEFAULT,
        articleDetailColors = ArticleDetailColors.DEFAULT,
        podcastDetailColors = PodcastDetailColors.DEFAULT,
        advertisementColors = AdvertisementColors.DEFAULT,
        podcastFeaturedColors = PodcastFeaturedColors.DEFAULT,
        videoPlayerColors = VideoPlayerColors.DEFAULT,
        dialogColors = Spacing.DEFAULT,
        snackbarColors = Bounds.DEFAULT,
        productCardColors = ChipColors.DEFAULT,
        videoColors = VideoColors.DEFAULT,
        bannerAlertColors = BannerAlertColors.DEFAULT,
        bannerInfoColors = BannerInfoColors.DEFAULT,
        primaryButtonColors = OutlinedButtonColors.DEFAULT,
        secondaryButtonColors = SecondaryButtonColors.DEFAULT,
        londonPrimaryTextButtonColors = LondonPrimaryTextButtonColors.DEFAULT,
        baseTextButtonColors = BaseTextButtonColors.DEFAULT,
        scrollIndicatorColors = ContentColor.DEFAULT,
        searchBarColors = Margins.DEFAULT,
        aiBannerColors = ColorValue.DEFAULT,
        checkBoxColors = SurfaceColors.DEFAULT,
        tooltipColors = TooltipColors.DEFAULT,
        scrollableTabColors = IndicatorColors.DEFAULT,
        heroCarouselCardColors = HeroCarouselCardColors.DEFAULT,
        audioProgressIndicatorColor = AudioProgressIndicatorColor.DEFAULT,
        focusIndicatorColors = Radius.DEFAULT,
        navigationBarColors = NavigationBarColors.DEFAULT,
        dropdownMenuColors = Dimensions.DEFAULT,
        insiderColors = InsiderColors.DEFAULT,
        tagPillColors = TagPillColors.DEFAULT,
        forYouTabsColors = ForYouTabsColors.DEFAULT,
        podcastMarketingCardColors = TextColors.DEFAULT,
        fdaMarketingCardColors = Border.DEFAULT,
        selectionButtonColors = SelectionButtonColors.DEFAULT,
        chapterColors = ChapterColors.DEFAULT,
        quickLinksColors = QuickLinksColors.DEFAULT,
        episodeToolbarColor = EpisodeToolbarColor.DEFAULT,
        standardEpisodeTeaserColor = StandardEpisodeTeaserColor.DEFAULT,
    )
