/*
 * Reads and writes AppVersionResponse as a two-element structure. deserialize takes element
 * indices until -1 and records each element it reads as a bit in bitMask. It then hands the mask
 * to the secondary constructor, which rejects input missing either element. serialize writes both
 * elements in index order, and childSerializers lists them in the same order.
 */
package app.session.serialization

import app.serial.Serializer
import kotlinx.serialization.UnknownFieldException
import codec.Decoder
import codec.Encoder
import plugin.GeneratedSerializer
import plugin.PluginGeneratedSerialDescriptor
import plugin.StringSerializer
import type.descriptor.TypeDescriptor

object AppVersionResponseSerializer : GeneratedSerializer<AppVersionResponse> {
    override val descriptor: TypeDescriptor

    init {
        val serialDesc = PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.version.AppVersionResponse", this, 2)
        // Element 0 is named osMajorVersion on the wire but fills the maximumAndroidVersion
        // property, so renaming either side changes the mapping.
        serialDesc.addElement("osMajorVersion", false)
        serialDesc.addElement("updates", false)
        descriptor = serialDesc
    }

    override fun deserialize(decoder: Decoder): AppVersionResponse {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var isReading = true
        var field1: List<AppVersionUpdateResponse>? = null
        var field0: String? = null
        var bitMask = 0
        while (isReading) {
            when (val fieldIndex = input.readSize(descriptor)) {
                -1 -> isReading = false
                0 -> {
                    field0 = input.readString(descriptor, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    // The list serializer is shared through lazySerializers, and the current
                    // field1 is passed in as the element's previous value.
                    field1 = input.readField(descriptor, 1, AppVersionResponse.lazySerializers[1]!!.value, field1) as List<AppVersionUpdateResponse>?
                    bitMask = bitMask or 2
                }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        input.skipField(descriptor)
        return AppVersionResponse(field0, field1, bitMask)
    }

    override fun serialize(encoder: Encoder, value: AppVersionResponse) {
        val obj = value
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.maximumAndroidVersion)
        output.encodeSerializableElement(descriptor, 1, AppVersionResponse.lazySerializers[1]!!.value, obj.updates)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<Serializer<*>> {
        // Order must match element indices: the string first, then the list.
        return arrayOf(StringSerializer, AppVersionResponse.lazySerializers[1]!!.value)
    }
}
