/*
 * Reads per-key event counts from the diagnostics database, keeps only positive counts and turns
 * them into a JSON array of key and count objects. loadEvents wraps that array in a payload under
 * "sdk_events", together with a flag that is true when no array could be built. A null result
 * comes from a disabled "SDK_EVENTS" switch, a missing repository or database, or a failed query.
 * Query failures are reported as non-fatal and logged, never thrown.
 */
package app.events6

import app.apm.network.SdkTheme
import app.bugs2.BugReportStore
import app.diagnostics.BelmetorDiagnosticsDatabase
import app.errors.ErrorMessageHelper
import app.logging.BelmetorUtils as BelmetorLogUtils
import app.reporting.NonFatalReporter
import app.settings2.AppModule
import org.json.JSONArray
import org.json.JSONObject

class SdkEventsProvider : EventsSource {

  override fun loadEvents(): Pair<EventsPayload, Boolean> {
    // Because string literals are interned, every lock on this literal shares one monitor, so
    // concurrent loads run one at a time.
    synchronized("sdk_events") {
      val contentJson = buildEventsJson()
      // If the build returns null, the payload holds an empty array and the flag is true; a built
      // array, even an empty one, gives false.
      return EventsPayload(
        key = "sdk_events",
        value = contentJson ?: JSONArray(),
      ) to (contentJson == null)
    }
  }

  companion object {
    @JvmStatic
    fun buildEventsJson(): JSONArray? {
      val repo = AppModule.instance.provideRepository()

      if (!SdkTheme.isEnabled("SDK_EVENTS")) return null
      if (repo == null) return null
      val db = repo.primary.target as BelmetorDiagnosticsDatabase?
      val eventsList = db?.let {
        runCatching {
          // use closes the cursor after the counts are read, whether or not reading throws.
          db.queryWithArgs("sdk_events", null, null, null)?.use { BugReportStore.readCounts(it) }
        }.onFailure { error ->
          val message = ErrorMessageHelper.compose(null, error)
          NonFatalReporter.report(message, 0, error)
          BelmetorLogUtils.logError("BELMETOR-Core", message, error)
        }.getOrNull()
      }

      BelmetorLogUtils.dispatchLog("BELMETOR-Core", "queryAllEvents $eventsList")

      // A non-empty list whose counts are all zero, such as [(a, 0)], filters to nothing and still
      // yields an empty array rather than null.
      return eventsList?.takeIf { it.isNotEmpty() }
        ?.filter { it.count > 0 }
        ?.let { items ->
          JSONArray().apply {
            items.forEach { item ->
              put(JSONObject().apply {
                put("key", item.key)
                put("count", item.count)
              })
            }
          }
        }
    }
  }
}
