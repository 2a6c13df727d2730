/*
 * Converts FcxEntitlement to and from a JSON object with "products" and "entitlements" keys,
 * reading each value through a List<String> adapter taken from Moshi. Reading walks the object key
 * by key, skips unknown keys, and keeps the last value seen when a key repeats. The entity is
 * built only after the closing brace, so a missing required key is reported at the end rather than
 * during the loop.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FcxEntitlementJsonAdapter(moshi: Moshi) : JsonAdapter<FcxEntitlement>() {
    /**
     * The position of each name here is the branch number in fromJson, so reordering the names
     * would send values to the wrong field.
     */
    private val options = JsonReader.Options.of("products", "entitlements")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java))

    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    override fun fromJson(reader: JsonReader): FcxEntitlement {
        var products: List<String>? = null
        var entitlements: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key and a JSON null both leave products null.
                0 -> products = nullableListOfStringAdapter.fromJson(reader)
                // An explicit null fails here, while an absent key fails only at construction. For
                // example, {"products":["x"]} ends the loop with entitlements still null, and
                // missingProperty is then thrown.
                1 -> entitlements = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entitlements", "entitlements", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return FcxEntitlement(products, entitlements
            ?: throw Util.missingProperty("entitlements", "entitlements", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FcxEntitlement?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("products"); nullableListOfStringAdapter.toJson(writer, value_.products)
        writer.name("entitlements"); listOfStringAdapter.toJson(writer, value_.entitlements)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(FcxEntitlement)"
}
