/*
 * Acts as one function object whose kind picks a dispose handle or a prepared ad view for an
 * AndroidView host. WeeklyBannerAd uses kind 1, and no branch reads the input argument.
 */
package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdView as AdView
import android.view.ViewGroup

public class AdViewFactory2(
  public val listener: FluidSlotFitListener,
  public val adView: AdView,
  public val kind: Int,
) : (Any?) -> Any? {

  /**
   * Same fields with adView first; WeeklyBannerAd calls this form.
   */
  public constructor(
    adView: AdView,
    listener: FluidSlotFitListener,
    kind: Int,
  ) : this(listener, adView, kind)

  // Kinds 0 and 2 build the dispose handle, the others prepare the ad view for its host.
  override fun invoke(input: Any?): Any? {
    when (kind) {
      0 -> return AdViewDisposer(listener, adView, 0)
      1 -> {
        // Kind 1 stops the ad view and its children from taking focus before it is attached.
        adView.isFocusable = false
        adView.isFocusableInTouchMode = false
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        adView.clearFocus()
        (adView.parent as? ViewGroup)?.removeView(adView)
        adView.addOnLayoutChangeListener(listener)
        FluidSlotFitListener.fitWebViewToSlot(adView)
        return adView
      }
      // Kind 2 maps to disposer kind 1, which skips clearing focus.
      2 -> return AdViewDisposer(listener, adView, 1)
      else -> {
        (adView.parent as? ViewGroup)?.removeView(adView)
        adView.addOnLayoutChangeListener(listener)
        FluidSlotFitListener.fitWebViewToSlot(adView)
        return adView
      }
    }
  }
}
