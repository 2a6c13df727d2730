/*
 * List item holding an ad view and its requested size.
 */
package app.article.ads

import com.google.android.gms.ads.admanager.AdManagerAdView

data class BannerAd(val adView: AdManagerAdView, val adWidth: Int, val adHeight: Int) : ArticleListItem()
