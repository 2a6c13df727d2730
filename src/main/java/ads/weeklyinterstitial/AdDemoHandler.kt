/*
 * Maps a numeric kind to a demo activity companion object whenever an ad event is handled.
 */
package ads.weeklyinterstitial

import ads.demo.AdEvent

import com.priraro.liskov.core.ads.weltatec.demos.ad_article.view.ArticleAdDemoActivity
import com.priraro.liskov.core.ads.weltatec.demos.banner_list.view.TopicsAdListDemoActivity
import com.priraro.liskov.core.ads.weltatec.demos.weekly_interstitial.view.WeeklyInterstitialDemoActivity

class AdDemoHandler(val kind: Int) {
    // Only touches the demo activity class; the event itself is ignored.
    fun handle(event: AdEvent) {
        // Kind 0 selects the weekly interstitial demo, 1 the article demo, and anything else the
        // topics list demo.
        when (kind) {
            0 -> WeeklyInterstitialDemoActivity.Companion
            1 -> ArticleAdDemoActivity.Companion
            else -> TopicsAdListDemoActivity.Companion
        }
    }
}
