/*
 * A JSON entry for a lifecycle event, with type LIFECYCLE and a length equal to its priority;
 * finish does nothing. writeJson derives every field except identifier and timestamp from
 * sequenceNumber, so a given number always yields the same parent id, screen, scope and phase.
 */
package app.telemetry

import android.util.JsonWriter
import app.datahub.JsonEntry
import java.util.Locale

class LifecycleEvent(
    val priority: Int,
    val sequenceNumber: Long,
    val timestamp: Long,
    val identifier: String
) : JsonEntry {

    override fun getType(): String {
        val a = "LIFECYCLE"
        return a
    }

    override fun getLength(): Int {
        val a = priority
        return a
    }

    override fun finish() {
    }

    override fun writeJson(json: JsonWriter, index: Int) {

        val locale = Locale.ROOT
        val b = sequenceNumber
        val format = "%024x"
        // parent_identifier is sequenceNumber times 1000, written as 24-digit zero-padded
        // lowercase hex: 5 gives 5000, written as twenty zeros followed by 1388.
        val e = (1000L * b)
        val a = String.format(locale, format, e)
        // Both tables have four entries and are indexed by sequenceNumber modulo 4, so 5 gives
        // DetailScreen with app/background; Kotlin's % keeps the sign, so the number must not be
        // negative.
        val screen = scopePhasePairs[(b % (1L * scopePhasePairs.size)).toInt()]
        val (scope, phase) = screen
        json.name("identifier").value(identifier)

        val writer1 = json.name("parent_identifier").value(a)

        val writer3 = writer1.name("screen_name")
        val i = (b % (1L * screenNames.size)).toInt()
        val a0 = screenNames[i]
        val writer2 = writer3.value(a0)

        val writer4 = writer2.name("scope").value(scope)
        val writer5 = writer4.name("phase").value(phase)
        val writer6 = writer5.name("timestamp").value(timestamp)
    }


    companion object {

        val screenNames = arrayOf("HomeScreen", "DetailScreen", "SettingsScreen", "ProfileScreen")

        val scopePhasePairs = arrayOf(
            "app" to "became_active",
            "app" to "background",
            "scene" to "activated",
            "scene" to "disconnected"
        )
    }

}
