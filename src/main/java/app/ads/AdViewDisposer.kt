/*
 * Tears down an ad view when a Compose effect leaves. It drops the layout listener and takes the
 * view out of its parent, and kind 0 first clears focus.
 */
package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdView as AdView
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectResult

public class AdViewDisposer(
  public val listener: FluidSlotFitListener,
  public val adView: AdView,
  public val kind: Int,
) : DisposableEffectResult {

  override fun dispose() {
    // Any kind other than 0 skips the focus clearing.
    when (kind) {
      0 -> {
        adView.removeOnLayoutChangeListener(listener)
        adView.clearFocus()
        (adView.parent as? ViewGroup)?.removeView(adView)
      }
      else -> {
        adView.removeOnLayoutChangeListener(listener)
        (adView.parent as? ViewGroup)?.removeView(adView)
      }
    }
  }
}
