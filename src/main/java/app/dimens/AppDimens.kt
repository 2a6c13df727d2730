/*
 * Groups the dimension sets for the app's screens and shared components into one immutable holder,
 * one read-only property per area, all supplied through the constructor. Several types back more
 * than one property (for example FlingDecaySpec for the search bar, build queue and feed,
 * SizeDimens for buttons, single column, table of contents and edition teasers). Which value lands
 * in which slot is therefore set only by the argument order or names at the construction site. The
 * class itself holds no logic, defaults or checks, so every property must be passed explicitly.
 */
package app.dimens

import androidx.compose.foundation.layout.r_2
import layout.AudioPlayerDimens
import app.layout.dimens.BaseDimens
import app.layout.dimens.BasePadding
import layout.BottomModalDimens
import app.layout.dimens.CardSizeBase
import app.layout.dimens.ChipSizeBase
import app.layout.dimens.DefaultsBase
import layout.QuickLinksDimens
import app.layout.dimens.ScreenDimens
import app.layout.dimens.SizeBase
import layout.SizeDimens
import app.layout.dimens.SizeSpec
import app.layout.dimens.SpacingBase
import layout.StandardEpisodeTeaserDimens
import layout.StickyBottomBarDimens
import layout.TooltipDimens
import modules.ModuleDimens
import app.pullrefresh.FlingDecaySpec
import app.ui.theme.Metrics

public class AppDimens(
    public val app: Metrics,
    public val homeDimen: CardSizeBase,
    public val articleDetailDimen: r_2,
    public val audioPlayer: AudioPlayerDimens,
    public val podcastModuleDimen: BaseDimens,
    public val savedModuleDimen: ModuleDimens,
    public val videoDimen: ChipSizeBase,
    public val videoPlayerDimen: DefaultsBase,
    public val buttonDimen: SizeDimens,
    public val singleColumnDimen: SizeDimens,
    public val exploreDimen: SizeSpec,
    public val tocDimen: SizeDimens,
    public val searchBarDimen: FlingDecaySpec,
    public val buildQueueDimen: FlingDecaySpec,
    public val editionTeaserDimen: SizeDimens,
    public val stickyBottomBarDimen: StickyBottomBarDimens,
    public val versionUpdateBodyDimen: SpacingBase,
    public val topicDimen: SizeBase,
    public val tabsDimen: SizeBase,
    public val insiderTabDimen: ScreenDimens,
    public val insiderFeaturedDimen: ScreenDimens,
    public val aiSummariesModalDimen: ModuleDimens,
    public val forYouTabDimen: BasePadding,
    public val allTopicsDimen: CardSizeBase,
    public val preferenceDimen: SpacingBase,
    public val bottomModalDimen: BottomModalDimens,
    public val feedDimen: FlingDecaySpec,
    public val twibPodcastDimen: r_2,
    public val tooltipDimen: TooltipDimens,
    public val playerDimen: r_2,
    public val quickLinksDimen: QuickLinksDimens,
    public val standardEpisodeTeaserDimen: StandardEpisodeTeaserDimens,
)
