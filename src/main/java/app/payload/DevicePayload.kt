package app.payload

import app.json5.JsonEncoder
import app.json5.JsonWriter2

/**
 * Writes device details (model, architecture, root state, density, screen size
 * and performance class) as a JSON object.
 */
class DevicePayload(
    val device: String,
    val architecture: String,
    val deviceRooted: Boolean,
    val density: Float,
    val screenSize: String,
    val performanceClass: Int
) : JsonWriter2 {
    override fun write(writer: JsonEncoder) {
        with(writer) {
            beginObject()
            name("device").value(device)
            name("device_architecture").value(architecture)
            // Boolean and Double go through jsonWriter rather than a value() call on the encoder.
            name("device_rooted").jsonWriter.value(deviceRooted)
            // Float is widened to Double, so 2.75f stays 2.75 but 0.1f is written as
            // 0.10000000149011612.
            name("density").jsonWriter.value(density.toDouble())
            name("screen_size").value(screenSize)
            name("dv_performance_class").value(performanceClass)
            endObject()
        }
    }
}
