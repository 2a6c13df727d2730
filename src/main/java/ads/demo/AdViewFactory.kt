package ads.demo

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

// ─── AdView factory ───────────────────────────────────────────────────────────

/**
 * Creates an [AdView] and starts loading an ad into it.
 *
 * [adSize] — [AdSize] to request.
 * [variant] — 0 selects the home ad unit, any other value the weekly ad unit.
 */
class AdViewFactory(
  val adSize: AdSize,
  val variant: Int,
) : Function1<Context, AdView> {

  /**
   * Both branches set size, unit ID and listener before calling loadAd; only the unit ID and
   * listener variant differ.
   */
  override fun invoke(context: Context): AdView = when (variant) {

    0 -> AdView(context).apply {
      setAdSize(this@AdViewFactory.adSize)
      setAdUnitId("/0000/example-app/home")
      setAdListener(AdViewListener(0))
      loadAd(AdRequest.Builder().build())
    }

    else -> AdView(context).apply {
      setAdSize(this@AdViewFactory.adSize)
      setAdUnitId("/0000/example-app/weekly")
      // Any non-zero variant gets listener variant 2, which logs the same events as variant 0.
      setAdListener(AdViewListener(2))
      loadAd(AdRequest.Builder().build())
    }
  }
}
