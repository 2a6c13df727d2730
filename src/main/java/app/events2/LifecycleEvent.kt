/*
 * Produces a synthetic lifecycle entry for the data hub that pairs a scope with a phase. The pair,
 * a screen name and a hex trace value are all derived from the sequence number, and priority comes
 * from the schema version.
 */
package app.events2

import android.util.JsonWriter
import app.datahub.DataEntry
import java.util.Locale

internal class LifecycleEvent(
  private val schemaVersion: Int,
  private val sequence: Long,
  private val timestamp: Long,
  private val identifier: String,
) : DataEntry {
  override val priority: Int = schemaVersion

  override val type: String = "LIFECYCLE"

  override fun writeJson(
    json: JsonWriter,
    maxBytes: Int,
  ) {
    // Sequence 6 becomes 6000, written as 1770 padded with zeros to 24 hex digits.
    val traceHex = String.format(Locale.ROOT, "%024x", sequence * 1000L)
    // Sequence 6 gives index 2, so scene and activated. The screen list also has four items and
    // gives SettingsScreen, so scope and screen always advance together.
    val (scope, phase) = lifecyclePairs[(sequence % lifecyclePairs.size).toInt()]
    json.name("identifier").value(identifier)
    json.name("parent_identifier").value(traceHex)
    json.name("screen_name").value(screenNames[(sequence % screenNames.size).toInt()])
    json.name("scope").value(scope)
    json.name("phase").value(phase)
    json.name("timestamp").value(timestamp)
  }

  override fun discardState() = Unit

  companion object {
    private val screenNames = arrayOf("HomeScreen", "DetailScreen", "SettingsScreen", "ProfileScreen")
    private val lifecyclePairs =
      arrayOf(
        "app" to "became_active",
        "app" to "background",
        "scene" to "activated",
        "scene" to "disconnected",
      )
  }
}
