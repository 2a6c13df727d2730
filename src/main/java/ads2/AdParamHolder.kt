/*
 * Reads its size and custom params from an AdParam and destroys any attached AdView on release.
 */
package ads2

import com.google.android.gms.ads.admanager.AdManagerAdView as AdView

class AdParamHolder(val adParam: AdParam): ArticleLambda {
  @JvmField
  var view: AdView? = null

  override fun getCustomParams(): Map<String, String> = adParam.customParams

  override fun getWidth(): Int = adParam.width

  override fun getHeight(): Int = adParam.height

  override fun getView(): AdView? = view

  override fun release() {
    view?.destroy()
  }
}
