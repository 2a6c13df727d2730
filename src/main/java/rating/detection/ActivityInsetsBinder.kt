/*
 * Binds a KeyboardInsetsListener to an activity's decor view when constructed, keeping the
 * activity only through a weak reference.
 */
package rating.detection

import android.app.Activity
import com.google.android.gms.internal.ads.f00_2
import java.lang.ref.WeakReference

internal class ActivityInsetsBinder(
  activity: Activity,
  val callback: f00_2,
) {

  val activityRef = WeakReference(activity)
  var attached: Boolean = false

  init {
    val listener = KeyboardInsetsListener(this)

    // A cleared reference leaves no listener set.
    val activity = activityRef.get()
    val window = activity?.window
    val decorView = window?.decorView
    decorView?.setOnApplyWindowInsetsListener(listener)
  }
}
