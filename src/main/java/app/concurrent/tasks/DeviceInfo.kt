/*
 * Serializes a device description as one flat JSON object, writing the fields under snake_case
 * keys.
 */
package app.concurrent.tasks

import app.json.JsonObjectWriter
import app.json.JsonWritable

/**
 * Device information model.
 */
class DeviceInfo(
    val device: String,
    val architecture: String,
    val rooted: Boolean,
    val density: Float,
    val screenSize: String,
    val performanceClass: Int
) : JsonWritable {

    /**
     * The keys differ from the property names, for example architecture is written as
     * device_architecture. The Boolean and the density go through the underlying jsonWriter, and
     * the density is widened to a double first, so 2.625f is written as 2.625.
     */
    override fun writeTo(writer: JsonObjectWriter) {
        writer.beginObject()
        writer.name("device")
        writer.value(device)
        writer.name("device_architecture")
        writer.value(architecture)
        writer.name("device_rooted")
        writer.jsonWriter.value(rooted)
        writer.name("density")
        writer.jsonWriter.value(density.toDouble())
        writer.name("screen_size")
        writer.value(screenSize)
        writer.name("dv_performance_class")
        writer.value(performanceClass)
        writer.endObject()
    }
}
