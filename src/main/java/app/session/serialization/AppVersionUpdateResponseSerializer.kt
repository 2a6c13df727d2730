/*
 * Reads and writes AppVersionUpdateResponse as a seven-element structure. deserialize takes
 * element indices until -1, stores each value and sets bit 1 shl index in bitMask. It then passes
 * the mask first to the secondary constructor, which requires every bit. The three button elements
 * go through StringSerializer as nullable values, and the others are plain strings. serialize and
 * childSerializers follow the same index order.
 */
package app.session.serialization

import app.serial.Serializer
import kotlinx.serialization.UnknownFieldException
import app.cleanup.ArrayUtils
import codec.Decoder
import codec.Encoder
import plugin.GeneratedSerializer
import plugin.PluginGeneratedSerialDescriptor
import plugin.StringSerializer
import type.descriptor.TypeDescriptor

object AppVersionUpdateResponseSerializer : GeneratedSerializer<AppVersionUpdateResponse> {
    override val descriptor: TypeDescriptor

    init {
        val serialDesc = PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.version.AppVersionUpdateResponse", this, 7)
        serialDesc.addElement("appVersion", false)
        serialDesc.addElement("title", false)
        serialDesc.addElement("subtitle", false)
        serialDesc.addElement("primaryButtonText", false)
        // The wire name primaryButtonURL differs in case from the primaryButtonUrl property.
        serialDesc.addElement("primaryButtonURL", false)
        serialDesc.addElement("dismissButtonText", false)
        serialDesc.addElement("content", false)
        descriptor = serialDesc
    }

    override fun deserialize(decoder: Decoder): AppVersionUpdateResponse {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var isReading = true
        var field0: String? = null
        var field1: String? = null
        var field2: String? = null
        var field3: String? = null
        var field5: String? = null
        var bitMask = 0
        var field6: String? = null
        var field4: String? = null
        while (isReading) {
            when (val fieldIndex = input.readSize(descriptor)) {
                -1 -> isReading = false
                0 -> {
                    field0 = input.readString(descriptor, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    field1 = input.readString(descriptor, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    field2 = input.readString(descriptor, 2)
                    bitMask = bitMask or 4
                }
                3 -> {
                    // This element is nullable, so it is read through StringSerializer, and its
                    // bit is set even when the value is null, which counts as present.
                    field3 = input.readObject(descriptor, 3, StringSerializer, field3) as String?
                    bitMask = bitMask or 8
                }
                4 -> {
                    field4 = input.readObject(descriptor, 4, StringSerializer, field4) as String?
                    bitMask = bitMask or 16
                }
                5 -> {
                    field5 = input.readObject(descriptor, 5, StringSerializer, field5) as String?
                    bitMask = bitMask or 32
                }
                6 -> {
                    field6 = input.readString(descriptor, 6)
                    bitMask = bitMask or 64
                }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        input.skipField(descriptor)
        // Here the mask comes first in the argument list, unlike AppVersionResponse, where it
        // comes last.
        return AppVersionUpdateResponse(bitMask, field0, field1, field2, field3, field4, field5, field6)
    }

    override fun serialize(encoder: Encoder, value: AppVersionUpdateResponse) {
        val obj = value
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.appVersion)
        output.encodeStringElement(descriptor, 1, obj.title)
        output.encodeStringElement(descriptor, 2, obj.subtitle)
        // The three optional fields use the nullable encoder, so a null value is written rather
        // than rejected.
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, obj.primaryButtonText)
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, obj.primaryButtonUrl)
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, obj.dismissButtonText)
        output.encodeStringElement(descriptor, 6, obj.content)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<Serializer<*>> {
        // Indices 3 to 5 take the nullable wrapper so the descriptor's element types match how
        // deserialize and serialize treat them.
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            ArrayUtils.nullable(StringSerializer),
            ArrayUtils.nullable(StringSerializer),
            ArrayUtils.nullable(StringSerializer),
            stringSerializer
        )
    }
}
