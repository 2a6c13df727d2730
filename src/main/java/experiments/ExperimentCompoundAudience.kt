/*
 * Wraps one selector and turns it into a JSON map whose only key, "selector", holds that selector.
 */
package experiments

import app.flow7.SourceStream

import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue

import util.jsonMapOf

internal data class ExperimentCompoundAudience(val selector: SourceStream) :
    JsonSerializable {
    override fun toJsonValue(): JsonValue {
        return jsonMapOf("selector" to selector).toJsonValue()
    }
}
