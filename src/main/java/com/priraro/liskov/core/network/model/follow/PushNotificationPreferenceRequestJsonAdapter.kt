/*
 * Converts PushNotificationPreferenceRequest to and from an object with one enabled key holding a
 * non-null Boolean. fromJson notes in mask0 whether enabled was read. If it was, fromJson calls
 * the constructor with that value; otherwise it invokes the Kotlin defaults constructor
 * reflectively so the class default of true is used.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

@Suppress(
    names = [
        "RedundantVisibilityModifier",
        "LocalVariableName",
        "RedundantSuppression",
        "SENSELESS_COMPARISON",
        "LocalVariableName",
        "LocalVariableName",
        "LocalVariableName",
        "RedundantExplicitType",
        "LocalVariableName",
    ],
)
public class PushNotificationPreferenceRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushNotificationPreferenceRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<PushNotificationPreferenceRequest>? = null

    public override fun fromJson(reader: JsonReader): PushNotificationPreferenceRequest {
        var enabled: Boolean = false
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // enabled is not nullable, so {"enabled":null} throws unexpectedNull instead
                    // of falling back to the default true.
                    enabled = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("enabled",
                        "enabled", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // {"enabled":false} gives 0xFFFFFFFE and builds the object directly with false. {} keeps
        // -1, so the reflective call below receives the local false with bit 0 set, and the
        // defaults constructor replaces it with true.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PushNotificationPreferenceRequest(
                enabled = enabled
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PushNotificationPreferenceRequest> =
                this.constructorRef ?:
                    PushNotificationPreferenceRequest::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The arguments follow the lookup order: enabled, mask0, then null for the marker
            // slot. The lookup needs the primitive boolean type to match the class's defaults
            // constructor.
            return localConstructor.newInstance(
                enabled,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PushNotificationPreferenceRequest?):
            Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    /**
     * Capacity 55 is exactly the length of the resulting string.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("PushNotificationPreferenceRequest").append(')')
    }
}
