/*
 * The outcome of one sponsorship ad load, as SponsorshipAdLoader's listener hands it back: the
 * loaded ad (LoadedAd) or the failure (LoadFailure).
 */
package ads.sponsorship

sealed interface AdLoadResult
