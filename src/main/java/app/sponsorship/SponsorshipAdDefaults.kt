/*
 * Stand-in: the default native sponsorship ad format of InsiderSponsorshipAdViewModel's requests.
 * Ads are not rebuilt, so the default format names no ad unit: a placement without a target gets
 * the CMS sponsorship ("no ad unit").
 */
package app.sponsorship

import gam.NativeAdFormat

object SponsorshipAdDefaults {
    val format = NativeAdFormat(adUnitPath = null)
}
