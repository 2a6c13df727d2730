package ads.demo

import android.content.Context
import adsdk.AdLoadParams
import adsdk.AdRequestBuilder
import adsdk.AdView
import adsdk.AdViewHandle
import adsdk.ItemDescriptor

// ─── AdView factory ───────────────────────────────────────────────────────────

/**
 * Creates an [AdView] and starts loading an ad into it.
 *
 * [adSize] — [ItemDescriptor] to request.
 * [variant] — 0 selects the home ad unit, any other value the weekly ad unit.
 */
class AdViewFactory(
  val adSize: ItemDescriptor,
  val variant: Int,
) : Function1<Context, AdView> {

  /**
   * Both branches set size, unit ID and listener before calling loadAd; only the unit ID and
   * listener variant differ.
   */
  override fun invoke(context: Context): AdView = when (variant) {

    0 -> AdViewHandle(context).apply {
      setAdSize(adSize)
      setAdUnitId("/0000/example-app/home")
      setAdListener(AdViewListener(0))
      loadAd(AdLoadParams(AdRequestBuilder(22)))
    }

    else -> AdViewHandle(context).apply {
      setAdSize(adSize)
      setAdUnitId("/0000/example-app/weekly")
      // Any non-zero variant gets listener variant 2, which logs the same events as variant 0.
      setAdListener(AdViewListener(2))
      loadAd(AdLoadParams(AdRequestBuilder(22)))
    }
  }
}
