/*
 * Each insets dispatch hands the insets, the binder and a timestamp to AppComponent.k, returning
 * the insets unchanged.
 */
package rating.detection

import android.view.View
import android.view.WindowInsets
import app.executor2.AppComponent
import com.amplitude.android.engagement.bridge.g

internal class KeyboardInsetsListener(
  private val owner: ActivityInsetsBinder,
) : View.OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
    // Dividing nanoTime by 1000 gives microseconds, so 2_500_000 ns becomes 2_500.
    val atNanos = System.nanoTime() / 1000
    AppComponent.k("KeyboardListener", g(insets, owner, atNanos, 2))
    return insets
  }
}
