/*
 * Wraps a player options JSON object. The shared DEFAULT sets the controls entry, and toString
 * prints the JSON through New Relic's instrumented JSONObject helper.
 */
package app.player5

import app.logging2.SessionJsonAdapter
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONObject

class PlayerOptions(private val json: JSONObject?) {
    companion object {
        val DEFAULT: PlayerOptions = SessionJsonAdapter().let {
            it.putInt(1, "controls")
            PlayerOptions(it.json)
        }
    }

    override fun toString(): String {
        // Throws if this instance was constructed with a null JSON object.
        return JSONObjectInstrumentation.toString(json!!)
    }
}
