/*
 * Reads and writes a SettingsConfig as a JSON object of three required string keys:
 * delete_account_url, delete_account_help_guide_url and debug_settings_passcode. A single String
 * adapter, taken from Moshi at construction, parses all three values. fromJson stores each value
 * by its index in options, rejects explicit nulls on the spot and skips unrecognised keys. Once
 * the object is closed, it throws missingProperty for the first required key not seen. toJson
 * writes the three keys in the same order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_SettingsConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.SettingsConfig>() {
    /**
     * Index 1 is delete_account_help_guide_url, which fills deleteAccountHelpUrl; the JSON key and
     * the property name differ, so renaming the property does not change which key is read.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("delete_account_url", "delete_account_help_guide_url", "debug_settings_passcode")

    /**
     * The same adapter parses all three values.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deleteAccountUrl")

    override fun fromJson(reader: JsonReader): RemoteConfig.SettingsConfig {
        var deleteAccountUrl: String? = null
        var deleteAccountHelpUrl: String? = null
        var debugSettingsPasscode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    deleteAccountUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("deleteAccountUrl", "delete_account_url", reader)
                // The error names both the property deleteAccountHelpUrl and the JSON key, so the
                // message shows the differing JSON spelling.
                1 ->
                    deleteAccountHelpUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("deleteAccountHelpUrl", "delete_account_help_guide_url", reader)
                2 ->
                    debugSettingsPasscode =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("debugSettingsPasscode", "debug_settings_passcode", reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key;
                    // without skipName the unmatched name would still be unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when every key is missing, the error names
        // delete_account_url first.
        return RemoteConfig.SettingsConfig(
            deleteAccountUrl = deleteAccountUrl ?: throw JsonExceptions.missingProperty("deleteAccountUrl", "delete_account_url", reader),
            deleteAccountHelpUrl = deleteAccountHelpUrl ?: throw JsonExceptions.missingProperty("deleteAccountHelpUrl", "delete_account_help_guide_url", reader),
            debugSettingsPasscode = debugSettingsPasscode ?: throw JsonExceptions.missingProperty("debugSettingsPasscode", "debug_settings_passcode", reader),
        )
    }

    /**
     * Writes all three values back under their snake_case keys, and each one is non-null, as the
     * property types require.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RemoteConfig.SettingsConfig?,
    ) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("delete_account_url")
        stringAdapter.toJson(writer, value.deleteAccountUrl)
        writer.name("delete_account_help_guide_url")
        stringAdapter.toJson(writer, value.deleteAccountHelpUrl)
        writer.name("debug_settings_passcode")
        stringAdapter.toJson(writer, value.debugSettingsPasscode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.SettingsConfig)"
}
