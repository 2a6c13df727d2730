/*
 * Routes banner requests to the injected WelredorAdLoader, choosing the sizes and binder to pass
 * from the ad type and placement. Every branch ends in the same loadAd call, and its result is
 * returned as Any. Construction logs initialization under a fixed tag.
 */
package ads

import app.ads6.WelredorAdLoader
import app.ads.model.AdPlacement
import app.ads.placement.CustomPlacement
import app.ads.placement.FixedRectanglePlacement
import app.ads.placement.InlinePlacement
import app.ads.placement.RectanglePlacement
import app.ads.placement.StandardPlacement
import app.ads.size.AdSize
import app.ads.type.DefaultAdType
import app.ads.type.PassThroughAdType
import app.logging.Logger
import app.tracking.TrackUtils

class AdLoader constructor(private val bannerAd: WelredorAdLoader) {
    init {
        Logger.tag("LISKOV_AD_MODULE");
        Logger.log("%s initialized", AdLoader::class.simpleName)
    }

    /**
     * Sizes default to a single medium rectangle and the string arguments default to empty. env
     * and the endpoint are forwarded unchanged in every branch.
     */
    suspend fun loadBanner(adType: TrackUtils, adPlacement: AdPlacement, bannerEvent: Map<*, *>, x: Array<AdSize> = arrayOf(AdSize.MEDIUM_RECTANGLE), binder:String = "",  WELREDOR_ENDPOINT_GPT_WEBVIEWACB: String = "", env: String = ""):Any {

        return when(adType) {
            DefaultAdType -> {
                when(adPlacement){

                 StandardPlacement -> {
                    bannerAd.loadAd(adPlacement, bannerEvent, x, binder, WELREDOR_ENDPOINT_GPT_WEBVIEWACB,env);
                }
                CustomPlacement ->{
                    bannerAd.loadAd(adPlacement, bannerEvent, x, binder, WELREDOR_ENDPOINT_GPT_WEBVIEWACB,env);
                }
                InlinePlacement ->{
                    bannerAd.loadAd(adPlacement, bannerEvent, x, binder, WELREDOR_ENDPOINT_GPT_WEBVIEWACB,env);
                }
                    // Rectangle placements ignore the caller's sizes and binder: sizes become just
                    // MEDIUM_RECTANGLE and binder becomes an empty string, so passing two sizes
                    // here still requests one.
                    RectanglePlacement -> {
                        val adSize = arrayOf(AdSize.MEDIUM_RECTANGLE)
                        bannerAd.loadAd(adPlacement, bannerEvent, adSize, "", WELREDOR_ENDPOINT_GPT_WEBVIEWACB,env);
                    }

                FixedRectanglePlacement -> {
                    val adSize = arrayOf(AdSize.MEDIUM_RECTANGLE)
                    bannerAd.loadAd(adPlacement, bannerEvent, adSize, "", WELREDOR_ENDPOINT_GPT_WEBVIEWACB,env);
                }

                }
            }

            // Pass-through skips placement inspection and forwards all arguments as given.
            PassThroughAdType -> {
                bannerAd.loadAd(adPlacement, bannerEvent, x, binder, WELREDOR_ENDPOINT_GPT_WEBVIEWACB,env);
            }
        }

    }
}
