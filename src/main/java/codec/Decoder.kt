package codec

import app.serial.Serializer
import type.descriptor.TypeDescriptor

/**
 * A Decoder reads values back by calling the decode method that matches each value's type.
 * beginStructure hands element reading to a ValueCodec.
 */
interface Decoder {

    /**
     * Returns whether the next value is not null.
     */
    fun decodeNotNullMark(): Boolean

    /**
     * Decodes a [Boolean] value from the input stream.
     */
    fun decodeBoolean(): Boolean


    /**
     * Decodes a [Byte] value from the input stream.
     */
    fun decodeByte(): Byte

    /**
     * Decodes an [Int] value from the input stream.
     */
    fun decodeInt(): Int

    /**
     * Decodes a [Short] value from the input stream.
     */
    fun decodeShort(): Short

    /**
     * Decodes a [Long] value from the input stream.
     */
    fun decodeLong(): Long

    /**
     * Decodes a [Float] value from the input stream.
     */
    fun decodeFloat(): Float

    /**
     * Decodes a [Double] value from the input stream.
     */
    fun decodeDouble(): Double

    /**
     * Decodes a [Char] value from the input stream.
     */
    fun decodeChar(): Char

    /**
     * Decodes a [String] value from the input stream.
     */
    fun decodeString(): String

    /**
     * Decodes an enum value from the input stream by its index.
     *
     * @param enumDescriptor descriptor of enum that is being decoded.
     * @return The decoded enum element index
     */
    fun decodeEnum(enumDescriptor: TypeDescriptor): Int


    /**
     * Returns a [Decoder] for the inline value described by [descriptor].
     */
    fun decodeInline(descriptor: TypeDescriptor): Decoder


    /**
     * Starts decoding the structure described by [descriptor].
     */
    fun beginStructure(descriptor: TypeDescriptor): ValueCodec

    /**
     * Decodes a value using the given [deserializer].
     */
    fun decodeSerializableValue(deserializer: Serializer): Any? {
        // Passes this decoder to the deserializer, which calls the decode methods itself. The
        // result may be null.
        return deserializer.deserialize(this)
    }

}
