/*
 * Reads and writes ScheduleDataResponse as a JSON object with optional frequency, day, hour and
 * timezone keys. fromJson collects each known key into a local and skips unknown keys. It records
 * which keys appeared by clearing bits in the mask i. If all four keys appeared, the primary
 * constructor is used. Otherwise the reflected Kotlin default-argument constructor, cached in
 * constructorRef, receives the mask so that missing fields take their defaults.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ScheduleDataResponseJsonAdapter(moshi: Moshi) :

    JsonAdapter<ScheduleDataResponse>() {

    /**
     * The order of these names fixes the indices 0–3 that the when branches below match on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("frequency", "day", "hour", "timezone")



    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "frequency")

    /**
     * Shared by day and hour, just as nullableStringAdapter serves both frequency and timezone.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "day")




    override fun toString(): String =
        "GeneratedJsonAdapter(ScheduleDataResponse)"

    override fun fromJson(reader: JsonReader): ScheduleDataResponse? {
        // A set bit n means option n has not been read yet; bits 0 to 3 map to frequency, day,
        // hour and timezone.
        var i = -1
        var frequency: String? = null
        var day: Int? = null
        var hour: Int? = null
        var timezone: String? = null



        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    frequency = this.nullableStringAdapter.fromJson(reader)

                    i = i and 1.inv()
                }

                1 -> {
                    day = this.nullableIntAdapter.fromJson(reader)

                    i = i and 2.inv()
                }

                2 -> {
                    hour = this.nullableIntAdapter.fromJson(reader)

                    i = i and 4.inv()
                }

                3 -> {
                    timezone = this.nullableStringAdapter.fromJson(reader)

                    i = i and 8.inv()
                }


                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0–3 cleared, meaning all four keys were present. Example: with only
        // frequency and hour present, -1 and not 1 and not 4 gives -6. That leaves bits 1 and 3
        // set, so day and timezone use their defaults, which are null.
        return if (i == -16) {
            ScheduleDataResponse(frequency, day, hour, timezone)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: run {
                    val types = arrayOf(
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType!!,


                        DefaultConstructorMarker::class.java
                    )
                    ScheduleDataResponse::class.java
                        .getDeclaredConstructor(*types)
                        .also { this.constructorRef = it }
                }
            // Arguments follow the type list above: the four fields, then the mask, then null for
            // the marker parameter.
            localConstructor.newInstance(frequency, day, hour, timezone, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes the four names in a fixed order, regardless of the key order in the input.
        writer.beginObject()
        writer.name("frequency")
        this.nullableStringAdapter.toJson(writer, value_.frequency)
        writer.name("day")
        this.nullableIntAdapter.toJson(writer, value_.day)
        writer.name("hour")
        this.nullableIntAdapter.toJson(writer, value_.hour)
        writer.name("timezone")
        this.nullableStringAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }

    /**
     * Unlocked cache, so racing first calls may each perform the lookup before one of them stores
     * the constructor.
     */
    @Volatile private var constructorRef: Constructor<ScheduleDataResponse>? = null
}
