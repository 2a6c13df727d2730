/*
 * Converts EmailNotificationPreferenceResponse to and from a JSON object with "enabled" and
 * "schedule" keys. fromJson clears one mask bit for each key it reads. A mask of -4 builds the
 * object directly, and any other value goes through a cached reflected constructor, so missing
 * keys get their declared defaults. This matters here because the default for "enabled" is false,
 * not null.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class EmailNotificationPreferenceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailNotificationPreferenceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "schedule")

    /**
     * The boxed Boolean type is needed so that a JSON null can be held as null, which a primitive
     * could not represent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enabled"
    )

    private val nullableScheduleDataResponseAdapter: JsonAdapter<ScheduleDataResponse?> =
        moshi.adapter(
            ScheduleDataResponse::class.java,
            emptySet(),
            "schedule"
        )

    @Volatile
    private var constructorRef: Constructor<EmailNotificationPreferenceResponse>? =
        null
    override fun fromJson(reader: JsonReader): EmailNotificationPreferenceResponse {
        // Bits left set mark properties absent from the JSON; they get their defaults.
        var maskJ = -1
        var notificationEnabled: Boolean? = null
        var notificationSchedule: ScheduleDataResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notificationEnabled = nullableBooleanAdapter.fromJson(reader)
                    maskJ = maskJ and 1.inv()
                    continue
                }
                1 -> {
                    notificationSchedule = nullableScheduleDataResponseAdapter.fromJson(reader)
                    maskJ = maskJ and 2.inv()
                    continue
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue() // Unknown name, skip it.
                }
            }
        }
        reader.endObject()
        // If "enabled" is absent the mask ends at -3, and the defaults constructor sets enabled to
        // false; if "enabled" is present as null, the bit is cleared and enabled stays null, so
        // the two inputs give different results.
        if (maskJ == -4) {
            return EmailNotificationPreferenceResponse(
                enabled = notificationEnabled,
                schedule = notificationSchedule
            )
        } else {
            var constructorJReference = this.constructorRef
            if (constructorJReference == null) {
                // Boolean is looked up as the boxed type because the property is a nullable
                // Boolean, which the constructor takes as an object parameter.
                constructorJReference =
                    EmailNotificationPreferenceResponse::class.java.getDeclaredConstructor(
                        Boolean::class.javaObjectType,
                        ScheduleDataResponse::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructorJReference
            }
            return constructorJReference.newInstance(
                notificationEnabled,
                notificationSchedule,
                maskJ,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmailNotificationPreferenceResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject();
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("schedule")
        nullableScheduleDataResponseAdapter.toJson(writer, value_.schedule)
        writer.endObject()
    }

    /**
     * The capacity of 57 is 21 characters of prefix, plus 35 for the class name, plus one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("EmailNotificationPreferenceResponse").append(')')
    }
}
