/*
 * Converts NotificationPreferencesResponse to and from a JSON object with optional push and email
 * keys, each read by a nullable adapter for its nested type. fromJson clears one bit of mask0 for
 * each key it sees. When both keys were seen it calls the constructor directly; otherwise it
 * reaches the Kotlin defaults constructor by reflection, so absent keys get the class default of
 * null. toJson always writes push, then email.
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
public class NotificationPreferencesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationPreferencesResponse>() {
    /**
     * Index 0 maps to push and index 1 to email; the when branches and the mask bits depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("push", "email")

    private val nullablePushNotificationPreferenceResponseAdapter:
            JsonAdapter<PushNotificationPreferenceResponse?> =
        moshi.adapter(PushNotificationPreferenceResponse::class.java,
            emptySet(), "push")

    private val nullableEmailNotificationPreferenceResponseAdapter:
            JsonAdapter<EmailNotificationPreferenceResponse?> =
        moshi.adapter(EmailNotificationPreferenceResponse::class.java,
            emptySet(), "email")

    /**
     * Filled on the first object with a missing key and shared by later calls; Volatile makes the
     * cached reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationPreferencesResponse>? = null

    public override fun fromJson(reader: JsonReader): NotificationPreferencesResponse {
        var pushPreference: PushNotificationPreferenceResponse? = null
        var emailPreference: EmailNotificationPreferenceResponse? = null
        // Bit 0 stands for push and bit 1 for email; a bit left set means that parameter takes its
        // default.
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
                    pushPreference =
                        nullablePushNotificationPreferenceResponseAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as supplied.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    emailPreference =
                        nullableEmailNotificationPreferenceResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // With both keys present the mask is 0xFFFFFFFC. {} leaves -1, and {"email":null} leaves
        // 0xFFFFFFFD, whose set bit 0 makes push take its default.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NotificationPreferencesResponse(
                push = pushPreference,
                email = emailPreference
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NotificationPreferencesResponse> =
                this.constructorRef ?:
                    NotificationPreferencesResponse::class.java.getDeclaredConstructor(PushNotificationPreferenceResponse::class.java,
                        EmailNotificationPreferenceResponse::class.java, Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The lookup's parameter types must match the data class's property order, followed by
            // the Int mask and the marker; adding or reordering properties breaks the lookup at
            // runtime.
            return localConstructor.newInstance(
                pushPreference,
                emailPreference,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: NotificationPreferencesResponse?):
            Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("push")
        nullablePushNotificationPreferenceResponseAdapter.toJson(writer, value_.push)
        writer.name("email")
        nullableEmailNotificationPreferenceResponseAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("NotificationPreferencesResponse").append(')')
    }
}
