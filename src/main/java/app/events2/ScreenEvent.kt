/*
 * Builds a synthetic screen entry for the data hub, either an interaction (kind 0) or a navigation
 * (any other kind). Every descriptive field is picked from a fixed list by the sequence number
 * modulo that list's size. Priority is taken straight from the schema version.
 */
package app.events2

import android.util.JsonWriter
import app.datahub.DataEntry
import java.util.Locale

internal class ScreenEvent(
  private val schemaVersion: Int,
  // 0 = interaction, 1 = navigation
  private val kind: Int,
  private val sequence: Long,
  private val timestamp: Long,
  private val identifier: String,
) : DataEntry {
  override val priority: Int = schemaVersion

  override val type: String = if (kind == 0) "INTERACTION" else "NAVIGATION"

  override fun writeJson(
    json: JsonWriter,
    maxBytes: Int,
  ) {
    when (kind) {
      0 -> {
        // Sequence times 1000 is written as 24 zero-padded lowercase hex digits, so sequence 5
        // gives 5000, which is 1388 after twenty zeros.
        val traceHex = String.format(Locale.ROOT, "%024x", sequence * 1000L)
        json.name("identifier").value(identifier)
        json.name("parent_identifier").value(traceHex)
        // Each list cycles independently of the others, so sequence 5 picks DetailScreen, scroll
        // and webview. A negative sequence would produce a negative index.
        json.name("screen_name").value(screenNames[(sequence % screenNames.size).toInt()])
        json.name("interaction").value(interactions[(sequence % interactions.size).toInt()])
        json.name("source").value(sources[(sequence % sources.size).toInt()])
        json.name("timestamp").value(timestamp)
      }
      else -> {
        json.name("identifier").value(identifier)
        json.name("screen_name").value(screenNames[(sequence % screenNames.size).toInt()])
        json.name("orientation").value(orientations[(sequence % orientations.size).toInt()])
        // The screenshot name comes only from the identifier, so equal identifiers give equal
        // screenshot names.
        json.name("screenshot_identifier").value("$identifier.png")
        json.name("source").value(sources[(sequence % sources.size).toInt()])
        json.name("timestamp").value(timestamp)
      }
    }
  }

  override fun discardState() = Unit

  companion object {
    private val screenNames = arrayOf("HomeScreen", "DetailScreen", "SettingsScreen", "ProfileScreen")
    private val interactions = arrayOf("tap", "scroll", "swipe", "long_press")
    private val sources = arrayOf("native", "webview")
    private val orientations = arrayOf("portrait", "landscape")
  }
}
