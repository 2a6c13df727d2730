/*
 * Produces a synthetic log entry for the data hub, writing an identifier, a numbered message and a
 * log level picked by cycling the sequence number through a fixed level list. Kind 0 gives console
 * logs; any other value gives the second log type.
 */
package app.events2

import android.util.JsonWriter
import app.datahub.DataEntry

internal class LogEvent(
  private val sequence: Long,
  private val identifier: String,
  // 0 = console, 1 = belmetor
  private val kind: Int,
) : DataEntry {
  override val priority: Int = 1

  override val type: String = if (kind == 0) "CONSOLE_LOG" else "BELMETOR_LOG"

  override fun writeJson(
    json: JsonWriter,
    maxBytes: Int,
  ) {
    val message = "Synthetic log #$sequence"
    when (kind) {
      0 -> {
        json.name("identifier").value(identifier)
        json.name("message").value(message)
        // Sequence 7 gives index 7 % 5 = 2, so INFO. The sequence must be non-negative, because a
        // negative remainder would make the index negative.
        json.name("log_level").value(consoleLevels[(sequence % consoleLevels.size).toInt()])
      }
      else -> {
        json.name("identifier").value(identifier)
        json.name("message").value(message)
        json.name("log_level").value(belmetorLevels[(sequence % belmetorLevels.size).toInt()])
      }
    }
  }

  override fun discardState() = Unit

  companion object {
    private val consoleLevels = arrayOf("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR")
    private val belmetorLevels = arrayOf("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR")
  }
}
