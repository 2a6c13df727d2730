/*
 * Converts a RemotePaywallProduct to and from a JSON object with five required keys: a list
 * "terms", a list of strings "orderBy", and three strings, "title", "headline" and "entitlement".
 * fromJson reads keys in any order into locals, skips unknown names with their values, and
 * constructs the product only after the closing brace. Each term is handled by whatever adapter
 * the Moshi instance provides for RemotePaywallProductTerm. toJson writes the five keys in the
 * same order as the options table.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.RemotePaywallProduct
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.RemotePaywallProductTerm
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsontypes.Types
import jsonutil.Util

@Instrumented
class RemoteConfig_RemotePaywallProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemotePaywallProduct>() {
    /**
     * selectName returns the position in this list, from 0 for "terms" to 4 for "entitlement". The
     * branches in fromJson match these indices, so reordering or inserting names here means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("terms", "orderBy", "title",
        "headline", "entitlement")

    private val listOfRemotePaywallProductTermAdapter: JsonAdapter<List<RemotePaywallProductTerm>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemotePaywallProductTerm::class.java),
            emptySet(), "terms")

    /**
     * Only the list itself must be non-null. Nothing here checks what its strings contain or
     * whether they match anything in terms.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "orderBy")

    /**
     * Serves title, headline and entitlement alike; "title" is only the label given at lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.RemotePaywallProduct)"

    public override fun fromJson(reader: JsonReader): RemotePaywallProduct? {
        var terms: List<RemotePaywallProductTerm>? = null
        var orderBy: List<String>? = null
        var title: String? = null
        var headline: String? = null
        var entitlement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> terms = listOfRemotePaywallProductTermAdapter.fromJson(reader) ?: throw Util.unexpectedValue("terms",
                    "terms", reader)
                1 -> orderBy = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("orderBy",
                    "orderBy", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("title",
                    "title", reader)
                3 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("headline",
                    "headline", reader)
                4 -> entitlement = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("entitlement",
                    "entitlement", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so when several keys are absent the
        // exception names the first of them. For example, {"title":"t"} fails on "terms" before
        // "orderBy" is checked.
        return RemotePaywallProduct(
            terms = terms ?: throw Util.missingProperty("terms", "terms", reader),
            orderBy = orderBy ?: throw Util.missingProperty("orderBy", "orderBy", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
            entitlement = entitlement ?: throw Util.missingProperty("entitlement", "entitlement", reader)
        )
    }

    /**
     * Lists go through their adapters, so an empty terms or orderBy list is written as [] rather
     * than left out.
     */
    public override fun toJson(writer: JsonWriter, value_: RemotePaywallProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms")
        listOfRemotePaywallProductTermAdapter.toJson(writer, value_.terms)
        writer.name("orderBy")
        listOfStringAdapter.toJson(writer, value_.orderBy)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("entitlement")
        stringAdapter.toJson(writer, value_.entitlement)
        writer.endObject()
    }
}
