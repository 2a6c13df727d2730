/*
 * Turns callback-style MeasurementManager calls into suspend functions. Each one suspends in
 * suspendCancellableCoroutine and hands the manager lu0.a_2(1) along with the continuation wrapped
 * in rp.d_2. The caller stays suspended until that continuation is resumed, and cancelling the
 * caller ends the wait. The request-object variants never call the manager. Every method is open,
 * so subclasses can replace any call.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Base class for measurement clients that forward calls to the platform [MeasurementManager].
 *
 * @property measurementManager platform manager the calls are forwarded to
 */
abstract class AbstractMeasurementClient(mMeasurementManager: MeasurementManager) {
  /**
   * Exposed as a JVM field so subclasses and Java callers reach the same manager directly.
   */
  @JvmField
  val measurementManager: MeasurementManager = mMeasurementManager

  /**
   * The request argument is never read. The block throws before any manager call.
   */
  open suspend fun deleteRegistrations(request: ContentFeedState) {
    suspendCancellableCoroutine<Unit> {
      measurementManager
      // Always fails without reaching the manager.
      throw NullPointerException()
    }
  }

  /**
   * Get measurement API status
   */
  open suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
    measurementManager.getMeasurementApiStatus(lu0.a_2(1), rp.d_2(continuation))
  }

  /**
   * Register a source (given by the [clickObject]).
   *
   * @param clickObject Object related to the source registration
   */
  open suspend fun registerSource(
    clickObject: Uri,
    inputEvent: InputEvent?
  ) {
    // The value the continuation is resumed with is dropped, and the function returns Unit. A null
    // inputEvent is passed to the manager unchanged.
    suspendCancellableCoroutine<Any?> { continuation ->
      measurementManager.registerSource(clickObject, inputEvent, lu0.a_2(1), rp.d_2(continuation))
    }
  }

  /**
   * All the work happens inside coroutineScope with the block a80.f_2 built from this. The item
   * argument is not passed along.
   */
  open suspend fun registerSourceRequest(item: AudioClickLambda) {
    coroutineScope(a80.f_2(this, null, 13))
  }

  /**
   * Register a trigger/conversion.
   *
   * @param trigger Trigger object to be registered
   */
  open suspend fun registerTrigger(trigger: Uri) {
    // Uses the same suspend-and-resume pattern as registerSource, only without an input event.
    suspendCancellableCoroutine<Any?> { continuation ->
      measurementManager.registerTrigger(trigger, lu0.a_2(1), rp.d_2(continuation))
    }
  }

  /**
   * The request argument is never read.
   */
  open suspend fun registerTriggerRequest(request: BannerAdComponents) {
    suspendCancellableCoroutine<Unit> {
      measurementManager
      // Always fails without reaching the manager.
      throw NullPointerException()
    }
  }

  /**
   * The request argument is never read.
   */
  open suspend fun registerWebSource(request: ExecutionContext) {
    suspendCancellableCoroutine<Unit> {
      measurementManager
      // Always fails without reaching the manager.
      throw NullPointerException()
    }
  }
}
