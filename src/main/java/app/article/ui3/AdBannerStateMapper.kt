/*
 * Two mappers with the same body ignore the incoming state and wrap the banner part's
 * advertisement in a WeeklyAd.
 */
package app.article.ui3

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart

/** Transform state from a [AdBannerBodyPart] to a [WeeklyAd]. */
internal class AdBannerStateMapper2(
    private val adBannerPart: AdBannerBodyPart
) : (EpisodeCardFlyTitleComposables) -> WeeklyAd {
    /**
     * A banner without an advertisement yields a WeeklyAd that holds null.
     */
    override fun invoke(state: EpisodeCardFlyTitleComposables) =
        WeeklyAd(adBannerPart.advertisement)
}

/** Transform state from a [AdBannerBodyPart] to a [WeeklyAd]. */
internal class AdBannerStateMapper(
    private val adBannerPart: AdBannerBodyPart
) : (EpisodeCardFlyTitleComposables) -> WeeklyAd {
    override fun invoke(state: EpisodeCardFlyTitleComposables) =
        WeeklyAd(adBannerPart.advertisement)
}
