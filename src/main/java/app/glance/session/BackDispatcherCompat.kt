/*
 * Java-callable static wrappers that forward straight to platform APIs for bundle reads,
 * accessibility node fields, the activity's back dispatcher and power state, with no version
 * checks of their own. Back callbacks reach a dispatcher in two ways. One goes through a
 * ParentLayoutHolder, which is asked for its dispatcher on every add and remove, and registers at
 * overlay priority. The other takes untyped dispatcher and callback arguments, casts them and
 * registers at default priority. A removal only undoes a registration when it is given the same
 * callback object that was added.
 */
package app.glance.session

import android.app.Activity
import android.os.Bundle
import android.os.PowerManager
import android.util.SparseArray
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import app.navigation.BackCallback
import java.io.Serializable

/** Provides compatibility versions of methods that were introduced in later API levels. */
object BackDispatcherCompat {
  @JvmStatic
  fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher {
    return activity.onBackInvokedDispatcher
  }

  @JvmStatic
  fun <T> getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<T>): T? {
    return bundle.getParcelable(key, clazz)
  }

  @JvmStatic
  fun <T> getParcelableArrayCompat(bundle: Bundle, key: String?, clazz: Class<T>): Array<T>? {
    return bundle.getParcelableArray(key, clazz)
  }

  @JvmStatic
  fun <T> getParcelableArrayListCompat(
    bundle: Bundle,
    key: String?,
    clazz: Class<out T>
  ): ArrayList<T>? {
    return bundle.getParcelableArrayList(key, clazz)
  }

  @JvmStatic
  fun <T : Serializable> getSerializableCompat(bundle: Bundle, key: String?, clazz: Class<T>): T? {
    return bundle.getSerializable(key, clazz)
  }

  @JvmStatic
  fun <T> getSparseParcelableArrayCompat(
    bundle: Bundle,
    key: String?,
    clazz: Class<out T>
  ): SparseArray<T>? {
    return bundle.getSparseParcelableArray(key, clazz)
  }

  @JvmStatic
  fun getUniqueIdCompat(node: AccessibilityNodeInfo): String? {
    return node.uniqueId
  }

  @JvmStatic
  fun isPowerSaveCompat(powerManager: PowerManager): Boolean {
    // Either low power standby or light idle mode counts as power saving, so the result is false
    // only when both are off.
    return powerManager.isLowPowerStandbyEnabled || powerManager.isDeviceLightIdleMode
  }

  @JvmStatic
  fun isTextSelectableCompat(node: AccessibilityNodeInfo): Boolean {
    return node.isTextSelectable
  }

  @JvmStatic
  fun addBackCallback(
    parentLayoutHolder: ParentLayoutHolder,
    onBackInvokedCallback: BackCallback?
  ) {
    if (onBackInvokedCallback != null) {
      // A holder that yields no dispatcher makes this a no-op, just as a null callback does.
      val dispatcher: OnBackInvokedDispatcher? =
        parentLayoutHolder.findOnBackInvokedDispatcher()
      dispatcher?.registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_OVERLAY,
        onBackInvokedCallback
      )
    }
  }

  @JvmStatic
  fun removeBackCallback(
    parentLayoutHolder: ParentLayoutHolder,
    onBackInvokedCallback: BackCallback?
  ) {
    if (onBackInvokedCallback != null) {
      val dispatcher: OnBackInvokedDispatcher? =
        parentLayoutHolder.findOnBackInvokedDispatcher()
      dispatcher?.unregisterOnBackInvokedCallback(onBackInvokedCallback)
    }
  }

  /**
   * The casts throw ClassCastException if the arguments are not a platform dispatcher and
   * callback.
   */
  @JvmStatic
  fun registerCallback(dispatcher: Any, callback: Any) {
    (dispatcher as OnBackInvokedDispatcher)
      .registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_DEFAULT,
        callback as OnBackInvokedCallback
      )
  }

  @JvmStatic
  fun unregisterCallback(dispatcher: Any, callback: Any) {
    (dispatcher as OnBackInvokedDispatcher)
      .unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
  }
}
