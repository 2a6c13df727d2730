/*
 * A JSON entry whose kind picks one of two shapes: 0 is an INTERACTION event and any other value
 * is a NAVIGATION event, and both report priority as their length. writeJson fills screen,
 * interaction or orientation, and source from fixed tables indexed by sequenceNumber, so output
 * repeats for a given number. finish, prepare and reset do nothing.
 */
package app.telemetry

import android.util.JsonWriter
import app.datahub.JsonEntry
import java.util.Locale

class ScreenEvent(
    val priority: Int,
    val kind: Int,
    val sequenceNumber: Long,
    val timestamp: Long,
    val identifier: String
) : JsonEntry {

    override fun getType(): String {

        val a: String = when (kind) {

            0 -> "INTERACTION"
            else -> "NAVIGATION"

        }
        return a

    }



    override fun getLength(): Int {

        val a : Int = when (kind) {

            0 -> priority
            else -> priority
        }
        return a
    }

    companion object {

        val screenNames = arrayOf("HomeScreen", "DetailScreen", "SettingsScreen", "ProfileScreen")

        val interactionTypes = arrayOf("tap", "scroll", "swipe", "long_press")

        val sourceTypes = arrayOf("native", "webview")

        val screenNamesAlt =
            arrayOf("HomeScreen", "DetailScreen", "SettingsScreen", "ProfileScreen")

        val orientations = arrayOf("portrait", "landscape")

        val sourceTypesAlt = arrayOf("native", "webview")
    }

    override fun finish() {
        val a = when (kind) {

            else -> { }
        }
    }

    override fun writeJson(writer: JsonWriter, index: Int) {
        when (kind) {
            0 -> {

                val a = Locale.ROOT
                val b = sequenceNumber
                // parent_identifier is sequenceNumber times 1000 in 24-digit lowercase hex, so 7
                // gives 7000, written as 1b58 after twenty zeros.
                val g = (1000L * b)
                val e = String.format(a, "%024x", g)
                val writer1 = writer.name("identifier").value(identifier)
                val writer2 = writer1.name("parent_identifier").value(e)
                val writer3 = writer2.name("screen_name")
                val b0 = b
                val i =  (b0 % (1L * screenNames.size)).toInt()
                val f0 = screenNames[i]
                val writer4 = writer3.value(f0)

                val writer5 = writer4.name("interaction")
                // The interaction reuses the screen index, which stays in range because both
                // tables hold four entries. For example, 7 gives ProfileScreen with long_press
                // and, by modulo 2, webview.
                val f1 = interactionTypes[i]
                val writer6 = writer5.value(f1)

                val writer7 = writer6.name("source")
                val i1 = (b0 % (1L * sourceTypes.size)).toInt()
                val f2 = sourceTypes[i1]
                val writer8 = writer7.value(f2)
                val writer9 = writer8.name("timestamp").value(timestamp)
            }
            else -> {


                val f2 = identifier
                val b1 = sequenceNumber
                val writer = writer.name("identifier").value(f2)

                val writer2 = writer.name("screen_name")
                // Navigation events write no parent_identifier; with sequenceNumber 6 they write
                // SettingsScreen, portrait and native.
                val i1 = (b1 % (1L * screenNamesAlt.size)).toInt()
                val f0 = screenNamesAlt[i1]
                val writer3 = writer2.value(f0)

                val writer4 = writer3.name("orientation")
                val i2 = (b1 % (1L * orientations.size)).toInt()

                // The screenshot identifier is the event identifier with .png appended, so
                // identifier abc gives abc.png.
                val b4 = f2 + ".png"
                val writer5 = writer4.value(orientations[i2])

                val writer6 = writer5.name("screenshot_identifier").value(b4)

                val writer7 = writer6.name("source")
                val i = (b1 % (1L * sourceTypesAlt.size)).toInt()
                val f3 = sourceTypesAlt[i]
                val writer8 = writer7.value(f3)
                val writer9 = writer8.name("timestamp").value(timestamp)
            }
        }
    }


    private fun prepare() {

    }

    private fun reset() {

    }


}
