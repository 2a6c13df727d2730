/*
 * Passes each activity lifecycle call on to every registered ActivityCallback. Because it
 * implements ActivityCallback itself, it can stand wherever a single callback is expected.
 * Registrants sit in a weakly held, synchronized set. Each forwarder locks that set for its whole
 * loop and passes its arguments through unchanged, so callbacks run in the set's unspecified
 * iteration order.
 */
package app.lifecycle5

import android.app.Activity
import android.os.Bundle
import apm.network.Timestamp
import java.util.Collections
import java.util.WeakHashMap

class ActivityCallbackDispatcher : ActivityCallback {

  /**
   * Keys are weak, so a callback that nothing else references drops out after garbage collection
   * even without removeCallback. Membership follows equals and hashCode, so adding an equal
   * callback twice keeps one entry and gives one delivery per event. The synchronized wrapper
   * covers add and remove but not iteration.
   */
  private val callbacks: MutableSet<ActivityCallback> =
      Collections.synchronizedSet(
          Collections.newSetFromMap(WeakHashMap<ActivityCallback, Boolean>()))

  fun addCallback(callback: ActivityCallback) {
    callbacks.add(callback)
  }

  fun removeCallback(callback: ActivityCallback) {
    callbacks.remove(callback)
  }

  override fun onActivityCreated(
      activity: Activity,
      savedInstanceState: Bundle?,
      timeMetric: Timestamp
  ) {
    // Iterating a synchronized set needs this manual lock, and it also makes addCallback and
    // removeCallback on other threads wait until the loop ends. A callback must not add or remove
    // callbacks from inside the loop, because the lock is reentrant and the WeakHashMap iterator
    // can then throw ConcurrentModificationException. An exception from one callback ends the
    // loop, so the callbacks after it miss the event.
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityCreated(activity, savedInstanceState, timeMetric)
      }
    }
  }

  override fun onActivityStarted(activity: Activity, timeMetric: Timestamp) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityStarted(activity, timeMetric)
      }
    }
  }

  override fun onActivityResumed(activity: Activity, timeMetric: Timestamp, elapsedTime: Long) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityResumed(activity, timeMetric, elapsedTime)
      }
    }
  }

  override fun onActivityPaused(activity: Activity, timeMetric: Timestamp) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityPaused(activity, timeMetric)
      }
    }
  }

  override fun onActivityCreatedTimed(
      activity: Activity,
      savedInstanceState: Bundle?,
      timeMetric: Timestamp,
      elapsedTime: Long
  ) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityCreatedTimed(activity, savedInstanceState, timeMetric, elapsedTime)
      }
    }
  }

  override fun onActivityStopped(activity: Activity, timeMetric: Timestamp) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityStopped(activity, timeMetric)
      }
    }
  }

  override fun onActivitySaveInstanceStateTimed(
      activity: Activity,
      outState: Bundle?,
      timeMetric: Timestamp,
      elapsedTime: Long
  ) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivitySaveInstanceStateTimed(activity, outState, timeMetric, elapsedTime)
      }
    }
  }

  override fun onActivityFocusChanged(activity: Activity, hasFocus: Boolean) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityFocusChanged(activity, hasFocus)
      }
    }
  }

  override fun onActivityStartedTimed(activity: Activity, timeMetric: Timestamp) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityStartedTimed(activity, timeMetric)
      }
    }
  }

  override fun onActivityResumedTimed(activity: Activity, timeMetric: Timestamp) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityResumedTimed(activity, timeMetric)
      }
    }
  }

  override fun onActivityPausedTimed(activity: Activity, timeMetric: Timestamp) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityPausedTimed(activity, timeMetric)
      }
    }
  }

  /**
   * Only the Activity is forwarded, with no timestamp for destruction.
   */
  override fun onActivityDestroyed(activity: Activity) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivityDestroyed(activity)
      }
    }
  }

  /**
   * Here outState is non-null, while onActivitySaveInstanceStateTimed accepts a null Bundle.
   */
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    synchronized(callbacks) {
      for (callback in callbacks) {
        callback.onActivitySaveInstanceState(activity, outState)
      }
    }
  }
}
