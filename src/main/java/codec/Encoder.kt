package codec

import app.serial.Serializer
import app.crashreport.SerializersModule
import type.descriptor.TypeDescriptor

    /**
     * Mirrors Decoder. Primitives are written directly, and structures are written through the
     * CompositeEncoder returned by beginStructure.
     */
    interface Encoder {
        /**
         * Encodes the given value using given [serializer].
         */
        fun encodeSerializableValue(serializer: Serializer, value: Any?) {
            // The serializer calls back into this encoder's encode methods to write value.
            serializer.serialize(this, value)
        }

        /**
         * Lets the serializers called from this encoder reach the module while encoding.
         */
        val serializersModule: SerializersModule

        /**
         * Serializers with a nullable descriptor handle null themselves; otherwise a null value
         * is written with [encodeNull].
         */
        fun encodeNullableSerializableValue(serializer: Serializer, value: Any?) {
            if (serializer.descriptor.isNullable) {
                encodeSerializableValue(serializer, value)
            } else if (value == null) {
                // Reached only for a non-nullable descriptor with a null value; the serializer is
                // not called.
                encodeNull()
            } else {
                // A non-null value goes to the same call as the nullable branch, and no not-null
                // marker is written first.
                encodeSerializableValue(serializer, value)
            }
        }

        fun encodeBoolean(value: Boolean)

        fun encodeByte(value: Byte)

        fun encodeInt(value: Int)

        fun encodeShort(value: Short)

        fun encodeLong(value: Long)

        fun encodeFloat(value: Float)

        fun encodeDouble(value: Double)

        fun encodeChar(value: Char)

        fun encodeString(value: String)

        /**
         * Encodes the enum value represented with an element index of the [descriptor].
         */
        fun encodeEnum(descriptor: TypeDescriptor, index: Int)

        /**
         * Encodes the null value of the nullable type.
         */
        fun encodeNull()

        /**
         * Returns [Encoder] for encoding the inline value described by [descriptor].
         */
        fun encodeInline(descriptor: TypeDescriptor): Encoder


        /**
         * Write the beginning of the given structure.
         */
        fun beginStructure(
            descriptor: TypeDescriptor
        ): CompositeEncoder

    }
