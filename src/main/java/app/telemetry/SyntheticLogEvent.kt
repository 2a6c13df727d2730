/*
 * A JSON entry for a generated log line: kind 0 reports type CONSOLE_LOG and any other kind a
 * second log type, and every kind reports a length of 1. writeJson writes the identifier, a
 * message built from sequenceNumber and a level picked from a five-name table. The two kinds
 * differ only in which of two tables they read, and both tables hold the same names.
 */
package app.telemetry

import android.util.JsonWriter
import app.datahub.JsonEntry

class SyntheticLogEvent(
    val sequenceNumber: Long,
    val identifier: String,
    val kind: Int
) : JsonEntry {

    override fun getType(): String {

        val a: String = when (kind) {
            0 -> "CONSOLE_LOG"
            else -> "BELMETOR_LOG"
        }
        return a

    }

    override fun getLength(): Int {

        val a : Int = when (kind) {
            0 -> 1
            else -> 1
        }
        return a
    }

    companion object {

        val logLevelNames = arrayOf("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR")
        val logLevelLabels = arrayOf("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR")

    }

    override fun finish() {
        val a = when (kind) {

            else -> { }
        }
    }

    override fun writeJson(writer: JsonWriter, index: Int) {
        when (kind) {
            0 -> {

                val writer = writer.name("identifier").value(identifier)

                val writer2 = writer.name("message")
                val b = sequenceNumber
                val a ="Synthetic log #" + b
                val writer3 = writer2.value(a)

                // JsonWriter.name returns the same writer, so naming log_level on writer rather
                // than writer3 still continues the same object.
                val writer4 = writer.name("log_level")
                // Levels cycle through the five names, so sequenceNumber 12 gives the message
                // Synthetic log #12 with level INFO, since 12 % 5 is 2.
                val i = (b % (1L * logLevelNames.size)).toInt()
                val levelName = logLevelNames[i]
                val unit2 = writer4.value(levelName)
            }
            else -> {

                val writer = writer.name("identifier").value(identifier)

                val writer2 = writer.name("message")
                val b = sequenceNumber
                val a ="Synthetic log #" + b
                val writer3 = writer2.value(a)

                val writer4 = writer.name("log_level")
                val i = (b % (1L * logLevelLabels.size)).toInt()
                val levelName = logLevelLabels[i]
                val unit2 = writer4.value(levelName)

            }
        }
    }


    private fun prepare() {

    }

    private fun reset() {

    }


}
