/*
 * Converts the in-app purchase config between JSON and IAPConfig, with two required longs under
 * rate_limit and grace_period and a required list under products. One Long adapter serves both
 * numeric keys. The list's elements are IAPConfigProducts, the type that
 * RemoteConfig_IAPConfigProductsJsonAdapter reads. fromJson scans the object into nullable locals
 * and builds the config only after endObject, once every key is known to be present. toJson writes
 * all three keys back in the same order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.IAPConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.IAPConfigProducts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class RemoteConfig_IAPConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<IAPConfig>() {
    /**
     * selectName maps rate_limit to 0, grace_period to 1 and products to 2, and the when branches
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rate_limit", "grace_period", "products")

    /**
     * Built for the primitive long type and reused for both rate_limit and grace_period.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "rateLimit")
    private val listOfIAPConfigProductsAdapter: JsonAdapter<List<IAPConfigProducts>> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                IAPConfigProducts::class.java,
            ), emptySet(), "products")

    override fun fromJson(reader: JsonReader): IAPConfig {
        reader.beginObject()
        var rateLimit: Long? = null
        var gracePeriod: Long? = null
        var products: List<IAPConfigProducts>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys is rejected here, naming the JSON key,
                // before the rest of the object is read.
                0 ->
                    rateLimit =
                        longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "rateLimit",
                            "rate_limit",
                            reader,
                        )
                1 ->
                    gracePeriod =
                        longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "gracePeriod",
                            "grace_period",
                            reader,
                        )
                2 ->
                    products =
                        listOfIAPConfigProductsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "products",
                            "products",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence checks run in argument order: {"rate_limit":60,"products":[]} throws for
        // gracePeriod / grace_period, while an empty products array is accepted.
        return IAPConfig(
            rateLimit = rateLimit ?: throw JsonExceptions.missingProperty("rateLimit", "rate_limit", reader),
            gracePeriod = gracePeriod ?: throw JsonExceptions.missingProperty("gracePeriod", "grace_period", reader),
            products = products ?: throw JsonExceptions.missingProperty("products", "products", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        config: IAPConfig?,
    ) {
        // Null input throws instead of being written as JSON null.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rate_limit")
        longAdapter.toJson(writer, config.rateLimit)
        writer.name("grace_period")
        longAdapter.toJson(writer, config.gracePeriod)
        writer.name("products")
        listOfIAPConfigProductsAdapter.toJson(writer, config.products)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.IAPConfig)"
}
