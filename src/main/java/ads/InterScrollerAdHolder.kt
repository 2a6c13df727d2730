/*
 * Holds a WelredorAdRequestBuilder and only logs its initialization under the ad module tag.
 */
package ads

import app.ads.welredor.WelredorAdRequestBuilder
import app.logging.Logger

class InterScrollerAdHolder constructor(private val nexdInterScrollerAd : WelredorAdRequestBuilder) {
  init {
    Logger.tag("LISKOV_AD_MODULE");
    Logger.log("%s initialized", InterScrollerAdHolder::class.simpleName)
  }
}
