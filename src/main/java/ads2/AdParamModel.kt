/*
 * Exposes an AdParam's size and custom params as an ArticleLambda, and holds an optional AdView
 * that release destroys.
 */
package ads2

import com.google.android.gms.ads.admanager.AdManagerAdView as AdView

 class AdParamModel(
  val adParam: AdParam,
): ArticleLambda {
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
