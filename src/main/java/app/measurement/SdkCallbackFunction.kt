/*
 * One function object whose behaviour is fixed by the elementId passed at construction. invoke
 * casts its argument to the type the branch expects, and a wrong type throws ClassCastException.
 * Several branches use only the cast as a check and work from the stored context. Branches create
 * measurement or topics clients, convert dp to px, call lifecycle hooks with the context, queue a
 * webview operation, or by default enqueue the unique "ACTION_UPDATE_INBOX" work.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.content.Context
import app.helpers.AppUtils

class SdkCallbackFunction : (Any?) -> Any {
  @JvmField
  val elementId: Int
  @JvmField
  val context: Context

  constructor(context: Context, inboxWorker: Int) {
    elementId = inboxWorker
    this.context = context
  }

  override fun invoke(event: Any?): Any = when (elementId) {
    0 -> {
      event as Context
      val measurementManager = MeasurementManager.get(context)
      MeasurementClientImpl(measurementManager)
    }
    // Branch 7 returns the dpToPx result unchanged, while branch 8 truncates it to Int. An event
    // of 3 goes through as 3 dp.
    7 -> AppUtils.dpToPx(context, (event as Number).toInt())
    8 -> AppUtils.dpToPx(context, (event as Number).toInt()).toInt()
    6 -> {
      val mayBeWebViewHost = event as ci.b_2
      // Reading the field makes sure its class is initialized.
      ei.j_2.a
      xh.a_2.a().d.c("webview-lifecycle-ops-exec", ci.a_2(mayBeWebViewHost, 1))
      Unit
    }
    5 -> {
      // The cast is the only effect, so a non-ci.b_2 event throws and any other event yields Unit.
      event as ci.b_2
      Unit
    }
    2 -> {
      val mayBeHostCallbacks = event as g6.i_2
      mayBeHostCallbacks.c(context)
      Unit
    }
    1 -> {
      val mayBeHostCallbacks = event as g6.i_2
      mayBeHostCallbacks.d(context)
      Unit
    }
    3 -> {
      event as Context
      val topicsManager = TopicsManager.get(context)
      cv.f_2(topicsManager, 0)
    }
    4 -> {
      event as Context
      val topicsManager = TopicsManager.get(context)
      cv.f_2(topicsManager, 1)
    }
    else -> {
      // Handles every elementId outside 0 to 8.
      val state = event as tb1.e_2
      val workManager = mb1.c_2.f(context)
      val uniqueWorkRequest = mb1.e_2.a()
      uniqueWorkRequest.a = "ACTION_UPDATE_INBOX"
      uniqueWorkRequest.b = tb1.z_2::class.java.name
      // Ordinal 0 sets e to 0. Ordinal 1 also sets c_3 and sets e to 2. Any other ordinal throws
      // NoWhenBranchMatchedException before anything is enqueued.
      when (state.ordinal) {
        0 -> uniqueWorkRequest.e = 0
        1 -> {
          uniqueWorkRequest.c_3 = true
          uniqueWorkRequest.e = 2
        }
        else -> throw NoWhenBranchMatchedException()
      }
      workManager.a(uniqueWorkRequest.a())
      Unit
    }
  }
}
