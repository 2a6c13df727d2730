package app.ads.loader

import com.google.android.gms.ads.AdSize

/**
 * The sizes that an article ad slot accepts: the first commit's article ad sizes
 * (ads.LiskovAdsRepository.defaultAdSizes, app.adparams.AdSizesLazyHolder.adSizes), 320x180 and the
 * medium rectangle.
 */
object ItemDescriptor {
    val adSizes: Array<AdSize> = arrayOf(AdSize(320, 180), AdSize.MEDIUM_RECTANGLE)
}
