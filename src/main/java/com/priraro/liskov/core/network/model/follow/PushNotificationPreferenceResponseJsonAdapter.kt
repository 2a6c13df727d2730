/*
 * Reads and writes PushNotificationPreferenceResponse as a JSON object with one optional "enabled"
 * key, and ignores any other keys. The int i is a bitmask of the parameters that are still
 * missing. When the key was seen, the primary constructor is called. Otherwise the Kotlin
 * default-argument constructor receives the mask so that enabled takes its declared default. That
 * constructor is looked up by reflection once and cached in constructorRef.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PushNotificationPreferenceResponseJsonAdapter(moshi: Moshi) :

    JsonAdapter<PushNotificationPreferenceResponse>() {

    /**
     * selectName returns 0 for "enabled" and -1 for any name not in this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("enabled")



    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")



    override fun toString(): String =
        "GeneratedJsonAdapter(PushNotificationPreferenceResponse)"

    override fun fromJson(reader: JsonReader): PushNotificationPreferenceResponse? {
        var i = -1
        var enabled: Boolean? = null



        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    enabled = this.nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 0 (-1 and not 1 gives -2), so the direct constructor is used even
                    // when the value read was JSON null.
                    i = -2
                }


                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves i at -1, so the mask makes the default constructor set enabled =
        // false, while {"enabled": null} gives -2 and passes null through as read.
        return if (i == -2) {
            PushNotificationPreferenceResponse(enabled)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: run {
                    val types = arrayOf(
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,


                        DefaultConstructorMarker::class.java
                    )
                    PushNotificationPreferenceResponse::class.java
                        .getDeclaredConstructor(*types)
                        .also { this.constructorRef = it }
                }
            localConstructor.newInstance(enabled, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushNotificationPreferenceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    /**
     * Read and written without a lock, so concurrent first calls may each do the reflective lookup
     * before one of them stores it.
     */
    @Volatile private var constructorRef: Constructor<PushNotificationPreferenceResponse>? = null
}
